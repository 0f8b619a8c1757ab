/*
 * Checks UserAdapter against ZenroTorManager by playing the sign-in SDK's side: a test calls an
 * adapter method, fires the listener the adapter registered with the SDK, and compares the
 * QuickSDK notifier calls recorded in order, or the RoleInfo the SDK last received. setUp gives
 * each test fresh recording notifiers, but adapter and sdk are singletons. The logged-in user, the
 * login force flag and roleEventState therefore carry over between tests.
 */
package com.quicksdk.apiadapter.ruiyouwangluo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.model.AuthInfo;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.RoleInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserAdapterTest {
    private final List<String> calls = new ArrayList<>();
    private final UserAdapter adapter = UserAdapter.getInstance();
    private final ZenroTorManager sdk = ZenroTorManager.getInstance();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuickSDK.getInstance().setLoginNotifier(record(LoginNotifier.class));
        QuickSDK.getInstance().setLogoutNotifier(record(LogoutNotifier.class));
        QuickSDK.getInstance().setSwitchAccountNotifier(record(SwitchAccountNotifier.class));
    }

    /** Records each notifier call as Notifier.method args, a user as uid/name/token. */
    @SuppressWarnings("unchecked")
    private <T> T record(final Class<T> type) {
        // The proxy implements every method of the notifier interface and returns null, which
        // suits the notifiers' void methods.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(type.getSimpleName() + "." + method.getName());
            // Methods without parameters, such as onCancel, receive null args, so their entry is
            // the bare Notifier.method name.
            for (Object arg : args == null ? new Object[0] : args) {
                UserInfo user = arg instanceof UserInfo ? (UserInfo) arg : null;
                // Each argument is preceded by a space, so empty strings still show: onFailed with
                // message "" and trace "" is recorded as the name plus two spaces.
                call.append(' ').append(user == null ? arg : user.getUID() + "/" + user.getUserName() + "/" + user.getToken());
            }
            calls.add(call.toString());
            return null;
        });
    }

    /**
     * Plays a full login: the adapter registers its listener, then the test reports success as the
     * SDK would, with the token built as "token-" plus the member id, so id 10086 gives
     * token-10086.
     */
    private void logIn(String memberId, String birthday) {
        adapter.login(activity);
        sdk.getLoginListener().loginSuccess(new LogincallBack(memberId, "token-" + memberId, new AuthInfo(true, birthday)));
    }

    /**
     * Sends the same role every time, with level 12 and VIP 3 as strings, and returns the event of
     * the RoleInfo the SDK holds afterwards, so the result shows only which event the adapter
     * chose.
     */
    private int report(boolean isCreate) {
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("r1");
        role.setGameRoleName("剑客");
        role.setGameRoleLevel("12");
        role.setVipLevel("3");
        role.setServerID("s1");
        role.setServerName("一区");
        adapter.setGameRoleInfo(activity, role, isCreate);
        return sdk.getRole().getEvent();
    }

    @Test
    public void loginKeepsTheUserAndRealNameInfo() throws Exception {
        logIn("10086", "1990-01-01");
        assertEquals(Arrays.asList("LoginNotifier.onSuccess 10086/10086/token-10086"), calls);
        UserInfo user = adapter.getUserInfo(activity);
        assertEquals("10086", user.getUID());
        assertEquals("token-10086", user.getToken());
        JSONObject realName = adapter.getRealNameJson();
        assertEquals("10086", realName.getString("uid"));
        assertEquals(-1, realName.getInt("age"));
        assertTrue(realName.getBoolean("realName"));
        assertEquals("1990-01-01", realName.getString("other"));

        // no birthday: the earlier real-name info stays
        logIn("10087", null);
        assertEquals("10087", adapter.getUserInfo(activity).getUID());
        // assertSame shows that a login without a birthday keeps the earlier JSON object instead
        // of rebuilding it, while the user itself is replaced.
        assertSame(realName, adapter.getRealNameJson());
    }

    @Test
    public void loginErrorExceptionAndCancelReachTheNotifier() {
        adapter.login(activity);
        sdk.getLoginListener().loginError(new LoginErrorMsg(1001, "密码错误"));
        adapter.loginFailed(new IllegalStateException("no network"));
        adapter.loginCanceled();
        // An SDK error arrives as "code:" plus the code, four spaces, "msg:" and the text. An
        // exception passes its message as is. Each trailing space is the empty trace argument.
        assertEquals(Arrays.asList("LoginNotifier.onFailed code:1001    msg:密码错误 ",
                "LoginNotifier.onFailed no network ", "LoginNotifier.onCancel"), calls);
    }

    @Test
    public void logoutClearsTheUserAndSetsTheNextLoginsForce() {
        logIn("10086", "1990-01-01");
        // a second login adds no second listener
        adapter.login(activity);
        calls.clear();
        adapter.logout(activity);
        assertEquals(Arrays.asList("LogoutNotifier.onSuccess"), calls);
        // logout reports success at once, without any SDK callback, and clears the user, so
        // getUserInfo returns null.
        assertNull(adapter.getUserInfo(activity));

        // A logout success of type 3 from the SDK makes the next login forced.
        sdk.getLogoutListener().logoutSuccess(3, "", "");
        adapter.login(activity);
        assertTrue(sdk.isLoginForced());
        // an unknown type changes nothing
        logIn("10086", "1990-01-01");
        sdk.getLogoutListener().logoutSuccess(7, "", "");
        assertEquals("10086", adapter.getUserInfo(activity).getUID());
        adapter.login(activity);
        // The force from type 3 survived both the logIn in between and the unknown type, so it
        // stays until a type 2 arrives.
        assertTrue(sdk.isLoginForced());
        // Type 2 turns the force off again for the next login.
        sdk.getLogoutListener().logoutSuccess(2, "", "");
        adapter.login(activity);
        assertFalse(sdk.isLoginForced());

        calls.clear();
        sdk.getLogoutListener().logoutError(1, "500", "timeout");
        // A logout error reaches onFailed with one message built from its type, code and msg,
        // followed by an empty trace.
        assertEquals(Arrays.asList("LogoutNotifier.onFailed 登出失败，类型type=1 code=500 msg=timeout "), calls);
    }

    @Test
    public void switchAccountResultsReachTheNotifier() {
        // A switch success replaces the stored user as well as notifying, as the getUserInfo check
        // below shows.
        adapter.switchAccountSuccessed(activity, "u2", "name2", "t2");
        // A null exception still reaches onFailed, with an empty message and an empty trace.
        adapter.switchAccountFailed(null);
        adapter.switchAccountCanceled();
        assertEquals(Arrays.asList("SwitchAccountNotifier.onSuccess u2/name2/t2",
                "SwitchAccountNotifier.onFailed  ", "SwitchAccountNotifier.onCancel"), calls);
        assertEquals("u2", adapter.getUserInfo(activity).getUID());
    }

    @Test
    public void roleReportsCarryTheRoleAndItsEvent() {
        logIn("10086", "1990-01-01");
        // Ordinary reports alternate between 1 and 3, and a create reports 2 and restarts the
        // sequence at 1, traced here as 1, 3, 2, 1, 3.
        assertEquals(1, report(false));
        assertEquals(3, report(false));
        assertEquals(2, report(true));
        assertEquals(1, report(false));
        assertEquals(3, report(false));
        RoleInfo sent = sdk.getRole();
        assertEquals("r1", sent.getRole_id());
        assertEquals("剑客", sent.getRole_name());
        // Level "12" and VIP "3" arrive in RoleInfo as the ints 12 and 3, while ids and names pass
        // as strings.
        assertEquals(12, sent.getRole_level());
        assertEquals(3, sent.getRole_vip());
        assertEquals("s1", sent.getServer_id());
        assertEquals("一区", sent.getServer_name());

        // roleEventState is visible to the test, so it can be reset; at 0 the next ordinary report
        // gives 1, the same as right after a create.
        adapter.roleEventState = 0;
        assertEquals(1, report(false));

        // an empty VIP value goes out as 0
        GameRoleInfo role = new GameRoleInfo();
        // This role has only a level and an empty VIP level; its id, name and server fields stay
        // null.
        role.setGameRoleLevel("12");
        role.setVipLevel("");
        adapter.setGameRoleInfo(activity, role, false);
        assertEquals(0, sdk.getRole().getRole_vip());
    }
}
