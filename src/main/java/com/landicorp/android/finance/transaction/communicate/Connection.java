package com.landicorp.android.finance.transaction.communicate;

import com.landicorp.android.finance.transaction.exception.CommunicateInterruptException;
import com.landicorp.android.finance.transaction.exception.CommunicateRejectException;
import com.landicorp.android.finance.transaction.exception.CommunicateTimeoutException;

import java.io.IOException;
import java.net.SocketAddress;

/**
 * A link to a peer, used either step by step (connect, send, receive, disconnect) or as one
 * exchange through simpleSendAndReceive, which takes the address itself.
 */
public interface Connection {

    /**
     * connect to peer at the given address
     *
     * @throws IOException
     * @throws CommunicateTimeoutException
     * @throws CommunicateInterruptException
     */
    void connect(SocketAddress address) throws IOException, CommunicateTimeoutException, CommunicateInterruptException;

    /**
     * disconnect peer
     *
     * @throws IOException
     * @throws CommunicateInterruptException
     */
    void disconnect() throws IOException, CommunicateInterruptException;

    /**
     * check if the connection is just simply Input Output processing，e.g:Serial
     *
     * @return true or false
     */
    boolean isSimpleIO();

    /**
     * send data to peer
     */
    void send(byte[] data) throws IOException, CommunicateTimeoutException, CommunicateInterruptException;

    /**
     * receive data from peer
     *
     * @throws IOException
     * @throws CommunicateTimeoutException
     * @throws CommunicateInterruptException
     */
    byte[] receive() throws IOException, CommunicateTimeoutException, CommunicateInterruptException;

    /**
     * send data to the given address and receive the response
     *
     * @throws IOException
     * @throws CommunicateTimeoutException
     * @throws CommunicateRejectException
     * @throws CommunicateInterruptException
     */
    byte[] simpleSendAndReceive(SocketAddress address, byte[] data) throws IOException, CommunicateTimeoutException, CommunicateRejectException, CommunicateInterruptException;

    /**
     * abort the sending or receiving data process
     */
    void abort();
}
