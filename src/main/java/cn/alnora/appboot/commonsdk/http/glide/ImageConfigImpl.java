/*
 * Holds the options of one image request as an immutable snapshot. The private constructor copies
 * every Builder field into the instance, including url, imageView, placeholder and errorPic, which
 * are inherited from ImageConfig, and builder() is the only way to get a Builder. The getters
 * return the stored values as they are, except isImageRadius and isBlurImage, which turn the
 * radius and blur amounts into on/off flags.
 */
package cn.alnora.appboot.commonsdk.http.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import cn.alnora.basicres.http.imageloader.ImageConfig;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;

/**
 * Options of one Glide request (CommonGlideImageLoaderStrategy), built by {@link #builder()}.
 * The first source set wins in the order url, uri, file, drawable, bitmap, bytes; 0 means no
 * resource for placeholder, errorPic and fallback; a radius or blur value of 0 means off.
 */
public class ImageConfigImpl extends ImageConfig {
    private Uri uri;
    private File file;
    private Drawable drawable;
    private Bitmap bitmap;
    private byte[] bytes;
    private ImageView[] imageViews;
    /**
     * The Strategy annotation lets lint reject ints outside the declared strategies; an unset
     * builder leaves this at 0.
     */
    @CacheStrategy.Strategy
    private int cacheStrategy;
    private int fallback;
    private int imageRadius;
    private int blurValue;
    private BitmapTransformation transformation;
    private boolean isCrossFade;
    private boolean isCenterCrop;
    private boolean isCircle;
    private boolean isClearMemory;
    private boolean isClearDiskCache;

    /**
     * Reached only through Builder.build(). Each field comes straight from the builder, so a value
     * left unset stays null, 0 or false.
     */
    private ImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
        this.uri = builder.uri;
        this.file = builder.file;
        this.drawable = builder.drawable;
        this.bitmap = builder.bitmap;
        // The byte array and the ImageView array are assigned by reference, not copied: if the
        // caller later changes their contents, the built config sees the change.
        this.bytes = builder.bytes;
        this.imageViews = builder.imageViews;
        this.cacheStrategy = builder.cacheStrategy;
        this.fallback = builder.fallback;
        this.imageRadius = builder.imageRadius;
        this.blurValue = builder.blurValue;
        this.transformation = builder.transformation;
        this.isCrossFade = builder.isCrossFade;
        this.isCenterCrop = builder.isCenterCrop;
        this.isCircle = builder.isCircle;
        this.isClearMemory = builder.isClearMemory;
        this.isClearDiskCache = builder.isClearDiskCache;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Uri getUri() {
        return uri;
    }

    public File getFile() {
        return file;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public ImageView[] getImageViews() {
        return imageViews;
    }

    public int getCacheStrategy() {
        return cacheStrategy;
    }

    public int getFallback() {
        return fallback;
    }

    /**
     * The raw value. Callers should test isImageRadius() first, because negative values are stored
     * too.
     */
    public int getImageRadius() {
        return imageRadius;
    }

    /**
     * Anything at or below 0 counts as off: imageRadius(-5) stores -5, but this returns false.
     */
    public boolean isImageRadius() {
        return imageRadius > 0;
    }

    public int getBlurValue() {
        return blurValue;
    }

    /**
     * The same rule as isImageRadius: blurValue(0) or a negative value means no blur.
     */
    public boolean isBlurImage() {
        return blurValue > 0;
    }

    public BitmapTransformation getTransformation() {
        return transformation;
    }

    public boolean isCrossFade() {
        return isCrossFade;
    }

    public boolean isCenterCrop() {
        return isCenterCrop;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public boolean isClearMemory() {
        return isClearMemory;
    }

    public boolean isClearDiskCache() {
        return isClearDiskCache;
    }

    /**
     * A mutable collector of options. Every setter returns the same Builder so calls can be
     * chained, and a setter called twice keeps its last value.
     */
    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private int errorPic;
        private Uri uri;
        private File file;
        private Drawable drawable;
        private Bitmap bitmap;
        private byte[] bytes;
        private ImageView[] imageViews;
        private int cacheStrategy;
        private int fallback;
        private int imageRadius;
        private int blurValue;
        private BitmapTransformation transformation;
        private boolean isCrossFade;
        private boolean isCenterCrop;
        private boolean isCircle;
        private boolean isClearMemory;
        private boolean isClearDiskCache;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder uri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder file(File file) {
            this.file = file;
            return this;
        }

        public Builder drawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder bitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder bytes(byte[] bytes) {
            this.bytes = bytes;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /**
         * A varargs call with no arguments stores an empty array, not null.
         */
        public Builder imageViews(ImageView... imageViews) {
            this.imageViews = imageViews;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder fallback(int fallback) {
            this.fallback = fallback;
            return this;
        }

        /**
         * Only this setter carries the Strategy annotation, so lint checks values passed here even
         * though the field below is a plain int.
         */
        public Builder cacheStrategy(@CacheStrategy.Strategy int cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        public Builder imageRadius(int imageRadius) {
            this.imageRadius = imageRadius;
            return this;
        }

        public Builder blurValue(int blurValue) {
            this.blurValue = blurValue;
            return this;
        }

        public Builder transformation(BitmapTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public Builder isCrossFade(boolean isCrossFade) {
            this.isCrossFade = isCrossFade;
            return this;
        }

        public Builder isCenterCrop(boolean isCenterCrop) {
            this.isCenterCrop = isCenterCrop;
            return this;
        }

        public Builder isCircle(boolean isCircle) {
            this.isCircle = isCircle;
            return this;
        }

        public Builder isClearMemory(boolean isClearMemory) {
            this.isClearMemory = isClearMemory;
            return this;
        }

        public Builder isClearDiskCache(boolean isClearDiskCache) {
            this.isClearDiskCache = isClearDiskCache;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs. Any arrays set on the builder are shared between those configs.
         */
        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
