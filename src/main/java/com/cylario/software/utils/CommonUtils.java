package com.cylario.software.utils;

import com.cylario.software.MyApplication;

public class CommonUtils {

    public static int dip2px(float dpValue) {
        float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
