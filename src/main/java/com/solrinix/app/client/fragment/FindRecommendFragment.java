/*
 * Shows a discovery page with three grids of hot categories, brands and car types, filled from one
 * hot-data request, and opens a side popup that lists models when a car type is tapped. Requests
 * go through the shared netUtil, and the inherited condition field marks which reply is pending,
 * so MyOnResponseListener can route it. The GET_DATA reply fills the grids through setData and,
 * when Constant.CARTYPENEWS is "1", chains a tag request whose sorted result replaces the car-type
 * grid. Each of the two popup variants loads its rows into the shared carList, which its list
 * clicks then read. Loads on becoming visible are limited by refreshTime to one per thirty
 * minutes.
 */
package com.solrinix.app.client.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.client.adapter.CarAdapter1;
import com.solrinix.app.client.adapter.FindClassifyAdapter;
import com.solrinix.app.client.bean.BusMainBean3;
import com.solrinix.app.client.bean.CarBean;
import com.solrinix.app.client.bean.CartypeTagBean;
import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.client.utils.CommonUtils;
import com.solrinix.app.supportsale.ChooseCarBandActivity;
import com.solrinix.app.supportsale.ChooseCarBandActivity2;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyGridView;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

public class FindRecommendFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final String TAG = "findRecommendFragment";
    /**
     * Request codes written to condition before each netUtil call, so the response listener knows
     * which parser and follow-up to use.
     */
    private final int PAGEQUERYALLCARTAGS2 = 1;
    private final int GET_DATA = 2;
    private MyOnResponseListener myOnResponseListener = null;
    private MyGridView gvHeat, gvBrand, gvCarType;
    private TextView tvHeatMore, tvBrandMore, tvCarTypeMore;
    private FindClassifyAdapter adapter;
    /**
     * Replaced wholesale by setData, so each adapter must be rebuilt around the new list
     * reference, as setData does.
     */
    private List<FindBean.FindDetailBean.FindDetailData> classifys = new ArrayList<FindBean.FindDetailBean.FindDetailData>();
    private List<FindBean.FindDetailBean.FindDetailData> tags = new ArrayList<FindBean.FindDetailBean.FindDetailData>();
    private List<FindBean.FindDetailBean.FindDetailData> carTypes = new ArrayList<FindBean.FindDetailBean.FindDetailData>();
    private String baseUrl, findHotUrl;
    private ProgressBar progress;
    NeedPageChanged mPageChanged;

    private View view;
    private LinearLayout ll_carType;

    /**
     * Time of the last request in milliseconds; 0 means nothing has been requested since the view
     * was created.
     */
    private long refreshTime = 0L;//刷新数据 半小时后可再

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resetting here makes the first visible moment of a fresh view always load data.
        refreshTime = 0L;
        view = inflater.inflate(R.layout.fragment_find_recommend, container, false);
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            // The window is 1000*60*30 = 1,800,000 ms: a page loaded 20 minutes ago is left alone,
            // while one loaded 31 minutes ago reloads.
            if (refreshTime == 0L || (refreshTime != 0L && System.currentTimeMillis() - refreshTime > 1000 * 60 * 30)) {
                // isConnected is inherited; when offline nothing is requested and the grids keep
                // whatever they show.
                if (isConnected) {
                    initData();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // initEvents needs the widgets bound by initView, and it registers the netUtil listener
        // before onActivityCreated can start the first initData.
        initEvents();
    }

    private void initEvents() {
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        tvHeatMore.setOnClickListener(this);
        tvBrandMore.setOnClickListener(this);
        tvCarTypeMore.setOnClickListener(this);

        gvHeat.setOnItemClickListener(this);
        gvBrand.setOnItemClickListener(this);
        gvCarType.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint only loads once isVisible() is true, so this path covers a fragment
        // already marked visible when its activity is created; it skips the refreshTime check.
        if (getUserVisibleHint()) {
            if (CommonUtils.isNetworkAvailable(mActivity)) {
                initData();
            }
        }
    }

    private void initData() {
        // baseUrl is read from preferences only here, and the tag request, image paths and
        // getCarData2 all depend on it, so a popup opened before any initData would build its URLs
        // from null.
        baseUrl = SpUtils.getInstance(mActivity).getString("base_url", null);
        myProgressDialog.show();
        // Set before sending so the listener parses the reply as FindBean.
        condition = GET_DATA;
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("tokenId", tokenId);
        rp.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        rp.addBodyParameter("pageNo", "1");//当前页
        rp.addBodyParameter("pageSize", "12");//每页条数
        netUtil.getNetGetRequest(findHotUrl, rp);
        // Stamped when the request is sent, not when it succeeds, so a failed load still blocks
        // the visibility reload for thirty minutes.
        refreshTime = System.currentTimeMillis();
    }

    public void refreshData() {
        initData();
    }

    /**
     * Second step of the load chain, started only by the listener after a GET_DATA reply when
     * CARTYPENEWS is "1"; the progress dialog stays open until this reply.
     */
    private void pageQueryAllCarTags2() {
        condition = PAGEQUERYALLCARTAGS2;
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("tokenId", tokenId);
        rp.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(baseUrl + "/MallSearchAction.do?method=pageQueryAllCarTags2", rp);
        refreshTime = System.currentTimeMillis();
    }

    private void initView(View view) {
        // findHotUrl is built from the inherited base_url, while the other requests use baseUrl
        // from preferences.
        findHotUrl = base_url + "/MallSearchAction.do?method=getHotData";
        tvHeatMore = (TextView) view.findViewById(R.id.tv_heat_more);
        tvBrandMore = (TextView) view.findViewById(R.id.tv_brand_more);
        tvCarTypeMore = (TextView) view.findViewById(R.id.tv_cart_ype_more);
        gvHeat = (MyGridView) view.findViewById(R.id.gv_heat);
        gvBrand = (MyGridView) view.findViewById(R.id.gv_brand);
        gvCarType = (MyGridView) view.findViewById(R.id.gv_cart_ype);
        ll_carType =(LinearLayout)view.findViewById(R.id.ll_carType);
        //应用商城版本无汽车品牌信息
        if (Constant.UP_APPSTORE) {
            // Only the section is hidden; the car-type data is still requested and bound.
            ll_carType.setVisibility(View.GONE);
        }
    }

    /**
     * Strips commas before parsing, so "1,200" gives 1200; empty, null or non-numeric text such as
     * "abc" gives 0. Used by the sort comparator.
     */
    public int string2int(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return 0;
            } else
                return Integer.valueOf(str.replaceAll(",", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /**
         * 重置  首页查询规则，避免影响
         */
        ClientNewHomeFragment2.isChange = -1;
        // Only the heat and brand grids are handled here, because setData and the tag reply give
        // the car-type grid its own listener.
        switch (parent.getId()) {
            case R.id.gv_heat:
                Intent intent1 = new Intent(mActivity, ClientAddGoodsActivity.class);
                // The position indexes the same list the grid's adapter was built from, which
                // stays true because setData replaces the list and adapter together.
                intent1.putExtra("classId", classifys.get(position).getId());
                intent1.putExtra("source", "查找");
                intent1.putExtra("sourceDetail", "分类");
                startActivity(intent1);
                break;
            case R.id.gv_brand:
                Intent intent2 = new Intent(mActivity, ClientAddGoodsActivity.class);
                intent2.putExtra("tagId", tags.get(position).getId());
                intent2.putExtra("name", tags.get(position).getName());
                intent2.putExtra("source", "查找");
                intent2.putExtra("sourceDetail", "品牌");
                startActivity(intent2);
                break;
            default:
                break;
        }

    }

    /**
     * Logo path of the car type whose popup was opened last; the popup list clicks pass it on to
     * the next screen.
     */
    String imgPath;

    //热门查找设定数据
    public void setData(FindBean bean) {
        // State 1 means success; each result group is matched by id "1", "2" or "3", other ids are
        // ignored, and a missing group leaves its previous list in place.
        if (bean.getState() == 1) {
            for (int i = 0; i < bean.getResult().size(); i++) {
                if (bean.getResult().get(i).getId().equals("1")) {
                    //热门分类
                    classifys = bean.getResult().get(i).getContent();
                } else if (bean.getResult().get(i).getId().equals("2")) {
                    //品牌
                    tags = bean.getResult().get(i).getContent();
                } else if (bean.getResult().get(i).getId().equals("3")) {
                    //汽车类型
                    carTypes = bean.getResult().get(i).getContent();
                }
            }
        } else {
            // On failure the message is shown but the grids below are still rebuilt from the lists
            // already held.
            ZCUtils.showMsg(mActivity, bean.getMessage());
        }

        // The adapter field is reassigned for each grid, so after this method it refers only to
        // the last adapter created.
        adapter = new FindClassifyAdapter(mActivity, classifys, 0, 12);
        gvHeat.setAdapter(adapter);
        adapter = new FindClassifyAdapter(mActivity, tags, 2, 12);
        gvBrand.setAdapter(adapter);
        // When CARTYPENEWS is "1" the car-type grid is left for the tag reply to fill, with the
        // initPopupWindow2 handler.
        if (TextUtils.isEmpty(Constant.CARTYPENEWS) || !Constant.CARTYPENEWS.equals("1")) {
            adapter = new FindClassifyAdapter(mActivity, carTypes, 1, 10);
            gvCarType.setAdapter(adapter);
            gvCarType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    initPopupWindow(position);
                }
            });
        }
    }

    private ImageView mIvBrandPopView;
    private TextView mTxtNamePopView;
    private ListView mListViewPopView;
    private String parentId;
    private PopupWindow popupWindow;

    private void initPopupWindow(final int position) {
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.pop, null);
        mIvBrandPopView = (ImageView) popupView.findViewById(R.id.iv_brand);
        mTxtNamePopView = (TextView) popupView.findViewById(R.id.txt_name);
        mListViewPopView = (ListView) popupView.findViewById(R.id.listView);
        // Relative path plus token: a url of img.do?id=5 gives
        // baseUrl/img.do?id=5&tokenId=<token>.
        imgPath = baseUrl + "/" + carTypes.get(position).getUrl() + "&tokenId=" + tokenId;
        GlideLoader.getInstance().loadImage(mIvBrandPopView,imgPath,R.drawable.loading_small);
        mTxtNamePopView.setText(carTypes.get(position).getName());
        // Must be set before getCarData runs below, which sends it, and the old-style list click
        // forwards it too.
        parentId = carTypes.get(position).getId();
        //计算指定的控件宽度
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The popup is 94 percent of the screen width in integer math, e.g. 1080 * 94 / 100 = 1015
        // px.
        int width = wm.getDefaultDisplay().getWidth();

        // The last argument makes the popup focusable so it receives key events while open.
        popupWindow = new PopupWindow(popupView, width * 94 / 100, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);   //设置动画
        ColorDrawable dw = new ColorDrawable(Color.WHITE );
        popupWindow.setBackgroundDrawable(dw);
        // Anchored below txt_view and shifted 112 px to the right.
        popupWindow.showAsDropDown(this.view.findViewById(R.id.txt_view), 112, 0, 0);
        //设置背景透明度
        backgroundAlpha(0.9f);
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The list stays empty until this reply sets its adapter, so no row can be tapped before
        // carList is refilled.
        getCarData();
        mListViewPopView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose tp is 1 are not opened; all other rows start a model chooser and
                // close the popup.
                if (Mutils.string2int(carList.get(position).getTp()) != 1) {
                    //1.服务器新版接口 车型新闻   2.服务器老版接口 普通
                    if(!TextUtils.isEmpty(Constant.CARTYPENEWS)&&Constant.CARTYPENEWS.equals("1")){
                        // New-style servers take the tapped row's id as carTypeId, whereas the
                        // old-style branch sends the popup's parentId instead.
                        Intent intent1 = new Intent(mActivity, ChooseCarBandActivity2.class);
                        intent1.putExtra("carTypeId", carList.get(position).getId());
                        intent1.putExtra("carTypeName", carList.get(position).getName());
                        intent1.putExtra("imgPath", imgPath);
                        intent1.putExtra("goodsId", "");
                        startActivity(intent1);
                        if (popupWindow.isShowing())
                            popupWindow.dismiss();
                    }else{
                        Intent intent1 = new Intent(mActivity, ChooseCarBandActivity.class);
                        intent1.putExtra("parentId", parentId);
                        intent1.putExtra("carTypeName", carList.get(position).getName());
                        intent1.putExtra("imgPath", imgPath);
                        startActivity(intent1);
                        if (popupWindow.isShowing())
                            popupWindow.dismiss();

                    }
                }

            }
        });
    }

    /**
     * Shared by both popup variants; each reply clears and refills it, and the list adapter is
     * built on this same object.
     */
    List<CarBean.ResultBean> carList = new ArrayList<CarBean.ResultBean>();

    /**
     * Loads the models under parentId for the old-style popup.
     */
    private void getCarData() {
        OkHttpUtils.post().url(Murl.queryCarTypeNameByTag(mActivity))
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("parentId", parentId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mActivity, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply can arrive after the fragment has left its activity, so it is
                        // dropped then.
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        try {
                            CarBean bean = new Gson().fromJson(response, CarBean.class);
                            // Cleared only after parsing succeeds, so a malformed reply leaves the
                            // previous rows.
                            carList.clear();
                            carList.addAll(bean.getResult());
                            mListViewPopView.setAdapter(new CarAdapter1(mActivity, carList));
                        } catch (Exception e) {
                            ToastUtil.showShortToast("数据错误,请稍后再试!");
                        }
                    }
                });
    }


    /**
     * Attached to both popup variants so the window dimming is undone however the popup is closed.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {// 关闭popupwindow时让背景半透明变为正常

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }


    /**
     * Needs an attached activity, since it edits that activity's window attributes directly.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Asks the host to switch to page 1, 2 or 3 for the tapped section; nothing happens when
        // no host was set through setmPageChanged.
        switch (v.getId()) {
            case R.id.tv_heat_more:
                //跳转至分类
                if (mPageChanged != null)
                    mPageChanged.pageChanged(1);
                break;
            case R.id.tv_brand_more:
                //跳转至品牌
                if (mPageChanged != null)
                    mPageChanged.pageChanged(2);
                break;
            case R.id.tv_cart_ype_more:
                //跳转至汽车型号
                if (mPageChanged != null)
                    mPageChanged.pageChanged(3);
                break;
        }
    }

    /**
     * Routes by the value of condition when the reply arrives, so only one netUtil request should
     * be in flight at a time.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String response, String filePath) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            try {
                if (condition == GET_DATA) {
                    FindBean bean = ParseUtils.parseJson(response, FindBean.class);
                    setData(bean);
                    // The dialog stays open when the tag request is chained, and is closed by that
                    // reply instead.
                    if(!TextUtils.isEmpty(Constant.CARTYPENEWS)&&Constant.CARTYPENEWS.equals("1")){
                        pageQueryAllCarTags2();
                    }else{
                        myProgressDialog.dismiss();
                    }
                } else if (condition == PAGEQUERYALLCARTAGS2) {//新闻车型获取
                    CartypeTagBean cartypeTagBean = ParseUtils.parseJson(response, CartypeTagBean.class);
                    // When the state is not "1" nothing is updated, but the progress dialog is
                    // still dismissed.
                    if (cartypeTagBean.getState().equals("1")) {
                        List<CartypeTagBean.ResultBean> result = cartypeTagBean.getResult();
                        List<CartypeTagBean.ResultBean> ls = new ArrayList<CartypeTagBean.ResultBean>();
                        for (int i = 0; i < result.size(); i++) {
                            // Tags with an empty sort are dropped; the rest are ordered ascending
                            // by numeric value, so sorts "10", "2" and "1,000" come out as 2, 10,
                            // 1000.
                            if (!TextUtils.isEmpty(result.get(i).getSort())) {
                                ls.add(result.get(i));
                            }
                        }
                        // 对序号进行排序
                        Collections.sort(ls, new Comparator<CartypeTagBean.ResultBean>() {
                            @Override
                            public int compare(CartypeTagBean.ResultBean o1, CartypeTagBean.ResultBean o2) {
                                return string2int(o1.getSort()) - string2int(o2.getSort());
                            }
                        });
                        carTypes.clear();
                        // At most ten tags are kept, mapped into the grid's item type with
                        // logImgUrl as url and firstName as shortName.
                        for (int i = 0; i < ls.size() && i < 10; i++) {
                            FindBean.FindDetailBean.FindDetailData data = new FindBean.FindDetailBean.FindDetailData();
                            data.setId(ls.get(i).getId());
                            data.setName(ls.get(i).getName());
                            data.setUrl(ls.get(i).getLogImgUrl());
                            data.setShortName(ls.get(i).getFirstName());
                            carTypes.add(data);
                        }
                        //加数据
                        adapter = new FindClassifyAdapter(mActivity, carTypes, 1, 10);
                        gvCarType.setAdapter(adapter);
                        // Replaces the grid listener so taps open the new-style popup, which
                        // expects the url and id fields set above.
                        gvCarType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                initPopupWindow2(position);
                            }
                        });
                    }
                    myProgressDialog.dismiss();
                }
            } catch (Exception e) {
                // Any failure in parsing or binding closes the dialog and shows a generic retry
                // message.
                e.printStackTrace();
                myProgressDialog.dismiss();
                ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
            }
        }

        @Override
        public void onResponseFailure(String str, String filePath) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            // The dialog is closed first; timeouts and refused connections get fixed messages, any
            // other error text is shown as received.
            myProgressDialog.dismiss();
            if (str.contains("timed out") || str.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (str.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, str);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myOnResponseListener == null) {
            myOnResponseListener = null;
        }
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    /**
     * Implemented by the host screen; onClick passes 1 for categories, 2 for brands and 3 for car
     * types.
     */
    public interface NeedPageChanged {
        void pageChanged(int position);
    }

    public NeedPageChanged getmPageChanged() {
        return mPageChanged;
    }

    public void setmPageChanged(NeedPageChanged mPageChanged) {
        this.mPageChanged = mPageChanged;
    }

    /**
     * New-style popup: logo URLs starting with http are used as is, and rows come from getCarData2
     * using the tapped tag's id.
     */
    private void initPopupWindow2(final int position) {
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.pop, null);
        mIvBrandPopView = (ImageView) popupView.findViewById(R.id.iv_brand);
        mTxtNamePopView = (TextView) popupView.findViewById(R.id.txt_name);
        mListViewPopView = (ListView) popupView.findViewById(R.id.listView);

        //判定是否是本地 or Url
        if (carTypes.get(position).getUrl().startsWith("http")) {
            //url
            imgPath = carTypes.get(position).getUrl();
        } else {
            //本地
            imgPath = baseUrl + "/" + carTypes.get(position).getUrl() + "&tokenId=" + tokenId;
        }
        GlideLoader.getInstance().loadImage(mIvBrandPopView,imgPath,R.drawable.loading_small);
        mTxtNamePopView.setText(carTypes.get(position).getName());
        parentId = carTypes.get(position).getId();
        //计算指定的控件宽度
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        popupWindow = new PopupWindow(popupView, width * 94 / 100, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);   //设置动画
        ColorDrawable dw = new ColorDrawable(Color.WHITE );
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAsDropDown(this.view.findViewById(R.id.txt_view), 112, 0, 0);
        //设置背景透明度
        backgroundAlpha(0.9f);
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The tag id is passed directly, although parentId is also set above for reuse.
        getCarData2(carTypes.get(position).getId());
        mListViewPopView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every non-header row opens ChooseCarBandActivity2 with an empty goodsId,
                // whatever CARTYPENEWS holds.
                if (Mutils.string2int(carList.get(position).getTp()) != 1) {
                    Intent intent1 = new Intent(mActivity, ChooseCarBandActivity2.class);
                    intent1.putExtra("carTypeId", carList.get(position).getId());
                    intent1.putExtra("carTypeName", carList.get(position).getName());
                    intent1.putExtra("imgPath", imgPath);
                    intent1.putExtra("goodsId", "");//无goods
                    startActivity(intent1);
                    if (popupWindow.isShowing())
                        popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Flattens the grouped reply: each factory becomes a header row with tp "1" and only a name,
     * followed by its car types with tp "2", id and name; factory A with types X and Y gives rows
     * A, X, Y.
     */
    private void getCarData2(String carTagId) {
        OkHttpUtils.post().url(baseUrl + "/MallSearchAction.do?method=pageQueryAllCarTypeByTags")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", "")
                .addParams("carTagId", carTagId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mActivity, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        try {
                            // Cleared before parsing here, so a malformed reply leaves carList
                            // empty rather than keeping old rows.
                            carList.clear();
                            BusMainBean3 bean = new Gson().fromJson(response, BusMainBean3.class);
                            List<BusMainBean3.ResultBean> result = bean.getResult();
                            for (int i = 0; i < result.size(); i++) {
                                CarBean.ResultBean resultBean = new CarBean.ResultBean();
                                resultBean.setName(result.get(i).getFactoryName());
                                resultBean.setTp("1");//车系
                                carList.add(resultBean);
                                BusMainBean3.ResultBean resultBean1 = result.get(i);
                                List<BusMainBean3.ResultBean.CartypeBean> cartype = resultBean1.getCartype();
                                for (int j = 0; j < cartype.size(); j++) {
                                    CarBean.ResultBean cartypeBean = new CarBean.ResultBean();
                                    cartypeBean.setName(cartype.get(j).getName());
                                    cartypeBean.setId(cartype.get(j).getId());
                                    cartypeBean.setTp("2");//车型
                                    carList.add(cartypeBean);
                                }
                            }
                            mListViewPopView.setAdapter(new CarAdapter1(mActivity, carList));

                        } catch (Exception e) {
                            ToastUtil.showShortToast("数据错误,请稍后再试!");
                        }
                    }
                });
    }
}
