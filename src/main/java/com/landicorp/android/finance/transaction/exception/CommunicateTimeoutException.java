package com.landicorp.android.finance.transaction.exception;

/**用于表示通信过程中出现超时的异常。<br>
 * 
 * <p>超时在通信过程中是较为普遍的错误，所以包中提供专门的异常用于描述此错误，包区分了在进行连接
 * 或进行数据收发过程中发生超时，并且用{@link #isConnecting()}能够区分具体时机：
 * <ul><li>在连接过程中发生的超时能够用{@link #isConnecting()}返回true判断
 * <li>在发送和接收过程中出现的超时，通过上述方法返回false，用户可根据其它方法返回的错误功能一步确认是在发送或接收字符块（如超时文字明确指出超时是发生在接收阶段）。
 * </ul>
 * 使用{@link CommunicateTimeoutException}会让应用程序和用户更精确的判断当前问题，有助于进行下一步处理
 * 
 */
public class CommunicateTimeoutException extends CommunicateException {
	private static final long serialVersionUID = 1L;
	/**
	 * Fixed at construction with no setter, so it always reflects the phase the creator reported.
	 */
	private boolean isConnecting;
	
	/**创建一个通讯超时的异常
	 * 
	 */
	public CommunicateTimeoutException(boolean isConnecting) {
		// No message is set here, so getMessage() returns null and isConnecting() is the only
		// detail available.
		this.isConnecting = isConnecting;
	}
	
	/**通过超时文字说明构造一个通讯超时异常
	 * 
	 * @param error 描述超时的文字
	 */
	public CommunicateTimeoutException(String error, boolean isConnecting) {
		super(error);
		this.isConnecting = isConnecting;
	}
	
	/**返回超时是否发生在连接过程中的标志
	 * 
	 * @return 超时发生的标志。true - 超时发生在连接过程中，false -超时未发生在连接过程中
	 */
	public boolean isConnecting() {
		return isConnecting;
	}
}
