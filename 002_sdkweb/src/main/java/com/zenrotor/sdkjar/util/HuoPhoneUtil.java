/*
 * Returns the device's Android ID as read by utilcode's DeviceUtils, with nothing cached or added
 * here.
 */
package com.zenrotor.sdkjar.util;

import com.blankj.utilcode.util.DeviceUtils;

public class HuoPhoneUtil {

    /**
     * This device's id, as the device gives it.
     */
    public static String getDeviceId() {
        return DeviceUtils.getAndroidID();
    }
}
