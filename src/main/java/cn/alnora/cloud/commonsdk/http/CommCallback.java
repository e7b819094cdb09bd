package cn.alnora.cloud.commonsdk.http;

/**
 * 自定义的回调接口，回调网络错误以及业务相关异常信息
 */
public abstract class CommCallback<T> {

    /**
     * 成功时回调
     * @param data  从服务端推送的业务数据
     */
    public abstract void onSuccess(T data);

    /**
     * 失败时回调
     * @param message   错误信息
     * @param code      错误码
     */
    public abstract void onError(String message, int code);
}
