/*
 * Gson fills the fields from an order reply by matching field names, and describe turns them into
 * display text through the order_detail string resource.
 */
package com.taltanix.daijia.consumer.sztujiaclient.data;

import android.content.Context;

import com.taltanix.daijia.consumer.sztujiaclient.R;

/**
 * An order as the server sends it. type is the order's kind as findOnOrder counts it
 * (0 daijia, 1 zhuanche, 2 freight, 3 errand).
 */
public class ShenBuOrder {

    private String orderNumber;
    private String status;
    private String fromPlace;
    private String toPlace;
    /**
     * Formatted with String.valueOf in describe, so a fee of 12.5 shows as 12.5 and a fee of 12
     * shows as 12.0.
     */
    private double fee;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The number, status, start, destination and fee, one a line.
     */
    public String describe(Context context) {
        return context.getString(R.string.order_detail, orderNumber, status, fromPlace, toPlace, String.valueOf(fee));
    }
}
