/*
 * Turns a Retrofit response body into the requested type by reading the whole body as text and
 * parsing it as a JSON object. It then either throws BaseIOException for a failure code or an
 * empty payload, or returns the payload. The payload comes back as raw text for String or Object
 * targets, and is decoded with Gson for any other type. The body is closed in the finally block
 * whether conversion succeeds or throws.
 */
package cn.alnora.network.http;

import static cn.alnora.network.common.NetworkConstant.RESPONSE_CODE;
import static cn.alnora.network.common.NetworkConstant.RESPONSE_DATA;
import static cn.alnora.network.common.NetworkConstant.RESPONSE_EMPTY;
import static cn.alnora.network.common.NetworkConstant.RESPONSE_EMPTY_ARR;
import static cn.alnora.network.common.NetworkConstant.RESPONSE_INFO;
import static cn.alnora.network.common.NetworkConstant.RESPONSE_MESSAGE;
import static cn.alnora.network.common.NetworkConstant.RESPONSE_MSG;
import static cn.alnora.network.common.NetworkConstant.RESPONSE_RS;
import static cn.alnora.network.common.NetworkConstant.RESPONSE_SUCCESS;
import static cn.alnora.network.common.NetworkConstant.RESPONSE_VALUE;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class BaseResponseConverter<T> implements Converter<ResponseBody, T> {

	private Gson gson;
	private Type type;

	public BaseResponseConverter(Type type, Gson gson) {
		this.type = type;
		this.gson = gson;
	}

	@Override
	public T convert(ResponseBody value) throws IOException {
		// Reads the entire body into memory at once; the body cannot be read again afterwards.
		final String json = value.string();
		try {
			JSONObject jsonObject = new JSONObject(json);
			boolean success = false;
			int code;
			// The success flag is consulted only when no code field is present, so a present code
			// always decides the outcome on its own.
			if (!jsonObject.isNull(RESPONSE_CODE)) {
				code = jsonObject.getInt(RESPONSE_CODE);
			} else {
				if (!jsonObject.isNull(RESPONSE_SUCCESS)) {
					success = jsonObject.getBoolean(RESPONSE_SUCCESS);
				}
				code = -1;
			}
			String msg = null;
			// Codes 0 and 1 pass, and so does an absent code with success true; for example
			// {"code":2,"msg":"x"} throws with message "x" and code 2, and a body with neither
			// field throws with code -1.
			if (code != 0 && code != 1 && !success) {
				// The message is taken from the first non-null field in the order msg, message,
				// info, and is null if none is present.
				msg = jsonObject.isNull(RESPONSE_MSG) ? (jsonObject.isNull(RESPONSE_MESSAGE) ? (jsonObject.isNull(RESPONSE_INFO) ? null : jsonObject.getString(RESPONSE_INFO)) : jsonObject.getString(RESPONSE_MESSAGE)) : jsonObject.getString(RESPONSE_MSG);
				throw new BaseIOException(msg, code);
			}
			String data;
			// The payload is taken from the first non-null field among rs, value and data; if none
			// is present, the call throws with the custom success code.
			if (!jsonObject.isNull(RESPONSE_RS)) {
				data = jsonObject.getString(RESPONSE_RS);
			} else if (!jsonObject.isNull(RESPONSE_VALUE)) {
				data = jsonObject.getString(RESPONSE_VALUE);
			} else {
				if (!jsonObject.isNull(RESPONSE_DATA)) {
					data = jsonObject.getString(RESPONSE_DATA);
				} else {
					throw new BaseIOException(" data empty ", BaseDefaultObserver.STATUS_CUSTOM_SUCCESS_CODE);
				}
			}
			// An empty string or the empty-object and empty-array constants count as no data and
			// throw with the same custom success code.
			if (TextUtils.isEmpty(data) || data.equals(RESPONSE_EMPTY) || data.equals(RESPONSE_EMPTY_ARR)) {
				throw new BaseIOException(" data empty ", BaseDefaultObserver.STATUS_CUSTOM_SUCCESS_CODE);
			}
			// This is an identity check on the Type, so only the exact String or Object classes
			// skip Gson.
			if (type == String.class || type == Object.class) {
				return (T) data;
			} else {
				return gson.fromJson(data, type);
			}
		} catch (JSONException e) {
			// JSON parse errors are rethrown as BaseIOException so callers see an IOException.
			throw new BaseIOException(e.getMessage());
		} finally {
			value.close();
		}
	}
}
