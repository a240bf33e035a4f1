/*
 * Shows an order exactly as OrderDetailRunning does, inheriting all of its behavior.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

public class PostPaid extends OrderDetailRunning {
}
