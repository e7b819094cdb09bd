package cn.alnora.lifecycle.delegate;

import android.app.Application;
import android.content.Context;

/**
 * Takes part in the Application's lifecycle. A higher priority() runs earlier.
 */
public interface AppLifecycles {

    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);

    int priority();
}
