/*
 * Wraps a subclass content view in a LoadingPager and sends the first data request lazily, only
 * once the fragment has resumed, is marked visible and its parent counts as visible. onCreate
 * subscribes BaseLoadObserver to the view model's load-status LiveData. Each status goes to
 * showError or showSuccess, which pick the pager's success, empty or error page by request mode
 * and close a pull refresh through refreshCommComplete. onCreateView keeps one pager per instance,
 * and getContentView hands it to BaseFragment. tryLoadData runs from setUserVisibleHint and
 * onResume, and after its single request it re-checks visible child lazy fragments.
 */
package cn.alnora.basicres.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.alnora.basicres.http.loadingpager.LoadingPagerLoader;
import cn.alnora.basicres.mvvm.BaseLoadViewModel;
import cn.alnora.basicres.mvvm.status.BaseLoadStatus;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.basicres.view.LoadingPager;

import java.util.List;

/**
 * 带LoadingPager和懒加载的Fragment基类
 *
 * @param <T> 数据源的泛型
 * @param <VM> BaseLoadViewModel的VM对象
 */
public abstract class BaseLazyLoadFragment<T, VM extends BaseLoadViewModel> extends BaseFragment<VM> implements
    LoadingPager.ILoad {
  private static final String TAG = "BaseLazyLoadFragment";

  // 全局变量存储当前View所包含的的数据源。
  // 建议实现类可通过实现抽象方法getLoadContentView绑定View之后，再通过本属性访问数据源
  @SuppressWarnings("all")
  public T mData;
  //当前页面的根，LoadingPager
  public LoadingPager basePager;
  /**
   * Starts true: a resumed page is on screen (ViewPager2 holds off-screen pages at STARTED, a
   * stand-alone page is visible), and a legacy ViewPager calls setUserVisibleHint(false) for
   * off-screen pages before they resume. Child fragments also read it through isParentVisible, so
   * it gates their loading as well.
   */
  private boolean isVisibleToUser = true;//当前页面是否可见
  /**
   * Set in onResume rather than when the view is built, so no lazy request is sent before the
   * first resume.
   */
  private boolean isViewCreated;//界面是否已经创建
  /**
   * Set once the first lazy request is sent and not cleared in this class, so tryLoadData requests
   * only once per instance. reloadNew and onCommRefresh call lazyRequestData directly and bypass
   * it.
   */
  private boolean isDataLoaded;//是否已经加载过一次了

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The observer is tied to this fragment's lifecycle; with no view model, showSuccess and
    // showError are reached only through direct calls.
    if (mViewModel != null) {
      //注册LOAD相关的观察者
      mViewModel.getLoadBaseStatusLiveData().observe(this, new BaseLoadObserver());
    }
  }

  /**
   * 加载主要的步骤
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The pager is kept across view recreation, so the same instance may still sit in an old
    // container; that is why it is detached before being returned again.
    if (basePager == null) {
      //创建页面的时候创建自定义的LoadingPager
      basePager = new LoadingPager(getActivity(), this);
    }
    //因为加载出来的内容直接加载到当前页面，所以需要先删除自身的父布局
    UIUtils.removeSelfFromParent(basePager);
    // BaseFragment builds its title bar and refresh views and hosts the pager as its content.
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected View getContentView() {
    return basePager;
  }

  /**
   * BaseLoadStatus在成功状态下的观察处理逻辑
   */
  @CallSuper
  public void showSuccess(T data, int requestType) {
    //让子类可以对成功状态进行处理，若处理完成，则返回true，否则返回false
    if (showSuccessIntercept(data, requestType)) {
      // An intercepted result leaves mData, updateView and the pager untouched.
      return;
    }
    this.mData = data;
    updateView(data);
    // Null data shows the empty page in any mode, and for refresh the pull also ends. Non-null
    // data with a mode other than normal or refresh only sets mData and calls updateView.
    if (data == null) {
      showEmpty();
      if (requestType == LOAD_MODE_REFRESH) {
        refreshCommComplete();
      }
    } else if (requestType == LOAD_MODE_NORMAL) {
      basePager.showSuccess(true);
    } else if (requestType == LOAD_MODE_REFRESH) {
      // On refresh the pager is switched only when it is not already in SUCCEED, for example after
      // an empty or error page; refresh completion is signalled either way.
      if (basePager.getStatus() != LoadingPager.LoadResult.SUCCEED.getValue()) {
        basePager.showSuccess(false);
      }
      refreshCommComplete();
    }
  }

  /**
   * 如果数据需要额外处理的话，在重写该方法(比如要将某个值取反)
   */
  protected void updateView(T data) {
  }

  /**
   * BaseLoadStatus在成功状态下的观察拦截器 ,返回false代表不拦截。true代表拦截
   * 如果有特殊需求可以重写此方法
   *
   * @param data 成功结果集
   * @param requestType 请求类型
   */
  protected boolean showSuccessIntercept(T data, int requestType) {
    return false;
  }

  /**
   * BaseLoadStatus在失败状态下的观察者监听
   *
   * @param msg 失败信息
   */
  @CallSuper
  public void showError(String msg, int code, int requestType) {

    if (showErrorIntercept(msg, requestType)) {
      return;
    }
    // A normal-load failure replaces the page with the error view. A refresh failure keeps the
    // current content, shows msg as a toast and ends the pull. Other modes are ignored here.
    if (requestType == LOAD_MODE_NORMAL) {
      showError();
    } else if (requestType == LOAD_MODE_REFRESH) {
      showToast(msg);
      refreshCommComplete();
    }
  }

  /**
   * BaseLoadStatus在失败状态下的观察拦截器 ,返回false代表不拦截。true代表拦截
   * 如果有特殊需求可以重写此方法
   *
   * @param message 错误信息
   * @param requestType 错误请求的类型
   */
  protected boolean showErrorIntercept(String message, int requestType) {
    return false;
  }

  //空页面
  protected void showEmpty() {
    // A non-null custom view wins; otherwise the pager's own empty page gets the tip and image.
    // All three getters run in either case.
    View empty = getEmptyView(basePager);
    String emptyTip = getEmptyTip(basePager);
    int imgRes = getEmptyImage(basePager);
    if (empty != null) {
      basePager.showEmpty(empty);
    } else {
      basePager.showEmpty(emptyTip, imgRes);
    }
  }

  protected void showError() {
    View errorView = getErrorView(basePager);
    if (errorView != null) {
      basePager.showError(errorView);
    } else {
      basePager.showError();
    }
  }

  /**
   * 由LoadingPager的接口实现
   */
  @Override
  public View createLoadedView() {
    return getLoadContentView();
  }

  @Override
  public void reloadNew() {
    // Called back by the pager; it requests in normal mode directly and does not depend on
    // isDataLoaded.
    lazyRequestData(LOAD_MODE_NORMAL);
  }

  /**
   * @return 返回LoadingPager实例
   */
  public LoadingPager getPageView() {
    return basePager;
  }

  /**
   * 获取空布局，由getLoadContentView()方法中的基础布局(LoadingPager)提供。
   * 默认布局由LoadingPager提供。如果有特殊需求，可重写本方法。
   *
   * @param pager 基础布局LoadingPager
   * @return 空布局
   */
  protected View getEmptyView(ViewGroup pager) {
    // Defaults come from the global LoadingPagerLoader strategy; the pager argument is not used by
    // this default.
    return LoadingPagerLoader.with()
        .getLoadingPagerStrategy()
        .getEmptyConfig()
        .getEmptyView();
  }

  /**
   * 获取空布局提示内容，由getLoadContentView()方法中的基础布局(LoadingPager)提供。
   * 默认布局由LoadingPager提供。如果有特殊需求，可重写本方法。
   *
   * @param pager 基础布局LoadingPager
   * @return 空布局提示内容
   */
  protected String getEmptyTip(ViewGroup pager) {
    return LoadingPagerLoader.with().getLoadingPagerStrategy().getEmptyConfig().getEmptyTip();
  }

  /**
   * 获取空布局图标显示，由getLoadContentView()方法中的基础布局(LoadingPager)提供。
   * 默认布局由LoadingPager提供。如果有特殊需求，可重写本方法。
   *
   * @param pager 基础布局LoadingPager
   * @return 空布局图标显示的资源ID
   */
  protected int getEmptyImage(ViewGroup pager) {
    return LoadingPagerLoader.with()
        .getLoadingPagerStrategy()
        .getEmptyConfig()
        .getEmptyImageResource();
  }

  /**
   * 获取错误布局，由getLoadContentView()方法中的基础布局(LoadingPager)提供。
   * 默认布局由LoadingPager提供。如果有特殊需求，可重写本方法。
   *
   * @param pager 基础布局LoadingPager
   * @return 错误布局
   */
  protected View getErrorView(ViewGroup pager) {
    return LoadingPagerLoader.with()
        .getLoadingPagerStrategy()
        .getErrorViewConfig().getErrorView();
  }

  /**
   * 刷新回调，以刷新方式请求数据。
   * 如果需要在刷新的时候加一些别的逻辑，可重写本方法。
   */
  @Override
  protected void onCommRefresh() {
    lazyRequestData(LOAD_MODE_REFRESH);
  }

  /**
   * 封装请求数据的方法。
   * 在需要刷新页面而请求数据的时候使用。
   */
  protected abstract void lazyRequestData(int requestType);

  /**
   * 获取加载成功后显示的内容View。
   */
  protected abstract View getLoadContentView();

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Stored before tryLoadData so the check sees the new value; passing false does not undo an
    // earlier load.
    this.isVisibleToUser = isVisibleToUser;
    tryLoadData();
  }

  @Override
  public void onResume() {
    super.onResume();
    isViewCreated = true;
    tryLoadData();
  }

  private boolean isParentVisible() {
    // No parent counts as visible. A parent of any type other than BaseLazyLoadFragment counts as
    // not visible, so such children never load through tryLoadData.
    Fragment parentFragment = getParentFragment();
    return parentFragment == null
        || (parentFragment instanceof BaseLazyLoadFragment
        && ((BaseLazyLoadFragment) parentFragment).isVisibleToUser);
  }

  private void dispatchParentVisibleState() {
    List<Fragment> childFragments = getChildFragmentManager().getFragments();
    if (childFragments.isEmpty()) {
      return;
    }
    for (Fragment child : childFragments) {
      if (child instanceof BaseLazyLoadFragment) {
        BaseLazyLoadFragment childFragment = (BaseLazyLoadFragment) child;
        // Only children marked visible are re-checked, and each still applies its own conditions,
        // so an already loaded child is skipped.
        if (childFragment.isVisibleToUser) {
          childFragment.tryLoadData();
        }
      }
    }
  }

  public void tryLoadData() {
    // Example: a legacy ViewPager calls setUserVisibleHint(false) on an off-screen page. onResume
    // then sets isViewCreated, but the visibility check fails. When the page is swiped in,
    // setUserVisibleHint(true) passes all four checks and one request is sent.
    if (isViewCreated && isVisibleToUser && isParentVisible() && !isDataLoaded) {
      lazyRequestData(LOAD_MODE_NORMAL);
      // The flag is set when the request is sent, not when it succeeds, so a failed first load is
      // not retried by later visibility changes.
      isDataLoaded = true;
      // Gives visible children another check after this fragment's first load, so a child that was
      // blocked because this parent was not visible can load now.
      dispatchParentVisibleState();
    }
  }

  /**
   * 监听BaseLoadStatus状态:请求错误,请求成功
   */
  class BaseLoadObserver implements Observer<BaseLoadStatus<T>> {

    @Override
    public void onChanged(BaseLoadStatus<T> baseLoadStatus) {
      // The error payload is cast to String and used as the message; any status other than the two
      // handled is ignored.
      switch (baseLoadStatus.status) {
        //请求错误
        case BaseLoadStatus.LOAD_STATUS_SHOW_ERROR:
          showError((String) baseLoadStatus.data, baseLoadStatus.code,
              baseLoadStatus.mode);
          break;
        //请求成功
        case BaseLoadStatus.LOAD_STATUS_SHOW_SUCCESS:
          showSuccess(baseLoadStatus.data, baseLoadStatus.mode);
          break;
      }
    }
  }

}
