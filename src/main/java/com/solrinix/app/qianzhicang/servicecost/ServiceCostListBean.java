package com.solrinix.app.qianzhicang.servicecost;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

/**
 * Service charge list with in, out and overall sums. These sums are strings kept as given and are
 * not computed here from the rows.
 */
public class ServiceCostListBean extends StringBaseBean {

    private List<ServiceCostListBean.ResultBean> result;
    private String sumIn;
    private String sumOut;
    private String sumAll;

    public List<ServiceCostListBean.ResultBean> getResult() {
        return result;
    }

    public String getSumIn() {
        return sumIn;
    }

    public String getSumOut() {
        return sumOut;
    }

    public String getSumAll() {
        return sumAll;
    }

    /**
     * One charge row. serviceCharge is a string and is never parsed here.
     */
    public static class ResultBean {

        private String comName;
        private String dates;
        private String numbers;
        private String source;
        private String serviceCharge;

        public String getComName() {
            return comName;
        }

        public String getDates() {
            return dates;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getSource() {
            return source;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }
    }
}
