/*
 * Describes a message whose fields are set and read by domain name, converted to and from XML or
 * bytes, and given a header.
 */
package com.landicorp.android.finance.transaction.communicate;

public interface Packet {

    boolean fromXML(String xml);

    String toXML();

    boolean fromBinary(byte[] binary);

    byte[] toBinary();

    void clear();

    String getError();

    boolean setData(String domain, String data);

    String getData(String domain);
    
    void setHeader(byte[] header);
}
