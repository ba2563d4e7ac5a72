/*
 * Wraps a single result object that groups five lists of the same element type, ChoiceChildBean,
 * and adds nothing beyond plain accessors to what BaseBean provides.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

public class ChoiceBean extends BaseBean {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    /**
     * ResultEntity is a non-static inner class, so each instance holds a hidden reference to an
     * enclosing ChoiceBean, and code outside must create it as outer.new ResultEntity().
     */
    public class ResultEntity {
        private List<ChoiceChildBean> standard;
        private List<ChoiceChildBean> pattern;
        private List<ChoiceChildBean> tag;
        private List<ChoiceChildBean> speedLevel;
        private List<ChoiceChildBean> mouthSize;

        public List<ChoiceChildBean> getStandard() {
            return standard;
        }

        /**
         * Setters store the list reference passed in rather than a copy, so later changes made by
         * the caller show through the getters; a list never set reads as null.
         */
        public void setStandard(List<ChoiceChildBean> standard) {
            this.standard = standard;
        }

        public List<ChoiceChildBean> getPattern() {
            return pattern;
        }

        public void setPattern(List<ChoiceChildBean> pattern) {
            this.pattern = pattern;
        }

        public List<ChoiceChildBean> getTag() {
            return tag;
        }

        public void setTag(List<ChoiceChildBean> tag) {
            this.tag = tag;
        }

        public List<ChoiceChildBean> getSpeedLevel() {
            return speedLevel;
        }

        public void setSpeedLevel(List<ChoiceChildBean> speedLevel) {
            this.speedLevel = speedLevel;
        }

        public List<ChoiceChildBean> getMouthSize() {
            return mouthSize;
        }

        public void setMouthSize(List<ChoiceChildBean> mouthSize) {
            this.mouthSize = mouthSize;
        }
    }
}
