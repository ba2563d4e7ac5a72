/*
 * Holds two levels: each result is a factory name with its list of car types, and each car type
 * carries a name and an id.
 */
package com.solrinix.app.client.bean;

import java.util.List;

public class BusMainBean3 {

    /**
     * The field is private and has no setter, so nothing in this class can change it after it is
     * filled.
     */
    private List<BusMainBean3.ResultBean> result;

    public List<BusMainBean3.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String factoryName;
        private List<BusMainBean3.ResultBean.CartypeBean> cartype;

        public String getFactoryName() {
            return factoryName;
        }

        public List<BusMainBean3.ResultBean.CartypeBean> getCartype() {
            return cartype;
        }

        public static class CartypeBean {

            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }
}
