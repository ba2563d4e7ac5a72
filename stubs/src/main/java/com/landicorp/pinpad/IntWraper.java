// Stand-in for the Landi pinpad SDK (not served): an int the pinpad fills in.
package com.landicorp.pinpad;

public class IntWraper {
    private int value;

    public int getIntValue() {
        return value;
    }

    public void setIntValue(int value) {
        this.value = value;
    }
}
