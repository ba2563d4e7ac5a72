/*
 * Holds a list of FindDetailBean rows, each with an id, names, an initial, an image path and two
 * nested lists. One list holds children as id and name pairs; the other holds content items that
 * carry their own url and short name. SortAdapter reads name, initialName and url from these rows,
 * so any row shown there needs a non-empty initialName.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class FindBean extends BaseBean {

    private List<FindBean.FindDetailBean> result;

    public List<FindBean.FindDetailBean> getResult() {
        return result;
    }

    public static class FindDetailBean {

        private String id;
        private List<FindBean.FindDetailBean.FindDetaEntity> children;
        private String shortName;
        /**
         * SortAdapter takes the first character as the row's section and upper-cases it when it
         * searches for the start of a group.
         */
        private String initialName;
        private String name;
        /**
         * Passed to SortAdapter.getImageUrl; SortAdapter2 uses it unchanged when it starts with
         * "http".
         */
        private String url;
        private List<FindBean.FindDetailBean.FindDetailData> content;

        public String getId() {
            return id;
        }

        /**
         * The setters let a row be built or changed in code before it is handed to an adapter.
         */
        public void setId(String id) {
            this.id = id;
        }

        public List<FindBean.FindDetailBean.FindDetaEntity> getChildren() {
            return children;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getInitialName() {
            return initialName;
        }

        public void setInitialName(String initialName) {
            this.initialName = initialName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<FindBean.FindDetailBean.FindDetailData> getContent() {
            return content;
        }

        /**
         * Read accessors only, unlike FindDetailData below.
         */
        public static class FindDetaEntity {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class FindDetailData {

            private String id;
            private String name;
            private String url;
            private String shortName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * shortName has a setter but no getter, so nothing in this class reads it back.
             */
            public void setShortName(String shortName) {
                this.shortName = shortName;
            }
        }
    }
}
