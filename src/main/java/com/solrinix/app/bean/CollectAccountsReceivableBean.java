/*
 * Holds one page of receivable totals: document-level sums in several money categories, the
 * current page number and page count, and a result list of per-client entries with the same kinds
 * of sums. Every amount is kept as a String exactly as set. Nothing here does arithmetic or
 * formatting, so callers must parse the amounts before combining them.
 */
package com.solrinix.app.bean;

import java.util.List;

public class CollectAccountsReceivableBean extends BaseBean {

    /**
     * These fields are package-private, so other classes in com.solrinix.app.bean can read and
     * write them without the accessors. pageNo and totalPage are stored as given, and nothing here
     * relates one to the other.
     */
    int pageNo;
    /**
     * The top-level sums are not computed from result; each is only what was last set. The
     * per-entry class repeats these sum names and adds client id, client name, name and value.
     */
    String sumHMoneyXJ;
    String sumHMoneyCZ;
    String sumOMoney;
    String sumQMoney;
    String sumHMoney;
    String sumYMoney;

    public String getSumHMoneyXJ() {
        return sumHMoneyXJ;
    }

    public void setSumHMoneyXJ(String sumHMoneyXJ) {
        this.sumHMoneyXJ = sumHMoneyXJ;
    }

    public String getSumHMoneyCZ() {
        return sumHMoneyCZ;
    }

    public void setSumHMoneyCZ(String sumHMoneyCZ) {
        this.sumHMoneyCZ = sumHMoneyCZ;
    }

    public String getSumOMoney() {
        return sumOMoney;
    }

    public void setSumOMoney(String sumOMoney) {
        this.sumOMoney = sumOMoney;
    }

    public String getSumQMoney() {
        return sumQMoney;
    }

    public void setSumQMoney(String sumQMoney) {
        this.sumQMoney = sumQMoney;
    }

    public String getSumHMoney() {
        return sumHMoney;
    }

    public void setSumHMoney(String sumHMoney) {
        this.sumHMoney = sumHMoney;
    }

    public String getSumYMoney() {
        return sumYMoney;
    }

    public void setSumYMoney(String sumYMoney) {
        this.sumYMoney = sumYMoney;
    }

    int totalPage;
    /**
     * result stays null until it is set. getResult returns the stored list itself, so changes made
     * through it are visible through this bean.
     */
    List<CAReceivableEntity> result;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<CAReceivableEntity> getResult() {
        return result;
    }

    public void setResult(List<CAReceivableEntity> result) {
        this.result = result;
    }

    /**
     * CAReceivableEntity is a non-static inner class, so each instance holds a reference to an
     * enclosing CollectAccountsReceivableBean and needs one to be created.
     */
    public class CAReceivableEntity{
        String clientId;
        String clientName;
        String name;
        String sumHMoney;
        String sumHMoneyCZ;
        String sumHMoneyXJ;
        String sumOMoney;
        String sumQMoney;

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * value and sumYMoney are declared between accessors; where they sit has no effect, and
         * they are package-private like the other fields.
         */
        String value;

        public String getSumHMoneyXJ() {
            return sumHMoneyXJ;
        }

        public void setSumHMoneyXJ(String sumHMoneyXJ) {
            this.sumHMoneyXJ = sumHMoneyXJ;
        }

        public String getSumHMoneyCZ() {
            return sumHMoneyCZ;
        }

        public void setSumHMoneyCZ(String sumHMoneyCZ) {
            this.sumHMoneyCZ = sumHMoneyCZ;
        }

        public String getSumYMoney() {
            return sumYMoney;
        }

        public void setSumYMoney(String sumYMoney) {
            this.sumYMoney = sumYMoney;
        }

        public String getSumQMoney() {
            return sumQMoney;
        }

        public void setSumQMoney(String sumQMoney) {
            this.sumQMoney = sumQMoney;
        }

        public String getSumHMoney() {
            return sumHMoney;
        }

        public void setSumHMoney(String sumHMoney) {
            this.sumHMoney = sumHMoney;
        }

        String sumYMoney;

        public String getSumOMoney() {
            return sumOMoney;
        }

        public void setSumOMoney(String sumOMoney) {
            this.sumOMoney = sumOMoney;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }
    }
}
