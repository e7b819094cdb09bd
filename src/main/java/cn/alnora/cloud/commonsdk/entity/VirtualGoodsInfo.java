/*
 * Serializable wrapper holding the VirtualGoods list under the result field.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

//商品信息
public class VirtualGoodsInfo implements Serializable {
    public List<VirtualGoods> result;
}
