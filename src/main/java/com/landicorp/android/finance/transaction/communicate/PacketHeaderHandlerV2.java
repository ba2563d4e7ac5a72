/*
 * Lets an outgoing header depend on the packed bytes and on the typed packet.
 */
package com.landicorp.android.finance.transaction.communicate;

public interface PacketHeaderHandlerV2<T extends Packet> extends PacketHeaderHandler{

    byte[] makeHeader(byte[] content, T packet);

    @Override
    byte[] getHeader(byte[] content);
}
