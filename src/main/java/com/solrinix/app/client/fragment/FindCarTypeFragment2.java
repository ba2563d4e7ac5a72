/*
 * Shows car tags in a list sorted by pinyin, with an A–Z side bar. Tapping a tag opens a popup
 * that loads the tag's factories and car types, and tapping a car type opens
 * ChooseCarBandActivity2. The tag list is requested through the shared netUtil: the condition
 * field is set to PAGEQUERYALLCARTAGS2 first, and MyOnResponseListener uses it to parse the reply
 * into SourceDateList. The car type list is requested with OkHttpUtils and its own callback, which
 * fills carList. refreshTime limits automatic tag reloads to the first showing or to when more
 * than 30 minutes have passed.
 */
package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.adapter.CarAdapter1;
import com.solrinix.app.client.adapter.SortAdapter2;
import com.solrinix.app.client.bean.BusMainBean3;
import com.solrinix.app.client.bean.CarBean;
import com.solrinix.app.client.bean.CartypeTagBean;
import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.client.utils.CommonUtils;
import com.solrinix.app.supportsale.ChooseCarBandActivity2;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.PinyinComparator;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.SideBar;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class FindCarTypeFragment2 extends BaseFragment {

    private final String TAG = "findCarTypeFragment2";
    /**
     * Stored in condition before the tag request, so the switch in MyOnResponseListener knows
     * which reply it is parsing.
     */
    private final int PAGEQUERYALLCARTAGS2 = 1;
    private ListView sortListView;
    private SideBar sideBar;
    String imgPath;
    private TextView dialog;
    private SortAdapter2 adapter;
    /**
     * Rows of the left list in display order, so a list position indexes straight into it, as
     * initPopupWindow does; each successful tag response clears and refills it.
     */
    private List<FindBean.FindDetailBean> SourceDateList = new ArrayList<>();
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    private MyOnResponseListener myOnResponseListener = null;
    private String baseUrl;
    /**
     * Zero means no tag request has been sent since the view was created; otherwise it holds the
     * send time in milliseconds.
     */
    private long refreshTime = 0;
    private ImageView mIvBrandPopView;
    private TextView mTxtNamePopView;
    private ListView mListViewPopView;
    private PopupWindow popupWindow;
    /**
     * Id of the last tapped tag; getCarData sends it as carTagId, so it must be set before that
     * call.
     */
    private String carTagId;
    /**
     * Flattened popup rows: a factory header row with tp "1", followed by that factory's car type
     * rows with tp "2"; popup list positions index into it.
     */
    List<CarBean.ResultBean> carList = new ArrayList<>();
    View view;
    int pagerPosition = 0;
    /**
     * Sent as an empty string in both requests when null or empty, and passed on to
     * ChooseCarBandActivity2 unchanged.
     */
    private String goodsId;

    /**
     * The system uses this one when it makes the fragment anew; goodsId is then null.
     */
    public FindCarTypeFragment2() {
    }

    public FindCarTypeFragment2(String goodsId) {
        this.goodsId = goodsId;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resetting to zero makes a recreated view load again the next time it becomes visible.
        refreshTime = 0;
        SpUtils spUtils = SpUtils.getInstance(mActivity);
        // Base address for every request URL and for relative logo paths; it is null if "base_url"
        // was never saved.
        baseUrl = spUtils.getString("base_url", null);
        view = inflater.inflate(R.layout.fragment_find_car_type, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The response handlers use sideBar and sortListView, so these views must be found before
        // any reply is handled.
        initView(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Example: on the first showing refreshTime is 0, so tags load; shown again 10 minutes
        // later nothing happens; shown 31 minutes later, 1,860,000 ms exceeds 1,800,000, so tags
        // reload if isConnected.
        if (isVisibleToUser && isVisible()) {
            //首次显示或距上次刷新超过30分钟
            if (refreshTime == 0 || (refreshTime != 0 && System.currentTimeMillis() - refreshTime > 1800000L)) {
                if (isConnected) {
                    //顶部数据，刷新
                    pageQueryAllCarTags2();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Reloads the tags right away, ignoring the 30-minute rule.
     */
    public void refreshData() {
        //顶部数据，刷新
        pageQueryAllCarTags2();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is registered before the first request, so that request's reply reaches
        // MyOnResponseListener.
        initDispaly();
        //顶部数据，刷新
        if (CommonUtils.isNetworkAvailable(mActivity) && getUserVisibleHint()) {
            pageQueryAllCarTags2();
        }
    }

    private void initDispaly() {
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    /**
     * 顶部查询接口
     */
    private void pageQueryAllCarTags2() {
        condition = PAGEQUERYALLCARTAGS2;
        // Dismissed by either callback of MyOnResponseListener.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("goodsId", TextUtils.isEmpty(goodsId) ? "" : goodsId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        netUtil.getNetGetRequest(baseUrl + "/MallSearchAction.do?method=pageQueryAllCarTags2", params);
        // The time is taken when the request is sent, so the 30-minute window starts whether or
        // not the reply succeeds.
        refreshTime = System.currentTimeMillis();
    }

    /**
     * Sets each item's initialName to the upper-cased first character of shortName when it is A–Z,
     * and to "#" otherwise. Example: "bm" gives "B" and "3x" gives "#". The list is changed in
     * place and then returned. shortName must be non-empty for substring(0, 1).
     */
    @SuppressLint("DefaultLocale")
    private List<FindBean.FindDetailBean> filledData(List<FindBean.FindDetailBean> date) {

        for (int i = 0; i < date.size(); i++) {
            String sortString = date.get(i).getShortName().substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                date.get(i).setInitialName(sortString);
            } else {
                date.get(i).setInitialName("#");
            }
        }
        return date;

    }

    /**
     * 初始化左侧List
     */
    private void initView(View view) {
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);

        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no row has an initial matching the touched letter, so the list stays
                // where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        sortListView = (ListView) view.findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ClientNewHomeFragment2.isChange = -1;
                initPopupWindow(position);
            }
        });

    }

    private void initPopupWindow(int position) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.pop, null);
        mIvBrandPopView = (ImageView) contentView.findViewById(R.id.iv_brand);
        mTxtNamePopView = (TextView) contentView.findViewById(R.id.txt_name);
        mListViewPopView = (ListView) contentView.findViewById(R.id.listView);

        // Logo URLs that start with "http" are used as they are. Other values are joined to
        // baseUrl with tokenId appended. Example: "img.do?id=5" becomes baseUrl +
        // "/img.do?id=5&tokenId=" + tokenId. imgPath is kept in a field so a later car type tap
        // can pass it on.
        if (SourceDateList.get(position).getUrl().startsWith("http")) {
            imgPath = SourceDateList.get(position).getUrl();
            GlideLoader.getInstance().loadImage(mIvBrandPopView, imgPath, R.drawable.loading_small);
        } else {
            imgPath = baseUrl + "/" + SourceDateList.get(position).getUrl() + "&tokenId=" + tokenId;
            GlideLoader.getInstance().loadImage(mIvBrandPopView, imgPath, R.drawable.loading_small);
        }

        mTxtNamePopView.setText(SourceDateList.get(position).getName());
        carTagId = SourceDateList.get(position).getId();
        //设置大小
        int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        //参数为1.contentView 2.宽度 3.高度
        popupWindow = new PopupWindow(contentView, width * 9 / 10, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);

        // A background is set so a touch outside the popup can dismiss it.
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        // 在txt_view下方显示
        popupWindow.showAsDropDown(view.findViewById(R.id.txt_view), 112, 0, 0);
        //设置背景半透明
        backgroundAlpha(0.9f);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new popupDismissListener());

        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //不消耗事件
                return false;
            }
        });

        //请求网络数据
        getCarData();

        //传递值
        mListViewPopView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Factory header rows (tp "1") do nothing when tapped; only car type rows start
                // the next screen and close the popup.
                if (Mutils.string2int(carList.get(position).getTp()) != 1) {

                    Intent it = new Intent(mActivity, ChooseCarBandActivity2.class);
                    it.putExtra("carTypeId", carList.get(position).getId());
                    it.putExtra("carTypeName", carList.get(position).getName());

                    it.putExtra("imgPath", imgPath);
                    it.putExtra("goodsId", goodsId);
                    startActivity(it);
                    //隐藏pop窗口
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 请求 右侧 车型数据
     */
    private void getCarData() {
        // This request bypasses netUtil, so it leaves condition and MyOnResponseListener untouched
        // and shows no progress dialog.
        OkHttpUtils
                .post()
                .url(baseUrl + "/MallSearchAction.do?method=pageQueryAllCarTypeByTags")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", TextUtils.isEmpty(goodsId) ? "" : goodsId)
                .addParams("carTagId", carTagId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mActivity, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Replies that arrive after the fragment has left its activity, or while
                        // the activity is finishing, are dropped.
                        if (getActivity() == null) return;
                        if (getActivity().isFinishing()) return;
                        try {
                            BusMainBean3 bean = new Gson().fromJson(response, BusMainBean3.class);
                            List<BusMainBean3.ResultBean> resultBeen = bean.getResult();
                            // Example: two factories with three and one car types give six rows:
                            // header, three types, header, one type. Malformed JSON or a missing
                            // list throws into the catch, which shows a toast.
                            carList.clear();
                            for (int i = 0; i < resultBeen.size(); i++) {
                                CarBean.ResultBean factoryItem = new CarBean.ResultBean();
                                factoryItem.setName(resultBeen.get(i).getFactoryName());
                                factoryItem.setTp("1");
                                carList.add(factoryItem);
                                List<BusMainBean3.ResultBean.CartypeBean> cartype = resultBeen.get(i).getCartype();
                                for (int j = 0; j < cartype.size(); j++) {
                                    CarBean.ResultBean carTypeItem = new CarBean.ResultBean();
                                    carTypeItem.setName(cartype.get(j).getName());
                                    carTypeItem.setId(cartype.get(j).getId());
                                    carTypeItem.setTp("2");
                                    carList.add(carTypeItem);
                                }
                            }
                            // A new adapter is made for every reply, so it always shows the
                            // freshly rebuilt carList.
                            mListViewPopView.setAdapter(new CarAdapter1(mActivity, carList));

                        } catch (Exception e) {
                            ToastUtil.showShortToast("数据错误,请稍后再试!");
                        }
                    }
                });
    }

    //添加pop窗口关闭事件
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    //设置屏幕透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host activity's whole window, so it needs the fragment to be
        // attached.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String json, String message) {
            if (getActivity() == null) return;
            if (getActivity().isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                // Only the tag request sets condition here, so only that case is parsed; any other
                // value falls through with the dialog already dismissed.
                switch (condition) {
                    case PAGEQUERYALLCARTAGS2:
                        CartypeTagBean beanTag = ParseUtils.parseJson(json, CartypeTagBean.class);
                        // Only state "1" updates the list and shows the side bar; other states
                        // leave the current rows as they were and show no message.
                        if (beanTag.getState().equals("1")) {
                            sideBar.setVisibility(View.VISIBLE);

                            List<CartypeTagBean.ResultBean> resultBeanTag = beanTag.getResult();
                            SourceDateList.clear();
                            for (int i = 0; i < resultBeanTag.size(); i++) {
                                FindBean.FindDetailBean entity = new FindBean.FindDetailBean();
                                entity.setId(resultBeanTag.get(i).getId());
                                entity.setName(resultBeanTag.get(i).getName());
                                entity.setUrl(resultBeanTag.get(i).getLogImgUrl());
                                entity.setShortName(resultBeanTag.get(i).getFirstName());
                                SourceDateList.add(entity);
                            }

                            // 根据a-z进行排序源数据
                            Collections.sort(SourceDateList, pinyinComparator);
                            SourceDateList = filledData(SourceDateList);
                            adapter = new SortAdapter2(getActivity(), SourceDateList, 1);
                            sortListView.setAdapter(adapter);
                        }

                        break;
                }
            } catch (Exception e) {
                ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
            }
        }

        @Override
        public void onResponseFailure(String json, String message) {

            if (getActivity() == null) return;
            if (getActivity().isFinishing()) return;
            myProgressDialog.dismiss();
            // The side bar is hidden after a failed request and shown again only by a successful
            // one.
            sideBar.setVisibility(View.GONE);
            // Timeout and refused-connection texts get fixed messages; any other failure text is
            // shown to the user as it is.
            if (json.contains("timed out") || json.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (json.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");

            } else {
                ZCUtils.showMsg(mActivity, json);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myOnResponseListener != null) {
            myOnResponseListener = null;
        }
    }

    @Override
    public String getFragmentName() {
        // Returns TAG as this fragment's name.
        return TAG;
    }
}
