/*
 * Handles taps on rows of a LoginActivity list. With no network it shows a connection-error toast
 * and stops. Otherwise it reads the game id from the row's tv_gameid text and shows a maintenance
 * toast when that id is "0".
 */
package com.game.gzfx.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.game.gzfx.util.MResource;
import com.game.gzfx.util.NetworkImpl;

class ServerItemClickListener implements AdapterView.OnItemClickListener {
  final LoginActivity activity;

  ServerItemClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
    if (!NetworkImpl.isNetWorkConneted(activity)) {
      Toast.makeText(activity, "网络链接错误！请检查当前网络状态！", Toast.LENGTH_SHORT).show();
      return;
    }

    TextView gameIdView = (TextView)convertView.findViewById(MResource.getIdByName(activity, "id", "tv_gameid"));
    
    // Defaults to "0", so a row without a tv_gameid view is treated as under maintenance.
    String gameId = "0";
    if (gameIdView != null) {	
    	gameId = gameIdView.getText().toString();
    }
    
    // Any other id leads to no action here.
    if ("0".equals(gameId)) {
      Toast.makeText(activity, "抱歉！该游戏正在维护", Toast.LENGTH_SHORT).show();
    }
  }
}
