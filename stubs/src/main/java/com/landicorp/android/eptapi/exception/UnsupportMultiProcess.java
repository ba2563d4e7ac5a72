// Stand-in for the Landi terminal SDK (not served): thrown when the device service was used from a second process.
package com.landicorp.android.eptapi.exception;

public class UnsupportMultiProcess extends Exception {
}
