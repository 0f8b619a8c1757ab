/* Stand-in for the host SDK framework (com.quicksdk), which brings this class at run time. */
package com.quicksdk.ex;

public class ExNode {
    public static final int LOGIN = 1;
    public static final int LOGOUT = 2;
}
