package com.landicorp.android.scan.util;

import android.graphics.Bitmap;

/**
 * Turns the luminance (Y) plane of a YUV preview frame into a greyscale bitmap.
 */
public class PlanarYUVLuminanceSource {

	/**
	 * Cuts the width x height rectangle at (left, top) out of a dataWidth x dataHeight frame.
	 */
	public Bitmap toBitmap(byte[] yuv, int dataWidth, int dataHeight, int left, int top, int width, int height) {
		// The Y plane is the first dataWidth * dataHeight bytes of the frame, with one byte per
		// pixel.
		if (left + width > dataWidth || top + height > dataHeight) {
			throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
		}
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			// This is where the row starts in the Y plane. For example, with dataWidth 640, top 10
			// and left 20, the first row starts at 6420.
			int offset = (top + y) * dataWidth + left;
			for (int x = 0; x < width; x++) {
				// & 0xFF turns the signed byte into a value from 0 to 255.
				int grey = yuv[offset + x] & 0xFF;
				// Multiplying by 0x010101 copies grey into R, G and B, and alpha is set to opaque.
				// For example, grey 0x80 gives 0xFF808080.
				pixels[y * width + x] = 0xFF000000 | (grey * 0x00010101);
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
