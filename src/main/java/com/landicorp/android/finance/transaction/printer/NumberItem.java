package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.finance.transaction.util.FieldTypeUtil;

/**基于{@link TextItem}，将其所处理的字串转成数值。</br>
 * {@link NumberItem}主要在{@link TextItem#makeText(String)}方法中执行数值字串<br>
 * 转换操作。
 *<p>注: 数值字串转换规格请参考{@link FieldTypeUtil#getNumber(String baseValue)}</p>
 * @see FieldTypeUtil
 *
 */
class NumberItem extends TextItem {
	@Override
	protected String makeText(String baseValue) {
		// Only the string conversion is overridden; TextItem handles reading and printing.
		return FieldTypeUtil.getNumber(baseValue);
	}
}
