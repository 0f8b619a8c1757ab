/* Stand-in for the channel's sign-in SDK (com.zenrotor.gamesdk), which the game brings at run time. */
package com.zenrotor.gamesdk.listener;

public interface SubmitRoleInfoCallBack {
    void submitSuccess();

    void submitFail(String msg);
}
