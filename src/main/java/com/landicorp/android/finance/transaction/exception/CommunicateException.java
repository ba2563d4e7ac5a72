package com.landicorp.android.finance.transaction.exception;

/**表示通讯过程中出错的异常。<br>
 * 
 * <p>纯java的io框架包含的exception对于手机这样的Android平台太丰富也太细节，
 * 使用上不方便。为统一平台中的通讯错误便于应用程序处理，包放式重新定义了一个exception。
 * <p>此exception有三个子类{@link CommunicateTimeoutException}、{@link CommunicateDeviceNotReadyException}{@link CommunicateInterruptException}
 * 用于区别其它错误。它们之间的关系如下：<ul>
 * <li>{@link CommunicateTimeoutException}表示通讯超时，即通讯对端无响应数据。通过方法{@link CommunicateTimeoutException#isConnecting()}
 * 可以判断是在<tt>connect</tt>的阶段发生，还是<tt>send</tt>和<tt>receive</tt>阶段（使用这种方法可获得更精确的提示）
 * <li>{@link CommunicateDeviceNotReadyException}表示通讯设备出错，即通讯至对端的物理设备（如本地蓝牙设备或非本地的modem设备）未准备好，
 * 不能进行数据传输。它通常出现在<tt>connect</tt>和<tt>send</tt>的阶段
 * <li>{@link CommunicateInterruptException}表示通讯过程被中断。此exception用专门的时机描述通讯过程被强行中断的情式，因为这种情式就时特别的，
 * 应用程序能够通过方法{@link Transaction#cancelTransaction()}等中断通讯，但这样的中断体现应用程序的意图，而非通讯出错。
 * <li>除了上面三个子类外，其它情况的通讯错误被该exception描述，此时就需要通过{@link #getMessage()}获得描述文字了。它可能是
 * call方法未实现，通讯参数不正确或通讯过程中数据丢失等造成的错误。应用程序或用户可根据{@link #getMessage()}返回的内容定位问题。
 *   
 * 
 */
public class CommunicateException extends Exception {
	/**
	 * Subclasses only add meaning through their type, so catch blocks that need to distinguish
	 * timeout, device or interrupt errors must catch the subclasses before this class.
	 */
	private static final long serialVersionUID = 1L;

	/**通讯过程中错误的构造函数。
	 * 
	 */
	public CommunicateException() {
		
	}
	
	/**通过消息初始化通讯过程中错误。
	 * 
	 * @param error 通讯的错误消息
	 */
	public CommunicateException(String error) {
		// The message is the only detail a plain CommunicateException carries, so callers locating
		// the cause read it through getMessage().
		super(error);
	}
}
