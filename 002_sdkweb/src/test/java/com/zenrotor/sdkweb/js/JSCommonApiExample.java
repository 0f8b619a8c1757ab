/*
 * Shows a host wiring JSCommonApi and then calling it as a page would, printing each result. The
 * bridge forwards page actions to its Activity, web view and both handlers, so all of them are in
 * place before the first call. The user handler is a proxy that answers every String method with
 * token-1. Output from any work the bridge posts to the main looper appears only when the looper
 * is idled at the end.
 */
package com.zenrotor.sdkweb.js;

import android.app.Activity;
import android.webkit.WebView;

import com.zenrotor.sdkweb.view.IPayHandler;
import com.zenrotor.sdkweb.view.ITitleView;
import com.zenrotor.sdkweb.view.IUserHandler;
import com.zenrotor.sdkweb.view.IWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;

/**
 * The caller's part: an Activity, a web view with its title bar, the user and pay handlers, and
 * the bridge wired between them; then a few calls as a page makes them.
 * Run: mvn -q -pl 002_sdkweb test -Dtest=JSCommonApiExample
 */
@RunWith(RobolectricTestRunner.class)
public class JSCommonApiExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ITitleView titleView = new ITitleView() {
            public void setTitle(String title) { System.out.println("title bar: " + title); }
            public void setTitleColor(String color) { System.out.println("title colour: " + color); }
            public void setVisibility(int visibility) { System.out.println("title visibility: " + visibility); }
        };
        IWebView webView = new IWebView() {
            public void markUiClose() { System.out.println("web view closed"); }
            public ITitleView getTitleView() { return titleView; }
        };

        // The third argument is what getEnvironment hands back, here example.
        JSCommonApi api = new JSCommonApi(activity, webView, "example");
        api.setIUserHandler((IUserHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUserHandler.class}, (proxy, method, args) -> {
                    System.out.println("user handler: " + method.getName());
                    // Every String-returning method, not only getToken, answers token-1; the rest
                    // return null.
                    return method.getReturnType() == String.class ? "token-1" : null;
                }));
        api.setIPayHandler(new IPayHandler() {
            public void callGood(String good) { }
            public void huoGood(String good) { }
            public void huoPay(String payData) { }
            public void payNotify(String payData) { }
            public void payResult(String orderId, String status, String cpStatus, String msg) {
                System.out.println("pay result: order " + orderId + ", status " + status
                        + ", cp status " + cpStatus + ", message " + msg);
            }
        });
        // Registers the bridge as huosdk, the name a page's script calls it by; on Android only
        // methods annotated @JavascriptInterface can be reached that way.
        new WebView(activity).addJavascriptInterface(api, "huosdk");

        // Page storage takes JSON with a key and a value and keeps the value in the jsdata
        // preferences, so the next line prints 42.
        api.saveContent("{\"key\":\"score\",\"value\":\"42\"}");
        System.out.println("stored score: " + api.getContent("{\"key\":\"score\"}"));
        System.out.println("package: " + api.getPackname() + ", system: " + api.getSysName() + " "
                + api.getSysVersion() + ", model: " + api.getDeviceName() + ", device id: " + api.getDeviceId());
        // getScreenOrientation answers the string 1 in portrait, the default here, and 0 in
        // landscape.
        System.out.println("environment: " + api.getEnvironment() + ", js sdk: " + api.getJsSdkVersion()
                + ", portrait: " + api.getScreenOrientation() + ", token: " + api.getToken());
        api.setTitle("{\"title\":\"充值\"}");
        // The pay handler receives this JSON split into order A100, status 2, cp status 1 and
        // message ok.
        api.payResult("{\"order_id\":\"A100\",\"status\":\"2\",\"cp_status\":\"1\",\"msg\":\"ok\"}");
        // Robolectric holds posted main-looper tasks until the looper is idled, so output from
        // anything the bridge posted prints only here.
        ShadowLooper.idleMainLooper();
    }
}
