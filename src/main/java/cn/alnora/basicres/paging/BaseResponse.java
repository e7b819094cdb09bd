/*
 * Carries one load result: whether it succeeded, the load mode it answers, and its data.
 */
package cn.alnora.basicres.paging;

public class BaseResponse<T> {
    /**
     * 是否加载成功
     */
    public boolean isSuccess;

    public int LOAD_MODE;

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
