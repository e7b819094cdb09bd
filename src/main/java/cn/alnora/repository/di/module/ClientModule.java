/*
 * Builds the single OkHttpClient and the Retrofit on top of it from a RepositoryConfigModule.
 * RepositoryModule calls provideClient first and passes that client to provideRetrofit. In both
 * builders the defaults are set first, then every configuration hook runs in list order, then
 * build() is called. So a hook sees the defaults and the earlier hooks' changes, and it may
 * replace them.
 */
package cn.alnora.repository.di.module;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the global OkHttpClient and Retrofit from the repository configuration.
 */
public class ClientModule {

    /**
     * Seconds, applied alike to connect, read and write timeouts; an OkhttpConfiguration can still
     * replace them because the hooks run afterwards.
     */
    private static final int TIME_OUT = 10;

    private ClientModule() {
    }

    /**
     * Interceptors first, then every OkhttpConfiguration in the order they were added.
     */
    static OkHttpClient provideClient(Application application, RepositoryConfigModule configModule) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        // Added as application interceptors in list order, so the first one added is the first to
        // see each request.
        for (Interceptor interceptor : configModule.provideInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        for (OkhttpConfiguration configuration : configModule.provideOkhttpConfigurations()) {
            configuration.configOkhttp(application, builder);
        }
        return builder.build();
    }

    /**
     * Callbacks of calls made through this Retrofit (and the per-baseUrl copies made from it) are
     * delivered on the main thread.
     */
    static Retrofit provideRetrofit(Application application, RepositoryConfigModule configModule, OkHttpClient client) {
        // One handler per Retrofit; post always queues the callback, so it runs on a later
        // main-looper turn even when the response arrives on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(configModule.provideBaseUrl(application))
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                });
        // Runs after the base URL, client and executor are set, so a configuration can replace any
        // of them or add converter and call-adapter factories.
        for (RetrofitConfiguration configuration : configModule.provideRetrofitConfigurations()) {
            configuration.configRetrofit(application, builder);
        }
        return builder.build();
    }

    /**
     * Hooks come from RepositoryConfigModule.Builder; the Application is passed in as their
     * Context.
     */
    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }
}
