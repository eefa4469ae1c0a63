/*
 * Payment failure payload; the empty constructor leaves code and money 0 and msg null for callers
 * to assign afterwards.
 */
package com.game.gzfx.domain;

public class PaymentErrorMsg {
	public int code;
	public String msg;
	public int money;
	
	public PaymentErrorMsg(int code, String msg,int money) {
		this.code = code;
		this.msg = msg;
		this.money=money;
	}
	
	public PaymentErrorMsg(){}
}
