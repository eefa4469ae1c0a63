/*
 * Drives the host activity end to end with the SDK and the local server, each test from a fresh
 * App. It covers role data arriving at the Mi SDK and the XY server, the back key's exit dialog
 * and the start's permission prompt. It also covers the uploads and shutdown after login, and
 * config images surviving a failed config reply. Server uploads run on background threads, so
 * checks on them go through App.waitUntil, while the Mi SDK and dialog checks run straight after
 * the main-thread call.
 */
package com.aa.mjzc.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import com.game.gzfx.domain.ImageInfo;
import com.game.sdk.XYSDKManager;
import com.game.sdk.XYSDKService;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.RoleData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Idling after the click lets dialog handlers posted to the main looper run before the next
     * check.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roleDataReachesMiSdkAndXyServer() throws Exception {
        App app = new App();
        for (String type : new String[] {"ENTERGAME", "CREATEROLE", "ROLEUPGRADE"}) {
            // Clearing the server each round makes request("/role") find only this round's upload.
            App.server.reset();
            app.send(type, "{\"server_name\":\"s1\",\"role_name\":\"Ann\",\"role_level\":\"3\",\"role_id\":\"r1\","
                    + "\"server_id\":\"1\",\"zone_id\":\"2\",\"zone_name\":\"z2\"}");
            RoleData role = MiCommplatform.getInstance().roleData;
            // Order is level, role id, role name, server id, server name, zone id, zone name, so
            // the JSON above gives "3 r1 Ann 1 s1 2 z2". It is read without waiting, so the Mi SDK
            // is updated on the calling thread.
            assertEquals("3 r1 Ann 1 s1 2 z2", role.level + " " + role.roleId + " " + role.roleName + " "
                    + role.serverId + " " + role.serverName + " " + role.zoneId + " " + role.zoneName);
            App.waitUntil(() -> App.request("/role") != null);
            JSONObject data = App.request("/role").getJSONObject("data");
            // The XY upload names its fields role and ZoneName, not the page's keys.
            assertEquals("Ann", data.getString("role"));
            assertEquals("z2", data.getString("ZoneName"));
        }

        // A game may first have handed the manager its application context.
        Field acontext = XYSDKManager.class.getDeclaredField("acontext");
        acontext.setAccessible(true);
        acontext.set(null, RuntimeEnvironment.getApplication());
        App.server.reset();
        // With the application context in place, the upload must still go out and carry the role
        // name.
        app.send("ENTERGAME", "{\"role_name\":\"Bob\"}");
        App.waitUntil(() -> App.request("/role") != null);
        assertEquals("Bob", App.request("/role").getJSONObject("data").getString("role"));
    }

    @Test
    public void backKeyShowsMiExitDialog() throws Exception {
        App app = new App();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(app.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog; the process stays alive.
        press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // A repeat count of 1 marks a held key; it must not open a second dialog, so the latest
        // dialog is still the first.
        app.activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(back, 0, 1));
        assertSame(exit, ShadowAlertDialog.getLatestAlertDialog());

        app.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // A fresh press followed by the positive button must kill the process.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void startAsksForPhoneState() throws Exception {
        App app = new App();
        // The dialog shown at start comes first; accepting it leads to the request for
        // READ_PHONE_STATE.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(app.activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void closingAfterLoginUploadsLogoutAndStopsService() throws Exception {
        App app = new App();
        app.login();
        // Destroying the host after login must upload the logout, clear loggedIn, stop
        // XYSDKService and clear the Mi SDK's activity.
        app.controller.destroy();
        App.waitUntil(() -> !XYSDKService.loggedIn);
        assertEquals("u_alice", App.request("/user/logout").getString("a"));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        assertNull(MiCommplatform.getInstance().activity);
    }

    @Test
    public void configImagesLoadAndAFailedReplyKeepsConfig() throws Exception {
        new App();
        // The images arrive on background threads, so the test waits until both logo and banner
        // are set.
        App.waitUntil(() -> XYSDKService.config.logo != null && XYSDKService.config.banner != null);
        assertEquals("http://127.0.0.1:18480/img/logo.png", XYSDKService.config.logoUrl);

        ImageInfo kept = XYSDKService.config;
        // App does not reset XYSDKService.config, so a start whose config reply has code 5 must
        // show the failure toast and leave the same object in place.
        new App(5);
        assertEquals("配置读取失败", ShadowToast.getTextOfLatestToast());
        assertSame(kept, XYSDKService.config);
    }
}
