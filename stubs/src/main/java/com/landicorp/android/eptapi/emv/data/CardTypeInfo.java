// Stand-in for the Landi terminal SDK (not served): the card slot an EMV selection runs on.
package com.landicorp.android.eptapi.emv.data;

import java.io.Serializable;

public class CardTypeInfo implements Serializable {
    private int cardType;
    private int protocol;
    private String deviceName;

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
