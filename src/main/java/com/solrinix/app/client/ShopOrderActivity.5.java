package com.solrinix.app.client;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarPolicyBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.ZCUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 下订单
 */
public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {
    private WeiXinBean bean;
    private List<GoodsBean.GoodBean> goodsBeanList;//需要展示的购物车list

    /**
     * 获取商品的政策
     *
     * @param singleGoodBean 单个商品
     * @param cars           购物车
     * @param goodsList      商品列表
     */
    private void getCompageSalesPolicyCar(final GoodsBean.GoodBean singleGoodBean, final
    ShopCarBean cars, final List<GoodsBean.GoodBean> goodsList) {
        myProgressDialog.show();
        // Each selected item adds one "comId_goodsId_num_price_batch_policy," entry, each ending
        // in a comma. For example, two items give "A_1_2_9.5__P1,A_3_1_4.0_B2_,". The trailing
        // comma stays on the last entry too.
        final StringBuilder goodsId = new StringBuilder();

        /**
         * 需要参加政策的商品
         * 服务商ID_商品ID_商品数量_商品价格_批次号_政策ID
         * */
        //从购物车进来的
        if (singleGoodBean == null && cars != null && goodsList == null) {
            // Only entries with isCheck() true go into the request. If nothing is checked, goodsId
            // stays empty.
            List<ShopCarBean.ShopCar> goodsIdList = cars.getResult();
            for (int i = 0; i < goodsIdList.size(); i++) {
                //购物车列表被选中的
                if (goodsIdList.get(i).isCheck()) {
                    // Null batch and policy ids become empty strings through null2Length0, so
                    // every entry keeps all six fields and the same number of underscores.
                    goodsId.append(goodsIdList.get(i).getComId() + "_" + goodsIdList.get(i).getGoodsId() + "_"
                            + goodsIdList.get(i).getNum() + "_" + goodsIdList.get(i).getPrice() + "_" + StringUtils.null2Length0(goodsIdList
                            .get(i).getGoodsBatchSort()) + "_" + StringUtils.null2Length0(goodsIdList.get(i)
                            .getClientSalesPolicyGoodsNewId()) + ",");
                }
            }
        } else if (singleGoodBean != null && cars == null && goodsList == null) {//从单个商品进来的
            // The policy field prefers getClientSalesPolicyNewId. It falls back to
            // getClientSalesPolicyGoodsNewId only when the first is empty, and stays empty when
            // both are.
            String polciy = "";
            if (TextUtils.isEmpty(singleGoodBean.getClientSalesPolicyNewId())) {
                if (!TextUtils.isEmpty(singleGoodBean.getClientSalesPolicyGoodsNewId())) {
                    polciy = singleGoodBean.getClientSalesPolicyGoodsNewId();
                }
            } else {
                polciy = singleGoodBean.getClientSalesPolicyNewId();
            }
            //获取单个商品的政策
            goodsId.append(singleGoodBean.getComId() + "_" + singleGoodBean.getGoodsId() + "_" +
                    singleGoodBean.getNum() + "_" + singleGoodBean.getPrice() + "_" + StringUtils.null2Length0(singleGoodBean.getGoodsBatchSort()) + "_" + StringUtils.null2Length0(polciy) + ",");
        } else if (singleGoodBean == null && cars == null && goodsList != null) {//商品列表
            for (int i = 0; i < goodsList.size(); i++) {
                String polciy = "";
                if (TextUtils.isEmpty(goodsList.get(i).getClientSalesPolicyNewId())) {
                    if (!TextUtils.isEmpty(goodsList.get(i).getClientSalesPolicyGoodsNewId())) {
                        polciy = goodsList.get(i).getClientSalesPolicyGoodsNewId();
                    }
                } else {
                    polciy = goodsList.get(i).getClientSalesPolicyNewId();
                }
                // The list path sends getBuyNumber as the quantity, while the cart and single-item
                // paths send getNum.
                goodsId.append(goodsList.get(i).getComId() + "_" + goodsList.get(i).getGoodsId() + "_" + goodsList
                        .get(i).getBuyNumber() + "_" + goodsList.get(i).getPrice() + "_" + StringUtils.null2Length0(goodsList.get(i).getGoodsBatchSort()) + "_" + StringUtils.null2Length0(polciy)
                        + ",");
            }
        }
        // The request runs asynchronously. The beans passed in are changed later, inside
        // onResponse, and not when this method returns.
        OkHttpUtils.post().url(base_url + "/MobilePhoneAction.do?method=getCompageSalesPolicyCar").addParams("tokenId", tokenId).addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)).addParams("goodsId", StringUtils.null2Length0(goodsId.toString())).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only a message is shown. initData is not called, so the
                // screen keeps whatever policy fields the beans already had.
                ZCUtils.showMsg(ShopOrderActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // A response that arrives after the activity has started finishing is dropped, so
                // that no beans are changed and no UI is touched on a closing screen.
                if (isFinishing()) {
                    return;
                }

                // Any parse failure or null inside the response is caught and only printed, and
                // initData is then skipped.
                try {
                    ShopCarPolicyBean bean = ParseUtils.parseJson(response, ShopCarPolicyBean.class);
                    // State "1" means success. Even when compageSalesCar is empty or null,
                    // initData still runs with the beans unchanged.
                    if ("1".equals(bean.getState())) {
                        List<ShopCarPolicyBean.CompageSalesCarBean> carBeans = bean.getCompageSalesCar();
                        if (carBeans != null && carBeans.size() > 0) {
                            // The response branch repeats the same null pattern that built the
                            // request, so the result is applied to the same source that was sent.
                            if (singleGoodBean == null && cars != null && goodsList == null) {//购物车
                                List<ShopCarBean.ShopCar> car = cars.getResult();
                                // Every cart row is matched, not only the checked ones. Unchecked
                                // rows can still pick up policy data if the server returns a
                                // matching detail entry.
                                for (int i = 0; i < car.size(); i++) {
                                    // The labelled break stops at the first matching policy group,
                                    // so when a row appears in more than one group, the earlier
                                    // group in the response wins.
                                    policyLoop:
                                    for (int k = 0; k < carBeans.size(); k++) {
                                        List<ShopCarPolicyBean.CompageSalesCarBean
                                                .DetailGoodsBean> goodsBeans = carBeans
                                                .get(k).getDetailGoods();
                                        // Unlike the single-item path, this loop does not check
                                        // getDetailGoods for null. A null list throws, and the
                                        // catch below then skips initData.
                                        for (int j = 0; j < goodsBeans.size(); j++) {
                                            // A row matches a detail only when comId, goodsId and
                                            // goodsBatchSort are all equal by Mutils.equals.
                                            // Quantity, price and policy id are not compared.
                                            if (Mutils.equals(car.get(i).getComId(), goodsBeans
                                                    .get(j).getComId()) && Mutils.equals(car
                                                    .get(i).getGoodsId(), goodsBeans.get
                                                    (j).getGoodsId())&&Mutils.equals(car
                                                    .get(i).getGoodsBatchSort(), goodsBeans
                                                    .get
                                                            (j).getGoodsBatchSort())) {
                                                //商品政策一样
                                                car.get(i).setCompagePolicyId(carBeans
                                                        .get(k).getCompagePolicyId());
                                                // These fields come from the policy group
                                                // (carBeans), while the favourable-one policy and
                                                // detailId below come from the matched detail item.
                                                car.get(i).setPolicyMessage1(carBeans
                                                        .get(k).getPolicyMessage1());
                                                car.get(i).setGoodsNames(carBeans.get(k)
                                                        .getGoodsNames());
                                                // The group's getNum is stored as the gift count
                                                // through setNumGift. It is separate from the row's
                                                // own purchase quantity.
                                                car.get(i).setNumGift(carBeans.get(k)
                                                        .getNum());
                                                car.get(i).setNumMessage(carBeans.get(k)
                                                        .getNumMessage());
                                                car.get(i).setCompageSign(carBeans.get(k)
                                                        .getCompageSign());
                                                car.get(i).setOnLinePaySign(carBeans.get(k)
                                                        .getOnLinePaySign());
                                                car.get(i).setNoUseCouponSign(carBeans.get(k)
                                                        .getNoUseCouponSign());
                                                car.get(i).setSumSaleFavourable
                                                        (carBeans.get(k)
                                                                .getSumSaleFavourable());
                                                //车中的商品政策
                                                car.get(i).setFavourableOnePolicy
                                                        (goodsBeans.get(j)
                                                                .getFavourableOne
                                                                        ());
                                                car.get(i).setDetailId
                                                        (goodsBeans.get(j).getDetailId());
                                                break policyLoop;
                                            }
                                        }

                                    }

                                }
                            } else if (singleGoodBean != null && cars == null && goodsList ==
                                    null) {//单个商品
                                // For a single item the label sits on the outer group loop, so the
                                // first matching detail in any group ends the whole search.
                                policyLoop:
                                for (int i = 0; i < carBeans.size(); i++) {
                                    List<ShopCarPolicyBean.CompageSalesCarBean.DetailGoodsBean>
                                            goodsBeans = carBeans.get(i).getDetailGoods();
                                    // Groups without detail goods are skipped here. In the cart
                                    // and list paths the same case throws instead.
                                    if(goodsBeans!=null) {
                                        for (int j = 0; j < goodsBeans.size(); j++) {
                                            if (Mutils.equals(singleGoodBean.getComId(), goodsBeans
                                                    .get(j).getComId()) && Mutils.equals
                                                    (singleGoodBean
                                                            .getGoodsId(), goodsBeans.get(j)
                                                            .getGoodsId())&&Mutils.equals
                                                    (singleGoodBean
                                                            .getGoodsBatchSort(), goodsBeans.get
                                                            (j)
                                                            .getGoodsBatchSort())) {
                                                //商品政策一样
                                                singleGoodBean.setCompagePolicyId(carBeans.get
                                                        (i).getCompagePolicyId());
                                                singleGoodBean.setPolicyMessage1(carBeans.get
                                                        (i).getPolicyMessage1());
                                                singleGoodBean.setGoodsNames(carBeans.get(i)
                                                        .getGoodsNames());
                                                singleGoodBean.setNumGift(carBeans.get(i)
                                                        .getNum());
                                                singleGoodBean.setNumMessage(carBeans.get(i)
                                                        .getNumMessage());
                                                singleGoodBean.setCompageSign(carBeans.get(i)
                                                        .getCompageSign());
                                                singleGoodBean.setOnLinePaySign(carBeans.get(i)
                                                        .getOnLinePaySign());
                                                singleGoodBean.setNoUseCouponSign(carBeans.get(i)
                                                        .getNoUseCouponSign());
                                                singleGoodBean.setSumSaleFavourable(carBeans.get
                                                        (i)
                                                        .getSumSaleFavourable());
                                                //车中的商品政策
                                                singleGoodBean.setFavourableOnePolicy
                                                        (goodsBeans.get(j)
                                                                .getFavourableOne());
                                                singleGoodBean.setDetailId(goodsBeans.get(j)
                                                        .getDetailId
                                                                ());
                                                break policyLoop;
                                            }
                                        }
                                    }

                                }
                            } else if (singleGoodBean == null && cars == null && goodsList !=
                                    null) {//集合
                                // Each list item is matched on its own. A match in an earlier
                                // group ends the search for that item only.
                                for (int i = 0; i < goodsList.size(); i++) {
                                    policyLoop:
                                    for (int k = 0; k < carBeans.size(); k++) {
                                        List<ShopCarPolicyBean
                                                .CompageSalesCarBean.DetailGoodsBean> goodsBeans = carBeans
                                                .get(k).getDetailGoods();
                                        // There is no null guard on the detail list here either. A
                                        // null list aborts every later item and skips initData.
                                        for (int j = 0; j < goodsBeans.size(); j++) {
                                            if (Mutils.equals(goodsList.get(i).getComId(),
                                                    goodsBeans.get(j).getComId()) && Mutils
                                                    .equals(goodsList.get(i).getGoodsId(),
                                                            goodsBeans
                                                                    .get(j).getGoodsId())&&Mutils
                                                    .equals(goodsList.get(i).getGoodsBatchSort(),
                                                            goodsBeans
                                                                    .get(j).getGoodsBatchSort())) {
                                                //商品政策一样
                                                goodsList.get(i).setCompagePolicyId(carBeans.get
                                                        (k).getCompagePolicyId());
                                                goodsList.get(i).setPolicyMessage1(carBeans.get
                                                        (k).getPolicyMessage1());
                                                goodsList.get(i).setGoodsNames(carBeans.get(k)
                                                        .getGoodsNames());
                                                goodsList.get(i).setNumGift(carBeans.get(k)
                                                        .getNum());
                                                goodsList.get(i).setNumMessage(carBeans.get(k)
                                                        .getNumMessage());
                                                goodsList.get(i).setCompageSign(carBeans.get(k)
                                                        .getCompageSign());
                                                goodsList.get(i).setOnLinePaySign(carBeans.get(k)
                                                        .getOnLinePaySign());
                                                goodsList.get(i).setNoUseCouponSign(carBeans.get
                                                        (k)
                                                        .getNoUseCouponSign());
                                                goodsList.get(i).setSumSaleFavourable(carBeans
                                                        .get(k)
                                                        .getSumSaleFavourable());
                                                //车中的商品政策
                                                goodsList.get(i).setFavourableOnePolicy
                                                        (goodsBeans.get(j)
                                                                .getFavourableOne());
                                                goodsList.get(i).setDetailId
                                                        (goodsBeans.get(j).getDetailId
                                                                ());
                                                break policyLoop;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // initData runs only after a successful state, and after all matched beans
                        // have been updated, so it always sees the final policy fields.
                        initData();
                    } else {
                        // The message shown here is read from the activity's WeiXinBean field, not
                        // from the parsed response, which is a local variable with the same name.
                        ZCUtils.showMsg(ShopOrderActivity.this, ShopOrderActivity.this.bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
