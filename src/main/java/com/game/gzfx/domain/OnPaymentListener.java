package com.game.gzfx.domain;

public abstract interface OnPaymentListener {
  public abstract void paymentSuccess(PaymentCallbackInfo paramPaymentCallbackInfo);

  public abstract void paymentError(PaymentErrorMsg paramPaymentErrorMsg);
}
