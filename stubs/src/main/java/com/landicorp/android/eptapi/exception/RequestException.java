// Stand-in for the Landi terminal SDK (not served): thrown when a device request failed.
package com.landicorp.android.eptapi.exception;

public class RequestException extends Exception {
}
