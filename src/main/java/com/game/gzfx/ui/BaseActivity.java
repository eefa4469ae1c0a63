/*
 * Keeps a stack of full-screen views for one activity: pushing shows the new view as content,
 * popping restores the one below, and popping the only view finishes the activity.
 */
package com.game.gzfx.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.Stack;

public class BaseActivity extends FragmentActivity {
  protected Stack<View> mStackView = new Stack<View>();

  protected void pushView2Stack(View view) {
    if (mStackView.size() > 0) {
      // Focus moves from the old top view to the new one, so input goes to the screen that is
      // showing.
      mStackView.peek().clearFocus();
    }

    mStackView.push(view);

    setContentView(view);
    view.requestFocus();
  }

  protected void popViewFromStack() {
    if (mStackView.size() > 1) {
      mStackView.pop().clearFocus();
      View topView = mStackView.peek();
      setContentView(topView);
      topView.requestFocus();
    } else {
      finish();
    }
  }

  /**
   * True when one view or none remains, meaning the next pop will finish the activity.
   */
  public Boolean isTop() {
    if (mStackView.size() > 1) {
      return false;
    }
    return true;
  }
}
