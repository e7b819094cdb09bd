/*
 * Builds a pull-to-refresh, load-more ListView page on top of BaseLoadFragment's LoadingPager, fed
 * by BaseListLoadStatus events from the view model. onCreate subscribes BaseListLoadObserver.
 * getLoadContentView inflates the list layout and wires the empty page, refresh handler, load-more
 * listener, header and footer, and the subclass adapter, then hands the result to
 * adapterInitFinish. showSuccess and showError route each result by mode. A first load switches
 * the pager, a refresh replaces the list data and ends the pull, and a load more appends a page
 * and sets the list's load-more state. Header and footer views must be set before the content view
 * is built.
 */
package cn.alnora.basicres.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;

import cn.alnora.basicres.R;
import cn.alnora.basicres.adapter.baselist.MultiItemTypeAdapter;
import cn.alnora.basicres.mvvm.BaseListLoadViewModel;
import cn.alnora.basicres.mvvm.status.BaseListLoadStatus;
import cn.alnora.basicres.utils.L;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.basicres.view.LoadMoreListView;
import cn.alnora.network.http.BaseRuntimeException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 带LoadingPager的列表Fragment基类
 *
 * @param <T> 数据源的泛型
 * @param <VM> BaseListLoadViewModel的VM对象
 */
public abstract class BaseListLoadFragment<T, VM extends BaseListLoadViewModel> extends
  BaseLoadFragment<T, VM> implements PtrHandler, LoadMoreListView.OnLoadMoreListener {

  private static final String TAG = "BaseListLoadFragment";
  private View baseView;
  private LoadMoreListView baseLvList;
  private PtrClassicFrameLayout basePtRefresh;
  /**
   * Null until getLoadContentView runs; refreshComplete dereferences it without a check.
   */
  private MultiItemTypeAdapter baseAdapter;
  private View baseHeadView;
  private View baseFootView;

  private RelativeLayout baseFlEmpty;
  private FrameLayout baseFlBottomContainer;
  private ImageView baseIvEmpty;
  private TextView baseTvEmptyTip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate with this fragment as lifecycle owner, so statuses can arrive
        // before the list views exist.
        if (mViewModel != null) {
            //注册LOAD_LIST相关的观察者
            mViewModel.getListLoadBaseStatusLiveData().observe(this, new BaseListLoadObserver());
        }
    }

    @Override
    public View getLoadContentView() {
        Context c = this.getContext();
        // Falls back to the context from UIUtils when getContext() returns null, as it does while
        // the fragment is not attached.
        baseView = LayoutInflater.from(c != null ? c : UIUtils.getContext()).inflate(R.layout.base_fragment_list, null);
        initView();
        return baseView;
    }

    private void initView() {
        baseLvList = baseView.findViewById(R.id.lv_list);
        basePtRefresh = baseView.findViewById(R.id.pt_refresh);
        baseFlBottomContainer = baseView.findViewById(R.id.fl_bottom_container);
        // baseLvList must be found first, because setEmptyConfig attaches the empty layout to it.
        setEmptyConfig();
        // Enables nested scrolling so the list can pass scroll events to a nested-scrolling
        // parent.
        ViewCompat.setNestedScrollingEnabled(baseLvList, true);
        //设置是否需要下拉刷新
        basePtRefresh.setLastUpdateTimeRelateObject(this);
        basePtRefresh.disableWhenHorizontalMove(true);
        basePtRefresh.setPtrHandler(this);
        /*--------加载更多-----------------*/
        baseLvList.onLoadMoreComplete();
        baseLvList.setOnLoadMoreListener(this);
        // Header and footer views set after this point are stored but not attached.
        initHeaderAndFooter();
        //添加底部覆盖层的布局
        addCoverLayout(baseFlBottomContainer);
    }

    /**
     * 配置空页面的View
     * 空页面的具体实现也委托给子类决定，有两种：
     * 1.动态空页面布局：子类提供一个已被findViewById完成的缺省的空页面布局给fragment，本fragment将空页面布局add到FrameLayout容器中，根据业务随时show和hide即可。
     * 2.静态空页面布局：即上述那种。
     */
    private void setEmptyConfig() {
        baseFlEmpty = baseView.findViewById(R.id.rl_empty);
        baseIvEmpty = baseView.findViewById(R.id.iv_empty);
        baseTvEmptyTip = baseView.findViewById(R.id.tv_empty_tip);
        if (isNeedAutoEmpty()) {
            // The ListView then shows this layout by itself whenever its adapter has no items.
            baseLvList.setEmptyView(baseFlEmpty);
        }

        String emptyTip = getEmptyTip(baseFlEmpty);
        baseTvEmptyTip.setText(emptyTip);
        // A null or empty tip hides the text view.
        baseTvEmptyTip.setVisibility(TextUtils.isEmpty(emptyTip) ? View.GONE : View.VISIBLE);
        int emptyImg = getEmptyImage(baseFlEmpty);
        // Only positive ids are applied; the default -1 keeps the layout's own image.
        if (emptyImg > 0) {
            baseIvEmpty.setImageResource(emptyImg);
        }
        View emptyView = getEmptyView(baseFlEmpty);
        if (emptyView != null) {
            // A custom view is placed inside the same empty layout, next to the default tip and
            // image.
            baseFlEmpty.addView(emptyView);
        }
    }

    private void initHeaderAndFooter() {
        baseAdapter = getListViewAdapter(baseLvList);
        //设置加载

        baseLvList.setLoadingMoreEnabled(isNeedLoadMore());


        // Header and footer are added before setAdapter, which older Android versions require for
        // ListView.
        if (baseHeadView != null) {
            baseLvList.addHeaderView(baseHeadView);
        }

        if (baseFootView != null) {
            baseLvList.addFooterView(baseFootView);
        }
        // After the adapter is set, the subclass receives the final list and adapter through
        // adapterInitFinish.
        baseLvList.setAdapter(baseAdapter);
        //回调适配器加载化完成,子类如果想做点什么可以重写该方法
        adapterInitFinish(baseLvList, baseAdapter);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull starts only when isNeedRefresh allows it and the list cannot scroll further up.
        return isNeedRefresh() && !UIUtils.canChildScrollUp(baseLvList);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The pull gesture leads to a refresh-mode request whose result returns through
        // showSuccess or showError.
        onRefresh();
    }


    /**-------------------------------- BaseLoadStatus观察拦截 start----------------------------*/

    @Override
    public void showError(String msg, int code, int requestType) {
        //让子类可以对错误状态进行处理，若处理完成，则返回true，否则返回false
        if (showErrorIntercept(msg, code, requestType)) {
            return;
        }
        // A first-load failure shows the pager's default error page. A refresh failure toasts a
        // fixed string, read through getContext(), rather than msg, then ends the pull. A
        // load-more failure sets the failed load-more state.
        if (LOAD_MODE_NORMAL == requestType) {
            basePager.showError();
        } else if (LOAD_MODE_REFRESH == requestType) {//刷新失败
            showToast(getContext().getString(R.string.base_load_refresh_error));
            refreshComplete();
        } else if (LOAD_MODE_MORE == requestType) {//加载更多失败
            loadMoreData(null, false);
        }
    }

    @Override
    public void showSuccess(T data, int requestType) {
        // Example: a list of 10 items arrives as data and is passed both as data and as the list.
        // Null passes both as null. Any other type throws with code 1001.
        if (data == null) {
            showSuccess(null, null, requestType);
        } else if (data instanceof List) {
            //noinspection unchecked,rawtypes
            showSuccess(data, (List) data, requestType);

        } else {
            throw new BaseRuntimeException(" data not list data , link:showSuccess(T data, List lvData, int mode)",
                    1001);
        }
    }

    /**
     * BaseLoadStatus在成功状态下的观察处理逻辑
     */
    public void showSuccess(T data, List lvData, int requestType) {

        //让子类可以对成功状态进行处理，若处理完成，则返回true，否则返回false
        if (showSuccessIntercept(data, requestType)) {
            return;
        }

        if (LOAD_MODE_NORMAL == requestType) {//初次加载
            // mData is assigned before the pager switches, so code run during the switch sees the
            // new data; lvData is not handed to the adapter here.
            this.mData = data;
            basePager.showSuccess(true);
        } else if (LOAD_MODE_REFRESH == requestType) {//刷新
            // updateView stores the data, then refreshData replaces the adapter's contents and
            // resets paging.
            updateView(data);
            refreshData(lvData);
        } else if (LOAD_MODE_MORE == requestType) {//加载更多-成功
            loadMoreData(lvData, true);
        }
    }

    /**
     * 刷新完成
     */
    public void refreshComplete() {
        // Needs the adapter and refresh frame from initView; unlike the activity variant, it does
        // not call refreshCommComplete.
        baseAdapter.notifyDataSetChanged();
        basePtRefresh.refreshComplete();
    }

    /**
     * 加载更多
     */

    protected void loadMoreData(List<?> lvData, boolean isSuccess) {
        if (!isSuccess) {
            // Failure sets state 2 and leaves the adapter's data as it was.
            baseLvList.setLoadMoreState(2);
        } else {
            // Without an adapter a successful page is dropped and the load-more state is not
            // changed.
            if (baseAdapter != null) {
                L.e(TAG, "onLoadMoreRequested--start");
                if (lvData == null) {
                    baseLvList.setLoadMoreState(3);
                    return;
                }

                // Example with getPageSize() of 10: 10 items are appended with state 1, 4 items
                // are appended with state 3, and null appends nothing with state 3.
                if (lvData.size() >= baseLvList.getPageSize()) {
                    //noinspection unchecked
                    baseAdapter.addData(lvData);
                    baseLvList.setLoadMoreState(1);
                } else {
                    baseAdapter.addData(lvData);
                    baseLvList.setLoadMoreState(3);
                }
            }
        }
    }

    /**
     * 刷新数据.公共刷新
     */
    protected <T> void refreshData(List<T> t) {
        if (baseAdapter != null) {
            // The method's own type parameter T hides the class's T. With no adapter nothing runs,
            // so the pull header stays open.
            baseAdapter.refreshData(t);
            // A refreshed list starts paging again: the last-page mark of the old list is dropped.
            baseLvList.cancelLastPage();
            baseLvList.refreshReset();
            refreshComplete();
        }
    }

    /**-------------------------------- BaseLoadStatus观察拦截 end----------------------------*/


    /**
     * 添加头部布局
     *
     * @param view 头部布局
     */
    protected void addHeadView(View view) {
        // Only stores the view; it is attached in initHeaderAndFooter, so this must be called
        // before getLoadContentView.
        baseHeadView = view;
    }

    /**
     * 添加底部布局
     *
     * @param view 底部布局
     */
    protected void addFootView(View view) {
        baseFootView = view;
    }

    /**
     * 下拉刷新时以刷新方式请求数据
     * 如果需要在刷新的时候加一些别的逻辑，可重写本方法。
     */
    protected void onRefresh() {
        // Overrides should keep this refresh-mode request, or call super, so that showSuccess
        // takes the refresh branch and ends the pull.
        requestData(LOAD_MODE_REFRESH);
    }

    protected void autoRefresh() {
        // Does nothing until the content view has been inflated.
        if (basePtRefresh != null) {
            basePtRefresh.autoRefresh();
        }
    }

    /**--------------------空布局处理----ListView的空页面具体实现也委托给子类决定-----------------------*/

    /**
     * 是否需要自动显示空页面
     * 如果有特殊需求,比如需要业务去控制show的顺序,可重写该方法
     */
    protected boolean isNeedAutoEmpty() {
        // With true, setEmptyConfig makes the empty layout the ListView's empty view. With false,
        // a subclass must show it itself.
        return true;
    }

    /**
     * 空布局(出现在 列表页全部都没数据，有加载失败、加载更多失败、刷新失败等情况)
     * 空数据的提示语 （缺省处理，默认实现是"目前没有数据"，默认的tipTv中的显示内容，由子类决定是否重写）
     **/
    protected String getEmptyTip(RelativeLayout view) {
        return UIUtils.getString(R.string.base_empty_data_tip);
    }

    /**
     * 获取空布局图片（空布局图片资源id） 默认布局中imgview的提示图（缺省处理:默认实现是不显示图片）
     */
    protected int getEmptyImage(RelativeLayout view) {
        // -1 fails the positive check in setEmptyConfig, so no image is set.
        return -1;
    }

    /**
     * 自定义空布局
     */
    protected View getEmptyView(RelativeLayout view) {
        // Null means only the default tip and image are shown.
        return null;
    }

    /*-----------首次加载，下拉刷新后，上拉加载更多，适配器变化等回调，提供继承-------------------------*/

    @Override
    protected void updateView(T data) {
        // Overrides the base hook so a refresh only stores the new data.
        mData = data;
    }

    /**
     * @return 返回包含的adapter
     */
    public MultiItemTypeAdapter getAdapter() {
        return baseAdapter;
    }

    /**
     * @return 返回listView
     */
    public LoadMoreListView getListView() {
        return baseLvList;
    }

    @Override
    public void onLoadMore() {
        // Scrolls to the last row, counting header and footer rows, then asks for the next page.
        // onLoadMoreRequest must be overridden for anything to be requested.
        baseLvList.setSelection(baseLvList.getCount() - 1);
        onLoadMoreRequest();
    }

    /**
     * 加载更多时请求数据，由子类实现
     */
    protected void onLoadMoreRequest() {

    }
    /**----------------------子类实现回调---------------------------------*/

    /**
     * 初始化的时候加载适配器工作完成。
     * 并且给出最终的listView和adapter引用，如果有需求可以给子类使用
     */
    protected void adapterInitFinish(ListView listView, BaseAdapter adapter) {

    }

    /**
     * 获取底部覆盖层View（既要添加到底部覆盖层需要重写该方法）
     *
     * @param flBottomContainer 父容器
     */
    protected void addCoverLayout(FrameLayout flBottomContainer) {

    }

    /**
     * 获取adapter
     *
     * @param lvList 列表
     */
    protected abstract MultiItemTypeAdapter getListViewAdapter(ListView lvList);

    /**
     * 获取是否需要分页请求
     */
    protected boolean isNeedLoadMore() {
        // Paging is off unless a subclass returns true; pull-to-refresh below defaults the same
        // way.
        return false;
    }
    /**--------------------------------下拉刷新和加载更多的判断-------------------------------------*/

    /**
     * 下拉刷新
     */
    protected boolean isNeedRefresh() {
        return false;
    }

    class BaseListLoadObserver implements Observer<BaseListLoadStatus<T>> {

        @Override
        public void onChanged(BaseListLoadStatus<T> baseLoadStatus) {
            // REFRESH_COMPLETE only ends the pull and redraws; the error payload is cast to
            // String, and statuses not listed are ignored.
            switch (baseLoadStatus.status) {
                //请求错误:
                case BaseListLoadStatus.LIST_LOAD_STATUS_SHOW_ERROR:
                    showError((String) baseLoadStatus.data, baseLoadStatus.code,
                            baseLoadStatus.mode);
                    break;
                case BaseListLoadStatus.LIST_LOAD_STATUS_SHOW_SUCCESS:
                    showSuccess(baseLoadStatus.data, baseLoadStatus.list, baseLoadStatus.mode);
                    break;
                case BaseListLoadStatus.LIST_LOAD_STATUS_REFRESH_COMPLETE:
                    refreshComplete();
                    break;
            }
        }
    }
}
