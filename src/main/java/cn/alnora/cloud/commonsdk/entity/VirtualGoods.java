package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class VirtualGoods implements Serializable {
    public long goodsId;
    public String goodsName;//商品名称
    public String goodsDescription;//商品描述
    public int goodsType;
    /**
     * Integer amount in fen: 1990 means 19.90 yuan. Divide by 100 only for display.
     */
    public long price;//商品价格 分
    public String extd;
    public int status;//商品状态
    public String appStoreGoodsId;//应用商店商品ID
    public String payPeriod;//充值周期
    public String payPeriodUnit;//充值周期单位
    public boolean isPromotional;//是否是推荐商品 false-否 true-是
    public boolean isSelect;
    public VirtualGoodsExt goodsExt;//商品扩展信息
    public List<VirtualGoodsFeatures> goodsFeaturesResponseList;//商品权益
}
