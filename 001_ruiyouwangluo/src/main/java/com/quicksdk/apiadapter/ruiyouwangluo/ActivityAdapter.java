/*
 * Holds the log tag under which SdkAdapter writes error traces.
 */
package com.quicksdk.apiadapter.ruiyouwangluo;

public class ActivityAdapter {
    /** The adapter's log tag. */
    public static String logTag = "channel.ruiyouwangluo";
}
