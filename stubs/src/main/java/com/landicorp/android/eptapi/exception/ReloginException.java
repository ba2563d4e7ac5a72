// Stand-in for the Landi terminal SDK (not served): thrown when the device service was logged in twice.
package com.landicorp.android.eptapi.exception;

public class ReloginException extends Exception {
}
