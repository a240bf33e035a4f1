/*
 * Binds MessageNotifiActionActivity's list view and empty-message view to its xListView and no_msg
 * fields, failing if either id is missing or has the wrong view type. reset clears both fields
 * again, and no click handlers are attached.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import android.view.View;

import butterknife.ButterKnife;

import com.taltanix.daijia.consumer.sztujiaclient.R;

public class MessageNotifiActionActivity$$ViewInjector<T extends com.taltanix.daijia.consumer.sztujiaclient.view.MessageNotifiActionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_xlist, "field 'xListView'");
    target.xListView = finder.castView(view, R.id.message_xlist, "field 'xListView'");
    view = finder.findRequiredView(source, R.id.no_msg, "field 'no_msg'");
    target.no_msg = finder.castView(view, R.id.no_msg, "field 'no_msg'");
  }

  @Override public void reset(T target) {
    target.xListView = null;
    target.no_msg = null;
  }
}
