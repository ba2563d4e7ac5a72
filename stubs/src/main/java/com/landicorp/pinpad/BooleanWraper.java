// Stand-in for the Landi pinpad SDK (not served): a boolean the pinpad fills in.
package com.landicorp.pinpad;

public class BooleanWraper {
    private boolean value;

    public void setBooleanValue(boolean value) {
        this.value = value;
    }
}
