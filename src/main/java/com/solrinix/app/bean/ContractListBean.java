/*
 * Holds a page count and a list of summary entries. Each entry carries two name fields, three
 * count totals, three amount totals and a nested list of detail rows. Every field is private and
 * is read back only through getters; nothing in these classes assigns them, so a bean created here
 * keeps null references and a totalPage of 0. The lists are returned as the same objects the bean
 * holds, so a caller that modifies them changes the bean.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ContractListBean extends BaseBean {

    /**
     * Defaults to 0 when never set, and as an int it can never be null, unlike the list beside it.
     */
    private int totalPage;
    /**
     * Returned as-is by getData and may be null, so callers need a null check before iterating it.
     */
    private List<ContractListBean.DataEntity> data;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ContractListBean.DataEntity> getData() {
        return data;
    }

    /**
     * One summary entry. Its numeric totals are Strings, so any arithmetic on them needs parsing
     * first, and parsing fails on null or non-numeric text.
     */
    public static class DataEntity {

        private String clientName;
        private String personnelName;
        private String sumContractNum;
        private String sumFinishNum;
        /**
         * Stored as text next to sumContractNum and sumFinishNum. Nothing here derives it from
         * them, so the three values agree only if the source supplied them that way.
         */
        private String bilv4SumNum;
        private String sumContractMoney;
        private String sumFinishMoney;
        /**
         * Likewise stored as given, not computed from the two money totals above it.
         */
        private String bilv4SumMoney;
        /**
         * Detail rows for this entry; may be null and is handed out by reference.
         */
        private List<ContractListBean.DataEntity.DetailEntity> details;

        public String getClientName() {
            return clientName;
        }

        public String getPersonnelName() {
            return personnelName;
        }

        public String getSumContractNum() {
            return sumContractNum;
        }

        public String getSumFinishNum() {
            return sumFinishNum;
        }

        public String getBilv4SumNum() {
            return bilv4SumNum;
        }

        public String getSumContractMoney() {
            return sumContractMoney;
        }

        public String getSumFinishMoney() {
            return sumFinishMoney;
        }

        public String getBilv4SumMoney() {
            return bilv4SumMoney;
        }

        public List<ContractListBean.DataEntity.DetailEntity> getDetails() {
            return details;
        }

        /**
         * One detail row: name fields for its attributes, then a count, a finished count, an
         * amount and a finished amount, each paired with a bilv4 field, all kept as text.
         */
        public static class DetailEntity {

            private String mouthSizeName;
            private String tagName;
            private String extend1Name;
            private String extend2Name;
            private String extend3Name;
            private String extend4Name;
            private String extend5Name;
            private String extend6Name;
            private String extend7Name;
            private String extend8Name;
            private String extend10Name;
            private String typeName;
            private String num;
            private String num4Finish;
            private String bilv4Num;
            private String money;
            private String money4Finish;
            private String bilv4Money;
            private String standardName;

            public String getMouthSizeName() {
                return mouthSizeName;
            }

            public String getTagName() {
                return tagName;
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

            public String getExtend6Name() {
                return extend6Name;
            }

            public String getExtend7Name() {
                return extend7Name;
            }

            public String getExtend8Name() {
                return extend8Name;
            }

            public String getExtend10Name() {
                return extend10Name;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getNum() {
                return num;
            }

            public String getNum4Finish() {
                return num4Finish;
            }

            public String getBilv4Num() {
                return bilv4Num;
            }

            public String getMoney() {
                return money;
            }

            public String getMoney4Finish() {
                return money4Finish;
            }

            public String getBilv4Money() {
                return bilv4Money;
            }

            public String getStandardName() {
                return standardName;
            }
        }
    }
}
