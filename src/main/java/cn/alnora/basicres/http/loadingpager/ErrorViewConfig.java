/*
 * Provides the view shown when a status page is in its error state.
 */
package cn.alnora.basicres.http.loadingpager;

import android.view.View;

public interface ErrorViewConfig {
    View getErrorView();
}
