/*
 * Box-blurs an image for Glide. It copies the pixels into an int array, runs a horizontal pass
 * into a second array, then a vertical pass back into the first, and writes the result into a
 * pooled ARGB_8888 bitmap of the input's own size, so outWidth and outHeight play no part. equals,
 * hashCode and the disk cache key all depend on the radius, so each radius gets its own cache
 * entries.
 */
package cn.alnora.appboot.commonsdk.http.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs the image with a box blur of the given radius (pixels, one horizontal and one vertical
 * pass).
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "cn.alnora.appboot.commonsdk.http.glide.BlurTransformation";

    private final int mRadius;

    public BlurTransformation(int radius) {
        // A radius below 1 is raised to 1: BlurTransformation(0) and BlurTransformation(1) blur
        // alike and compare equal.
        mRadius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Horizontal pass: each of the h rows is a line of w pixels with step 1, and rows start w
        // apart, so pixel (x, y) sits at y * w + x.
        blur(pixels, tmp, w, h, 1, w);
        // Vertical pass from tmp back into pixels: each of the w columns is a line of h pixels
        // with step w, and columns start 1 apart.
        blur(tmp, pixels, h, w, w, 1);
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each line of `len` pixels (step `step`) over the window [-radius, radius];
     * `lines` lines start `lineStep` apart.
     */
    private void blur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line ends, so n shrinks there: with radius 2,
                // position 0 averages positions 0..2 (n = 3), while a middle position averages 5.
                for (int k = Math.max(0, i - mRadius); k <= Math.min(len - 1, i + mRadius); k++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would make opaque
                    // pixels negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division truncates each channel, e.g. red values 10, 11 and 11 average
                // to 10.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius * 1000;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key, so blurs of different strength never share a disk cache
        // entry.
        messageDigest.update((ID + mRadius).getBytes(Charset.forName("UTF-8")));
    }
}
