/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: looks up platforms by name.
 */
package cn.sharesdk.framework;

public final class ShareSDK {

    private ShareSDK() {
    }

    /** Never null: any name gives a platform of that name. */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
