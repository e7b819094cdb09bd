/*
 * Builds an activity screen of titled tabs over a ViewPager2 of fragments. getContentView inflates
 * the layout and looks up the tab container, the tab strip, the bottom line and the pager. It then
 * lets a subclass swap in its own TabLayout, runs the initTabLayout hook, and calls initFragment.
 * initFragment asks the subclass for titles and one fragment per title, then links tabs to pages
 * through a TabLayoutMediator. The titles array and baseFragments are shared by initFragment, the
 * mediator callback and the inner adapter. The setters do nothing while the views they touch are
 * null.
 */
package cn.alnora.basicres.ui;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.alnora.basicres.R;
import cn.alnora.basicres.mvvm.BaseViewModel;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * ViewPager2的基类  仅针对ViewPager2，继承后无需再继承tab
 *
 * @param <VM> ViewModel 类型
 */
public abstract class BaseViewPager2Activity<VM extends BaseViewModel> extends BaseActivity<VM> {
    private static final String TAG = "BaseViewPager2Activity";

    private FrameLayout baseFlTabLayoutContainer;
    private TabLayout baseTabLayout;
    private View baseViewLine;
    private ViewPager2 baseViewPager2;

    /**
     * Keyed by page position 0..n-1 and filled up front in initFragment. It stays null when no
     * titles are given; the adapter is created only after it is filled.
     */
    private SparseArray<BaseFragment> baseFragments;

    // 抽象方法1，重写方法并设置Tab标签
    protected abstract String[] getBaseTabLayoutTitle();
    // 抽象方法2，重写方法并设置每个Tab标签对应的Fragment
    protected abstract BaseFragment createPagerFragment(int position);

    /**
     * Titles from the subclass. Their length sets how many fragments are built, and the mediator
     * callback reads them again for each tab.
     */
    private String[] baseTabLayoutTitle;

    /**
     * Built with autoRefresh false, so tabs are filled when attach() runs and are not rebuilt if
     * the adapter's data later changes.
     */
    private TabLayoutMediator baseTabLayoutMediator;

    @Override
    protected View getContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.base_activity_view_pager2, null);
        initContentView(view);

        // A custom TabLayout replaces every child of the container and becomes baseTabLayout
        // before the hooks run. That way initTabLayout and the mediator both get the replacement.
        // A null return keeps the inflated strip.
        TabLayout customTabLayout = initCustomTabLayout(baseFlTabLayoutContainer);
        if (null != customTabLayout) {
            baseFlTabLayoutContainer.removeAllViews();
            baseTabLayout = customTabLayout;
            baseFlTabLayoutContainer.addView(customTabLayout);
        }
        // Runs before initFragment, so a subclass can style the strip and pager before the
        // mediator creates tabs.
        initTabLayout(baseFlTabLayoutContainer, baseViewPager2, baseTabLayout);
        initFragment(baseTabLayout, baseViewPager2);
        return view;
    }

    private void initContentView(View view) {
        baseFlTabLayoutContainer = view.findViewById(R.id.base_fl_tab_layout_container);
        baseTabLayout = view.findViewById(R.id.base_tab_layout);
        baseViewLine = view.findViewById(R.id.base_view_line);
        baseViewPager2 = view.findViewById(R.id.base_view_pager2);
    }

    /**
     * 提供初始化自定义TabLayout方法
     */
    protected TabLayout initCustomTabLayout(FrameLayout baseFlTabLayoutContainer) {
        // The default keeps the TabLayout from the inflated layout.
        return null;
    }

    protected void initTabLayout(FrameLayout baseFlTabLayoutContainer, ViewPager2 baseViewPager2, TabLayout tabLayout) {

    }

    protected void initFragment(TabLayout baseTabLayout, ViewPager2 baseViewPager2) {
        baseTabLayoutTitle = getBaseTabLayoutTitle();
        // With no titles there is no adapter and no mediator: the pager stays empty and
        // baseFragments stays null.
        if (null == baseTabLayoutTitle || baseTabLayoutTitle.length == 0) {
            return;
        }

        baseFragments = new SparseArray<>();
        for (int i = 0; i < baseTabLayoutTitle.length; i++) {
            BaseFragment pagerFragment = createPagerFragment(i);
            // A null fragment ends the method before setAdapter, so the pager gets no adapter and
            // fragments made so far stay stored. For example, 3 titles with createPagerFragment(1)
            // returning null leave only position 0.
            if (null == pagerFragment) {
                return;
            }
            baseFragments.put(i, pagerFragment);
        }

        // The adapter must be set before attach(), since TabLayoutMediator needs the ViewPager2 to
        // have an adapter when it attaches.
        baseViewPager2.setAdapter(new BaseFragmentPagerAdapter(this));
        baseTabLayoutMediator = new TabLayoutMediator(baseTabLayout, baseViewPager2, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // position runs from 0 to getItemCount()-1, which equals the titles' length here,
                // so the index stays in range.
                tab.setText(baseTabLayoutTitle[position]);
            }

        });
        baseTabLayoutMediator.attach();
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
        // These FrameLayout params match the container into which a custom TabLayout is added.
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
        // GONE rather than INVISIBLE, so the hidden line takes no space.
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
        // color is a color resource id resolved against this activity; getColor throws if it is
        // not a valid id, for example a raw ARGB value.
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
        // The line's parent must accept RelativeLayout params when it lays the line out.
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
        // Indexes at or past the tab count are ignored; for example, with 3 tabs, index 3 does
        // nothing. The new text replaces the title set by the mediator.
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
        // Titles apply only when their count matches the tabs exactly; 2 titles for 3 tabs change
        // nothing.
        if (null == formatTitles || formatTitles.length != baseTabLayout.getTabCount()) {
            return;
        }

        for (int i = 0; i < baseTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = baseTabLayout.getTabAt(i);
            tabAt.setText(formatTitles[i]);
        }
    }

    /**
     * 设置ViewPager2显示方向
     *
     * @param orientation 方向：水平 ORIENTATION_HORIZONTAL、垂直 ORIENTATION_VERTICAL
     */
    public void setOrientation(@ViewPager2.Orientation int orientation) {
        if (null == baseViewPager2) {
            return;
        }
        baseViewPager2.setOrientation(orientation);
    }

    /**
     * May return the TabLayout from initCustomTabLayout instead of the inflated one; it is null
     * before getContentView runs.
     */
    public TabLayout getTabLayout() {
        return baseTabLayout;
    }

    public ViewPager2 getViewPager2() {
        return baseViewPager2;
    }

    /**
     * Serves each fragment held in baseFragments once; a position asked for again (its page was
     * dropped or is restored) gets a new fragment, as FragmentStateAdapter needs. The count equals
     * the number of titles.
     */
    class BaseFragmentPagerAdapter extends FragmentStateAdapter {
        public BaseFragmentPagerAdapter(FragmentActivity fragmentActivity) {
            // Hosted by this activity, so page fragments go into its fragment manager and follow
            // its lifecycle.
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            BaseFragment fragment = baseFragments.get(position);
            // Storing null instead of removing keeps the key, so SparseArray.size(), and therefore
            // getItemCount, stays at the title count. With 3 titles, serving page 1 still leaves
            // size 3.
            baseFragments.put(position, null);
            return fragment != null ? fragment : createPagerFragment(position);
        }

        @Override
        public int getItemCount() {
            return baseFragments.size();
        }
    }
}
