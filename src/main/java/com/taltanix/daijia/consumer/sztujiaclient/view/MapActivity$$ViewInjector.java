/*
 * Binds MapActivity's layout views to its fields and attaches click handlers to some of them, then
 * undoes the field binding. inject looks up each view by resource id in the given source through
 * the Finder, casts it to the field's declared type and stores it on the target. For clickable
 * views it attaches a DebouncingOnClickListener that calls a no-argument method on the target.
 * reset later sets every bound field back to null. inject needs the target's layout to be in place
 * first, because every lookup is required.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltanix.daijia.consumer.sztujiaclient.R;

/**
 * Declared for MapActivity or any subclass, so the same binder serves subclasses whose layouts
 * carry the same ids.
 */
public class MapActivity$$ViewInjector<T extends com.taltanix.daijia.consumer.sztujiaclient.view.MapActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous click listeners below can keep it and call its methods on
   * each later click. source is whatever the Finder searches, such as the activity itself or a
   * root view. Lookups run top to bottom. If one id is missing, findRequiredView throws with the
   * quoted description, and the fields set before it stay filled while those after it stay null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each assignment replaces it, so a listener line
    // always applies to the view found just above it.
    View view;
    // The third argument only feeds the error message: it names the field, so a missing id can be
    // traced to the field that needed it.
    view = finder.findRequiredView(source, R.id.adv_show, "field 'adv_show'");
    // castView checks the found view against the field's declared type, so a layout whose view at
    // this id has another class fails here rather than later at use.
    target.adv_show = finder.castView(view, R.id.adv_show, "field 'adv_show'");
    view = finder.findRequiredView(source, R.id.personal_center, "field 'personal_center'");
    target.personal_center = finder.castView(view, R.id.personal_center, "field 'personal_center'");
    view = finder.findRequiredView(source, R.id.driver_map_view, "field 'driver_map_view'");
    target.driver_map_view = finder.castView(view, R.id.driver_map_view, "field 'driver_map_view'");
    // Field name and resource id differ here (noScrollContainer against no_scroll_service_type),
    // and the description quotes the field name, not the id.
    view = finder.findRequiredView(source, R.id.no_scroll_service_type, "field 'noScrollContainer'");
    target.noScrollContainer = finder.castView(view, R.id.no_scroll_service_type, "field 'noScrollContainer'");
    view = finder.findRequiredView(source, R.id.map_center_point, "field 'map_center_point'");
    target.map_center_point = finder.castView(view, R.id.map_center_point, "field 'map_center_point'");
    view = finder.findRequiredView(source, R.id.map_webView, "field 'map_webView'");
    target.map_webView = finder.castView(view, R.id.map_webView, "field 'map_webView'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.advert_layout, "field 'advert_layout'");
    target.advert_layout = finder.castView(view, R.id.advert_layout, "field 'advert_layout'");
    // advertVp and indicatorView are looked up right after advert_layout but independently: each
    // is searched from source, not from inside advert_layout.
    view = finder.findRequiredView(source, R.id.advert_vp, "field 'advertVp'");
    target.advertVp = finder.castView(view, R.id.advert_vp, "field 'advertVp'");
    view = finder.findRequiredView(source, R.id.vp_indicator, "field 'indicatorView'");
    target.indicatorView = finder.castView(view, R.id.vp_indicator, "field 'indicatorView'");
    view = finder.findRequiredView(source, R.id.message_con, "field 'messageCon'");
    target.messageCon = finder.castView(view, R.id.message_con, "field 'messageCon'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'");
    target.tv_msg = finder.castView(view, R.id.tv_msg, "field 'tv_msg'");
    // The drawer field holds the view with id drawer_layout. The drawer_* ids further down are
    // looked up separately and have no fields.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.center_head, "field 'centerHead'");
    target.centerHead = finder.castView(view, R.id.center_head, "field 'centerHead'");
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.center_name, "field 'centerName'");
    view = finder.findRequiredView(source, R.id.center_number, "field 'centerNumber'");
    target.centerNumber = finder.castView(view, R.id.center_number, "field 'centerNumber'");
    view = finder.findRequiredView(source, R.id.center_balance, "field 'centerBalance'");
    target.centerBalance = finder.castView(view, R.id.center_balance, "field 'centerBalance'");
    view = finder.findRequiredView(source, R.id.center_coupon, "field 'centerCoupon'");
    target.centerCoupon = finder.castView(view, R.id.center_coupon, "field 'centerCoupon'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    // Stored as found, without castView, so no type check is made and the field receives the plain
    // View.
    target.bottom_layout = view;
    view = finder.findRequiredView(source, R.id.rl_person_number, "field 'rl_person_number'");
    target.rl_person_number = finder.castView(view, R.id.rl_person_number, "field 'rl_person_number'");
    // The description names both the field and the click method, because this one view feeds both,
    // so a missing rl_time is reported for both at once.
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rl_time' and method 'setTime'");
    target.rl_time = finder.castView(view, R.id.rl_time, "field 'rl_time'");
    // The listener goes on the view just stored in rl_time. Debouncing drops a rapid second tap
    // that comes before the first is handled. setTime takes no arguments, so the clicked view p0
    // is not passed on.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Click callbacks run on the main thread, so setTime may touch the views bound above.
          target.setTime();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_do, "field 'rl_do'");
    target.rl_do = finder.castView(view, R.id.rl_do, "field 'rl_do'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rl_phone'");
    target.rl_phone = finder.castView(view, R.id.rl_phone, "field 'rl_phone'");
    view = finder.findRequiredView(source, R.id.rl_ban_ci, "field 'rl_ban_ci'");
    target.rl_ban_ci = finder.castView(view, R.id.rl_ban_ci, "field 'rl_ban_ci'");
    view = finder.findRequiredView(source, R.id.rl_out_set_place, "field 'rl_out_set_place'");
    target.rl_out_set_place = finder.castView(view, R.id.rl_out_set_place, "field 'rl_out_set_place'");
    view = finder.findRequiredView(source, R.id.rl_money_coupon, "field 'rl_money_coupon'");
    target.rl_money_coupon = finder.castView(view, R.id.rl_money_coupon, "field 'rl_money_coupon'");
    // ensure gets both a field and the useCar handler, and a tap calls target.useCar with no view
    // argument.
    view = finder.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'useCar'");
    target.ensure = finder.castView(view, R.id.ensure, "field 'ensure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.useCar();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_banci, "field 'iv_banci'");
    target.iv_banci = finder.castView(view, R.id.iv_banci, "field 'iv_banci'");
    view = finder.findRequiredView(source, R.id.et_ban_ci, "field 'et_ban_ci'");
    target.et_ban_ci = finder.castView(view, R.id.et_ban_ci, "field 'et_ban_ci'");
    view = finder.findRequiredView(source, R.id.tv_out_set_place, "field 'tv_out_set_place'");
    target.tv_out_set_place = finder.castView(view, R.id.tv_out_set_place, "field 'tv_out_set_place'");
    view = finder.findRequiredView(source, R.id.rl_to_place, "field 'rl_to_place'");
    target.rl_to_place = finder.castView(view, R.id.rl_to_place, "field 'rl_to_place'");
    view = finder.findRequiredView(source, R.id.tv_to_place, "field 'tv_to_place'");
    target.tv_to_place = finder.castView(view, R.id.tv_to_place, "field 'tv_to_place'");
    view = finder.findRequiredView(source, R.id.tv_do, "field 'tv_do'");
    target.tv_do = finder.castView(view, R.id.tv_do, "field 'tv_do'");
    view = finder.findRequiredView(source, R.id.rl_collect_out_set_place, "field 'rl_collect_out_set_place'");
    target.rl_collect_out_set_place = finder.castView(view, R.id.rl_collect_out_set_place, "field 'rl_collect_out_set_place'");
    view = finder.findRequiredView(source, R.id.rl_collect_to_place, "field 'rl_collect_to_place'");
    target.rl_collect_to_place = finder.castView(view, R.id.rl_collect_to_place, "field 'rl_collect_to_place'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.bottom_refresh, "field 'bottom_refresh'");
    target.bottom_refresh = finder.castView(view, R.id.bottom_refresh, "field 'bottom_refresh'");
    // rl_more is both kept as a field and wired to clickMore on the same view.
    view = finder.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'clickMore'");
    target.rl_more = finder.castView(view, R.id.rl_more, "field 'rl_more'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickMore();
        }
      });
    view = finder.findRequiredView(source, R.id.total_money, "field 'total_money'");
    target.total_money = finder.castView(view, R.id.total_money, "field 'total_money'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tv_coupon'");
    target.tv_coupon = finder.castView(view, R.id.tv_coupon, "field 'tv_coupon'");
    view = finder.findRequiredView(source, R.id.l_money, "field 'l_money'");
    target.l_money = finder.castView(view, R.id.l_money, "field 'l_money'");
    // swipeRefreshLayout and zhuanxianRecyclerView are separate lookups: the list is not reached
    // through the refresh layout.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.zhuanxian_list, "field 'zhuanxianRecyclerView'");
    target.zhuanxianRecyclerView = finder.castView(view, R.id.zhuanxian_list, "field 'zhuanxianRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_freight, "field 'rl_freight'");
    target.rl_freight = finder.castView(view, R.id.rl_freight, "field 'rl_freight'");
    view = finder.findRequiredView(source, R.id.tv_carrying_capacity, "field 'tv_carrying_capacity'");
    target.tv_carrying_capacity = finder.castView(view, R.id.tv_carrying_capacity, "field 'tv_carrying_capacity'");
    view = finder.findRequiredView(source, R.id.tv_len_width_height, "field 'tv_len_width_height'");
    target.tv_len_width_height = finder.castView(view, R.id.tv_len_width_height, "field 'tv_len_width_height'");
    view = finder.findRequiredView(source, R.id.tv_normal_routes, "field 'tv_normal_routes'");
    target.tv_normal_routes = finder.castView(view, R.id.tv_normal_routes, "field 'tv_normal_routes'");
    view = finder.findRequiredView(source, R.id.loading_cash_container, "field 'loading_cash_container'");
    target.loading_cash_container = finder.castView(view, R.id.loading_cash_container, "field 'loading_cash_container'");
    view = finder.findRequiredView(source, R.id.loading_cash, "field 'loading_cash'");
    target.loading_cash = finder.castView(view, R.id.loading_cash, "field 'loading_cash'");
    // get_price_again is bound as a field and also calls getAgain on click.
    view = finder.findRequiredView(source, R.id.get_price_again, "field 'get_price_again' and method 'getAgain'");
    target.get_price_again = finder.castView(view, R.id.get_price_again, "field 'get_price_again'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getAgain();
        }
      });
    // From here on, views are looked up only to attach listeners. They get no field, so reset has
    // nothing to clear for them, yet each id is still required and a missing one throws.
    view = finder.findRequiredView(source, R.id.drawer_wallet, "method 'toWallet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toWallet();
        }
      });
    // Each drawer entry repeats the same pattern with its own target method. A new entry needs
    // both a layout id and a matching no-argument method on MapActivity.
    view = finder.findRequiredView(source, R.id.drawer_journey, "method 'toJourney'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toJourney();
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_recharge, "method 'toRecharge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toRecharge();
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_coupon, "method 'toCoupons'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toCoupons();
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_invite, "method 'toInvite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toInvite();
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_invoice, "method 'toInvoice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toInvoice();
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_message, "method 'toMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toMessage();
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_settings, "method 'toSettings'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toSettings();
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_head, "method 'toHead'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toHead();
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_enterprise, "method 'toEnterprise'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toEnterprise();
        }
      });
    // closeAdvertLayout is tied to advert_close, a view separate from the advert_layout field
    // bound above.
    view = finder.findRequiredView(source, R.id.advert_close, "method 'closeAdvertLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closeAdvertLayout();
        }
      });
    // This is the last binding: if every lookup before it succeeded and imv_contacts exists,
    // inject returns with all fields set and every listener attached.
    view = finder.findRequiredView(source, R.id.imv_contacts, "method 'getContacts'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getContacts();
        }
      });
  }

  /**
   * Sets each field bound by inject back to null so the target no longer holds those views. Click
   * listeners stay attached to the views themselves. Calling reset before inject just writes
   * nulls.
   */
  @Override public void reset(T target) {
    target.adv_show = null;
    target.personal_center = null;
    target.driver_map_view = null;
    target.noScrollContainer = null;
    target.map_center_point = null;
    target.map_webView = null;
    target.rootView = null;
    target.advert_layout = null;
    target.advertVp = null;
    target.indicatorView = null;
    target.messageCon = null;
    target.tv_msg = null;
    target.drawer = null;
    target.centerHead = null;
    target.centerName = null;
    target.centerNumber = null;
    target.centerBalance = null;
    target.centerCoupon = null;
    // bottom_layout is cleared like the cast fields, even though inject stored it without a cast.
    target.bottom_layout = null;
    target.rl_person_number = null;
    target.rl_time = null;
    target.rl_do = null;
    target.rl_phone = null;
    target.rl_ban_ci = null;
    target.rl_out_set_place = null;
    target.rl_money_coupon = null;
    target.ensure = null;
    target.iv_banci = null;
    target.et_ban_ci = null;
    target.tv_out_set_place = null;
    target.rl_to_place = null;
    target.tv_to_place = null;
    target.tv_do = null;
    target.rl_collect_out_set_place = null;
    target.rl_collect_to_place = null;
    target.time_tv = null;
    target.et_phone = null;
    target.bottom_refresh = null;
    target.rl_more = null;
    target.total_money = null;
    target.tv_coupon = null;
    target.l_money = null;
    target.swipeRefreshLayout = null;
    target.zhuanxianRecyclerView = null;
    target.rl_freight = null;
    target.tv_carrying_capacity = null;
    target.tv_len_width_height = null;
    target.tv_normal_routes = null;
    target.loading_cash_container = null;
    target.loading_cash = null;
    // get_price_again is the last field, and the order here follows the order of the field lookups
    // in inject.
    target.get_price_again = null;
  }
}
