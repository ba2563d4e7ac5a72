package com.solrinix.app.bean;

import java.util.List;

/**
 * Carries a result list of ResultEntity entries, each with a readable name and id.
 */
public class PoliceTypeBean extends BaseBean {

    private List<PoliceTypeBean.ResultEntity> result;

    public List<PoliceTypeBean.ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public static class OperatorTypeEntity {

        }
    }
}
