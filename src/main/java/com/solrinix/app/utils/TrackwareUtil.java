/*
 * Keeps a log of goods-visit records as a JSON list in its own preferences file, under a key equal
 * to the file name. addList reads the whole list, appends one record, writes it all back and posts
 * a sticky event. The update methods read the list, change the last record and write it back. Each
 * method re-reads from storage, so no list is held between calls.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrinix.app.client.bean.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrackwareUtil {
    private String preferenceName = "trackware";

    private SharedPreferences preferences;
    /**
     * Made once in the constructor and reused by every write, including clear().
     */
    private SharedPreferences.Editor editor;

    public TrackwareUtil(Context context) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    // 存入数据
    public <T> void setDataList(String tag, List<T> datalist) {
        // An empty or null list writes nothing, so emptying the log needs clear() instead.
        if (datalist != null && datalist.size() > 0) {
            String strJson = new Gson().toJson(datalist);
            // Wiping the editor first removes every other key in the file, so only this tag is
            // kept.
            editor.clear();
            editor.putString(tag, strJson);
            editor.commit();
        }
    }
    // 取出数据
    public List<Trackware> getDataList(String tag) {
        List<Trackware> datalist = new ArrayList<>();
        String strJson = preferences.getString(tag, null);
        if (strJson == null) {
            return datalist;
        }
        // Empty text, as left by clear(), parses to null rather than an empty list; fields missing
        // from a stored record come back as null or 0.
        datalist = new Gson().fromJson(strJson, new TypeToken<List<Trackware>>() {
        }.getType());
        return datalist;

    }

    /**
     * Only the nine given fields are set; id, dates, device, the operator and client fields, the
     * search count and uuid stay null.
     */
    public void addList(int type, String source, String sourceDetail, String goodsId ,String comId, int isCollect,
     int isAddCart,String searchContent,String storeStatus) {
        // Reads and rewrites the whole list on each call, so the cost grows with the number of
        // records.
        List<Trackware> dataList = getDataList(preferenceName);
        // After clear() the stored text is empty and getDataList returns null, so a fresh list is
        // made here.
        if (dataList == null || dataList.size() == 0) {
            dataList = new ArrayList<>();
        }
        dataList.add(new Trackware(type,source,sourceDetail,goodsId,comId,isCollect,isAddCart,searchContent,storeStatus));
        setDataList(preferenceName, dataList);

        // Sticky posting keeps this event for subscribers that register later; the event carries
        // code 4.
        EventBus.getDefault().postSticky(new MessageEvent(4));
    }

    /**
     * 更新最后一条记录的收藏状态
     * @param isCollect 是否加入收藏
     */
    public void updateCollect(int isCollect) {
        // addList appends at the end, so the last record is the one added most recently; with no
        // records nothing is written.
        List<Trackware> dataList = getDataList(preferenceName);
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // The change lasts only once setDataList below writes the list back.
        dataList.get(dataList.size()-1).setIsCollect(isCollect);
        setDataList(preferenceName, dataList);
    }

    /**
     * 更新最后一条记录的加入购物车状态
     * @param isAddCart  是否加入购物车
     */
    public void updateAddCart(int isAddCart) {
        // Same pattern as updateCollect, but for the cart flag.
        List<Trackware> dataList = getDataList(preferenceName);
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        dataList.get(dataList.size()-1).setIsAddCart(isAddCart);
        setDataList(preferenceName, dataList);
    }

    // 清除数据
    public void clear() {
        // Leaves an empty string under the key instead of removing it; getDataList then returns
        // null, which addList and the update methods handle.
        editor.clear();
        editor.putString(preferenceName, "");
        editor.commit();
    }

    /**
     * A non-static inner class, so each record is tied to a TrackwareUtil instance; addList
     * supplies that instance implicitly.
     */
    public class Trackware {
        /**
         * id, searchGoodsNum and the device, operator, client and date fields are set only by the
         * longer constructor or by setters.
         */
        private String id;
        private int type;
        private String source;          //商品访问来源
        private String sourceDetail;      //商品访问来源详情
        private String goodsId;     //商品id
        private String comId;       //公司id
        private int isCollect;      //是否加入收藏
        private int isAddCart;      //是否加入购物车
        private String searchContent;     //搜索内容
        private String searchGoodsNum;    //搜索商品数量
        private String device;     //访问设备
        private String operatorName;     //操作人员名称
        private String operatorId;     //操作人员id
        private String clientName;     //操作客户名称
        private String clientId;     //操作客户id
        private String dates;     //操作时间
        /**
         * uuid is set by neither constructor, only by setUuid.
         */
        private String uuid;//上传数据的UUID
        /**
         * Set only by the shorter constructor or its setter; the longer constructor leaves it
         * null.
         */
        private String storeStatus;//商品库存

        /**
         * Constructor used by addList for a new visit record.
         */
        public Trackware(int type, String source, String sourceDetail, String goodsId, String comId,
                         int isCollect, int isAddCart, String searchContent, String storeStatus) {
            this.type = type;
            this.source = source;
            this.sourceDetail = sourceDetail;
            this.goodsId = goodsId;
            this.comId = comId;
            this.isCollect = isCollect;
            this.isAddCart = isAddCart;
            this.searchContent = searchContent;
            this.storeStatus = storeStatus;
        }

        /**
         * Also fills the identity, device, operator, client and date fields, but not storeStatus
         * or uuid.
         */
        public Trackware(String id, int type, String source, String sourceDetail, String goodsId, String comId,
                         int isCollect, int isAddCart, String searchContent, String searchGoodsNum,
                         String device, String operatorName, String operatorId,String clientName, String clientId,String dates) {
            this.id = id;
            this.type = type;
            this.source = source;
            this.sourceDetail = sourceDetail;
            this.goodsId = goodsId;
            this.comId = comId;
            this.isCollect = isCollect;
            this.isAddCart = isAddCart;
            this.searchContent = searchContent;
            this.searchGoodsNum = searchGoodsNum;
            this.device = device;
            this.operatorName = operatorName;
            this.operatorId = operatorId;
            this.clientName = clientName;
            this.clientId = clientId;
            this.dates = dates;
        }

        public String getStoreStatus() {
            return storeStatus;
        }

        public void setStoreStatus(String storeStatus) {
            this.storeStatus = storeStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSourceDetail() {
            return sourceDetail;
        }

        public void setSourceDetail(String sourceDetail) {
            this.sourceDetail = sourceDetail;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getComId() {
            return comId;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getIsAddCart() {
            return isAddCart;
        }

        public void setIsAddCart(int isAddCart) {
            this.isAddCart = isAddCart;
        }

        public String getSearchContent() {
            return searchContent;
        }

        public void setSearchContent(String searchContent) {
            this.searchContent = searchContent;
        }

        public String getSearchGoodsNum() {
            return searchGoodsNum;
        }

        public void setSearchGoodsNum(String searchGoodsNum) {
            this.searchGoodsNum = searchGoodsNum;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

}
