/*
 * Pairs taking a header out of received bytes with building a header to send.
 */
package com.landicorp.android.finance.transaction.communicate;

public interface PacketHeaderHandler {

    byte[] getHeader(byte[] content);

    byte[] makeHeader();
}
