/*
 * Holds rows of cells: data is a list of rows, each row holds a list of cells, and each cell has
 * two strings, data and dataStringValue. Nothing here chooses between the two; both are returned
 * as received.
 */
package com.solrinix.app.bean;

import java.util.List;

public class XiaDandetailsLvShenHeBean extends StringBaseBean {

    private List<XiaDandetailsLvShenHeBean.DataBean> data;

    public List<XiaDandetailsLvShenHeBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<XiaDandetailsLvShenHeBean.DataBean.DataCellsBean> dataCells;

        public List<XiaDandetailsLvShenHeBean.DataBean.DataCellsBean> getDataCells() {
            return dataCells;
        }

        public static class DataCellsBean {

            private String dataStringValue;
            private String data;

            public String getDataStringValue() {
                return dataStringValue;
            }

            public String getData() {
                return data;
            }
        }
    }
}
