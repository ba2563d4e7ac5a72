/*
 * Wraps a result list whose entries carry name, num, month and money. name and num have setters
 * and can be replaced after loading, while month and money are getter-only. All four are Strings,
 * so any sum across months needs parsing first.
 */
package com.solrinix.app.bean;

import java.util.List;

public class MonthSallBackBean extends BaseBean {

    private List<MonthSallBackBean.ResultEntity> result;

    public List<MonthSallBackBean.ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {

        private String name;
        private String num;
        private String month;
        private String money;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMonth() {
            return month;
        }

        public String getMoney() {
            return money;
        }
    }
}
