/*
 * Carries one page-level action for a screen. status selects the action: showing a progress dialog
 * in three forms, hiding it, showing a message, launching a screen with or without a result, or
 * finishing itself. data holds that action's payload and code an extra number. The actions match
 * the calls declared by IViewModel, whose getBaseStatusLiveData exposes values of this type.
 */
package cn.alnora.basicres.mvvm.status;

/**
 * 获取页面信息的集合类 目前仅定义出可能使用的几种状态，其他的根据需要设定即可。
 *
 */
public class BaseStatus<T>
{

    /**
     * 显示进度条
     */
    public static final int STATUS_SHOW_PROGRESS_DIALOG = 1;
    /**
     * 显示带提示信息的进度条
     */
    public static final int STATUS_SHOW_PROGRESS_DIALOG_MESSAGE = 2;
    /**
     * 显示带提示信息的，且没有logo的进度条
     */
    public static final int STATUS_SHOW_PROGRESS_DIALOG_MESSAGE_UNLOGO = 3;
    /**
     * 隐藏进度条
     */
    public static final int STATUS_HIDE_PROGRESS_DIALOG = 4;
    /**
     * 显示消息
     */
    public static final int STATUS_SHOW_MESSAGE = 5;
    /**
     * 界面跳转
     */
    public static final int STATUS_LAUNCH_ACTIVITY = 6;
    /**
     * 带返回结果的界面跳转
     */
    public static final int STATUS_LAUNCH_ACTIVITY_FOR_RESULT = 7;
    /**
     * 自己结束自己
     */
    public static final int STATUS_KILL_MYSELF = 8;

    /**
     * code的类型设置
     */
    public static final int STATUS_CODE_ONE = 101;
    /**
     * code的类型设置
     */
    public static final int STATUS_CODE_TWO = 102;
    /**
     * code的类型设置
     */
    public static final int STATUS_CODE_THREE = 103;
    /**
     * code的类型设置
     */
    public static final int STATUS_CODE_FOUR = 104;
    /**
     * code的类型设置
     */
    public static final int STATUS_CODE_FIVE = 105;

    /**
     * The STATUS_CODE values start at 101, outside the 1 to 8 range of status values, so a code is
     * never equal to a status value.
     */
    public int status;
    public T data;
    public int code;

    public BaseStatus(int status)
    {
        this.status = status;
    }

    public BaseStatus(int status, T t)
    {
        this.status = status;
        this.data = t;
    }

    /**
     * Use this form when an action needs both a number and a payload; the shorter forms leave code
     * at 0.
     */
    public BaseStatus(int status, int code, T t)
    {
        this.status = status;
        this.code = code;
        this.data = t;
    }
}
