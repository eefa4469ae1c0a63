/*
 * Builds the charge screen's content by inflating xy_charge_card and filling the rest of it with a
 * ChannelPaymentView's web page. That view receives ChargeActivity.paymentListener as it stands
 * when the constructor runs, so a later change to the field does not reach it.
 */
package com.game.gzfx.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.game.gzfx.domain.PaymentParams;
import com.game.gzfx.ui.ChargeActivity;
import com.game.gzfx.util.MResource;

/**
 * The pay page under a title bar with a back link.
 */
public class CardPaymentView {
  public static boolean paymentHandled;
  private final ChargeActivity activity;
  private final LinearLayout view;

  public CardPaymentView(ChargeActivity activity, PaymentParams params) {
    this.activity = activity;
    // The root of xy_charge_card must be a LinearLayout or this cast throws.
    view = (LinearLayout) activity.getLayoutInflater().inflate(MResource.getIdByName(activity, "layout", "xy_charge_card"), null);
    view.addView(new ChannelPaymentView(activity, ChargeActivity.paymentListener).getView(),
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public View getView() {
    return view;
  }

  /**
   * Both the back link and the title answer to the same listener.
   */
  public void setOnBackClickListener(View.OnClickListener listener) {
    view.findViewById(MResource.getIdByName(activity, "id", "tv_back")).setOnClickListener(listener);
    view.findViewById(MResource.getIdByName(activity, "id", "tv_charge_title")).setOnClickListener(listener);
  }
}
