/*
 * Stands in for the real application, so the base screens can reach a GlobalModule through
 * IGlobal. In onCreate it initialises UIUtils and then builds the module from a GlobalConfigModule
 * that carries a custom loading-page strategy. Both getters hand out that same module instance.
 */
package cn.alnora.basicres.ui;

import android.app.Application;
import android.view.View;

import cn.alnora.basicres.app.IGlobal;
import cn.alnora.basicres.di.component.GlobalComponent;
import cn.alnora.basicres.di.module.GlobalConfigModule;
import cn.alnora.basicres.di.module.GlobalModule;
import cn.alnora.basicres.http.loadingpager.BaseLoadingPagerStrategy;
import cn.alnora.basicres.http.loadingpager.EmptyViewConfig;
import cn.alnora.basicres.http.loadingpager.ErrorViewConfig;
import cn.alnora.basicres.http.loadingpager.LoadingViewConfig;
import cn.alnora.basicres.utils.UIUtils;

/**
 * An application as a module sets it up for the base screens: the global component with a
 * loading-page strategy (empty tip "Nothing here", default error view).
 */
public class BasicresTestApp extends Application implements IGlobal {
    /**
     * Package-visible, so the screen tests can compare the shown empty tip against it.
     */
    static final String EMPTY_TIP = "Nothing here";
    private GlobalModule mGlobalModule;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the module is built, so UI helpers already have the application when the
        // config is made.
        UIUtils.init(this);
        mGlobalModule = new GlobalModule(this, GlobalConfigModule.builder().loadingPagerStrategy(new BaseLoadingPagerStrategy() {
            @Override
            public ErrorViewConfig getErrorViewConfig() {
                // ErrorViewConfig is written here as a lambda that returns null, leaving the error
                // view to the default.
                return () -> null;
            }

            @Override
            public EmptyViewConfig getEmptyConfig() {
                return new EmptyViewConfig() {
                    @Override
                    public View getEmptyView() {
                        return null;
                    }

                    @Override
                    public int getEmptyImageResource() {
                        // A negative resource ID is given in place of an empty-state image.
                        return -1;
                    }

                    @Override
                    public String getEmptyTip() {
                        return EMPTY_TIP;
                    }
                };
            }

            @Override
            public LoadingViewConfig getLoadingViewConfig() {
                // No method is overridden, so every loading-view setting takes the interface's
                // defaults.
                return new LoadingViewConfig() {
                };
            }
        }).build());
    }

    @Override
    public GlobalComponent getGlobalComponent() {
        return mGlobalModule;
    }

    @Override
    public GlobalModule getGlobalModule() {
        return mGlobalModule;
    }
}
