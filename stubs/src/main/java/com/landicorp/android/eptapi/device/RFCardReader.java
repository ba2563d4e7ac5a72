// Stand-in for the Landi terminal SDK contactless reader (not served): no card is ever in the field.
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.exception.RequestException;

public class RFCardReader {
    private static final RFCardReader instance = new RFCardReader();

    public static RFCardReader getInstance() {
        return instance;
    }

    public boolean exists() throws RequestException {
        return false;
    }
}
