/*
 * Lists one text line per order for the stored phone, loading once in onCreate and again on every
 * swipe-to-refresh. Each load shows the spinner and calls Api.findOrders. A reply replaces the
 * whole list with each order's describe text. Without a serviceType extra, that parameter is sent
 * empty.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.taltanix.daijia.consumer.sztujiaclient.R;
import com.taltanix.daijia.consumer.sztujiaclient.app.Api;
import com.taltanix.daijia.consumer.sztujiaclient.data.ShenBuOrder;

/**
 * The logged-in phone's orders, of the serviceType extra's service when one is given.
 */
public class MyOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        refreshLayout = findViewById(R.id.order_refresh);
        refreshLayout.setOnRefreshListener(this);
        // A plain text adapter created with no list; rows are added one describe string at a time.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.order_list)).setAdapter(adapter);
        // Called directly once so the list loads without a swipe. It needs refreshLayout and
        // adapter, which are set above it.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        // The phone comes from the preferences LoginActivity writes, and is empty if nobody has
        // logged in.
        Api.getInstance().findOrders(getMyPreferences().getString("phone", ""), getIntent().getStringExtra("serviceType"),
                new Api.ApiCallbackJson1() {
                    @Override
                    public void doSuccess(JsonElement data) {
                        refreshLayout.setRefreshing(false);
                        // Cleared before refilling so that a refresh replaces rows instead of
                        // adding to them. The reply's data must be a JSON array of orders.
                        adapter.clear();
                        Gson gson = new Gson();
                        for (JsonElement order : data.getAsJsonArray()) {
                            adapter.add(gson.fromJson(order, ShenBuOrder.class).describe(MyOrderActivity.this));
                        }
                    }

                    @Override
                    public void doError(String errMsg) {
                        refreshLayout.setRefreshing(false);
                        showMessage(MyOrderActivity.this, errMsg);
                    }
                });
    }
}
