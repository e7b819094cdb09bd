/*
 * A Retrofit converter for the server's JSON envelope. It reads the whole body as text and decides
 * success from "code", or from "success" when "code" is absent or null. On failure it throws a
 * BaseIOException that carries the server message and the code. Otherwise it takes the payload
 * from "rs", "value" or "data" and has Gson deserialize it into the target type. The body is
 * closed on every path.
 */
package cn.alnora.cloud.commonsdk.http;

import android.text.TextUtils;

import cn.alnora.network.http.BaseIOException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class CommResponseConverter<T> implements Converter<ResponseBody, T> {
    /**
     * 成功响应
     */
    private static final String LOCAL_RESULT_CODE = "code";
    /**
     * Both 0 and 1 count as success. Every other value is a business failure.
     */
    private static final int LOCAL_RESULT_CODE_SUCCESS = 0;
    private static final int LOCAL_RESULT_CODE_SPECIAL = 1;

    private static final String LOCAL_RESULT_SUCCESS = "success";

    /**
     * 业务错误信息
     */
    private static final String LOCAL_RESULT_MESSAGE = "msg";
    private static final String LOCAL_RESULT_BUSINESS_ERROR_MESSAGE = "message";
    private static final String LOCAL_RESULT_BUSINESS_ERROR_INFO = "info";

    /**
     * 业务返回数据
     */
    private static final String LOCAL_RESULT = "rs";
    private static final String LOCAL_RESULT_VALUE = "value";
    private static final String LOCAL_RESULT_DATA = "data";


    private Gson gson;
    private Type type;

    public CommResponseConverter(Type type, Gson gson) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        String originResponse = value.string();
        try {
            JSONObject jsonObject = new JSONObject(originResponse);
            // These defaults decide responses that have no usable "code". With {"success":true},
            // resultCode stays -1 but success is true, so the response passes. With neither field,
            // the response fails. With {"code":5,"success":true}, "success" is never read, so code
            // 5 fails.
            int resultCode = -1;
            boolean success = false;
            if (!jsonObject.isNull(LOCAL_RESULT_CODE)) {
                resultCode = jsonObject.getInt(LOCAL_RESULT_CODE);
            } else {
                if(!jsonObject.isNull(LOCAL_RESULT_SUCCESS)) {
                    success = jsonObject.getBoolean(LOCAL_RESULT_SUCCESS);
                }
            }

            if (isBusinessFailure(resultCode) && !success) {
                String errorMessage = getErrorMessage(jsonObject);
                // The message may be null when none of "msg", "message" or "info" is present.
                throw new BaseIOException(errorMessage, resultCode);
            }

            String dataStr = "";
            // The first non-null field wins, in the order "rs", "value", "data". An object or
            // array payload comes back as its JSON text.
            if (!jsonObject.isNull(LOCAL_RESULT)) {
                dataStr = jsonObject.optString(LOCAL_RESULT);
            } else if (!jsonObject.isNull(LOCAL_RESULT_VALUE)) {
                dataStr = jsonObject.getString(LOCAL_RESULT_VALUE);
            } else if (!jsonObject.isNull(LOCAL_RESULT_DATA)) {
                dataStr = jsonObject.getString(LOCAL_RESULT_DATA);
            }

            // String and Object targets get the raw payload text, which is an empty string when no
            // payload field exists. Gson is not used for them.
            if (type == String.class || type == Object.class) {
                return (T) dataStr;
            }
            // Gson returns null for empty input. An empty payload is therefore replaced with "[]"
            // for collection raw types and "{}" otherwise. For example, an empty List target
            // yields an empty list, and an empty bean target yields an object with default fields.
            if (TextUtils.isEmpty(dataStr)) {
                boolean isCollection = Collection.class.isAssignableFrom(TypeToken.get(type).getRawType());
                if (isCollection) {
                    dataStr = "[]";
                } else {
                    dataStr = "{}";
                }
            }
            return gson.fromJson(dataStr, type);
        } catch (JSONException e) {
            // Malformed JSON, or a "code" that is not an int, surfaces as a BaseIOException with
            // the parser's message and no business code.
            throw new BaseIOException(e.getMessage());
        } finally {
            // Closing in finally releases the body whether conversion returns or throws.
            value.close();
        }
    }

    private boolean isBusinessFailure(int resultCode) {
        return resultCode != LOCAL_RESULT_CODE_SUCCESS
                && resultCode != LOCAL_RESULT_CODE_SPECIAL;
    }

    /**
     * The fallback order is "msg", then "message", then "info". The result is null when none of
     * them is present.
     */
    private String getErrorMessage(JSONObject jsonObject) throws JSONException {
        String errorMessage = null;
        if (!jsonObject.isNull(LOCAL_RESULT_MESSAGE)) {
            errorMessage = jsonObject.getString(LOCAL_RESULT_MESSAGE);
        } else if (!jsonObject.isNull(LOCAL_RESULT_BUSINESS_ERROR_MESSAGE)) {
            errorMessage = jsonObject.getString(LOCAL_RESULT_BUSINESS_ERROR_MESSAGE);
        } else if (!jsonObject.isNull(LOCAL_RESULT_BUSINESS_ERROR_INFO)) {
            errorMessage = jsonObject.getString(LOCAL_RESULT_BUSINESS_ERROR_INFO);
        }
        return errorMessage;
    }
}
