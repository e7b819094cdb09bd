/*
 * Loads or clears an image for a config of type T, which is a subtype of ImageConfig.
 */
package cn.alnora.basicres.http.imageloader;

import android.content.Context;

public interface BaseImageLoaderStrategy<T extends ImageConfig> {

    void loadImage(Context context, T config);


    void clear(Context mContext, T config);
}
