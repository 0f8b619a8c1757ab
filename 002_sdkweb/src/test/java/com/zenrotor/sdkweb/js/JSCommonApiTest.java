/*
 * Tests JSCommonApi, the object a web page calls, under Robolectric. setUp gives the bridge
 * recording proxies for the web view, the title bar and both handlers, and all of them write to
 * one calls list. A test can therefore assert the exact order of the handler calls that a page
 * action causes. The Android state the bridge reads, such as telephony, connectivity, settings and
 * installed packages, is set through Robolectric shadows first. ShadowLooper.idleMainLooper runs
 * any main-looper work before the assertions that depend on it.
 */
package com.zenrotor.sdkweb.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;
import com.zenrotor.sdkweb.view.IPayHandler;
import com.zenrotor.sdkweb.view.ITitleView;
import com.zenrotor.sdkweb.view.IUserHandler;
import com.zenrotor.sdkweb.view.IWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JSCommonApiTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * The proxy reads this field at each getTitleView call instead of keeping it, so setting it to
     * null mid-test makes later getTitleView calls answer null.
     */
    private ITitleView titleView;
    private Activity activity;
    private JSCommonApi api;

    @Before
    public void setUp() {
        // utilcode's own provider does this when a real app starts
        Utils.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        titleView = record(ITitleView.class);
        // test is the environment string, which getEnvironment answers back.
        api = new JSCommonApi(activity, record(IWebView.class), "test");
        api.setIUserHandler(record(IUserHandler.class));
        api.setIPayHandler(record(IPayHandler.class));
    }

    /** Records each call as name[args]; a String method answers name-value. */
    @SuppressWarnings("unchecked")
    private <T> T record(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Arrays.toString gives entries such as payResult[A100, 2, 1, ok]; methods without
            // arguments are recorded by their bare name.
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            // getTitleView returns the recording title proxy, so its calls land in the same list
            // right after the getTitleView entry.
            if (method.getReturnType() == ITitleView.class) return titleView;
            // String methods answer their own name plus -value, so getToken gives getToken-value;
            // every other method, void included, gets null.
            return method.getReturnType() == String.class ? method.getName() + "-value" : null;
        });
    }

    /**
     * Registers a target activity in com.example.other for the intent, so the package manager
     * resolves it as it would for an installed app.
     */
    private void resolvable(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.other";
        info.activityInfo.name = "Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void pageStorageKeepsValuesInJsdata() {
        api.saveContent("{\"key\":\"score\",\"value\":\"42\"}");
        assertEquals("42", api.getContent("{\"key\":\"score\"}"));
        // The value is stored in the jsdata preferences file under the page's key, score.
        assertEquals("42", activity.getSharedPreferences("jsdata", Context.MODE_PRIVATE).getString("score", null));

        // Text that is not JSON stores nothing and reads back empty, so jsdata still holds only
        // score.
        api.saveContent("not json");
        assertEquals("", api.getContent("not json"));
        assertEquals(1, activity.getSharedPreferences("jsdata", Context.MODE_PRIVATE).getAll().size());

        api.cleanContent();
        assertEquals("", api.getContent("{\"key\":\"score\"}"));
    }

    @Test
    public void appAndDeviceInfo() throws Exception {
        // Android requires READ_PHONE_STATE to read the line number, so the permission is granted
        // before getMobile runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setLine1Number("13800000000");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected Wi-Fi network the active one, which getNetworkType reports as
        // NETWORK_WIFI.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // getDeviceId answers this Android ID.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");

        String packageName = activity.getPackageName();
        // Sets versionName on the package info that Robolectric hands out for this app, which
        // getVersionName reads.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(packageName).versionName = "2.3";
        assertEquals("2.3", api.getVersionName());
        assertEquals(packageName, api.getPackname());
        assertEquals("13800000000", api.getMobile());
        assertEquals("NETWORK_WIFI", api.getNetworkType());
        assertEquals("a1b2c3d4", api.getDeviceId());
        // Checked only for non-null, because the test sets no MAC address.
        assertTrue(api.getMac() != null);
        assertEquals(Build.MODEL, api.getDeviceName());
        assertEquals("android", api.getSysName());
        assertEquals(Build.VERSION.RELEASE, api.getSysVersion());
        assertEquals("test", api.getEnvironment());
        // The JS SDK version reads 1.0, not the app's versionName, which is 2.3 here.
        assertEquals("1.0", api.getJsSdkVersion());
        assertEquals("1", api.getScreenOrientation());
        // setQualifiers switches the running configuration to landscape, and getScreenOrientation
        // follows it from 1 to 0.
        RuntimeEnvironment.setQualifiers("land");
        assertEquals("0", api.getScreenOrientation());
    }

    @Test
    public void supportAndInstallChecks() {
        // isSupportMethod answers the string 1 or 0 for a method name given in JSON, while
        // isInstallApplication answers the int 1 or 0; the app's own package counts as installed.
        assertEquals("1", api.isSupportMethod("{\"methodName\":\"getContent\"}"));
        assertEquals("1", api.isSupportMethod("{\"methodName\":\"cleanContent\"}"));
        assertEquals("0", api.isSupportMethod("{\"methodName\":\"noSuchMethod\"}"));
        assertEquals(1, api.isInstallApplication("{\"packageName\":\"" + activity.getPackageName() + "\"}"));
        assertEquals(0, api.isInstallApplication("{\"packageName\":\"com.example.absent\"}"));
    }

    @Test
    public void closeWebAndCloseUiFinishTheActivity() {
        // closeWeb marks the web view closed and finishes the Activity; the check follows
        // idleMainLooper, so it also covers work posted to the main looper.
        api.closeWeb();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("markUiClose"), calls);
        assertTrue(activity.isFinishing());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // A second bridge on another Activity shares the calls list, so closeUI adds a second
        // markUiClose and finishes that Activity.
        new JSCommonApi(other, record(IWebView.class), "test").closeUI();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("markUiClose", "markUiClose"), calls);
        assertTrue(other.isFinishing());
    }

    @Test
    public void copyStringFillsTheClipboard() {
        // copyString puts the text of the content field into the clipboard's primary clip as its
        // first item.
        api.copyString("{\"content\":\"邀请码 8848\"}");
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 8848", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void otherAppsAreStartedByIntent() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.other");
        resolvable(launch);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a"));
        resolvable(view);
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10086"));
        resolvable(sms);
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:10086"));
        resolvable(dial);

        // openApp takes a bare package name, not JSON; the launch it starts targets that package
        // and carries the int extra type 1.
        api.openApp("com.example.absent");
        api.openApp("com.example.other");
        // openApp's start is checked without idling the looper, so the start happens within the
        // call.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.other", started.getComponent().getPackageName());
        assertEquals(1, started.getIntExtra("type", 0));

        // outWeb views the url, sendSMS opens an smsto: address with the text as sms_body, and
        // openPhone dials tel: with the number.
        api.outWeb("{\"url\":\"https://example.com/a\"}");
        api.sendSMS("{\"mobile\":\"10086\",\"content\":\"hi\"}");
        api.openPhone("{\"mobile\":\"10086\"}");
        ShadowLooper.idleMainLooper();
        // the latest started comes first
        assertTrue(dial.filterEquals(shadowOf(activity).getNextStartedActivity()));
        started = shadowOf(activity).getNextStartedActivity();
        assertTrue(sms.filterEquals(started));
        assertEquals("hi", started.getStringExtra("sms_body"));
        assertTrue(view.filterEquals(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void accountActionsGoToTheUserHandler() {
        // Each getter returns whatever the user handler's method of the same name answers.
        assertEquals("getToken-value", api.getToken());
        assertEquals("getAppId-value", api.getAppId());
        assertEquals("getClientId-value", api.getClientId());
        assertEquals("getClientKey-value", api.getClientKey());
        assertEquals("getAgent-value", api.getAgent());
        assertEquals("getRoleInfo-value", api.getRoleInfo());
        assertEquals("getRsaKey-value", api.getRsaKey());
        api.setToken("t2");
        api.resetToken();
        // showLogin forwards its URL to loginRetUrl, and setIdentify forwards its raw JSON to
        // authIdentify; the other actions keep their names.
        api.showLogin("https://example.com/back");
        api.selectAccountLogin("user1", "pw1");
        api.changeAccount();
        api.logout();
        api.setIdentify("{\"name\":\"张三\"}");
        api.switchFloat(1);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("getToken", "getAppId", "getClientId", "getClientKey", "getAgent",
                "getRoleInfo", "getRsaKey", "setToken[t2]", "resetToken", "loginRetUrl[https://example.com/back]",
                "selectAccountLogin[user1, pw1]", "changeAccount", "logout", "authIdentify[{\"name\":\"张三\"}]",
                "switchFloat[1]"), calls);
    }

    @Test
    public void withoutUserHandlerAccountValuesAreEmpty() {
        // Without a user handler, String getters return empty strings and actions are dropped
        // without error, so nothing is recorded.
        api.setIUserHandler(null);
        assertEquals("", api.getToken());
        assertEquals("", api.getAppId());
        assertEquals("", api.getRoleInfo());
        assertEquals("", api.getRsaKey());
        api.logout();
        ShadowLooper.idleMainLooper();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void paymentGoesToThePayHandler() {
        api.callGood("g1");
        api.huoGood("g2");
        api.huoPay("p1");
        api.payNotify("n1");
        api.payResult("{\"order_id\":\"A100\",\"status\":\"2\",\"cp_status\":\"1\",\"msg\":\"ok\"}");
        // Fields missing from the JSON reach payResult as empty strings, so a JSON with only
        // status 3 gives [, 3, , ].
        api.payResult("{\"status\":\"3\"}");
        // Text that is not JSON makes no payResult call at all.
        api.payResult("not json");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("callGood[g1]", "huoGood[g2]", "huoPay[p1]", "payNotify[n1]",
                "payResult[A100, 2, 1, ok]", "payResult[, 3, , ]"), calls);
    }

    @Test
    public void titleBarFollowsThePage() {
        api.setTitle("{\"title\":\"充值\"}");
        api.setTitleColor("{\"color\":\"#FF0000\"}");
        // type 1 shows the title bar as View.VISIBLE, and type 0 hides it as View.GONE.
        api.setTitleVisibility("{\"type\":1}");
        api.setTitleVisibility("{\"type\":0}");
        api.setTitle("not json");
        ShadowLooper.idleMainLooper();
        // Each title call asks for the title bar first and then calls it; the setTitle with text
        // that is not JSON leaves no entry, not even getTitleView.
        assertEquals(Arrays.asList("getTitleView", "setTitle[充值]", "getTitleView", "setTitleColor[#FF0000]",
                "getTitleView", "setVisibility[" + View.VISIBLE + "]", "getTitleView", "setVisibility[" + View.GONE + "]"), calls);

        calls.clear();
        titleView = null;
        api.setTitle("{\"title\":\"充值\"}");
        api.setTitleColor("{\"color\":\"#FF0000\"}");
        api.setTitleVisibility("{\"type\":1}");
        ShadowLooper.idleMainLooper();
        // With no title bar, each call still asks for it and then stops without error.
        assertEquals(Arrays.asList("getTitleView", "getTitleView", "getTitleView"), calls);
    }

    @Test
    public void screenHintOrientationAndStatusBar() {
        // showHint shows the hint text as a toast.
        api.showHint("{\"hint\":\"已复制\"}");
        // Orientation 0 requests landscape, and status type 0 sets FLAG_FULLSCREEN, which hides
        // the status bar; the values 1 below request portrait and clear the flag.
        api.setScreenOrientation("{\"orientation\":0}");
        api.setStatusVisibility("{\"type\":0}");
        ShadowLooper.idleMainLooper();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        api.setScreenOrientation("{\"orientation\":1}");
        api.setStatusVisibility("{\"type\":1}");
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        flags = activity.getWindow().getAttributes().flags;
        assertFalse((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}
