/*
 * Adapts a CommSimpleIODevice to the Connection interface. It waits on the device for a connect
 * result, then does timed writes and single reads of up to 2048 bytes. The "timeout" setting, in
 * seconds and defaulting to 60, bounds every device wait once converted to milliseconds. Abort
 * works only during connect: connect enables it, send and receive disable it under the object
 * lock, and abort asks the device to stop I/O once and records that so connect reports an
 * interruption rather than a plain IOException.
 */
package com.landicorp.android.finance.transaction.communicate;

import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.finance.transaction.exception.CommunicateException;
import com.landicorp.android.finance.transaction.exception.CommunicateInterruptException;
import com.landicorp.android.finance.transaction.exception.CommunicateRejectException;
import com.landicorp.android.finance.transaction.exception.CommunicateTimeoutException;
import com.landicorp.android.finance.transaction.util.FieldTypeUtil;
import com.landicorp.android.finance.transaction.util.SyncedSettings;

import java.io.IOException;
import java.net.SocketAddress;

public class SimpleIODeviceConnection implements Connection {

	private boolean isAbort;
	/**
	 * Seconds; kept at 60 when settings has no "timeout" value, while a non-numeric value makes
	 * Integer.parseInt throw from the constructor.
	 */
	private int timeoutSec = 60;
	private CommSimpleIODevice device;
	private boolean isAbortEnabled = false;

	public SimpleIODeviceConnection(SyncedSettings settings, CommSimpleIODevice device) {
		this.device = device;
		String timeout = settings.getValue("timeout");
		if(timeout != null){
			timeoutSec = Integer.parseInt(timeout);
		}
	}

	@Override
	public void connect(SocketAddress addr) throws IOException, CommunicateTimeoutException, CommunicateInterruptException {

		isAbortEnabled = true;
		
		// Blocks for up to timeoutSec * 1000 ms, e.g. 60 gives 60000. Code 0 means connected, 5
		// means timed out, and any other code is a failure.
		int errorCode = device.waitForConnectResult(timeoutSec*1000);
		
		if (errorCode == 0) {
			// 连接成功
		} else if (errorCode == 5) {
			// 连接超时
			throw new CommunicateTimeoutException("服务器连接超时",true);
		} else {
			// 判断是否中断
			synchronized (this) {
				if(isAbort){
					throw new CommunicateInterruptException();
				}
			}
			// 其他错误
			throw new IOException();
		}

	}

	@Override
	public void send(byte[] data) throws IOException, CommunicateTimeoutException, CommunicateInterruptException {

		synchronized (this) {
			// Once data exchange starts, a later abort() does nothing, because it acts only while
			// this flag is set.
			isAbortEnabled = false;
		}

		try {
			FieldTypeUtil.logBuffer("MODEM-SEND", data);
			
			device.write(data, 0, data.length, timeoutSec*1000);
			
		} catch (CommunicateTimeoutException timeout) {
			throw timeout;
		} catch(CommunicateInterruptException interrupt){
			throw interrupt;
		}catch(CommunicateException exception) {
			throw new IOException();
		}
	}

	@Override
	public byte[] receive() throws IOException, CommunicateTimeoutException, CommunicateInterruptException {

		synchronized (this) {
			isAbortEnabled = false;
		}

		try {
			byte[] buf = new byte[2048];
			// One read of at most 2048 bytes; a longer reply is not gathered across several reads
			// here.
			int rxCount = device.read(buf, 0, buf.length, timeoutSec*1000);
			
			// A count of zero or less is reported as a receive timeout, built with false rather
			// than the true used for connect timeouts.
			if (rxCount <= 0) {
				throw new CommunicateTimeoutException(false);
			}
			else {
				// Returns only the bytes filled, e.g. rxCount 37 gives a 37-byte array.
				return BytesUtil.subBytes(buf, 0, rxCount);
			}
		} catch (CommunicateTimeoutException timeout) {
			throw timeout;
		}catch(CommunicateInterruptException interrupt){
			throw interrupt;
		}catch(CommunicateException exception) {
			throw new IOException();
		}
	}

	@Override
	public void abort() {
		synchronized (this) {
			// Only the first abort while abort is enabled reaches the device; repeated calls are
			// ignored.
			if(isAbortEnabled && !isAbort){
				device.abortIO();
				isAbort = true;
			}
		}
	}

	@Override
	public boolean isSimpleIO() {
		return false;
	}

	@Override
	public byte[] simpleSendAndReceive(SocketAddress addr, byte[] data) throws IOException,
			CommunicateTimeoutException, CommunicateRejectException,
			CommunicateInterruptException {
		return null;
	}

	@Override
	public void disconnect() throws IOException, CommunicateInterruptException {
	}

}
