/*
 * Carries one load outcome of the kind exposed by ILoadViewModel's status LiveData. status is
 * error or success, data holds the payload, code an error code and mode the load mode, matching
 * the arguments of showSuccess and showError.
 */
package cn.alnora.basicres.mvvm.status;

/**
 * 获取页面信息的集合类 目前仅定义出可能使用的几种状态，其他的根据需要设定即可。
 *
 */
public class BaseLoadStatus<T>
{

    /**
     * 各种异常提示
     */
    public static final int LOAD_STATUS_SHOW_ERROR = 1;
    /**
     * 页面正常状态方法的回调
     */
    public static final int LOAD_STATUS_SHOW_SUCCESS = 2;

    public int status;
    public T data;

    public int code;
    public int mode;

    public BaseLoadStatus(int status)
    {
        this.status = status;
    }

    public BaseLoadStatus(int status, T t)
    {
        this.status = status;
        this.data = t;
    }

    public BaseLoadStatus(int status, int code, T t)
    {
        this.status = status;
        this.code = code;
        this.data = t;
    }

    /**
     * Fields that a shorter constructor does not set stay 0 or null.
     */
    public BaseLoadStatus(int status, int code, int LOAD_MODE, T t)
    {
        this.status = status;
        this.code = code;
        this.mode = LOAD_MODE;
        this.data = t;
    }
}
