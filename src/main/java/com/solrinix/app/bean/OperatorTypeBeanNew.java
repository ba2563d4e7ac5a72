/*
 * Groups selectable items by operator type: data is a list of DataBean, each with an operatorType
 * string and an operatorArray of OperatorArrayBean items that carry an id, a name and a check
 * flag.
 */
package com.solrinix.app.bean;

import java.util.List;

public class OperatorTypeBeanNew extends StringBaseBean {

    private List<OperatorTypeBeanNew.DataBean> data;

    public List<OperatorTypeBeanNew.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String operatorType;
        private List<OperatorTypeBeanNew.DataBean.OperatorArrayBean> operatorArray;

        public String getOperatorType() {
            return operatorType;
        }

        public List<OperatorTypeBeanNew.DataBean.OperatorArrayBean> getOperatorArray() {
            return operatorArray;
        }

        public static class OperatorArrayBean {

            private String id;
            private String name;
            /**
             * This is the only field with a setter, so selection state lives on the item itself
             * and is seen by every holder of the same list; it reads false until set.
             */
            private boolean check;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
