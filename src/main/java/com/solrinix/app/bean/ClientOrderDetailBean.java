/*
 * Holds one client order's header values and its list of goods lines, and flattens both into an
 * Android Parcel so the order can be passed between components. Every header value, including
 * totals, points and flags, is a String. The goods lines use the nested Parcelable type. The
 * parcel constructor must read in exactly the sequence writeToParcel writes: 42 header strings,
 * then the typed list, whose elements are rebuilt one by one through the nested type's CREATOR.
 * Outside the parcel code, members are plain getters and setters with no checks or conversion.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the fields declared in this class cross a Parcel. Nothing here passes the parcel to
 * BaseBean, so any state it holds is not written by writeToParcel or restored by the parcel
 * constructor.
 */
public class ClientOrderDetailBean extends BaseBean implements Parcelable {
    private String comName;
    private String comId;
    private String id;
    private String number;
    private String dates;
    private String outStore;
    private String handelSign;
    private String invoiceSign;
    private String titleSign;
    private String title;
    private String mobileTel;
    private String eMail;
    private String leaveWord;
    private String clientPersonnelName;
    private String clientProvince;
    private String clientCity;
    private String clientCounty;
    private String clientAddress;
    private String clientMobile;
    /**
     * Amounts, points and flags from here on are kept as text exactly as received. Nothing in this
     * class parses or checks them, so null or non-numeric values pass through unchanged to callers
     * and into the parcel.
     */
    private String paymentMode;//付款方式
    private String sumCouponsMoney;//抵用优惠券金额
    private String sumUsedIntegralMoney;//积分抵用金额
    private String sumUsedIntegral;//积分抵用 点数
    private String sumTotalIntegral;//用户积分余额

    /**
     * sumNum and sumMoney are parcelled with the other string fields, in declaration order.
     */
    private String sumNum;
    private String sumMoney;

    private String sumUseBalance;//使用账户余额支付
    private String sumUseBalanceTotal;//使用账户余额支付金额

    private String isUseBalanceFlag;//使用账户余额支付的标识

    private String sendModeName;
    private String serviceDate;
    private String urgentSign;
    private String sumPoints;
    private String usePoints;
    private String invoiceContent;//发票内容
    private String clientInStoreOrderId;//客户订单id
    private String sumFavourable;
    private String sumTotal;

    private String isUseIntegralPaySign;

    private String freightComName;

    private String payState;//付款状态

    private String payOnLineSign;

    public String getPayOnLineSign() {
        return payOnLineSign;
    }

    public void setPayOnLineSign(String payOnLineSign) {
        this.payOnLineSign = payOnLineSign;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getFreightComName() {
        return freightComName;
    }

    public void setFreightComName(String freightComName) {
        this.freightComName = freightComName;
    }

    public String getIsUseIntegralPaySign() {
        return isUseIntegralPaySign;
    }

    public void setIsUseIntegralPaySign(String isUseIntegralPaySign) {
        this.isUseIntegralPaySign = isUseIntegralPaySign;
    }

    public String getUsePoints() {
        return usePoints;
    }

    public void setUsePoints(String usePoints) {
        this.usePoints = usePoints;
    }

    public String getSumPoints() {
        return sumPoints;
    }

    public void setSumPoints(String sumPoints) {
        this.sumPoints = sumPoints;
    }

    public String getUrgentSign() {
        return urgentSign;
    }

    public void setUrgentSign(String urgentSign) {
        this.urgentSign = urgentSign;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getSendModeName() {
        return sendModeName;
    }

    public void setSendModeName(String sendModeName) {
        this.sendModeName = sendModeName;
    }

    public String getIsUseBalanceFlag() {
        return isUseBalanceFlag;
    }

    public void setIsUseBalanceFlag(String isUseBalanceFlag) {
        this.isUseBalanceFlag = isUseBalanceFlag;
    }

    public String getSumUseBalanceTotal() {
        return sumUseBalanceTotal;
    }

    public void setSumUseBalanceTotal(String sumUseBalanceTotal) {
        this.sumUseBalanceTotal = sumUseBalanceTotal;
    }

    public String getSumUseBalance() {
        return sumUseBalance;
    }

    public void setSumUseBalance(String sumUseBalance) {
        this.sumUseBalance = sumUseBalance;
    }

    public String getSumUsedIntegral() {
        return sumUsedIntegral;
    }

    public void setSumUsedIntegral(String sumUsedIntegral) {
        this.sumUsedIntegral = sumUsedIntegral;
    }

    public String getSumTotalIntegral() {
        return sumTotalIntegral;
    }

    public void setSumTotalIntegral(String sumTotalIntegral) {
        this.sumTotalIntegral = sumTotalIntegral;
    }

    public String getSumUsedIntegralMoney() {
        return sumUsedIntegralMoney;
    }

    public void setSumUsedIntegralMoney(String sumUsedIntegralMoney) {
        this.sumUsedIntegralMoney = sumUsedIntegralMoney;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getSumCouponsMoney() {
        return sumCouponsMoney;
    }

    public void setSumCouponsMoney(String sumCouponsMoney) {
        this.sumCouponsMoney = sumCouponsMoney;
    }

    /**
     * Goods lines of the order, written after all header strings. This is null on an instance
     * where it was never set. It is never null right after the parcel constructor, which allocates
     * a fresh ArrayList before filling it.
     */
    private List<ClientOrderDetailEntiy> result;


    /**
     * Rebuilds an order from a Parcel produced by writeToParcel. Parcel strings carry no field
     * names, so reads must match the writes one for one. Inserting, dropping or swapping a single
     * read shifts every later value into the wrong field, and the list read at the end would start
     * at the wrong position. A string written as null comes back as null. This is the only
     * constructor and it is protected, so code outside the package and subclasses gets instances
     * through CREATOR.
     */
    protected ClientOrderDetailBean(Parcel in) {
        comName = in.readString();
        comId = in.readString();
        id = in.readString();
        number = in.readString();
        dates = in.readString();
        outStore = in.readString();
        handelSign = in.readString();
        invoiceSign = in.readString();
        titleSign = in.readString();
        title = in.readString();
        mobileTel = in.readString();
        eMail = in.readString();
        leaveWord = in.readString();
        clientPersonnelName = in.readString();
        clientProvince = in.readString();
        clientCity = in.readString();
        clientCounty = in.readString();
        clientAddress = in.readString();
        clientMobile = in.readString();
        paymentMode = in.readString();
        sumCouponsMoney = in.readString();
        sumUsedIntegralMoney = in.readString();
        sumUsedIntegral = in.readString();
        sumTotalIntegral = in.readString();
        sumNum = in.readString();
        sumMoney = in.readString();
        sumUseBalance = in.readString();
        sumUseBalanceTotal = in.readString();
        isUseBalanceFlag = in.readString();
        sendModeName = in.readString();
        serviceDate = in.readString();
        urgentSign = in.readString();
        sumPoints = in.readString();
        usePoints = in.readString();
        invoiceContent = in.readString();
        clientInStoreOrderId = in.readString();
        sumFavourable = in.readString();
        sumTotal = in.readString();
        isUseIntegralPaySign = in.readString();
        freightComName = in.readString();
        payState = in.readString();
        payOnLineSign = in.readString();
        // readTypedList fills a list the caller supplies rather than returning one, so the list
        // must exist first. Each element is built by the nested type's CREATOR.
        result = new ArrayList<ClientOrderDetailEntiy>();
        in.readTypedList(result, ClientOrderDetailEntiy.CREATOR);
    }

    /**
     * Writes the header strings, then result through writeTypedList, which stores the list size
     * followed by each element via that element's own writeToParcel. Any field added to this class
     * needs a write here and a read at the same position in the parcel constructor. Otherwise its
     * value is lost, or later values are misread, on every round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comName);
        dest.writeString(comId);
        dest.writeString(id);
        dest.writeString(number);
        dest.writeString(dates);
        dest.writeString(outStore);
        dest.writeString(handelSign);
        dest.writeString(invoiceSign);
        dest.writeString(titleSign);
        dest.writeString(title);
        dest.writeString(mobileTel);
        dest.writeString(eMail);
        dest.writeString(leaveWord);
        dest.writeString(clientPersonnelName);
        dest.writeString(clientProvince);
        dest.writeString(clientCity);
        dest.writeString(clientCounty);
        dest.writeString(clientAddress);
        dest.writeString(clientMobile);
        dest.writeString(paymentMode);
        dest.writeString(sumCouponsMoney);
        dest.writeString(sumUsedIntegralMoney);
        dest.writeString(sumUsedIntegral);
        dest.writeString(sumTotalIntegral);
        dest.writeString(sumNum);
        dest.writeString(sumMoney);
        dest.writeString(sumUseBalance);
        dest.writeString(sumUseBalanceTotal);
        dest.writeString(isUseBalanceFlag);
        dest.writeString(sendModeName);
        dest.writeString(serviceDate);
        dest.writeString(urgentSign);
        dest.writeString(sumPoints);
        dest.writeString(usePoints);
        dest.writeString(invoiceContent);
        dest.writeString(clientInStoreOrderId);
        dest.writeString(sumFavourable);
        dest.writeString(sumTotal);
        dest.writeString(isUseIntegralPaySign);
        dest.writeString(freightComName);
        dest.writeString(payState);
        dest.writeString(payOnLineSign);
        dest.writeTypedList(result);
    }

    /**
     * Returns 0 because only strings and the typed list are written, and no file descriptor goes
     * into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR. Android looks it up by that name
     * when unparcelling this type, for example from an Intent extra or a Bundle. createFromParcel
     * just delegates to the parcel constructor.
     */
    public static final Creator<ClientOrderDetailBean> CREATOR = new Creator<ClientOrderDetailBean>() {
        @Override
        public ClientOrderDetailBean createFromParcel(Parcel in) {
            return new ClientOrderDetailBean(in);
        }

        // Returns an array of the requested size with every slot null, for Parcel code that reads
        // arrays of this type and fills the slots itself.
        @Override
        public ClientOrderDetailBean[] newArray(int size) {
            return new ClientOrderDetailBean[size];
        }
    };

    public String getSumFavourable() {
        return sumFavourable;
    }

    /**
     * The property part of this getter and its matching setter starts lower-case, unlike most
     * accessors here, so callers and any name-based lookups must use these exact spellings.
     */
    public String getclientInStoreOrderId() {
        return clientInStoreOrderId;
    }

    public void setSumFavourable(String sumFavourable) {
        this.sumFavourable = sumFavourable;
    }

    public void setclientInStoreOrderId(String clientInStoreOrderId) {
        this.clientInStoreOrderId = clientInStoreOrderId;
    }

    public String getSumTotal() {
        return sumTotal;
    }

    public void setSumTotal(String sumTotal) {
        this.sumTotal = sumTotal;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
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

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getOutStore() {
        return outStore;
    }

    public void setOutStore(String outStore) {
        this.outStore = outStore;
    }

    public String getHandelSign() {
        return handelSign;
    }

    public void setHandelSign(String handelSign) {
        this.handelSign = handelSign;
    }

    public String getInvoiceSign() {
        return invoiceSign;
    }

    public void setInvoiceSign(String invoiceSign) {
        this.invoiceSign = invoiceSign;
    }

    public String getTitleSign() {
        return titleSign;
    }

    public void setTitleSign(String titleSign) {
        this.titleSign = titleSign;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMobileTel() {
        return mobileTel;
    }

    public void setMobileTel(String mobileTel) {
        this.mobileTel = mobileTel;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public String getLeaveWord() {
        return leaveWord;
    }

    public void setLeaveWord(String leaveWord) {
        this.leaveWord = leaveWord;
    }

    public String getClientPersonnelName() {
        return clientPersonnelName;
    }

    public void setClientPersonnelName(String clientPersonnelName) {
        this.clientPersonnelName = clientPersonnelName;
    }

    public String getClientProvince() {
        return clientProvince;
    }

    public void setClientProvince(String clientProvince) {
        this.clientProvince = clientProvince;
    }

    public String getClientCity() {
        return clientCity;
    }

    public void setClientCity(String clientCity) {
        this.clientCity = clientCity;
    }

    public String getClientCounty() {
        return clientCounty;
    }

    public void setClientCounty(String clientCounty) {
        this.clientCounty = clientCounty;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public String getClientMobile() {
        return clientMobile;
    }

    public void setClientMobile(String clientMobile) {
        this.clientMobile = clientMobile;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing lines through it changes this
     * order and what a later writeToParcel writes.
     */
    public List<ClientOrderDetailEntiy> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list by reference, so the caller's later changes show through. Null is
     * stored as given.
     */
    public void setResult(List<ClientOrderDetailEntiy> result) {
        this.result = result;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    /**
     * One goods line of an order. As a static nested class it can declare the static CREATOR that
     * the outer parcel constructor passes to readTypedList. It can also be created without an
     * outer order instance.
     */
    public static class ClientOrderDetailEntiy implements Parcelable {
        private String goodsName;//商品名称
        private String clientSalesPolicyGoodsNewId;
        private String goodsId;//商品编号
        private String price;//商品价格
        private String oldPrice;//商品原价
        private String points;//积分
        private String goodsBatchSort;//用户自定义商品编号
        private String giftSign;//是否赠送品
        private String num;//商品数量
        private String money;//单价
        private String imgSrc;//图片ID
        /**
         * This is the only field of this type that the parcel methods leave out. A line rebuilt
         * from a Parcel holds null here, whatever was set before writing.
         */
        private String newImgSrc;

        /**
         * Reads the eleven parcelled strings in the sequence writeToParcel writes them. That
         * sequence differs from field declaration order: num, money and imgSrc come right after
         * goodsName, and oldPrice comes before price. Any reordering must be made in both methods
         * together.
         */
        protected ClientOrderDetailEntiy(Parcel in) {
            goodsName = in.readString();
            num = in.readString();
            money = in.readString();
            imgSrc = in.readString();
            clientSalesPolicyGoodsNewId = in.readString();
            goodsId = in.readString();
            oldPrice = in.readString();
            price = in.readString();
            points = in.readString();
            goodsBatchSort = in.readString();
            giftSign = in.readString();
        }

        /**
         * The outer writeTypedList calls this once per element, so every line occupies the same
         * eleven-string block. The reader depends on that fixed layout to find the next element.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goodsName);
            dest.writeString(num);
            dest.writeString(money);
            dest.writeString(imgSrc);
            dest.writeString(clientSalesPolicyGoodsNewId);
            dest.writeString(goodsId);
            dest.writeString(oldPrice);
            dest.writeString(price);
            dest.writeString(points);
            dest.writeString(goodsBatchSort);
            dest.writeString(giftSign);
        }

        /**
         * Passed by the outer parcel constructor to readTypedList, which calls createFromParcel
         * once per stored line.
         */
        public static final Creator<ClientOrderDetailEntiy> CREATOR = new Creator<ClientOrderDetailEntiy>() {
            @Override
            public ClientOrderDetailEntiy createFromParcel(Parcel in) {
                return new ClientOrderDetailEntiy(in);
            }

            @Override
            public ClientOrderDetailEntiy[] newArray(int size) {
                return new ClientOrderDetailEntiy[size];
            }
        };

        public String getClientSalesPolicyGoodsNewId() {
            return clientSalesPolicyGoodsNewId;
        }

        public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
            this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
        }

        public String getGiftSign() {
            return giftSign;
        }

        public void setGiftSign(String giftSign) {
            this.giftSign = giftSign;
        }

        public String getGoodsBatchSort() {
            return goodsBatchSort;
        }

        public void setGoodsBatchSort(String goodsBatchSort) {
            this.goodsBatchSort = goodsBatchSort;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }

        public String getNewImgSrc() {
            return newImgSrc;
        }

        public void setNewImgSrc(String newImgSrc) {
            this.newImgSrc = newImgSrc;
        }

        /**
         * Only strings are written for a line, with no file descriptors, hence 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
