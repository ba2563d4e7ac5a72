package com.solrinix.app.utils;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Asks the device's identifier service (MSA) for the OAID. That service belongs to the phone maker's
 * system and is not present here, so no id is reported and the OAID stays unset.
 */
public class MiitHelper {
    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        // No OAID provider is installed: nothing to hand to the listener.
    }

    /**
     * The listener is never called by getDeviceIds, so callers must not wait on it for the OAID.
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String oaid);
    }
}
