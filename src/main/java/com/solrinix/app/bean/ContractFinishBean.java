/*
 * Wraps a DataBean whose only field is a list of ContractListBean.DataEntity, so the entry type is
 * shared with ContractListBean rather than defined here.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ContractFinishBean extends StringBaseBean {

    private ContractFinishBean.DataBean data;

    public ContractFinishBean.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ContractListBean.DataEntity> data;

        public List<ContractListBean.DataEntity> getData() {
            return data;
        }
    }
}
