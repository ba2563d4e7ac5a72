/*
 * The outer class has no members; ResultBean holds one readable name string.
 */
package com.solrinix.app.bean;

public class SearchTypeBean {


    public static class ResultBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
