package com.solrinix.app.client.bean;

import com.solrinix.app.bean.StringBaseBean;

public class UserCreditBean extends StringBaseBean {

    /**
     * canPassSign and debtSign are Strings, not booleans, so callers compare their text, and an
     * unset one reads null.
     */
    private String canPassSign;
    private String clientDuiZhangCycleDetailId;
    private String clientId;
    private String comId;
    private String comName;
    private String clientName;
    private String debtSign;
    private String otherStoreInfo;

    public String getCanPassSign() {
        return canPassSign;
    }

    public String getClientDuiZhangCycleDetailId() {
        return clientDuiZhangCycleDetailId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getComId() {
        return comId;
    }

    public String getComName() {
        return comName;
    }

    public String getClientName() {
        return clientName;
    }

    public String getDebtSign() {
        return debtSign;
    }

    public String getOtherStoreInfo() {
        return otherStoreInfo;
    }
}
