package com.solrinix.app.refundauditing.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

/**
 * Table of data rows, each a list of cells. A cell holds only dataStringValue, with no name or key
 * of its own.
 */
public class RefundAuditingFlowBean extends BaseBean {

    private List<RefundAuditingFlowBean.DataEntity> data;

    public List<RefundAuditingFlowBean.DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private List<RefundAuditingFlowBean.DataEntity.DataCellsEntity> dataCells;

        public List<RefundAuditingFlowBean.DataEntity.DataCellsEntity> getDataCells() {
            return dataCells;
        }

        public static class DataCellsEntity {

            private String dataStringValue;

            public String getDataStringValue() {
                return dataStringValue;
            }
        }
    }
}
