/*
 * Holds an application-detail response: a list of ImageInfo entries, each with an id and an image
 * string, and one ClientModify record describing a client through many text fields. Callers read
 * and fill both parts through plain getters and setters. No setter validates or converts anything,
 * so any field never set reads back as null. Both nested classes are inner (non-static), so
 * creating one outside this class needs an enclosing ApplyDetalisBean instance.
 */
package com.solrinix.app.upclientinfo.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

/**
 * desc    : 申请详情
 */

public class ApplyDetalisBean extends BaseBean {

    /**
     * One image entry: id and img are both plain Strings, and nothing here checks or parses
     * either.
     */
    public class ImageInfo {
        private String id;

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Client record with every field held as a String, including the ids, the GPS coordinates and
     * checkSign; a caller needing numbers must parse them and handle null or non-numeric text
     * itself.
     */
    public class ClientModify {
        private String address;
        private String address1;
        private String applyDate;
        /**
         * applyType is text, with no set of allowed values defined in this class.
         */
        private String applyType;
        private String area;
        /**
         * Many values come as a display field plus a matching Id field (area/areaId, city/cityId
         * and so on); the setters are independent, so nothing keeps a pair consistent.
         */
        private String areaId;
        /**
         * checkSign is a String here; comparing it to a number needs parsing first.
         */
        private String checkSign;
        private String city;
        private String cityId;
        private String clientExtend1;
        private String clientExtend1Id;
        private String clientExtend2;
        private String clientExtend2Id;
        private String clientExtend3;
        private String clientExtend3Id;
        private String clientExtend4;
        private String clientExtend4Id;
        private String clientExtend5;
        private String clientExtend5Id;
        private String clientExtend6;
        private String clientExtend6Id;
        private String clientId;
        private String com;
        private String comId;
        private String county;
        private String countyId;
        private String generalTaxpayer;
        /**
         * Latitude and longitude are separate strings with no format or range check; either may be
         * null while the other is set.
         */
        private String gpsLatitude;
        private String gpsLongitude;
        private String linkPersonnel;
        private String localshare;
        private String localshareId;
        /**
         * Tag and brand ids and names each sit in a single String; no splitting, or matching of
         * ids to names, is done in this class.
         */
        private String mainSellTagIds;
        private String mainSellTagNames;
        private String manageModel;
        private String manageModelId;
        private String manageTagIds;
        private String manageTags;
        private String mobileTel1;
        /**
         * name and newName are kept as two separate fields, and this class never compares or
         * merges them.
         */
        private String name;
        private String nation;
        private String nationId;
        private String newName;
        private String num;
        private String otherRadiateArea;
        private String otherRadiateAreaId;
        private String pointAddress;
        private String province;
        private String provinceId;
        private String radiateArea;
        private String radiateAreaId;
        private String shopSign;
        private String shopSignId;
        private String tel1;
        private String tramworkBrandIds;
        private String tramworkBrandNames;

        /**
         * Every accessor below only reads or writes its own field, with no side effects and no
         * cross-field updates.
         */
        public String getManageTags() {
            return manageTags;
        }

        public void setManageTags(String manageTags) {
            this.manageTags = manageTags;
        }

        public String getManageTagIds() {
            return manageTagIds;
        }

        public void setManageTagIds(String manageTagIds) {
            this.manageTagIds = manageTagIds;
        }

        public String getManageModelId() {
            return manageModelId;
        }

        public void setManageModelId(String manageModelId) {
            this.manageModelId = manageModelId;
        }

        public String getLocalshareId() {
            return localshareId;
        }

        public void setLocalshareId(String localshareId) {
            this.localshareId = localshareId;
        }

        public String getShopSignId() {
            return shopSignId;
        }

        public void setShopSignId(String shopSignId) {
            this.shopSignId = shopSignId;
        }

        public String getManageModel() {
            return manageModel;
        }

        public void setManageModel(String manageModel) {
            this.manageModel = manageModel;
        }

        public String getShopSign() {
            return shopSign;
        }

        public void setShopSign(String shopSign) {
            this.shopSign = shopSign;
        }

        public String getLocalshare() {
            return localshare;
        }

        public void setLocalshare(String localshare) {
            this.localshare = localshare;
        }

        public String getRadiateAreaId() {
            return radiateAreaId;
        }

        public void setRadiateAreaId(String radiateAreaId) {
            this.radiateAreaId = radiateAreaId;
        }

        public String getOtherRadiateAreaId() {
            return otherRadiateAreaId;
        }

        public void setOtherRadiateAreaId(String otherRadiateAreaId) {
            this.otherRadiateAreaId = otherRadiateAreaId;
        }

        public String getOtherRadiateArea() {
            return otherRadiateArea;
        }

        public void setOtherRadiateArea(String otherRadiateArea) {
            this.otherRadiateArea = otherRadiateArea;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public String getClientExtend5Id() {
            return clientExtend5Id;
        }

        public void setClientExtend5Id(String clientExtend5Id) {
            this.clientExtend5Id = clientExtend5Id;
        }

        public String getClientExtend6Id() {
            return clientExtend6Id;
        }

        public void setClientExtend6Id(String clientExtend6Id) {
            this.clientExtend6Id = clientExtend6Id;
        }

        public String getClientExtend5() {
            return clientExtend5;
        }

        public void setClientExtend5(String clientExtend5) {
            this.clientExtend5 = clientExtend5;
        }

        public String getClientExtend6() {
            return clientExtend6;
        }

        public void setClientExtend6(String clientExtend6) {
            this.clientExtend6 = clientExtend6;
        }

        public String getGeneralTaxpayer() {
            return generalTaxpayer;
        }

        public void setGeneralTaxpayer(String generalTaxpayer) {
            this.generalTaxpayer = generalTaxpayer;
        }

        public String getMainSellTagIds() {
            return mainSellTagIds;
        }

        public void setMainSellTagIds(String mainSellTagIds) {
            this.mainSellTagIds = mainSellTagIds;
        }

        public String getTramworkBrandIds() {
            return tramworkBrandIds;
        }

        public void setTramworkBrandIds(String tramworkBrandIds) {
            this.tramworkBrandIds = tramworkBrandIds;
        }

        public String getMainSellTagNames() {
            return mainSellTagNames;
        }

        public void setMainSellTagNames(String mainSellTagNames) {
            this.mainSellTagNames = mainSellTagNames;
        }

        public String getTramworkBrandNames() {
            return tramworkBrandNames;
        }

        public void setTramworkBrandNames(String tramworkBrandNames) {
            this.tramworkBrandNames = tramworkBrandNames;
        }

        public String getClientExtend3Id() {
            return clientExtend3Id;
        }

        public void setClientExtend3Id(String clientExtend3Id) {
            this.clientExtend3Id = clientExtend3Id;
        }

        public String getClientExtend4Id() {
            return clientExtend4Id;
        }

        public void setClientExtend4Id(String clientExtend4Id) {
            this.clientExtend4Id = clientExtend4Id;
        }

        public String getClientExtend3() {
            return clientExtend3;
        }

        public void setClientExtend3(String clientExtend3) {
            this.clientExtend3 = clientExtend3;
        }

        public String getClientExtend4() {
            return clientExtend4;
        }

        public void setClientExtend4(String clientExtend4) {
            this.clientExtend4 = clientExtend4;
        }

        public String getClientExtend2Id() {
            return clientExtend2Id;
        }

        public void setClientExtend2Id(String clientExtend2Id) {
            this.clientExtend2Id = clientExtend2Id;
        }

        public String getClientExtend2() {
            return clientExtend2;
        }

        public void setClientExtend2(String clientExtend2) {
            this.clientExtend2 = clientExtend2;
        }

        public String getRadiateArea() {
            return radiateArea;
        }

        public void setRadiateArea(String radiateArea) {
            this.radiateArea = radiateArea;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCom() {
            return com;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getAddress1() {
            return address1;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public String getGpsLongitude() {
            return gpsLongitude;
        }

        public void setGpsLongitude(String gpsLongitude) {
            this.gpsLongitude = gpsLongitude;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getTel1() {
            return tel1;
        }

        public void setTel1(String tel1) {
            this.tel1 = tel1;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getGpsLatitude() {
            return gpsLatitude;
        }

        public void setGpsLatitude(String gpsLatitude) {
            this.gpsLatitude = gpsLatitude;
        }

        public String getClientExtend1Id() {
            return clientExtend1Id;
        }

        public void setClientExtend1Id(String clientExtend1Id) {
            this.clientExtend1Id = clientExtend1Id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPointAddress() {
            return pointAddress;
        }

        public void setPointAddress(String pointAddress) {
            this.pointAddress = pointAddress;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCountyId() {
            return countyId;
        }

        public void setCountyId(String countyId) {
            this.countyId = countyId;
        }

        public String getLinkPersonnel() {
            return linkPersonnel;
        }

        public void setLinkPersonnel(String linkPersonnel) {
            this.linkPersonnel = linkPersonnel;
        }

        /**
         * Returns the raw text as stored, or null if it was never set.
         */
        public String getCheckSign() {
            return checkSign;
        }

        public void setCheckSign(String checkSign) {
            this.checkSign = checkSign;
        }

        public String getNewName() {
            return newName;
        }

        public void setNewName(String newName) {
            this.newName = newName;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getNationId() {
            return nationId;
        }

        public void setNationId(String nationId) {
            this.nationId = nationId;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public String getClientExtend1() {
            return clientExtend1;
        }

        public void setClientExtend1(String clientExtend1) {
            this.clientExtend1 = clientExtend1;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMobileTel1() {
            return mobileTel1;
        }

        public void setMobileTel1(String mobileTel1) {
            this.mobileTel1 = mobileTel1;
        }

        public String getComId() {
            return comId;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }
    }

    /**
     * Null until setImgArray is called; getImgArray hands back the same list object that was
     * stored, so callers should check for null before iterating.
     */
    private List<ImageInfo> imgArray;

    public List<ImageInfo> getImgArray() {
        return imgArray;
    }

    public void setImgArray(List<ImageInfo> imgArray) {
        this.imgArray = imgArray;
    }

    /**
     * Returns the stored record or null; the clientModify field is declared below these accessors,
     * which Java allows.
     */
    public ClientModify getClientModify() {
        return clientModify;
    }

    public void setClientModify(ClientModify clientModify) {
        this.clientModify = clientModify;
    }

    /**
     * Single client record for the response; null until setClientModify is called.
     */
    private ClientModify clientModify;


}
