/*
 * Serializable holder that pairs a product id with a payment amount, both stored as strings.
 */
package com.garnevel.appuninstall.bean;

import java.io.Serializable;

public class MoneyBean implements Serializable{
    /**
     * 产品id
     */
    public String good_id;
    /**
     * 支付金额
     */
    public String pay_money;

}
