/*
 * Runs the SDK inside Robolectric as a host app would. Each App clears the SDK's static state and
 * XYSDKManager's singleton, starts MainActivity and waits for the local XYServer's config reply.
 * send calls the page bridge "app" as the page's script would, answer reads the last appToJs call,
 * and request finds a body the server received. login and pay build on these, replaying the
 * intents MainActivity started to open LoginActivity and ChargeActivity. waitUntil is needed
 * because the SDK's network work runs on other threads while the main looper advances only when
 * idled.
 */
package com.aa.mjzc.mi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.game.gzfx.domain.OnPaymentListener;
import com.game.gzfx.domain.PaymentCallbackInfo;
import com.game.gzfx.domain.PaymentErrorMsg;
import com.game.gzfx.ui.ChargeActivity;
import com.game.gzfx.ui.LoginActivity;
import com.game.sdk.XYSDKManager;
import com.game.sdk.XYSDKService;
import com.game.stub.XYServer;
import com.tools.web.WebViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Test helper: launches the app as its host does, beside the XY server stand-in, and acts as its page.
 */
class App {
    static XYServer server;
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    /**
     * Set by the wrapping listener that pay installs, on each payment success.
     */
    PaymentCallbackInfo paid;

    App() throws Exception {
        this(1);
    }

    /** Each App is a new process: the SDK's statics start empty and the config is loaded again. */
    App(final int configCode) throws Exception {
        server = XYServer.start();
        server.reset();
        // Only code 1 makes the start fill XYSDKService.channels; for any other code the
        // constructor waits for a toast instead.
        server.configCode = configCode;
        // Nulling the manager's private static instance makes the next start build a new one, as
        // in a fresh process.
        Field instance = XYSDKManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        XYSDKService.channels = null;
        XYSDKService.session = null;
        XYSDKService.loggedIn = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitUntil(() -> configCode == 1 ? XYSDKService.channels != null : ShadowToast.getTextOfLatestToast() != null);
    }

    /** Runs the main looper until done holds, while the server and background threads work. */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        // At most 500 rounds of 20 ms, about ten seconds, before failing with "timed out". Each
        // round idles the main looper so runOnUiThread and Handler posts run.
        for (int i = 0; !done.call(); i++) {
            assertTrue("timed out", i < 500);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static WebView webView(Activity activity) {
        // WebViewActivity makes its WebView the content view, so it is the first child of the
        // content frame.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static JSONObject request(String path) throws Exception {
        for (String request : server.received) {
            // Entries are the path, a space, then the JSON body; the first match wins, and null
            // means none arrived yet.
            if (request.startsWith(path + " ")) {
                return new JSONObject(request.substring(path.length() + 1));
            }
        }
        return null;
    }

    void send(String type, String data) {
        ((WebViewActivity.JsBridge) shadowOf(webView(activity)).getJavascriptInterface("app")).jsToApp(type, data);
    }

    /** The data of the page's last answer, which must be a success of that type. */
    JSONObject answer(String type) throws Exception {
        // For appToJs('INIT',true,"") the text after the prefix, less the closing parenthesis, is
        // "". Wrapped as [""] and unquoted, it is empty, so an empty JSONObject is returned.
        String js = shadowOf(webView(activity)).getLastEvaluatedJavascript();
        String prefix = "appToJs('" + type + "',true,";
        assertTrue(js, js != null && js.startsWith(prefix));
        String data = new JSONArray("[" + js.substring(prefix.length(), js.length() - 1) + "]").getString(0);
        return data.isEmpty() ? new JSONObject() : new JSONObject(data);
    }

    LoginActivity openLogin() {
        send("LOGIN", "{}");
        // The page's LOGIN makes MainActivity start LoginActivity; the started intent is replayed
        // here in a new controller.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    static void typeAndLogin(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * loggedIn turns true in LoginActivity.onLoginResult only after a code-1 reply.
     */
    void login() throws Exception {
        typeAndLogin(openLogin(), "alice", "pw");
        waitUntil(() -> XYSDKService.loggedIn);
    }

    void sendPay(String money) {
        // money travels as a string inside the JSON, the form the page sends.
        send("PAY", "{\"role_id\":\"r1\",\"server_id\":\"s1\",\"product_name\":\"钻石\",\"money\":\"" + money + "\"}");
    }

    /** Pays from the page and opens the charge screen; successes are kept in paid, then passed on. */
    ActivityController<ChargeActivity> pay(String money) {
        sendPay(money);
        // Read after sendPay because handling PAY sets the field. The wrapper must be in place
        // before setup, since CardPaymentView passes the field on when the screen is built.
        final OnPaymentListener sdkListener = ChargeActivity.paymentListener;
        ChargeActivity.paymentListener = new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo info) {
                paid = info;
                sdkListener.paymentSuccess(info);
            }

            @Override
            public void paymentError(PaymentErrorMsg msg) {
                sdkListener.paymentError(msg);
            }
        };
        return Robolectric.buildActivity(ChargeActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
    }
}
