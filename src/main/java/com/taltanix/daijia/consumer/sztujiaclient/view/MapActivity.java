/*
 * At startup, builds one tab per SERVICE_TYPES entry and selects the first. The tab listeners keep
 * the shared fields currentServiceType, isFreight, isPaotui and isServiceOnclick in step with the
 * chosen tab. The order panel reads those fields: getAgain fetches the selected service's price,
 * and useCar sends the selected service with the typed places, time, phone and banCi, then opens
 * OrderDetailRunning on the new order's id. Each drawer method closes the drawer and opens one
 * screen. Every Api callback arrives on the main thread, so the callbacks update views directly.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.JsonElement;
import com.taltanix.daijia.consumer.sztujiaclient.R;
import com.taltanix.daijia.consumer.sztujiaclient.app.Api;
import com.taltanix.daijia.consumer.sztujiaclient.utils.DateFormatUtils;

import java.util.Calendar;

/**
 * Home screen: the service tabs over the map, the order panel below them and the drawer.
 */
public class MapActivity extends BaseActivity {

	/**
	 * Order matters. Index 0 is the tab selected at startup and the default order type 0, index 2
	 * sets isFreight, index 3 sets isPaotui and index 4 is str_zuCe.
	 */
	static final String[] SERVICE_TYPES = {"daijia", "zhuanche", "freight", "paotui", "zuche"};
	/**
	 * Passed both to myCheckPermission and to startActivityForResult. onActivityResult recognises
	 * the picker's result by this code.
	 */
	private static final int REQUEST_CONTACTS = 1;

	@InjectView(R.id.adv_show)
	ImageView adv_show;

	@InjectView(R.id.personal_center)
	ImageView personal_center;

	@InjectView(R.id.driver_map_view)
	FrameLayout driver_map_view;

	/**
	 * Holds the service tabs built in onCreate. ZucheTabListener walks its children to reset their
	 * highlight.
	 */
	@InjectView(R.id.no_scroll_service_type)
	LinearLayout noScrollContainer;

	@InjectView(R.id.map_center_point)
	ImageView map_center_point;

	/**
	 * Made visible by every tab except str_zuCe's; ZucheTabListener hides it on each click.
	 */
	@InjectView(R.id.map_webView)
	WebView map_webView;

	@InjectView(R.id.root_view)
	RelativeLayout rootView;

	@InjectView(R.id.advert_layout)
	RelativeLayout advert_layout;

	@InjectView(R.id.advert_vp)
	ViewPager advertVp;

	@InjectView(R.id.vp_indicator)
	LinearLayout indicatorView;

	@InjectView(R.id.message_con)
	LinearLayout messageCon;

	@InjectView(R.id.tv_msg)
	TextView tv_msg;

	@InjectView(R.id.drawer_layout)
	DrawerLayout drawer;

	@InjectView(R.id.center_head)
	ImageView centerHead;

	@InjectView(R.id.center_name)
	TextView centerName;

	@InjectView(R.id.center_number)
	TextView centerNumber;

	@InjectView(R.id.center_balance)
	TextView centerBalance;

	@InjectView(R.id.center_coupon)
	TextView centerCoupon;

	@InjectView(R.id.bottom_layout)
	View bottom_layout;

	@InjectView(R.id.rl_person_number)
	RelativeLayout rl_person_number;

	@InjectView(R.id.rl_time)
	RelativeLayout rl_time;

	@InjectView(R.id.rl_do)
	RelativeLayout rl_do;

	/**
	 * Toggled together with rl_ban_ci by clickMore, which reads this row's visibility to decide
	 * the next state of both.
	 */
	@InjectView(R.id.rl_phone)
	RelativeLayout rl_phone;

	@InjectView(R.id.rl_ban_ci)
	RelativeLayout rl_ban_ci;

	@InjectView(R.id.rl_out_set_place)
	RelativeLayout rl_out_set_place;

	@InjectView(R.id.rl_money_coupon)
	RelativeLayout rl_money_coupon;

	@InjectView(R.id.ensure)
	Button ensure;

	@InjectView(R.id.iv_banci)
	ImageView iv_banci;

	@InjectView(R.id.et_ban_ci)
	EditText et_ban_ci;

	@InjectView(R.id.tv_out_set_place)
	EditText tv_out_set_place;

	@InjectView(R.id.rl_to_place)
	RelativeLayout rl_to_place;

	@InjectView(R.id.tv_to_place)
	EditText tv_to_place;

	@InjectView(R.id.tv_do)
	TextView tv_do;

	@InjectView(R.id.rl_collect_out_set_place)
	RelativeLayout rl_collect_out_set_place;

	@InjectView(R.id.rl_collect_to_place)
	RelativeLayout rl_collect_to_place;

	/**
	 * Shows the time picked in setTime; useCar sends its text as the order's time.
	 */
	@InjectView(R.id.time_tv)
	TextView time_tv;

	/**
	 * Filled from the contact picker in onActivityResult or typed by hand, and sent as otherPhone.
	 */
	@InjectView(R.id.et_phone)
	EditText et_phone;

	@InjectView(R.id.bottom_refresh)
	ImageView bottom_refresh;

	@InjectView(R.id.rl_more)
	RelativeLayout rl_more;

	@InjectView(R.id.total_money)
	TextView total_money;

	@InjectView(R.id.tv_coupon)
	TextView tv_coupon;

	@InjectView(R.id.l_money)
	LinearLayout l_money;

	/**
	 * Hidden by every tab click through ZucheTabListener.
	 */
	@InjectView(R.id.swipe_container)
	SwipeRefreshLayout swipeRefreshLayout;

	@InjectView(R.id.zhuanxian_list)
	RecyclerView zhuanxianRecyclerView;

	@InjectView(R.id.rl_freight)
	RelativeLayout rl_freight;

	@InjectView(R.id.tv_carrying_capacity)
	TextView tv_carrying_capacity;

	@InjectView(R.id.tv_len_width_height)
	TextView tv_len_width_height;

	@InjectView(R.id.tv_normal_routes)
	TextView tv_normal_routes;

	/**
	 * Shown while getAgain waits for a price and hidden in either callback.
	 */
	@InjectView(R.id.loading_cash_container)
	LinearLayout loading_cash_container;

	@InjectView(R.id.loading_cash)
	ProgressBar loading_cash;

	@InjectView(R.id.get_price_again)
	TextView get_price_again;

	/**
	 * Becomes true on the first tab click, which onCreate triggers itself. Nothing here sets it
	 * back.
	 */
	boolean isServiceOnclick;
	/**
	 * The selected tab's SERVICE_TYPES entry, which getAgain and useCar send. It is null until
	 * onCreate's performClick selects the first tab.
	 */
	String currentServiceType;
	/**
	 * ZucheTabListener writes this into currentServiceType on every click; the other tabs then
	 * overwrite it with their own type.
	 */
	String str_zuCe = SERVICE_TYPES[4];
	/**
	 * At most one of isFreight and isPaotui is true at a time; useCar turns them into order types
	 * 2 and 3.
	 */
	boolean isFreight;
	boolean isPaotui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		ButterKnife.inject(this);
		// names[i] labels SERVICE_TYPES[i], so the resource array needs at least as many entries,
		// in the same order.
		String[] names = getResources().getStringArray(R.array.service_types);
		for (int i = 0; i < SERVICE_TYPES.length; i++) {
			// Inflated unattached and added at the end of the loop, so each tab gets the
			// container's layout params without being added twice.
			View tab = getLayoutInflater().inflate(R.layout.item_service_type, noScrollContainer, false);
			final TextView txt = tab.findViewById(R.id.service_type);
			txt.setText(names[i]);
			// Copied into a final local so that each lambda captures its own tab's type.
			final String type = SERVICE_TYPES[i];
			// One listener per tab, bound to that tab's own TextView, so the tapped tab is the one
			// highlighted.
			final ZucheTabListener highlight = new ZucheTabListener(this, txt);
			// The str_zuCe tab uses the listener alone, so it leaves the map hidden and
			// currentServiceType set to str_zuCe.
			if (type.equals(str_zuCe)) {
				tab.setOnClickListener(highlight);
			} else {
				// Highlights as the zuche tab does, then shows the map and sets this tab's own type.
				tab.setOnClickListener(v -> {
					// Runs first because it resets currentServiceType, isFreight and isPaotui, and
					// the lines after it overwrite them. For example, tab 2 ends with freight
					// selected and isFreight true.
					highlight.onClick(v);
					map_webView.setVisibility(View.VISIBLE);
					currentServiceType = type;
					isFreight = type.equals(SERVICE_TYPES[2]);
					isPaotui = type.equals(SERVICE_TYPES[3]);
				});
			}
			noScrollContainer.addView(tab);
		}
		// Clicks the first tab only after every tab is added, so the initial state comes from the
		// same path as a user tap: daijia selected and the map shown.
		noScrollContainer.getChildAt(0).performClick();
	}

	void setTime() {
		// Starts from the current time, so the dialog opens on the current hour and minute. A pick
		// changes only the hour and minute and keeps today's date: choosing 18:30 at 09:15 gives
		// today at 18:30.
		final Calendar time = Calendar.getInstance();
		// The last argument, true, asks for a 24-hour picker.
		new TimePickerDialog(this, (view, hourOfDay, minute) -> {
			time.set(Calendar.HOUR_OF_DAY, hourOfDay);
			time.set(Calendar.MINUTE, minute);
			time_tv.setText(DateFormatUtils.format(time.getTimeInMillis(), "yyyy-MM-dd HH:mm"));
		}, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true).show();
	}

	void clickMore() {
		// Both rows follow rl_phone: if it is visible, both are hidden; otherwise both are shown.
		// This keeps them in step even if rl_ban_ci changed elsewhere.
		int visibility = rl_phone.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
		rl_phone.setVisibility(visibility);
		rl_ban_ci.setVisibility(visibility);
	}

	void getContacts() {
		// The phone-number picker starts only from the callback handed to myCheckPermission, along
		// with the rationale text, the refusal text and rootView. Its result URI points at a phone
		// row.
		myCheckPermission(new String[]{Manifest.permission.READ_CONTACTS}, getString(R.string.contacts_rationale),
				getString(R.string.contacts_refused), REQUEST_CONTACTS, rootView, () -> startActivityForResult(
						new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACTS));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other request codes, a cancelled pick and a missing Intent.
		if (requestCode == REQUEST_CONTACTS && resultCode == RESULT_OK && data != null) {
			// Asks only for NUMBER, so column 0 below is the number. A null cursor is allowed,
			// because try-with-resources skips closing a null resource.
			try (Cursor cursor = getContentResolver().query(data.getData(),
					new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
				// moveToFirst is false on an empty result, which leaves et_phone unchanged.
				if (cursor != null && cursor.moveToFirst()) {
					et_phone.setText(cursor.getString(0));
				}
			}
		}
	}

	void getAgain() {
		// The spinner goes up before the request and is hidden in both callbacks.
		loading_cash_container.setVisibility(View.VISIBLE);
		Api.getInstance().getPrice(currentServiceType, new Api.ApiCallbackJson1() {
			@Override
			public void doSuccess(JsonElement data) {
				loading_cash_container.setVisibility(View.GONE);
				// The price reply's data must be a JSON primitive; a value of 25.5 shows as 25.5.
				total_money.setText(data.getAsString());
			}

			@Override
			public void doError(String errMsg) {
				loading_cash_container.setVisibility(View.GONE);
				showMessage(MapActivity.this, errMsg);
			}
		});
	}

	void useCar() {
		// Both places are trimmed and checked before login, so an empty form shows empty_place
		// even when the user is logged out.
		String from = tv_out_set_place.getText().toString().trim();
		String to = tv_to_place.getText().toString().trim();
		SharedPreferences sp = getMyPreferences();
		if (from.isEmpty() || to.isEmpty()) {
			showMessage(this, getString(R.string.empty_place));
			return;
		}
		// When not logged in, opens LoginActivity and drops this attempt; the user must tap again
		// after logging in.
		if (!sp.getBoolean("login", false)) {
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		// Order types as findOnOrder counts them; zhuanche and zuche orders are both type 1.
		final int type = isFreight ? 2 : isPaotui ? 3 : SERVICE_TYPES[0].equals(currentServiceType) ? 0 : 1;
		// The indicator goes up only after both checks pass, so the early returns leave nothing to
		// hide.
		showLoading(this);
		// Sends the phone LoginActivity stored, the selected type and the raw text of the time,
		// phone and banCi fields, even when they are empty.
		Api.getInstance().createOrder(sp.getString("phone", ""), currentServiceType, type, from, to,
				time_tv.getText().toString(), et_phone.getText().toString(), et_ban_ci.getText().toString(),
				new Api.ApiCallbackJson1() {
					@Override
					public void doSuccess(JsonElement data) {
						hideLoading(MapActivity.this);
						Intent intent = new Intent(MapActivity.this, OrderDetailRunning.class);
						// The reply's data must be an object with a numeric id. The same type is
						// passed as orderType so that OrderDetailRunning can hand both to
						// findOnOrder.
						intent.putExtra("orderId", data.getAsJsonObject().get("id").getAsLong());
						intent.putExtra("orderType", type);
						startActivity(intent);
					}

					@Override
					public void doError(String errMsg) {
						hideLoading(MapActivity.this);
						showMessage(MapActivity.this, errMsg);
					}
				});
	}

	void closeAdvertLayout() {
		advert_layout.setVisibility(View.GONE);
	}

	/**
	 * Closes the drawer before starting the screen, so it is shut when the user comes back.
	 */
	private void open(Class<?> screen) {
		drawer.closeDrawers();
		startActivity(new Intent(this, screen));
	}

	void toWallet() {
		open(WalletActivity.class);
	}

	void toJourney() {
		open(MyOrderActivity.class);
	}

	void toRecharge() {
		open(RechargeActivity.class);
	}

	void toCoupons() {
		open(CouponsActivity.class);
	}

	void toInvite() {
		open(InviteActivity.class);
	}

	void toInvoice() {
		open(InvoiceActivity.class);
	}

	void toMessage() {
		open(MessageNotifiActionActivity.class);
	}

	void toSettings() {
		open(SettingsActivity.class);
	}

	/**
	 * Reads the login flag on every tap, so once LoginActivity saves it, this button opens
	 * PersonalActivity.
	 */
	void toHead() {
		open(getMyPreferences().getBoolean("login", false) ? PersonalActivity.class : LoginActivity.class);
	}

	void toEnterprise() {
		open(EnterpriseActivity.class);
	}

	/**
	 * Click handler for one service-type tab. It hides the map web view and list, sets
	 * currentServiceType to str_zuCe and clears the isFreight and isPaotui flags.
	 */
	static class ZucheTabListener implements View.OnClickListener {
		/**
		 * Kept because a static nested class cannot reach the activity's views and fields
		 * otherwise.
		 */
		final MapActivity activity;
		/**
		 * The TextView this listener highlights, whichever tab it belongs to.
		 */
		final TextView txtzuche;

		ZucheTabListener(MapActivity activity, TextView txtzuche) {
			this.activity = activity;
			this.txtzuche = txtzuche;
		}

		@Override
		public void onClick(View v) {
			activity.map_webView.setVisibility(View.GONE);
			activity.swipeRefreshLayout.setVisibility(View.GONE);
			activity.isServiceOnclick = true;
			activity.currentServiceType = activity.str_zuCe;
			activity.isFreight = false;
			activity.isPaotui = false;
			// Every tab is reset before txtzuche is highlighted, so txtzuche ends selected even if
			// it is one of these children. Each child must hold a TextView with id service_type.
			for(int i=0;i<activity.noScrollContainer.getChildCount();i++){
				TextView txt = activity.noScrollContainer.getChildAt(i).findViewById(R.id.service_type);
				// A null background removes the highlight drawable left by an earlier selection.
				txt.setBackgroundDrawable(null);
				txt.setTextColor(activity.getResources().getColor(R.color.black_bg));
			}
			txtzuche.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.corners_service_type));
			txtzuche.setTextColor(activity.getResources().getColor(R.color.white));

		}
	}
}
