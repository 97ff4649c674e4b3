/*
 * Order data the server returns at creation and verification: its order id, which becomes the
 * Google Play payload, a partner order id, the currency and the amount.
 */
package com.belvitec.innotechgamesdk.model;

public class PayResultModel {
    private String orderid;
    private String partner_orderid;
    private String currency;
    private double amount;

    public String getOrderid() {
        return orderid;
    }

    public String getPartner_orderid() {
        return partner_orderid;
    }

    public String getCurrency() {
        return currency;
    }

    public double getAmount() {
        return amount;
    }
}
