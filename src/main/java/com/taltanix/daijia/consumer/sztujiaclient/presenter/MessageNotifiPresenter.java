/*
 * Fetches one page through Api.noticePage, parses each notice into activeNoticeInfos and has the
 * adapter built over that same list redraw. After every reply it stops the view's refresh
 * indicator, on success and on error alike. On success it also shows or hides load-more according
 * to the reply. This class only appends pages, so a caller reloading from the first page must
 * empty activeNoticeInfos itself.
 */
package com.taltanix.daijia.consumer.sztujiaclient.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltanix.daijia.consumer.sztujiaclient.adapter.NoticeAdapter;
import com.taltanix.daijia.consumer.sztujiaclient.app.Api;
import com.taltanix.daijia.consumer.sztujiaclient.data.NoticeInfo;
import com.taltanix.daijia.consumer.sztujiaclient.viewInterface.MessageNotifiViewInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the notices page by page into activeNoticeInfos and tells the view what follows.
 */
public class MessageNotifiPresenter {

    private final Context context;
    private final MessageNotifiViewInterface view;
    /**
     * The same list backs adapter, so anything added here shows after notifyDataSetChanged.
     * doSuccess adds to it on the main thread, where the adapter reads it.
     */
    public final List<NoticeInfo> activeNoticeInfos = new ArrayList<>();
    public final NoticeAdapter adapter;

    public MessageNotifiPresenter(Context context, MessageNotifiViewInterface view) {
        this.context = context;
        this.view = view;
        adapter = new NoticeAdapter(context, activeNoticeInfos);
    }

    public void pageNotice(int page) {
        Api.getInstance().noticePage(page, new Api.ApiCallbackJson1() {
            @Override
            public void doSuccess(JsonElement data) {
                JsonObject reply = data.getAsJsonObject();
                Gson gson = new Gson();
                // Expects data to be an object holding a list array and a hasMore boolean. Each
                // list element becomes a NoticeInfo by Gson's field-name mapping.
                for (JsonElement notice : reply.getAsJsonArray("list")) {
                    activeNoticeInfos.add(gson.fromJson(notice, NoticeInfo.class));
                }
                adapter.notifyDataSetChanged();
                if (reply.get("hasMore").getAsBoolean()) {
                    view.showLoadMore();
                } else {
                    view.hideLoadMore();
                }
                view.xListStopRefresh();
            }

            @Override
            public void doError(String errMsg) {
                view.showMessage(context, errMsg);
                view.xListStopRefresh();
            }
        });
    }
}
