package com.oblalix.jjk.entity.health;

import java.io.Serializable;

/**
 * Describe：健康计划请求对象
 * 传入对象 source:0 productId:preProductId productNum:1 recommendId: ('' ，'recommend1'(VIP"),
'recommend2'(体验官），'recommend3'（转诊），'recommend4'（线上名医）｝异常上报异常码{
      1:'三甲高血压',
      2:'三甲高血糖',
      3:'三甲高血脂',
      4:'三甲高尿酸',
      5:'三甲ALT',
      6:'三甲AST',
      7:'三甲主动脉增宽',
      8:'三甲尿Glu',
      9:'三甲尿PRO',
      10:'三甲Hb',
      11:'iCARE-高血压',
      12:'iCARE-高血糖',
      13:'iCARE-CVD',
      14:'iCARE-AF'
})
 *
 */
public class ReqHealthSaleItem implements Serializable {
    /**
     * (必传) 推荐入口	public.db.Constant.SHOP_RECOMMEND_ORIGIN 或者null
     */
    public int source;
    /**
     * (必传) 产品id,此处是多个，以逗号分隔，但是目前暂时不走购物车,所以支付的时候，此处肯定是一个
     */
    public String productId;
    /**
     * (必传) 商品数量- 体检时不能大于一
     */
    public String productNum;


    /**
     *（选择，异常上报必传），异常码。格式为 recommend1
     */
    public String recommendId;
}
