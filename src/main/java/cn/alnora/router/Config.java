/*
 * Immutable router settings built with a fluent Builder. Component.init stores the Config, and
 * each Navigator reads it to build the route URI, to drop repeated routes and to log about
 * non-Activity contexts. The Builder's values are copied into final fields, so later Builder calls
 * do not change a Config that was already built.
 */
package cn.alnora.router;

import android.app.Application;

/**
 * Router settings, built by {@code Config.with(application)...build()} and handed to
 * {@link Component#init(boolean, Config)}.
 */
public class Config {

    /**
     * Component.init starts the manifest modules with it; build() guarantees it is non-null.
     */
    private final Application mApplication;
    private final String mDefaultScheme;
    private final boolean mUseRouteRepeatCheckInterceptor;
    private final long mRouteRepeatCheckDuration;
    private final boolean mTipWhenUseApplication;

    private Config(Builder builder) {
        mApplication = builder.mApplication;
        mDefaultScheme = builder.mDefaultScheme;
        mUseRouteRepeatCheckInterceptor = builder.mUseRouteRepeatCheckInterceptor;
        mRouteRepeatCheckDuration = builder.mRouteRepeatCheckDuration;
        mTipWhenUseApplication = builder.mTipWhenUseApplication;
    }

    public static Builder with(Application application) {
        return new Builder(application);
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * Routes are {@code <scheme>://<host>/<path>}.
     */
    public String getDefaultScheme() {
        return mDefaultScheme;
    }

    /**
     * When true, a second navigation from the same context to the same route within
     * getRouteRepeatCheckDuration() milliseconds is dropped.
     */
    public boolean isUseRouteRepeatCheckInterceptor() {
        return mUseRouteRepeatCheckInterceptor;
    }

    /**
     * Milliseconds, compared with differences of SystemClock.uptimeMillis; read only while the
     * repeat check is on.
     */
    public long getRouteRepeatCheckDuration() {
        return mRouteRepeatCheckDuration;
    }

    /**
     * When true, navigating with a context that is no Activity logs a warning.
     */
    public boolean isTipWhenUseApplication() {
        return mTipWhenUseApplication;
    }

    public static class Builder {
        private final Application mApplication;
        /**
         * Navigator falls back to this same literal when no Config exists, so the URI in the "not
         * initialised" error has the default form.
         */
        private String mDefaultScheme = "router";
        private boolean mUseRouteRepeatCheckInterceptor;
        /**
         * With the default, a second navigation from the same context to the same route 999 ms
         * after the first is dropped, and one 1000 ms later is not.
         */
        private long mRouteRepeatCheckDuration = 1000;
        private boolean mTipWhenUseApplication;

        private Builder(Application application) {
            mApplication = application;
        }

        public Builder defaultScheme(String defaultScheme) {
            mDefaultScheme = defaultScheme;
            return this;
        }

        public Builder useRouteRepeatCheckInterceptor(boolean use) {
            mUseRouteRepeatCheckInterceptor = use;
            return this;
        }

        public Builder routeRepeatCheckDuration(long duration) {
            mRouteRepeatCheckDuration = duration;
            return this;
        }

        public Builder tipWhenUseApplication(boolean tip) {
            mTipWhenUseApplication = tip;
            return this;
        }

        public Config build() {
            // The Application is the only required value; every other setting has a default.
            if (mApplication == null) {
                throw new NullPointerException("application == null");
            }
            return new Config(this);
        }
    }
}
