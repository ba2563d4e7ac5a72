/*
 * Builds a field into a packet from the data manager for makers that report themselves as delayed.
 */
package com.landicorp.android.finance.transaction;

import com.landicorp.android.finance.transaction.communicate.Packet;

/**
 * 延迟到报文发送前才组的域
 */
public interface DelayedFieldMaker {

	boolean isDelayed();

	void makeField(DataManager context, Packet packet);
}
