package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class StatementNumberInfoBean extends BaseBean {

    private List<StatementNumberInfoBean.ResultBean> result;

    public List<StatementNumberInfoBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private List<StatementNumberInfoBean.ResultBean.ClientDuiZhangCycleDetailBean> clientDuiZhangCycleDetail;
        private String years;

        public List<StatementNumberInfoBean.ResultBean.ClientDuiZhangCycleDetailBean> getClientDuiZhangCycleDetail() {
            return clientDuiZhangCycleDetail;
        }

        public String getYears() {
            return years;
        }

        public static class ClientDuiZhangCycleDetailBean {

            /**
             * Months and years are both text, and a detail row carries no year of its own, so it
             * must be read together with its parent entry.
             */
            private String months;
            private String clientDuiZhangCycleDetailId;

            public String getMonths() {
                return months;
            }

            public String getClientDuiZhangCycleDetailId() {
                return clientDuiZhangCycleDetailId;
            }
        }
    }
}
