/*
 * Holds the detail response for a business-trip application as plain fields with getters and
 * setters. The data is nested three levels deep. ResultEntity carries the application header, such
 * as dates, day count, amount and reason. Its details list holds one DetailsEntity per itinerary
 * entry, with start and end locations, and each DetailsEntity has its own list of Details, the
 * extra charge items that TripShowCostChildAdapter shows as rows. Every value, amounts and counts
 * included, is kept as a String, so any arithmetic needs parsing first.
 */
package com.solrinix.app.trip.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

/*出差申请详情
 */

public class TripDetailsBean extends BaseBean {
    /**
     * Null until setResult stores a value; nothing in this class creates a default.
     */
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    /**
     * As a non-static inner class, an instance can only be created from an existing
     * TripDetailsBean, for example bean.new ResultEntity().
     */
    public class ResultEntity {
        private String remark;//备注
        private String id;//主表ID
        private String comName;
        private String comPersonnelName;
        /**
         * Kept as text and never summed from the charge amounts in details within this class.
         */
        private String money;//申请金额
        private String startDate;//出差开始时间
        private String stopDate;//结束时间
        /**
         * Stored as given and not derived from startDate and stopDate, so nothing here keeps the
         * three values consistent.
         */
        private String days;//出差天数
        private String reason;// String 出差事由
        /**
         * Null until setDetails runs. The getter returns the stored list itself, so edits made
         * through it change this object.
         */
        private List<DetailsEntity> details;//行程明细数组
        private String number;
        private String departmentName;
        private String finishSign;

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStopDate() {
            return stopDate;
        }

        public void setStopDate(String stopDate) {
            this.stopDate = stopDate;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFinishSign() {
            return finishSign;
        }

        public void setFinishSign(String finishSign) {
            this.finishSign = finishSign;
        }

        public List<DetailsEntity> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsEntity> details) {
            this.details = details;
        }


        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public void setComPersonnelName(String comPersonnelName) {
            this.comPersonnelName = comPersonnelName;
        }

        /**
         * Also an inner class, so creating one needs a ResultEntity instance, for example
         * result.new DetailsEntity().
         */
        public class DetailsEntity {
            private String date;//行程数组日期
            /**
             * Each end of a leg has both an id and a display name, set separately; nothing here
             * keeps each pair matched.
             */
            private String startScheduleLocationId; // 起始地点ID
            private String startScheduleLocationName; //起始地点名字
            private String stopScheduleLocationId; // 到达地点ID
            private String stopScheduleLocationName; //到达地点名字
            /**
             * The same flag and account fields also exist on Details. TripShowCostChildAdapter
             * reads the Details-level copies, not these.
             */
            private String assistantItemSign;//辅助核算科目标志 1启用 0关闭
            private String assistantAccountItemId;//辅助核算科目ID
            private String assistantAccountItemName;// 辅助核算科目名字
            private String visitRemark;
            /**
             * The charge items for this entry. TripShowCostChildAdapter.setDataList accepts such a
             * list directly and keeps the same object.
             */
            private List<Details> details;

            public String getAssistantAccountItemId() {
                return assistantAccountItemId;
            }

            public void setAssistantAccountItemId(String assistantAccountItemId) {
                this.assistantAccountItemId = assistantAccountItemId;
            }

            public String getAssistantAccountItemName() {
                return assistantAccountItemName;
            }

            public void setAssistantAccountItemName(String assistantAccountItemName) {
                this.assistantAccountItemName = assistantAccountItemName;
            }

            public String getAssistantItemSign() {
                return assistantItemSign;
            }

            public void setAssistantItemSign(String assistantItemSign) {
                this.assistantItemSign = assistantItemSign;
            }

            public String getStopScheduleLocationId() {
                return stopScheduleLocationId;
            }

            public void setStopScheduleLocationId(String stopScheduleLocationId) {
                this.stopScheduleLocationId = stopScheduleLocationId;
            }

            public List<Details> getDetails() {
                return details;
            }

            public void setDetails(List<Details> details) {
                this.details = details;
            }

            public String getStopScheduleLocationName() {
                return stopScheduleLocationName;
            }

            public void setStopScheduleLocationName(String stopScheduleLocationName) {
                this.stopScheduleLocationName = stopScheduleLocationName;
            }

            /**
             * A plain string; no date format is checked or parsed here.
             */
            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getStartScheduleLocationId() {
                return startScheduleLocationId;
            }

            public void setStartScheduleLocationId(String startScheduleLocationId) {
                this.startScheduleLocationId = startScheduleLocationId;
            }

            public String getStartScheduleLocationName() {
                return startScheduleLocationName;
            }

            public void setStartScheduleLocationName(String startScheduleLocationName) {
                this.startScheduleLocationName = startScheduleLocationName;
            }

            public String getVisitRemark() {
                return visitRemark;
            }

            public void setVisitRemark(String visitRemark) {
                this.visitRemark = visitRemark;
            }


            /**
             * One charge item. The adapter shows comChargeItemName, money, remark and
             * assistantAccountItemName, and uses assistantItemSign to decide whether the
             * account-name row appears.
             */
            public class Details {
                /**
                 * id and comChargeItemId are separate fields with separate setters, and the
                 * adapter reads neither of them.
                 */
                private String id;//其他消费ID
                private String comChargeItemName;//其他消费名字
                private String comChargeItemId;//其他消费ID
                /**
                 * The adapter passes this straight to TextView.setText, so it is shown exactly as
                 * stored, with no formatting.
                 */
                private String money;//其他消费金额
                private String remark;//其他消费备注
                /**
                 * Only the exact string "1" makes the adapter show the account row; null, "0" or
                 * any other text hides it.
                 */
                private String assistantItemSign;//辅助核算科目标志 1启用 0关闭
                private String assistantAccountItemId;//辅助核算科目ID
                private String assistantAccountItemName;// 辅助核算科目名字

                public String getAssistantAccountItemId() {
                    return assistantAccountItemId;
                }

                public void setAssistantAccountItemId(String assistantAccountItemId) {
                    this.assistantAccountItemId = assistantAccountItemId;
                }

                public String getAssistantAccountItemName() {
                    return assistantAccountItemName;
                }

                public void setAssistantAccountItemName(String assistantAccountItemName) {
                    this.assistantAccountItemName = assistantAccountItemName;
                }

                public String getAssistantItemSign() {
                    return assistantItemSign;
                }

                public void setAssistantItemSign(String assistantItemSign) {
                    this.assistantItemSign = assistantItemSign;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getComChargeItemName() {
                    return comChargeItemName;
                }

                public void setComChargeItemName(String comChargeItemName) {
                    this.comChargeItemName = comChargeItemName;
                }

                /**
                 * Returns null when never set. The adapter then passes null to setText, and the
                 * money field shows empty.
                 */
                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public String getComChargeItemId() {
                    return comChargeItemId;
                }

                public void setComChargeItemId(String comChargeItemId) {
                    this.comChargeItemId = comChargeItemId;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }
        }


    }
}
