package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class VirtualGoodsExt implements Serializable {
    public String title;//标题
    /**
     * Prices here are strings, unlike the long fen price in VirtualGoods.
     */
    public String price;//现价
    public String duration;//时长
    public String oldPrice;//原价
    public String period;//周期
    public String averagePrice;//日均价格
}
