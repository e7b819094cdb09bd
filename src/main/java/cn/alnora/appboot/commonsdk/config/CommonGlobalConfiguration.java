/*
 * Plugs the common Glide image loader and the default loading-pager strategy into the global
 * config builder, creating new strategy instances on each call.
 */
package cn.alnora.appboot.commonsdk.config;

import android.content.Context;

import cn.alnora.basicres.app.ConfigGlobal;
import cn.alnora.basicres.di.module.GlobalConfigModule;

public final class CommonGlobalConfiguration implements ConfigGlobal {
	
	@Override
	public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
		builder.imageLoaderStrategy(new CommonGlideImageLoaderStrategy());
		builder.loadingPagerStrategy(new CommonLoadingPagerStrategy());
	}
}
