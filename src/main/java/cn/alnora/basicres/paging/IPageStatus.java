package cn.alnora.basicres.paging;

import cn.alnora.basicres.view.LoadingPager;

/**
 * 用来初始化显示界面的相关信息
 *
 */
public interface IPageStatus {
    /**
     * 显示正确的返回数据
     *
     * @param LOAD_MODE    加载模式
     * @param loadComplete 是否加载完成
     */
    void bindData(int LOAD_MODE, boolean loadComplete);

    /**
     * Takes no mode or data, so the implementer must track which load has ended.
     */
    void refreshComplete();

    /**
     * 显示结果
     *
     * @param state
     */
    void showResult(LoadingPager.LoadResult state);

}
