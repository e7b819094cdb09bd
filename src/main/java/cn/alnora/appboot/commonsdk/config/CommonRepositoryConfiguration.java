/*
 * Fills the repository builder with the base URL and OkHttp setup taken from CommonComponent. If
 * CommonComponent was never initialised in this process, nothing is configured and the builder
 * keeps its defaults. CommonComponent.init returns null without creating an instance outside the
 * main process.
 */
package cn.alnora.appboot.commonsdk.config;

import android.content.Context;
import android.text.TextUtils;

import cn.alnora.appboot.commonsdk.app.CommonComponent;
import cn.alnora.appboot.commonsdk.common.CommonConstant;
import cn.alnora.appboot.commonsdk.http.CommonHeaderInterceptor;
import cn.alnora.appboot.commonsdk.utils.SharePCach;
import cn.alnora.basicres.utils.L;
import cn.alnora.repository.ConfigRepository;
import cn.alnora.repository.di.module.ClientModule;
import cn.alnora.repository.di.module.RepositoryConfigModule;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class CommonRepositoryConfiguration implements ConfigRepository {
	
	@Override
	public void applyOptions(Context context, RepositoryConfigModule.Builder builder) {
		final CommonComponent instance = CommonComponent.getInstance();
		if(instance == null){
			return;
		}
		
		// A null or empty base URL is skipped, so the builder's own base URL is not overwritten
		// with nothing.
		if (!TextUtils.isEmpty(instance.getBaseUrl())) {
			builder.baseUrl(instance.getBaseUrl());
		}
		
		// Registered but empty, so Retrofit keeps whatever the module already applies.
		builder.addRetrofitConfiguration(new ClientModule.RetrofitConfiguration() {
			@Override
			public void configRetrofit(Context context, Retrofit.Builder retrofit) {
			
			}
		});
		
		builder.addOkhttpConfiguration(new ClientModule.OkhttpConfiguration() {
			@Override
			public void configOkhttp(Context context, OkHttpClient.Builder okhttpBuilder) {
				// Every OkHttp client built through this module gets the common header
				// interceptor.
				okhttpBuilder.addInterceptor(new CommonHeaderInterceptor());
				
				final Boolean isPrintLog = SharePCach.loadBooleanCach(CommonConstant.SETTING_IS_PRINT_LOG);
				// Debug builds skip the stored switch; otherwise the saved is_print_log flag
				// decides. Either way, L logging is enabled process-wide and Stetho is added as a
				// network interceptor so requests appear in Stetho.
				if (instance.isDebug() || isPrintLog) {
					L.setIsEnabled(true);
					okhttpBuilder.addNetworkInterceptor(new StethoInterceptor());
				}
			}
		});
	}
	
	@Override
	public int priority() {
		return 5;
	}
}
