/*
 * Stand-in for the channel's sign-in SDK (com.zenrotor.gamesdk), which the game brings at run time.
 * It keeps every listener it is given and logout calls each logout listener. It shows no dialog
 * and signs nobody in by itself: whoever plays the user takes the latest login listener and calls
 * it. Roles are kept here instead of going to the channel's server.
 */
package com.zenrotor.gamesdk;

import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.RoleInfo;

import java.util.ArrayList;
import java.util.List;

public class ZenroTorManager {
    private static final ZenroTorManager instance = new ZenroTorManager();
    private final List<OnLoginListener> loginListeners = new ArrayList<>();
    private final List<OnLogoutListener> logoutListeners = new ArrayList<>();
    private boolean loginForced;
    private RoleInfo role;

    public static ZenroTorManager getInstance() {
        return instance;
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListeners.add(listener);
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListeners.add(listener);
    }

    public void showLogin(boolean isForced) {
        loginForced = isForced;
    }

    public void logout() {
        for (OnLogoutListener listener : logoutListeners) {
            listener.logoutSuccess(1, "", "");
        }
    }

    public void setRole(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        role = roleInfo;
        callBack.submitSuccess();
    }

    public OnLoginListener getLoginListener() {
        return loginListeners.get(loginListeners.size() - 1);
    }

    public OnLogoutListener getLogoutListener() {
        return logoutListeners.get(logoutListeners.size() - 1);
    }

    public boolean isLoginForced() {
        return loginForced;
    }

    public RoleInfo getRole() {
        return role;
    }
}
