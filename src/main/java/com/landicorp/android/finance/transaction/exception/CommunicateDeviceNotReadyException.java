/*
 * Signals that the communication device is not ready to send or receive data. It is a
 * CommunicateException subtype, so callers can catch it separately, and it may carry a message.
 */
package com.landicorp.android.finance.transaction.exception;

/**用于表示POS设备未准备好，不能发送和接收数据的异常。<br>
 * 
 * <p>此异常用于表达与若POS设备的物理连接打开出错、与通讯设备准备数据传输时出错等错误。
 * 
 */
public class CommunicateDeviceNotReadyException extends CommunicateException {
	private static final long serialVersionUID = 1L;

	/**创建一个<tt>CommunicateDeviceNotReadyException</tt>
	 */
	public CommunicateDeviceNotReadyException() {
		
	}
	
	/**创建一个<tt>CommunicateDeviceNotReadyException</tt>, 并让其描述<tt>error</tt>所指示的错误
	 * 
	 * @param error 表示通讯错误的错误描述
	 */
	public CommunicateDeviceNotReadyException(String error) {
		super(error);	
	}
}
