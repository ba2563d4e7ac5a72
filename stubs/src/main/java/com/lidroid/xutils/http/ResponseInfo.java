// Stand-in for xUtils 2 (not served): the result of a finished request.
package com.lidroid.xutils.http;

/**
 * Holds only the result; xUtils's ResponseInfo also carries the status code and headers.
 */
public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
