/*
 * Holds a single numeric operating-system type code.
 */
package cn.alnora.appupdate.common;

public final class AppUpdateConstant {

    /**
     * 操作系统类型
     */
    public static final int OS_TYPE = 1;
}
