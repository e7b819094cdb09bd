/*
 * Optional interface for an image-loading strategy; GlideConfiguration forwards both of its Glide
 * setup steps to any strategy that implements it.
 */
package cn.alnora.appboot.commonsdk.http.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

public interface GlideAppliesOptions {

    void applyGlideOptions(Context context, GlideBuilder builder);

    void registerComponents(Context context, Glide glide, Registry registry);
}
