/*
 * Exposes the app-wide services that GlobalModule implements and GlobalInjector hands out: the
 * application, the image loader, the status-page loader and a Handler.
 */
package cn.alnora.basicres.di.component;

import android.app.Application;
import android.os.Handler;

import cn.alnora.basicres.http.imageloader.ImageLoader;
import cn.alnora.basicres.http.loadingpager.LoadingPagerLoader;

/**
 * 全局服务注入基类
 */
public interface GlobalComponent {

    Application application();

    ImageLoader imageLoader();

    LoadingPagerLoader loadingPagerLoader();

    Handler mainHandler();

}
