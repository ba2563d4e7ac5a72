/*
 * Shows a user's integral records as a list that grows one server page at a time, and opens an
 * order's details when a linked row is tapped. onCreate wires the list, the pull-up listener and
 * the click handler, then calls getData for page 1. Each pull-up runs MyOnRefreshListener, which
 * calls getData again while page is not past allPager. getData's response callback appends rows to
 * beanList, advances page and refreshes MAdapter. The adapter, the click handler and the callbacks
 * all share beanList, page and allPager.
 */
package com.solrinix.app.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.client.bean.UserIntegralMxBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserLookJifenActivity extends BaseSingleActivity {

    /**
     * Set to the activity in onCreate before the adapter, toasts or intents use it.
     */
    private Context context;

    PullToRefreshListView mPullToRefreshListView;
    MAdapter mAdapter;
    ProgressBar progress;
    /**
     * Backs both MAdapter and the click handler. It is cleared only when a page-1 response
     * arrives; later pages are appended to it.
     */
    private List<UserIntegralMxBean.ResultBean> beanList = new ArrayList<>();
    /**
     * The next page number to request. It advances only after a response whose state is "1", so an
     * error or a parse failure retries the same page.
     */
    int page = 1;
    /**
     * Total page count from the last successful response. Starting at 1 lets the first pull
     * through. With totalPage 3, three good loads take page to 4, and 4 > 3 then stops further
     * requests.
     */
    int allPager = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userlookjf);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        context=this;

        mAdapter = new MAdapter();

        progress = (ProgressBar) findViewById(R.id.progress);

        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_clientinfo_query);
        ImageButton back = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPullToRefreshListView.setAdapter(mAdapter);
        // Only the pull-up gesture fires onRefresh, so this screen only extends the list and never
        // reloads page 1.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 只允许上拉
        ILoadingLayout endLabels = mPullToRefreshListView.getLoadingLayoutProxy(false, true);// 上拉时的提示布局
        endLabels.setPullLabel("上拉刷新");// 刚上拉时，显示的提示
        mPullToRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The handler indexes beanList with position - 1, so the first data row is
                // expected at list position 1. Rows whose delSign is "1" only show a toast.
                if (beanList.get(position - 1).getDelSign() != null && "1".equals(beanList.get(position - 1).getDelSign())) {
                    ToastUtil.showShortToast("订单已删除!");
                    return;
                }
                // A linkedSign of "0" ignores the tap with no message.
                if (beanList.get(position - 1).getLinkedSign() != null && "0".equals(beanList.get(position - 1).getLinkedSign())) {
                    return;
                } else {
                    // An empty order id would open a details screen with nothing to load, so the
                    // tap is refused with a toast.
                    if ("".equals(beanList.get(position - 1).getClientInStoreOrderId())) {
                        ToastUtil.showShortToast("未获取单号,请稍后再试");
                        return;
                    }

                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    // OrderDetailsActivity receives an empty outStoreState and the row's order id
                    // under "ids".
                    intent.putExtra("outStoreState", "");
                    intent.putExtra("ids", beanList.get(position - 1).getClientInStoreOrderId());
                    startActivity(intent);
                }
            }
        });
        // page is still 1 here, so getData shows the spinner and hides the list until the first
        // response.
        getData();
    }


    class MAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 when beanList is null.
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListHolder holder = null;

            // Rows are recycled: a new view is inflated only when convertView is null, and its
            // ListHolder is kept in the tag so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ListHolder();
                convertView = View.inflate(context, R.layout.rvitem_userintegralmx, null);

                holder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
                holder.dateTv = (TextView) convertView.findViewById(R.id.dateTv);
                holder.jifenTv = (TextView) convertView.findViewById(R.id.jifenTv);
                holder.orderTv = (TextView) convertView.findViewById(R.id.orderTv);


                convertView.setTag(holder);
            } else {
                holder = (ListHolder) convertView.getTag();
            }
            holder.titleTv.setText("" + beanList.get(position).getSource());
            holder.dateTv.setText("" + beanList.get(position).getDates());
            holder.jifenTv.setText("" + beanList.get(position).getIntegral());
            holder.orderTv.setText("(单号" + beanList.get(position).getNumber() + ")");
            // The color depends on the integral text, not on a number. "+10" is shown in blue; any
            // value without "+", such as "-5", is shown in red.
            if (beanList.get(position).getIntegral().contains("+")) {
                holder.jifenTv.setTextColor(getResources().getColor(R.color.blue));
            } else {
                holder.jifenTv.setTextColor(Color.RED);
            }
            return convertView;
        }


    }

    class ListHolder {
        TextView titleTv, dateTv, jifenTv,orderTv;
    }

    private class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // This also blocks a new request once page has passed allPager.
            if (page <= allPager) {
                getData();
            } else {
                Toast.makeText(context, "没有更多内容了", Toast.LENGTH_SHORT).show();
                // The footer is closed after a 1000 ms delay, as in getData's response path.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    }


    public void getData() {
        // Only the first page swaps the list for the spinner; later pages keep the list on screen
        // while they load.
        if (page == 1) {
            progress.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setVisibility(View.GONE);
        }
        // The token comes from the shared-preferences key "token_id", defaulting to empty. A null
        // shop id becomes an empty string, and pageNo carries the current page.
        com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url(Murl.getUserIntegralMx(context))
                .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("pageNo",page+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Returns early if the activity is finishing, so views are not touched
                        // after finish().
                        if (UserLookJifenActivity.this.isFinishing()) {
                            return;
                        }
                        Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();
                        // On error page is not advanced, so a later pull retries the same page.
                        progress.setVisibility(View.GONE);
                        mPullToRefreshListView.setVisibility(View.VISIBLE);
                        mPullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (UserLookJifenActivity.this.isFinishing()) {
                            return;
                        }
                        Log.i("zxc", response);
                        progress.setVisibility(View.GONE);
                        // This happens before parsing, so a page-1 response clears the list even
                        // when it fails to parse.
                        if (page == 1) {
                            beanList.clear();
                        }
                        try {
                            UserIntegralMxBean bean = new Gson().fromJson(response, UserIntegralMxBean.class);
                            // Only state "1" advances page and sets allPager, and both change even
                            // when the result list is empty.
                            if ("1".equals(bean.getState())) {
                                page++;
                                allPager = bean.getTotalPage();
                                // On an empty first page the list stays hidden, because only a
                                // non-empty result sets it back to visible, and the spinner is
                                // already gone.
                                if (Mutils.listNotNull(bean.getResult())) {
                                    beanList.addAll(bean.getResult());
                                    mAdapter.notifyDataSetChanged();
                                    mPullToRefreshListView.setVisibility(View.VISIBLE);
                                } else {
                                    Toast.makeText(context, "无详细内容", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Any other state shows the server's message, and page stays
                                // unchanged.
                                Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // A parse or data exception shows a generic toast, and page is not
                            // advanced.
                            Toast.makeText(context, "出现了一些问题，请稍候再试", Toast.LENGTH_SHORT).show();
                        }
                        // Every response, good or bad, closes the pull footer after the same 1000
                        // ms delay.
                        mPullToRefreshListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullToRefreshListView.onRefreshComplete();
                            }
                        }, 1000);
                    }
                });
    }
}
