/*
 * Full-size error panel, hidden when built, that shows a styled error message and calls a
 * ReloadOperate when its rl_pager_error area is tapped. show and hide switch it between VISIBLE
 * and GONE, and setView replaces the content of the tappable area.
 */
package cn.alnora.basicres.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alnora.basicres.R;

/**
 * 分页加载失败界面。
 */
public class LoadingFailView extends FrameLayout {

    private TextView tvErrorTip;
    private RelativeLayout rlPagerError;
    private Button btn_reload;


    public LoadingFailView(Context context) {
        this(context, null);
    }

    public LoadingFailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.base_page_error, this);
        rlPagerError = view.findViewById(R.id.rl_pager_error);
        tvErrorTip = view.findViewById(R.id.tv_error_tip);
        String errorStr = getContext().getString(R.string.base_load_loading_error);
        SpannableString span = new SpannableString(errorStr);
        // The style covers index 5 to the end of the message, so the string needs at least 5
        // characters or setSpan throws.
        span.setSpan(new TextAppearanceSpan(getContext(), R.style.error_click_text_color),
                5, errorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvErrorTip.setText(span, TextView.BufferType.SPANNABLE);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setReloadOperate(ReloadOperate reload){
        // Each call replaces the previous listener; a null ReloadOperate is dereferenced only on a
        // tap, where it throws.
        rlPagerError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reload.reload();
            }
        });
    }

    public void setView(View v){
        // Removes everything in the area, the tip text included; the area keeps its click
        // listener, so taps on the new content can still reach the reload operation.
        rlPagerError.removeAllViews();
        rlPagerError.addView(v);
    }

    public interface ReloadOperate{
        void reload();
    }
}
