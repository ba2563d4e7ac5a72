/*
 * Carries a list of map points, each with latitude, longitude and a label; the coordinates are
 * strings, so callers must parse them into numbers before placing them.
 */
package com.solrinix.app.bean;

import java.util.List;

public class VisitMapBean extends StringBaseBean {

    private List<VisitMapBean.ArrBean> arr;

    public List<VisitMapBean.ArrBean> getArr() {
        return arr;
    }

    public static class ArrBean {

        private String latitude;
        private String longitude;
        private String label;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLabel() {
            return label;
        }
    }
}
