// Stand-in for the Landi pinpad SDK (not served): dump helpers.
package com.landicorp.pinpad;

public class Utils {

    /** Four spaces per level. */
    public static String getIndentStr(int indent) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < indent; i++) {
            sb.append("    ");
        }
        return sb.toString();
    }
}
