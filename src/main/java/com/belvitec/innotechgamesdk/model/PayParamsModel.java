/*
 * Plain holder for payment parameters: role name, product id and description, unit and count,
 * currency, amount and the CP's own order id.
 */
package com.belvitec.innotechgamesdk.model;

/**
 * 支付的参数
 */
public class PayParamsModel {
    private String roleName;//角色名
    private int productUnit;//商品数量的最小量
    private int productCount;//购买份数
    private String currency;//货币种类码，如USD等
    private double amount;//货币的实际金额
    private String cp_orderid;//CP的订单ID
    private String productDesc;//商品的详细描述

    /**
     * Null until setProductId is called.
     */
    private String productId;


    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * A stored 0 and an unset field both give 1; negative values are returned unchanged.
     */
    public int getProductUnit() {
        // 未设置时按 1 处理
        return productUnit == 0 ? 1 : productUnit;
    }

    public void setProductUnit(int productUnit) {
        this.productUnit = productUnit;
    }

    /**
     * No default substitution here: an unset count reads 0.
     */
    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returned exactly as set; 0.0 when never set.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCp_orderid() {
        return cp_orderid;
    }

    public void setCp_orderid(String cp_orderid) {
        this.cp_orderid = cp_orderid;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }
}
