/*
 * Shows a read-only list of goods with a "共 N 件" total count, building its rows from whichever of
 * three Intent sources is present. A serialized cart takes priority, then a log-details record,
 * then goods passed one by one as numbered extras. Only the first source found fills the list. The
 * log and numbered-goods sources are copied field by field into cart rows, so one GoodsListAdapter
 * type renders all three, and the back button closes the screen.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClientLogBean;
import com.solrinix.app.client.adapter.GoodsListAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseActivity {
    /**
     * Fields marked ViewInject stay null until ViewUtils.inject runs in onCreate.
     */
    @ViewInject(R.id.listView)
    ListView lvGoods;
    @ViewInject(R.id.tv_operate)
    TextView tvOperate;
    @ViewInject(R.id.ib_back)
    ImageButton ibBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_good_list);
        // Injection must come after the layout is set and before initView and initData, since both
        // use the injected views.
        ViewUtils.inject(this);
        initView();
        initData();
    }

    private void initData() {
        ShopCarBean shopCarBean = (ShopCarBean) getIntent()
                .getSerializableExtra("shopCarBean");

        ClientLogBean.LogDetails logDetails = (ClientLogBean.LogDetails) getIntent().getSerializableExtra("logDetails");

        List<GoodsBean.GoodBean> list = new ArrayList<>();
        // 商品逐个以 "GoodBean_序号" 的形式传入
        int size = getIntent().getIntExtra("size", 0);
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                GoodsBean.GoodBean goodsBean = (GoodsBean.GoodBean) getIntent()
                        .getSerializableExtra("GoodBean_" + i);
                list.add(goodsBean);
            }
        }
        // The numbered goods above are collected even when this branch or the log branch wins.
        // They are used only when both the cart and the log details are null.
        if (shopCarBean != null) {
            List<ShopCarBean.ShopCar> ShopCarList = shopCarBean.getResult();
            List<ShopCarBean.ShopCar> listAll = new ArrayList<>();
            int sum = 0;
            // Only rows with isCheck true are shown and counted, and the total adds each row's
            // quantity. For example, checked rows with quantities 2 and 3 give "共 5 件" even though
            // the list has two rows.
            for (int i = 0; i < ShopCarList.size(); i++) {
                // 过滤选中的商品
                if (ShopCarList.get(i).isCheck()) {
                    listAll.add(ShopCarList.get(i));
                    sum = sum + ShopCarList.get(i).getNum();
                }
            }
            tvOperate.setText("共 " + sum + " 件");
            GoodsListAdapter adapter = new GoodsListAdapter(this, listAll);
            lvGoods.setAdapter(adapter);
        } else if (logDetails != null) {
            // Quantities arrive as strings here and go through Mutils.string2int both for the row
            // and for the running total.
            List<ClientLogBean.LogDetails.goodDetails> goodsJArray = logDetails.getGoodsJArray();
            List<ShopCarBean.ShopCar> ShopCarList = new ArrayList<>();
            int sum = 0;
            for (int i = 0; i < goodsJArray.size(); i++) {
                ShopCarBean.ShopCar shopCar = new ShopCarBean.ShopCar();
                ClientLogBean.LogDetails.goodDetails goodBean = goodsJArray.get(i);
                shopCar.setGoodsId(goodBean.getGoodsId());
                shopCar.setComId(goodBean.getComId());
                shopCar.setGoodsName(goodBean.getGoodsName());
                shopCar.setPrice(goodBean.getPrice());
                shopCar.setDiscount(goodBean.getDiscount());
                shopCar.setFavourableOne(goodBean.getFavourableOne());
                shopCar.setImgSrc(goodBean.getImgSrc());
                shopCar.setNum(Mutils.string2int(goodBean.getNum()));

                sum += Mutils.string2int(goodBean.getNum());
                ShopCarList.add(shopCar);
            }
            tvOperate.setText("共 " + sum + " 件");
            GoodsListAdapter adapter = new GoodsListAdapter(this, ShopCarList);
            lvGoods.setAdapter(adapter);
        } else if (list.size() > 0) {
            List<ShopCarBean.ShopCar> ShopCarList = new ArrayList<>();
            int sum = 0;
            for (int i = 0; i < list.size(); i++) {
                ShopCarBean.ShopCar shopCar = new ShopCarBean.ShopCar();
                GoodsBean.GoodBean goodsBean = list.get(i);
                shopCar.setGoodsId(goodsBean.getGoodsId());
                shopCar.setComId(goodsBean.getComId());
                shopCar.setGoodsName(goodsBean.getGoodsName());
                shopCar.setPrice(goodsBean.getPrice());
                shopCar.setDiscount(goodsBean.getDiscount());
                shopCar.setFavourableOne(goodsBean.getFavourableOne());
                shopCar.setImgSrc(goodsBean.getImgSrc());
                // Here the quantity comes from getBuyNumber as an int, with no string conversion.
                shopCar.setNum(goodsBean.getBuyNumber());

                sum += goodsBean.getBuyNumber();
                ShopCarList.add(shopCar);
            }
            tvOperate.setText("共 " + sum + " 件");
            GoodsListAdapter adapter = new GoodsListAdapter(this, ShopCarList);
            lvGoods.setAdapter(adapter);
        }

    }

    private void initView() {
        // Hides the inherited tab group and title bar, which this screen does not use.
        mRadioGroup.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
        ibBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The alert OK button dismisses the inherited dialog and closes every activity through
            // the inherited activity manager.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }

}
