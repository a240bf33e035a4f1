/*
 * Adds the load-more and refresh-stop calls MessageNotifiPresenter makes after each page.
 */
package com.taltanix.daijia.consumer.sztujiaclient.viewInterface;

public interface MessageNotifiViewInterface extends BaseViewInterface {

    void hideLoadMore();

    void showLoadMore();

    void xListStopRefresh();
}
