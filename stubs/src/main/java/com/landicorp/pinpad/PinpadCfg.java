// Stand-in for the Landi pinpad SDK (not served): pinpad settings applied on reset.
package com.landicorp.pinpad;

public class PinpadCfg {
    public boolean mEnableKeyTone;
}
