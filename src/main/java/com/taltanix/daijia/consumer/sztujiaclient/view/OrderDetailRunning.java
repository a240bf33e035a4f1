/*
 * Sets the order layout and asks findOnOrder for the order whose id and type MapActivity.useCar
 * passed. When onOrderFound delivers the order, its describe text is shown in order_detail.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import android.os.Bundle;
import android.widget.TextView;

import com.taltanix.daijia.consumer.sztujiaclient.R;
import com.taltanix.daijia.consumer.sztujiaclient.data.ShenBuOrder;

/**
 * Shows the order given by the orderId and orderType extras, as findOnOrder loads it.
 */
public class OrderDetailRunning extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // A missing extra falls back to 0, for the id and for the type.
        findOnOrder(getIntent().getLongExtra("orderId", 0), getIntent().getIntExtra("orderType", 0));
    }

    @Override
    protected void onOrderFound(ShenBuOrder order) {
        ((TextView) findViewById(R.id.order_detail)).setText(order.describe(this));
    }
}
