/*
 * Handles the back and title views of ChargeActivity by popping one view off its stack. When that
 * view was the last one, and CardPaymentView has not marked the payment handled, it reports a
 * payment error with code 2 and money 0 to the static listener.
 */
package com.game.gzfx.ui;

import android.view.View;

import com.game.gzfx.domain.PaymentErrorMsg;
import com.game.gzfx.util.MResource;
import com.game.gzfx.view.CardPaymentView;

class BackClickListener implements View.OnClickListener {
  final ChargeActivity activity;

  BackClickListener(ChargeActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    if ((view.getId() == MResource.getIdByName(this.activity, "id", "tv_back")) || 
      (view.getId() == MResource.getIdByName(this.activity, "id", "tv_charge_title"))) {
      // isTop is checked before popping because popping the last view finishes the activity, which
      // is the only case that reports a cancel.
      if (!activity.isTop().booleanValue()) {
        activity.popViewFromStack();
      } else {
        activity.popViewFromStack();
        if (!CardPaymentView.paymentHandled) {
          PaymentErrorMsg errorMsg = new PaymentErrorMsg();
          errorMsg.code = 2;
          errorMsg.msg = "支付返回";
          errorMsg.money=0;
          ChargeActivity.paymentListener.paymentError(errorMsg);
        }
      }
    }
  }
}
