/*
 * Holds a page count and a two-level list. Each result entry has a name, a value, a sumMoney and
 * its own rows, and each row has a name, a value and a numValue.
 */
package com.solrinix.app.bean;

import java.util.List;

public class GuigeBandBean extends StringBaseBean {

    private int totalPage;
    private List<GuigeBandBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<GuigeBandBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private String value;
        /**
         * Stored as text and not summed from the rows here, so it matches them only if supplied
         * that way.
         */
        private String sumMoney;
        private List<GuigeBandBean.ResultBean.RowsBean> rows;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getSumMoney() {
            return sumMoney;
        }

        public List<GuigeBandBean.ResultBean.RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String name;
            private String value;
            private String numValue;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public String getNumValue() {
                return numValue;
            }
        }
    }
}
