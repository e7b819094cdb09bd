/*
 * Carries one list-page load outcome: status takes one of the three values below, data holds the
 * payload, list a page of rows, and code and mode extra numbers. No constructor sets code or mode,
 * so they stay 0 unless assigned directly.
 */
package cn.alnora.basicres.mvvm.status;

import java.util.List;

/**
 * 获取页面信息的集合类 目前仅定义出可能使用的几种状态，其他的根据需要设定即可。
 *
 */
public class BaseListLoadStatus<T>
{

    /**
     * 各种异常提示
     */
    public static final int LIST_LOAD_STATUS_SHOW_ERROR = 1;
    /**
     * 页面正常状态方法的回调
     */
    public static final int LIST_LOAD_STATUS_SHOW_SUCCESS = 2;
    /**
     * 加载完一页需要刷新
     */
    public static final int LIST_LOAD_STATUS_REFRESH_COMPLETE = 3;

    public List list;
    public int status;
    public T data;

    public int code;
    public int mode;

    public BaseListLoadStatus(int status)
    {
        this.status = status;
    }

    public BaseListLoadStatus(int status, T t)
    {
        this.status = status;
        this.data = t;
    }

    public BaseListLoadStatus(int status, T t, List list)
    {
        this.status = status;
        this.data = t;
        this.list = list;
    }
}
