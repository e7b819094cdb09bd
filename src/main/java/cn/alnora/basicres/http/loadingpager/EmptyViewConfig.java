/*
 * Describes the empty state: a custom view, an image resource and tip text.
 */
package cn.alnora.basicres.http.loadingpager;

import android.view.View;

public interface EmptyViewConfig {

    View getEmptyView();

    int getEmptyImageResource();

    String getEmptyTip();
}
