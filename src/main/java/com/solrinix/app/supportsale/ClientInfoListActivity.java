/*
 * Lists clients page by page. getData sends pageNo and the trimmed search text, and the single
 * listener replaces the rows (page 1) or appends them, stores totalPage and advances pageNo.
 * Pulling from the end loads the next page until pageNo passes totalPage, and the search button
 * resets pageNo to 1. Row callbacks open the visit, sale detail and client info screens. The add
 * button starts ClientInfoDetailNewActivity for a result, so a "continue" answer opens another
 * blank form.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.ClientInfoListAdapter;
import com.solrinix.app.bean.ClientInfoListBean;
import com.solrinix.app.saledetail.ClientSaleDetailActivity;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 客户信息列表：按名称分页查询客户。点击一行看客户信息，"拜访"进入拜访，已开发客户的销售区进入销售明细；
 * addBttag 为 "1" 时可新增客户；xiugaiBttag（修改权限）传给客户信息。
 */
public class ClientInfoListActivity extends BaseActivity {

    private EditText etInput;
    private PullToRefreshListView lvClient;
    private ClientInfoListAdapter adapter;
    /**
     * This is the next page to request, not the page on screen, because it is incremented after
     * each successful reply. totalPage starts at 1 so the first pull is allowed.
     */
    private int pageNo = 1;
    private int totalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_info_list);
        mRadioGroup.setVisibility(View.GONE);
        String title = getIntent().getStringExtra("TITLE1");
        mTextViewTitle.setText(title == null ? "客户信息" : title);
        if ("1".equals(getIntent().getStringExtra("addBttag"))) {
            mTextViewOperate.setVisibility(View.VISIBLE);
            mTextViewOperate.setText("新增");
        }
        etInput = (EditText) findViewById(R.id.et_input);
        lvClient = (PullToRefreshListView) findViewById(R.id.lv_client_info);
        findViewById(R.id.btn_search).setOnClickListener(this);
        adapter = new ClientInfoListAdapter(this);
        lvClient.setAdapter(adapter);
        // Only pull-from-end is enabled, so the pull works as load-more rather than refresh.
        lvClient.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvClient.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // With totalPage 3, pages 1, 2 and 3 load and pageNo reaches 4; the next pull then
                // only shows the no-more message.
                if (pageNo <= totalPage) {
                    getData();
                } else {
                    ZCUtils.showMsg(ClientInfoListActivity.this, "没有更多内容了");
                    // The pull indicator is ended here because no request will end it.
                    lvClient.onRefreshComplete();
                }
            }
        });
        adapter.setOnItemClickListener(new ClientInfoListAdapter.OnItemClickListener() {
            @Override
            public void onVisit(View itemView, int position) {
                ClientInfoListBean.ResultEntity client = adapter.getItem(position);
                Intent intent = new Intent(ClientInfoListActivity.this, WorkerVisitActivity.class);
                intent.putExtra("clientId", client.getId());
                intent.putExtra("clientName", client.getName());
                intent.putExtra("developeSign", client.getDevelopeSignName());
                intent.putExtra("isComPersonnel", true);
                startActivity(intent);
            }

            @Override
            public void onDetailClick(View itemView, int position) {
                Intent intent = new Intent(ClientInfoListActivity.this, ClientSaleDetailActivity.class);
                intent.putExtra("clientId", adapter.getItem(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(ClientInfoListActivity.this, ClientInfoDetailNewActivity.class);
                intent.putExtra("clientId", adapter.getItem(position).getId());
                // The modify right is passed through unchanged; null lets the detail screen allow
                // editing.
                intent.putExtra("xiugaiBttag", getIntent().getStringExtra("xiugaiBttag"));
                startActivity(intent);
            }
        });
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                // Every reply, success or failure, ends the pull indicator, whether or not a pull
                // started the request.
                lvClient.onRefreshComplete();
                try {
                    ClientInfoListBean bean = ParseUtils.parseJson(result, ClientInfoListBean.class);
                    if (bean.getState() == 1) {
                        // Page 1 replaces the list (first load or a new search), and later pages
                        // append.
                        if (pageNo == 1) {
                            adapter.clear();
                        }
                        // pageNo advances only on state 1, so a failed page is requested again on
                        // the next pull.
                        totalPage = bean.getTotalPage();
                        pageNo++;
                        adapter.addDataList(bean.getResult());
                    } else {
                        ZCUtils.showMsg(ClientInfoListActivity.this, bean.getMessage());
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(ClientInfoListActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                lvClient.onRefreshComplete();
                ZCUtils.showMsg(ClientInfoListActivity.this, error);
            }
        });
        getData();
    }

    private void getData() {
        judgeNetWork();
        if (!isConnected) {
            // When offline, the pull indicator stops and pageNo is kept, so the same page is
            // retried later.
            lvClient.onRefreshComplete();
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        // Empty search text is sent as an empty clientName.
        params.addBodyParameter("clientName", etInput.getText().toString().trim());
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + ConnectUtil.CLIENT_INFO_LIST, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_search:
                // Restarting at page 1 makes the reply clear the old rows before the new result is
                // added.
                pageNo = 1;
                getData();
                break;
            case R.id.tv_baseactivity_operate:
                Intent intent = new Intent(this, ClientInfoDetailNewActivity.class);
                intent.putExtra(VisitSelectActivity.ISADD, true);
                // Request code 1 pairs with onActivityResult, which reads result 1 from the detail
                // screen as "add another".
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新增客户保存后选"是"（result 1）再开一张空白的客户信息
        if (requestCode == 1 && resultCode == 1) {
            // Each new form is again started for a result, so the add loop repeats until the user
            // answers no; any other result leaves the list as it is.
            Intent intent = new Intent(this, ClientInfoDetailNewActivity.class);
            intent.putExtra(VisitSelectActivity.ISADD, true);
            startActivityForResult(intent, 1);
        }
    }
}
