/*
 * Calls a presenter makes on its view; the message and loading calls take the Context to show them
 * in.
 */
package com.taltanix.daijia.consumer.sztujiaclient.viewInterface;

import android.content.Context;

public interface BaseViewInterface {

    void showLoading(Context context);

    void hideLoading(Context context);

    void showMessage(Context act, String msg);

    void finishActivity();
}
