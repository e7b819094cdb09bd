/*
 * A FrameLayout that inflates base_page_empty into itself and starts hidden. Callers can set a tip
 * text, an image or a replacement view, then toggle visibility with show and hide.
 */
package cn.alnora.basicres.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.alnora.basicres.R;

public class EmptyView extends FrameLayout{
    //EmptyView switch type
    public static final int EMPYT_DEFAULT = 0;
    public static final int EMPYT_SEARCH = 1;
    public static final int EMPYT_SHOPPING_CART = 2;
    public static final int EMPYT_REVIEW = 3;
    public static final int EMPYT_ORDERS = 4;
    public static final int EMPYT_MESSAGES = 5;
    public static final int EMPYT_STORE = 6;
    public static final int EMPYT_COUPONS = 7;
    public static final int EMPYT_SERVICE = 8;

    private View emptyView;
    private NestedScrollView nsvContainer;
    private RelativeLayout rlEmpty;
    private ImageView ivEmpty;
    private TextView tvEmptyTip;

    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With a non-null root, inflate attaches the layout to this FrameLayout and returns the
        // root, so emptyView refers to this view itself rather than the layout's top element.
        emptyView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.base_page_empty, this);

        // The layout has to contain these four ids; a missing one leaves its field null and the
        // setters that use it fail.
        nsvContainer = findViewById(R.id.nsv_container);
        rlEmpty = findViewById(R.id.rl_empty);
        ivEmpty = findViewById(R.id.iv_empty);
        tvEmptyTip = findViewById(R.id.tv_empty_tip);
        nsvContainer.setVisibility(View.VISIBLE);
        // The inner content is visible, but the whole view starts GONE until show is called.
        this.setVisibility(View.GONE);
    }

    public void show(int type) {
        setVisibility(View.VISIBLE);

    }

    public void hide(){
        setVisibility(View.GONE);
    }

    public void setTip(String tip) {
        // Setting a tip also forces the text visible, whatever visibility the layout gave it.
        tvEmptyTip.setText(tip);
        tvEmptyTip.setVisibility(View.VISIBLE);
    }

    public void setView(View view) {
        // Replaces every child of rl_empty; the passed view must not already have a parent, or
        // addView throws IllegalStateException.
        rlEmpty.removeAllViews();
        rlEmpty.addView(view);
    }

    public void setImg(@DrawableRes int res) {
        ivEmpty.setImageResource(res);
    }
}
