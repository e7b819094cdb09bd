/*
 * A dropdown popup lists setting rows in a RecyclerView, each with a label and an optional tinted
 * icon. The constructors store the list and call init, which configures the window and builds the
 * row adapter. A row click checks canClick, dismisses the popup, marks that item as the only
 * selected one and then notifies the registered listener. The show variants anchor the popup below
 * a view and can dim the host Activity window, and dismiss restores full opacity. Selection flags
 * are written straight into the caller's SettingItem objects.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.alnora.basicres.adapter.baserecycler.CommonAdapter;
import cn.alnora.basicres.adapter.baserecycler.ViewHolder;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;

import java.util.List;

/**
 * @className CommonSettingListPopWindow
 * @description 设置列表PopWindow单独使用样式
 */
public class CommonSettingListPopWindow extends PopupWindow {

    private Context mContext;
    private RecyclerView mRecycler;

    private List<SettingItem> list;
    /**
     * Given in dp; only show(View) converts it to pixels, as the vertical offset.
     */
    private int marginTop = 0;
    private float bgAlpha = 0f;//显示时的背景透明度，0 表示不改变背景
    private boolean canShow = true; // 是否可以显示
    private CommonAdapter mAdapter;
    private OnItemClickListener mListener;

    public CommonSettingListPopWindow(Context mContext, List<SettingItem> list) {
        this(mContext, list, 0);
    }

    public CommonSettingListPopWindow(Context mContext, List<SettingItem> list, int marginTop) {
        this(mContext, list, marginTop, 0f);
    }

    public CommonSettingListPopWindow(Context mContext, List<SettingItem> list, int marginTop, float bgAlpha) {
        super(mContext);
        this.mContext = mContext;
        this.list = list;
        this.marginTop = marginTop;
        this.bgAlpha = bgAlpha;
        init();
    }

    public void init() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set along with outside-touchable and focusable so that touching outside
        // the popup or pressing back dismisses it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        mAdapter = new CommonAdapter<SettingItem>(mContext, R.layout.comm_item_setting_list_pop_window, list) {
            @Override
            protected void convert(ViewHolder holder, final SettingItem item, final int position) {
                TextView textView = holder.getView(R.id.tv);
                ImageView imageView = holder.getView(R.id.iv);

                textView.setText(item.name);
                textView.setActivated(!item.canClick);// 不可点击时文字颜色为灰色字体
                if (item.resId == 0){
                    imageView.setVisibility(View.GONE);
                }else {
                    imageView.setVisibility(View.VISIBLE);
                    // The icon drawable is mutated before tinting so the tint does not spread to
                    // other users of the same drawable resource.
                    Drawable drawable = UIUtils.getDrawable(item.resId);
                    if (!item.canClick) {
                        Drawable itemDrawable = drawable.mutate();
                        itemDrawable.setTint(Color.parseColor("#ADADAD"));
                        imageView.setImageDrawable(itemDrawable);
                    }else {
                        Drawable itemDrawable = drawable.mutate();
                        itemDrawable.setTint(Color.parseColor("#555555"));
                        imageView.setImageDrawable(itemDrawable);
                    }
                }
                if(item.isSelected){
                    textView.setTextColor(UIUtils.getColor(R.color.comm_primary));
                } else {
                    textView.setTextColor(UIUtils.getColor(R.color.comm_text_h2_blank));
                }

                // The divider is hidden only on the last row; with three items, positions 0 and 1
                // show it and position 2 does not.
                holder.setVisible(R.id.v_bottom, position != list.size() - 1);
                // A hidden item still occupies its position, so the divider rule and the position
                // passed to the listener still count it.
                holder.setVisible(R.id.rl_container, item.canVisible);

                holder.setOnClickListener(R.id.rl_container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!item.canClick) return; // a grey row does nothing
                        // Dismissing first restores the window alpha, and updateView then
                        // refreshes the highlight so the next show reflects the new selection.
                        dismiss();
                        updateView(item);
                        if (null != mListener) {
                            mListener.onItemClick(item, position);
                        }
                    }
                });
            }
        };

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.comm_setting_list_pop_window,null);
        mRecycler = contentView.findViewById(R.id.recycler_list_pop_window);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setAdapter(mAdapter);
        setContentView(contentView);
    }

    /**
     * Clears every flag and then sets the clicked item's flag, so exactly one item in the list
     * stays selected.
     */
    private void updateView(SettingItem item) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isSelected = false;
        }
        item.isSelected = true;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 底部显示
     */
    public void show(View anchor, int xoff, int yoff, int gravity) {
        // Calls made while the popup is already open are ignored, so the dimming is not applied
        // twice.
        if (isShowing()) {
            return;
        }
        // Rebinds the rows so changes the caller made to the items while the popup was hidden are
        // shown.
        mAdapter.notifyDataSetChanged();
        PopupWindowCompat.showAsDropDown(this, anchor, xoff, yoff, gravity);
        if (bgAlpha != 0) {
            backgroundAlpha(bgAlpha);
        }
    }

    public void show(View anchor, int xoff, int yoff) {
        show(anchor, xoff, yoff, Gravity.BOTTOM);
    }

    public void show(View anchor) {
        // Centres a popup treated as 130dp wide under the anchor. For example, with a 400px anchor
        // and dip2px(130)=260, xoff is 200-130=70.
        show(anchor, anchor.getWidth() / 2 - UIUtils.dip2px(130) / 2, UIUtils.dip2px(marginTop));
    }

    /**
     * Rebuilds the adapter and the content view from scratch through init, so the new list
     * replaces the old one completely.
     */
    public void setNewData(List<SettingItem> newData) {
        this.list = newData;
        init();
    }

    @Override
    public void dismiss() {
        // Only undoes the dimming when a dim level was configured, matching the check in show.
        if (bgAlpha != 0) {
            backgroundAlpha(1f);
        }
        super.dismiss();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // With a non-Activity context there is no window to change, so no dimming happens.
        if (!(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    public interface OnItemClickListener {
        void onItemClick(SettingItem item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    /**
     * One popup row. isSelected starts false, tag is a payload for the caller, and the shorter
     * constructors default canClick and canVisible to true and tag to null.
     */
    public static class SettingItem {
        public String name;
        public int resId;
        public boolean canClick;
        public boolean canVisible;
        public boolean isSelected;
        public Object tag;

        public SettingItem(String name, int resId) {
            this(name, resId, true);
        }

        public SettingItem(String name, int resId, boolean canClick) {
            this(name, resId, canClick, true);
        }

        public SettingItem(String name, int resId, boolean canClick, boolean canVisible) {
            this(name, resId, canClick, canVisible, null);
        }

        public SettingItem(String name, int resId, boolean canClick, boolean canVisible, Object tag) {
            this.name = name;
            this.resId = resId;
            this.canClick = canClick;
            this.canVisible = canVisible;
            this.tag = tag;
        }
    }


}
