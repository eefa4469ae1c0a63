/*
 * Robolectric tests of paying: after app.login(), app.pay(amount) gives the controller of a
 * ChargeActivity, and payPage waits for its web view and returns the JavaScript bridge, so a test
 * can call the bridge's methods the way the page would. A payment is only counted once the
 * activity is destroyed: app.paid is checked after destroy(), and the failure toasts appear on
 * back presses and on destroy. Refusals come from the app itself (no login, non-integer amount) or
 * from the stub server's refuse and viewType settings.
 */
package com.aa.mjzc.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.game.gzfx.domain.CloseWindowJavaScriptInterface;
import com.game.gzfx.ui.ChargeActivity;
import com.game.sdk.XYSDKService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /** The pay page's bridge, once the order has been answered. */
    private static CloseWindowJavaScriptInterface payPage(ChargeActivity charge) throws Exception {
        // The web view is only added once the order has been answered, so its absence is waited
        // out rather than treated as failure.
        App.waitUntil(() -> App.webView(charge) != null);
        WebView page = App.webView(charge);
        // The stub server builds this URL as its base plus pay/page?order=N&money=M; for example,
        // the first order of 6 gives order=1&money=6.
        assertEquals(XYSDKService.payUrl, shadowOf(page).getLastLoadedUrl());
        // The cast relies on the bridge being registered under the name "xypay", the name the stub
        // page's button calls.
        return (CloseWindowJavaScriptInterface) shadowOf(page).getJavascriptInterface("xypay");
    }

    @Test
    public void pagePayOpensChargeScreenAndPaysThroughBridge() throws Exception {
        App app = new App();
        app.login();
        ActivityController<ChargeActivity> charge = app.pay("6");
        CloseWindowJavaScriptInterface bridge = payPage(charge.get());
        // The amount typed as the string "6" is sent to /pay/order as the integer 6.
        assertEquals(6, App.request("/pay/order").getInt("money"));
        assertTrue(XYSDKService.payUrl.startsWith("http://127.0.0.1:18480/pay/page?order="));

        // The gift code passed to the bridge ends up as the first clip item.
        bridge.goToGift("GIFT-1");
        ClipboardManager clipboard = (ClipboardManager) charge.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Code "01" closes the screen as paid, but app.paid is only filled in after the activity
        // is destroyed.
        bridge.goBackGameTWO("01");
        assertTrue(charge.get().isFinishing());
        charge.destroy();
        assertEquals(6, app.paid.money);
    }

    @Test
    public void payRefusedWithoutLoginBadAmountOrRefusedOrder() throws Exception {
        App app = new App();
        app.sendPay("6");
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app.activity).getNextStartedActivity());

        app.login();
        // 12.5 is refused because the amount must be a whole number; no charge screen starts.
        app.sendPay("12.5");
        assertEquals("请输入金额,金额为数字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app.activity).getNextStartedActivity());

        App.server.refuse = true;
        ChargeActivity charge = app.pay("6").get();
        App.waitUntil(() -> charge.isFinishing());
        // A refused order closes the screen with code -2 and an amount of 0.
        assertEquals("充值失败：code:-2  ErrorMsg:请求错误  预充值的金额：0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidCodeOrBackingOutFailsEvenAfterAPaidOrder() throws Exception {
        App app = new App();
        app.login();
        ActivityController<ChargeActivity> first = app.pay("6");
        payPage(first.get()).goBackGameTWO("01");
        first.destroy();
        // Clearing paid lets the final check show that neither later order was recorded.
        app.paid = null;

        ActivityController<ChargeActivity> second = app.pay("8");
        payPage(second.get());
        // Backing out first toasts "支付返回" with amount 0; destroying the activity then toasts
        // "支付失败" with the ordered amount, 8.
        second.get().onBackPressed();
        assertEquals("充值失败：code:2  ErrorMsg:支付返回  预充值的金额：0", ShadowToast.getTextOfLatestToast());
        second.destroy();
        assertEquals("充值失败：code:2  ErrorMsg:支付失败  预充值的金额：8", ShadowToast.getTextOfLatestToast());

        ActivityController<ChargeActivity> third = app.pay("9");
        // Unlike "01", code "02" counts as unpaid, giving "支付失败" with the amount 9.
        payPage(third.get()).goBackGameTWO("02");
        third.destroy();
        assertEquals("充值失败：code:2  ErrorMsg:支付失败  预充值的金额：9", ShadowToast.getTextOfLatestToast());
        assertNull(app.paid);
    }

    @Test
    public void cardViewHasTitleBarWhoseBackFails() throws Exception {
        App app = new App();
        app.login();
        // The stub sends this value as the order's view type; with 1 the charge screen shows a
        // title bar instead of just the page.
        App.server.viewType = 1;
        ChargeActivity charge = app.pay("6").get();
        App.waitUntil(() -> charge.findViewById(R.id.tv_charge_title) != null);
        charge.findViewById(R.id.tv_back).performClick();
        assertTrue(charge.isFinishing());
        assertEquals("充值失败：code:2  ErrorMsg:支付返回  预充值的金额：0", ShadowToast.getTextOfLatestToast());
    }
}
