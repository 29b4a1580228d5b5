/*
 * Holds the server address book as mutable statics: base addresses derived from root, plus
 * relative paths that callers append to a base, as OSSUploadUtils does with uCenter + appOss. The
 * static block builds the bases from the default root when the class first loads, and setRoot
 * rebuilds them in place. The path fields do not depend on root, and setRoot does not touch them.
 */
package com.cylario.software.utils;

/**
 * 服务器地址。字段都不是 final：测试和启动命令用 setRoot 把所有地址指向别的服务器。
 * 基地址不以 "/" 结尾；后面直接拼 id 的路径以 "/" 结尾。
 */
public class ServerInfo {

    /** 服务器根地址 */
    public static String root = "http://127.0.0.1:18080";

    // 基地址
    public static String serviceIP;
    public static String uCenter;
    public static String vms;
    public static String live;
    public static String shop;
    public static String mlive;
    public static String h5HttpsIP;
    public static String h5IP;

    static {
        // Without this call, every base field would stay null until something called setRoot.
        setRoot(root);
    }

    /** 换根地址，重建所有基地址 */
    public static void setRoot(String newRoot) {
        // root is assigned first because every base below is built from it: a root "R" gives
        // uCenter "R/ucenter". A string built from a base before the change keeps the old value.
        root = newRoot;
        serviceIP = root + "/api";
        uCenter = root + "/ucenter";
        vms = root + "/vms";
        live = root + "/live";
        shop = root + "/shop";
        mlive = root + "/mlive";
        h5HttpsIP = root + "/h5";
        h5IP = root + "/h5";
    }

    // 圈子（serviceIP）
    public static String Circle = "/circle/";
    public static String CircleChange = "/circles/";
    public static String getMoreCircleList = "/circle_lists/";
    public static String circlePost = "/circle/practice";
    public static String like = "/like";
    public static String attention = "/attention";
    public static String getCityAnchors = "/organizations";

    // 栏目与内容（serviceIP）
    public static String columnDecorateContent = "/columns/decorate/";
    public static String indexDecorateContent = "/decorate/contents";
    public static String topPost = "/posts/top";
    public static String marvellousPosts = "/posts/marvellous";
    public static String categories = "/categories/";
    public static String getArticleDetail = "/articles/";
    public static String special_detail = "/specials";
    public static String getRadioAndTvSetting = "/settings/radio_tv";
    public static String radioTvChannels = "/radio_tv/channels";
    public static String radioTvPrograms = "/programs";
    public static String search = "/search";
    public static String services = "/services";

    // 内容详情（serviceIP）：+ id，+ id + "/related"、"/episodes"、"/comments"（GET 分页、POST 写评论）
    public static String contentDetail = "/contents/";
    public static String contentLike = "/contents/like";
    public static String contentCollect = "/contents/collect";
    public static String commentDetail = "/comments/";
    public static String commentLike = "/comments/like";

    // H5 页面
    public static String getSpecialPage = "/special/";
    public static String character = "/character";

    // 上传：uCenter、vms
    public static String appOss = "/oss/sts";
    public static String uploadVideoAuth = "/v1/upload_auth";
    public static String getTransCodeInfo = "/v1/transcode";

    // 直播（live）
    public static String getIMUserSiger = "/v1/im/user_sig/";
    public static String getRoomDetail = "/v1/rooms/stream/";
    public static String getRtsAuthKey = "/v1/rts/auth_key";
    public static String heart = "/v1/rooms/heart";
    public static String liveSendMsg = "/v1/chats";
}
