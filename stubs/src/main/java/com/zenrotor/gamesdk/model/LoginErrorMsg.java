/* Stand-in for the channel's sign-in SDK (com.zenrotor.gamesdk), which the game brings at run time. */
package com.zenrotor.gamesdk.model;

public class LoginErrorMsg {
    public int code;
    public String msg;

    public LoginErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
