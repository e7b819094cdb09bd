package cn.alnora.basicres.mvvm;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import cn.alnora.basicres.mvvm.status.BaseStatus;

/**
 * 包含Activity需要实现的一些基本逻辑 比如界面跳转，显示进度条等等
 */
public interface IViewModel
{

    /**
     * 在使用ViewModel的Activity在执行onStart方法时，会调用该方法，在使用Fragment时，会调用该方法
     */
    void onStart();

    /**
     * 在Activity调用onActivityResult方法的时候会调用该方法，在使用Fragment的时候会调用该方法
     *
     * @param requestCode requestCode标识
     * @param resultCode  resultCode标识
     * @param data        返回数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 获取Activity/Fragment中的Application
     *
     * @return Application
     */
    Application getApplication();

    /**
     * 显示消息
     *
     * @param message 需要显示的消息
     */
    void showMessage(String message);

    /**
     * 显示进度条
     */
    void showLoading();

    /**
     * 显示带标题的进度条
     *
     * @param message 进度条标题
     */
    void showLoading(String message);

    /**
     * 显示进度条
     *
     * @param message    进度条标题
     * @param showLogo   中间是否显示logo
     */
    void showLoading(String message, boolean showLogo);

    /**
     * 隐藏进度条
     */
    void hideLoading();

    /**
     * 获取基本状态信息的集合
     *
     * @return 状态信息的集合
     */
    LiveData<BaseStatus> getBaseStatusLiveData();

    /**
     * 界面跳转
     *
     * @param intent Intend
     */
    void launchActivity(Intent intent);

    /**
     * activity返回值
     *
     * @param intent      Intend
     * @param requestCode 请求码
     */
    void launchActivityForResult(Intent intent, int requestCode);

    /**
     * 结束自己
     */
    void killMyself();
}
