/*
 * Declares what a transport needs for a given communication setting: a connection, a packet header
 * handler and a MAC calculator for packets of type T. It also declares optional session storage
 * and a hook called before a connection is reused.
 */
package com.landicorp.android.finance.transaction.communicate;

import com.landicorp.android.finance.transaction.util.SyncedSettings;

public interface BaseConnectionFactory<T extends Packet> {

    Connection createConnection(SyncedSettings setting);

    BaseMacCalculator<T> createMacCalculator();

    PacketHeaderHandler createPacketHeaderHandler(SyncedSettings setting);

    interface SessionManager {
        Session getSession();
    }


    interface Session {
        void saveObject(String key, Object object);
    }

    interface ConnectionReuseHandler {
        void onBeforeConnectionReuse(SyncedSettings settings, Connection connection);
    }

}
