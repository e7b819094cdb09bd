package cn.alnora.network.http;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Unwraps every response body through BaseResponseConverter. Request bodies are okhttp3.RequestBody,
 * which Retrofit handles itself.
 */
public class BaseConverterFactory extends Converter.Factory {

    private final Gson gson;

    public static BaseConverterFactory create() {
        return create(new Gson());
    }

    public static BaseConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new BaseConverterFactory(gson);
    }

    private BaseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Raw bodies (downloads) are left to Retrofit's built-in converter.
        if (type == ResponseBody.class) {
            return null;
        }
        return new BaseResponseConverter<>(type, gson);
    }
}
