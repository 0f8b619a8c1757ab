/* Stand-in for the channel's sign-in SDK (com.zenrotor.gamesdk), which the game brings at run time. */
package com.zenrotor.gamesdk.model;

public class LogincallBack {
    public String mem_id;
    public String user_token;
    public AuthInfo authInfo;

    public LogincallBack(String mem_id, String user_token, AuthInfo authInfo) {
        this.mem_id = mem_id;
        this.user_token = user_token;
        this.authInfo = authInfo;
    }
}
