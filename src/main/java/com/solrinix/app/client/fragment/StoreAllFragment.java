/*
 * Shows a paged grid of goods for the company id passed in the arguments, loaded from the server
 * through the shared netUtil callback and drawn by a HomeGoodAdapter over the goods list. Each
 * request goes through getData, which moves pagerNo forward first; MyOnResponseNetFinish appends
 * the page on success and moves pagerNo back on failure. A load starts from onViewCreated or
 * setUserVisibleHint, at most once per five minutes. Pulling up from the end fetches the next
 * page, and the two sort labels clear the list and reload from page 1.
 */
package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.GoodsListInfo;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.adapter.HomeGoodAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class StoreAllFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener,
        View.OnTouchListener
{
    private PullToRefreshGridView hgvAllGoods;
    private TextView tvSortNum;
    private TextView tvSortMoney;
    /**
     * Stored in condition before each request; the success handler parses the body only while
     * condition equals this value.
     */
    private final int ALLGOODS = 1;

    private String getGoodsUrl;
    private Drawable drabDown;
    private Drawable drabUp;
    /**
     * Set from each successful response. While false, onTouch swallows move events on the grid. It
     * starts false, so the grid cannot be scrolled before the first page arrives.
     */
    private boolean hasMoreData;
    /**
     * Zero means nothing has been requested yet. Otherwise it holds the time getData last sent a
     * request, which setUserVisibleHint compares against its five-minute limit.
     */
    private long refreshTime = 0;    // 上次刷新的时间
    /**
     * The last page number requested. getData adds one before sending, so resetting it to 0 makes
     * the next request ask for page 1.
     */
    private int pagerNo = 0;            // 当前页码

    private List<GoodsBean.GoodBean> goods = new ArrayList<>();
    private HomeGoodAdapter shopAdapter;
    private MyOnResponseNetFinish myOnResponseNetFinish;

    /**
     * Both flags start at 2, which is neither of the values (1 and 0) that onClick toggles
     * between. Each request sends 2 until its label is first tapped.
     */
    private int sortBySellNum = 2;
    private int sortByPrice = 2;

    /**
     * Read from the arguments in onCreate and sent as the comId parameter. It stays null if the
     * fragment was built without arguments.
     */
    String comId = null;


    /**
     * Stores s under the "comId" key, which onCreate reads back.
     */
    public static Fragment getInstance(String s)
    {
        StoreAllFragment fragment;
        fragment = new StoreAllFragment();
        Bundle args;
        args = new Bundle();
        args.putString("comId", s);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle;
        bundle = getArguments();
        if (bundle != null)
        {
            comId = bundle.getString("comId");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // isVisible() is only true once the view is shown, so shopAdapter already exists here.
        // Worked example: last request at T, shown again at T+6 min gives 360000 > 300000 and a
        // reload; at T+4 min the current list is kept.
        if (isVisibleToUser && isVisible() && isConnected)
        {
            // 首次显示或距上次刷新超过5分钟时重新加载
            if (refreshTime == 0
                    || (refreshTime != 0 && System.currentTimeMillis() - refreshTime > (5 * 60 * 1000)))
            {
                goods.clear();
                shopAdapter.notifyDataSetChanged();
                this.pagerNo = 0;
                myProgressDialog.show();
                condition = ALLGOODS;
                getData();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return LayoutInflater.from(mActivity).inflate(R.layout.fragment_store_all, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view starts empty and counts as never loaded, so a later visibility change
        // triggers a load.
        refreshTime = 0;
        goods.clear();

        // 关联netUtil返回数据的回调接口
        myOnResponseNetFinish = new MyOnResponseNetFinish();
        // Registered before any getData call, so every response reaches this fragment's handler.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);

        initView(view);
        setListener();
        judgeNetWork();
        if (!isConnected)
        {
            return;
        }
        // Loads now only if the fragment is already the visible page. Otherwise setUserVisibleHint
        // does it later, because refreshTime is still 0.
        if (getUserVisibleHint())
        {
            this.pagerNo = 0;
            myProgressDialog.show();
            condition = ALLGOODS;
            getData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener
    {
        @Override
        public void onResponseSucceed(String json, String fromtype)
        {

            // A response can arrive after the hosting activity is gone or finishing. Touching the
            // dialog or views then is skipped.
            if (null == getActivity())
            {
                return;
            }
            if (getActivity().isFinishing())
            {
                return;
            }
            myProgressDialog.dismiss();
            try
            {
                if (condition == ALLGOODS)
                {
                    GoodsListInfo goodList = ParseUtils.parseJson(json, GoodsListInfo.class);
                    if (goodList.getState() == 1)
                    {
                        int len = goodList.getResult().size();
                        // An empty page shows a notice and ends paging, but the list already shown
                        // is kept.
                        if (len == 0)
                        {
                            ZCUtils.showMsg(mActivity, "暂无数据");
                            hasMoreData = false;
                        }
                        else
                        {
                            // Paging ends when the page just requested is the last one. With
                            // totalPage 3, the third request leaves pagerNo at 3 and hasMoreData
                            // false.
                            if (goodList.getTotalPage() == pagerNo)
                            {
                                hasMoreData = false;
                            }
                            else
                            {
                                hasMoreData = true;
                            }
                        }
                        // Each item's type is set to -1 before it is appended to the list the
                        // adapter reads.
                        for (int i = 0; i < goodList.getResult().size(); i++)
                        {
                            goodList.getResult().get(i).setType(-1);
                        }
                        goods.addAll(goodList.getResult());
                        shopAdapter.notifyDataSetChanged();
                        hgvAllGoods.onRefreshComplete();
                    }
                    else
                    {
                        ZCUtils.showMsg(mActivity, goodList.getMessage());
                        hgvAllGoods.onRefreshComplete();
                        // The failed page is given back, so the next pull-up asks for the same
                        // page number again.
                        pagerNo = pagerNo - 1;
                    }
                }
            }
            catch (Exception e)
            {
                // Any exception while parsing or handling the body opens the alert only if
                // alertDialog is still null. Its single button finishes all activities.
                if (alertDialog == null)
                {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            activityManager.finishAllActivity();
                        }
                    });

                }
            }

        }

        @Override
        public void onResponseFailure(String error, String fromtype)
        {

            if (null == getActivity())
            {
                return;
            }
            if (getActivity().isFinishing())
            {
                return;
            }
            myProgressDialog.dismiss();
            hgvAllGoods.onRefreshComplete();
            // The same rollback as a server-side failure, so a retry requests the page that
            // failed.
            pagerNo = pagerNo - 1;
            // Known connection errors are matched by substring to a fixed message. Any other error
            // text is shown as is.
            if (error.contains("timed out") || error.contains("TimeoutException"))
            {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            }
            else if (error.contains("refused"))
            {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            }
            else
            {
                ZCUtils.showMsg(mActivity, error);
            }
        }
    }

    private void initView(View view)
    {
        tvSortNum = (TextView) view.findViewById(R.id.tv_sort_num);
        tvSortMoney = (TextView) view.findViewById(R.id.tv_sort_money);
        hgvAllGoods = (PullToRefreshGridView) view.findViewById(R.id.gv_store_all_goods);
        getGoodsUrl = base_url + "/MobilePhoneOrderAction.do?method=makeQueryPage4Goods";
        hgvAllGoods.setFocusable(false);
        // 排序按钮图标
        drabUp = getResources().getDrawable(R.drawable.icon_up);
        drabDown = getResources().getDrawable(R.drawable.icon_down);
        drabDown.setBounds(0, 0, drabDown.getMinimumWidth(), drabDown.getMinimumHeight()); // 设置边界
        drabUp.setBounds(0, 0, drabUp.getMinimumWidth(), drabUp.getMinimumHeight());

        // Only pull-up from the bottom is enabled. Each pull appends the next page, and there is
        // no pull-down reload.
        hgvAllGoods.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        shopAdapter = new HomeGoodAdapter(mActivity, goods);
        hgvAllGoods.setAdapter(shopAdapter);
        // Unlike the sort and visibility paths, this neither clears the list nor shows the
        // progress dialog. The new page is appended below the current items.
        hgvAllGoods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView)
            {
                condition = ALLGOODS;
                getData();
            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener()
    {
        hgvAllGoods.setOnItemClickListener(this);
        tvSortNum.setOnClickListener(this);
        tvSortMoney.setOnClickListener(this);
        hgvAllGoods.setOnTouchListener(this);
    }

    private void getData()
    {
        // Increments before sending: with pagerNo 0 the request carries pageNo "1". Failure
        // handlers undo this step.
        this.pagerNo = this.pagerNo + 1;
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", this.pagerNo + "");
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string instead of null when the default shop id is unset.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("sortByPrice", sortByPrice+"");
        params.addBodyParameter("sortBySellNum", sortBySellNum+"");
        netUtil.getNetGetRequest(getGoodsUrl, params);
        // Records when the request was sent, not when it was answered. A slow or failed request
        // still resets the five-minute window.
        refreshTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        myOnResponseNetFinish = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent;
        intent = new Intent(mActivity, GoodsDetailFragmentActivity.class);
        // A null entry opens nothing.
        if (goods.get(position) == null)
        {
            return;
        }
        intent.putExtra("showStore", false);
        GoodsBean.GoodBean bean;
        bean = goods.get(position);
        intent.putExtra("goodsEntity", bean);
        intent.putExtra("promotionId", bean.getClientSalesPolicyGoodsNewId());
        startActivity(intent);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_sort_num: // 按销量排序
                // Both arrows are cleared first, so only the label just tapped shows one. The
                // other sort flag keeps its value and is still sent.
                tvSortNum.setCompoundDrawables(null, null, null, null);
                tvSortMoney.setCompoundDrawables(null, null, null, null);
                // Worked sequence: 2 becomes 1 with the down arrow, then 0 with the up arrow, then
                // 1 again. After the first tap the value only alternates between 1 and 0.
                if (sortBySellNum != 1)
                {
                    sortBySellNum = 1;
                    tvSortNum.setCompoundDrawables(null, null, drabDown, null);
                }
                else if (sortBySellNum != 0)
                {
                    sortBySellNum = 0;
                    tvSortNum.setCompoundDrawables(null, null, drabUp, null);
                }

                // A new sort order starts again from page 1 on an empty list, the same reset as a
                // visibility reload.
                goods.clear();
                shopAdapter.notifyDataSetChanged();
                this.pagerNo = 0;
                myProgressDialog.show();
                getData();
                break;
            case R.id.tv_sort_money:
                tvSortNum.setCompoundDrawables(null, null, null, null);
                tvSortMoney.setCompoundDrawables(null, null, null, null);
                // Same cycle as sortBySellNum: 2, then 1 with the down arrow, then 0 with the up
                // arrow, then back to 1.
                if (sortByPrice != 1)
                {
                    sortByPrice = 1;
                    tvSortMoney.setCompoundDrawables(null, null, drabDown, null);
                }
                else if (sortByPrice != 0)
                {
                    sortByPrice = 0;
                    tvSortMoney.setCompoundDrawables(null, null, drabUp, null);
                }

                goods.clear();
                shopAdapter.notifyDataSetChanged();
                this.pagerNo = 0;
                myProgressDialog.show();
                getData();
                break;
            case R.id.btn_alert_ok:
                // Dismisses the alert and closes every activity, the same result as the alert
                // button set up in the success handler.
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public String getFragmentName()
    {
        return TAG;
    }

    private static final String TAG = "StoreAllFragment";

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        boolean ret;
        ret = false;
        switch (v.getId())
        {
            // Returning true consumes the move, so the grid neither scrolls nor starts a pull-up
            // once hasMoreData is false. Returning false leaves touch handling to the grid.
            case R.id.gv_store_all_goods:
                if (event.getAction() == MotionEvent.ACTION_MOVE)
                {
                    if (!hasMoreData)
                    {
                        ret = true;
                    }
                }
                break;
        }
        return ret;
    }
}
