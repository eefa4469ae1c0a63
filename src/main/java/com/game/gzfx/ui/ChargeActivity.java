/*
 * Hosts the charge flow. onCreate reads the order extras, registers the activity with
 * ActivityManager2 and starts ChargeInitTask, which later pushes a card or channel payment view
 * onto the view stack. Results go out through the static paymentListener, which must be set before
 * the activity starts because it is used without a null check. The static paymentSucceeded flag
 * can be set by web callbacks and is read in onDestroy to choose between the success and failure
 * report.
 */
package com.game.gzfx.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.game.gzfx.domain.OnPaymentListener;
import com.game.gzfx.domain.PaymentCallbackInfo;
import com.game.gzfx.domain.PaymentErrorMsg;
import com.game.gzfx.domain.PaymentParams;
import com.game.gzfx.util.ActivityManager2;
import com.game.gzfx.util.Logger;
import com.game.gzfx.view.CardPaymentView;
import com.game.gzfx.view.ChannelPaymentView;

import java.util.ArrayList;
import java.util.List;

public class ChargeActivity extends BaseActivity {
  private String roleId;
  private String serverId;
  private String attach;
  private String productName;
  private String productDesc;
  private String callbackUrl;
  private Bundle extraBundle;
  Context appContext;
  /**
   * Static, so a new charge replaces the values of the previous one.
   */
  public static PaymentParams paymentParams;
  public static OnPaymentListener paymentListener;
  private List<String> tags = new ArrayList<String>();
  CardPaymentView payView;
  ChannelPaymentView channelView;
  /**
   * Reset in onCreate so a result left from an earlier charge is not reported again.
   */
  public static boolean paymentSucceeded=false;
  /**
   * Amount from the "money" extra (0 when absent); it is sent with the order request and included
   * in the onDestroy report.
   */
  int money;
  /**
   * Set by ChargeInitTask from server data: 1 shows CardPaymentView and any other value the
   * channel view; 2 stays when the server gives none.
   */
  int viewType = 2;
  

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    paymentSucceeded = false;
    Intent intent = getIntent();

    this.appContext = getApplicationContext();
    this.roleId = intent.getStringExtra("roleid");
    this.serverId = intent.getStringExtra("serverid");
    this.money = intent.getIntExtra("money", 0);
    this.productName = intent.getStringExtra("productname");
    this.productDesc = intent.getStringExtra("productdesc");
    this.callbackUrl = intent.getStringExtra("fcallbackurl");
    this.attach = intent.getStringExtra("attach");
    this.extraBundle = intent.getBundleExtra("mBundleMessage");
    ActivityManager2.getInstance().addActivity("ChargeActivity", this);
    
	// Resizing the window for the soft keyboard keeps input fields visible above it.
	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // The order request runs off the main thread, and the activity shows no content view until it
    // returns.
    new ChargeInitTask(this).execute();
  }

  public void onBackPressed() {
    if (!isTop().booleanValue()) {
      popViewFromStack();
    } else {
      // On the last view this pop finishes the activity, and the cancel goes out only if
      // CardPaymentView has not handled the payment.
      popViewFromStack();
      if (!CardPaymentView.paymentHandled) {
    	  
    	  Logger.log("test checkRst111111111113==");
        PaymentErrorMsg errorMsg = new PaymentErrorMsg();
        errorMsg.code = 2;
        errorMsg.msg = "支付返回";
        errorMsg.money=0;
        //支付失败就调用这个方法吧
        paymentListener.paymentError(errorMsg);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return super.onKeyUp(keyCode, event);
  }
  
  /**
   * Sends a success report with this.money when paymentSucceeded is set, or else a failure report
   * with code 2 and the same amount, however the activity was finished.
   */
  protected void onDestroy() {
	  super.onDestroy();
	  if(paymentSucceeded){
		  PaymentCallbackInfo paymentCallbackInfo = new PaymentCallbackInfo();

	      paymentCallbackInfo.money = this.money;
	      paymentCallbackInfo.msg = "支付成功";

	      paymentListener.paymentSuccess(paymentCallbackInfo);
	  }else{

    	  Logger.log("test cccccccccccccccccccccccccc==");
	        PaymentErrorMsg errorMsg = new PaymentErrorMsg();
	        errorMsg.code = 2;
	        errorMsg.msg = "支付失败";
	        errorMsg.money=this.money;
	        paymentListener.paymentError(errorMsg);
	  }
  }

  /**
   * Created with this activity and handed by ChargeInitTask to CardPaymentView for its back and
   * title views.
   */
  View.OnClickListener backClickListener = new BackClickListener(this);
}
