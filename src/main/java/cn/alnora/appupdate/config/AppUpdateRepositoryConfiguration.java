/*
 * Adds an AppUpdateInterceptor to the repository configuration builder when the repository applies
 * its options.
 */
package cn.alnora.appupdate.config;

import android.content.Context;

import cn.alnora.appupdate.update.AppUpdateInterceptor;
import cn.alnora.repository.ConfigRepository;
import cn.alnora.repository.di.module.RepositoryConfigModule;

public class AppUpdateRepositoryConfiguration implements ConfigRepository {
    @Override
    public void applyOptions(Context context, RepositoryConfigModule.Builder builder) {
        builder.addInterceptor(new AppUpdateInterceptor());
    }

    /**
     * The fixed value 5 is the priority this configuration reports to the repository.
     */
    @Override
    public int priority() {
        return 5;
    }
}
