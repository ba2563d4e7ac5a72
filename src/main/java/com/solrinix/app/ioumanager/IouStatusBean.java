/*
 * Holds two independent lists of status label strings; each list is null when the data lacks it.
 */
package com.solrinix.app.ioumanager;

import java.util.List;

public class IouStatusBean {

    private List<String> qysStateStrArr;
    private List<String> repayStateStrArr;

    public List<String> getQysStateStrArr() {
        return qysStateStrArr;
    }

    public List<String> getRepayStateStrArr() {
        return repayStateStrArr;
    }
}
