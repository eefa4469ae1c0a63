/*
 * Bridges JavaScript in a WebView page to the charge screen, so ctx and money must be set before
 * the page calls in. goToGame reports success straight to the static
 * ChargeActivity.paymentListener and closes ctx. goBackGameTWO only records the outcome in
 * ChargeActivity.paymentSucceeded before closing ctx, leaving the report to whatever reads that
 * flag. goToGift copies a code to the clipboard and confirms with a toast.
 */
package com.game.gzfx.domain;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.game.gzfx.ui.ChargeActivity;
import com.game.gzfx.util.Logger;


public class CloseWindowJavaScriptInterface
{
   private static final String TAG = "CloseWindowJavaScriptInterface";
   public Activity ctx;
   public int money;
   
   @JavascriptInterface
   public void goToGame(){
	   Logger.log("______________goToGame");
	   PaymentCallbackInfo paymentCallbackInfo = new PaymentCallbackInfo();

	   paymentCallbackInfo.money = money;
	   paymentCallbackInfo.msg = "支付成功";

	   ChargeActivity.paymentListener.paymentSuccess(paymentCallbackInfo);
	   
      ctx.finish();
   }
   
   @JavascriptInterface
   public void goBackGameTWO(String code){
	   Logger.log("______________goToGame"+code);
	   // Only the exact string "01" counts as success; any other value marks failure, and a null
	   // code throws before finish runs.
	   if(code.equals("01")){
		   ChargeActivity.paymentSucceeded=true;
	   }else{
		   ChargeActivity.paymentSucceeded=false;
	   }
	   ctx.finish();
   }
   
   
   @JavascriptInterface
   public void goToGift(String code){
	   Logger.log("______________code");
	   ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
	   ClipData data=ClipData.newPlainText("simple text", code);
	   cmb.setPrimaryClip(data);
	   Toast.makeText(ctx, "复制成功，请尽快使用",Toast.LENGTH_LONG).show();
   }
   
}
