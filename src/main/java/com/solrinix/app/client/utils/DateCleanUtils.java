package com.solrinix.app.client.utils;

import java.io.File;
import java.math.BigDecimal;

/** Size and removal of the app's cached files (settings screen, "clear cache"). */
public class DateCleanUtils {

    /** Total bytes of the files under dir (0 when it is missing). */
    public static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            // A missing or unreadable dir gives 0, a plain file its own length.
            return dir != null && dir.isFile() ? dir.length() : 0;
        }
        for (File file : files) {
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    /** Bytes as text in B, KB, MB, GB or TB with two places, e.g. 1536 gives "1.50KB". */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Stops at TB, so 2^50 bytes gives "1024.00TB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(Double.toString(size)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    /** Deletes dir and all it holds; true when it is gone. */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because a folder only deletes when empty; their failures show
                // only as a false result here.
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
