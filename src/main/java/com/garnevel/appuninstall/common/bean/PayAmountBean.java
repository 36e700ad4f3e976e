/*
 * Serializable plain holder of a payment amount and a goods id, both kept as strings with no
 * parsing or checks.
 */
package com.garnevel.appuninstall.common.bean;

import java.io.Serializable;

public class PayAmountBean implements Serializable {
    public String pay_money;
    public String good_id;
}
