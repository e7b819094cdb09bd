/*
 * Builds a GET URL from a base URL, path placeholders and query parameters collected by a builder.
 * The builder creates its maps lazily on the first add; a repeated key overwrites the earlier
 * value. build substitutes path values into the URL first and then appends the query string to
 * that result. The static helpers toPath and toQuery do the text work and can also be called
 * directly.
 */
package cn.alnora.network.http;

import android.net.Uri;
import android.text.TextUtils;

import cn.alnora.network.common.NetworkConstant;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import okhttp3.RequestBody;

public abstract class RequestParamGet extends RequestBody {

	public static Builder builder() {
		return new Builder();
	}

	public RequestParamGet() {
	}

	public static class Builder {

		private HashMap<String, Object> mParams;
		private HashMap<String, Object> mPaths;

		/**
		 * mUrl holds the template as given; mBuildUrl is recomputed from it on each build.
		 */
		private String mUrl, mBuildUrl;

		private Builder() {
		}

		public Builder url(final String url) {
			mUrl = url;
			return this;
		}

		public Builder addParams(final String key, final String value) {
			// Null or empty strings are skipped, and in that case no map is created.
			if (!TextUtils.isEmpty(value)) {
				checkParamsMap();
				mParams.put(key, value);
			}
			return this;
		}

		public Builder addParams(final String key, final int value) {
			checkParamsMap();
			mParams.put(key, value);
			return this;
		}

		public Builder addParams(final String key, final long value) {
			checkParamsMap();
			mParams.put(key, value);
			return this;
		}

		public Builder addParams(final String key, final boolean value) {
			checkParamsMap();
			mParams.put(key, value);
			return this;
		}

		public Builder addParams(final String key, final Object value) {
			if (value != null) {
				checkParamsMap();
				mParams.put(key, value);
			}
			return this;
		}

		public Builder addPath(final String key, final String value) {
			// Empty path values are skipped, so their placeholder stays unreplaced in the URL.
			if (!TextUtils.isEmpty(value)) {
				checkPathMap();
				mPaths.put(key, value);
			}
			return this;
		}

		public Builder addPath(final String key, final long value) {
			checkPathMap();
			mPaths.put(key, value);
			return this;
		}

		public Builder addPath(final String key, final boolean value) {
			checkPathMap();
			mPaths.put(key, value);
			return this;
		}

		public Builder addPath(final String key, final Object value) {
			if (value != null) {
				checkPathMap();
				mPaths.put(key, value);
			}
			return this;
		}

		public String build() {
			// The URL is required; a null or empty URL throws RuntimeException.
			if (TextUtils.isEmpty(mUrl)) {
				throw new RuntimeException(" must set url ");
			}
			// Resetting from mUrl lets build be called repeatedly without stacking substitutions
			// or query strings.
			mBuildUrl = mUrl;
			// Paths must come first because buildQuery appends to mBuildUrl, which by then holds
			// the substituted URL.
			buildPaths();
			buildQuery();
			return mBuildUrl;
		}

		/**
		 * Returns null if no parameter was ever added, since the map is created lazily.
		 */
		public HashMap<String, Object> buildParamsMap() {
			return mParams;
		}

		private void checkParamsMap() {
			if (mParams == null) {
				mParams = new HashMap<>();
			}
		}

		private void checkPathMap() {
			if (mPaths == null) {
				mPaths = new HashMap<>();
			}
		}

		private void buildPaths() {
			if (mPaths != null && mPaths.size() > 0 && mUrl != null) {
				mBuildUrl = toPath(mPaths, mUrl);
			}
		}

		private void buildQuery() {
			if (mParams != null && mParams.size() > 0 && mUrl != null) {
				mBuildUrl = toQuery(mParams, mBuildUrl);
			}
		}

	}

	/**
	 * Each key is formatted into a placeholder with NetworkConstant.PATH_REGEX, and String.replace
	 * swaps every literal occurrence for the value's String.valueOf text. Path values are not
	 * percent-encoded.
	 */
	public static String toPath(final Map<String, Object> paths, String url) {
		Set<Entry<String, Object>> set = paths.entrySet();
		String key, placeholder, value;
		Object object;
		Entry<String, Object> entry;
		for (final Iterator<Entry<String, Object>> iterator = set.iterator(); iterator.hasNext(); ) {
			entry = iterator.next();
			key = entry.getKey();
			object = entry.getValue();
			if (object == null) {
				continue;
			}
			value = String.valueOf(object);
			placeholder = String.format(NetworkConstant.PATH_REGEX, key);
			url = url.replace(placeholder, value);
		}
		return url;
	}

	/**
	 * Pairs follow HashMap iteration order, not insertion order. Each value is written as its
	 * String.valueOf text, percent-encoded, and "&" goes only between entries.
	 */
	public static String toQuery(final Map<String, Object> querys, final String url) {
		StringBuilder builder = new StringBuilder(url);
		// The query-start separator is appended unconditionally; the builder only calls this with
		// a non-empty map.
		builder.append(NetworkConstant.PATH_QUERY_START);
		Set<Entry<String, Object>> set = querys.entrySet();
		String key, value;
		Object object;
		Entry<String, Object> entry;

		for (final Iterator<Entry<String, Object>> iterator = set.iterator(); iterator.hasNext(); ) {
			entry = iterator.next();
			key = entry.getKey();
			object = entry.getValue();
			if (object == null) {
				continue;
			}

			value = Uri.encode(String.valueOf(object));
			builder.append(key);
			builder.append(NetworkConstant.PATH_QUERY_JOINER);
			builder.append(value);
			if (iterator.hasNext()) {
				builder.append(NetworkConstant.PATH_QUERY_AND);
			}
		}
		return builder.toString();
	}

}
