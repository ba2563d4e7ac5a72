/*
 * Read-only holder for one page of a visit summary: a page count, a total sell number kept as a
 * string, and a list of per-client rows. Each row holds string fields only: a client name,
 * sellNum, bfCountAll, visit content and num. No setters appear, so every field is filled from
 * outside the shown methods.
 */
package com.solrinix.app.visit;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class VisitCompersonnelDetailBean extends StringBaseBean {

    private int totalPage;
    private String sumSellNum;
    /**
     * Rows of the page; nothing in the class assigns this list, so it stays null until filled from
     * outside.
     */
    private List<VisitCompersonnelDetailBean.DataBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public String getSumSellNum() {
        return sumSellNum;
    }

    public List<VisitCompersonnelDetailBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String clientName;
        private String sellNum;
        private String bfCountAll;
        private String visitContent;
        private String num;

        public String getClientName() {
            return clientName;
        }

        public String getSellNum() {
            return sellNum;
        }

        public String getBfCountAll() {
            return bfCountAll;
        }

        public String getVisitContent() {
            return visitContent;
        }

        public String getNum() {
            return num;
        }
    }
}
