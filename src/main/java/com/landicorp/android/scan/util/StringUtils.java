package com.landicorp.android.scan.util;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.Map;

/**
 * Guesses the charset of decoded barcode bytes.
 */
public class StringUtils {

	/**
	 * "UTF-8" when the bytes are valid UTF-8, else "GBK" when they are valid GBK, else
	 * "ISO-8859-1". The hints are not used.
	 */
	public static String guessEncoding(byte[] bytes, Map<?, ?> hints) {
		// Bytes that are pure ASCII are valid in all three charsets, so they report UTF-8, and so
		// does an empty array. ISO-8859-1 is the fallback because every byte maps in it.
		if (decodes(bytes, "UTF-8")) {
			return "UTF-8";
		}
		if (decodes(bytes, "GBK")) {
			return "GBK";
		}
		return "ISO-8859-1";
	}

	private static boolean decodes(byte[] bytes, String charset) {
		try {
			// REPORT makes bad input throw instead of being replaced, and that is what turns
			// decoding into a test.
			Charset.forName(charset).newDecoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(bytes));
			return true;
		} catch (CharacterCodingException e) {
			return false;
		}
	}
}
