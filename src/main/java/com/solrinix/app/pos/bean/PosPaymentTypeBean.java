/*
 * Holds a list of payment types. Each ResultEntity has an id, a property, a name and a selection
 * flag.
 */
package com.solrinix.app.pos.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class PosPaymentTypeBean extends BaseBean {

    private List<PosPaymentTypeBean.ResultEntity> result;

    public List<PosPaymentTypeBean.ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {

        private String id;
        private String property;
        /**
         * The only mutable field. It defaults to false and is kept so the UI can track which entry
         * is chosen.
         */
        private boolean selectFlag;
        private String name;

        public String getId() {
            return id;
        }

        public String getProperty() {
            return property;
        }

        public boolean isSelectFlag() {
            return selectFlag;
        }

        /**
         * Sets only this entry. Clearing the other entries, if only one may be selected, is up to
         * the caller.
         */
        public void setSelectFlag(boolean selectFlag) {
            this.selectFlag = selectFlag;
        }

        public String getName() {
            return name;
        }
    }
}
