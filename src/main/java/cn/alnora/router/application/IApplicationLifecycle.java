package cn.alnora.router.application;

import android.app.Application;

/**
 * A module's application hook. Registered in the manifest as
 * {@code <meta-data android:name="<class>" android:value="IApplicationLifecycle"/>}; ModuleManager
 * creates it (no-arg constructor) and calls onCreate when the router starts.
 */
public interface IApplicationLifecycle {

    void onCreate(Application application);

    void onDestroy();
}
