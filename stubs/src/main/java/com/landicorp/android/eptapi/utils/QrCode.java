// Stand-in for the Landi terminal SDK QR code (not served): keeps the text; there is no QR renderer, so no image file is made.
package com.landicorp.android.eptapi.utils;

import java.io.InputStream;

public class QrCode {
    private final String text;
    private final int level;

    public QrCode(String text, int level) {
        this.text = text;
        this.level = level;
    }

    public String getText() {
        return text;
    }

    /** Returns null: nothing is rendered. */
    public InputStream toImageFileStream(String path, int height) {
        return null;
    }
}
