package cn.alnora.permission;

import java.util.List;

/**
 * The Bluetooth flow passes a null list and true to both callbacks, so implementers must accept a
 * null list.
 */
public interface OnPermission {

    /**
     * 有权限的时候回调该函数
     * @param granted       用户授予的权限
     * @param isAll         是否已经授予了全部的权限
     */
    void hasPermission(List<String> granted, boolean isAll);
    /**
     * 没有权限的时候回调该函数
     * @param denied        被拒绝的权限
     * @param quick         是否返回了禁止后不再询问的标记
     */
    void noPermission(List<String> denied, boolean quick);
}
