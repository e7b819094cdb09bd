/*
 * Lets Retrofit service methods declare BaseCall<T> and wraps them with BaseCallAdapter, using
 * Retrofit's callback executor.
 */
package cn.alnora.network.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class BaseCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {

        Class<?> rawType = getRawType(type);
        // Returning null tells Retrofit this factory does not handle the type, so other factories
        // are tried.
        if (rawType != BaseCall.class) {
            return null;
        }

        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException(
                    "Call return type must be parameterized as "
                            + "BaseCall<Foo> or BaseCall<? extends Foo>");
        }

        final Executor executor = retrofit.callbackExecutor();

        // The upper bound of the type argument becomes the response type, so BaseCall<? extends
        // User> yields User.
        Type returnType = getParameterUpperBound(0, (ParameterizedType) type);

        return new BaseCallAdapter<>(returnType, executor);
    }
}
