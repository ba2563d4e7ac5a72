package com.solrinix.app.client.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GoodsCarTypeBean1 {

    /**
     * Gson reads the JSON key "state" into stateX; without this annotation it would look for a key
     * named stateX instead.
     */
    @SerializedName("state")
    private String stateX;
    private List<GoodsCarTypeBean1.ResultBean> result;
    private String message;

    public String getStateX() {
        return stateX;
    }

    public List<GoodsCarTypeBean1.ResultBean> getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {

        private List<GoodsCarTypeBean1.ResultBean.ItemsBean> items;
        private String name;

        public List<GoodsCarTypeBean1.ResultBean.ItemsBean> getItems() {
            return items;
        }

        public String getName() {
            return name;
        }

        public static class ItemsBean {

            private List<GoodsCarTypeBean1.ResultBean.ItemsBean.ItemsBeanX> items;
            private String name;

            public List<GoodsCarTypeBean1.ResultBean.ItemsBean.ItemsBeanX> getItems() {
                return items;
            }

            public String getName() {
                return name;
            }

            public static class ItemsBeanX {

                private String standardId;
                private String name;

                public String getStandardId() {
                    return standardId;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
