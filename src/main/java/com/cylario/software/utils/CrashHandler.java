/*
 * Reports any uncaught throwable to Sentry, pauses two seconds, then kills the process; it also
 * gives a cached check of whether the app is debuggable.
 */
package com.cylario.software.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import io.sentry.Sentry;

/** 说明 ：错误捕捉器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler{

    /**
     * -1 means not yet checked, 1 means debuggable and 0 means not; the flags are read only on the
     * first call.
     */
    private static int sIsDebugMode = -1;

    public static boolean isDebugMode(Context context) {
        if (sIsDebugMode == -1) {
            boolean isDebug = context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            sIsDebugMode = isDebug ? 1 : 0;
        }
        return sIsDebugMode == 1;
    }

    @Override
    public void uncaughtException ( Thread t,Throwable e){
        Sentry.capture(e);
        try {
            // The pause comes before the process is killed, which gives the capture time to go
            // out.
            Thread.sleep(2000L);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
