package com.tools.Game;

import android.app.Activity;
import android.content.Context;

/**
 * Shared state of the channel bridge: the hosting activity and the listener of the page.
 */
public class GameSDKBase {
    public static Context mContext;
    public static GameListener mGameListener;

    public static Activity getActivity() {
        return (Activity) mContext;
    }
}
