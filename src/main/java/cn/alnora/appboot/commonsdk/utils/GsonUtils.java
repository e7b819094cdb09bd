package cn.alnora.appboot.commonsdk.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 公用 Gson 工具
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * null for null or empty json; malformed json throws JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
