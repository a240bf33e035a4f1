/*
 * Shows the user's notices as a paged list with pull-to-refresh and load-more. Opening the screen
 * clears the stored haveNewNotice flag and asks the presenter for page 0. The presenter holds the
 * list data and adapter and calls back showLoadMore, hideLoadMore and xListStopRefresh. Refresh
 * restarts at page 0 and load-more advances the page, and both reach the presenter after a
 * one-second delay on handler.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taltanix.daijia.consumer.sztujiaclient.R;
import com.taltanix.daijia.consumer.sztujiaclient.presenter.MessageNotifiPresenter;
import com.taltanix.daijia.consumer.sztujiaclient.utils.DateFormatUtils;
import com.taltanix.daijia.consumer.sztujiaclient.viewInterface.MessageNotifiViewInterface;
import com.taltanix.daijia.consumer.sztujiaclient.xlist.XListView;

public class MessageNotifiActionActivity extends BaseActivity implements MessageNotifiViewInterface, XListView.IXListViewListener {

	@InjectView(R.id.message_xlist)
	XListView xListView;

	@InjectView(R.id.no_msg)
	TextView no_msg;

	MessageNotifiPresenter presenter;
	SharedPreferences preferences;

	String phone;
	Handler handler;
	int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_inform);
		// Views must be bound before the presenter is built and before xListView is used below.
		ButterKnife.inject(this);
		presenter = new MessageNotifiPresenter(this, this);
		preferences = getMyPreferences();
		SharedPreferences.Editor medit = preferences.edit();
		medit.putBoolean("haveNewNotice", false);
		medit.apply();

		phone = preferences.getString("phone", "");
		// Load-more stays off until the presenter calls showLoadMore.
		xListView.setPullLoadEnable(false);
		xListView.setXListViewListener(this);

		presenter.pageNotice(page);

		xListView.setAdapter(presenter.adapter);

		handler = new Handler();
	}

	@Override
	public void hideLoadMore() {
		xListView.setPullLoadEnable(false); // 不可上啦加载

	}

	@Override
	public void showLoadMore() {
		xListView.setPullLoadEnable(true); // 可上啦加载

	}

	@Override
	public void xListStopRefresh() {
		String date = DateFormatUtils.format(System.currentTimeMillis(),
				"yyyy-MM-dd HH:mm");

		xListView.stopRefresh();
		xListView.stopLoadMore();

		xListView.setRefreshTime(date);

		// no_msg is shown only when the presenter holds no notices after a load finishes, for
		// example after a refresh whose page 0 comes back empty.
		if (presenter.activeNoticeInfos.size() != 0) {
			no_msg.setVisibility(View.GONE);
		} else {
			no_msg.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void backAction(View view) {
		finish();
		overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		}
		// For the back key the screen finishes with the same slide animation as backAction. false
		// is returned for every key.
		return false;
	}

	@Override
	protected void onDestroy() {
		// A refresh or load-more still waiting on its delay is dropped with the screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// Old rows are cleared and redrawn away at once, so the list is empty during the
		// one-second wait before page 0 is requested.
		presenter.activeNoticeInfos.clear();
		presenter.adapter.notifyDataSetChanged();
		xListView.setPullLoadEnable(false);
		page = 0;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				presenter.pageNotice(page);
			}
		}, 1000);
	}

	@Override
	public void onLoadMore() {
		// The page advances before the delay: from page 0, a load-more requests page 1 one second
		// later.
		++page;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				presenter.pageNotice(page);
			}
		}, 1000);
	}

}
