/*
 * Keeps one skipped version code under a fixed key in private shared preferences. Saving replaces
 * the previous code, so only the latest skipped version is remembered.
 */
package cn.alnora.update.strategy;

import android.content.Context;

/**
 * Keeps the one version code the user chose to skip, in the app's preferences.
 */
public class UpdateIgnoreStrategy {

    private static final String PREFS_NAME = "update_prefs";
    private static final String KEY_IGNORE_VERSION = "ignore_version";

    /**
     * A null code, or no stored code at all, is never treated as ignored.
     */
    public boolean isIgnoreVersion(Context context, String versionCode) {
        return versionCode != null && versionCode.equals(context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE).getString(KEY_IGNORE_VERSION, null));
    }

    public void saveIgnoreVersion(Context context, String versionCode) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_IGNORE_VERSION, versionCode).apply();
    }
}
