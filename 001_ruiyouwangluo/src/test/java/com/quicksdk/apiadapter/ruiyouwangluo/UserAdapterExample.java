/*
 * Runs one user session end to end under Robolectric and prints each result instead of asserting,
 * as a sample of how a host wires UserAdapter. The adapter reports back through the notifiers held
 * by the QuickSDK singleton, so all three are set before the first call. The sign-in SDK's side is
 * played by calling the listener that the adapter gave ZenroTorManager. Role reports are read back
 * from the RoleInfo that ZenroTorManager last received.
 */
package com.quicksdk.apiadapter.ruiyouwangluo;

import android.app.Activity;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.model.AuthInfo;
import com.zenrotor.gamesdk.model.LogincallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host and the game: notifiers set, a login played at the sign-in SDK's dialog, a new role
 * and two ordinary reports, then a logout.
 * Run: mvn -q -pl 001_ruiyouwangluo -am test -Dtest=UserAdapterExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class UserAdapterExample {

    @Test
    public void run() {
        // setup() takes the Activity through create, start and resume, so the adapter gets a live
        // Activity without a device.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo user) {
                System.out.println("login: uid " + user.getUID() + ", name " + user.getUserName() + ", token " + user.getToken());
            }
            public void onCancel() { System.out.println("login canceled"); }
            public void onFailed(String message, String trace) { System.out.println("login failed: " + message); }
        });
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() { System.out.println("logout"); }
            public void onFailed(String message, String trace) { System.out.println("logout failed: " + message); }
        });
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            public void onSuccess(UserInfo user) { System.out.println("switched to " + user.getUID()); }
            public void onCancel() { System.out.println("switch canceled"); }
            public void onFailed(String message, String trace) { System.out.println("switch failed: " + message); }
        });

        IUserAdapter adapter = UserAdapter.getInstance();
        // login must come first: it hands ZenroTorManager the login listener that the next line
        // fetches and calls in place of the dialog.
        adapter.login(activity);
        // The member id fills both uid and user name, so the notifier prints uid 10086, name
        // 10086, token token-abc; the birthday feeds the real-name info printed next.
        ZenroTorManager.getInstance().getLoginListener()
                .loginSuccess(new LogincallBack("10086", "token-abc", new AuthInfo(true, "1990-01-01")));
        System.out.println("real name: " + UserAdapter.getInstance().getRealNameJson());

        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("r1");
        role.setGameRoleName("剑客");
        role.setGameRoleLevel("1");
        role.setVipLevel("0");
        role.setServerID("s1");
        role.setServerName("一区");
        // true marks a newly created role; in UserAdapterTest a create reports event 2, and the
        // next two ordinary reports give 1 and then 3.
        adapter.setGameRoleInfo(activity, role, true);
        System.out.println("role created, event " + ZenroTorManager.getInstance().getRole().getEvent());
        for (int i = 0; i < 2; i++) {
            adapter.setGameRoleInfo(activity, role, false);
            System.out.println("role reported, event " + ZenroTorManager.getInstance().getRole().getEvent());
        }

        adapter.logout(activity);
        // After logout getUserInfo returns null, so this prints null.
        System.out.println("user after logout: " + adapter.getUserInfo(activity));
    }
}
