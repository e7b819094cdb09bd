/*
 * Holds the process-wide network setup: init builds one instance from a Context and a
 * NetworkConfig, turns logging on or off by the debug flag, prepares the UI helpers and creates
 * the repository injector. Other code reads it through getInstance, and onCreate must follow init
 * so the injector receives the Application; the repository accessors simply delegate to that
 * injector.
 */
package cn.alnora.network.app;

import android.app.Application;
import android.content.Context;

import cn.alnora.network.config.NetworkConfig;
import cn.alnora.network.util.NetworkLog;
import cn.alnora.network.util.NetworkUIUtils;
import cn.alnora.repository.RepositoryInjector;
import cn.alnora.repository.di.component.RepositoryComponent;
import cn.alnora.repository.di.module.RepositoryModule;

public class NetworkApplication {

    private static volatile NetworkApplication mInstance;

    private NetworkConfig mConfig;

    private Context mContext;

    private RepositoryInjector mRepositoryInjector;

    private NetworkApplication(Context context, NetworkConfig config) {
        mConfig = config;
        mContext = context;
        NetworkLog.init();
        NetworkLog.setIsEnabled(config.debug);
        NetworkUIUtils.init(mContext);
        if (mRepositoryInjector == null) {
            mRepositoryInjector = new RepositoryInjector(context);
        }
    }

    /**
     * Double-checked locking on the volatile field creates the instance once; any later call
     * returns that first instance, and its arguments are not applied.
     */
    public static NetworkApplication init(Context context, NetworkConfig config) {
        if (mInstance == null) {
            synchronized (NetworkApplication.class) {
                if (mInstance == null) {
                    mInstance = new NetworkApplication(context, config);
                }
            }
        }
        return mInstance;
    }

    public NetworkConfig getConfig() {
        return mConfig;
    }

    public void onCreate(Application application) {
        if (mRepositoryInjector != null) {
            mRepositoryInjector.onCreate(application);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static NetworkApplication getInstance() {
        return mInstance;
    }

    public RepositoryComponent getRepositoryComponent() {
        return mRepositoryInjector.getRepositoryComponent();
    }

    public RepositoryModule getRepositoryModule() {
        return mRepositoryInjector.getRepositoryModule();
    }

}
