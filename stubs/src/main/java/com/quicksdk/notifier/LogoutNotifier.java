/* Stand-in for the host SDK framework (com.quicksdk), which brings this class at run time. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
