package com.tools.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the game page. The page calls jsToApp on the bridge object "app"; answers go back through
 * the page's JS function appToJs(type, isSuccess, data).
 */
public abstract class WebViewActivity extends Activity {
    public enum CALLTYPE { INIT, LOGIN, EXIT, PAY, CREATEROLE, ROLEUPGRADE }

    public enum RECEIVETYPE { INIT, LOGIN, LOGOUT, PAY, EXIT, ENTERGAME, CREATEROLE, ROLEUPGRADE, INDULGE }

    protected String url;
    protected WebView webView;

    protected abstract void initDate();

    protected abstract void jsToApp(RECEIVETYPE type, JSONObject data);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "app");
        setContentView(webView);
        initDate();
        webView.loadUrl(url);
    }

    protected void appToJs(CALLTYPE type, boolean isSuccess, String data) {
        webView.evaluateJavascript("appToJs('" + type + "'," + isSuccess + "," + JSONObject.quote(data) + ")", null);
    }

    public class JsBridge {
        /**
         * Called by the page on a WebView thread; the request is handled on the main thread.
         */
        @JavascriptInterface
        public void jsToApp(final String type, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject json;
                    try {
                        json = new JSONObject(data);
                    } catch (JSONException e) {
                        json = new JSONObject();
                    }
                    WebViewActivity.this.jsToApp(RECEIVETYPE.valueOf(type), json);
                }
            });
        }
    }
}
