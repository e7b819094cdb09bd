/*
 * Shows a paged list, a LoadMoreListView inside a pull-to-refresh frame, as the loaded content of
 * the activity's LoadingPager, fed by list load statuses from a BaseListLoadViewModel.
 * getContentView registers BaseListLoadObserver. getLoadContentView inflates the list layout and
 * wires the empty page, refresh handler, load-more listener, header and footer, and the subclass
 * adapter. Status events reach showError or showSuccess, which by request mode switch the pager,
 * replace the list on refresh, or append a page on load more. Header and footer views are attached
 * only during inflation, so they must be set before it.
 */
package cn.alnora.basicres.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public abstract class BaseListLoadActivity<T, VM extends BaseListLoadViewModel> extends
    BaseLoadActivity<T, VM> implements
    PtrHandler, LoadMoreListView.OnLoadMoreListener {
  /**
   * Null until getLoadContentView runs; refreshComplete uses it without a check, so it must not be
   * called before the content view exists.
   */
  private MultiItemTypeAdapter mAdapter;

  private View mHeadView;
  private View mFootView;

  public static final String TAG = "BaseListLoadActivity";
  private View mView;
  private LoadMoreListView mLvList;
  private PtrClassicFrameLayout mPtRefresh;

  private RelativeLayout mFlEmpty;
  private FrameLayout mFlBottomContainer;
  private ImageView mIvEmpty;
  private TextView mTvEmptyTip;

  @Override
  protected View getContentView() {
    // The observer is registered only if mViewModel is already set when the base class asks for
    // the content view, and it is tied to this activity's lifecycle.
    if (mViewModel != null) {
      //注册LOAD_LIST相关的观察者
      mViewModel.getListLoadBaseStatusLiveData().observe(this, new BaseListLoadObserver());
    }
    return super.getContentView();
  }

  @Override
  protected View getLoadContentView() {
    // Inflated without a parent; initView reads every list view from this tree, so it must run
    // right after.
    mView = LayoutInflater.from(this).inflate(R.layout.base_fragment_list, null);
    initView();
    return mView;
  }

  private void initView() {
    mLvList = mView.findViewById(R.id.lv_list);
    mPtRefresh = mView.findViewById(R.id.pt_refresh);
    mFlBottomContainer = mView.findViewById(R.id.fl_bottom_container);
    // mLvList must be found before this call, because the empty layout is attached to it as its
    // empty view.
    setEmptyConfig();//设置空页面配置
    //设置是否需要下拉刷新
    mPtRefresh.setLastUpdateTimeRelateObject(this);
    mPtRefresh.disableWhenHorizontalMove(true);
    mPtRefresh.setPtrHandler(this);
    /*--------加载更多-----------------*/
    mLvList.onLoadMoreComplete();
    mLvList.setOnLoadMoreListener(this);
    // Header and footer must be given through addHeadView and addFootView before this point; later
    // calls only store the view.
    initHeaderAndFooter();
    //添加底部覆盖层的布局
    addCoverLayout(mFlBottomContainer);
  }

  /**
   * 配置空页面的View
   * 空页面的具体实现也委托给子类决定，有两种：
   * 1.动态空页面布局：子类提供一个已被findViewById完成的缺省的空页面布局给activity，本activity将空页面布局add到FrameLayout容器中，根据业务随时show和hide即可。
   * 2.静态空页面布局：即上述那种。
   */
  private void setEmptyConfig() {
    mFlEmpty = mView.findViewById(R.id.rl_empty);
    mIvEmpty = mView.findViewById(R.id.iv_empty);
    mTvEmptyTip = mView.findViewById(R.id.tv_empty_tip);
    // Unless a subclass controls the empty page itself, the empty layout is the list's empty view.
    if (isNeedAutoEmpty()) {
      mLvList.setEmptyView(mFlEmpty);
    }

    String emptyTip = getEmptyTip(mFlEmpty);
    mTvEmptyTip.setText(emptyTip);
    // A null or empty tip hides the text view instead of leaving a blank line.
    mTvEmptyTip.setVisibility(TextUtils.isEmpty(emptyTip) ? View.GONE : View.VISIBLE);

    int emptyImg = getEmptyImage(mFlEmpty);
    // Only positive ids are applied; the default -1 leaves the layout's own image.
    if (emptyImg > 0) {
      mIvEmpty.setImageResource(emptyImg);
    }
    View emptyView = getEmptyView(mFlEmpty);
    if (emptyView != null) {
      // A custom view is added inside the same empty layout, next to the default tip and image.
      mFlEmpty.addView(emptyView);
    }
  }

  private void initHeaderAndFooter() {
    //获取适配器
    mAdapter = getListViewAdapter(mLvList);
    //设置加载
    mLvList.setLoadingMoreEnabled(isNeedLoadMore());
    //添加item
    if (mHeadView != null) {
      // Header and footer are added before setAdapter, which older Android versions require for
      // ListView.
      mLvList.addHeaderView(mHeadView);
    }

    if (mFootView != null) {
      mLvList.addFooterView(mFootView);
    }
    //设置适配器
    mLvList.setAdapter(mAdapter);
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    // The pull starts only when isNeedRefresh allows it and the list is already scrolled to the
    // top.
    return isNeedRefresh() && !UIUtils.canChildScrollUp(mLvList);
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    onRefresh();
  }

  @Override
  public void showError(String msg, int code, int requestType) {
    //让子类可以对错误状态进行处理，若处理完成，则返回true，否则返回false
    if (showErrorIntercept(msg, code, requestType)) {
      return;
    }
    // A first-load failure shows the pager's default error page. A refresh failure shows a fixed
    // string rather than msg and ends the pull. A load-more failure sets the list's failed
    // load-more state.
    if (LOAD_MODE_NORMAL == requestType) {
      basePager.showError();
    } else if (LOAD_MODE_REFRESH == requestType) {//刷新失败
      showToast(getString(R.string.base_load_refresh_error));
      refreshComplete();
    } else if (LOAD_MODE_MORE == requestType) {//加载更多失败
      loadMoreData(null, false);
    }
  }

  @Override
  public void showSuccess(T data, int requestType) {
    // Example: an ArrayList of 20 items arrives as data, so it is passed both as data and as the
    // list. A non-list object throws with code 1001.
    if (data == null) {
      showSuccess(null, null, requestType);
    } else if (data instanceof List) {
      //noinspection unchecked,rawtypes
      showSuccess(data, (List) data, requestType);

    } else {
      throw new BaseRuntimeException(
          " data not list data , link:showSuccess(T data, List lvData, int mode)",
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

    // mData is assigned before the pager switches, so code run during the switch sees the new
    // data; lvData is not given to the adapter in this branch.
    if (LOAD_MODE_NORMAL == requestType) {//初次加载
      this.mData = data;
      basePager.showSuccess(true);
    } else if (LOAD_MODE_REFRESH == requestType) {//刷新
      // Refresh sets mData through updateView, then replaces the adapter's contents with lvData.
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
    // Needs the adapter and refresh frame from initView; it also reports completion to the base
    // class through refreshCommComplete.
    mAdapter.notifyDataSetChanged();
    mPtRefresh.refreshComplete();
    refreshCommComplete();
  }

  /**
   * 加载更多
   */
  public void loadMoreData(List<?> lvData, boolean isSuccess) {
    if (!isSuccess) {
      // Failure sets state 2 without touching the adapter's data.
      mLvList.setLoadMoreState(2);
    } else {
      // With no adapter yet, a successful page is dropped and the load-more state is left as it
      // was.
      if (mAdapter != null) {
        L.d(TAG, "onLoadMoreRequested--start");
        if (lvData == null) {
          mLvList.setLoadMoreState(3);
          return;
        }

        // Example with getPageSize() of 20: 20 items are appended and state 1 is set; 7 items are
        // appended and state 3 is set; null appends nothing and sets state 3.
        if (lvData.size() >= mLvList.getPageSize()) {
          //noinspection unchecked
          mAdapter.addData(lvData);
          mLvList.setLoadMoreState(1);
        } else {
          mAdapter.addData(lvData);
          mLvList.setLoadMoreState(3);
        }
      }
    }
  }

  /**
   * 刷新数据.公共刷新
   */
  @SuppressWarnings("unchecked")
  public <T> void refreshData(List<T> t) {
    // The method's own type parameter T hides the class's T. Without an adapter nothing happens,
    // and the pull header is not closed either.
    if (mAdapter != null) {
      mAdapter.refreshData(t);
      // A refreshed list starts paging again: the last-page mark of the old list is dropped.
      mLvList.cancelLastPage();
      mLvList.refreshReset();
      refreshComplete();
    }
  }

  /**
   * 添加头部布局
   *
   * @param view 头部布局
   */
  protected void addHeadView(View view) {
    // Only stores the view; initHeaderAndFooter attaches it, so this must be called before the
    // content view is inflated.
    mHeadView = view;
  }

  /**
   * 添加底部布局
   *
   * @param view 底部布局
   */
  protected void addFootView(View view) {
    mFootView = view;
  }

  /**
   * 下拉刷新时以刷新方式请求数据
   * (如果需要在刷新的时候加一些别的逻辑，可重写本方法)
   */
  protected void onRefresh() {
    requestData(LOAD_MODE_REFRESH);
  }

  /**
   * 自动触发下拉刷新
   */
  protected void autoRefresh() {
    // Guards the case where the content view has not been inflated yet.
    if (mPtRefresh != null) {
      mPtRefresh.autoRefresh();
    }
  }

  /**
   * 更新view
   */
  @Override
  protected void updateView(T data) {
    // Overrides the base hook so that a refresh only stores the new data.
    mData = data;
  }

  /**
   * 空布局(出现在 列表页全部都没数据，有加载失败、加载更多失败、刷新失败等情况)
   * 空数据的提示语（缺省处理，默认实现是"目前没有数据"，
   * 默认的tipTv中的显示内容，由子类决定是否重写）
   **/
  protected String getEmptyTip(RelativeLayout view) {
    return getString(R.string.base_empty_data_tip);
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
    return null;
  }

  /**
   * 需要相应业务实现
   */
  protected abstract MultiItemTypeAdapter getListViewAdapter(ListView lvList);

  /**
   * 是否需要自动显示空页面
   * 如果有特殊需求,比如需要业务去控制show的顺序,可重写该方法
   */
  protected boolean isNeedAutoEmpty() {
    return true;
  }

  public MultiItemTypeAdapter getAdapter() {
    return mAdapter;
  }

  public LoadMoreListView getListView() {
    return mLvList;
  }

  @Override
  public void onLoadMore() {
    // Scrolls to the last row, where getCount includes header and footer rows, then asks the
    // subclass for the next page. onLoadMoreRequested must be overridden for paging to request
    // anything.
    mLvList.setSelection(mLvList.getCount() - 1);
    onLoadMoreRequested();
  }

  /**
   * 获取是否需要分页请求
   */
  protected boolean isNeedLoadMore() {
    // Paging stays off unless a subclass returns true; pull-to-refresh below works the same way.
    return false;
  }

  /**
   * 下拉刷新
   */
  protected boolean isNeedRefresh() {
    return false;
  }

  /**
   * 添加悬浮在列表上面的布局
   *
   * @param container 添加悬浮View的容器
   */
  protected void addCoverLayout(FrameLayout container) {

  }

  /**
   * 加载更多时请求数据
   */
  protected void onLoadMoreRequested() {

  }

  class BaseListLoadObserver implements Observer<BaseListLoadStatus<T>> {

    @Override
    public void onChanged(BaseListLoadStatus<T> baseLoadStatus) {
      // REFRESH_COMPLETE ends the pull and redraws without changing data; unknown statuses fall to
      // the default branch and are ignored.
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
        default:
          break;
      }
    }
  }
}
