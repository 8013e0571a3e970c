/*
 * Mutable request with public fields naming a product, a recommendation and the source of the
 * sale.
 */
package com.brarilin.entity.health;

import java.io.Serializable;

public class ReqHealthSaleItem implements Serializable {
    public String productId;
    public String productNum;
    public String recommendId;
    public int source;   // 来源：1-梯队，2-诊后报告
}
