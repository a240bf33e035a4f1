/*
 * Binds each NoticeInfo to an item_notice row showing its title, its content and its time
 * formatted as yyyy-MM-dd HH:mm. The list passed in is the one MessageNotifiPresenter keeps
 * appending to, so new notices appear once it calls notifyDataSetChanged.
 */
package com.taltanix.daijia.consumer.sztujiaclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taltanix.daijia.consumer.sztujiaclient.R;
import com.taltanix.daijia.consumer.sztujiaclient.data.NoticeInfo;
import com.taltanix.daijia.consumer.sztujiaclient.utils.DateFormatUtils;

import java.util.List;

public class NoticeAdapter extends ArrayAdapter<NoticeInfo> {

    public NoticeAdapter(Context context, List<NoticeInfo> notices) {
        super(context, R.layout.item_notice, notices);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView offers one and inflates only otherwise. The
        // three ids looked up below must exist in item_notice.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_notice, parent, false);
        NoticeInfo notice = getItem(position);
        ((TextView) view.findViewById(R.id.notice_title)).setText(notice.getTitle());
        ((TextView) view.findViewById(R.id.notice_content)).setText(notice.getContent());
        ((TextView) view.findViewById(R.id.notice_time)).setText(DateFormatUtils.format(notice.getTime(), "yyyy-MM-dd HH:mm"));
        return view;
    }
}
