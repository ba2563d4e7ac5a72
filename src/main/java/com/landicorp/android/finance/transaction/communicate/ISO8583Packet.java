/*
 * Packet whose field names are field numbers, with an application name and area for choosing its
 * config.
 */
package com.landicorp.android.finance.transaction.communicate;

/**
 * ISO8583报文，按应用名与地区选择报文配置，域名为域号
 */
public interface ISO8583Packet extends Packet {

    void setApplicationName(String applicationName);

    void setArea(String area);
}
