/*
 * Drawer screen that adds nothing to TitleActivity's title-only layout.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

public class InvoiceActivity extends TitleActivity {
}
