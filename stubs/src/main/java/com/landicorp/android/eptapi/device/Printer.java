// Stand-in for the Landi terminal SDK printer (not served): a printer with paper that keeps, as text, all it was given.
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.PausableHandler;
import com.landicorp.android.eptapi.utils.QrCode;

import android.os.Parcel;

import java.io.InputStream;

public class Printer {
    private static final Printer instance = new Printer();
    private final StringBuilder printed = new StringBuilder();
    private Format format = new Format();
    private int mode;
    private boolean autoTrunc = true;
    private Parcel cache;

    public static Printer getInstance() {
        return instance;
    }

    /** Everything printed so far; barcodes, QR codes and images appear as [kind:content]. */
    public synchronized String getPrinted() {
        return printed.toString();
    }

    /** 0: ready. */
    public int getStatus() {
        // Fixed at 0 here, so onFinish and flush always see a ready printer; the terminal's
        // printer reports its real state, such as running out of paper.
        return 0;
    }

    public synchronized void printText(String text) {
        if (cache != null) {
            cache.writeString(text);
        } else {
            printed.append(text);
        }
    }

    /** From now on this printer collects what it is given in the returned cache instead of printing it. */
    protected synchronized Parcel initCache() {
        cache = Parcel.obtain();
        return cache;
    }

    /** Prints the collected content on the terminal printer; the cache keeps it. */
    protected synchronized void appendCache() {
        if (cache == null) {
            return;
        }
        int end = cache.dataPosition();
        cache.setDataPosition(0);
        while (cache.dataPosition() < end) {
            getInstance().printText(cache.readString());
        }
        cache.setDataPosition(end);
    }

    public void println(String text) {
        printText(text + "\n");
    }

    public void println(int offset, String text) {
        println(text);
    }

    public void printMid(String text) {
        printText(text);
    }

    public void feedLine(int lines) {
        for (int i = 0; i < lines; i++) {
            printText("\n");
        }
    }

    /**
     * No paper moves and nothing is recorded here; the terminal's printer feeds the paper by the
     * given number of pixel rows.
     */
    public void feedPix(int pixels) {
    }

    /**
     * Width, height and offsets are ignored here and only the text is recorded, where the terminal
     * draws a barcode of that size.
     */
    public void printBarCode(int elemWidth, int height, int xOffset, int yOffset, String text) {
        printText("[barcode:" + text + "]\n");
    }

    public void printBarCode(Alignment align, int elemWidth, int height, String text) {
        printText("[barcode:" + text + "]\n");
    }

    public void printQrCode(int offset, QrCode qrCode, int height) {
        printText("[qrcode:" + qrCode.getText() + "]\n");
    }

    public void printImage(int offset, InputStream image) {
        printText("[image]\n");
    }

    public void printImage(int offset, String path) {
        printText("[image:" + path + "]\n");
    }

    public void printImage(Alignment align, InputStream image) {
        printText("[image]\n");
    }

    /**
     * The format, mode and auto-truncation are only stored here and change nothing in the recorded
     * text; on the terminal the format sets the font size and scale of later text.
     */
    public void setFormat(Format format) {
        this.format = format;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAutoTrunc(boolean autoTrunc) {
        this.autoTrunc = autoTrunc;
    }

    public enum Alignment {
        LEFT, CENTER, RIGHT
    }

    /** Font sizes and scales; the constant names are looked up by reflection from print templates. */
    public static class Format {
        public enum AscSize { DOT5x7, DOT7x7, DOT16x8, DOT24x12, DOT32x12 }
        public enum AscScale { SC1x1, SC1x2, SC1x3, SC2x1, SC2x2, SC2x3, SC3x1, SC3x2, SC3x3 }
        public enum HzSize { DOT16x16, DOT24x24, DOT32x24 }
        public enum HzScale { SC1x1, SC1x2, SC1x3, SC2x1, SC2x2, SC2x3, SC3x1, SC3x2, SC3x3 }

        public static final AscSize ASC_DOT5x7 = AscSize.DOT5x7;
        public static final AscSize ASC_DOT7x7 = AscSize.DOT7x7;
        public static final AscSize ASC_DOT16x8 = AscSize.DOT16x8;
        public static final AscSize ASC_DOT24x12 = AscSize.DOT24x12;
        public static final AscSize ASC_DOT32x12 = AscSize.DOT32x12;
        public static final AscScale ASC_SC1x1 = AscScale.SC1x1;
        public static final AscScale ASC_SC1x2 = AscScale.SC1x2;
        public static final AscScale ASC_SC1x3 = AscScale.SC1x3;
        public static final AscScale ASC_SC2x1 = AscScale.SC2x1;
        public static final AscScale ASC_SC2x2 = AscScale.SC2x2;
        public static final AscScale ASC_SC2x3 = AscScale.SC2x3;
        public static final AscScale ASC_SC3x1 = AscScale.SC3x1;
        public static final AscScale ASC_SC3x2 = AscScale.SC3x2;
        public static final AscScale ASC_SC3x3 = AscScale.SC3x3;
        public static final HzSize HZ_DOT16x16 = HzSize.DOT16x16;
        public static final HzSize HZ_DOT24x24 = HzSize.DOT24x24;
        public static final HzSize HZ_DOT32x24 = HzSize.DOT32x24;
        public static final HzScale HZ_SC1x1 = HzScale.SC1x1;
        public static final HzScale HZ_SC1x2 = HzScale.SC1x2;
        public static final HzScale HZ_SC1x3 = HzScale.SC1x3;
        public static final HzScale HZ_SC2x1 = HzScale.SC2x1;
        public static final HzScale HZ_SC2x2 = HzScale.SC2x2;
        public static final HzScale HZ_SC2x3 = HzScale.SC2x3;
        public static final HzScale HZ_SC3x1 = HzScale.SC3x1;
        public static final HzScale HZ_SC3x2 = HzScale.SC3x2;
        public static final HzScale HZ_SC3x3 = HzScale.SC3x3;

        private AscSize ascSize = ASC_DOT24x12;
        private AscScale ascScale = ASC_SC1x1;
        private HzSize hzSize = HZ_DOT24x24;
        private HzScale hzScale = HZ_SC1x1;
        private int ySpace;

        public void setAscSize(AscSize ascSize) {
            this.ascSize = ascSize;
        }

        public void setAscScale(AscScale ascScale) {
            this.ascScale = ascScale;
        }

        public void setHzSize(HzSize hzSize) {
            this.hzSize = hzSize;
        }

        public void setHzScale(HzScale hzScale) {
            this.hzScale = hzScale;
        }

        public void setYSpace(int ySpace) {
            this.ySpace = ySpace;
        }
    }

    /**
     * One print job: start() runs doPrint on the handler's thread (the calling thread's looper when
     * none is given), then reports the printer status through onFinish.
     */
    public static abstract class Progress {
        private final PausableHandler handler;
        private volatile boolean aborted;

        public Progress() {
            this(null);
        }

        public Progress(PausableHandler handler) {
            this.handler = handler;
        }

        public abstract void doPrint(Printer printer) throws Exception;

        public abstract void onFinish(int code);

        public abstract void onCrash();

        protected void onFlushError(int flushError) {
        }

        public void start() throws RequestException {
            aborted = false;
            PausableHandler h = handler != null ? handler : new PausableHandler();
            h.post(new Runnable() {
                @Override
                public void run() {
                    if (aborted) {
                        return;
                    }
                    Printer printer = Printer.getInstance();
                    try {
                        doPrint(printer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!aborted) {
                        onFinish(printer.getStatus());
                    }
                }
            });
        }

        /** Template jobs that flush part-way print in passes; the stand-in prints them in one pass. */
        public void start(boolean flushInPasses) throws RequestException {
            start();
        }

        /** Sends what was printed so far to paper; the stand-in prints at once, so this only reports the status. */
        public boolean flush(Printer printer) throws RequestException {
            int status = printer.getStatus();
            if (status != 0) {
                onFlushError(status);
            }
            return status == 0;
        }

        public void resume() {
            try {
                start();
            } catch (RequestException e) {
                onCrash();
            }
        }

        public void abort() {
            aborted = true;
        }
    }
}
