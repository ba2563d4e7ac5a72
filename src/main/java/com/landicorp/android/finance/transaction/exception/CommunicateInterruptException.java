/*
 * A CommunicateException subtype that marks communication that was interrupted or never ran. It
 * has only the implicit no-argument constructor, so it carries no message.
 */
package com.landicorp.android.finance.transaction.exception;

/**用于标识通讯被中断进行或未进行的异常。
 * 
 * <p>此异常可用于标识以下三种情况，具体由产生异常的场合确定：
 * <ol><li>中断数据接收，即由于{@link Transaction#cancelTransaction()}方法调用结束数据接收
 * <li>中断连接过程，类似于中断数据接收
 * <li>连接被停止，由于某次连接发生前或发生过程中，{@link Transaction#cancelTransaction()}方法已被调用，连接根本没有机会执行 
 * </ol>
 */
public class CommunicateInterruptException extends CommunicateException {
	private static final long serialVersionUID = 1L;
}
