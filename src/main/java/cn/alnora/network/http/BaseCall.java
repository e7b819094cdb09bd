/*
 * Retrofit Call that can also be registered with a disposable container.
 */
package cn.alnora.network.http;

import cn.alnora.network.http.disposable.BaseDisposableContainer;

import retrofit2.Call;

public interface BaseCall<T> extends Call<T> {

    BaseCall<T> disposableContainer(BaseDisposableContainer container);
}
