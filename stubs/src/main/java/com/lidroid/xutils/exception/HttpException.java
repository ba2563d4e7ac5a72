// Stand-in for xUtils 2 (not served): a failed request.
package com.lidroid.xutils.exception;

/**
 * Carries no exception code, unlike xUtils's HttpException with its getExceptionCode.
 */
public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
