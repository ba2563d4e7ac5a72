/*
 * Loads a list of car tags from the server, sorts them alphabetically, groups them by first letter
 * and lets a side letter bar jump through the list. Tapping a tag opens a popup whose list of car
 * types is filled by a second request keyed by that tag's id. Choosing a type whose tp is not 1
 * opens ChooseCarBandActivity. The tag list is shared between the response listener and the popup,
 * and the type list is shared between the second request and the popup's click handler. initView
 * must run before initData builds its request, and initDispaly must register the listener before
 * any tag response can arrive.
 */
package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.solrinix.app.client.adapter.SortAdapter;
import com.solrinix.app.client.bean.CarBean;
import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.client.utils.CommonUtils;
import com.solrinix.app.supportsale.ChooseCarBandActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Murl;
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

public class FindCarTypeFragment extends BaseFragment {
    private final String TAG = "findCarTypeFragment";
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private ListView sortListView;
    private PinyinComparator pinyinComparator;
    private String baseUrl;
    private MyOnResponseListener myOnResponseListener = null;
    /**
     * Set only by a successful tag response; the popup reads it by list position, which matches
     * the adapter because the adapter is built from this same list.
     */
    private List<FindBean.FindDetailBean> SourceDateList;
    private PopupWindow popupWindow;
    int pagerPosition=0;
    /**
     * Zero means no request has been sent yet, so the next visible hint will load.
     */
    private long refreshTime=0;
    private ImageView mIvBrandPopView;
    private  TextView  mTxtNamePopView;
    private ListView mListViewPopView;
    private String findCarTagUrl;
    private String parentId;
    View view;
    String imgPath;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshTime=0;
        // Used only for the popup's image path.
        baseUrl = SpUtils.getInstance(mActivity).getString("base_url", null);

        view=inflater.inflate(R.layout.fragment_find_car_type, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            // Reloads when nothing has loaded yet or the last request is older than 30*60*1000 =
            // 1,800,000 ms; a request sent 1,000,000 ms ago is not repeated.
            if (refreshTime == 0
                    || (refreshTime != 0 && System.currentTimeMillis()
                    - refreshTime > 30 * 60 * 1000)) {
                if (isConnected) {
                    initData();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void refreshData() {
        initData();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers the listener before the first request so its response reaches
        // MyOnResponseListener.
        initDispaly();

        // Loads at once only if the tab is already visible; otherwise the first visible hint
        // triggers the load.
        if (CommonUtils.isNetworkAvailable(mActivity) && getUserVisibleHint()) {
            initData();
        }

    }

    /**
     * 初始化请求监听
     */
    private void initDispaly() {
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }
    private void initData() {
        // Dismissed in both onResponseSucceed and onResponseFailure, except when the activity is
        // gone or finishing.
        myProgressDialog.show();
        RequestParams param = new RequestParams();
        param.addBodyParameter("tokenId", tokenId);
        // A null shop id is sent as an empty string.
        param.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        param.addBodyParameter("pageNo", "1");
        param.addBodyParameter("pageSize", "12");
        netUtil.getNetGetRequest(findCarTagUrl, param);
        // The time is taken when the request is sent, so a failed request also starts the
        // 30-minute wait.
        refreshTime=System.currentTimeMillis();
    }

    /**
     * 按简称首字母设置分组字母，非字母归入"#"
     */
    @SuppressLint("DefaultLocale")
    private List<FindBean.FindDetailBean> filledData(List<FindBean.FindDetailBean> date) {
        for (int i = 0; i < date.size(); i++) {
            // An upper-cased first character of the short name, e.g. "benz" gives "B" and "1st"
            // gives "#"; an empty short name throws, which the caller's catch turns into the data
            // error message.
            String pinyin = date.get(i).getShortName().substring(0, 1).toUpperCase();
            if (pinyin.matches("[A-Z]")) {
                date.get(i).setInitialName(pinyin);
            } else {
                date.get(i).setInitialName("#");
            }
        }
        // The same list is updated in place and returned.
        return date;
    }

    private void initView(View view) {
        // Built from base_url inherited from BaseFragment; initData sends to this URL.
        findCarTagUrl = base_url + "/MallSearchAction.do?method=getAllCarTagData";
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Stays null until the first successful tag response, so touches before then do
                // nothing.
                if (adapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no tag starts with the touched letter, so the list does not move.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        sortListView = (ListView) view.findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ClientNewHomeFragment2.isChange=-1;
                initPopupWindow(position);
            }
        });
    }

    private void initPopupWindow(int position) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.pop, null);
         mIvBrandPopView =(ImageView) contentView.findViewById(R.id.iv_brand);
         mTxtNamePopView=(TextView)contentView.findViewById(R.id.txt_name);
         mListViewPopView=(ListView)contentView.findViewById(R.id.listView);
        // Kept in a field so the type click handler can pass it to the next activity.
        imgPath=baseUrl + "/" + SourceDateList.get(position).getUrl() + "&tokenId=" + tokenId;
        GlideLoader.getInstance().loadImage(mIvBrandPopView,imgPath,R.drawable.loading_small);
        mTxtNamePopView.setText(SourceDateList.get(position).getName());
        // Read by getCarData as the request key and by the type click handler as an extra.
        parentId=SourceDateList.get(position).getId();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Width is nine tenths of the screen, e.g. 1080 px gives 972 px; the last argument makes
        // the popup focusable.
        popupWindow = new PopupWindow(contentView, width*9/10, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        //设置背景
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        // The popup needs a background drawable before taps outside it can dismiss it.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAsDropDown(view.findViewById(R.id.txt_view), 112, 0, 0);
        //设置背景透明
        backgroundAlpha(0.9f);
        popupWindow.setOnDismissListener(new popupDismissListener());
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return false;
            }
        });
        // The request runs in the background, so the popup's list stays empty until the response
        // arrives.
        getCarData();
        mListViewPopView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Types whose tp is 1 are ignored and the popup stays open.
                if (Mutils.string2int(carList.get(position).getTp()) != 1) {
                    Intent intent = new Intent(mActivity, ChooseCarBandActivity.class);
                    intent.putExtra("parentId", parentId);
                    intent.putExtra("carTypeName", carList.get(position).getName());
                    intent.putExtra("imgPath", imgPath);
                    startActivity(intent);
                    // Dismissing runs popupDismissListener, which undims the window.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }

        });
    }
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }  //设置添加屏幕的背景透明度
    /**
     * Alpha applies to the entire activity window, from 0.0 for transparent to 1.0 for opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }
    /**
     * One list is reused for every popup and refilled by each response.
     */
    List<CarBean.ResultBean> carList=new ArrayList<>();
    private void getCarData() {
        OkHttpUtils.post().url(Murl.queryCarTypeNameByTag(mActivity)).
                addParams("tokenId", tokenId).
                addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)).
                addParams("parentId", parentId).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // On a network error the popup stays open with an empty list.
                Toast.makeText(mActivity, "无法连接服务器", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                     CarBean  carBean=gson.fromJson(response, CarBean.class);
                    // Clearing first keeps types from a previously opened tag out of the list; a
                    // null result makes addAll throw, which the catch reports.
                    carList.clear();
                    carList.addAll(carBean.getResult());
                    // A new adapter is set on each response, bound to the shared carList.
                    mListViewPopView.setAdapter(new CarAdapter1(mActivity, carList));
                } catch (Exception e) {
                    ToastUtil.showShortToast("数据错误,请稍后再试!");
                }
            }
        });
    }
    /**
     * 销毁fragment时清空请求监听
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (myOnResponseListener != null) {
            myOnResponseListener = null;
        }
    }
    @Override
    public String getFragmentName() {
        return TAG;
    }

    class MyOnResponseListener implements
            NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String flag) {
            // The response can arrive after the fragment has left its activity; returning here
            // skips all view updates.
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                FindBean findBean = ParseUtils.parseJson(result, FindBean.class);
                // Any other state shows the server's message and keeps the current list.
                if (findBean.getState() == 1) {
                    sideBar.setVisibility(View.VISIBLE);
                    SourceDateList = findBean.getResult();
                    // 根据a-z进行排序源数据
                    Collections.sort(SourceDateList, pinyinComparator);
                    SourceDateList=filledData(SourceDateList);
                    adapter = new SortAdapter(getActivity(), SourceDateList,1);
                    sortListView.setAdapter(adapter);
                } else {
                    ZCUtils.showMsg(mActivity, findBean.getMessage());
                }
            } catch (Exception e) {
                ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
            }
        }

        @Override
        public void onResponseFailure(String errorMessage, String flag) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // The side bar stays hidden until a later successful response shows it again.
            sideBar.setVisibility(View.GONE);
            // Timeouts are checked first, so "Connection timed out" shows the timeout message,
            // "Connection refused" shows the server check message, and any other text is shown as
            // is.
            if (errorMessage.contains("timed out")
                    || errorMessage.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (errorMessage.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, errorMessage);
            }
        }
    }
}
