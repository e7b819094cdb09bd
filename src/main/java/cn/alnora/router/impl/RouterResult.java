package cn.alnora.router.impl;

import android.content.Intent;
import android.net.Uri;

/**
 * The route and, for a navigation for result, the screen's result code and data.
 */
public class RouterResult {
    private final Uri mUri;
    private final int mResultCode;
    private final Intent mData;

    public RouterResult(Uri uri, int resultCode, Intent data) {
        mUri = uri;
        mResultCode = resultCode;
        mData = data;
    }

    public Uri getUri() {
        return mUri;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Intent getData() {
        return mData;
    }
}
