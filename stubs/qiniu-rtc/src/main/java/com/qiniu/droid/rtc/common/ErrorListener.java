/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no registry serves:
 * the error listener.
 */
package com.qiniu.droid.rtc.common;

public interface ErrorListener {

    void onError(ErrorInfo errorInfo);
}
