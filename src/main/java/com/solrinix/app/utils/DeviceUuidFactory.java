/*
 * Any instance fills the shared static uuid once per process using double-checked locking, and
 * later instances return at once. On the first run the id is stored in a private preferences file,
 * so later starts read it back instead of deriving it again.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** A device id that stays the same across starts: made from ANDROID_ID (random when there is none) and kept in preferences. */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    /**
     * volatile, so the unlocked check sees a fully written value from another thread.
     */
    private static volatile UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid != null) {
            return;
        }
        synchronized (DeviceUuidFactory.class) {
            if (uuid != null) {
                return;
            }
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            String id = prefs.getString(PREFS_DEVICE_ID, null);
            if (id != null) {
                uuid = UUID.fromString(id);
                return;
            }
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes maps the same ANDROID_ID to the same UUID every time. Without an
            // ANDROID_ID a random id is made, and it persists only through the stored copy.
            uuid = androidId != null ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)) : UUID.randomUUID();
            // apply writes in the background, and uuid is already set, so this thread does not
            // wait.
            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
        }
    }

    public UUID getUuid() {
        return uuid;
    }
}
