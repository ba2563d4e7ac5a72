/*
 * Opens a TCP socket to a primary host and, if one is configured, a backup host. It alternates
 * between them until one connects, the overall timeout expires or abort is called. Messages are
 * framed with a two-byte big-endian length prefix on send. Receive polls available() until first
 * the prefix and then the whole body have arrived, all within one timeout. Abort is allowed from
 * connect until the first send: it sets a flag that the connect loop and send check, and closes
 * the socket on a background thread. Socket creation and address building are protected hooks a
 * subclass can override.
 */
package com.landicorp.android.finance.transaction.communicate;

import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.transaction.exception.CommunicateInterruptException;
import com.landicorp.android.finance.transaction.exception.CommunicateTimeoutException;
import com.landicorp.android.finance.transaction.util.SyncedSettings;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

public class SocketConnection implements Connection {

	private String ip;
	private int port;

	private String ip2;
	private int port2;

	private int timeout;
	private Socket socket;
	private boolean isAbort;
	private boolean isAbortEnabled;

	/**
	 * 构造一个新对象。
	 * @param settings
	 */
	public SocketConnection(SyncedSettings settings) {
		this.setIp(settings.getValue("host.ip"));
		// host.port and timeout are required; Integer.parseInt throws NumberFormatException if
		// either is missing or not numeric.
		this.setPort(Integer.parseInt(settings.getValue("host.port")));

		this.setIp2(settings.getValue("host.ip2"));
		if (this.getIp2() != null) {
			String port2 = settings.getValue("host.port2");
			// port2 stays 0 when host.port2 is absent or not a number, while ip2 may still be set.
			if (port2 != null) {
				try {
					this.setPort2(Integer.parseInt(port2));
				} catch (NumberFormatException e) {
				}
			}
		}

		this.setTimeout(Integer.parseInt(settings.getValue("timeout")));
	}

	@Override
	public void connect(SocketAddress addr) throws IOException, CommunicateTimeoutException,
			CommunicateInterruptException {
		isAbortEnabled = true;

		initSocket();

		long startTime = System.currentTimeMillis();
		// One budget in milliseconds for every attempt on both hosts, e.g. timeout 60 gives 60000.
		int timeoutOfWholeProcess = getTimeout() * 1000;
		String[] connectAddrAry = this.getIp2() != null ? new String[] { this.getIp(), this.getIp2() } : new String[] { this.getIp() };
		// Always holds two ports; when there is no ip2 the loop reads only index 0.
		int[] connectPortAry = new int[] { this.getPort(), this.getPort2() };

		boolean isConnected = false;
		// 轮流尝试主机和备机，直到连接成功、超时或被中断
		while (!isConnected) {
			for (int i = 0; i < connectAddrAry.length; i++) {
				try {
					Log.i("SocketConnection", "connecting--------------addr[" + connectAddrAry[i] + ":" + connectPortAry[i] + "]---------------");
					try {
						// An optional local bind; on BindException a fresh socket replaces the
						// failed one and the connect goes ahead unbound.
						if (addr != null) {
							getSocket().bind(addr);
						}
						if (getSocket().isBound()) {
							Log.w("SocketConnection", "bind-succ ---------------------------------:::::::::: "+addr.toString());
						}
					} catch (BindException e) {
						Log.w("SocketConnection", "bind-fail ---------------------------------:::::::::: "+addr.toString());
						initSocket();
					}
					InetSocketAddress inetAddr = getInetSocketAddress(connectAddrAry[i], connectPortAry[i]);
					// Each attempt gets at most 15 s, or whatever remains of the overall budget if
					// that is less.
					getSocket().connect(inetAddr, getTimeoutOfOneConnect(startTime, timeoutOfWholeProcess));
					isConnected = true;
					break;
				} catch (IOException e) {
					e.printStackTrace();
					// The abort check comes before the timeout check, so an abort during connect
					// is reported as an interrupt, not a timeout.
					checkAbortedOnConnecting();
					if (isTimeout(startTime, timeoutOfWholeProcess)) {
						throw new CommunicateTimeoutException("服务器连接超时",true);
					}
					
					// BindException与ConnectException是预期的异常。
					if (e instanceof BindException || e instanceof ConnectException) {
						long start = System.currentTimeMillis();
						do {
							checkAbortedOnConnecting();
							try {
								Thread.sleep(100);
							} catch (InterruptedException e1) {
							}
						} while (!isTimeout(start, getTimeoutOfOneConnect(startTime, timeoutOfWholeProcess)));
					}
					
					// Each retry starts from a new unconnected socket rather than the one whose
					// connect failed.
					initSocket();
				}
			}
		}
	}

	/**
	 * 1个主机连接和1个备机连接的连接位切分直接的超时时间
	 * 
	 * @param startTime
	 * @param timeoutOfWholeProcess
	 * @return ！！！！！不能返回小于1的值,否者connect无效
	 */
	protected int getTimeoutOfOneConnect(long startTime, int timeoutOfWholeProcess) {
		// Example with a 60000 ms budget: 3 s elapsed leaves 57000, capped to 15000; 50 s elapsed
		// leaves 10000, returned as is; past the deadline gives 1, because Socket.connect treats 0
		// as no timeout at all.
		int remaining = (int) ((startTime + timeoutOfWholeProcess) - System.currentTimeMillis());
		if (remaining >= 15000) {//每次连接超时不能超过15秒
			return 15000;
		} else {
			return remaining <= 0 ? 1 : remaining;
		}
	}

	private void checkAbortedOnConnecting() throws CommunicateInterruptException, IOException {
		// Closes the socket only if it is connected, then ends the connect loop with an interrupt.
		if (isAbort) {// 如果在socket开始connect之前收到了abort的信号，则直接退出while循环，否则重试时会先新建socket，会出现异常
			if (getSocket() != null && getSocket().isConnected()) {
				closeSocket();
			}
			throw new CommunicateInterruptException();
		}
	}

	@Override
	public void send(byte[] data) throws IOException, CommunicateTimeoutException,
			CommunicateInterruptException {
		// Disables abort for the rest of the exchange and fails if an abort has already happened.
		checkAbortedAndDisabledAbort();

		// Only the low 16 bits of the length are sent, so bodies go up to 65535 bytes; e.g. 300
		// bytes gives the prefix 0x01 0x2C.
		byte[] realData = BytesUtil.merage(new byte[] { (byte) ((data.length >> 8) & 0xff), (byte) (data.length & 0xff) }, data);
		getSocket().getOutputStream().write(realData);
	}

	@Override
	public byte[] receive() throws IOException, CommunicateTimeoutException,
			CommunicateInterruptException {
		InputStream in = getSocket().getInputStream();

		// Only the first two bytes of this buffer are used, to hold the length prefix.
		byte[] data = new byte[50];
		// One start time covers both the prefix wait and the body wait, so together they last at
		// most the configured timeout.
		long start = System.currentTimeMillis();

		while (in.available() < 2) {
			boolean isTimeout = isTimeout(start, getTimeout() * 1000);
			if (isTimeout) {
				throw new CommunicateTimeoutException("数据接收超时",false);
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
		in.read(data, 0, 2);

		// Rebuilds the big-endian length, e.g. 0x01 0x2C gives 300.
		int len = (((data[0] << 8) & 0xff00) | (data[1] & 0xff));

		while (in.available() < len) {
			boolean isTimeout = isTimeout(start, getTimeout() * 1000);
			if (isTimeout) {
				// Drains a partial body so those bytes are not read as the next frame's length
				// prefix.
				if(in.available() > 0){
					byte[] tmp = new byte[in.available()];
					in.read(tmp);
				}
				throw new CommunicateTimeoutException("数据接收超时",false);
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}

		data = new byte[len];
		in.read(data);

		return data;
	}

	protected boolean isTimeout(long startTime, int currentTimeout) {
		// Strictly greater, so the timeout counts as reached only once the elapsed time exceeds
		// the limit.
		return (System.currentTimeMillis() - startTime) > currentTimeout;
	}

	@Override
	public void disconnect() throws IOException, CommunicateInterruptException {
		if (getSocket() != null && getSocket().isConnected()) {
			closeSocket();
		}
	}

	@Override
	public void abort() {
		// Acts only when a socket exists, abort is enabled and no abort has happened yet.
		if (getSocket() != null) {
			synchronized (this) {
				if (isAbortEnabled && !isAbort) {
					isAbort = true;
					closeSocket();
				}
			}
		}
	}

	/**
	 * 检查连接是否已经被中断，并停用中断功能。
	 * 
	 * @throws CommunicateInterruptException
	 */
	protected void checkAbortedAndDisabledAbort() throws CommunicateInterruptException {
		synchronized (this) {
			isAbortEnabled = false;
			if (isAbort) {
				throw new CommunicateInterruptException();
			}
		}

	}
	
	/**
	 * 在新线程中关闭socket
	 */
	protected void closeSocket(){
		// Closing runs on a new thread so abort and disconnect return at once. The socket field is
		// cleared only after close succeeds.
		if(getSocket() != null){
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						getSocket().close();
						setSocket(null);
					} catch (IOException e) {
						e.printStackTrace();
					}
					
				}
			}).start();
		}
	}

	/**
	 * 初始化一个新的 socket对象
	 */
	protected void initSocket() throws IOException {
		setSocket(createSocket());
	}

	/**
	 * 创建一个新的 socket对象
	 */
	protected Socket createSocket() throws IOException {
		// Hook for subclasses; the default is a plain unconnected socket.
		return new Socket();
	}

	/**
	 * 转换一个ipAndPort为InetSocketAddress
	 */
	protected InetSocketAddress getInetSocketAddress(String ipAndPort, int port) throws UnknownHostException {
		return new InetSocketAddress(ipAndPort, port);
	}

	public Socket getSocket() {
		return socket;
	}

	public void setSocket(Socket socket) {
		this.socket = socket;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getIp2() {
		return ip2;
	}

	public void setIp2(String ip2) {
		this.ip2 = ip2;
	}

	public int getPort2() {
		return port2;
	}

	public void setPort2(int port2) {
		this.port2 = port2;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	@Override
	public boolean isSimpleIO() {
		return false;
	}

	@Override
	public byte[] simpleSendAndReceive(SocketAddress addr, byte[] data)
			throws IOException, CommunicateTimeoutException, CommunicateInterruptException {
		return null;
	}

}
