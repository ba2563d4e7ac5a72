/*
 * Lists the signed-in client's own evaluations in a pull-to-refresh list that loads further pages
 * when pulled from the end. getData advances pageNo and sends the request.
 * MyOnResponseNetFinishListener hands the page to ClientEvaluateAdapter, sets hasMoreData from the
 * page count, and steps pageNo back when the server rejects the request or the request fails.
 * onTouch reads hasMoreData to consume drag moves on the list once the last page has arrived.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.EvaluateBean;
import com.solrinix.app.client.adapter.ClientEvaluateAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluateActivity extends BaseActivity implements View.OnTouchListener {

    @ViewInject(R.id.pulllistView)
    private PullToRefreshListView lvDetail;

    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;

    @ViewInject(R.id.tv_noData)
    private TextView tvNoData;

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    private ClientEvaluateAdapter evaluateAdapter;
    /**
     * Holds the last requested page number. Starting at 0 makes the first getData ask for page 1.
     */
    private int pageNo =0;
    private String getEvaluateUrl;
    /**
     * Stays false until a reply reports pages beyond the current one, so drag moves are consumed
     * until then.
     */
    private boolean hasMoreData = false;
    private MyOnResponseNetFinishListener myOnResponseNetFinishListener;
    private List<GoodsBean.GoodBean> evaluateDetails = new ArrayList<>();
    /**
     * Item taps open goods detail with the item, its promotion id and two source labels. Image
     * taps pass the tapped image index, the image count and one extra per image named url_0
     * onward, each prefixed with base_url. For example, tapping the second of three images sends
     * index 1, size 3 and url_0 through url_2.
     */
    private ClientEvaluateAdapter.OnItemClickListener mOnItemClickListener = new ClientEvaluateAdapter.OnItemClickListener() {
        @Override
        public void onClick(int position) {
            Intent intent = new Intent(MyEvaluateActivity.this, GoodsDetailFragmentActivity.class);
            GoodsBean.GoodBean goodBean = evaluateAdapter.getItem(position);
            intent.putExtra("goodsEntity", goodBean);
            intent.putExtra("promotionId", goodBean.getClientSalesPolicyGoodsNewId());
            intent.putExtra("source", "我的");
            intent.putExtra("sourceDetail", "评价");
            startActivity(intent);
        }
        @Override
        public void imageClick(int position, int imagePosition) {
            Intent intent = new Intent(MyEvaluateActivity.this, GoodsPhotoActivity.class);
            intent.putExtra("index", imagePosition);//图片的位置
            intent.putExtra("size", evaluateAdapter.getItem(position).getImgArray().size());
            for (int i = 0; i < evaluateAdapter.getItem(position).getImgArray().size(); i++) {
                intent.putExtra("url_" + i, base_url + evaluateAdapter.getItem(position).getImgArray().get(i).getImg());
            }
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.client_pulllv_detail);
        ViewUtils.inject(this);
        initView();
        // The first page is requested only when a connection exists. Otherwise the list stays
        // empty and no progress dialog appears.
        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getData();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
        // PULL_FROM_END limits the refresh gesture to pulling up at the bottom, which the refresh
        // listener turns into a next-page request.
        lvDetail.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvDetail.setOnRefreshListener(new MyOnRefreshListener());
        getEvaluateUrl = base_url + "/MallClientEvaluateAction.do?method=pagedQueryOfSelf4App";

        lvDetail.setOnTouchListener(this);
        ibBack.setOnClickListener(this);
        myOnResponseNetFinishListener = new MyOnResponseNetFinishListener();

        // Must be registered before onCreate calls getData so the first reply reaches this
        // listener.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinishListener);

        evaluateAdapter = new ClientEvaluateAdapter(this);
        lvDetail.setAdapter(evaluateAdapter);

        evaluateAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * pageNo is incremented before the request is sent. Both failure paths decrement it, so after
     * a failed page 2 the counter is back at 1 and the next pull asks for page 2 again.
     */
    private void getData() {
        pageNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo+"");
        netUtil.getNetGetRequest(getEvaluateUrl, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            // This confirm button closes every activity through activityManager.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            default:
                break;
        }
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.pulllistView:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Consumes move events given to the list while no further page is
                        // expected. Other actions, and moves while hasMoreData is true, return
                        // false and are not consumed.
                        if (!hasMoreData) {
                            return true;
                        }
                        break;
                }
                break;
            default:
                break;
        }

        return false;
    }

    class MyOnResponseNetFinishListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String s1) {
            if (MyEvaluateActivity.this.isFinishing())
                return;
            myProgressDialog.dismiss();
            try {
                EvaluateBean bean = ParseUtils.parseJson(result, EvaluateBean.class);
                if (bean.getState() == 1) {
                    // An empty page reports no data and ends paging.
                    if (bean.getResult().size()==0){
                        ZCUtils.showMsg(MyEvaluateActivity.this,"暂无数据");
                        hasMoreData = false;
                    }else{
                        // Paging continues only while the page just received is not the last one.
                        // With totalPage 3, pageNo 2 sets true and pageNo 3 sets false.
                        if (bean.getTotalPage()==pageNo){
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }
                    }
                    // The page result is passed to the adapter even when empty, and the refresh
                    // indicator is always stopped on success.
                    evaluateAdapter.setDataList(bean.getResult());
                    lvDetail.onRefreshComplete();
                }else {
                    // On a rejected request the page counter is stepped back so the same page is
                    // asked for next time.
                    pageNo--;
                    lvDetail.onRefreshComplete();
                    ZCUtils.showMsg(MyEvaluateActivity.this,bean.getMessage());
                }

            } catch (Exception e) {
                // Any exception while parsing or handling the reply shows the login-timeout
                // dialog, but only if no dialog has been created yet.
                if (alertDialog == null) {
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

        @Override
        public void onResponseFailure(String error, String s1) {
            if (MyEvaluateActivity.this.isFinishing())
                return;
            myProgressDialog.dismiss();
            // Undoes the increment made in getData so a retry requests the same page.
            pageNo--;
            lvDetail.onRefreshComplete();
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(MyEvaluateActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(MyEvaluateActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(MyEvaluateActivity.this, error);
            }
        }
    }

     /**
      * Each pull from the end calls getData, which asks for the page after the last one requested.
      */
     class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            getData();
        }
    }
}
