/*
 * Shows a store's home tab in an Android fragment. The top area has three product slots with two
 * tabs: the store's favorites list, passed in through the fragment arguments, and the first three
 * best sellers fetched from the server. Lifecycle callbacks and visibility changes call getData,
 * which sends one GET request through the inherited netUtil. MyOnResponseNetFinish parses the
 * reply, fills bestGoods and Goods, and redraws the slots and the grid. The int field tag picks
 * which list the three slots read from, both when they are drawn in setBestContent and when they
 * are tapped in onClick.
 */
package com.solrinix.app.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.ClientStoreBean;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.adapter.HomeGoodAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class StoreHomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private HeaderGridView hgvHotGoods;
    private MyOnResponseNetFinish myOnResponseNetFinish;
    /**
     * Built in initView from the inherited base_url, so it stays null until the view exists;
     * getData must not run before that.
     */
    private String getGoodsUrl;
    /**
     * Favorites passed in by getInstance; the code only reads entries 0 to 2 of it, and only after
     * a size check.
     */
    private ArrayList<ClientStoreBean.StoreCollectInfo> infos;
    /**
     * Underline markers for the two tabs; exactly one is made visible whenever a tab is chosen.
     */
    private View view1, view2;
    private LinearLayout llFirst, llSecond, llThird;
    private TextView tvFirstPrise, tvFirstNum;
    private TextView tvSecondNum;
    private TextView tvThirdNum;
    private ImageView ivFirst, ivSecond, ivThird;
    private TextView tvFirstName;
    private TextView tvSecondName;
    private TextView tvThirdName;
    private TextView tvCollect, tvSale;
    /**
     * The only value of the inherited condition field that the response handler acts on.
     */
    private final int ALLGOODS = 1;
    /**
     * 0 means the slots show the favorites in infos, 1 means they show the best sellers in
     * bestGoods; it changes only through the tab clicks and the response handler.
     */
    private int tag = 0;
    /**
     * Time in milliseconds of the last request sent, or 0 if none has been sent since the view was
     * created.
     */
    private long refreshTime = 0;
    private HomeGoodAdapter shopAdapter;
    private static final String TAG = "StoreHomeFragment";
    /**
     * The same list object is handed to shopAdapter, so the grid changes only when this list is
     * changed in place and the adapter is notified.
     */
    private List<GoodsBean.GoodBean> Goods;
    /**
     * Holds at most three best sellers, copied from the front of the server's list on each
     * successful reply.
     */
    private List<GoodsBean.GoodBean> bestGoods;
    /**
     * 0 hides the sold-count labels on the best-seller tab; it becomes 1 only when the server
     * sends "1".
     */
    private int showSellNumSign;

    @Override
    public String getFragmentName() {
        return TAG;
    }

    /**
     * Packs the favorites and the company id into the arguments bundle, so onCreate can read them
     * back when the fragment is created.
     */
    public static Fragment getInstance(ArrayList<ClientStoreBean.StoreCollectInfo> collectInfos, String comId) {
        Fragment fragment = new StoreHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("comId", comId);
        bundle.putParcelableArrayList("infos", collectInfos);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Read from the arguments in onCreate and sent as the comId parameter with each request.
     */
    String comId = null;

    public StoreHomeFragment() {
        Goods = new ArrayList<>();
        bestGoods = new ArrayList<>();
        showSellNumSign = 0;
    }

    /**
     * If the fragment has no arguments, infos and comId stay null; hasSlot and the response
     * handler both test infos for null for this reason.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            infos = bundle.getParcelableArrayList("infos");
            comId = bundle.getString("comId");
        }
    }

    /**
     * Requests data when the fragment becomes visible, but only after its view is shown and the
     * inherited connection flag is set. The first load is left to onActivityCreated, which checks
     * getUserVisibleHint. Goods is cleared before each request because the response handler
     * appends to it rather than replacing it.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        //Fragment可见且网络已连接时才去请求数据
        if (isVisibleToUser && isVisible() && isConnected) {
            //未加载过，或距上次请求已超过1毫秒时重新请求
            if (refreshTime == 0 || (refreshTime != 0 && System.currentTimeMillis() - refreshTime >1)) {
                condition = ALLGOODS;
                myProgressDialog.show();
                Goods.clear();
                getData();//请求数据的方法
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the root view gets no layout params from the container.
        return LayoutInflater.from(mActivity).inflate(R.layout.fragment_store_home, null);
    }

    /**
     * Resets refreshTime so a new view counts as never loaded, and registers the response listener
     * on netUtil before any request can be sent.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshTime = 0;
        myOnResponseNetFinish = new MyOnResponseNetFinish();
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);
        initView(view);
    }

    /**
     * Attaches the click listeners here, after initView has bound the views in onViewCreated;
     * doing it earlier would hit null fields.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListener();
        if (getUserVisibleHint()) {
            judgeNetWork();
            if (isConnected) {
                condition = ALLGOODS;
                myProgressDialog.show();
                Goods.clear();
                getData();
            }
        }
    }

    /**
     * Sends the token, the default shop company id and this store's comId.
     * StringUtils.null2Length0 turns a null shop id into an empty string. refreshTime is stamped
     * when the request is sent, not when the reply arrives.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", comId);
        netUtil.getNetGetRequest(getGoodsUrl, params);
        refreshTime = System.currentTimeMillis();
    }

    private void initView(View view) {
        llFirst = view.findViewById(R.id.ll_first);
        llSecond = view.findViewById(R.id.ll_second);
        llThird = view.findViewById(R.id.ll_third);
        tvCollect = view.findViewById(R.id.tv_1);
        tvSale = view.findViewById(R.id.tv_2);
        view1 = view.findViewById(R.id.view_1);
        view2 = view.findViewById(R.id.view_2);
        tvFirstPrise = view.findViewById(R.id.tv_first_prive);
        tvFirstNum = view.findViewById(R.id.tv_first_num);
        tvSecondNum = view.findViewById(R.id.tv_second_num);
        tvThirdNum = view.findViewById(R.id.tv_third_num);
        ivFirst = view.findViewById(R.id.iv_first);
        tvFirstName = view.findViewById(R.id.tv_first_goods_name);
        tvSecondName = view.findViewById(R.id.tv_second_goods_name);
        tvThirdName = view.findViewById(R.id.tv_third_goods_name);
        ivSecond = view.findViewById(R.id.iv_second);
        ivThird = view.findViewById(R.id.iv_third);

        // 获取热销商品
        getGoodsUrl = base_url + "/MobilePhoneAction.do?method=pagedQueryBestSellASalePolice4App";
        // The grid is wired to this fragment for item taps, and its adapter shares the Goods list.
        hgvHotGoods = view.findViewById(R.id.gv_store_hot_goods);
        hgvHotGoods.setOnItemClickListener(this);
        shopAdapter = new HomeGoodAdapter(mActivity, Goods);
        hgvHotGoods.setAdapter(shopAdapter);
        hgvHotGoods.setFocusable(false);
    }

    /**
     * Only the two tab labels and the three slot containers get this fragment as their click
     * listener.
     */
    private void setListener() {
        tvCollect.setOnClickListener(this);
        tvSale.setOnClickListener(this);
        llFirst.setOnClickListener(this);
        llSecond.setOnClickListener(this);
        llThird.setOnClickListener(this);
    }

    /**
     * Handles a tap on any of the three slots by opening the product detail screen. The data for
     * the slot comes from infos or bestGoods, depending on tag. A tap on either tab label switches
     * tag and redraws the slots.
     */
    @Override
    public void onClick(View view) {
        // ZCUtils.isFastClick filters out repeated taps that arrive too quickly, so one tap opens
        // a single detail screen.
        if (ZCUtils.isFastClick())
            return;
        // Until a reply has filled bestGoods, every tap is ignored, including taps on the
        // favorites tab and on the tab labels.
        if (bestGoods.size()==0)
            return;
        switch (view.getId()) {
            case R.id.ll_first:
                // hasSlot stops a tap on a slot that the current tab's list has no entry for, so
                // the get calls below stay in range.
                if (!hasSlot(0))
                    break;
                Intent intent = new Intent(mActivity, GoodsDetailFragmentActivity.class);
                GoodsBean.GoodBean bean = new GoodsBean.GoodBean();
                // On the favorites tab the store's own comId is used, because favorite entries are
                // not given a company id here, while best sellers carry their own.
                if (tag == 0) {
                    bean.setComId(comId);
                    bean.setGoodsId(infos.get(0).getGoodsId());
                    bean.setGoodsName(infos.get(0).getGoodsName());
                    intent.putExtra("promotionId", infos.get(0).getClientSalesPolicyGoodsNewId());
                } else if (tag == 1) {
                    // hasSlot has checked that bestGoods holds the tapped slot.
                    if (bestGoods.get(0)!=null) {
                        bean.setComId(bestGoods.get(0).getComId());
                        bean.setGoodsId(bestGoods.get(0).getGoodsId());
                        bean.setGoodsName(bestGoods.get(0).getGoodsName());
                        intent.putExtra("promotionId", bestGoods.get(0).getClientSalesPolicyGoodsNewId());
                    }
                }
                intent.putExtra("goodsEntity", bean);
                intent.putExtra("showStore", false);
                startActivity(intent);
                break;
            case R.id.ll_second:
                if (!hasSlot(1))
                    break;
                intent = new Intent(mActivity, GoodsDetailFragmentActivity.class);
                bean = new GoodsBean.GoodBean();
                if (tag == 0) {
                    bean.setComId(comId);
                    bean.setGoodsId(infos.get(1).getGoodsId());
                    bean.setGoodsName(infos.get(1).getGoodsName());
                    intent.putExtra("promotionId", infos.get(1).getClientSalesPolicyGoodsNewId());
                } else if (tag == 1) {
                    if (bestGoods.get(1)!=null) {
                        bean.setComId(bestGoods.get(1).getComId());
                        bean.setGoodsId(bestGoods.get(1).getGoodsId());
                        bean.setGoodsName(bestGoods.get(1).getGoodsName());
                        intent.putExtra("promotionId", bestGoods.get(1).getClientSalesPolicyGoodsNewId());
                    }
                }
                intent.putExtra("goodsEntity", bean);
                intent.putExtra("showStore", false);
                startActivity(intent);
                break;
            case R.id.ll_third:
                if (!hasSlot(2))
                    break;
                intent = new Intent(mActivity, GoodsDetailFragmentActivity.class);
                bean = new GoodsBean.GoodBean();
                if (tag == 0) {
                    bean.setComId(comId);
                    bean.setGoodsId(infos.get(2).getGoodsId());
                    bean.setGoodsName(infos.get(2).getGoodsName());
                    intent.putExtra("promotionId", infos.get(2).getClientSalesPolicyGoodsNewId());
                } else if (tag == 1) {
                    if (bestGoods.get(2)!=null) {
                        bean.setComId(bestGoods.get(2).getComId());
                        bean.setGoodsId(bestGoods.get(2).getGoodsId());
                        bean.setGoodsName(bestGoods.get(2).getGoodsName());
                        intent.putExtra("promotionId", bestGoods.get(2).getClientSalesPolicyGoodsNewId());
                    }
                }
                intent.putExtra("goodsEntity", bean);
                intent.putExtra("showStore", false);
                startActivity(intent);
                break;
            // Choosing a tab that is already selected does nothing, so the slots are not redrawn
            // twice.
            case R.id.tv_1:
                if (tag != 0) {
                    tag = 0;
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                    setBestContent();
                }
                break;
            case R.id.tv_2:
                if (tag != 1) {
                    tag = 1;
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                    setBestContent();
                }
                break;
            // Dismisses the inherited alert dialog and closes every activity through the inherited
            // activityManager.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }

    /**
     * Fills the three slots from the list picked by tag, with list index 0 to 2 going to the first
     * to third slot. If the list has fewer than three entries, the remaining slots keep whatever
     * they showed before. The price is set only in the first slot. Favorites always show their
     * favorite count, while best sellers show their sold count only when showSellNumSign is 1.
     */
    private void setBestContent() {
        if (tag == 1) {
            for (int i = 0; i < bestGoods.size(); i++) {
                if (i == 0) {
                    tvFirstName.setText(bestGoods.get(i).getGoodsName());
                    tvFirstPrise.setText("¥ " + bestGoods.get(i).getPrice());
                    if (showSellNumSign == 0) {
                        tvFirstNum.setVisibility(View.GONE);
                    } else {
                        tvFirstNum.setVisibility(View.VISIBLE);
                        tvFirstNum.setText("已售 " + bestGoods.get(i).getSellNum() + " 个");
                    }
                    // Picks the image URL. If newImgSrc is null, it uses imgSrc with the token
                    // appended. If newImgSrc is empty, it passes the literal "a". Otherwise it
                    // uses newImgSrc; for example, "img/p.png" becomes base_url + "/img/p.png".
                    displayImage(ivFirst, bestGoods.get(i).getNewImgSrc() == null ? base_url + "/" + bestGoods.get(i).getImgSrc() + "&tokenId=" + tokenId : TextUtils.isEmpty(bestGoods.get(i).getNewImgSrc()) ? "a" : base_url + "/" + bestGoods.get(i).getNewImgSrc());
                } else if (i == 1) {
                    tvSecondName.setText(bestGoods.get(i).getGoodsName());
                    if (showSellNumSign == 0) {
                        tvSecondNum.setVisibility(View.GONE);
                    } else {
                        tvSecondNum.setVisibility(View.VISIBLE);
                        tvSecondNum.setText("已售 " + bestGoods.get(i).getSellNum() + " 个");
                    }
                    displayImage(ivSecond, bestGoods.get(i).getNewImgSrc() == null ? base_url + "/" + bestGoods.get(i).getImgSrc() + "&tokenId=" + tokenId : TextUtils.isEmpty(bestGoods.get(i).getNewImgSrc()) ? "a" : base_url + "/" + bestGoods.get(i).getNewImgSrc());
                } else if (i == 2) {
                    tvThirdName.setText(bestGoods.get(i).getGoodsName());
                    if (showSellNumSign == 0) {
                        tvThirdNum.setVisibility(View.GONE);
                    } else {
                        tvThirdNum.setVisibility(View.VISIBLE);
                        tvThirdNum.setText("已售 " + bestGoods.get(i).getSellNum() + " 个");
                    }
                    displayImage(ivThird, bestGoods.get(i).getNewImgSrc() == null ? base_url + "/" + bestGoods.get(i).getImgSrc() + "&tokenId=" + tokenId : TextUtils.isEmpty(bestGoods.get(i).getNewImgSrc()) ? "a" : base_url + "/" + bestGoods.get(i).getNewImgSrc());
                }
            }
        } else if (tag == 0) {
            // With tag 0, infos must not be null here; the response handler calls this only after
            // checking that infos holds at least three entries.
            for (int i = 0; i < infos.size(); i++) {
                if (i == 0) {
                    tvFirstName.setText(infos.get(i).getGoodsName());
                    tvFirstPrise.setText("¥ " + infos.get(i).getPrice());
                    tvFirstNum.setVisibility(View.VISIBLE);
                    tvFirstNum.setText("收藏 "+infos.get(i).getNum());
                    displayImage(ivFirst, infos.get(i).getNewImgSrc() == null ? base_url + "/" + infos.get(i).getImgSrc() + "&tokenId=" + tokenId : TextUtils.isEmpty(infos.get(i).getNewImgSrc()) ? "a" : base_url + "/" + infos.get(i).getNewImgSrc());
                } else if (i == 1) {
                    tvSecondName.setText(infos.get(i).getGoodsName());
                    tvSecondNum.setVisibility(View.VISIBLE);
                    tvSecondNum.setText("收藏 "+infos.get(i).getNum());
                    displayImage(ivSecond, infos.get(i).getNewImgSrc() == null ? base_url + "/" + infos.get(i).getImgSrc() + "&tokenId=" + tokenId : TextUtils.isEmpty(infos.get(i).getNewImgSrc()) ? "a" : base_url + "/" + infos.get(i).getNewImgSrc());
                } else if (i == 2) {
                    tvThirdName.setText(infos.get(i).getGoodsName());
                    tvThirdNum.setVisibility(View.VISIBLE);
                    tvThirdNum.setText("收藏 "+infos.get(i).getNum());
                    displayImage(ivThird, infos.get(i).getNewImgSrc() == null ? base_url + "/" + infos.get(i).getImgSrc() + "&tokenId=" + tokenId : TextUtils.isEmpty(infos.get(i).getNewImgSrc()) ? "a" : base_url + "/" + infos.get(i).getNewImgSrc());
                }
            }
        }
    }

    /**
     * Loads the URL through GlideLoader, showing the small loading drawable as the placeholder;
     * callers always pass an ImageView.
     */
    private void displayImage(View v, String imgUrl) {
        GlideLoader.getInstance().loadImage((ImageView) v, imgUrl, R.drawable.loading_small);
    }

    /**
     * Reports whether the current tab's list has an entry at index. For example, on the favorites
     * tab with two entries, index 2 gives false, so a tap on the third slot is ignored. Any tag
     * other than 0 or 1 gives false.
     */
    private boolean hasSlot(int index) {
        if (tag == 0) {
            return infos != null && infos.size() > index;
        }
        return tag == 1 && bestGoods.size() > index;
    }

    /**
     * Drops this fragment's reference to the listener once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        myOnResponseNetFinish = null;
    }

    /**
     * Opens the detail screen for a grid item, using position directly as the index into Goods,
     * which the adapter shares.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mActivity, GoodsDetailFragmentActivity.class);
        intent.putExtra("showStore", false);
        // A null entry in Goods opens nothing.
        if (Goods.get(position) != null) {
            GoodsBean.GoodBean bean = Goods.get(position);
            intent.putExtra("goodsEntity", bean);
            intent.putExtra("promotionId", bean.getClientSalesPolicyGoodsNewId());
            startActivity(intent);
        }
    }

    /**
     * Receives the results of the requests sent by getData. Both callbacks return early if the
     * host activity is gone or finishing, so no dialog or view is touched after the screen has
     * closed.
     */
    class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

        /**
         * On a successful reply with state 1, stores the sold-count flag, marks every best seller
         * as type 1, keeps the first three in bestGoods, and appends the full list to Goods for
         * the grid. If the reply fails to parse or something throws, a re-login alert is shown,
         * and only if no alert exists yet.
         */
        @Override
        public void onResponseSucceed(String result, String url) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                if (condition == ALLGOODS) {
                    GoodsBean goodsBean = ParseUtils
                            .parseJson(result, GoodsBean.class);
                    if (goodsBean.getState() == 1) {
                        // Any value other than "0" or "1" leaves showSellNumSign as it was from
                        // the previous reply.
                        if (goodsBean.getShowSellNumSign().equals("0")) {
                            showSellNumSign = 0;
                        } else if (goodsBean.getShowSellNumSign().equals("1")) {
                            showSellNumSign = 1;
                        }
                        for (int i = 0; i < goodsBean.getBestSell().size(); i++) {
                            goodsBean.getBestSell().get(i).setType(1);
                        }
                        bestGoods.clear();
                        // Copies at most three entries; for a list of five best sellers, entries 0
                        // to 2 go into bestGoods.
                        for (int i = 0; i < 3 && i < goodsBean.getBestSell().size(); i++) {
                            bestGoods.add(goodsBean.getBestSell().get(i));
                        }
                        // The favorites tab is chosen and drawn only when there are at least three
                        // favorites. Otherwise tag keeps its current value and the slots stay
                        // empty until a tab is tapped.
                        if (infos != null && infos.size() >= 3) {
                            tag = 0;
                            view1.setVisibility(View.VISIBLE);
                            view2.setVisibility(View.GONE);
                            setBestContent();
                        }
                        // Appends rather than replaces; the callers clear Goods before each
                        // request so that items do not repeat.
                        Goods.addAll(goodsBean.getBestSell());
                        shopAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(mActivity,
                                goodsBean.getMessage());
                    }
                }
            } catch (Exception e) {
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        /**
         * Turns the failure text into a message for the user by matching substrings: timeouts and
         * refused connections get fixed messages, and any other failure shows the raw result
         * string.
         */
        @Override
        public void onResponseFailure(final String result, String url) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();

            if (result.contains("timed out")
                    || result.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity,
                        "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(mActivity,
                        "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, result);
            }
        }

    }
}
