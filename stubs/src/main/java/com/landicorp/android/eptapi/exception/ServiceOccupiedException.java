// Stand-in for the Landi terminal SDK (not served): thrown when another app holds the device service.
package com.landicorp.android.eptapi.exception;

public class ServiceOccupiedException extends Exception {
}
