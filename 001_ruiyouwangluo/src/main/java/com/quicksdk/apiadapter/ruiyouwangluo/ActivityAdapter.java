package com.quicksdk.apiadapter.ruiyouwangluo;

public class ActivityAdapter {
    /** The adapter's log tag. */
    public static String a = "channel.ruiyouwangluo";
}
