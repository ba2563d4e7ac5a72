/*
 * Carries one car-detail record as plain data, with accessors and four nested types. The record
 * holds a two-level list of ChakrasBean entries, a flat list of GoodsBean entries, and a list of
 * Image2 entries. Each ChakrasBean can hold its own list of Image entries. No method validates,
 * converts or copies anything. Getters hand back the stored value or reference, and setters store
 * whatever they receive, null included. Image and Image2 have identical members but are separate
 * types, matching UploadImageAdapter2 and UploadImageAdapter3 respectively.
 */
package com.solrinix.app.motorcade.bean;

import java.util.List;

public class CarDetailBean {

    /**
     * Every scalar field in this class is a String. Mileages, counts and state values therefore
     * move as text and need parsing before arithmetic. Each field stays null until its setter is
     * called.
     */
    private String clientCarId;
    private String clientName;
    private String clientId;
    private String mobilTel;
    private String clientCarNum;
    private String url4QianMing;
    private String installType;
    private String comId;
    private String comName;
    private String comWarehouseId;
    private String comWarehouseName;
    private String remark;
    /**
     * Held as text alongside lastRunMileage. A difference such as "1200" and "1000" giving 200
     * appears only after the caller parses both values, for example with Integer.parseInt.
     */
    private String runMileage;
    private String registrationMark;
    private String lastRunMileage;
    private String dates;
    private String state;
    private String number;
    private String message;
    private String driverName;
    private String id;
    private String driverAffirmSign;
    private String finishSign;
    private String driverMobilTel;
    private String affirmSign;
    private String checkSign;
    /**
     * Two list levels hold the entries, so reaching a single ChakrasBean takes two indexes. The
     * outer list, any inner list and any entry may each be null.
     */
    private List<List<ChakrasBean>> chakras;
    /**
     * A flat list kept apart from chakras. Nothing in this class links a GoodsBean to a
     * ChakrasBean beyond field names they share, such as goodsId and tyreNum.
     */
    private List<GoodsBean> goods;
    /**
     * Typed as Image2, not Image. This is the element type UploadImageAdapter3 takes, while
     * ChakrasBean.sqImgSrc uses Image for UploadImageAdapter2.
     */
    private List<Image2> qrImgSrc;
    private String managementComName;
    private String managementComId;

    /**
     * The accessors below do no checks or copies. Each getter returns the field as stored, and
     * each setter overwrites it with its argument.
     */
    public String getClientCarNum() {
        return clientCarNum;
    }

    public void setClientCarNum(String clientCarNum) {
        this.clientCarNum = clientCarNum;
    }

    public String getAffirmSign() {
        return affirmSign;
    }

    public void setAffirmSign(String affirmSign) {
        this.affirmSign = affirmSign;
    }

    public String getCheckSign() {
        return checkSign;
    }

    public void setCheckSign(String checkSign) {
        this.checkSign = checkSign;
    }

    /**
     * Returns the same list object the bean holds, so adding to or removing from the result
     * changes this bean's images.
     */
    public List<Image2> getQrImgSrc() {
        return qrImgSrc;
    }

    public void setQrImgSrc(List<Image2> qrImgSrc) {
        this.qrImgSrc = qrImgSrc;
    }

    public String getManagementComName() {
        return managementComName;
    }

    public void setManagementComName(String managementComName) {
        this.managementComName = managementComName;
    }

    public String getManagementComId() {
        return managementComId;
    }

    public void setManagementComId(String managementComId) {
        this.managementComId = managementComId;
    }

    public String getComWarehouseName() {
        return comWarehouseName;
    }

    public void setComWarehouseName(String comWarehouseName) {
        this.comWarehouseName = comWarehouseName;
    }

    public String getMobilTel() {
        return mobilTel;
    }

    public void setMobilTel(String mobilTel) {
        this.mobilTel = mobilTel;
    }

    public String getUrl4QianMing() {
        return url4QianMing;
    }

    public void setUrl4QianMing(String url4QianMing) {
        this.url4QianMing = url4QianMing;
    }

    public String getDriverMobilTel() {
        return driverMobilTel;
    }

    public void setDriverMobilTel(String driverMobilTel) {
        this.driverMobilTel = driverMobilTel;
    }

    public String getDriverAffirmSign() {
        return driverAffirmSign;
    }

    public void setDriverAffirmSign(String driverAffirmSign) {
        this.driverAffirmSign = driverAffirmSign;
    }

    public String getFinishSign() {
        return finishSign;
    }

    public void setFinishSign(String finishSign) {
        this.finishSign = finishSign;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Passing null here makes getGoods return null rather than an empty list, so callers that
     * iterate must check first.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRunMileage() {
        return runMileage;
    }

    public void setRunMileage(String runMileage) {
        this.runMileage = runMileage;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getClientCarId() {
        return clientCarId;
    }

    public void setClientCarId(String clientCarId) {
        this.clientCarId = clientCarId;
    }

    public String getComWarehouseId() {
        return comWarehouseId;
    }

    public void setComWarehouseId(String comWarehouseId) {
        this.comWarehouseId = comWarehouseId;
    }

    public String getInstallType() {
        return installType;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLastRunMileage() {
        return lastRunMileage;
    }

    public void setLastRunMileage(String lastRunMileage) {
        this.lastRunMileage = lastRunMileage;
    }

    public String getRegistrationMark() {
        return registrationMark;
    }

    public void setRegistrationMark(String registrationMark) {
        this.registrationMark = registrationMark;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Returns the nested structure itself. For inner lists of sizes 2 and 4,
     * getChakras().get(1).get(3) is the last entry, and there are six entries in total.
     */
    public List<List<ChakrasBean>> getChakras() {
        return chakras;
    }

    public void setChakras(List<List<ChakrasBean>> chakras) {
        this.chakras = chakras;
    }

    /**
     * One entry inside the chakras structure. Its fields are Strings apart from the select and
     * save flags and the sqImgSrc image list.
     */
    public static class ChakrasBean {

        /**
         * The three date-named fields are free text. Comparing two of them with compareTo orders
         * them character by character, which matches date order only if both share one fixed-width
         * layout.
         */
        private String workServiceDates;
        private String clientCarChakraName;
        private String nextSetupDate;
        private String chakraChangeReasonName;
        private String scrapReason;
        private String id;
        /**
         * Kept as text, as is currPatternDepth. A value such as "8.5" needs Double.parseDouble,
         * which throws NumberFormatException on an empty or null string.
         */
        private String pressure;
        private String carTeamServiceTypeIds;
        private String tyreNum;
        private String barCode;
        private String carTeamServiceTypeNames;
        private String currPatternDepth;
        private String offset;
        /**
         * Stored as text, so under String ordering "10" sorts before "2". Parse the values before
         * using them as an order.
         */
        private String axesIndex;
        private String chakraRealRunMileage;
        private String nextFacadeCheckDate;
        private String clientCarChakraId;
        private String chakraChangeReasonId;
        private String goodsId;
        /**
         * Both flags are false on a new instance. Inside this class only their setters change
         * them.
         */
        private boolean select;
        private boolean save;
        private String typeName;
        /**
         * A separate image list per entry, so each entry can carry zero or more images. It stays
         * null until set.
         */
        private List<Image> sqImgSrc;
        private String goodsName;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getNextFacadeCheckDate() {
            return nextFacadeCheckDate;
        }

        public void setNextFacadeCheckDate(String nextFacadeCheckDate) {
            this.nextFacadeCheckDate = nextFacadeCheckDate;
        }

        public String getNextSetupDate() {
            return nextSetupDate;
        }

        public void setNextSetupDate(String nextSetupDate) {
            this.nextSetupDate = nextSetupDate;
        }

        public String getPressure() {
            return pressure;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public String getTyreNum() {
            return tyreNum;
        }

        public void setTyreNum(String tyreNum) {
            this.tyreNum = tyreNum;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getWorkServiceDates() {
            return workServiceDates;
        }

        public void setWorkServiceDates(String workServiceDates) {
            this.workServiceDates = workServiceDates;
        }

        public String getCurrPatternDepth() {
            return currPatternDepth;
        }

        public void setCurrPatternDepth(String currPatternDepth) {
            this.currPatternDepth = currPatternDepth;
        }

        public String getCarTeamServiceTypeNames() {
            return carTeamServiceTypeNames;
        }

        public void setCarTeamServiceTypeNames(String carTeamServiceTypeNames) {
            this.carTeamServiceTypeNames = carTeamServiceTypeNames;
        }

        public String getCarTeamServiceTypeIds() {
            return carTeamServiceTypeIds;
        }

        public void setCarTeamServiceTypeIds(String carTeamServiceTypeIds) {
            this.carTeamServiceTypeIds = carTeamServiceTypeIds;
        }

        public String getChakraChangeReasonId() {
            return chakraChangeReasonId;
        }

        public void setChakraChangeReasonId(String chakraChangeReasonId) {
            this.chakraChangeReasonId = chakraChangeReasonId;
        }

        public String getChakraChangeReasonName() {
            return chakraChangeReasonName;
        }

        public void setChakraChangeReasonName(String chakraChangeReasonName) {
            this.chakraChangeReasonName = chakraChangeReasonName;
        }

        public List<Image> getSqImgSrc() {
            return sqImgSrc;
        }

        public void setSqImgSrc(List<Image> sqImgSrc) {
            this.sqImgSrc = sqImgSrc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getScrapReason() {
            return scrapReason;
        }

        public void setScrapReason(String scrapReason) {
            this.scrapReason = scrapReason;
        }

        /**
         * The boolean accessors use the is prefix, so JavaBeans-style tools expose these
         * properties as save and select.
         */
        public boolean isSave() {
            return save;
        }

        public void setSave(boolean save) {
            this.save = save;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getAxesIndex() {
            return axesIndex;
        }

        public void setAxesIndex(String axesIndex) {
            this.axesIndex = axesIndex;
        }

        public String getChakraRealRunMileage() {
            return chakraRealRunMileage;
        }

        public void setChakraRealRunMileage(String chakraRealRunMileage) {
            this.chakraRealRunMileage = chakraRealRunMileage;
        }

        public String getClientCarChakraId() {
            return clientCarChakraId;
        }

        public void setClientCarChakraId(String clientCarChakraId) {
            this.clientCarChakraId = clientCarChakraId;
        }

        public String getClientCarChakraName() {
            return clientCarChakraName;
        }

        public void setClientCarChakraName(String clientCarChakraName) {
            this.clientCarChakraName = clientCarChakraName;
        }

        public String getOffset() {
            return offset;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }
    }

    /**
     * A flat record of fifteen String fields. None is numeric, so num must be parsed before it is
     * totalled: "2" and "3" give 5 only as integers, and "23" by concatenation.
     */
    public static class GoodsBean {

        private String goodsId;
        private String num;
        private String goodsBatchName;
        private String id;
        private String goodsBatchId;
        private String comName;
        private String comStorageId;
        private String goodsName;
        private String comStorageName;
        private String comId;
        private String comWarehouseId;
        private String comWarehouseName;
        private String tyreNum;
        private String typeName;
        /**
         * The same field name appears in ChakrasBean. Matching a GoodsBean to an entry by this
         * value is left to callers.
         */
        private String clientCarChakraName;

        public String getClientCarChakraName() {
            return clientCarChakraName;
        }

        public void setClientCarChakraName(String clientCarChakraName) {
            this.clientCarChakraName = clientCarChakraName;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public void setComWarehouseName(String comWarehouseName) {
            this.comWarehouseName = comWarehouseName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTyreNum() {
            return tyreNum;
        }

        public void setTyreNum(String tyreNum) {
            this.tyreNum = tyreNum;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public void setGoodsBatchName(String goodsBatchName) {
            this.goodsBatchName = goodsBatchName;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }

        public void setGoodsBatchId(String goodsBatchId) {
            this.goodsBatchId = goodsBatchId;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getComStorageName() {
            return comStorageName;
        }

        public void setComStorageName(String comStorageName) {
            this.comStorageName = comStorageName;
        }

        public String getComId() {
            return comId;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public String getComStorageId() {
            return comStorageId;
        }

        public void setComStorageId(String comStorageId) {
            this.comStorageId = comStorageId;
        }

        public String getComWarehouseId() {
            return comWarehouseId;
        }

        public void setComWarehouseId(String comWarehouseId) {
            this.comWarehouseId = comWarehouseId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }

    /**
     * An image reference with an id, a URL string and a local flag. The adapters read the flag to
     * pick the load path: true uses imgUrl unchanged, and false prefixes it with the base_url
     * preference.
     */
    public static class Image {

        private String imgId;
        private String imgUrl;
        private boolean isLocal;

        /**
         * The accessor pair names this property local, while the backing field is called isLocal.
         */
        public boolean isLocal() {
            return isLocal;
        }

        public void setLocal(boolean local) {
            isLocal = local;
        }

        public String getImgId() {
            return imgId;
        }

        public void setImgId(String imgId) {
            this.imgId = imgId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * Has the same three fields and the same behaviour as Image, but is a distinct type. A
     * List<Image> cannot be passed where a List<Image2> is expected without copying each element.
     */
    public static class Image2 {

        private String imgId;
        private String imgUrl;
        private boolean isLocal;

        public boolean isLocal() {
            return isLocal;
        }

        public void setLocal(boolean local) {
            isLocal = local;
        }

        public String getImgId() {
            return imgId;
        }

        public void setImgId(String imgId) {
            this.imgId = imgId;
        }

        /**
         * When the local flag is false, UploadImageAdapter3 appends this value to base_url, so it
         * is expected to hold only the part after that prefix.
         */
        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
