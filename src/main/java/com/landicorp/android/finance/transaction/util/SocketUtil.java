/*
 * Asks the system for a free local port by briefly binding a server socket to port 0.
 */
package com.landicorp.android.finance.transaction.util;

import java.io.IOException;
import java.net.ServerSocket;

public class SocketUtil {

	/** 取一个当前空闲的本地端口，失败返回0（由系统分配） */
	public static int findFreePort() {
		ServerSocket socket = null;
		try {
			socket = new ServerSocket(0);
			// The socket is closed in finally, so the port is released before the number reaches
			// the caller.
			return socket.getLocalPort();
		} catch (IOException e) {
			return 0;
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
