/* Stand-in for the channel's sign-in SDK (com.zenrotor.gamesdk), which the game brings at run time. */
package com.zenrotor.gamesdk.model;

public class AuthInfo {
    public boolean isAuthentication;
    public String birthday;

    public AuthInfo(boolean isAuthentication, String birthday) {
        this.isAuthentication = isAuthentication;
        this.birthday = birthday;
    }
}
