package cn.alnora.repository;

import android.content.Context;

import cn.alnora.repository.di.module.ClientModule;

/**
 * Hands out Retrofit service proxies cached per baseUrl and interface name. Repeated calls with
 * the same pair return the same instance.
 */
public interface IRepositoryManager {

    /**
     * 根据传入的 Class 返回相应的 RetrofitService(动态代理), 使用全局 Retrofit 的 baseUrl
     *
     * @param <T>          RetrofitService 的子类
     * @param retrofitServiceClass RetrofitService 接口
     * @return RetrofitService
     */
    <T> T obtainRetrofitService(Class<T> retrofitServiceClass);

    /**
     * 根据传入的 Class 和 baseUrl 返回相应的 RetrofitService(动态代理), 同一 baseUrl 共用一个 RetrofitClient
     *
     * @param <T>          RetrofitService 的子类
     * @param baseUrl       请求的根域名
     * @param retrofitServiceClass RetrofitService 接口
     * @return RetrofitService
     */
    <T> T obtainRetrofitService(String baseUrl, Class<T> retrofitServiceClass);


    /**
     * 根据传入的 Class 和 baseUrl 返回相应的 RetrofitService(动态代理), 同一 baseUrl 共用一个 RetrofitClient
     * <p>
     * 构建该 baseUrl 的 RetrofitClient 时, 会先应用通过 {@link #registerRetrofitConfiguration(String, ClientModule.RetrofitConfiguration)}
     * 注册的配置, 再应用传入的 retrofitConfiguration
     *
     * @param <T>                  RetrofitService 的子类
     * @param baseUrl               请求的根域名
     * @param retrofitConfiguration 构建 RetrofitClient 时使用的配置, 可为 null
     * @param retrofitServiceClass         RetrofitService 接口
     * @return RetrofitService
     */
    <T> T obtainRetrofitService(String baseUrl, ClientModule.RetrofitConfiguration retrofitConfiguration, Class<T> retrofitServiceClass);

    <T> T obtainCacheService(Class<T> cacheClass);

    /**
     * 为某个 baseUrl 注册一个单独的 RetrofitConfiguration, 构建该 baseUrl 的 RetrofitClient 时会经过这个配置
     */
    void registerRetrofitConfiguration(String baseUrl, ClientModule.RetrofitConfiguration retrofitConfiguration);

    /**
     * 取消注册某个 baseUrl 的 RetrofitConfiguration, 并移除该 baseUrl 缓存的 RetrofitClient 和 RetrofitService
     */
    void unRegisterRetrofitConfiguration(String baseUrl);

    /**
     * Implementations decide which of the caches this empties.
     */
    void clearAllCache();


    /**
     * RepositoryManager returns the Application here. The same object is passed to every
     * RetrofitConfiguration.
     */
    Context getContext();
}
