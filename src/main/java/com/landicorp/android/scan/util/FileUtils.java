package com.landicorp.android.scan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the scanner: the decoder's certificate folder and saved preview frames.
 */
public class FileUtils {

	/** Creates (if needed) the app-private folder for decoder certificates and returns its path. */
	public static String creatDecodeCertificationDir(Context context) {
		// getDir creates the folder when it is missing, and later calls return the same path.
		File dir = context.getDir("decode_cert", Context.MODE_PRIVATE);
		return dir.getAbsolutePath();
	}

	/** Saves the frame as PNG under ScanDecoder/ on external storage; failures are only logged. */
	public static void saveBitmap(Bitmap bitmap, String name) {
		if (bitmap == null) {
			return;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), "ScanDecoder");
		if (!dir.exists() && !dir.mkdirs()) {
			LogUtils.e("FileUtils", "cannot create " + dir);
			return;
		}
		FileOutputStream out = null;
		try {
			// The millisecond time in the name keeps repeated saves from overwriting one another,
			// unless two saves fall in the same millisecond.
			out = new FileOutputStream(new File(dir, name + "_" + System.currentTimeMillis() + ".png"));
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			LogUtils.e("FileUtils", "saveBitmap failed: " + e.getMessage());
		} finally {
			// An error on close is ignored; by then the write has either finished or already been
			// logged.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
