package com.solrinix.app.sales.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

/**
 * Paged per-client sales rows. totalSell and clientNum are strings given with the page and are not
 * computed here from result.
 */
public class SalesVolumeDetailBean extends StringBaseBean {

    private int totalPage;
    private String totalSell;
    private String clientNum;
    private List<SalesVolumeDetailBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public String getTotalSell() {
        return totalSell;
    }

    public String getClientNum() {
        return clientNum;
    }

    public List<SalesVolumeDetailBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String clientName;
        private String sumNum;

        public String getClientName() {
            return clientName;
        }

        public String getSumNum() {
            return sumNum;
        }
    }
}
