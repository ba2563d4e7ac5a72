/*
 * Unchecked, so parsing code can throw it without declaring it; the second constructor keeps the
 * underlying cause.
 */
package com.landicorp.android.finance.transaction.exception;

/**
 * 配置文件解析错误
 */
public class ParserException extends RuntimeException {

	public ParserException(String message) {
		super(message);
	}

	public ParserException(String message, Throwable cause) {
		super(message, cause);
	}
}
