/*
 * Hook through which a module feeds its settings into the global configuration builder.
 */
package cn.alnora.basicres.app;

import android.content.Context;

import cn.alnora.basicres.di.module.GlobalConfigModule;

public interface ConfigGlobal {

    /**
     * 使用GlobalConfigModule.Builder给框架配置一些配置参数
     */
    void applyOptions(Context context, GlobalConfigModule.Builder builder);
}
