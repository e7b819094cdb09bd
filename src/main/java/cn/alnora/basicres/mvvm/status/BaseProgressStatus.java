/*
 * Carries one load outcome that can also ask for a progress display: status is error, success or
 * progress, data holds the payload and code an extra number. No constructor sets mode, so it stays
 * 0 unless assigned directly.
 */
package cn.alnora.basicres.mvvm.status;

/**
 * 获取页面信息的集合类 目前仅定义出可能使用的几种状态，其他的根据需要设定即可。
 *
 */
public class BaseProgressStatus<T>
{

    /**
     * 各种异常提示
     */
    public static final int LOAD_STATUS_SHOW_ERROR = 1;
    /**
     * 页面正常状态方法的回调
     */
    public static final int LOAD_STATUS_SHOW_SUCCESS = 2;
    /**
     * 显示进度条
     */
    public static final int LOAD_STATUS_SHOW_PROGRESS = 3;

    public int status;
    public T data;
    public int code;
    public int mode;

    public BaseProgressStatus(int status)
    {
        this.status = status;
    }

    public BaseProgressStatus(int status, T t)
    {
        this.status = status;
        this.data = t;
    }

    public BaseProgressStatus(int status, int code, T t)
    {
        this.status = status;
        this.code = code;
        this.data = t;
    }
}
