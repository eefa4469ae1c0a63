/*
 * Payment success payload holding the amount and a message, assigned field by field.
 */
package com.game.gzfx.domain;

public class PaymentCallbackInfo {
	public int money;
	public String msg;
}
