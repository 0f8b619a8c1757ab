/* Stand-in for the host SDK framework (com.quicksdk), which brings this class at run time. */
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
    public static void reportError(Throwable throwable, int node) {
        Log.e("ExCollector", "error at node " + node, throwable);
    }
}
