/*
 * Holds one customer's details plus a list of image entries as plain mutable data, with no checks
 * or conversion in any accessor. ClientDetailInfo is a container: it keeps one ClientEntity and
 * one list of ImageBackBean, both null until their setters are called. ImageBackBean implements
 * Parcelable, so a single image entry can be written to an Android Parcel and rebuilt through its
 * CREATOR. ClientEntity does not implement Parcelable and only stores strings, many of them as a
 * display value next to an id value. No call order is required; any getter may be called before
 * its setter and then returns null (or the field default).
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 客户信息model
 *
 */
public class ClientDetailInfo extends BaseBean {

    /**
     * The single customer record; no constructor sets it, so getClient returns null until
     * setClient has run.
     */
    private ClientEntity client;
    /**
     * Image entries for the customer; null until setImgArray is called, so callers must check
     * before iterating.
     */
    private List<ImageBackBean> imgArray;

    public ClientEntity getClient() {
        return client;
    }

    /**
     * Replaces the stored reference; passing null clears it.
     */
    public void setClient(ClientEntity client) {
        this.client = client;
    }

    /**
     * Returns the stored list object itself, so adding or removing items through the returned list
     * changes this bean's contents.
     */
    public List<ImageBackBean> getImgArray() {
        return imgArray;
    }

    /**
     * Stores the caller's list as given, without copying; later changes the caller makes to that
     * list show up here, and null is accepted.
     */
    public void setImgArray(List<ImageBackBean> imgArray) {
        this.imgArray = imgArray;
    }


    /**
     * One image entry. Unlike ClientEntity it can travel through a Parcel, because it writes and
     * reads its five fields itself and exposes the CREATOR the platform looks up when
     * unparcelling.
     */
    public static class ImageBackBean implements Parcelable {
        /**
         * Plain int, so an entry that never had its state set reads 0.
         */
        private int state;
        private String img;
        private String imgId;

        private String message;
        /**
         * Starts at -1 rather than the int default 0, so an untagged entry is told apart from one
         * tagged 0; the value is written and read like the other fields, so -1 survives a parcel
         * round trip.
         */
        private int tag = -1;

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImgId() {
            return imgId;
        }

        public void setImgId(String imgId) {
            this.imgId = imgId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public int describeContents() {
            // Returns 0 because every field is an int or a String; none is a file descriptor, so
            // no content flag needs reporting.
            return 0;
        }

        /**
         * Field order here is the wire format: int, three strings, int. A Parcel holds no field
         * names, so the constructor below must read in exactly this order, and adding, removing or
         * moving a field on only one side shifts values into the wrong fields. The flags argument
         * is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.state);
            // The three strings may be null; Parcel.writeString accepts null and readString gives
            // null back, so unset fields stay unset after unparcelling.
            dest.writeString(this.img);
            dest.writeString(this.imgId);
            dest.writeString(this.message);
            dest.writeInt(this.tag);
        }

        /**
         * Leaves state at 0, the three strings null and tag at -1.
         */
        public ImageBackBean() {
        }

        /**
         * Called by CREATOR.createFromParcel; it reads the values back in the same order
         * writeToParcel wrote them.
         */
        protected ImageBackBean(Parcel in) {
            this.state = in.readInt();
            this.img = in.readString();
            this.imgId = in.readString();
            this.message = in.readString();
            // Read last, overwriting the -1 initializer with whatever value was written, including
            // -1 itself.
            this.tag = in.readInt();
        }

        /**
         * Must be a public static final field named CREATOR, because the Parcelable contract has
         * the platform find it by that name when rebuilding objects.
         */
        public static final Creator<ImageBackBean> CREATOR = new Creator<ImageBackBean>() {
            @Override
            public ImageBackBean createFromParcel(Parcel source) {
                return new ImageBackBean(source);
            }

            @Override
            public ImageBackBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls; the Parcel fills the
                // slots itself when reading a typed array.
                return new ImageBackBean[size];
            }
        };
    }

    /**
     * Holds customer fields entirely as Strings, including ids, phone numbers, coordinates and
     * yes/no flags, so no setter parses, trims or validates anything. Many values come as a text
     * field plus a matching Id field; each is stored on its own, and nothing keeps a pair
     * consistent. It has no Parcelable support, so it cannot be put into a Parcel the way
     * ImageBackBean can.
     */
    public static class ClientEntity {
        private String province;
        private String com;
        private String cityId;
        private String address;
        private String address1;
        private String address2;
        private String address3;
        private String type;
        private String areaId;
        private String city;
        private String tel1;
        private String tel2;
        private String area;
        private String trustDegreeId;
        private String remark;
        private String name;
        private String provinceId;
        private String countyId;
        private String tel3;
        private String trustDegree;
        private String nation;
        private String nationId;

        /**
         * These accessors use fields declared further down; Java allows a field to be used in a
         * method body before its declaration.
         */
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

        public String getShopSignId() {
            return shopSignId;
        }

        public void setShopSignId(String shopSignId) {
            this.shopSignId = shopSignId;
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

        public String getClientExtend7() {
            return clientExtend7;
        }

        public void setClientExtend7(String clientExtend7) {
            this.clientExtend7 = clientExtend7;
        }

        public String getClientExtend7Id() {
            return clientExtend7Id;
        }

        public void setClientExtend7Id(String clientExtend7Id) {
            this.clientExtend7Id = clientExtend7Id;
        }

        public String getClientExtend8() {
            return clientExtend8;
        }

        public void setClientExtend8(String clientExtend8) {
            this.clientExtend8 = clientExtend8;
        }

        public String getClientExtend8Id() {
            return clientExtend8Id;
        }

        public void setClientExtend8Id(String clientExtend8Id) {
            this.clientExtend8Id = clientExtend8Id;
        }

        private String manageModel;   //管理方式信息
        private String shopSign;   //是否销售
        private String localshare;   //区域占有率

        /**
         * shopSignId and shopSign are separate fields with separate setters; changing one does not
         * touch the other, so callers updating a choice must set both.
         */
        private String shopSignId;   //是否销售
        private String radiateArea;     //辐射范围
        /**
         * radiateArea and radiateAreaId, like the otherRadiateArea pair below, are stored
         * independently; setting the text does not clear or update the id.
         */
        private String radiateAreaId;     //辐射范围
        private String otherRadiateAreaId;     //辐射范围
        private String otherRadiateArea;     //辐射范围
        private String manageTags;     //==主营品类
        private String manageTagIds;     //==主营品类
        /**
         * The clientExtend7 and clientExtend8 pairs follow the same text-plus-id pattern, with
         * nothing linking the two values.
         */
        private String clientExtend7Id;
        private String clientExtend7;
        private String clientExtend8;
        private String clientExtend8Id;

        /**
         * developeSign and developeSignId are set by separate setters, defined further down, and
         * can disagree if only one is updated.
         */
        private String developeSign;
        private String num;
        private String county;
        private String mobileTel1;
        private String comId;
        private String developeSignId;
        private String mobileTel2;
        private String mobileTel3;
        private String typeId;

        private String clientExtend2Id;
        private String clientExtend2;  //自定义字段二

        /**
         * Coordinates are kept as text, so an empty or non-numeric value is stored as is; any
         * conversion to a number is left to the code that reads them.
         */
        private String gpsLongitude;   //与服务器交互的经度
        private String gpsLatitude;    //与服务器交互的纬度
        private String pointAddress;    //定位地址

        /**
         * The four freight fields are independent; setting freightComId does not fill the name,
         * phone or address.
         */
        private String freightComId;    //物流公司ID
        private String freightComName;    //物流公司名称
        private String freightComTel;    //物流公司电话
        private String freightComAddress;    //物流公司地址

        private String linkPersonnel;    //业务人员
        private String mainSellTagIds;    //主推品牌
        private String tramworkBrandIds;    //经营品牌
        /**
         * The name strings sit alongside the id strings above; each is a single String, and
         * nothing here splits them or checks that names and ids match in count or order.
         */
        private String mainSellTagNames;
        private String tramworkBrandNames;

        private String clientExtend1;
        private String clientExtend1Id;
        private String identityCard;
        /**
         * Kept as a String rather than a boolean, so any text, including null or empty, is
         * accepted.
         */
        private String generalTaxpayer; //是否是一般纳税人

        public String getClientExtend3() {
            return clientExtend3;
        }

        public void setClientExtend3(String clientExtend3) {
            this.clientExtend3 = clientExtend3;
        }

        public String getClientExtend3Id() {
            return clientExtend3Id;
        }

        public void setClientExtend3Id(String clientExtend3Id) {
            this.clientExtend3Id = clientExtend3Id;
        }

        public String getClientExtend4() {
            return clientExtend4;
        }

        public void setClientExtend4(String clientExtend4) {
            this.clientExtend4 = clientExtend4;
        }

        public String getClientExtend5() {
            return clientExtend5;
        }

        public void setClientExtend5(String clientExtend5) {
            this.clientExtend5 = clientExtend5;
        }

        public String getClientExtend5Id() {
            return clientExtend5Id;
        }

        public void setClientExtend5Id(String clientExtend5Id) {
            this.clientExtend5Id = clientExtend5Id;
        }

        public String getClientExtend6() {
            return clientExtend6;
        }

        public void setClientExtend6(String clientExtend6) {
            this.clientExtend6 = clientExtend6;
        }

        public String getClientExtend6Id() {
            return clientExtend6Id;
        }

        public void setClientExtend6Id(String clientExtend6Id) {
            this.clientExtend6Id = clientExtend6Id;
        }

        /**
         * The clientExtend3 to clientExtend6 fields and their Id partners are declared after their
         * accessors; clientExtend4Id's getter and setter appear further down.
         */
        private String clientExtend3;
        private String clientExtend3Id;
        private String clientExtend4;
        private String clientExtend4Id;
        private String clientExtend5;   //自定义字段五
        private String clientExtend5Id;
        private String clientExtend6;    //自定义字段六
        private String clientExtend6Id;

        public String getLocalshareId() {
            return localshareId;
        }

        public void setLocalshareId(String localshareId) {
            this.localshareId = localshareId;
        }

        /**
         * Declared after its accessors above; like the other Id fields it is set independently of
         * its text partner localshare.
         */
        private String localshareId;   //区域占有率
        private String manageModelId;   //管理方式信息

        public String getManageModelId() {
            return manageModelId;
        }

        public void setManageModelId(String manageModelId) {
            this.manageModelId = manageModelId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Its setter comes further down, next to the clientExtend2 accessors.
         */
        public String getClientExtend2Id() {
            return clientExtend2Id;
        }

        public String getClientExtend4Id() {
            return clientExtend4Id;
        }

        public void setClientExtend4Id(String clientExtend4Id) {
            this.clientExtend4Id = clientExtend4Id;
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

        /**
         * Sets only the id; clientExtend2 keeps its previous value unless setClientExtend2 is also
         * called.
         */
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

        public String getClientExtend1() {
            return clientExtend1;
        }

        public void setClientExtend1(String clientExtend1) {
            this.clientExtend1 = clientExtend1;
        }

        public String getClientExtend1Id() {
            return clientExtend1Id;
        }

        public void setClientExtend1Id(String clientExtend1Id) {
            this.clientExtend1Id = clientExtend1Id;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public void setIdentityCard(String identityCard) {
            this.identityCard = identityCard;
        }

        public String getLinkPersonnel() {
            return linkPersonnel;
        }

        public void setLinkPersonnel(String linkPersonnel) {
            this.linkPersonnel = linkPersonnel;
        }


        public String getFreightComId() {
            return freightComId;
        }

        public void setFreightComId(String freightComId) {
            this.freightComId = freightComId;
        }

        public String getFreightComName() {
            return freightComName;
        }

        public void setFreightComName(String freightComName) {
            this.freightComName = freightComName;
        }

        public String getFreightComTel() {
            return freightComTel;
        }

        public void setFreightComTel(String freightComTel) {
            this.freightComTel = freightComTel;
        }

        public String getFreightComAddress() {
            return freightComAddress;
        }

        public void setFreightComAddress(String freightComAddress) {
            this.freightComAddress = freightComAddress;
        }

        public String getGpsLatitude() {
            return gpsLatitude;
        }

        public void setGpsLatitude(String gpsLatitude) {
            this.gpsLatitude = gpsLatitude;
        }

        public String getGpsLongitude() {
            return gpsLongitude;
        }

        public void setGpsLongitude(String gpsLongitude) {
            this.gpsLongitude = gpsLongitude;
        }

        public String getPointAddress() {
            return pointAddress;
        }

        public void setPointAddress(String pointAddress) {
            this.pointAddress = pointAddress;
        }

        /**
         * Setters for the basic address, phone, type and region fields are grouped here, and their
         * getters follow further down; each only stores the reference it is given.
         */
        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        /**
         * The plain address field is separate from address1 to address3; no method combines them.
         */
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public void setAddress3(String address3) {
            this.address3 = address3;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * areaId is set on its own; area, set further down, is not derived from it.
         */
        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setTel1(String tel1) {
            this.tel1 = tel1;
        }

        public void setTel2(String tel2) {
            this.tel2 = tel2;
        }

        public void setArea(String area) {
            this.area = area;
        }

        /**
         * Stores the id only; trustDegree has its own setter and is not looked up from this value.
         */
        public void setTrustDegreeId(String trustDegreeId) {
            this.trustDegreeId = trustDegreeId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCountyId(String countyId) {
            this.countyId = countyId;
        }

        public void setTel3(String tel3) {
            this.tel3 = tel3;
        }

        public void setTrustDegree(String trustDegree) {
            this.trustDegree = trustDegree;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setNationId(String nationId) {
            this.nationId = nationId;
        }

        public void setDevelopeSign(String developeSign) {
            this.developeSign = developeSign;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        /**
         * The three mobile numbers and the three tel numbers are six independent strings, with no
         * formatting or checks.
         */
        public void setMobileTel1(String mobileTel1) {
            this.mobileTel1 = mobileTel1;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public void setDevelopeSignId(String developeSignId) {
            this.developeSignId = developeSignId;
        }

        public void setMobileTel2(String mobileTel2) {
            this.mobileTel2 = mobileTel2;
        }

        public void setMobileTel3(String mobileTel3) {
            this.mobileTel3 = mobileTel3;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        /**
         * Getters for the fields set above; each returns null for any field whose setter has not
         * been called.
         */
        public String getProvinceId() {
            return provinceId;
        }

        public String getCom() {
            return com;
        }

        public String getCityId() {
            return cityId;
        }

        public String getAddress1() {
            return address1;
        }

        public String getAddress2() {
            return address2;
        }

        public String getAddress3() {
            return address3;
        }

        public String getType() {
            return type;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getCity() {
            return city;
        }

        public String getTel1() {
            return tel1;
        }

        public String getTel2() {
            return tel2;
        }

        public String getArea() {
            return area;
        }

        public String getTrustDegreeId() {
            return trustDegreeId;
        }

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getCountyId() {
            return countyId;
        }

        public String getTel3() {
            return tel3;
        }

        public String getTrustDegree() {
            return trustDegree;
        }

        public String getNation() {
            return nation;
        }

        public String getNationId() {
            return nationId;
        }

        public String getDevelopeSign() {
            return developeSign;
        }

        public String getNum() {
            return num;
        }

        public String getCounty() {
            return county;
        }

        public String getMobileTel1() {
            return mobileTel1;
        }

        public String getComId() {
            return comId;
        }

        public String getDevelopeSignId() {
            return developeSignId;
        }

        public String getMobileTel2() {
            return mobileTel2;
        }

        public String getMobileTel3() {
            return mobileTel3;
        }

        /**
         * Returns typeId as stored; it is not checked against type, which has its own getter
         * above.
         */
        public String getTypeId() {
            return typeId;
        }
    }
}
