/*
 * Sets up app-wide state when the process starts. onCreate stores the singleton, configures
 * Fresco, toasts and the QMUI skin manager, installs the crash handler outside Robolectric and
 * fills the fixed-category map. The static getInstance and getContext, and the instance getters,
 * only work after onCreate has run, because instance is null until then. Activities follow the
 * skin through lifecycle callbacks, and getCurrentTheme reads the current skin back. initIM is
 * separate, and the live-room code calls it before logging in to IM.
 */
package com.cylario.software;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.cylario.software.entity.FixedCategories;
import com.cylario.software.entity.Skin;
import com.cylario.software.entity.Station;
import com.cylario.software.utils.CrashHandler;
import com.cylario.software.utils.MyToastStyle;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.hjq.toast.ToastUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {

    /**
     * Set once in onCreate and null before the Application is created.
     */
    private static MyApplication instance;

    /** 站点设置：阅读数、评论数是否显示 */
    private Station station = new Station(1, 1);
    private Skin skin;
    private String circleAvows;
    /** 固定栏目：1 电视广播，2 文章，3 视频 */
    private final Map<Integer, FixedCategories> fixCategories = new HashMap<>();

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Throws NullPointerException if called before onCreate, because instance is still null.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Fresco has to be initialized before any SimpleDraweeView is inflated. BUFFER_MEMORY
        // selects buffer-backed memory chunks for the image pipeline.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false);
        ToastUtils.init(this, new MyToastStyle());
        QMUISkinManager skinManager = QMUISkinManager.defaultInstance(this);
        // Skin 1 is the day skin and is applied at startup. Skin 2 is the one getCurrentTheme
        // checks for the night theme.
        skinManager.addSkin(1, R.style.AppSkin);
        skinManager.changeSkin(1);
        // 标题栏（QMUITopBarLayout）的颜色、返回箭头的着色来自皮肤：界面可见时注册到皮肤管理器
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Registering on start and unregistering on stop means only visible activities are
                // repainted when the skin changes.
                skinManager.register(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                skinManager.unRegister(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // 测试环境（Robolectric）下不注册：CrashHandler 的 System.exit(0) 会让测试以成功退出
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        }
        // Keys 1 to 3 are the only entries, so getFixCategories returns null for any other
        // category.
        fixCategories.put(1, new FixedCategories(1, 1, null));
        fixCategories.put(2, new FixedCategories(2, 1, null));
        fixCategories.put(3, new FixedCategories(3, 2, "2"));
    }

    /** 初始化腾讯 IM SDK（直播间登录 IM 之前调用） */
    public static void initIM(Context context, int sdkAppId) {
        // The application context is passed so the SDK does not keep the calling activity. The
        // listener overrides nothing.
        V2TIMManager.getInstance().initSDK(context.getApplicationContext(), sdkAppId, new V2TIMSDKConfig(), new V2TIMSDKListener() {
        });
    }

    /** 夜间皮肤（2，“我的”页切换）为当前皮肤时用夜间主题 */
    public int getCurrentTheme() {
        // Because onCreate applies skin 1, this returns AppTheme until skin 2 is selected.
        return QMUISkinManager.defaultInstance(this).getCurrentSkin() == 2 ? R.style.AppSkinNight : R.style.AppTheme;
    }

    public Skin getSkin() {
        return skin;
    }

    public String getCircleAvows() {
        return circleAvows;
    }

    public Station getStation() {
        return station;
    }

    public FixedCategories getFixCategories(int category) {
        return fixCategories.get(category);
    }
}
