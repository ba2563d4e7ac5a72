package com.solrinix.app.saledetail;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

/**
 * Paged client sales detail. xyed, dqys, sumNum and sumtotal are strings kept as given and are not
 * computed here from result.
 */
public class ClientSaleDetailBean extends StringBaseBean {

    private int totalPage;
    private String xyed;
    private String dqys;
    private String sumNum;
    private String sumtotal;
    private List<ClientSaleDetailBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public String getXyed() {
        return xyed;
    }

    public String getDqys() {
        return dqys;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSumtotal() {
        return sumtotal;
    }

    public List<ClientSaleDetailBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name1;
        private String name2;
        private String value1;
        private String value2;
        private String num;
        private String total;
        private String lastSign;
        /**
         * sNum and sTotal are read through getSNum and getSTotal. They sit beside num and total
         * and are not derived from them here.
         */
        private String sNum;
        private String sTotal;

        public String getName1() {
            return name1;
        }

        public String getName2() {
            return name2;
        }

        public String getValue1() {
            return value1;
        }

        public String getValue2() {
            return value2;
        }

        public String getNum() {
            return num;
        }

        public String getTotal() {
            return total;
        }

        public String getLastSign() {
            return lastSign;
        }

        public String getSNum() {
            return sNum;
        }

        public String getSTotal() {
            return sTotal;
        }
    }
}
