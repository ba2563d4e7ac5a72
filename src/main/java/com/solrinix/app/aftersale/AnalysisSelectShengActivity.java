/*
 * Lets the user pick several entries of one kind from a paged server list, then passes the chosen
 * ids and names back. onCreate reads the tag and parent filters from the intent, sets up a
 * pull-up-only list and loads the first page. getData posts the query for the current page and
 * appends the results. Pulling up loads further pages until allPager is passed, and the search
 * button restarts from page 1. Row taps toggle entries in idList and nameList, and the confirm
 * view hands both lists with the tag to SelectAnalysisAddressCallBack and closes.
 */
package com.solrinix.app.aftersale;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.bean.ClientFilterBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SelectAnalysisAddressCallBack;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AnalysisSelectShengActivity extends BaseSingleActivity implements
        View.OnClickListener {
    private Context context;//上下文

    /**
     * 搜索按钮
     **/
    private Button mSearchButton;
    /**
     * 搜索输入框
     **/
    private EditText mSearchEt;
    /**
     * 清除搜索框
     **/
    private ImageView mCleanIv;

    PullToRefreshListView mPullToRefreshListView;
    ProgressBar progress;

    MAdapter mAdapter;

    /**
     * page is the next page to request, not the last one shown; getData advances it only after a
     * successful response.
     */
    int page = 1;//那一页
    /**
     * Updated from each successful response's totalPage and compared with page before any further
     * load.
     */
    int allPager = 1;//一共多少页
    /**
     * Overwritten in onCreate from the intent; it chooses the endpoint and search field in getData
     * and is also passed to the callback with the selection.
     */
    String tag = "1";
    /**
     * Parent filters taken from the intent; each is sent only by the tags that use it, as an empty
     * string when absent.
     */
    String provinceIds;
    String cityIds;
    String depIds;

    /**
     * Selected names and ids are kept side by side. They survive new searches, because the search
     * button clears only clientFilterList.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Ids are stored as strings built from getId, so contains and remove compare them by value.
     */
    private List<String> idList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analsisselectsheng);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        //更改状态栏颜色
        BarUtils.setStatusBarColor(this, 0);
        context = this;
        tag = getIntent().getStringExtra("tag");
        provinceIds = getIntent().getStringExtra("provinceIds");
        cityIds = getIntent().getStringExtra("cityIds");
        depIds = getIntent().getStringExtra("depIds");
        initView();

        mAdapter = new MAdapter();
        mPullToRefreshListView.setAdapter(mAdapter);
        //设置上拉加载数据
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ILoadingLayout endLabels2 = mPullToRefreshListView
                .getLoadingLayoutProxy(false, true);
        endLabels2.setPullLabel("上拉刷新");
        mPullToRefreshListView.setOnRefreshListener(new MyOnRefreshListener());

        getData();
    }

    /*
     * 按 tag 选择接口（0 区域，1 省，2 市，3 县，4 职员，5 部门），
     * 以搜索框内容为关键字分页查询
     */
    private void getData() {

        // Only the first page hides the list behind the progress bar; later pages keep the loaded
        // rows visible while fetching.
        if (page == 1) {
            mPullToRefreshListView.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        }
        PostFormBuilder builder = OkHttpUtils.post();

        if ("1".equals(tag)) {
            builder.url(Murl.getSheng(context));
            // Each branch sends the search text under its own field name; the isEmpty check sends
            // empty text as "".
            builder.addParams("provinceName", TextUtils.isEmpty(mSearchEt.getText().toString()) ? "" : mSearchEt.getText().toString());
        } else if ("2".equals(tag)) {
            builder.url(Murl.getShi(context));
            builder.addParams("cityName", TextUtils.isEmpty(mSearchEt.getText().toString()) ? "" : mSearchEt.getText().toString());
            builder.addParams("provinceIds", TextUtils.isEmpty(provinceIds) ? "" : provinceIds);
        } else if ("3".equals(tag)) {
            builder.url(Murl.getXian(context));
            builder.addParams("countyName", TextUtils.isEmpty(mSearchEt.getText().toString()) ? "" : mSearchEt.getText().toString());
            builder.addParams("provinceIds", TextUtils.isEmpty(provinceIds) ? "" : provinceIds);
            builder.addParams("cityIds", TextUtils.isEmpty(cityIds) ? "" : cityIds);
        } else if ("4".equals(tag)) {
            builder.url(Murl.getzhiyuan(context));
            builder.addParams("comPersonnelName", TextUtils.isEmpty(mSearchEt.getText().toString()) ? "" : mSearchEt.getText().toString());
            builder.addParams("depIds", TextUtils.isEmpty(depIds) ? "" : depIds);
        } else if ("5".equals(tag)) {
            builder.url(Murl.getBumen1(context));
            builder.addParams("depName", TextUtils.isEmpty(mSearchEt.getText().toString()) ? "" : mSearchEt.getText().toString());
        } else if ("0".equals(tag)) {
            builder.url(Murl.getQuyu(context));
            builder.addParams("areaName", TextUtils.isEmpty(mSearchEt.getText().toString()) ? "" : mSearchEt.getText().toString());
        }
        // The paging and token parameters are added for every tag, after the branch-specific url.
        builder.addParams("pageNo", "" + page)
                .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {

                // Responses can arrive after the activity is closing; returning early keeps the
                // callback from touching its views.
                if (AnalysisSelectShengActivity.this.isFinishing()) {
                    return;
                }
                Log.i("zxc", response);
                progress.setVisibility(View.GONE);
                try {
                    ClientFilterBean jsonInfo = ParseUtils.parseJson(response, ClientFilterBean.class);
                    // Only state 1 advances page, so a rejected request fetches the same page
                    // again on the next pull.
                    if (jsonInfo.getState() == 1) {
                        page++;
                        allPager = jsonInfo.getTotalPage();
                        // An empty page still advances page above but adds no rows. On the first
                        // page the list then stays hidden, since it was hidden before the request.
                        if (Mutils.listNotNull(jsonInfo.getResult())) {
                            clientFilterList.addAll(jsonInfo.getResult());
                            mAdapter.notifyDataSetChanged();
                            mPullToRefreshListView.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, jsonInfo.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "出现了一些问题，请稍候再试", Toast.LENGTH_SHORT).show();
                }

                // The pull footer is closed 1 second later, including after parse errors. onError
                // closes it at once.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (AnalysisSelectShengActivity.this.isFinishing()) {
                    return;
                }
                progress.setVisibility(View.GONE);
                // page is not advanced, so the next pull requests the same page again.
                mPullToRefreshListView.onRefreshComplete();
                Toast.makeText(context, "出现了一些问题，请稍候再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        mSearchButton = (Button) findViewById(R.id.btn_search);
        mSearchEt = (EditText) findViewById(R.id.et_input);
        mCleanIv = (ImageView) findViewById(R.id.iv_search_clear);
        mSearchButton.setOnClickListener(this);
        mCleanIv.setOnClickListener(this);
        mCleanIv.setVisibility(View.VISIBLE);

        ((ImageButton) findViewById(R.id.ib_baseactivity_back)).setOnClickListener(this);
        TextView okTv = (TextView) findViewById(R.id.okTv);
        progress = (ProgressBar) findViewById(R.id.progress);
        okTv.setOnClickListener(this);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_clientinfo_query);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // A new search starts from page 1 with an empty list; allPager keeps its old value
                // until the response updates it.
                page = 1;
                clientFilterList.clear();
                getData();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.okTv:
                // Nothing is reported when no row was selected, but the screen closes either way.
                if (idList.size() > 0) {
                    SelectAnalysisAddressCallBack.get().notifyALl(idList, nameList, tag);
                }
                finish();
                break;
            case R.id.iv_search_clear:
                mSearchEt.setText("");
                break;
            default:
                break;
        }
    }


    /**
     * 上下拉刷新
     */
    private class MyOnRefreshListener implements
            PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            //只能上啦刷新
            if (page > allPager) {
                Toast.makeText(context, "没有更多内容了", Toast.LENGTH_SHORT).show();
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            } else {
                getData();
            }
        }

    }



    /**
     * Draws clientFilterList with a check image on each row, chosen by whether that row's id
     * string is in idList.
     */
    class MAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return clientFilterList == null ? 0 : clientFilterList.size();
        }

        @Override
        public Object getItem(int position) {
            return clientFilterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ListHolder holder;
            // Views are found once per inflated row and reused through the tag on later binds.
            if (convertView == null) {
                holder = new ListHolder();
                convertView = View.inflate(context, R.layout.listitem_analysisselect, null);
                holder.text = (TextView) convertView.findViewById(R.id.text);
                holder.checkbox = (ImageView) convertView.findViewById(R.id.checkbox);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);

                convertView.setTag(holder);
            } else {
                holder = (ListHolder) convertView.getTag();
            }
            holder.text.setText("" + clientFilterList.get(position).getName());
            if (idList.contains("" + clientFilterList.get(position).getId())) {
                holder.checkbox.setImageResource(R.drawable.ic_select);
            } else {
                holder.checkbox.setImageResource(R.drawable.ic_noselect);
            }
            // A new listener is set on each bind, so the captured position matches the row a
            // recycled view is showing now.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap toggles the row: removal deletes the id and name by value, and adding
                    // appends both. The whole list is then refreshed to redraw the check images.
                    if (idList.contains("" + clientFilterList.get(position).getId())) {
                        idList.remove("" + clientFilterList.get(position).getId());
                        nameList.remove(clientFilterList.get(position).getName());
                    } else {
                        idList.add("" + clientFilterList.get(position).getId());
                        nameList.add(clientFilterList.get(position).getName());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Rows from every loaded page, appended in order; cleared only by a new search.
     */
    List<ClientFilterBean.ResultBean> clientFilterList = new ArrayList<>();

    class ListHolder {
        TextView text;
        ImageView checkbox;
        LinearLayout itemLayout;
    }

}
