package com.solrinix.app.refund.bean;

import com.solrinix.app.bean.BaseBean;

/**
 * Balance summary with allBalance, leaveBalance, remainBalance and useBalance as strings kept as
 * given. Nothing here checks that they agree.
 */
public class RelationDetailedBean extends BaseBean {

    private String dates;
    private String number;
    private String comName;
    private String comDepartmentName;
    private String comPersonnelName;
    private String clientName;
    private String tagName;
    private String source;
    private String allBalance;
    private String leaveBalance;
    private String remainBalance;
    private String useBalance;

    public String getDates() {
        return dates;
    }

    public String getNumber() {
        return number;
    }

    public String getComName() {
        return comName;
    }

    public String getComDepartmentName() {
        return comDepartmentName;
    }

    public String getComPersonnelName() {
        return comPersonnelName;
    }

    public String getClientName() {
        return clientName;
    }

    public String getTagName() {
        return tagName;
    }

    public String getSource() {
        return source;
    }

    public String getAllBalance() {
        return allBalance;
    }

    public String getLeaveBalance() {
        return leaveBalance;
    }

    public String getRemainBalance() {
        return remainBalance;
    }

    public String getUseBalance() {
        return useBalance;
    }
}
