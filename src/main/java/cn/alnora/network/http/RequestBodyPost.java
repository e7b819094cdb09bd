/*
 * Builds application/json request bodies from either an explicit content string or a map of
 * parameters. When content is non-empty it is sent as is and the map is ignored; otherwise the map
 * is serialized as a JSON object.
 */
package cn.alnora.network.http;

import android.text.TextUtils;

import cn.alnora.network.util.NetworkGsonUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public abstract class RequestBodyPost extends RequestBody {

	public static final String APPLICATION_JSON = "application/json";

	public static Builder builder() {
		return new Builder();
	}

	public RequestBodyPost() {
	}

	public static class Builder {

		private HashMap<String, Object> mMap = new HashMap<>();
		private String content;

		private Builder() {
		}

		public Builder addParams(final String key, final String value) {
			// Null or empty strings are dropped, so the key is omitted rather than sent empty.
			if (!TextUtils.isEmpty(value)) {
				mMap.put(key, value);
			}
			return this;
		}

		public Builder addParams(final String key, final int value) {
			mMap.put(key, value);
			return this;
		}

		public Builder addParams(final String key, final long value) {
			mMap.put(key, value);
			return this;
		}

		public Builder addParams(final String key, final Object object) {
			if (object != null) {
				mMap.put(key, object);
			}
			return this;
		}

		/**
		 * The list is serialized with NetworkGsonUtils, and the result replaces any content set
		 * earlier.
		 */
		public Builder addContent(final List<Object> list) {
			content = NetworkGsonUtils.toJson(list);
			return this;
		}

		public Builder addContent(final String content) {
			this.content = content;
			return this;
		}

		public RequestBody build() {
			// Non-empty content takes precedence, so parameters added through addParams are then
			// not sent.
			if (!TextUtils.isEmpty(content)) {
				return RequestBody.create(MediaType.parse(APPLICATION_JSON), content);
			} else {
				final JSONObject jsonObject = new JSONObject(mMap);
				return RequestBody.create(MediaType.parse(APPLICATION_JSON), jsonObject.toString());
			}
		}
	}
}
