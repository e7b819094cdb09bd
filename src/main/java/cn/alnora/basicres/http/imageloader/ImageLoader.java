/*
 * Forwards image loads and clears to the BaseImageLoaderStrategy given at construction. Each call
 * first checks the strategy for null, with a message pointing at the global configuration.
 */
package cn.alnora.basicres.http.imageloader;

import android.content.Context;

import cn.alnora.basicres.utils.Preconditions;

/**
 * 图片加载门面: forwards to the strategy the global configuration set.
 */
public final class ImageLoader {

    private BaseImageLoaderStrategy mStrategy;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        Preconditions.checkNotNull(mStrategy, "Please set an image loader strategy by a ConfigGlobal");
        // The config is passed through as its own subtype, so a strategy can read the options of
        // its ImageConfig subclass.
        mStrategy.loadImage(context, config);
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void clear(Context context, T config) {
        Preconditions.checkNotNull(mStrategy, "Please set an image loader strategy by a ConfigGlobal");
        mStrategy.clear(context, config);
    }

    public BaseImageLoaderStrategy getLoadImgStrategy() {
        return mStrategy;
    }
}
