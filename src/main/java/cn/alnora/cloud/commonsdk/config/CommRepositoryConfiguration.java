package cn.alnora.cloud.commonsdk.config;

import android.content.Context;

import cn.alnora.cloud.commonsdk.http.CommRolePathInterceptor;
import cn.alnora.repository.ConfigRepository;
import cn.alnora.repository.ConfigRepositoryPriority;
import cn.alnora.repository.di.module.ClientModule;
import cn.alnora.repository.di.module.RepositoryConfigModule;

import okhttp3.OkHttpClient;

/**
 * The cloud layer's part of the HTTP client: service methods marked with @RolePath go to the path
 * of the user's role. Registered in the manifest (meta-data value ConfigRepository); the appboot
 * configuration cannot name this layer's classes.
 */
public class CommRepositoryConfiguration implements ConfigRepository {

    @Override
    public void applyOptions(Context context, RepositoryConfigModule.Builder builder) {
        builder.addOkhttpConfiguration(new ClientModule.OkhttpConfiguration() {
            @Override
            public void configOkhttp(Context context, OkHttpClient.Builder okhttpBuilder) {
                okhttpBuilder.addInterceptor(new CommRolePathInterceptor());
            }
        });
    }

    @Override
    public int priority() {
        return ConfigRepositoryPriority.PRIORITY_LOW;
    }
}
