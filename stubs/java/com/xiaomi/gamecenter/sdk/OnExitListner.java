// Stand-in for the Mi game SDK (an outside sign-in and billing SDK): only the members this app calls.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
