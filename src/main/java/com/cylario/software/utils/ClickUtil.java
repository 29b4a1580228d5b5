/*
 * Detects a repeated tap on the same view within a time window by keeping, for each Activity, a
 * map from view id to the last tap time in milliseconds.
 */
package com.cylario.software.utils;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/** 说明 ：双击事件判断
 */
public class ClickUtil {
    /**
     * Keys are Activity objects and values are SparseArrays; an entry stays until removeClickView
     * is called for its Activity.
     */
    private static Map viewIdMap = new HashMap();

    public static boolean isDoubleClick(Activity activity, View view){

        // The default window is 1000 ms.
        return isDoubleClick(activity,1000,view);
    }

    public static boolean isDoubleClick(Activity activity,long time, View view){
        // The first tap seen in an Activity only records the time and reports no double click.
        if(!viewIdMap.containsKey(activity)){
            SparseArray viewIdArray = new SparseArray();
            viewIdArray.put(view.getId(),System.currentTimeMillis());
            viewIdMap.put(activity,viewIdArray);
            return false;
        }else{
            SparseArray viewIdArray = (SparseArray) viewIdMap.get(activity);
                // The lookup runs on a new thread, but blockingFirst waits for it, so the caller
                // gets the answer synchronously; String.valueOf turns a missing entry into "null".
                return  Flowable.just(viewIdArray).subscribeOn(Schedulers.newThread()).map(clickTimes -> String.valueOf(viewIdArray.get(view.getId()))).to(lastClickTimes -> {
                    boolean is2ClickTime = false;
                    String lastClickTime = lastClickTimes.blockingFirst();
                    if(lastClickTime.equals("null")){
                        viewIdArray.put(view.getId(),System.currentTimeMillis());
                        return false;
                    }else{
                        long curTime = System.currentTimeMillis();
                        long lastTime = Long.parseLong(lastClickTime);
                        // With last 5000, now 5800 and a 1000 ms window, 800 < 1000 gives a double
                        // click; the time is stored either way, so each tap is compared with the
                        // one before it.
                        if( curTime- lastTime < time){
                            is2ClickTime = true;
                            viewIdArray.put(view.getId(),curTime);
                        }else {
                            viewIdArray.put(view.getId(),curTime);
                        }
                    }
                    return is2ClickTime;
                });
        }
    }

    /**
     * Call this when the Activity goes away so its map entry is dropped.
     */
    public static void removeClickView(Activity activity){
        if(viewIdMap.containsKey(activity)){
            viewIdMap.remove(activity);
        }
    }
}
