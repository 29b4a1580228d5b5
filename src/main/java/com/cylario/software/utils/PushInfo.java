/*
 * Holds the app IDs, keys and secrets used to register each vendor's push channel, as public
 * static strings that other code reads and can reassign.
 */
package com.cylario.software.utils;

/** 说明 ：推送信息配置
 */
public class PushInfo {
    public static String XiaoMiAppID = "YOUR_XIAOMI_APP_ID";
    public static String XiaoMiAppKey = "YOUR_XIAOMI_APP_KEY";
    public static String XiaoMiAppSecret = "YOUR_XIAOMI_APP_SECRET";
    public static String OppoAppKey = "YOUR_OPPO_APP_KEY";
    public static String OppoAppSecret = "YOUR_OPPO_APP_SECRET";
    public static String VivoAppId = "YOUR_VIVO_APP_ID";
    public static String VivoAppKey = "YOUR_VIVO_APP_KEY";
    public static String VivoAppSecret = "YOUR_VIVO_APP_SECRET";
    public static String HuaweiAppId = "YOUR_HUAWEI_APP_ID";
    public static String HuaweiAppSecret = "YOUR_HUAWEI_APP_SECRET";
}
