/*
 * Logs a throwable's full stack trace at error level under ActivityAdapter's tag.
 */
package com.quicksdk.apiadapter.ruiyouwangluo;

import android.util.Log;

public class SdkAdapter {

    public static void printThrowableInfo(Throwable throwable) {
        Log.e(ActivityAdapter.logTag, Log.getStackTraceString(throwable));
    }
}
