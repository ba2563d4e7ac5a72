/*
 * Ordered list of TLV elements that can be parsed from a hex string and written back as
 * concatenated TLV encodings.
 */
package com.landicorp.android.finance.transaction.util;

import com.landicorp.android.eptapi.utils.BytesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 按顺序保存的TLV数据元列表
 */
public class TLVDataList {
	private List<TLVData> list = new ArrayList<TLVData>();

	/** 解析十六进制TLV串，遇到不完整的数据即停止 */
	public static TLVDataList fromBinary(String hex) {
		TLVDataList result = new TLVDataList();
		byte[] data = BytesUtil.hexString2Bytes(hex);
		int offset = 0;
		TLVData tlv;
		while ((tlv = TLVData.parse(data, offset)) != null) {
			result.addTLV(tlv);
			// Each step skips the tag, length bytes and value; parsing stops at the first element
			// that is cut short and drops the rest.
			offset += tlv.getTLLength() + tlv.getLength();
		}
		return result;
	}

	public void addTLV(TLVData tlv) {
		list.add(tlv);
	}

	/** 第一个标签相同（不分大小写）的数据元，没有返回null */
	public TLVData getTLV(String tag) {
		for (TLVData tlv : list) {
			// Tags are compared without regard to hex letter case.
			if (tlv.getTag().equalsIgnoreCase(tag))
				return tlv;
		}
		return null;
	}

	public boolean contains(String tag) {
		return getTLV(tag) != null;
	}

	public int size() {
		return list.size();
	}

	@Override
	public String toString() {
		// Lengths are re-encoded in shortest form, so a value parsed with 82 00 05 comes back with
		// 05.
		StringBuilder sb = new StringBuilder();
		for (TLVData tlv : list)
			sb.append(tlv.toString());
		return sb.toString();
	}
}
