/*
 * Declares the account and session callbacks a host supplies: switching or signing out accounts,
 * token and auto-login state, app credentials, and hooks for WeChat binding, identity checks, the
 * floating control and chat.
 */
package com.zenrotor.sdkweb.view;

import com.zenrotor.sdkjar.util.NotProguard;

@NotProguard
public interface IUserHandler {

    void switchLittleAccount();

    void changeAccount();

    void logout();

    String getRoleInfo();

    String getAppId();

    String getAgent();

    String getRsaKey();

    String getClientId();

    String getClientKey();

    /**
     * setToken, getToken and resetToken are the three calls that act on the token.
     */
    void setToken(String token);

    String getToken();

    void resetToken();

    void autoLogin(boolean isAutoLogin);

    boolean getAutoLogin();

    void bindWeChat();

    void selectAccountLogin(String username, String password);

    int getUnReadMsg();

    void switchFloat(int type);

    void authIdentify(String realName);

    void completeAuth();

    void loginRetUrl(String url);

    void notifyOpenChat();
}
