// Stand-in for the Mi game SDK (an outside sign-in and billing SDK): only the members this app calls.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> list, int resultCode);

    void onMiSplashEnd();
}
