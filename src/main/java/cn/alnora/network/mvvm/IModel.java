package cn.alnora.network.mvvm;

/**
 * ================================================
 * Model 层统一模块接口
 * ================================================
 */
public interface IModel {

    /**
     * 释放 Model 持有的资源
     */
    void onDestroy();
}
