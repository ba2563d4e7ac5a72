/*
 * Maps result codes to description text.
 */
package com.landicorp.android.finance.transaction;

import java.util.HashMap;
import java.util.Map;

/*
 * 交易码描述工具类
 */
public class CodeDescriptor {
	private Map<String, String> codes;

	public void setCodeConfig(String code, String description) {
		// The map is created lazily, so descript relies on an earlier setCodeConfig call. For a
		// repeated code, the last description wins.
		if (codes == null) {
			codes = new HashMap<String, String>();
		}
		codes.put(code, description);
	}

	/**
	 * 获取描述
	 * 
	 * @param code
	 *            需要转换的交易结果码
	 * @return 对应的描述
	 */
	public String descript(String code) {
		return codes.get(code);
	}
}
