/*
 * Holds a settable name and a read-only result string, on top of what BaseBean adds.
 */
package com.solrinix.app.window.refundtype;

import com.solrinix.app.bean.BaseBean;

public class RefundTypeBean extends BaseBean {

    private String name;
    private String result;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResult() {
        return result;
    }
}
