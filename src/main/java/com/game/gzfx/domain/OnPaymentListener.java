/*
 * Callback pair through which ChargeActivity's static listener receives payment success or
 * failure.
 */
package com.game.gzfx.domain;

public interface OnPaymentListener {
  void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

  void paymentError(PaymentErrorMsg paymentErrorMsg);
}
