/* Stand-in for the channel's sign-in SDK (com.zenrotor.gamesdk), which the game brings at run time. */
package com.zenrotor.gamesdk.listener;

public interface OnLogoutListener {
    void logoutSuccess(int type, String code, String msg);

    void logoutError(int type, String code, String msg);
}
