/*
 * Has the same shape as SearchTypeBean but is a distinct type; ResultBean holds one readable name.
 */
package com.solrinix.app.bean;

public class SearchTypeItemBean {


    public static class ResultBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
