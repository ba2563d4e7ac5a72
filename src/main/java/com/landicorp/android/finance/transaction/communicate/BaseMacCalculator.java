/*
 * Contract for computing and checking a message MAC for packets of type T.
 */
package com.landicorp.android.finance.transaction.communicate;

public interface BaseMacCalculator<T extends Packet> {
    byte[] calculateMac(T packet, byte[] data);

    boolean checkMac(T packet, byte[] mac);

    boolean isBeforeToBinary();
}
