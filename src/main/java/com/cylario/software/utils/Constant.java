package com.cylario.software.utils;

/**
 * Holds app-wide constants for list page sizes and font scaling; all are fixed except
 * SYSTEM_FONT_SCALE, which other code can reassign.
 */
public class Constant {
    public static  Float SYSTEM_FONT_SCALE = 1f;        // 系统字体大小缩放比例
    public static final int PAGE_SIZE_10 = 10;          // 页码大小  10
    public static final int PAGE_SIZE_5 = 5;          // 页码大小  5
    public static final int PAGE_SIZE_20 = 20;          // 页码大小  20
    /**
     * An alias of the 10-item size, so pointing it at another constant changes the default page
     * size everywhere.
     */
    public static final int PAGE_SIZE = PAGE_SIZE_10;           // 页码大小  默认为10

    //关于字体的设置
    public static final String FONT_SMALL_TYPE = "1";
    public static final String FONT_NORMAL_TYPE = "2";
    public static final String FONT_LARGER_TYPE = "3";
    public static final String FONT_LARGEST_TYPE = "4";
    public static final double FONT_SMALL = 0.8;
    public static final double FONT_NORMAL = 1.0D;
    public static final double FONT_LARGER = 1.34;
    public static final double FONT_LARGEST = 1.48;
    public static final double FONT_SMALL_VIDEO = 0.94;

}
