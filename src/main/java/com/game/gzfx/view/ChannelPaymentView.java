package com.game.gzfx.view;

import android.view.View;
import android.webkit.WebView;

import com.game.gzfx.domain.CloseWindowJavaScriptInterface;
import com.game.gzfx.domain.OnPaymentListener;
import com.game.gzfx.ui.ChargeActivity;
import com.game.sdk.XYSDKService;

/**
 * The pay page of the order (XYSDKService.payUrl). The page ends the charge screen through the
 * bridge object "xypay".
 */
public class ChannelPaymentView {
  private final WebView webView;

  public ChannelPaymentView(ChargeActivity activity, OnPaymentListener listener) {
    CloseWindowJavaScriptInterface bridge = new CloseWindowJavaScriptInterface();
    bridge.ctx = activity;
    bridge.money = activity.getIntent().getIntExtra("money", 0);
    webView = new WebView(activity);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.addJavascriptInterface(bridge, "xypay");
    webView.loadUrl(XYSDKService.payUrl);
  }

  public View getView() {
    return webView;
  }
}
