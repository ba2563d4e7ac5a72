/*
 * One BER-TLV element, built from a tag and value, from a tag-length format list paired with
 * separate data, or by parsing encoded bytes. tlLength records how many bytes the tag and length
 * took, so a list parser can step past the element. toString re-encodes it using the shortest
 * length form.
 */
package com.landicorp.android.finance.transaction.util;

import com.landicorp.android.eptapi.utils.BytesUtil;

/**
 * 一个BER-TLV数据元：标签为十六进制串，值为字节
 */
public class TLVData {
	private String tag;
	private byte[] value;
	/** 标签与长度在原始数据中所占的字节数 */
	private int tlLength;

	private TLVData(String tag, byte[] value, int tlLength) {
		this.tag = tag;
		this.value = value;
		this.tlLength = tlLength;
	}

	public static TLVData fromData(String tag, byte[] value) {
		// A tag "9F02" with a 6-byte value gives 2 tag bytes plus 1 length byte, so 3.
		return new TLVData(tag, value, tag.length() / 2 + lengthBytes(value == null ? 0 : value.length).length);
	}

	/**
	 * 由标签长度列表（如日志格式 9A03 9F2106）中offset处的一项，取data中valueOffset起对应长度的值
	 */
	public static TLVData fromRawData(byte[] format, int offset, byte[] data, int valueOffset) {
		int tagLen = tagLength(format, offset);
		String tag = BytesUtil.bytes2HexString(BytesUtil.subBytes(format, offset, tagLen));
		int len = format[offset + tagLen] & 0xFF;
		// When data is too short the value stays null and isValid is false; the 1 counts the
		// single length byte in the format.
		byte[] value = valueOffset + len <= data.length ? BytesUtil.subBytes(data, valueOffset, len) : null;
		return new TLVData(tag, value, tagLen + 1);
	}

	/**
	 * 从data的offset处解析一个TLV，数据不完整时返回null
	 */
	static TLVData parse(byte[] data, int offset) {
		if (offset >= data.length)
			return null;
		int tagLen = tagLength(data, offset);
		int pos = offset + tagLen;
		if (pos >= data.length)
			return null;
		int len = data[pos++] & 0xFF;
		// Above 0x80 the low seven bits count the length bytes that follow, at most three, so 81
		// C8 gives 200; a single byte of 0x80 or less is the length itself.
		if (len > 0x80) {
			int n = len & 0x7F;
			if (n > 3 || pos + n > data.length)
				return null;
			len = 0;
			for (int i = 0; i < n; i++)
				len = (len << 8) | (data[pos++] & 0xFF);
		}
		if (pos + len > data.length)
			return null;
		String tag = BytesUtil.bytes2HexString(BytesUtil.subBytes(data, offset, tagLen));
		// pos - offset spans the tag and length bytes.
		return new TLVData(tag, BytesUtil.subBytes(data, pos, len), pos - offset);
	}

	private static int tagLength(byte[] data, int offset) {
		int len = 1;
		// Low five bits all set means more tag bytes follow; each later byte with the high bit set
		// continues the tag, so 9F 02 gives a two-byte tag.
		if ((data[offset] & 0x1F) == 0x1F) {
			while (offset + len < data.length && (data[offset + len] & 0x80) != 0)
				len++;
			len++;
		}
		return len;
	}

	private static byte[] lengthBytes(int len) {
		if (len < 0x80)
			return new byte[] { (byte) len };
		if (len < 0x100)
			return new byte[] { (byte) 0x81, (byte) len };
		// Lengths of 256 or more use 0x82 and two bytes, high byte first.
		return new byte[] { (byte) 0x82, (byte) (len >> 8), (byte) len };
	}

	public String getTag() {
		return tag;
	}

	public boolean isValid() {
		return tag != null && tag.length() > 0 && value != null;
	}

	/** 值的十六进制串 */
	public String getValue() {
		return value == null ? null : BytesUtil.bytes2HexString(value);
	}

	public byte[] getBytesValue() {
		return value;
	}

	/** 值的字节数 */
	public int getLength() {
		return value == null ? 0 : value.length;
	}

	public int getTLLength() {
		return tlLength;
	}

	/** TLV编码的十六进制串 */
	@Override
	public String toString() {
		// A null value is encoded with zero length, so the tag is followed by "00".
		byte[] v = value == null ? new byte[0] : value;
		return tag + BytesUtil.bytes2HexString(lengthBytes(v.length)) + BytesUtil.bytes2HexString(v);
	}
}
