/*
 * Lists contracts page by page, filtered by the client name typed in the search box. getData sends
 * the session fields, pageNo and clientName. The response listener parses each reply into
 * ContractListBean and hands its data to ContractAdapter. A pull from the list's end asks for the
 * next page while any remain. A search restarts from page 1, and the adapter is cleared only when
 * that first page's reply comes back.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.ContractAdapter;
import com.solrinix.app.bean.ContractListBean;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/** 合同查询：按客户名分页查询职员的客户合同，列出各合同及其明细。 */
public class ContractListActivity extends BaseActivity {

    private EditText etInput;
    private PullToRefreshListView lvContract;
    private ContractAdapter adapter;
    /**
     * Next page to request; advanced only by a successful reply.
     */
    private int pageNo = 1;
    /**
     * Page count from the last reply; 1 before any reply.
     */
    private int totalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_contract_list);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("合同查询");
        etInput = (EditText) findViewById(R.id.et_input);
        lvContract = (PullToRefreshListView) findViewById(R.id.lv_contract);
        findViewById(R.id.btn_search).setOnClickListener(this);
        adapter = new ContractAdapter(this);
        adapter.setShowClient(true);
        lvContract.setAdapter(adapter);
        // Only pulling up is enabled; it loads further pages and never reloads the first.
        lvContract.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvContract.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // With totalPage 2, the first pull fetches page 2; pageNo is then 3, so a later
                // pull only shows the no-more message.
                if (pageNo <= totalPage) {
                    getData();
                } else {
                    ZCUtils.showMsg(ContractListActivity.this, "没有更多内容了");
                    lvContract.onRefreshComplete();
                }
            }
        });
        // Set before the first getData so the page 1 reply reaches it.
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                lvContract.onRefreshComplete();
                try {
                    ContractListBean bean = ParseUtils.parseJson(result, ContractListBean.class);
                    // A state other than 1 shows the server message and leaves pageNo alone, so
                    // the same page is asked for again next time.
                    if (bean.getState() == 1) {
                        // Page 1 empties the adapter before the new data goes in; later pages skip
                        // this.
                        if (pageNo == 1) {
                            adapter.clear();
                        }
                        totalPage = bean.getTotalPage();
                        pageNo++;
                        // A reply without data still advances pageNo and updates totalPage.
                        if (bean.getData() != null) {
                            adapter.setDataList(bean.getData());
                        }
                    } else {
                        ZCUtils.showMsg(ContractListActivity.this, bean.getMessage());
                    }
                } catch (Exception e) {
                    // Parse errors land here with a generic message.
                    ZCUtils.showMsg(ContractListActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                lvContract.onRefreshComplete();
                ZCUtils.showMsg(ContractListActivity.this, error);
            }
        });
        getData();
    }

    private void getData() {
        judgeNetWork();
        // Offline: stop the pull spinner here, as no reply will come to do it.
        if (!isConnected) {
            lvContract.onRefreshComplete();
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        // The typed client name, trimmed; sent empty when the box is blank.
        params.addBodyParameter("clientName", etInput.getText().toString().trim());
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + ConnectUtil.CONTRACT_LIST, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_search:
                // A search starts over from page 1 with the current text.
                pageNo = 1;
                getData();
                break;
            default:
                break;
        }
    }
}
