/*
 * Immutable holder for the image-loader and status-page strategies. It can be created only through
 * its Builder, which GlobalInjector fills from the configured entries.
 */
package cn.alnora.basicres.di.module;

import cn.alnora.basicres.http.imageloader.BaseImageLoaderStrategy;
import cn.alnora.basicres.http.loadingpager.BaseLoadingPagerStrategy;

/**
 * 全局配置类
 */
public class GlobalConfigModule {

    private BaseImageLoaderStrategy mImageLoaderStrategy;
    private BaseLoadingPagerStrategy mLoadingPagerStrategy;

    /**
     * Package-private, so only classes in di.module, such as GlobalModule, read the strategies;
     * either one may be null when no entry set it.
     */
    BaseImageLoaderStrategy provideImageLoaderStrategy() {
        return mImageLoaderStrategy;
    }

    BaseLoadingPagerStrategy provideLoadingPagerStrategy() {
        return mLoadingPagerStrategy;
    }

    /**
     * Copies the builder's current values, so later builder calls don't change a module that is
     * already built.
     */
    private GlobalConfigModule(Builder builder) {
        this.mImageLoaderStrategy = builder.imageLoaderStrategy;
        this.mLoadingPagerStrategy = builder.loadingPagerStrategy;
    }

    public static Builder builder() {
        return new Builder();
    }


    public static final class Builder {

        private BaseImageLoaderStrategy imageLoaderStrategy;
        private BaseLoadingPagerStrategy loadingPagerStrategy;

        private Builder() {
        }


        /**
         * Returns the builder itself so the setters can be chained.
         */
        public Builder imageLoaderStrategy(BaseImageLoaderStrategy val) {
            imageLoaderStrategy = val;
            return this;
        }

        public Builder loadingPagerStrategy(BaseLoadingPagerStrategy val) {
            loadingPagerStrategy = val;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
