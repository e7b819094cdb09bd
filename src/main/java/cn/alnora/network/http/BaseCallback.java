/*
 * Adapts Retrofit's Callback to BaseDefaultObserver: 2xx responses deliver the body to onSuccess
 * with the tag, and everything else reaches handleResponseError through onError.
 */
package cn.alnora.network.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 该方式不提供主动取消网络能力
 *
 * @param <T>
 */
public abstract class BaseCallback<T> extends BaseDefaultObserver<T> implements Callback<T> {

    public BaseCallback() {
        super();
    }

    public BaseCallback(int tag) {
        super(tag);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        if (response.isSuccessful()) {
            onSuccess(response.body(), tag);
        } else {
            // Wrapping the response in HttpException lets its status code, such as 404, be mapped
            // to a readable message.
            this.onFailure(call, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(t);
    }
}
