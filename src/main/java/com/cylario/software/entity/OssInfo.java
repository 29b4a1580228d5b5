/*
 * Carries what an object-storage upload needs: the host and bucket, an access key pair with its
 * security token, their expiry, and the directory to write into. Unlike most entities here it does
 * not implement Serializable, so it cannot travel as a Serializable extra.
 */
package com.cylario.software.entity;

/** Upload credentials. */
public class OssInfo {
    private String host;
    private String bucket;
    private String access_key_id;
    private String access_key_secret;
    /**
     * Kept as the raw string; nothing here parses it or checks that the credentials are still
     * valid before use.
     */
    private String expiration;
    private String security_token;
    private String dir;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getAccess_key_id() {
        return access_key_id;
    }

    public void setAccess_key_id(String access_key_id) {
        this.access_key_id = access_key_id;
    }

    public String getAccess_key_secret() {
        return access_key_secret;
    }

    public void setAccess_key_secret(String access_key_secret) {
        this.access_key_secret = access_key_secret;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getSecurity_token() {
        return security_token;
    }

    public void setSecurity_token(String security_token) {
        this.security_token = security_token;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }
}
