/*
 * Contract for a configuration hook that applies options to a RepositoryConfigModule builder for a
 * context and reports a numeric priority.
 */
package cn.alnora.repository;

import android.content.Context;

import cn.alnora.repository.di.module.RepositoryConfigModule;

public interface ConfigRepository {
    void applyOptions(Context context, RepositoryConfigModule.Builder builder);

    int priority();
}
