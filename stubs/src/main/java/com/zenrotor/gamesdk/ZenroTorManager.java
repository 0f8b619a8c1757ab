/*
 * Stand-in for the channel's sign-in SDK (com.zenrotor.gamesdk), which the game brings at run time.
 * It shows no dialog and signs nobody in by itself: whoever plays the user takes the login
 * listener and calls it. Roles are kept here instead of going to the channel's server.
 */
package com.zenrotor.gamesdk;

import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.RoleInfo;

public class ZenroTorManager {
    private static final ZenroTorManager instance = new ZenroTorManager();
    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;
    private boolean loginForced;
    private RoleInfo role;

    public static ZenroTorManager getInstance() {
        return instance;
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public void showLogin(boolean isForced) {
        loginForced = isForced;
    }

    public void logout() {
        logoutListener.logoutSuccess(1, "", "");
    }

    public void setRole(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        role = roleInfo;
        callBack.submitSuccess();
    }

    public OnLoginListener getLoginListener() {
        return loginListener;
    }

    public OnLogoutListener getLogoutListener() {
        return logoutListener;
    }

    public boolean isLoginForced() {
        return loginForced;
    }

    public RoleInfo getRole() {
        return role;
    }
}
