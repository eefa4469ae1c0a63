/*
 * Starts the app with config code 1, prints the page URL and the INIT answer for a reader, then
 * checks them. The checks cover the Mi SDK's app info, the page path, an empty INIT answer, the
 * channel list and the pay URL taken from the config reply.
 */
package com.aa.mjzc.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.game.sdk.XYSDKService;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host does and prints what the page sees; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsAndAnswersInit() throws Exception {
        App app = new App();
        String url = shadowOf(App.webView(app.activity)).getLastLoadedUrl();
        System.out.println("game page: " + url);
        app.send("INIT", "");
        System.out.println("INIT answer: " + shadowOf(App.webView(app.activity)).getLastEvaluatedJavascript());

        assertEquals("2882303", MiCommplatform.getInstance().appInfo.appId);
        assertEquals("5671760", MiCommplatform.getInstance().appInfo.appKey);
        assertTrue(url, url.endsWith("/mjzc"));
        // Zero fields means the answer data was an empty string or an empty JSON object.
        assertEquals(0, app.answer("INIT").length());
        assertEquals("0", XYSDKService.channels[1].openId);
        assertEquals("http://127.0.0.1:18480/pay/page", XYSDKService.payUrl);
    }
}
