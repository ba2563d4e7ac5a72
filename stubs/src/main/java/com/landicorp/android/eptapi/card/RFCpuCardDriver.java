// Stand-in for the Landi terminal SDK contactless card driver (not served): handed over by the EMV kernel, which never has a card.
package com.landicorp.android.eptapi.card;

public class RFCpuCardDriver {
}
