/*
 * Loads a two-level goods classification and shows it in an ExpandableListView. The first-level
 * entries are groups and their children are child rows. Tapping a child, or a group that has no
 * children, opens ClientAddGoodsActivity with that class id and the "查找"/"分类" source extras. A
 * group that has children expands instead. The request goes through the shared netUtil, and its
 * reply is handled by onResponseNetFinish. The data loads on the first showing, or when more than
 * 30 minutes have passed since the last request, or whenever refreshData is called.
 */
package com.solrinix.app.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.client.adapter.FindClassAdapter;
import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.client.utils.CommonUtils;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class FindClassifyFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    private final String TAG = "findClassifyFragment";

    private ExpandableListView elv;
    private FindClassAdapter adapter;
    private String findClassUrl;
    /**
     * First-level classes; rebuilt by each successful reply, and read by onGroupClick by group
     * position.
     */
    private List<FindBean.FindDetailBean> findOnes;
    /**
     * Parallel to findOnes: entry i holds the children of findOnes entry i, and onChildClick
     * indexes it by group and child position.
     */
    private List<List<FindBean.FindDetailBean.FindDetaEntity>> findTwos;
    private onResponseNetFinish mOnResponseNetFinish;
    int pagerPosition = 0;
    private long refreshTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshTime = 0;
        return inflater.inflate(R.layout.fragment_find_classfiy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Example: refreshTime 0 loads at once; showing again 20 minutes later does nothing; after
        // 31 minutes, 1,860,000 ms exceeds 1,800,000 and the data reloads if isConnected.
        if (isVisibleToUser && isVisible()) {
            //首次显示或距上次刷新超过30分钟
            if (refreshTime == 0 || (refreshTime != 0 && System.currentTimeMillis() - refreshTime > 1800000L)) {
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
        // The listeners and the response handler must be set before initData, so the first reply
        // and the first clicks are handled.
        setListerent();
        //数据查询接口
        if (getUserVisibleHint() && CommonUtils.isNetworkAvailable(mActivity)) {
            initData();
        }
    }

    private void setListerent() {
        elv.setOnChildClickListener(this);
        elv.setOnGroupClickListener(this);
        mOnResponseNetFinish = new onResponseNetFinish();
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinish);
    }


    private void initData() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Always asks for page 1 with 12 entries; no other page is requested.
        params.addBodyParameter("pageNo", "1");
        params.addBodyParameter("pageSize", "12");
        netUtil.getNetGetRequest(findClassUrl, params);
        // The time is taken when the request is sent, not when a reply arrives.
        refreshTime = System.currentTimeMillis();
    }

    private void initView(View v) {
        // Built once per view from base_url; initData reads this field.
        findClassUrl = base_url + "/MallSearchAction.do?method=getAllClasseData2";
        elv = (ExpandableListView) v.findViewById(R.id.elv_find_classify);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOnResponseNetFinish != null) {
            mOnResponseNetFinish = null;
        }
    }

    class onResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String json, String message) {
            if (getActivity() == null) return;
            if (getActivity().isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                FindBean bean = ParseUtils.parseJson(json, FindBean.class);
                // State 1 replaces both lists and the adapter; any other state shows the server's
                // message and keeps the current list.
                if (bean.getState() == 1) {
                    findOnes = bean.getResult();
                    findTwos = new ArrayList<>();
                    for (int i = 0; i < findOnes.size(); i++) {
                        findTwos.add(findOnes.get(i).getChildren());
                    }
                    adapter = new FindClassAdapter(mActivity, findOnes, findTwos);
                    elv.setAdapter(adapter);
                } else {
                    // Timeout and refused-connection texts get fixed messages; any other failure
                    // text is shown as it is.
                    ZCUtils.showMsg(mActivity, bean.getMessage());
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
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        ClientNewHomeFragment2.isChange = -1;

        Intent intent = new Intent(mActivity, ClientAddGoodsActivity.class);
        // Depends on findTwos being aligned with the adapter's groups and children, which holds
        // because both are built from the same reply.
        intent.putExtra("classId", findTwos.get(groupPosition).get(childPosition).getId());
        intent.putExtra("source", "查找");
        intent.putExtra("sourceDetail", "分类");
        startActivity(intent);
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        ClientNewHomeFragment2.isChange = -1;

        // A group with no children opens the goods screen itself and returns true, so it does not
        // expand. Groups with children return false, so the list expands or collapses them.
        if (findOnes.get(groupPosition).getChildren().size() <= 0) {
            Intent intent = new Intent(mActivity, ClientAddGoodsActivity.class);
            intent.putExtra("classId", findOnes.get(groupPosition).getId());
            intent.putExtra("source", "查找");
            intent.putExtra("sourceDetail", "分类");
            startActivity(intent);

            return true;
        }
        return false;
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }
}
