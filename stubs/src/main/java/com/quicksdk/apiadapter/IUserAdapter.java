/* Stand-in for the host SDK framework (com.quicksdk), which brings this class at run time. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public interface IUserAdapter {
    UserInfo getUserInfo(Activity context);

    void login(Activity context);

    void logout(Activity context);

    void setGameRoleInfo(Activity context, GameRoleInfo roleInfo, boolean isCreate);
}
