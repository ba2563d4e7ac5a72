package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.finance.transaction.util.FieldTypeUtil;

/**基于{@link TextItem}，将其所处理的字串转成金额。<br>
 *	AmountItem 主要在{@link TextItem#makeText(String)}方法中执行金额字串转换操作。
 *
 *<p>注: 关于金额金额字串转换规格请参考{@link FieldTypeUtil#getDigitAmount(String baseValue)}。
 */
class AmountItem extends TextItem {

	@Override
	protected String makeText(String baseValue) {
		// Only the conversion of the raw string differs from TextItem; reading and printing the
		// value stay in the base class.
		return FieldTypeUtil.getDigitAmount(baseValue);
	}

}
