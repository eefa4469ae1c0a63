/*
 * Runnable that XYSDKService hands to TaskRunner; it calls ApiClient.fetchKefu with the service as
 * context and logs the call.
 */
package com.game.sdk;

import com.game.gzfx.util.ApiClient;
import com.game.gzfx.util.Logger;

class ReportTask  implements Runnable
{
    final XYSDKService service;

    ReportTask(XYSDKService service)
    {
        this.service = service;
    }
    @Override
    public void run()
    {
        ApiClient.getInstance(this.service).fetchKefu();
        Logger.log("getTelandQQ");
    }
}
