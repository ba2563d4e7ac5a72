/*
 * Holds the detail data for one goods item as plain String, long and List fields reached through
 * getters and setters. Four static nested types hold related rows: issued coupons
 * (CouponInfoBean), rebate coupons (CouponEntity), image addresses (ImgsEntity) and sales-policy
 * rows (SalesPolicyEntity). No method computes, validates or converts anything: each accessor only
 * stores or returns its field, so prices, counts and YES/NO or numeric codes stay strings that
 * callers must parse and compare. Lists are stored and returned by reference, so a caller that
 * shares a list with this bean sees later changes from either side. No call order is required; a
 * field that was never set reads as null, or as 0 for collectId.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

public class GoodsMessgeBean extends BaseBean {

    /**
     * Kept as a string code, so checks must use equals("0") or equals("1") rather than numeric
     * comparison. SalesPolicyEntity.priceType below allows codes 0 to 3, so logic written for this
     * field does not cover that one.
     */
    private String priceType;// 定价类型0为统一定价，1为框架协议定价平台判断
    private List<CouponEntity> rebateCoupons;// 赠送优惠券
    private String discount;// 商品是否有折扣，不能使用优惠券时使用。有，沒有
    /**
     * List of batch entries, separate from the String flag goodsBatchSort declared further down.
     * The two names differ only by the trailing s, so each accessor must keep pointing at its own
     * field.
     */
    private List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts;
    /**
     * Both newImgs and imgs hold ImgsEntity items, and ImgsEntity carries both newImgSrc and
     * imgSrc. Nothing here ties a list to one of those two fields, so a reader must pick the
     * address it expects to be filled.
     */
    private List<ImgsEntity> newImgs;// 新版图片
    private String goodsUnit;// 商品单位
    private List<ImgsEntity> imgs;// 商品图片
    /**
     * A primitive long, so a bean whose id was never set reports 0, which by the field's meaning
     * reads as not collected. collectSign is stored independently and nothing keeps the two in
     * step: collectId 12 with collectSign "NO" is accepted.
     */
    private long collectId;// id，如果为0表示没有收藏
    private String collectSign;// NO 是否收藏，NO没有收藏，YES收藏
    private String favourableOne;// 满赠优惠描述

    private List<DetailsDetailBean> detailsDetail;// 促销赠品
    /**
     * Kept separate from discount above. Neither setter derives or updates the other, so the two
     * can disagree and each reader decides which one governs coupon use.
     */
    private String cannotUseCouponsSign;// 该商品是否不能使用优惠券
    private String itegralAndCouponShowSign;// 积分金额券金额是否显示// 不显示。显示
    private String clientSalesPolicyGoodsNewId;// 客户销售政策刚进入app拿到的前面那个ID
    private List<CouponInfoBean> couponInfo;//新的优惠券
    private String factoryName;// 商品厂家
    private String standardName;// 规格名称
    private String mouthSizeName;// 口径
    private String patternName;// 花色
    private String speedLevelName;// 速标
    private String typeName;// 类别名字
    private String tagName;// 商品标签名字
    private String comName;// 商品名字
    /**
     * Like price, retailPrice and mallPrice, this is a string that is never parsed here. A null or
     * empty value reaches the caller unchanged and must be checked before it is converted to a
     * number.
     */
    private String oldPrice;// 商品老价格（根据不同客户显示）
    private String retailPrice;// 商品配送价
    private String storeState;// 商品状态,1为上架，2为待售，3为下架
    /**
     * Stock and sold counts (goodsNum, finishNum) are also strings with no arithmetic here. Any
     * sum or difference involving them must be parsed and computed by the caller.
     */
    private String goodsNum;// 商品可售库存
    private String userLeaveNum;//uer1/uer2 用户自己的订单数，是否可生成多个未支付订单，YES可以，NO不可以
    private String videoSrc; //视频地址
    private String videoCoverSrc; //视频封面地址
    /**
     * Each entry is a SalesPolicyEntity row. The list is returned as stored, so null here means
     * the field was never set, not an empty policy.
     */
    private List<SalesPolicyEntity> salesPolicy;// 只限定当前用户   当前用户的购买记录
    private String typeId; //商品类别ID
    private String standardId; //商品规格ID

    private String finishNum;//已秒杀件数
    private String price;

    /**
     * Both documented values keep the automatic stock decrease; only the display of the order
     * count changes between YES and NO.
     */
    private String showNumSign;//YES  显示订单次计数，库存自动减。NO  不显示订单次计数，库存自动减。
    private String points;//商品积分（系统设置每赠送1元积分可获得多少积分）
    private String isUseIntegralPaySign; //客户是否可使用积分抵扣使用YES启用，NO停用

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes this bean. The same holds for every List getter in this file.
     */
    public List<DetailsDetailBean> getDetailsDetail() {
        return detailsDetail;
    }

    public void setDetailsDetail(List<DetailsDetailBean> detailsDetail) {
        this.detailsDetail = detailsDetail;
    }

    public String getUserLeaveNum() {
        return userLeaveNum;
    }

    public void setUserLeaveNum(String userLeaveNum) {
        this.userLeaveNum = userLeaveNum;
    }

    public String getFavourableOne() {
        return favourableOne;
    }

    public void setFavourableOne(String favourableOne) {
        this.favourableOne = favourableOne;
    }

    public String getGoodsBatchSort() {
        return goodsBatchSort;
    }

    public void setGoodsBatchSort(String goodsBatchSort) {
        this.goodsBatchSort = goodsBatchSort;
    }

    public String getCannotUseCouponsSign() {
        return cannotUseCouponsSign;
    }

    public void setCannotUseCouponsSign(String cannotUseCouponsSign) {
        this.cannotUseCouponsSign = cannotUseCouponsSign;
    }

    /**
     * Field order in a Java class does not affect access, so this field is still the one read and
     * written by getGoodsBatchSort and setGoodsBatchSort above.
     */
    private String goodsBatchSort;//客户预购列表使用    商品是否为批次管理YES表示是批次管理。 NO表示不是批次管理

    public String getVideoSrc() {
        return videoSrc;
    }

    public void setVideoSrc(String videoSrc) {
        this.videoSrc = videoSrc;
    }

    public String getVideoCoverSrc() {
        return videoCoverSrc;
    }

    public void setVideoCoverSrc(String videoCoverSrc) {
        this.videoCoverSrc = videoCoverSrc;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public List<GoodsBean.GoodsBatchSortsBean> getGoodsBatchSorts() {
        return goodsBatchSorts;
    }

    public void setGoodsBatchSorts(List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts) {
        this.goodsBatchSorts = goodsBatchSorts;
    }

    public String getShowNumSign() {
        return showNumSign;
    }

    public void setShowNumSign(String showNumSign) {
        this.showNumSign = showNumSign;
    }


    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getIsUseIntegralPaySign() {
        return isUseIntegralPaySign;
    }

    public void setIsUseIntegralPaySign(String isUseIntegralPaySign) {
        this.isUseIntegralPaySign = isUseIntegralPaySign;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getItegralAndCouponShowSign() {
        return itegralAndCouponShowSign;
    }

    public void setItegralAndCouponShowSign(String itegralAndCouponShowSign) {
        this.itegralAndCouponShowSign = itegralAndCouponShowSign;
    }

    public String getClientSalesPolicyGoodsNewId() {
        return clientSalesPolicyGoodsNewId;
    }

    public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
        this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    /**
     * Free text paired with the priceType code; the bean does not check that the text matches the
     * code.
     */
    private String priceTypeInfo; //价格说明文字

    public String getPriceTypeInfo() {
        return priceTypeInfo;
    }

    public void setPriceTypeInfo(String priceTypeInfo) {
        this.priceTypeInfo = priceTypeInfo;
    }

    /**
     * Independent of isUseIntegralPaySign, so a YES there with a null here is accepted.
     */
    private String integralSign;//积分抵扣提示文字

    public String getIntegralSign() {
        return integralSign;
    }

    public void setIntegralSign(String integralSign) {
        this.integralSign = integralSign;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getStoreState() {
        return storeState;
    }

    public void setStoreState(String storeState) {
        this.storeState = storeState;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    /**
     * goodsName and comName are two separate name fields, and setting one leaves the other null. A
     * reader that expects a name should check which one was filled.
     */
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    private String goodsName;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }


    public String getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(String finishNum) {
        this.finishNum = finishNum;
    }

    private String mallPrice;

    public String getMallPrice() {
        return mallPrice;
    }

    public void setMallPrice(String mallPrice) {
        this.mallPrice = mallPrice;
    }

    public List<CouponEntity> getRebateCoupons() {
        return rebateCoupons;
    }

    public void setRebateCoupons(List<CouponEntity> rebateCoupons) {
        this.rebateCoupons = rebateCoupons;
    }

    public List<ImgsEntity> getNewImgs() {
        return newImgs;
    }

    public void setNewImgs(List<ImgsEntity> newImgs) {
        this.newImgs = newImgs;
    }

    public List<CouponInfoBean> getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(List<CouponInfoBean> couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * A static nested class, so instances are created without an enclosing GoodsMessgeBean. The
     * dates are kept as strings, so checking whether a coupon is currently usable means parsing
     * canUseStartDates and canUseStopDates in the caller.
     */
    public static class CouponInfoBean {
        /**
         * Kept as a string code. Any value other than "1" or "2" passes through unchanged, so
         * callers need a fallback branch.
         */
        private String couponsTypeProperty;//优惠券属性   1 为现金券  2 为金额券
        private String money;//金额
        private String couponsId;//优惠券ID
        private String canUseStartDates;//优惠券可使用开始时间
        private String canUseStopDates;//优惠券可使用截止时间
        private String couponsRemarkTitle;//优惠券标题
        private String couponsTypeName;//优惠券类型名字
        private String couponsName;
        /**
         * The threshold is stored as text. For a coupon with money "10" and canUseMinMoney "100",
         * nothing here compares an order total against 100, so the caller must parse both values
         * and apply the check.
         */
        private String canUseMinMoney;//使用条件为购物满多少才能使用   满多少元
        public String getCanUseMinMoney() {
            return canUseMinMoney;
        }

        public void setCanUseMinMoney(String canUseMinMoney) {
            this.canUseMinMoney = canUseMinMoney;
        }
        public String getCanUseStartDates() {
            return canUseStartDates;
        }

        public void setCanUseStartDates(String canUseStartDates) {
            this.canUseStartDates = canUseStartDates;
        }

        public String getCouponsTypeProperty() {
            return couponsTypeProperty;
        }

        public void setCouponsTypeProperty(String couponsTypeProperty) {
            this.couponsTypeProperty = couponsTypeProperty;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCouponsId() {
            return couponsId;
        }

        public void setCouponsId(String couponsId) {
            this.couponsId = couponsId;
        }

        public String getCanUseStopDates() {
            return canUseStopDates;
        }

        public void setCanUseStopDates(String canUseStopDates) {
            this.canUseStopDates = canUseStopDates;
        }

        public String getCouponsRemarkTitle() {
            return couponsRemarkTitle;
        }

        public void setCouponsRemarkTitle(String couponsRemarkTitle) {
            this.couponsRemarkTitle = couponsRemarkTitle;
        }

        public String getCouponsTypeName() {
            return couponsTypeName;
        }

        public void setCouponsTypeName(String couponsTypeName) {
            this.couponsTypeName = couponsTypeName;
        }

        public String getCouponsName() {
            return couponsName;
        }

        public void setCouponsName(String couponsName) {
            this.couponsName = couponsName;
        }
    }

    /**
     * Separate from CouponInfoBean: it carries a receive window (receiveStartDates,
     * receiveStopDates) rather than a use window, plus limitType and limitNum, all as strings.
     */
    public static class CouponEntity {
        private String id;//优惠券id   真是优惠劵ID，和之前优惠券一样（最上面的那个优惠券ID）
        /**
         * Compare with equals("1") or equals("2"); the setter accepts any string.
         */
        private String limitType; //优惠券使用产品类型。1 不限定。2仅限该商品使用
        private String money;// 金额
        private String limitNum;// 限制条数

        private String receiveStopDates;// 领取结束时间
        private String receiveStartDates; // 领取开始时间
        /**
         * Only the two documented values are meaningful, and null matches neither YES nor NO. A
         * check like "YES".equals(...) therefore treats null as not met.
         */
        private String onlinePayLimitSign; //使用条件标记   YES 满足使用条件显示此优惠券，NO 不满足使用条件

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLimitType() {
            return limitType;
        }

        public void setLimitType(String limitType) {
            this.limitType = limitType;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(String limitNum) {
            this.limitNum = limitNum;
        }

        public String getReceiveStopDates() {
            return receiveStopDates;
        }

        public void setReceiveStopDates(String receiveStopDates) {
            this.receiveStopDates = receiveStopDates;
        }

        public String getReceiveStartDates() {
            return receiveStartDates;
        }

        public void setReceiveStartDates(String receiveStartDates) {
            this.receiveStartDates = receiveStartDates;
        }

        public String getOnlinePayLimitSign() {
            return onlinePayLimitSign;
        }

        public void setOnlinePayLimitSign(String onlinePayLimitSign) {
            this.onlinePayLimitSign = onlinePayLimitSign;
        }
    }

    /**
     * Holds two address fields for one image. imgSrc is declared after its accessors, which Java
     * permits, and either field may stay null if only the other was set.
     */
    public static class ImgsEntity {
        private String newImgSrc;

        public String getNewImgSrc() {
            return newImgSrc;
        }

        public void setNewImgSrc(String newImgSrc) {
            this.newImgSrc = newImgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        private String imgSrc;
    }

    /**
     * The setters and getters from here down cover the descriptive fields declared at the top
     * (collect, factory, size, pattern, speed, standard, tag, type and images), and they only
     * store or return them.
     */
    public void setCollectId(long collectId) {
        this.collectId = collectId;
    }

    public void setCollectSign(String collectSign) {
        this.collectSign = collectSign;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setMouthSizeName(String mouthSizeName) {
        this.mouthSizeName = mouthSizeName;
    }

    public void setPatternName(String patternName) {
        this.patternName = patternName;
    }

    public void setSpeedLevelName(String speedLevelName) {
        this.speedLevelName = speedLevelName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setImgs(List<ImgsEntity> imgs) {
        this.imgs = imgs;
    }

    public long getCollectId() {
        return collectId;
    }

    public String getCollectSign() {
        return collectSign;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getMouthSizeName() {
        return mouthSizeName;
    }

    public String getPatternName() {
        return patternName;
    }

    public String getSpeedLevelName() {
        return speedLevelName;
    }

    public String getStandardName() {
        return standardName;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTypeName() {
        return typeName;
    }


    public List<ImgsEntity> getImgs() {
        return imgs;
    }

    public void setSalesPolicy(List<SalesPolicyEntity> salesPolicy) {
        this.salesPolicy = salesPolicy;
    }

    public List<SalesPolicyEntity> getSalesPolicy() {
        return salesPolicy;
    }

    /**
     * A static nested row type for salesPolicy. The quantities num, num1 and num2 are independent
     * strings, so any exchange ratio, such as num1 "2" to num2 "1", must be parsed and computed
     * outside this class.
     */
    public static class SalesPolicyEntity {
        private String goodsId; //商品ID
        private String goodsName; //商品名字
        private String num1;    //原商品数量
        private String num2;//换到的商品数量
        private String num;//商品数量

        private String price;// 价格
        /**
         * Uses codes 0 to 3, a wider range than the outer priceType. A branch that handles only
         * "0" and "1" leaves "2" and "3" unhandled.
         */
        private String priceType; //定价类型  0 统一定价；  1 框架协议定价；  2 另议定价；  3  协议定价
        private String goodsUnit;//商品单位

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public void setGoodsUnit(String goodsUnit) {
            this.goodsUnit = goodsUnit;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setNum1(String num1) {
            this.num1 = num1;
        }

        public void setNum2(String num2) {
            this.num2 = num2;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getNum() {
            return num;
        }

        public String getNum1() {
            return num1;
        }

        public String getNum2() {
            return num2;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceType() {
            return priceType;
        }

    }
}
