/*
 * Shows the user's saved-goods list, lets a long press remove an entry and a buy button put an
 * entry into the shopping cart, and keeps a cart-count badge current. Requests sent through
 * netUtil all report to one MyOnResponseListener, which picks how to parse each reply from the
 * shared condition field, so each such request sets condition just before it is sent. The buy path
 * runs as a chain: buyGood may fetch warehouse stock, then may fetch batch numbers, then initBatch
 * merges them and addShopCar opens a quantity window whose result comes back through
 * onActivityResult. selectPosition ties each later step back to the row that started it.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.app.bean.PolicyGoodsBatchSortBean;
import com.solrinix.app.client.adapter.CollectAdapter;
import com.solrinix.app.client.bean.AddShopCarBean;
import com.solrinix.app.client.bean.CollectBackBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarNumberBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AddBatchGoodsWindow3;
import com.solrinix.app.view.AddGoodsWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 类描述：我的收藏
 * 包名:com.solrinix.app.client
 * 类名称: MyCollectActivity
 */
public class MyCollectActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    //商品收藏列表
    private final int GETCOLLECTLIST = 1;
    //取消收藏
    private final int CANCELCOLLECT = 2;
    //加入购物车
    private final int ADDSHOPCAR = 3;
    //获取购物车商品数量
    private final int GETSHOPCARNUM = 4;
    //获取购物车商品数量(客户端首页调用)
    private final int SHOP_CAR_NUMBER = 5;

    /**
     * URL for the cart-count request, fixed once in initData from versionFlag; getCarNum sends to
     * it and sets condition to the matching parse mode, so URL and parsing stay paired.
     */
    private String getShopCarList_url;
    @ViewInject(R.id.listView)
    private ListView lv;
    @ViewInject(R.id.rl_shopCar)
    private RelativeLayout rlShopCar;
    @ViewInject(R.id.tv_goodsAmount)
    private TextView tvGoodsAmount;
    @ViewInject(R.id.ll_msg)
    private LinearLayout llNoData;
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;

    private CollectAdapter adapter;
    /**
     * Backing list handed to CollectAdapter in initData; rows here are also changed by initBatch,
     * which stores merged batch details on them.
     */
    private List<ShopCarBean.ShopCar> shopCarList = new ArrayList<>();
    /**
     * Index of the row the pending action targets; set by a long press (cancel) and by the buy
     * button (add to cart), and read later when the reply or the chosen quantity arrives, so
     * whichever was pressed last wins.
     */
    private int selectPosition;
    // 是否版本为MT3-4.0.0-4.0以上，是使用新的取购物车数量接口，否使用旧接口
    private boolean versionFlag;

    private CollectAdapter.BuyGoodsClickListener buyGoodsClickListener = null;
    private MyOnResponseListener myOnResponseListener = null;

    /**
     * Copied from the batch window's result; false makes addShopCarRequest send the warehouse id
     * with "_1" appended.
     */
    private boolean localSelect;
    private String moveoutComeWarehouseId;//选中仓库Id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before getData, since it installs the response listener and the
        // adapter the first reply fills; with no connection the list is not requested until a
        // later refresh through onActivityResult.
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_mycollect);
        ViewUtils.inject(this);
        initView();
        initData();
        if (isConnected) {
            getData();
        }
    }

    private void getData() {
        // Loads the saved goods for the current token and shop; the reply is handled under
        // GETCOLLECTLIST, which also starts the cart-count request.
        String url = base_url + "/MobilePhoneGoodsCollectionAction.do?method=pageQuery";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = GETCOLLECTLIST;
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }

    private void initData() {
        ibBack.setOnClickListener(this);
        rlShopCar.setOnClickListener(this);

        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        adapter = new CollectAdapter(this, shopCarList);
        lv.setAdapter(adapter);
        buyGoodsClickListener = new MbuyGoodsClickListener();
        adapter.setBuyGoodsClickListener(buyGoodsClickListener);

        // Compares the stored app version as plain strings, char by char, not as numbers. Example:
        // stored "MT3-4.0.0-4.1" first differs at the last digit, '0' < '1', so compareTo is
        // negative and the new count endpoint is used; an equal string gives 0 and also the new
        // one; an empty or missing stored value gives a positive result and the old pageQuery
        // endpoint.
        String strversion = "MT3-4.0.0-4.0";
        if (strversion.compareTo((SpUtils.getInstance(this).getString("version", ""))) > 0) {
            versionFlag = false;
        } else {
            versionFlag = true;
        }
        if (versionFlag) {
            getShopCarList_url = base_url + "/MobilePhoneShoppingCartAction.do?method=getShoppingNum";
        } else {
            getShopCarList_url = base_url + "/MobilePhoneShoppingCartAction.do?method=pageQuery";
        }
    }

    private void initView() {
        // The title bar and radio group inherited from the base activity are not used on this
        // screen.
        rlTitle.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);

        lv.setOnItemClickListener(this);
        lv.setOnItemLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ib_back:
                MyCollectActivity.this.finish();
                break;
            case R.id.btn_alert_no://取消
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok://确定
                alertDialog.dismiss();
                // The shared alert is reused for several messages; confirm cancels the collection
                // only when the message is the one onItemLongClick set, and any other message
                // closes all activities.
                if (mTextViewMsg.getText().equals("取消收藏")) {
                    cancelCollect();
                } else {
                    activityManager.finishAllActivity();
                }
                break;
            // Opens the home screen on tab index 3 with request code 1, so coming back reloads the
            // list and, through it, the badge.
            case R.id.rl_shopCar:
                intent = new Intent(this, ClientHomeActivity.class);
                intent.putExtra("INDEX", 3);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        // Network is checked again because the dialog may have stayed open a while; offline,
        // confirm does nothing beyond closing the dialog.
        judgeNetWork();
        if (isConnected) {
            condition = CANCELCOLLECT;
            // Uses the row saved by the long press; on success the listener removes that same
            // index.
            ShopCarBean.ShopCar shopCar = shopCarList.get(selectPosition);
            String url = base_url + "/MobilePhoneGoodsCollectionAction.do?method=saveOrCancel";
            RequestParams params = new RequestParams();
            params.addBodyParameter("goodsId", shopCar.getGoodsId());
            params.addBodyParameter("comId", shopCar.getComId());
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            myProgressDialog.show();
            netUtil.getNetGetRequest(url, params);
        }
    }

    /**
     * 获取购物车商品数量
     */
    public void getCarNum() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The new endpoint needs typeSign "3" and returns a single total (SHOP_CAR_NUMBER); the
        // old one returns full cart rows that the listener sums (GETSHOPCARNUM). No progress
        // dialog is shown for this background count.
        if (versionFlag) {
            params.addBodyParameter("typeSign", "3");
            condition = SHOP_CAR_NUMBER;
        } else {
            condition = GETSHOPCARNUM;
        }
        netUtil.getNetGetRequest(getShopCarList_url, params);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShopCarBean.ShopCar shopCar = shopCarList.get(position);
        // Goods marked "2" (points only) whose points are empty or "未设置" cannot be opened; goods
        // with an empty sign skip the check entirely.
        if (!TextUtils.isEmpty(shopCar.getIsUseIntegralPaySign())) {
            if (TextUtils.isEmpty(shopCar.getPoints()) || "未设置".equals(shopCar.getPoints())) {
                if ("2".equals(shopCar.getIsUseIntegralPaySign())) {//只允许积分购买
                    ZCUtils.showMsg(this, "商品积分未设置不允许购买");
                    return;
                }
            }
        }
        Intent intent = new Intent(this, GoodsDetailFragmentActivity.class);
        GoodsBean.GoodBean bean = new GoodsBean.GoodBean();
        bean.setComId(shopCar.getComId());
        bean.setGoodsId(shopCar.getGoodsId());
        bean.setGoodsName(shopCar.getGoodsName());
        bean.setGoodsBatchSort(shopCar.getGoodsBatchSort());
        intent.putExtra("num", shopCar.getGoodsNum());
        intent.putExtra("source", "我的");
        intent.putExtra("sourceDetail", "收藏");
        // The detail screen hides its add-to-cart button only for points-only goods ("2").
        intent.putExtra("showAddCar",TextUtils.isEmpty(shopCar.getIsUseIntegralPaySign()) || !"2".equals(shopCar.getIsUseIntegralPaySign()));
        intent.putExtra("promotionId", shopCar.getClientSalesPolicyGoodsNewId());
        intent.putExtra("goodsEntity", bean);
        // Request code 1, so returning from the detail screen reloads the list.
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only remembers the row and asks; removal happens when the dialog's confirm calls
        // cancelCollect. Returning true consumes the press so the normal click does not also open
        // the detail screen.
        selectPosition = position;
        showAlertDialog();
        mTextViewMsg.setText("取消收藏");
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from the detail screen, the cart screen and AddGoodsWindow, and each return
        // reloads the list. Code 2 comes from AddBatchGoodsWindow3, and only its result code 1
        // carries a chosen batch, promotion and quantity to send.
        if (requestCode == 1) {
            judgeNetWork();
            if (isConnected) {
                getData();
            }
        }else if(requestCode == 2){
            if(resultCode == 1){
                moveoutComeWarehouseId = data.getStringExtra("moveoutComeWarehouseId");
                localSelect = data.getBooleanExtra("localSelect", true);
                //判断选中的仓库
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {//开启仓库选择
                    // In warehouse mode a missing warehouse stops here with a message, so
                    // addShopCarRequest never runs without one.
                    if (TextUtils.isEmpty(moveoutComeWarehouseId)) {
                        ZCUtils.showMsg(this, "请选择仓库");
                        return;
                    }
                }

                addShopCarRequest(data.getStringExtra("goodsBatchSort"), data.getStringExtra("promotionId"), data.getStringExtra("num"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myOnResponseListener = null;
    }

    class MbuyGoodsClickListener implements CollectAdapter.BuyGoodsClickListener {

        @Override
        public void buyGood(int position) {

            // Goods without a price are blocked before any request by comparing the row's price
            // with the literal "未设置".
            if (shopCarList.get(position).getPrice().equals("未设置")) {
                ZCUtils.showMsg(MyCollectActivity.this, "商品未设置价格不允许加入购物车");
                return;
            }
            selectPosition = position;//选中
            //判断是否为仓库选择模式
            if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {//获取可选仓库列表
                getOutOfComWarehouse();
            } else {
                //非仓库选择
                //先从本地判断是否需要请求批次接口
                if (Constant.ISSHOWGOODSBATCHSORT.equals("0")) {//根据接口判断是否有批次号
                    // "0" means the server is asked for batch numbers; any other value uses only
                    // the row's fixed batch details.
                    getCompageSalesPolicyGoodsBatchSort(shopCarList.get(position));
                } else {//采用固定明细接口
                    initBatch(null, shopCarList.get(position));
                }
            }
        }
    }

    /**
     * Totals filled by getOutOfComWarehouse and checked in addShopCar; they keep the last fetched
     * values until the next fetch resets them.
     */
    int outNum;//带仓库出库数量
    int localNum;//带仓库本地数量
    /*
    * 获取仓库列表
    * */
    private void getOutOfComWarehouse() {
        myProgressDialog.show();
        String url = base_url + "/MobilePhoneAction.do?method=getOutOfComWarehouse";

        // Fetches the warehouses holding this goods and batch for the selected row; an error only
        // closes the progress dialog, so the buy flow stops there without a message.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", shopCarList.get(selectPosition).getGoodsId())//商品Id
                .addParams("comId", StringUtils.null2Length0(shopCarList.get(selectPosition).getComId()))//商品运营商Id
                .addParams("goodsBatchSort", StringUtils.null2Length0(shopCarList.get(selectPosition).getGoodsBatchSort()))//商品批次号
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        ComWarehouseBean bean = ParseUtils.parseJson(response, ComWarehouseBean.class);
                        if (bean == null) {
                            return;
                        }
                        if ("1".equals(bean.getState())) {
                            List<ComWarehouseBean.ResultBean> list = bean.getResult();
                            // Reset before summing so the totals reflect only this reply.
                            localNum = 0;
                            outNum = 0;
                            for (int i = 0; i < list.size(); i++) {
                                //id 最后一个“_”之后的标记：1 计入本地数量，0 计入出库数量
                                String warehouseId = list.get(i).getId();
                                // Example: id "W01_1" with goodsNum "1,200" adds 1200 to localNum,
                                // and "W02_0" adds to outNum. An id without "_" gives lastIndexOf
                                // -1, so the whole id is compared and counts only if it is exactly
                                // "1" or "0"; other suffixes are ignored.
                                String codeShort = warehouseId.substring(list.get(i).getId().lastIndexOf("_")+1);
                                if(codeShort.equals("1")){
                                    localNum += string2int2(list.get(i).getGoodsNum());
                                }else if(codeShort.equals("0")){
                                    outNum += string2int2(list.get(i).getGoodsNum());
                                }
                            }
                            //先从本地判断是否需要请求批次接口
                            if (Constant.ISSHOWGOODSBATCHSORT.equals("0")) {//根据接口判断是否有批次号
                                // With the totals known, the flow joins the same batch step that
                                // the non-warehouse path in buyGood takes.
                                getCompageSalesPolicyGoodsBatchSort(shopCarList.get(selectPosition));
                            } else {//采用固定明细接口
                                initBatch(null, shopCarList.get(selectPosition));
                            }

                        } else {
                            // On a state other than "1" the server message is shown and the buy
                            // flow stops.
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * string转int
     *
     * @param str
     * @return
     */
    public int string2int2(String str) {
        // Parses a count that may contain thousands separators, clamping to zero. Examples:
        // "2,500" gives 2500, "-3" gives 0, "" or null gives 0, and "abc" or a value beyond int
        // range throws inside Integer.valueOf and falls to the final return 0.
        try {
            int result = 0;
            if (TextUtils.isEmpty(str)) {
                return 0;
            }

            if (Integer.valueOf(str.replaceAll(",", "")) < 0) {
                result = 0;
            } else {
                result = Integer.valueOf(str.replaceAll(",", ""));
            }
            return result;
        } catch (Exception e) {

        }
        return 0;
    }

    private void addShopCar() {
        // Copies the selected row's fields into a GoodBean for the add windows. The batch window
        // (request 2) is used in warehouse mode or when the row has batch details, and its result
        // is sent by onActivityResult; otherwise AddGoodsWindow opens with quantity 1 and request
        // 1, so its return only reloads the list.
        GoodsBean.GoodBean goodsEntity = new GoodsBean.GoodBean();
        goodsEntity.setComId(shopCarList.get(selectPosition).getComId());
        goodsEntity.setComName(shopCarList.get(selectPosition).getComName());
        goodsEntity.setDiscount(shopCarList.get(selectPosition).getDiscount());
        goodsEntity.setFavourableOne(shopCarList.get(selectPosition).getFavourableOne());
        goodsEntity.setGoodsId(shopCarList.get(selectPosition).getGoodsId());
        goodsEntity.setGoodsName(shopCarList.get(selectPosition).getGoodsName());
        goodsEntity.setImgSrc(shopCarList.get(selectPosition).getImgSrc());
        goodsEntity.setIsUseIntegralPaySign(shopCarList.get(selectPosition).getIsUseIntegralPaySign());
        goodsEntity.setPoints(shopCarList.get(selectPosition).getPoints());
        goodsEntity.setPrice(shopCarList.get(selectPosition).getPrice());
        goodsEntity.setGoodsBatchSort(shopCarList.get(selectPosition).getGoodsBatchSort());
        goodsEntity.setGoodsBatchSorts(shopCarList.get(selectPosition).getGoodsBatchSorts());
        goodsEntity.setDetailsDetail(shopCarList.get(selectPosition).getDetailsDetail());
        List<GoodsBean.GoodsBatchSortsBean> batchSortsBeen = shopCarList.get(selectPosition).getGoodsBatchSorts();

        if ("1".equals(Constant.SHOWCOMEWAREHOUSE) || (batchSortsBeen != null && batchSortsBeen.size() > 0)) {
            Intent intent = new Intent(this, AddBatchGoodsWindow3.class);
            intent.putExtra("from", "list");
            if("1".equals(Constant.SHOWCOMEWAREHOUSE)){
                // In warehouse mode stock is the pair of sums from getOutOfComWarehouse; with both
                // at zero or less the window is not opened.
                if(localNum<=0&&outNum<=0){
                    ToastUtil.showShortToast("库存不足");
                    return;
                }
            }
            intent.putExtra("goodsEntity", goodsEntity);
            intent.putExtra("type", 1);
            intent.putExtra("goodsBatchSorts", goodsEntity.getGoodsBatchSort());
            intent.putExtra("promotionId", shopCarList.get(selectPosition).getClientSalesPolicyGoodsNewId());
            intent.putExtra("price", goodsEntity.getPrice());
            intent.putExtra("url", goodsEntity.getImgSrc());

            startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(this, AddGoodsWindow.class);
            Bundle bundle = new Bundle();
            goodsEntity.setNum(1);
            bundle.putSerializable("goodsEntity", goodsEntity);
            intent.putStringArrayListExtra("comIdGoodIdList", new ArrayList<String>());
            intent.putExtras(bundle);
            intent.putExtra("num", goodsEntity.getGoodsNum());
            startActivityForResult(intent, 1);
        }
    }

    private void addShopCarRequest(String goodsBatchSort, String promotionId, String num) {

        // Parse mode for the listener's ADDSHOPCAR branch; on success the badge shows the cart num
        // returned by the server.
        condition = ADDSHOPCAR;
        String url = base_url + "/MobilePhoneShoppingCartAction.do?method=save";
        RequestParams params = new RequestParams();
        params.addBodyParameter("num", num);
        params.addBodyParameter("goodsId", shopCarList.get(selectPosition).getGoodsId());
        params.addBodyParameter("comId", shopCarList.get(selectPosition).getComId());
        params.addBodyParameter("clientSalesPolicyGoodsNewId", promotionId);
        params.addBodyParameter("goodsBatchSort", goodsBatchSort);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        //判断选中的仓库
        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {//开启仓库选择
            // The id is sent only in warehouse mode and when it is neither empty nor "0". Example:
            // "W01" with localSelect false is sent as "W01_1"; with localSelect true it goes as
            // "W01".
            if (!"0".equals(moveoutComeWarehouseId) && !TextUtils.isEmpty(moveoutComeWarehouseId)) {
                if (localSelect) {
                    params.addBodyParameter("moveoutComeWarehouseId", moveoutComeWarehouseId);
                } else {
                    params.addBodyParameter("moveoutComeWarehouseId", moveoutComeWarehouseId + "_1");
                }
            }
        }
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }

    private void getCompageSalesPolicyGoodsBatchSort(final ShopCarBean.ShopCar shopCar) {
        // Asks for the batch numbers allowed by the sales policy for this goods. Unless the
        // activity is finishing, every outcome (network error, state other than "1", or a parse
        // exception, including a null bean) ends in initBatch, with null when nothing usable came
        // back, so the add flow continues. No progress dialog is shown.
        String url = base_url + "/MobilePhoneAction.do?method=getCompageSalesPolicyGoodsBatchSort";

        OkHttpUtils
                .post()
                .url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", shopCar.getGoodsId())//商品Id
                .addParams("comId", StringUtils.null2Length0(shopCar.getComId()))//商品运营商Id
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        initBatch(null, shopCar);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        try {

                            PolicyGoodsBatchSortBean bean = ParseUtils.parseJson(response, PolicyGoodsBatchSortBean.class);
                            if (bean.getState().equals("1")) {
                                List<String> goodsBatchSort = bean.getGoodsBatchSort();
                                initBatch(goodsBatchSort, shopCar);
                            } else {
                                initBatch(null, shopCar);
                            }
                        } catch (Exception e) {
                            initBatch(null, shopCar);
                        }
                    }
                });
    }

    public void initBatch(List<String> goodsBatchSort, ShopCarBean.ShopCar shopCar) {
        // Merges server batch numbers into the row's fixed batch details, then goes on to
        // addShopCar. needAdd is true when a matching batch already exists, so a new entry
        // (goodsId plus batch number) is added only when it stays false. Example: server
        // ["A","A","B"] and no fixed details: the first "A" creates the list, the second "A" is
        // now found and skipped, "B" is added, giving [A, B]. Null or empty input leaves the row
        // unchanged.
        List<GoodsBean.GoodsBatchSortsBean> batchSortsBeen = shopCar.getGoodsBatchSorts();

        if (goodsBatchSort != null && goodsBatchSort.size() > 0) {
            for (int i = 0; i < goodsBatchSort.size(); i++) {
                //判断当前goodsBatchSort已经存在固定明细中，不存在则添加
                if (batchSortsBeen != null && batchSortsBeen.size() > 0) {
                    boolean needAdd = false;
                    for (int j = 0; j < batchSortsBeen.size(); j++) {
                        if (goodsBatchSort.get(i).equals(batchSortsBeen.get(j).getGoodsBatchSort())) {
                            needAdd = true;
                            break;
                        }
                    }
                    if (!needAdd) {//不存在当前满足条件的固定明细，则添加
                        GoodsBean.GoodsBatchSortsBean batchSortsBean = new GoodsBean.GoodsBatchSortsBean();
                        batchSortsBean.setGoodsId(shopCar.getGoodsId());
                        batchSortsBean.setGoodsBatchSort(goodsBatchSort.get(i));
                        batchSortsBeen.add(batchSortsBean);
                    }

                } else {
                    if (batchSortsBeen == null) {
                        batchSortsBeen = new ArrayList<>();
                    }
                    GoodsBean.GoodsBatchSortsBean batchSortsBean = new GoodsBean.GoodsBatchSortsBean();
                    batchSortsBean.setGoodsId(shopCar.getGoodsId());
                    batchSortsBean.setGoodsBatchSort(goodsBatchSort.get(i));
                    batchSortsBeen.add(batchSortsBean);
                }

            }
            // Stored back on the row in shopCarList, so a later buy on the same row sees the
            // merged batches and, through the match check, adds none twice.
            shopCar.setGoodsBatchSorts(batchSortsBeen);
        }
        // With warehouse selection on, the warehouse list has already been fetched by
        // getOutOfComWarehouse before this point, so either way the flow goes on to addShopCar.
        addShopCar();
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String response, String type) {
            // Replies arriving after the activity started finishing are dropped before any view is
            // touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                ShopCarBean bean;
                AddShopCarBean shopCarBean;
                ShopCarNumberBean shopCarNumberBean;
                switch (condition) {
                    case GETCOLLECTLIST://收藏列表
                        // Sends the count request first, which overwrites condition; this reply's
                        // branch was already chosen by the switch, so parsing continues as the
                        // list.
                        getCarNum();
                        bean = ParseUtils.parseJson(response, ShopCarBean.class);
                        if (bean.getState() == 1) {
                            // Cleared and refilled in place rather than replaced, since the
                            // adapter was given this list object in initData.
                            shopCarList.clear();
                            shopCarList.addAll(bean.getResult());
                            updateUI();
                        } else {
                            ZCUtils.showMsg(MyCollectActivity.this, bean.getMessage());
                        }
                        break;
                    case CANCELCOLLECT://取消收藏
                        CollectBackBean collectBackBean = ParseUtils.parseJson(response, CollectBackBean.class);
                        if (collectBackBean.getState() == 1) {
                            // Removes by the index saved at the long press; the list is not
                            // reloaded from the server.
                            shopCarList.remove(selectPosition);
                            updateUI();
                        } else {
                            ZCUtils.showMsg(MyCollectActivity.this, collectBackBean.getMessage());
                        }
                        break;
                    case ADDSHOPCAR://购物车
                        shopCarBean = ParseUtils.parseJson(response, AddShopCarBean.class);
                        if (shopCarBean.getState() == 1) {
                            ZCUtils.showMsg(MyCollectActivity.this, "加入成功！");
                            // The badge text comes straight from the num field in the reply.
                            tvGoodsAmount.setVisibility(View.VISIBLE);
                            tvGoodsAmount.setText(shopCarBean.getNum());
                        } else {
                            ZCUtils.showMsg(MyCollectActivity.this, shopCarBean.getMessage());
                        }
                        break;
                    case GETSHOPCARNUM://获取购物车数量
                        bean = ParseUtils.parseJson(response, ShopCarBean.class);
                        if (bean.getState() == 1) {
                            List<ShopCarBean.ShopCar> list = bean.getResult();
                            int count = 0;
                            // Example: two cart rows with num 2 and 3 show "5"; an empty result
                            // gives 0 and hides the badge.
                            for (int i = 0; i < list.size(); i++) {
                                count += list.get(i).getNum();
                            }
                            if (count != 0) {
                                tvGoodsAmount.setVisibility(View.VISIBLE);
                                tvGoodsAmount.setText(count + "");
                            } else {
                                tvGoodsAmount.setVisibility(View.GONE);
                                tvGoodsAmount.setText(count + "");
                            }
                        }
                        break;
                    case SHOP_CAR_NUMBER://购物车数量(新)
                        shopCarNumberBean = ParseUtils.parseJson(response, ShopCarNumberBean.class);
                        if (shopCarNumberBean.getState() == 1) {
                            // sumNum is compared as a string, so only exactly "0" hides the badge.
                            if (!"0".equals(shopCarNumberBean.getSumNum())) {
                                tvGoodsAmount.setVisibility(View.VISIBLE);
                                tvGoodsAmount.setText(shopCarNumberBean.getSumNum() + "");
                            } else {
                                tvGoodsAmount.setVisibility(View.GONE);
                                tvGoodsAmount.setText(shopCarNumberBean.getSumNum() + "");
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                // Any parse failure is treated as an expired login; the dialog is built only when
                // none is showing, so later failures do not stack another one.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    // The No button is hidden, so confirm, which closes all activities, is the
                    // only way out.
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        private void updateUI() {
            // An empty list shows the no-data view; the adapter is refreshed only in the other
            // branch, where the list is visible.
            if (shopCarList.size() == 0) {
                lv.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            } else {
                llNoData.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onResponseFailure(String msg, String type) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Maps the failure text to user messages: a timeout, a refused connection, or
            // otherwise the raw message.
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(MyCollectActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(MyCollectActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(MyCollectActivity.this, msg);
            }
        }
    }
}
