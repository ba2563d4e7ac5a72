/*
 * Specializes the base factory to ISO 8583 packets, narrowing the MAC calculator return type to
 * MacCalculator while keeping the other factory methods.
 */
package com.landicorp.android.finance.transaction.communicate;

import com.landicorp.android.finance.transaction.util.SyncedSettings;

public interface ConnectionFactory extends BaseConnectionFactory<ISO8583Packet> {

    @Override
    Connection createConnection(SyncedSettings settings);

    MacCalculator createMacCalculator();

    @Override
    PacketHeaderHandler createPacketHeaderHandler(SyncedSettings settings);
}
