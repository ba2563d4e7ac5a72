/*
 * Base for connection factories that gives each factory one lazily created session: a string-keyed
 * map that callers fill with saveObject and read with get. It also supplies a connection-reuse
 * hook that does nothing unless overridden. Subclasses still provide the connection, MAC
 * calculator and header handler.
 */
package com.landicorp.android.finance.transaction.communicate;

import com.landicorp.android.finance.transaction.util.SyncedSettings;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractConnectionFactory<T extends Packet>
        implements BaseConnectionFactory<T>, BaseConnectionFactory.SessionManager,
        BaseConnectionFactory.ConnectionReuseHandler {
    private Session session;

    @Override
    public Session getSession() {
        // Created on the first call and then kept, so clear() empties the same session instead of
        // replacing it; this accessor is not synchronized.
        return session == null ? (session = new Session()) : session;
    }

    @Override
    public void onBeforeConnectionReuse(SyncedSettings commSettings, Connection connection) {
    }

    public class Session implements BaseConnectionFactory.Session {
        Map<String, Object> sessionData;

        public Session() {
            this.sessionData = new HashMap<>();
        }

        public Object get(String key) {
            return sessionData.get(key);
        }

        public void clear() {
            sessionData.clear();
        }

        @Override
        public void saveObject(String key, Object object) {
            sessionData.put(key, object);
        }
    }
}
