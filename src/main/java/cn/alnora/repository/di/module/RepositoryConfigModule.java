/*
 * Collects the repository settings through a one-way Builder: base URL, interceptors, OkHttp and
 * Retrofit hooks, and cache factory. It hands them to ClientModule and RepositoryModule through
 * package-private getters. The module keeps the Builder's own list objects, so lists added to
 * through that Builder after build() also change in the built module.
 */
package cn.alnora.repository.di.module;

import android.content.Context;
import android.text.TextUtils;

import cn.alnora.repository.cache.Cache;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * 仓库配置类, collected from every ConfigRepository
 */
public class RepositoryConfigModule {

    /**
     * Name of the string resource that gives the base URL when no configuration sets one.
     */
    static final String BASE_URL_RESOURCE = "app_base_url";

    private String mBaseUrl;
    private List<Interceptor> mInterceptors;
    private List<ClientModule.OkhttpConfiguration> mOkhttpConfigurations;
    private List<ClientModule.RetrofitConfiguration> mRetrofitConfigurations;
    private Cache.Factory mCacheFactory;

    private RepositoryConfigModule(Builder builder) {
        this.mBaseUrl = builder.baseUrl;
        this.mInterceptors = builder.interceptors;
        this.mOkhttpConfigurations = builder.okhttpConfigurations;
        this.mRetrofitConfigurations = builder.retrofitConfigurations;
        this.mCacheFactory = builder.cacheFactory;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The configured base URL, else the app's string resource app_base_url.
     */
    String provideBaseUrl(Context context) {
        // TextUtils.isEmpty treats null and an empty string alike, so either one falls back to the
        // resource lookup.
        if (TextUtils.isEmpty(mBaseUrl)) {
            // The lookup is by name at run time and needs no compile-time R field; getIdentifier
            // returns 0 when the app defines no such string.
            int id = context.getResources().getIdentifier(BASE_URL_RESOURCE, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        // Reached when a URL was set, or when no resource exists. In the second case it returns
        // whatever was set, null or empty, and Retrofit.Builder.baseUrl rejects that later.
        return mBaseUrl;
    }

    List<Interceptor> provideInterceptors() {
        return mInterceptors;
    }

    List<ClientModule.OkhttpConfiguration> provideOkhttpConfigurations() {
        return mOkhttpConfigurations;
    }

    List<ClientModule.RetrofitConfiguration> provideRetrofitConfigurations() {
        return mRetrofitConfigurations;
    }

    /**
     * Null when no configuration set one; RepositoryModule then uses plain LRU caches.
     */
    Cache.Factory provideCacheFactory() {
        return mCacheFactory;
    }

    /**
     * Collections start empty, so build() with nothing added gives empty lists, not null, and
     * ClientModule's loops simply do nothing. baseUrl and cacheFactory start as null.
     */
    public static final class Builder {

        private String baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<ClientModule.OkhttpConfiguration> okhttpConfigurations = new ArrayList<>();
        private final List<ClientModule.RetrofitConfiguration> retrofitConfigurations = new ArrayList<>();
        private Cache.Factory cacheFactory;

        private Builder() {
        }

        /**
         * Repeated calls overwrite; the last value set is used by build().
         */
        public Builder baseUrl(String val) {
            baseUrl = val;
            return this;
        }

        /**
         * Interceptors and configurations accumulate in the order they are added.
         */
        public Builder addInterceptor(Interceptor val) {
            interceptors.add(val);
            return this;
        }

        public Builder addOkhttpConfiguration(ClientModule.OkhttpConfiguration val) {
            okhttpConfigurations.add(val);
            return this;
        }

        public Builder addRetrofitConfiguration(ClientModule.RetrofitConfiguration val) {
            retrofitConfigurations.add(val);
            return this;
        }

        /**
         * The last call wins; leaving it null makes RepositoryModule fall back to its LRU factory.
         */
        public Builder cacheFactory(Cache.Factory val) {
            cacheFactory = val;
            return this;
        }

        public RepositoryConfigModule build() {
            return new RepositoryConfigModule(this);
        }
    }
}
