package com.landicorp.android.finance.transaction.communicate;

/**
 * ISO8583报文的MAC计算
 */
public interface MacCalculator extends BaseMacCalculator<ISO8583Packet> {
}
