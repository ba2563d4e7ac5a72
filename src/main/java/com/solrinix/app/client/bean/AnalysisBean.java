/*
 * Holds a titled summary of person and person-time figures as strings, plus a list of named
 * entries whose person and personTime are floats.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class AnalysisBean extends StringBaseBean {

    private String title;
    private String sumPerson;
    private String maxPersonTime;
    private String sumPersonTime;
    private String avgPersonTime;
    private List<AnalysisBean.DataBean> data;

    public String getTitle() {
        return title;
    }

    public String getSumPerson() {
        return sumPerson;
    }

    public String getMaxPersonTime() {
        return maxPersonTime;
    }

    public String getSumPersonTime() {
        return sumPersonTime;
    }

    public String getAvgPersonTime() {
        return avgPersonTime;
    }

    public List<AnalysisBean.DataBean> getData() {
        return data;
    }

    /**
     * One named entry; its figures are floats, so they can be used as numbers without parsing,
     * unlike the summary strings above.
     */
    public static class DataBean {

        private String name;
        private float person;
        private float personTime;

        public String getName() {
            return name;
        }

        public float getPerson() {
            return person;
        }

        public float getPersonTime() {
            return personTime;
        }
    }
}
