// Stand-in for the Landi pinpad SDK (not served): the terminal unique serial number and its MAC.
package com.landicorp.pinpad;

public class TusnInfo {
}
