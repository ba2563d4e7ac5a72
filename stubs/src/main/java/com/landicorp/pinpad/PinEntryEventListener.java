// Stand-in for the Landi pinpad SDK (not served): receives the steps of a PIN entry.
package com.landicorp.pinpad;

public interface PinEntryEventListener {
    int onPinEntryEvent(PinEntryEvent event);
}
