package cn.alnora.basicres.mvvm;

import androidx.lifecycle.LiveData;

import cn.alnora.basicres.mvvm.status.BaseLoadStatus;

/**
 * 懒加载页面需要实现的逻辑，主要是处理网络数据的返回
 *
 */
public interface ILoadViewModel<T>
{

    /**
     * 获取状态信息的集合
     *
     * @return 状态信息的集合
     */
    LiveData<BaseLoadStatus> getLoadBaseStatusLiveData();

    /**
     * 请求数据正常时的回调
     *
     * @param t    数据
     * @param mode mode
     */
    void showSuccess(T t, int mode);

    /**
     * 请求数据异常时的回调
     *
     * @param msg  异常提示信息
     * @param code 异常的code
     * @param mode mode
     */
    void showError(String msg, int code, int mode);
}
