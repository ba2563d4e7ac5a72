package com.solrinix.app.receivemoney;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

/**
 * Holds only a details list of department name and money per row. money stays a string.
 */
public class ReceiveNewMoneyBean extends StringBaseBean {

    private List<ReceiveNewMoneyBean.DetailsBean> details;

    public List<ReceiveNewMoneyBean.DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {

        private String comDepartmentName;
        private String money;

        public String getComDepartmentName() {
            return comDepartmentName;
        }

        public String getMoney() {
            return money;
        }
    }
}
