/*
 * Builds an activity screen of tabs over a classic ViewPager of fragments. getContentView inflates
 * the layout, finds the tab container, tab strip, bottom line and pager, runs the initTabLayout
 * hook, and then calls initFragment. initFragment builds one fragment per subclass title, sets a
 * FragmentPagerAdapter on the activity's fragment manager, and lets setupWithViewPager make tabs
 * from the adapter's page titles. The titles array and baseFragments are shared by initFragment
 * and the inner adapter. The setters skip work while their view is null.
 */
package cn.alnora.basicres.ui;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.alnora.basicres.R;
import cn.alnora.basicres.mvvm.BaseViewModel;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout+ViewPager 的基类
 *
 * @param <VM> ViewModel 类型
 */
public abstract class BaseViewPagerActivity<VM extends BaseViewModel> extends BaseActivity<VM> {
    private static final String TAG = "BaseViewPagerActivity";

    private FrameLayout baseFlTabLayoutContainer;
    private TabLayout baseTabLayout;
    private View baseViewLine;
    private ViewPager baseViewPager;

    /**
     * Filled once in initFragment with positions 0..n-1; the adapter returns these same instances.
     */
    private SparseArray<BaseFragment> baseFragments;

    // 抽象方法1，重写方法并设置Tab标签
    protected abstract String[] getBaseTabLayoutTitle();
    // 抽象方法2，重写方法并设置每个Tab标签对应的Fragment
    protected abstract BaseFragment createPagerFragment(int position);

    /**
     * Source of both the page count and the page titles the adapter reports.
     */
    private String[] baseTabLayoutTitle;

    @Override
    protected View getContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.base_activity_view_pager, null);
        initContentView(view);
        // The hook runs before the adapter is set, so styling happens before the tabs are created.
        initTabLayout(baseFlTabLayoutContainer, baseViewPager, baseTabLayout);
        initFragment(baseTabLayout, baseViewPager);
        return view;
    }

    private void initContentView(View view) {
        baseFlTabLayoutContainer = view.findViewById(R.id.base_fl_tab_layout_container);
        baseTabLayout = view.findViewById(R.id.base_tab_layout);
        baseViewLine = view.findViewById(R.id.base_view_line);
        baseViewPager = view.findViewById(R.id.base_view_pager);
    }

    protected void initTabLayout(FrameLayout baseFlTabLayoutContainer, ViewPager baseViewPager, TabLayout tabLayout) {

    }

    protected void initFragment(TabLayout baseTabLayout, ViewPager baseViewPager) {
        baseTabLayoutTitle = getBaseTabLayoutTitle();
        if (null == baseTabLayoutTitle || baseTabLayoutTitle.length == 0) {
            // Empty or null titles leave the pager without an adapter and baseFragments null.
            return;
        }

        baseFragments = new SparseArray<>();
        for (int i = 0; i < baseTabLayoutTitle.length; i++) {
            BaseFragment pagerFragment = createPagerFragment(i);
            if (null == pagerFragment) {
                // Returns before setAdapter, so no adapter or tabs are set; fragments made before
                // the null stay stored.
                return;
            }
            baseFragments.put(i, pagerFragment);
        }

        baseViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager()));
        // Called after setAdapter, so it fills one tab per page right away, labelling each from
        // getPageTitle.
        baseTabLayout.setupWithViewPager(baseViewPager);
    }

    /**
     * 设置Tabs标签布局大小
     *
     * @param width  宽
     * @param height 高
     */
    public void setTabLayoutSize(int width, int height) {
        if (null == baseTabLayout) {
            return;
        }
        // These are FrameLayout params for a strip held in the FrameLayout container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        baseTabLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置Tabs标签布局底部横线的显示与隐藏
     *
     * @param isShow 显示：true 不显示：false
     */
    public void showBottomLine(boolean isShow) {
        if (null == baseViewLine) {
            return;
        }
        // GONE also removes the line's space from layout.
        baseViewLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置Tabs标签布局底部横线的背景色
     *
     * @param color 背景色
     */
    public void setBottomLineBackgroundColor(int color) {
        if (null == baseViewLine) {
            return;
        }
        // color is a color resource id resolved against this activity, not an ARGB value.
        baseViewLine.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    /**
     * 设置Tabs标签布局底部横线的长和高
     *
     * @param width  长
     * @param height 高
     */
    public void setBottomLineSize(int width, int height) {
        if (null == baseViewLine) {
            return;
        }
        // The line's parent must accept RelativeLayout params.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        baseViewLine.setLayoutParams(layoutParams);
    }

    /**
     * 设置对应 Tab 标签的格式化标题
     *
     * @param format 格式化标题
     * @param index  标签 index
     */
    public void updateTitle(String format, int index) {
        if (null == baseTabLayout || null == format) {
            return;
        }
        // An index at or beyond the tab count does nothing; with 2 tabs, index 2 is skipped.
        if (index < baseTabLayout.getTabCount()) {
            TabLayout.Tab tabAt = baseTabLayout.getTabAt(index);
            tabAt.setText(format);
        }
    }

    /**
     * 更新多个对应 Tab 标签的格式化标题
     *
     * @param formatTitles 格式化标题集合
     */
    public void updateTitle(String[] formatTitles) {
        if (null == baseTabLayout) {
            return;
        }
        // Nothing changes unless the array length equals the tab count exactly.
        if (null == formatTitles || formatTitles.length != baseTabLayout.getTabCount()) {
            return;
        }

        for (int i = 0; i < baseTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = baseTabLayout.getTabAt(i);
            tabAt.setText(formatTitles[i]);
        }
    }

    public TabLayout getTabLayout() {
        return baseTabLayout;
    }

    public ViewPager getViewPager() {
        return baseViewPager;
    }

    class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * FragmentPagerAdapter keeps each page's fragment in the given manager once it is added.
         * getItem is asked only for a position whose fragment the manager does not already hold.
         */
        public BaseFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; positions come from getCount, so they are stored
            // keys.
            return baseFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Used by setupWithViewPager for tab text; the index range matches the titles, since a
            // fragment was built for every title.
            return baseTabLayoutTitle[position];
        }

        @Override
        public int getCount() {
            return baseFragments.size();
        }
    }
}
