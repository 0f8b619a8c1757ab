/*
 * Exposes a bridge object whose @JavascriptInterface methods let script in a WebView read device
 * and app details, keep key/value strings in a private SharedPreferences file, and start native
 * actions such as login, payment, dialing or changing the title bar. Most inputs arrive as JSON
 * text read with JSONObject opt* calls, so missing fields become "" or 0 instead of failing. Calls
 * that touch the UI, start activities or reach the injected handlers are posted to mainHandler,
 * because bridge methods run on a WebView background thread, not the main thread. userHandler and
 * payHandler stay null until setIUserHandler and setIPayHandler are called, and most methods then
 * return "" or do nothing.
 */
package com.zenrotor.sdkweb.js;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.zenrotor.sdkjar.util.HuoPhoneUtil;
import com.zenrotor.sdkjar.util.NotProguard;
import com.zenrotor.sdkweb.view.IPayHandler;
import com.zenrotor.sdkweb.view.ITitleView;
import com.zenrotor.sdkweb.view.IUserHandler;
import com.zenrotor.sdkweb.view.IWebView;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**   
 * js api  通用接口
 */
public class JSCommonApi {
    /**
     * Returned as is by getJsSdkVersion, so page script can tell which bridge level it is talking
     * to.
     */
    public static final String jsSdkVersion = "1.0";   //sdk-js 版本号
    /**
     * Name of the private preferences file shared by saveContent, getContent and cleanContent;
     * renaming it leaves values written earlier out of reach.
     */
    public static final String sharedPrefsName = "jsdata";
    public static final String aesKey = "YOUR_AES_KEY";
    public static final String aesIv = "1234567812345678";
    public static final String cipherTransformation = "AES/CBC/PKCS5Padding";
    /**
     * Supplies account data and account actions; set only through setIUserHandler, so it is null
     * right after construction.
     */
    public IUserHandler userHandler;
    /**
     * Receives the payment calls; set only through setIPayHandler and null until then.
     */
    public IPayHandler payHandler;
    /**
     * Bound to the main looper in the constructor; every posted Runnable below runs on the UI
     * thread through it.
     */
    public Handler mainHandler = null;
    public Activity activity;
    /**
     * Used for markUiClose and getTitleView; the title, orientation and status-bar methods do
     * nothing at all when it is null.
     */
    public IWebView webView;
    /**
     * Passed in by the creator and handed back unchanged by getEnvironment.
     */
    public String environment;

    /**
     * Stores the activity, web view and environment, and builds mainHandler from
     * Looper.getMainLooper() so the object can be created on any thread and still post to the UI
     * thread. The handlers are not set here.
     */
    @NotProguard
    public JSCommonApi(Activity activity, IWebView webView, String environment) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.webView = webView;
        this.environment = environment;
    }



    //保存值
    @JavascriptInterface
    public void saveContent(String message){
        try {
            // Expects text like {"key":"a","value":"b"}; malformed JSON is caught below and
            // nothing is written.
            JSONObject jsonObject = new JSONObject(message);
            String key = jsonObject.optString("key");
            String content = jsonObject.optString("value");
            // commit() writes synchronously on the bridge thread, so the value is on disk before
            // saveContent returns and a later getContent sees it.
            activity.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE).edit().putString(key,content).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取值
    @JavascriptInterface
    public String getContent(String message){
        // Stays "" when the JSON cannot be parsed or the key was never saved.
        String content="";
        try {
            JSONObject jsonObject = new JSONObject(message);
            String key = jsonObject.optString("key");
            content = activity.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE).getString(key, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    //清空保存的值
    @JavascriptInterface
    public void cleanContent(){
        try {
            // clear() removes every entry in the jsdata file, not only one key.
            activity.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE).edit().clear().commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取应用版本名称
    @JavascriptInterface
    public String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    //判断当前版本是否支持该方法
    @JavascriptInterface
    public String isSupportMethod(String method){
        // Answers "1" or "0" as strings. getMethods lists public methods, including inherited
        // ones, and only names that carry @JavascriptInterface count: {"methodName":"getToken"}
        // gives "1", while {"methodName":"isAppInstalled"} or "init" gives "0". Matching is by
        // name only, so arguments are not checked.
        String isSupport="0";
        try {
            JSONObject jsonObject = new JSONObject(method);
            String methodName = jsonObject.optString("methodName");
            for (Method m : getClass().getMethods()) {
                if (m.getName().equals(methodName) && m.isAnnotationPresent(JavascriptInterface.class)) {
                    isSupport="1";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSupport;
    }

    //获取手机号码
    @JavascriptInterface
    public String getMobile() {
        String phoneNum = "";
        try {
            //获取手机管理器
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception while reading the line number, such as a missing phone permission, is
            // caught and leaves phoneNum as "".
            phoneNum = tm.getLine1Number();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNum;
    }

    //获取网络类型
    @JavascriptInterface
    public String getNetworkType() {
        // Returns the name of the library's network-type enum constant, not a number.
        return NetworkUtils.getNetworkType().name();
    }

    //关闭WEB页面
    @JavascriptInterface
    public void closeWeb() {
        // The web view is marked closed first, on the calling thread, and finish() is posted
        // afterwards, so the mark is always set before the activity finishes.
        if(webView!=null){
            webView.markUiClose();
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    //获取手机设备号
    @JavascriptInterface
    public String getDeviceId() {
        return HuoPhoneUtil.getDeviceId();
    }

    //用于关闭UI
    @JavascriptInterface
    public void closeUI(){
        // Performs the same two steps as closeWeb; both names are exposed to script.
        if(webView!=null){
            webView.markUiClose();
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    //获取设备MAC地址
    @JavascriptInterface
    public String getMac() {
        return  DeviceUtils.getMacAddress();
    }

    //获取Application的包名
    @JavascriptInterface
    public String getPackname(){
        try {
            // Falls back to "" if reading the package name throws.
            return  activity.getApplication().getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //获取设备名称
    @JavascriptInterface
    public String getDeviceName() {
        return DeviceUtils.getModel();
    }

    //获取系统名称
    @JavascriptInterface
    public String getSysName() {
        // A fixed value, whatever the device.
        return "android";
    }

    //获取系统版本
    @JavascriptInterface
    public String getSysVersion() {
        return DeviceUtils.getSDKVersionName();
    }

    //获取运行环境
    @JavascriptInterface
    public String getEnvironment() {
        return environment;
    }

    //获取设备信息
    @JavascriptInterface
    public void getDeviceInfo(){
    }

    //复制文本
    @JavascriptInterface
    public void copyString(String content) {
        // Expects {"content":"..."}; the text goes onto the system clipboard with the label
        // "text", and any failure is only printed.
        try {
            JSONObject jsonObject = new JSONObject(content);
            String message = jsonObject.optString("content");
            ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);//获取剪贴板管理器
            ClipData cdata = ClipData.newPlainText("text", message); // 创建普通字符型ClipData
            clip.setPrimaryClip(cdata); // 将ClipData内容放到系统剪贴板里。
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转并打开APP
    @JavascriptInterface
    public void openApp(String packageName){
        // Unlike most methods, packageName is a plain package name, not JSON.
        // getLaunchIntentForPackage returns null when the app is missing or has no launcher
        // activity, and then nothing happens.
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent == null) return;   //未安装或没有启动页
        // Adds an integer extra "type" with value 1 to the launch intent; the activity is started
        // straight from the bridge thread.
        launchIntent.putExtra("type", 1);
        activity.startActivity(launchIntent);
    }

    //获取token
    @JavascriptInterface
    public String getToken() {
        // Runs synchronously on the bridge thread and returns "" when no userHandler is set.
        String token="";
        if(userHandler!=null){
            token=  userHandler.getToken();
        }
        return token;
    }

    //跳转用户登陆
    @JavascriptInterface
    public void showLogin(final String retUrl) {
        // The null check happens on the bridge thread before posting; the login itself runs later
        // on the UI thread with the given return URL.
        if (userHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    userHandler.loginRetUrl(retUrl);
                }
            });
        }
    }

    //选择账号登录
    @JavascriptInterface
    public void selectAccountLogin(final String account, final String password) {
        if (userHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    userHandler.selectAccountLogin(account, password);
                }
            });
        }
    }

    @JavascriptInterface
    public void outWeb(final String url){
        // Expects {"url":"..."}. resolveActivity guards startActivity, so a URI that no installed
        // app can open is only logged instead of raising ActivityNotFoundException.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    String site = jsonObject.optString("url");
                    Uri uri = Uri.parse(site);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // 验证是否有接受Intent的Activity
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    } else {
                        Log.e("","not exists");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void callGood(final String good){
        // payHandler is checked inside the Runnable, so a handler set between the call and the
        // post running is still used; the raw string is forwarded without parsing.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (payHandler != null) {
                    payHandler.callGood(good);
                }
            }
        });
    }

    //支付
    @JavascriptInterface
    public void huoGood(final String good){
        // Same pattern as callGood: checked on the UI thread, and the string is passed through
        // unparsed.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (payHandler != null) {
                    payHandler.huoGood(good);
                }
            }
        });
    }

    @JavascriptInterface
    public void sendSMS(final String msg){
        // {"mobile":"123","content":"hi"} becomes the URI smsto:123 with sms_body "hi";
        // ACTION_SENDTO only opens a composer, and the user still sends the message.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String phone = jsonObject.optString("mobile");
                    String content = jsonObject.optString("content");
                    Uri uri = Uri.parse("smsto:" + phone);//联系人地址
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra("sms_body", content);//短信内容
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //切换到下一个账号
    @JavascriptInterface
    public void changeAccount(){
        // changeAccount, logout and resetToken share one pattern: they check on the bridge thread,
        // then call the handler on the UI thread, and do nothing when no handler is set.
        if(userHandler!=null){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    userHandler.changeAccount();
                }
            });
        }
    }

    //注销下线
    @JavascriptInterface
    public void logout(){
        if(userHandler!=null){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    userHandler.logout();
                }
            });
        }
    }

    //重置Token（从新登入）
    @JavascriptInterface
    public void resetToken(){
        if(userHandler!=null){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    userHandler.resetToken();
                }
            });
        }
    }

    //保存图片到相册
    @JavascriptInterface
    public void saveToAlbum(){
        if(webView!=null){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }


    }

    /**
     * appId, clientId, clientKey and agent are synchronous getters that run on the bridge thread
     * and return "" without a userHandler.
     */
    @JavascriptInterface
    public String getAppId(){
        String appId="";
        if(userHandler!=null){
            appId=userHandler.getAppId();
        }
        return appId;
    }

    @JavascriptInterface
    public String getClientId(){
        String clientId="";
        if(userHandler!=null){
            clientId=userHandler.getClientId();
        }
        return clientId;
    }

    @JavascriptInterface
    public String getClientKey(){
        String clientKey="";
        if(userHandler!=null){
            clientKey=userHandler.getClientKey();
        }
        return clientKey;
    }

    @JavascriptInterface
    public String getAgent(){
        String agent="";
        if(userHandler!=null){
            agent=userHandler.getAgent();
        }
        return agent;
    }

    /**
     * Any exception, including one from an unset userHandler, is caught and leaves roleInfo as "".
     */
    @JavascriptInterface
    public String getRoleInfo(){
        String roleInfo="";
        try {
            roleInfo=  userHandler.getRoleInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roleInfo;
    }

    //支付
    @JavascriptInterface
    public void huoPay(final String payData){
        // Unlike callGood and huoGood, payHandler is checked before posting, so a null handler
        // drops the call at once.
        if(payHandler!=null){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    payHandler.huoPay(payData);
                }
            });
        }
    }

    //支付回调
    @JavascriptInterface
    public void payResult(final String payData){
        // Each field is copied only if present; Android's getString turns a non-string value into
        // text, so {"order_id":"A1","status":2} reaches the handler as ("A1","2","",""). Malformed
        // JSON skips the handler call entirely.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (payHandler != null) {
                    try {
                        JSONObject jsonObject=new JSONObject(payData);
                        String order_id="";
                        String status="";
                        String cp_status="";
                        String msg="";
                        if(jsonObject.has("order_id")){
                            order_id=jsonObject.getString("order_id");
                        }
                        if(jsonObject.has("status")){
                            status=jsonObject.getString("status");
                        }
                        if(jsonObject.has("cp_status")){
                            cp_status=jsonObject.getString("cp_status");
                        }
                        if(jsonObject.has("msg")){
                            msg=jsonObject.getString("msg");
                        }
                        payHandler.payResult(order_id,status,cp_status,msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //支付-充值
    @JavascriptInterface
    public void payNotify(final String payData){
        // Checked before posting; the raw payData string is forwarded unparsed.
        if(payHandler!=null){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    payHandler.payNotify(payData);
                }
            });

        }
    }

    //唤起拨打电话
    @JavascriptInterface
    public void openPhone(final String phoneNumber){
        // {"mobile":"123"} opens the dialer with tel:123 filled in; ACTION_DIAL does not place the
        // call, and resolveActivity stops a crash on devices with no dialer.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(phoneNumber);
                    String phone = jsonObject.optString("mobile");
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void setTitle(final String message){
        // Expects {"title":"..."}; if the web view has no title view, the text is dropped.
        if(webView!=null){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String title = jsonObject.optString("title");
                        ITitleView titleView = webView.getTitleView();
                        if (titleView != null) {
                            titleView.setTitle(title);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    @JavascriptInterface
    public void setIdentify(final String identify){
        // The raw identify string is logged before it is forwarded, even when no userHandler is
        // set.
        LogUtils.e("Identify",identify);
        if(userHandler!=null){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    userHandler.authIdentify(identify);
                }
            });
        }
    }


    //设置标题颜色
    @JavascriptInterface
    public void setTitleColor(final String message){
        // The "color" text is passed as is, and ITitleView decides how to read it.
        if(webView!=null){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String titleColor = jsonObject.optString("color");
                        ITitleView titleView = webView.getTitleView();
                        if (titleView != null) {
                            titleView.setTitleColor(titleColor);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    @JavascriptInterface
    public void setToken(String token){
        // Runs directly on the bridge thread, not through mainHandler.
        userHandler.setToken(token);
    }

    //设置标题显示状态
    @JavascriptInterface
    public void setTitleVisibility(final String message){
        if(webView!=null){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        // optInt gives 0 when "type" is missing. Only 1 shows the bar; any other
                        // value uses GONE, which also frees the bar's layout space.
                        int type = jsonObject.optInt("type");
                        ITitleView titleView = webView.getTitleView();
                        if (titleView != null) {
                            titleView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    //toast提示
    @JavascriptInterface
    public void showHint(final String message){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // Toast needs a looper thread, which is why this is posted. {"hint":"..."}
                    // supplies the text.
                    String content = jsonObject.optString("hint");
                    Toast.makeText(activity,content,Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //唤起打开新UI
    @JavascriptInterface
    public void openUrlByNewUI(String url){
    }

    //设置sdk-js屏幕方向
    @JavascriptInterface
    public void setScreenOrientation(final String message){
        if(webView!=null){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        // {"orientation":1} asks for portrait; any other value, including a
                        // missing field, asks for landscape. The call is skipped entirely when
                        // webView is null, even though the Runnable never uses it.
                        int orientation = jsonObject.optInt("orientation");
                        activity.setRequestedOrientation(orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    //设置状态栏显示状态
    @JavascriptInterface
    public void setStatusVisibility(final String message){
        if(webView!=null){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        int type = jsonObject.optInt("type");
                        // type 1 shows the status bar; any other value, including a missing field,
                        // hides it.
                        BarUtils.setStatusBarVisibility(activity, type == 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    //js-sdk版本号
    @JavascriptInterface
    public String getJsSdkVersion(){
        return jsSdkVersion;
    }

    //获取当前设备方向
    @JavascriptInterface
    public String getScreenOrientation(){
        Configuration config = activity.getResources().getConfiguration();
        // Uses the same encoding as setScreenOrientation: "1" for portrait, "0" for landscape or
        // an undefined orientation.
        return config.orientation== Configuration.ORIENTATION_PORTRAIT?"1":"0";
    }

    //获取rsa密钥
    @JavascriptInterface
    public String getRsaKey(){
        String rsaKey="";
        if(userHandler!=null){
            rsaKey= userHandler.getRsaKey();
        }
        return rsaKey;
    }

    @JavascriptInterface
    public void switchFloat(final int open) {
        // Takes a plain int, not JSON; the handler is checked on the UI thread when the post runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (userHandler != null) {
                    userHandler.switchFloat(open);
                }
            }
        });
    }

    @JavascriptInterface
    public int isInstallApplication(String message){
        // -1 covers both a parse failure here and isAppInstalled finding no packages, so script
        // cannot tell the two apart.
        int status = -1;
        try {
            JSONObject jsonObject = new JSONObject(message);
            String packageName = jsonObject.optString("packageName");
            status = isAppInstalled(activity, packageName);
        } catch (Exception e) {
            Log.e("abner", "isInstallApplication:" + e.getMessage());
            e.printStackTrace();
        }

        return status;
    }

    //1：已安装，0：未安装，-1：无法获取已安装程序列表
    public static int isAppInstalled(Context context, String packageName) {
        // Static and not annotated, so script cannot call it directly. It scans the full
        // installed-package list one entry at a time and compares names exactly.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        // An empty or null list counts as "cannot tell" (-1), not "not installed" (0).
        if (pinfo == null || pinfo.size() == 0) {
            return -1;
        }
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equals(packageName))
                return 1;
        }
        return 0;
    }

    public void init() {
    }

    public void release() {
    }

    /**
     * The static accessors let other code read this instance's fields; each one reads the field
     * directly, so a null api throws.
     */
    public static IPayHandler getPayHandler(JSCommonApi api) {
        return api.payHandler;
    }

    public static IWebView getWebView(JSCommonApi api) {
        return api.webView;
    }

    public static Activity getActivity(JSCommonApi api) {
        return api.activity;
    }

    /**
     * Must be called before script uses the payment methods; until then those calls are dropped.
     */
    @NotProguard
    public void setIPayHandler(IPayHandler handler) {
        payHandler = handler;
    }

    /**
     * Must be called before script uses the account methods; until then getters return "" and
     * actions are dropped.
     */
    @NotProguard
    public void setIUserHandler(IUserHandler handler) {
        userHandler = handler;
    }

    public static IUserHandler getUserHandler(JSCommonApi api) {
        return api.userHandler;
    }

}
