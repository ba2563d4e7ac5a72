package com.solrinix.app.utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Sizes of files and folders, as numbers in a chosen unit or as readable text. */
public class GetFileSizeUtil {

    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    /**
     * A folder counts as the sum of everything beneath it. An unlistable folder or a missing file
     * counts as 0.
     */
    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Size of the file or folder in the unit sizeType (1 B, 2 KB, 3 MB, 4 GB), to two places. */
    public static double getFileOrFilesSize(String path, int sizeType) {
        double size = sizeOf(new File(path));
        // sizeType 1 or less leaves bytes. sizeType 3 divides twice, e.g. 3145728 gives 3.0.
        for (int i = 1; i < sizeType; i++) {
            size /= 1024;
        }
        // Locale.ROOT keeps '.' as the separator so Double.valueOf can parse it. "#.00" turns 0.5
        // into ".50", which parses to 0.5.
        return Double.valueOf(new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.ROOT)).format(size));
    }

    public static String getAutoFileOrFilesSize(String path) {
        return convertFileSize(sizeOf(new File(path)));
    }

    /** Bytes as readable text, e.g. 1536 gives "1.50KB". */
    public static String convertFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
