/*
 * Holds a summary report: top-level totals for num, money and returnMoney, each beside a Finish
 * counterpart, plus a data list of DataBean rows and an optionColumn string. Each row repeats the
 * num and money pairs and adds persName, depName, returnMoney pairs and a set of name fields. Each
 * row also carries a details list of DetailsBean entries with the same name fields and num and
 * money pairs. All values can only be read, and nothing here sums rows into totals.
 */
package com.solrinix.app.bean;

import java.util.ArrayList;
import java.util.List;

public class SimpleLvAdapterBean extends StringBaseBean {

    /**
     * Each total has a twin with a Finish suffix, and the two are independent strings. No ratio is
     * computed here; getting 25% from sumNumFinish 30 over sumNum 120 would first need both
     * parsed.
     */
    private String sumNum;
    private String sumNumFinish;
    private String sumMoney;
    private String sumMoneyFinish;
    private String sumReturnMoney;
    private String sumReturnMoneyFinish;
    private List<SimpleLvAdapterBean.DataBean> data;
    /**
     * optionColumn is a plain string; nothing in this class reads it to choose which name field of
     * a row is filled.
     */
    private String optionColumn;

    public String getSumNum() {
        return sumNum;
    }

    public String getSumNumFinish() {
        return sumNumFinish;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public String getSumMoneyFinish() {
        return sumMoneyFinish;
    }

    public String getSumReturnMoney() {
        return sumReturnMoney;
    }

    public String getSumReturnMoneyFinish() {
        return sumReturnMoneyFinish;
    }

    public List<SimpleLvAdapterBean.DataBean> getData() {
        return data;
    }

    public String getOptionColumn() {
        return optionColumn;
    }

    /**
     * A row mixes identity fields, persName and depName, with grouping name fields, tagName
     * through extend5Name and areaNames; any of them may be null when the data does not carry it.
     */
    public static class DataBean {

        private String persName;
        private String num;
        /**
         * Finish values here use a 4Finish suffix instead of the Finish suffix of the totals, so
         * the names differ from one level to the other.
         */
        private String num4Finish;
        private String depName;
        private String money;
        private String money4Finish;
        private String tagName;
        private String className;
        private String mouthSizeName;
        private String standardName;
        private String extend1Name;
        private String extend2Name;
        private String extend3Name;
        private String extend4Name;
        private String extend5Name;
        private String returnMoney;
        private String returnMoney4Finish;
        /**
         * Declared as the concrete ArrayList type, and the getter returns the list itself, so
         * changes a caller makes show up in this row.
         */
        private ArrayList<SimpleLvAdapterBean.DataBean.DetailsBean> details;
        private String areaNames;

        public String getPersName() {
            return persName;
        }

        public String getNum() {
            return num;
        }

        public String getNum4Finish() {
            return num4Finish;
        }

        public String getDepName() {
            return depName;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney4Finish() {
            return money4Finish;
        }

        public String getTagName() {
            return tagName;
        }

        public String getClassName() {
            return className;
        }

        public String getMouthSizeName() {
            return mouthSizeName;
        }

        public String getStandardName() {
            return standardName;
        }

        public String getExtend1Name() {
            return extend1Name;
        }

        public String getExtend2Name() {
            return extend2Name;
        }

        public String getExtend3Name() {
            return extend3Name;
        }

        public String getExtend4Name() {
            return extend4Name;
        }

        public String getExtend5Name() {
            return extend5Name;
        }

        public String getReturnMoney() {
            return returnMoney;
        }

        public String getReturnMoney4Finish() {
            return returnMoney4Finish;
        }

        public ArrayList<SimpleLvAdapterBean.DataBean.DetailsBean> getDetails() {
            return details;
        }

        public String getAreaNames() {
            return areaNames;
        }

        /**
         * Carries the same name fields and num and money pairs as its parent row, but no persName,
         * depName or returnMoney fields.
         */
        public static class DetailsBean {

            private String num;
            private String num4Finish;
            private String tagName;
            private String className;
            private String mouthSizeName;
            private String standardName;
            private String extend1Name;
            private String extend2Name;
            private String extend3Name;
            private String extend4Name;
            private String extend5Name;
            private String areaNames;
            /**
             * The money pairs are strings like the parent's, and nothing here checks that the
             * detail money values add up to the row's money.
             */
            private String money;
            private String money4Finish;

            public String getNum() {
                return num;
            }

            public String getNum4Finish() {
                return num4Finish;
            }

            public String getTagName() {
                return tagName;
            }

            public String getClassName() {
                return className;
            }

            public String getMouthSizeName() {
                return mouthSizeName;
            }

            public String getStandardName() {
                return standardName;
            }

            public String getExtend1Name() {
                return extend1Name;
            }

            public String getExtend2Name() {
                return extend2Name;
            }

            public String getExtend3Name() {
                return extend3Name;
            }

            public String getExtend4Name() {
                return extend4Name;
            }

            public String getExtend5Name() {
                return extend5Name;
            }

            public String getAreaNames() {
                return areaNames;
            }

            public String getMoney() {
                return money;
            }

            public String getMoney4Finish() {
                return money4Finish;
            }
        }
    }
}
