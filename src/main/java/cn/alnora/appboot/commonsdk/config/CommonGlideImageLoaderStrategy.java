/*
 * Glide-based image loader that CommonGlobalConfiguration installs. loadImage picks one image
 * source from an ImageConfigImpl and maps its cache code to a disk strategy. It then adds the
 * optional cross-fade, crops, transformations and placeholder resources before loading into the
 * view. clear cancels loads for one view or an array of views, and can empty Glide's disk cache on
 * an IO thread and its memory cache on the main thread. The two GlideAppliesOptions hooks only
 * log.
 */
package cn.alnora.appboot.commonsdk.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.alnora.appboot.commonsdk.http.glide.BlurTransformation;
import cn.alnora.appboot.commonsdk.http.glide.CacheStrategy;
import cn.alnora.appboot.commonsdk.http.glide.GlideApp;
import cn.alnora.appboot.commonsdk.http.glide.GlideAppliesOptions;
import cn.alnora.appboot.commonsdk.http.glide.GlideRequest;
import cn.alnora.appboot.commonsdk.http.glide.GlideRequests;
import cn.alnora.appboot.commonsdk.http.glide.ImageConfigImpl;
import cn.alnora.basicres.http.imageloader.BaseImageLoaderStrategy;
import cn.alnora.basicres.utils.Preconditions;
import cn.alnora.network.util.NetworkThreadUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import timber.log.Timber;

public class CommonGlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfigImpl>,GlideAppliesOptions {
	
	@Override
	public void loadImage(Context ctx, ImageConfigImpl config) {
		// Context, config and target view must be non-null, but every image source in the config
		// may be empty.
		Preconditions.checkNotNull(ctx, "Context is required");
		Preconditions.checkNotNull(config, "ImageConfigImpl is required");
		Preconditions.checkNotNull(config.getImageView(), "ImageView is required");
		
		
		// When ctx is an Activity, Glide ties the request to that activity's lifecycle.
		final GlideRequests glideRequests = GlideApp.with(ctx);
		GlideRequest<Drawable> request;
		
		// Sources are tried in a fixed priority: URL, uri, file, drawable, bitmap, bytes. A config
		// holding both a non-empty URL and a file therefore loads the URL.
		if (!TextUtils.isEmpty(config.getUrl())) {
			request = glideRequests.load(config.getUrl());
		} else if (config.getUri() != null) {
			request = glideRequests.load(config.getUri());
		} else if (config.getFile() != null) {
			request = glideRequests.load(config.getFile());
		} else if (config.getDrawable() != null) {
			request = glideRequests.load(config.getDrawable());
		} else if (config.getBitmap() != null) {
			request = glideRequests.load(config.getBitmap());
		} else if (config.getBytes() != null) {
			request = glideRequests.load(config.getBytes());
		}else{
			// Reached only when every source is absent, so the URL here is null or empty and
			// nothing can be fetched. The view ends up with the error or fallback resource set
			// below, if one is given.
			request = glideRequests.load(config.getUrl());
		}
		
		// An unset or unknown cache code falls to the default branch, which caches both the
		// original data and the transformed resource (ALL).
		switch (config.getCacheStrategy()) {
			case CacheStrategy.NONE:
				request.diskCacheStrategy(DiskCacheStrategy.NONE);
				break;
			case CacheStrategy.RESOURCE:
				request.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
				break;
			case CacheStrategy.DATA:
				request.diskCacheStrategy(DiskCacheStrategy.DATA);
				break;
			case CacheStrategy.AUTOMATIC:
				request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
				break;
			default:
				request.diskCacheStrategy(DiskCacheStrategy.ALL);
				break;
		}
		
		if(config.isCrossFade()){
			request.transition(DrawableTransitionOptions.withCrossFade());
		}
		
		// Crop and shape options are checked in this order: center crop, circle, rounded radius,
		// blur, then any custom transformation.
		if (config.isCenterCrop()) {
			request.centerCrop();
		}
		
		if (config.isCircle()) {
			request.circleCrop();
		}
		
		if (config.isImageRadius()) {
			request.transform(new RoundedCorners(config.getImageRadius()));
		}
		
		if (config.isBlurImage()) {
			request.transform(new BlurTransformation(config.getBlurValue()));
		}
		
		if (config.getTransformation() != null) {
			request.transform(config.getTransformation());
		}
		
		// Zero means no resource was supplied, so that call is skipped and Glide keeps its own
		// behaviour.
		if (config.getPlaceholder() != 0) {
			request.placeholder(config.getPlaceholder());
		}
		if (config.getErrorPic() != 0) {
			request.error(config.getErrorPic());
		}
		if (config.getFallback() != 0) {
			request.fallback(config.getFallback());
		}
		// into() starts the load and binds it to the view; Glide cancels any earlier request still
		// pending on that view.
		request.into(config.getImageView());
	}
	
	@Override
	public void clear(Context ctx, ImageConfigImpl config) {
		Preconditions.checkNotNull(ctx, "Context is required");
		Preconditions.checkNotNull(config, "ImageConfigImpl is required");
		// A single view and an array can both be set; each view is cleared through the request
		// manager for ctx.
		if (config.getImageView() != null) {
			GlideApp.get(ctx).getRequestManagerRetriever().get(ctx).clear(config.getImageView());
		}
		if (config.getImageViews() != null && config.getImageViews().length > 0) {
			for (ImageView imageView : config.getImageViews()) {
				GlideApp.get(ctx).getRequestManagerRetriever().get(ctx).clear(imageView);
			}
		}
		// Glide requires disk-cache clearing off the main thread, so it runs as an IO task whose
		// result is ignored.
		if (config.isClearDiskCache()) {
			NetworkThreadUtils.executeByIo(new NetworkThreadUtils.SimpleTask<String>() {
				@Override
				public String doInBackground() throws Throwable {
					Glide.get(ctx).clearDiskCache();
					return null;
				}
				
				@Override
				public void onSuccess(String result) {
				
				}
			});
		}
		if (config.isClearMemory()) {
			// Glide's memory cache clear must run on the main thread.
			NetworkThreadUtils.runOnUiThread(() -> Glide.get(ctx).clearMemory());
		}
	}
	
	@Override
	public void applyGlideOptions(Context context, GlideBuilder builder) {
		// Only logs; the builder keeps Glide's defaults and no components are registered.
		Timber.i("applyGlideOptions");
	}
	
	@Override
	public void registerComponents(Context context, Glide glide, Registry registry) {
		Timber.i("registerComponents");
	}
	
}
