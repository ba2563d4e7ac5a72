package com.solrinix.app.refund.bean;

import com.solrinix.app.bean.BaseBean;

/**
 * Its only field beyond BaseBean is the saved record's id.
 */
public class RefundApplySaveBean extends BaseBean {

    private String id;

    public String getId() {
        return id;
    }
}
