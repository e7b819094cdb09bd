package cn.alnora.network.http;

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
		final String json = value.string();
		type.toString();
		try {
			JSONObject jsonObject = new JSONObject(json);
			boolean success = false;
			int code;
			if (!jsonObject.isNull("code")) {
				code = jsonObject.getInt("code");
			} else {
				if (!jsonObject.isNull("success")) {
					success = jsonObject.getBoolean("success");
				}
				code = -1;
			}
			String msg = null;
			// Anything but code 0 or 1 is an error unless "success" is true, and a missing "code"
			// counts as -1. The message comes from "msg", then "message", then "info".
			if (code != 0 && code != 1 && !success) {
				msg = jsonObject.isNull("msg") ? (jsonObject.isNull("message") ? (jsonObject.isNull("info") ? null : jsonObject.getString("info")) : jsonObject.getString("message")) : jsonObject.getString("msg");
				throw new BaseIOException(msg, code);
			}
			String data;
			// The payload is the first non-null of "rs", "value" and "data". If none is present,
			// the response fails with 20020.
			if (!jsonObject.isNull("rs")) {
				data = jsonObject.getString("rs");
			} else if (!jsonObject.isNull("value")) {
				data = jsonObject.getString("value");
			} else {
				if (!jsonObject.isNull("data")) {
					data = jsonObject.getString("data");
				} else {
					throw new BaseIOException(" data empty ", 20020);
				}
			}
			// An empty string, "{}" or "[]" also counts as no data.
			if (TextUtils.isEmpty(data) || data.equals("{}") || data.equals("[]")) {
				throw new BaseIOException(" data empty ", 20020);
			}
			// String and Object targets get the raw payload text without going through Gson.
			if (type == String.class || type == Object.class) {
				return (T) data;
			} else {
				return gson.fromJson(data, type);
			}
		} catch (JSONException e) {
			throw new BaseIOException(e.getMessage());
		} finally {
			// The body is closed on every path, including thrown errors.
			value.close();
		}
	}
}
