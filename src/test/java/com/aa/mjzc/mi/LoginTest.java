/*
 * Robolectric tests of the login screen: each test builds an App, opens LoginActivity, then types
 * credentials or taps views and checks toasts, whether the screen is finishing, XYSDKService's
 * static login fields and the requests App.request finds by path. The first test empties the queue
 * of started services before logging in, so that the next started service is one started after
 * login, and then runs that service by hand to check its /kefu request. Failure cases check that
 * nothing was sent, reported or stored.
 */
package com.aa.mjzc.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.game.gzfx.ui.LoginActivity;
import com.game.sdk.XYSDKService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void pageLoginReportsSessionAndServiceReports() throws Exception {
        App app = new App();
        LoginActivity login = app.openLogin();
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // Each call removes one recorded service intent, so the empty loop drains the queue until
        // it returns null; without it the later getNextStartedService could return a service
        // started before the login.
        while (application.getNextStartedService() != null) {
            // the services started before the login
        }
        App.typeAndLogin(login, "alice", "pw");
        // Login completes off the calling thread, so the test waits for the screen to finish
        // before reading any results.
        App.waitUntil(() -> login.isFinishing());

        JSONObject data = app.answer("LOGIN");
        assertEquals("alice", data.getString("user_name"));
        assertFalse(data.getString("token").isEmpty());
        assertTrue(data.getLong("login_time") > 0);
        // The password appears only in the body sent to /user/login, so it is checked there rather
        // than in the answered LOGIN data.
        assertEquals("pw", App.request("/user/login").getString("password"));
        assertTrue(XYSDKService.loggedIn);
        // The stub server answers a login with "u_" plus the user name, so logging in as "alice"
        // gives the app id "u_alice".
        assertEquals("u_alice", XYSDKService.session.appId);

        Intent service = application.getNextStartedService();
        assertNotNull(service);
        // Robolectric only records a started service's intent, so the test creates the service and
        // delivers the start command itself.
        Robolectric.buildService(XYSDKService.class, service).create().startCommand(0, 1);
        App.waitUntil(() -> App.request("/kefu") != null);
        // The /kefu request carries the app id stored at login.
        assertEquals("u_alice", App.request("/kefu").getString("user"));
    }

    @Test
    public void emptyFieldOrRefusalShowsMessageAndReportsNothing() throws Exception {
        App app = new App();
        LoginActivity login = app.openLogin();
        // An empty user name or password is rejected on the device with a toast, so no /user/login
        // request is sent at all.
        App.typeAndLogin(login, "", "pw");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        App.typeAndLogin(login, "bob", "");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        assertNull(App.request("/user/login"));

        // With refuse set, the stub answers code 0 with the message the app then shows as "code:0
        // msg:…".
        App.server.refuse = true;
        App.typeAndLogin(login, "bob", "pw");
        App.waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("code:"));
        assertEquals("code:0 msg:用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(XYSDKService.loggedIn);
        // No script was run in the web view, so a failed login reports nothing to the page.
        assertNull(shadowOf(App.webView(app.activity)).getLastEvaluatedJavascript());
    }

    @Test
    public void linksCloseScreenAndChannelZeroIsUnderMaintenance() throws Exception {
        App app = new App();
        LoginActivity login = app.openLogin();
        ListView channels = login.findViewById(R.id.lv_channel);
        // The stub lists channels with game ids 1001 then 0, so row 1 is the channel with id 0.
        View row = channels.getAdapter().getView(1, null, channels);
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_gameid)).getText().toString());
        channels.performItemClick(row, 1, 1);
        assertEquals("抱歉！该游戏正在维护", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.tv_back).performClick();
        assertTrue(login.isFinishing());
        // A new LoginActivity is opened because the first one is already finishing.
        LoginActivity again = app.openLogin();
        again.findViewById(R.id.tv_cut).performClick();
        assertTrue(again.isFinishing());
    }
}
