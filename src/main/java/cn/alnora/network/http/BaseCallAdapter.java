/*
 * Wraps each Retrofit Call in a BaseCallImpl. The asynchronous result passes through one guarded
 * path that checks a disposed flag, drops the call from its container and then runs the caller's
 * callback on the executor. Registering the call with a BaseDisposableContainer lets disposing
 * that container cancel the HTTP request and suppress the callback.
 */
package cn.alnora.network.http;

import cn.alnora.network.http.disposable.BaseDisposable;
import cn.alnora.network.http.disposable.BaseDisposableContainer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapts a Retrofit Call to a BaseCall. Callbacks go through the callback executor (the caller's
 * thread of OkHttp when there is none). Once the call is disposed through its container, the HTTP
 * call is cancelled and no callback is delivered.
 */
public class BaseCallAdapter<R> implements CallAdapter<R, BaseCall<R>> {

    private final Type responseType;
    private final Executor callbackExecutor;

    public BaseCallAdapter(Type responseType, Executor callbackExecutor) {
        this.responseType = responseType;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public BaseCall<R> adapt(Call<R> call) {
        // Each adapted call gets the executor fixed at this adapter's construction.
        return new BaseCallImpl<>(call, callbackExecutor);
    }

    static final class BaseCallImpl<T> implements BaseCall<T>, BaseDisposable {

        private final Call<T> delegate;
        private final Executor callbackExecutor;
        /**
         * volatile because dispose may run on another thread than the one that runs the guarded
         * delivery and reads the flag.
         */
        private volatile boolean disposed;
        /**
         * Stays null unless disposableContainer is called; delivery then skips the container step.
         */
        private BaseDisposableContainer container;

        BaseCallImpl(Call<T> delegate, Executor callbackExecutor) {
            this.delegate = delegate;
            this.callbackExecutor = callbackExecutor;
        }

        @Override
        public BaseCall<T> disposableContainer(BaseDisposableContainer container) {
            // Passing null only clears the field; nothing is registered.
            this.container = container;
            if (container != null) {
                container.add(this);
            }
            return this;
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            // Both outcomes of the Retrofit callback go through deliver, so the dispose check
            // applies equally to success and failure.
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, final Response<T> response) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            // The callback receives this wrapper rather than Retrofit's call, so
                            // cancel or clone inside it act on the BaseCall.
                            callback.onResponse(BaseCallImpl.this, response);
                        }
                    });
                }

                @Override
                public void onFailure(Call<T> call, final Throwable t) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(BaseCallImpl.this, t);
                        }
                    });
                }
            });
        }

        private void deliver(final Runnable runnable) {
            Runnable guarded = new Runnable() {
                @Override
                public void run() {
                    // Checked when the delivery actually runs, so a dispose that lands after the
                    // response arrived but before the executor ran still drops the callback.
                    if (disposed) return;
                    // delete removes without disposing, so a finished call no longer sits in the
                    // container and is not cancelled later.
                    if (container != null) container.delete(BaseCallImpl.this);
                    runnable.run();
                }
            };
            if (callbackExecutor != null) {
                callbackExecutor.execute(guarded);
            } else {
                // With no executor, the callback runs on whatever thread the delegate calls back
                // on.
                guarded.run();
            }
        }

        @Override
        public Response<T> execute() throws IOException {
            // The synchronous path returns the delegate's result directly, with no executor and no
            // disposed check.
            return delegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @SuppressWarnings("CloneDoesntCallSuperClone")
        @Override
        public BaseCall<T> clone() {
            // The copy wraps a fresh delegate clone with the same executor; it starts undisposed
            // and with no container.
            return new BaseCallImpl<>(delegate.clone(), callbackExecutor);
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }

        @Override
        public void dispose() {
            // The flag is set before cancel, so the onFailure that the cancellation produces is
            // dropped by deliver.
            disposed = true;
            delegate.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
