/*
 * Hooks the update module into the router's application lifecycle; both callbacks are empty.
 */
package cn.alnora.appupdate.app;

import android.app.Application;

import cn.alnora.router.application.IApplicationLifecycle;

public class AppUpdateApplication implements IApplicationLifecycle {
    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onDestroy() {

    }
}
