/*
 * Wraps the list of home menu entries in a single menus field.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class HomeMenuInfo implements Serializable {
    public List<HomeMenu> menus;
}
