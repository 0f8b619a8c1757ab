/*
 * Bridges the QuickSDK user interface to the ZenroTor game SDK through one shared adapter
 * instance. login registers logout and login listeners with ZenroTorManager, then opens its login
 * screen. The SDK's callbacks come back into loginSuccessed, loginFailed and logoutSuccessed,
 * which build or clear the cached UserInfo and pass the outcome to the QuickSDK notifiers; a
 * successful login goes to Connect.login together with the login notifier. A login also stores
 * real-name data as JSON and sets roleEventState, which setGameRoleInfo reads to pick the event
 * code for each role report.
 */
package com.quicksdk.apiadapter.ruiyouwangluo;

import android.app.Activity;
import android.util.Log;

import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.AuthInfo;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAdapter implements IUserAdapter {
    /**
     * Null until a login succeeds, and null again after a logout succeeds; getUserInfo returns it
     * as it is.
     */
    private UserInfo userInfo = null;
    /**
     * Passed to showLogin on every login. Only a type-3 logout sets it to true, and types 1 and 2
     * set it back to false.
     */
    boolean forceLogin = false;
    String logTag = ActivityAdapter.logTag;
    /**
     * Role event state read by setGameRoleInfo: 0 before any login, 1 right after a login or role
     * creation, and 3 once an event-1 report has been sent.
     */
    int roleEventState = 0;
    /** The SDK keeps every listener it is given, so they are added on the first login only. */
    boolean listenersAdded = false;
    /** The activity of the latest login, which the login listener hands on. */
    Activity loginContext = null;
    
    /**
     * Holds the last object built by RealNameJson and stays null until a login supplies a non-null
     * uid and birthday.
     */
    private JSONObject realNameJson = null;
    
    /**
     * The JVM initializes this holder class once, on the first getInstance call, so the single
     * instance is created lazily without explicit locking.
     */
    private static class AdapterHolder {
        static UserAdapter instance = new UserAdapter();
    }

    public static UserAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /**
     * Stores the real-name info; the fourth argument is not used, "resumeGame" is always true.
     */
    public void RealNameJson(String uid, int age, boolean isAuthentication, boolean realName, String extra_data) {
        // When either argument is null nothing is stored, and any object built earlier stays in
        // place.
        if (null == uid || null == extra_data) return;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", uid);
            jsonObj.put("age", age);
            jsonObj.put("realName", isAuthentication);
            jsonObj.put("resumeGame", true);
            jsonObj.put("other", extra_data);
        } catch (JSONException e) {
        }
        setRealNameJson(jsonObj);
    }

    public void setRealNameJson(JSONObject realNameJson) {
        this.realNameJson = realNameJson;
    }

    public JSONObject getRealNameJson() {
        return realNameJson;
    }

    @Override
    public UserInfo getUserInfo(Activity context) {
        return userInfo;
    }

    @Override
    public void login(final Activity context) {
        Log.d(logTag, "login");
        // Set before showLogin because the listeners read this field, so they report to the
        // activity of the current call rather than the one from the first login.
        loginContext = context;
        try {

            if (!listenersAdded) ZenroTorManager.getInstance().addLogoutListener(new OnLogoutListener() {
                @Override
                public void logoutError(int type, String code, String msg) {
                    logoutFailed("登出失败，类型type=" + type + " code=" + code + " msg=" + msg);
                }

                @Override
                public void logoutSuccess(int type, String code, String msg) {
                    // Logout types other than 1, 2 and 3 neither clear userInfo nor reach the
                    // logout notifier.
                    if (type == 1) {
                        forceLogin = false;
                        logoutSuccessed();
                    }
                    if (type == 2) {
                        forceLogin = false;
                        logoutSuccessed();
                    }
                    // type 3: the next login is shown as forced
                    if (type == 3) {
                        forceLogin = true;
                        logoutSuccessed();
                    }
                }
            });

            if (!listenersAdded) ZenroTorManager.getInstance().addLoginListener(new OnLoginListener() {
                @Override
                public void loginError(LoginErrorMsg error) {
                    loginFailed("code:" + error.code + "    msg:" + error.msg);
                }
                @Override
                public void loginSuccess(LogincallBack callBack) {
                    // Marks a fresh login, so the next setGameRoleInfo call without creation sends
                    // event 1.
                    roleEventState = 1;
                    AuthInfo info = callBack.authInfo;

                    // Age is passed as -1 and the birthday goes into the "other" field; a null
                    // birthday means nothing is stored.
                    RealNameJson(callBack.mem_id, -1, info.isAuthentication, true, info.birthday);  // 实名制信息的保存

                    // The member id serves as both the UID and the user name.
                    loginSuccessed(loginContext, callBack.mem_id, callBack.mem_id, callBack.user_token);
                }
            });

            listenersAdded = true;
            ZenroTorManager.getInstance().showLogin(forceLogin);

        } catch (Exception e) {
            // An exception from listener registration or from showLogin is reported under LOGIN
            // and turned into a login failure.
            ExCollector.reportError(e, ExNode.LOGIN);
            loginFailed(e);
        }
    }

    public void loginSuccessed(Activity context, String uid, String userName, String token) {
        Log.d(logTag, "login successed");

        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(userName);
        userInfo.setToken(token);
        // The result reaches the game through Connect with the login notifier; this method
        // notifies nothing directly.
        Connect.getInstance().login(context, userInfo, QuickSDK.getInstance().getLoginNotifier());
    }

    public void loginFailed(String content) {
        Log.e(logTag, "login failed content：" + content);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            // A null message is sent as an empty string. With no notifier registered, the failure
            // is only logged.
            QuickSDK.getInstance().getLoginNotifier().onFailed((content == null ? "" : content), "");
        }
    }

    public void loginFailed(Throwable throwable) {
        Log.e(logTag, "login failed");
        SdkAdapter.printThrowableInfo(throwable);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            // Unlike the string variant, this passes a null exception message on unchanged.
            QuickSDK.getInstance().getLoginNotifier().onFailed(throwable.getMessage(), "");
        }
    }

    public void loginCanceled() {
        Log.d(logTag, "login canceled");
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    @Override
    public void logout(Activity context) {
        Log.d(logTag, "logout");
        try {
            ZenroTorManager.getInstance().logout();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.LOGOUT);
            logoutFailed(e);
        }
    }

    public void logoutSuccessed() {
        Log.d(logTag, "logout successed");
        // Cleared before the notifier runs, so getUserInfo already returns null inside that
        // callback.
        userInfo = null;
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    public void logoutFailed(String content) {
        Log.e(logTag, "logout failed content：" + content);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed((content == null ? "" : content), "");
        }
    }

    public void logoutFailed(Throwable throwable) {
        Log.e(logTag, "logout failed");
        SdkAdapter.printThrowableInfo(throwable);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(throwable.getMessage(), "");
        }
    }

    /**
     * Follows the same steps as loginSuccessed, but the outcome goes to the switch-account
     * notifier.
     */
    public void switchAccountSuccessed(Activity context, String uid, String userName, String token) {
        Log.d(logTag, "switchAccount successed");

        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(userName);
        userInfo.setToken(token);
        Connect.getInstance().login(context, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
    }

    public void switchAccountFailed(String content) {
        Log.e(logTag, "switchAccount failed content：" + content);
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onFailed((content == null ? "" : content), "");
        }
    }

    public void switchAccountCanceled() {
        Log.d(logTag, "switchAccount canceled");
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        }
    }


    @Override
    public void setGameRoleInfo(Activity context, GameRoleInfo roleInfo, boolean isCreate) {
        Log.d(logTag, "setGameRoleInfo");

        // The role info is stored in CheckGameRoleInfo first, and every field is then read back
        // from there.
        CheckGameRoleInfo.setGameRoleInfo(roleInfo);

        RoleInfo roleInfos = new RoleInfo();

        roleInfos.setRole_id(CheckGameRoleInfo.getGameRoleID());
        // An empty or non-numeric level or VIP value is sent as 0.
        roleInfos.setRole_level(toInt(CheckGameRoleInfo.getGameRoleLevel()));
        roleInfos.setRole_name(CheckGameRoleInfo.getGameRoleName());
        roleInfos.setRole_vip(toInt(CheckGameRoleInfo.getVipLevel()));
        roleInfos.setServer_id(CheckGameRoleInfo.getServerID());
        roleInfos.setServer_name(CheckGameRoleInfo.getServerName());

        // Creation sends event 2 and then sets the state to 1, so the next call without creation
        // sends 1 again and moves the state to 3.
        if (isCreate) {
            roleEventState = 2;
            roleInfos.setEvent(roleEventState);
            roleEventState = 1;
        } else {
            // After a login or role creation (state 1) event 1 is sent and the state becomes 3.
            // Later calls keep state 3 and send 3.
            if (roleEventState == 1) {
                roleInfos.setEvent(roleEventState);
                roleEventState += 2;
            } else if (roleEventState == 3) {
                roleInfos.setEvent(roleEventState);
            }

            // Runs after the branch above, so it applies only while no login has happened yet
            // (state 0). Event 1 is sent and the state stays 0, so each such call sends 1.
            if (roleEventState != 1 && roleEventState != 3) {
                roleInfos.setEvent(1);
            }
        }

        // Both outcomes are only logged; a failed upload is neither retried nor reported to the
        // game.
        ZenroTorManager.getInstance().setRole(roleInfos, new SubmitRoleInfoCallBack() {
            @Override
            public void submitFail(String msg) {
                Log.d(logTag, "角色信息上传失败:" + msg);
            }

            @Override
            public void submitSuccess() {
                Log.d(logTag, "角色信息上传成功");
            }
        });
    }

    /**
     * Integer.parseInt also throws NumberFormatException for null, so null gives 0, as does an
     * out-of-range value: "2147483648" returns 0, while "2147483647" parses.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
