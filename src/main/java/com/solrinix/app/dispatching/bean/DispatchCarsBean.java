/*
 * Holds one parsed page of dispatched cars: the page number, the total page count and that page's
 * rows. All fields have getters only, so they are filled by whatever populates the fields
 * directly. Any field the data lacks stays null, or 0 for the two ints.
 */
package com.solrinix.app.dispatching.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class DispatchCarsBean extends BaseBean {

    private List<DispatchCarsBean.ResultEntity> result;
    private int totalPage;
    private int pageNo;

    public List<DispatchCarsBean.ResultEntity> getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * One car row; every field is kept as text, including the date and the numbers.
     */
    public static class ResultEntity {

        private String assignCarId;
        private String dates;
        private String numbers;
        private String registrationMark;
        private String mainDriverName;

        public String getAssignCarId() {
            return assignCarId;
        }

        public String getDates() {
            return dates;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getRegistrationMark() {
            return registrationMark;
        }

        public String getMainDriverName() {
            return mainDriverName;
        }
    }
}
