/*
 * Holds one page of sale rows, a paging condition object and summary figures. SaleListBean and
 * ConditionEntity are plain holders. SaleInfoEntity rows are Parcelable: they leave through
 * writeToParcel and return through CREATOR, which calls the Parcel constructor with the same field
 * order. The total quantity sits as text in sumNum while sumtotal is a double, so the two
 * summaries need different handling by callers.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SaleListBean extends BaseBean {

    private ConditionEntity condition;
    private int pageNo;
    private String sumNum;
    /**
     * Defaults to 0.0 when never set. Being a double, it can carry binary rounding; for example
     * 0.1 + 0.2 gives 0.30000000000000004, so format it before display.
     */
    private double sumtotal;
    private int totalPage;
    /**
     * Returned as the same reference that was stored, with no copy, and null until set.
     */
    private List<SaleInfoEntity> result;

    public ConditionEntity getCondition() {
        return condition;
    }

    public void setCondition(ConditionEntity condition) {
        this.condition = condition;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public double getSumtotal() {
        return sumtotal;
    }

    public void setSumtotal(double sumtotal) {
        this.sumtotal = sumtotal;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<SaleInfoEntity> getResult() {
        return result;
    }

    public void setResult(List<SaleInfoEntity> result) {
        this.result = result;
    }

    /**
     * Not Parcelable, so it cannot travel in a Parcel alongside the rows. Its fields are public
     * and also have accessors, so writes through either route hit the same storage. Its pageNo is
     * a String while the outer pageNo is an int, so callers must convert between them.
     */
    public static class ConditionEntity {

        /**
         * All these ints default to 0. Nothing here checks that begin is at most end or that
         * systemPagesize is positive.
         */
        public int begin;
        public String pageNo;
        public int end;
        public int systemPagesize;
        public int totalPage;

        public int getBegin() {
            return begin;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public int getSystemPagesize() {
            return systemPagesize;
        }

        public void setSystemPagesize(int systemPagesize) {
            this.systemPagesize = systemPagesize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * Declares no no-arg constructor, only a protected Parcel one, so code outside this package,
     * other than subclasses, gets rows through CREATOR. Every field is a String, including
     * amount-like ones such as total, favourablePrice and balanceTotal, so parsing is left to
     * callers.
     */
    public static class SaleInfoEntity implements Parcelable {

        private String outStoreMode;
        private String favourablePrice;
        private String goodsName;
        private String num;
        private String freightComNumber;
        private String total;
        private String dates;
        private String clientName;
        private String number;
        private String id;
        private String comPersonnel;

        public String getSellSettlementWay() {
            return sellSettlementWay;
        }

        public void setSellSettlementWay(String sellSettlementWay) {
            this.sellSettlementWay = sellSettlementWay;
        }

        private String sellSettlementWay;

        public String getSendMode() {
            return sendMode;
        }

        public void setSendMode(String sendMode) {
            this.sendMode = sendMode;
        }

        private String sendMode;
        private String client;



        public String getLastSign() {
            return lastSign;
        }

        public void setLastSign(String lastSign) {
            this.lastSign = lastSign;
        }

        private String lastSign;

        public String getOutStoreMode() {
            return outStoreMode;
        }

        public void setOutStoreMode(String outStoreMode) {
            this.outStoreMode = outStoreMode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getFavourablePrice() {
            return favourablePrice;
        }

        public void setFavourablePrice(String favourablePrice) {
            this.favourablePrice = favourablePrice;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getFreightComName() {
            return freightComName;
        }

        public void setFreightComName(String freightComName) {
            this.freightComName = freightComName;
        }

        public String getFreightComNumber() {
            return freightComNumber;
        }

        public void setFreightComNumber(String freightComNumber) {
            this.freightComNumber = freightComNumber;
        }

        public String getFreightComTel() {
            return freightComTel;
        }

        public void setFreightComTel(String freightComTel) {
            this.freightComTel = freightComTel;
        }

        private String freightComName;
        private String freightComTel;

        public String getComPersonnel() {
            return comPersonnel;
        }

        public void setComPersonnel(String comPersonnel) {
            this.comPersonnel = comPersonnel;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        private String remark;

        public String getClient() {
            return client;
        }

        public void setClient(String client) {
            this.client = client;
        }

        public String getBalanceTotal() {
            return balanceTotal;
        }

        public void setBalanceTotal(String balanceTotal) {
            this.balanceTotal = balanceTotal;
        }

        public String getBalanceTotalPrice() {
            return balanceTotalPrice;
        }

        public void setBalanceTotalPrice(String balanceTotalPrice) {
            this.balanceTotalPrice = balanceTotalPrice;
        }

        private String balanceTotal;
        private String balanceTotalPrice;


        @Override
        public int describeContents() {
            // Returns 0 because the row holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel layout follows this list, not the declarations: freightComTel is written
            // right after freightComNumber although it is declared much later. Every value goes
            // through writeString, so null fields come back as null.
            dest.writeString(this.outStoreMode);
            dest.writeString(this.favourablePrice);
            dest.writeString(this.goodsName);
            dest.writeString(this.num);
            dest.writeString(this.freightComName);
            dest.writeString(this.freightComNumber);
            dest.writeString(this.freightComTel);
            dest.writeString(this.total);
            dest.writeString(this.dates);
            dest.writeString(this.clientName);
            dest.writeString(this.number);
            dest.writeString(this.id);
            dest.writeString(this.comPersonnel);
            dest.writeString(this.sellSettlementWay);
            dest.writeString(this.sendMode);
            dest.writeString(this.remark);
            dest.writeString(this.lastSign);
            dest.writeString(this.client);
            dest.writeString(this.balanceTotal);
            dest.writeString(this.balanceTotalPrice);
        }

        protected SaleInfoEntity(Parcel in) {
            // Must mirror writeToParcel slot for slot. If freightComTel and total were swapped
            // here, the amount text would land in the telephone field and the reverse, and nothing
            // would fail, since both are strings.
            this.outStoreMode = in.readString();
            this.favourablePrice = in.readString();
            this.goodsName = in.readString();
            this.num = in.readString();
            this.freightComName = in.readString();
            this.freightComNumber = in.readString();
            this.freightComTel = in.readString();
            this.total = in.readString();
            this.dates = in.readString();
            this.clientName = in.readString();
            this.number = in.readString();
            this.id = in.readString();
            this.comPersonnel = in.readString();
            this.sellSettlementWay = in.readString();
            this.sendMode = in.readString();
            this.remark = in.readString();
            this.lastSign = in.readString();
            this.client = in.readString();
            this.balanceTotal = in.readString();
            this.balanceTotalPrice = in.readString();
        }

        /**
         * The public static CREATOR field is what Android looks up to rebuild rows.
         * createFromParcel calls the protected constructor, and newArray sizes typed arrays.
         */
        public static final Creator<SaleInfoEntity> CREATOR = new Creator<SaleInfoEntity>() {
            @Override
            public SaleInfoEntity createFromParcel(Parcel source) {
                return new SaleInfoEntity(source);
            }

            @Override
            public SaleInfoEntity[] newArray(int size) {
                return new SaleInfoEntity[size];
            }
        };
    }
}
