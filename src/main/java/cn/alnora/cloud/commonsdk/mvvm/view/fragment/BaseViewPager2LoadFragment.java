/*
 * Builds a tabbed, swipeable page as the loaded content of a BaseLoadFragment. getLoadContentView
 * inflates the pager layout, caches its views, and lets a subclass swap in its own TabLayout. It
 * then passes the final tab layout to initTabLayout and initFragment. initFragment asks the
 * subclass for titles and one page per title, keeps the pages in a SparseArray keyed by position,
 * and links tabs to the pager with a TabLayoutMediator. The public setters return without effect
 * until their views exist.
 */
package cn.alnora.cloud.commonsdk.mvvm.view.fragment;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.alnora.basicres.R;
import cn.alnora.basicres.mvvm.BaseLoadViewModel;
import cn.alnora.basicres.ui.BaseFragment;
import cn.alnora.basicres.ui.BaseLoadFragment;
import cn.alnora.basicres.ui.BaseViewPager2Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public abstract class BaseViewPager2LoadFragment<T, VM extends BaseLoadViewModel> extends BaseLoadFragment<T, VM> {

    private static final String TAG = BaseViewPager2Fragment.class.getSimpleName();
    /**
     * FrameLayout add custom TabLayout
     */
    private FrameLayout baseFlTabLayoutContainer;

    private TabLayout baseTabLayout;
    private String[] baseTabLayoutTitle;

    private ViewPager2 baseViewPager2;
    private SparseArray<BaseFragment> baseFragments;

    private TabLayoutMediator baseTabLayoutMediator;
    private View baseViewLine;

    @Override
    protected View getLoadContentView() {
        // Inflated with a null root, so the layout root's own layout attributes are not applied
        // here; initContentView caches the views before any hook runs.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.base_activity_view_pager2, null);
        initContentView(contentView);

        // A subclass TabLayout replaces whatever the container held. removeAllViews first detaches
        // it if the subclass already added it there, so addView does not fail on an existing
        // parent.
        TabLayout customTabLayout = initCustomTabLayout(baseFlTabLayoutContainer);
        if (null != customTabLayout) {
            baseFlTabLayoutContainer.removeAllViews();
            baseTabLayout = customTabLayout;
            baseFlTabLayoutContainer.addView(baseTabLayout);
        }
        // Runs after the swap, so this hook, initFragment and the setters all use the TabLayout
        // actually on screen.
        initTabLayout(baseFlTabLayoutContainer, baseViewPager2, baseTabLayout);
        initFragment(baseTabLayout, baseViewPager2);
        return contentView;
    }

    private void initContentView(View contentView) {
        baseFlTabLayoutContainer = contentView.findViewById(R.id.base_fl_tab_layout_container);
        baseTabLayout = contentView.findViewById(R.id.base_tab_layout);
        baseViewLine = contentView.findViewById(R.id.base_view_line);
        baseViewPager2 = contentView.findViewById(R.id.base_view_pager2);
    }

    /**
     * 初始设置add Fragment
     */
    protected void initFragment(TabLayout tabLayout, ViewPager2 viewPager2) {
        String[] childTitles = getBaseTabLayoutTitle();
        // Kept in a field because the mediator's tab callback reads titles by position.
        this.baseTabLayoutTitle = childTitles;
        // With no titles there are no pages: the adapter and mediator are never set, and the pager
        // stays empty.
        if (null == childTitles || childTitles.length == 0) return;
        baseFragments = new SparseArray<>();
        for (int i = 0; i < baseTabLayoutTitle.length; i++) {
            BaseFragment baseFragment = createPagerFragment(i);
            // A null page also stops setup before the adapter is set, so the pages created so far
            // are never shown.
            if (null == baseFragment) return;
            baseFragments.put(i, baseFragment);
        }
        viewPager2.setAdapter(new BaseFragmentPagerAdapter(this));

        // With autoRefresh false, the mediator builds tabs once on attach and does not rebuild
        // them on adapter changes; later title changes go through updateTitle.
        baseTabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Setup reaches here only if every title got a page, so positions run from 0 to
                // titles.length - 1 and the index stays in range.
                tab.setText(baseTabLayoutTitle[position]);
            }
        });
        baseTabLayoutMediator.attach();
    }

    /**
     * 创建Fragment page
     */
    protected abstract BaseFragment createPagerFragment(int position);

    /**
     * init初始化标题
     */
    protected abstract String[] getBaseTabLayoutTitle();

    /**
     * 设置自定义TabLayout
     */
    protected TabLayout initCustomTabLayout(@NonNull FrameLayout baseFlTabLayoutContainer) {
        // Returning null keeps the TabLayout from the inflated layout.
        return null;
    }

    /**
     * 初始化TabLayout属性
     */
    protected void initTabLayout(@NonNull FrameLayout baseFlTabLayoutContainer, @NonNull ViewPager2 baseViewPager2, @NonNull TabLayout baseTabLayout) {

    }

    /**
     * 设置TabLayout大小
     */
    public void setTabLayoutSize(int width, int height) {
        if (null == baseTabLayout) {
            return;
        }

        // A new params object replaces the old one, so margins or gravity set earlier are dropped.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        baseTabLayout.setLayoutParams(layoutParams);
    }

    /**
     * show bottom Line
     */
    public void showBottomLine(boolean show) {
        if (null == baseViewLine) {
            return;
        }
        baseViewLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置底部Line medium background color
     */
    public void setBottomLineBackgroundColor(@ColorRes int color) {
        if (null == baseViewLine) {
            return;
        }
        baseViewLine.setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * 设置底部Line medium width height
     */
    public void setBottomLineSize(int width, int height) {
        if (null == baseViewLine) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        baseViewLine.setLayoutParams(layoutParams);
    }

    /**
     * 更新标题
     */
    public void updateTitle(String title, int position) {
        if (null == baseTabLayout || null == title) {
            return;
        }
        // With three tabs, a position of 3 or more is ignored and the title stays as it was.
        if (position >= baseTabLayout.getTabCount()) {
            return;
        }

        baseTabLayout.getTabAt(position).setText(title);
    }

    /**
     * 更新标题
     */
    public void updateTitle(String[] titles) {
        // The array must match the tab count exactly; with three tabs, a two-element array changes
        // nothing.
        if (null == baseTabLayout || null == titles || titles.length != baseTabLayout.getTabCount()) {
            return;
        }
        for (int i = 0; i < baseTabLayout.getTabCount(); i++) {
            baseTabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    /**
     * 设置滑动方向 ViewPager2.ORIENTATION_HORIZONTAL/ViewPager2.ORIENTATION_VERTICAL
     */
    public void setOrientation(int orientation) {
        if (null == baseViewPager2) {
            return;
        }
        baseViewPager2.setOrientation(orientation);
    }

    public TabLayout getTabLayout() {
        return baseTabLayout;
    }

    public ViewPager2 getViewPager2() {
        return baseViewPager2;
    }

    /**
     * Serves the prebuilt pages instead of creating new ones. It is set only after every page
     * exists, so the SparseArray holds keys 0 to n-1 and get and valueAt agree.
     */
    class BaseFragmentPagerAdapter extends FragmentStateAdapter {

        public BaseFragmentPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return baseFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return baseFragments.size();
        }

        @Override
        public long getItemId(int position) {
            // Each id is the page instance's hashCode, the same value containsItem compares
            // against.
            return baseFragments.get(position).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            // Ids are instance hash codes, so the default range check on positions would drop
            // live pages and their saved state.
            for (int i = 0; i < baseFragments.size(); i++) {
                if (baseFragments.valueAt(i).hashCode() == itemId) return true;
            }
            return false;
        }
    }
}
