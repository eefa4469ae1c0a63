/*
 * Handles LoginActivity's tv_cut and tv_back views; both pop one view from its stack, and the IDs
 * are resolved by name through MResource on each click.
 */
package com.game.gzfx.ui;

import android.view.View;

import com.game.gzfx.util.MResource;

class LoginPageClickListener implements View.OnClickListener {
  final LoginActivity activity;

  LoginPageClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    if (view.getId() == MResource.getIdByName(this.activity, "id", "tv_cut")) {
      this.activity.popViewFromStack();
    }
    else if (view.getId() == MResource.getIdByName(this.activity, "id", "tv_back"))
      this.activity.popViewFromStack();
  }
}
