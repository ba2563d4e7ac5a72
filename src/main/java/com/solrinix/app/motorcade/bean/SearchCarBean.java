/*
 * Holds one page of car search results with the total count as text and the page count as an int.
 * Every row field is a string with a getter only, and the result list is null when the data has
 * none.
 */
package com.solrinix.app.motorcade.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class SearchCarBean extends StringBaseBean {

    private String totalCount;
    private int totalPage;
    private List<SearchCarBean.ResultBean> result;

    public String getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<SearchCarBean.ResultBean> getResult() {
        return result;
    }

    /**
     * One car hit: its id, an image URL, the managing company name, goods sum, registration mark,
     * number, car type name and frame name.
     */
    public static class ResultBean {

        private String id;
        private String imgUrl;
        private String managementComName;
        private String sumGoodsNum;
        private String registrationMark;
        private String num;
        private String carTypeName;
        private String carFrameName;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getManagementComName() {
            return managementComName;
        }

        public String getSumGoodsNum() {
            return sumGoodsNum;
        }

        public String getRegistrationMark() {
            return registrationMark;
        }

        public String getNum() {
            return num;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public String getCarFrameName() {
            return carFrameName;
        }
    }
}
