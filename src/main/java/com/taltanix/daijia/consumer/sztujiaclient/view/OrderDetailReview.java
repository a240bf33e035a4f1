/*
 * Shows an order exactly as OrderDetailRunning does, inheriting all of its behavior.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

public class OrderDetailReview extends OrderDetailRunning {
}
