/*
 * A CommunicateException subtype with the same two constructors as the device-not-ready exception.
 * Callers can catch it separately, and it may carry an error description.
 */
package com.landicorp.android.finance.transaction.exception;

/**用于表示本地未准备好，不能发送和接收数据的异常。<br>
 * 
 * <p>此异常用于表达与若POS设备的物理连接打开出错、与通讯设备准备数据传输时出错等错误。
 * 
 */
public class CommunicateRejectException extends CommunicateException {
	private static final long serialVersionUID = 1L;

	/**创建一个<tt>CommunicateRejectException</tt>
	 */
	public CommunicateRejectException() {
		
	}
	
	/**创建一个<tt>CommunicateRejectException</tt>, 并让其描述<tt>error</tt>所指示的错误
	 * 
	 * @param error 表示通讯错误的错误描述
	 */
	public CommunicateRejectException(String error) {
		super(error);	
	}
}
