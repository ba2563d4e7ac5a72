/*
 * Shows a list of coupons fetched from the server and lets the user claim them one at a time.
 * onCreate binds the views and the adapter, then getData posts the user's token and shop id,
 * parses the reply with Gson into beanList and shows the list. Each row's button calls addRedPack,
 * which posts the coupon id. Two sets of string ids steer the rows: startList, inside the adapter,
 * blocks a second request while one is pending. isGetRedPickList makes a row show as claimed even
 * though the server's coupon state is not re-fetched.
 */
package com.solrinix.app.client;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.bean.RedPacketCenterBean;
import com.solrinix.app.bean.StringBaseBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RedPickCenterActivity extends BaseSingleActivity {

    ListView mListView;
    private Context    context;
    /**
     * Rows shown by the adapter; it is only replaced after a successful reply with a non-empty
     * result, so an error or empty reply keeps the last loaded rows.
     */
    private List<RedPacketCenterBean.ResultBean> beanList       = new ArrayList<RedPacketCenterBean.ResultBean>();
    /**
     * Coupon ids, as decimal strings, claimed successfully while this screen is open; the adapter
     * checks this before the server's couponsState, so a claimed coupon shows as already taken
     * without reloading the list.
     */
    private List<String>                         isGetRedPickList = new ArrayList<>();
    ProgressBar progress;
    MAdapter    mAdapter;
    /**
     * Message 0 refreshes the whole list; addRedPack sends it after a successful claim so the
     * claimed row's button is redrawn. The no-argument Handler is bound to the looper of the
     * thread that builds the activity.
     */
    Handler     handler          = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views, and initView must run before
        // the adapter is attached to mListView.
        setContentView(R.layout.activity_redpackcenter);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this,true);
        context = this;
        initView();
        mAdapter = new MAdapter();
        mListView.setAdapter(mAdapter);
        getData();
    }

    private void getData()
    {
        // The list stays hidden until a reply with rows arrives; on a network error only the
        // spinner is hidden, so the screen is left empty apart from the toast.
        progress.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        OkHttpUtils.post()
                .url(Murl.getRedPackCenter(context))
                .addParams("tokenId",SpUtils.getInstance(this).getString("token_id",""))
                .addParams("shopComId",
                        StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // Callbacks can arrive after the user has left the screen; returning early
                        // avoids toasts and view changes on a closing activity.
                        if (isFinishing()) {
                            return;
                        }
                        Toast.makeText(context, "连接服务器失败，请稍候再试", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        if (isFinishing()) {
                            return;
                        }
                        Log.i("zxc", response);
                        progress.setVisibility(View.GONE);
                        try
                        {
                            RedPacketCenterBean redPacketCenterBean = new Gson().fromJson(response, RedPacketCenterBean.class);
                            // The state string must be exactly "1" for success; any other value,
                            // including null, shows the server's message, and a null message
                            // appears as "null" through the concatenation.
                            if ("1".equals(redPacketCenterBean.getState()))
                            {
                                if (Mutils.listNoEmpty(redPacketCenterBean.getResult()))
                                {
                                    // Clearing before adding replaces the list instead of
                                    // appending, so repeated loads never duplicate rows.
                                    beanList.clear();
                                    beanList.addAll(redPacketCenterBean.getResult());
                                    // This second emptiness check repeats the one above on the
                                    // same data, so its else branch is only reached if the copy
                                    // left beanList empty.
                                    if (Mutils.listNoEmpty(beanList)){
                                        mListView.setVisibility(View.VISIBLE);
                                        mAdapter.notifyDataSetChanged();
                                    }else {
                                        Toast.makeText(context, "暂无可领优惠券~", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(context, "暂无可领优惠券~", Toast.LENGTH_SHORT).show();
                                }
                            }
                            else
                            {
                                Toast.makeText(context, redPacketCenterBean.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e)
                        {
                            // Any failure while parsing or reading the reply, such as malformed
                            // JSON or a null result object, ends here with a generic toast.
                            Toast.makeText(context, "出现了一些问题，请稍候再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initView()
    {
        ImageView backIv = (ImageView) findViewById(R.id.backIv);
        progress = (ProgressBar) findViewById(R.id.progress);
        mListView = (ListView) findViewById(R.id.listView);

        backIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    /**
     * Holds a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    private static class ViewHolder
    {
        private TextView bigMoneyTv;
        private TextView canUserMoneyTv;
        private TextView titleTv;
        private TextView dateTv;
        private TextView getBt;
    }
    /**
     * Builds rows from beanList and sends the claim requests.
     */
    class MAdapter extends BaseAdapter
    {
        /**
         * Coupon ids whose claim request is still pending; an id is removed on a failure, but
         * after success it stays and isGetRedPickList covers that coupon instead.
         */
        private List<String> startList = new ArrayList<>();
        @Override
        public int getCount()
        {
            // beanList is set when the activity is created and never set to null, so this returns
            // its size.
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Uses the position as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final ViewHolder viewHolder;
            // A null convertView means a new row must be inflated; otherwise the holder stored in
            // its tag is reused and every field below is overwritten for the new item.
            if (convertView == null)
            {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.listitem_redpickcenter,null);
                viewHolder.bigMoneyTv = (TextView) convertView.findViewById(R.id.bigMoneyTv);
                viewHolder.canUserMoneyTv = (TextView) convertView.findViewById(R.id.canUserMoneyTv);
                viewHolder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
                viewHolder.dateTv = (TextView) convertView.findViewById(R.id.dateTv);
                viewHolder.getBt = (TextView) convertView.findViewById(R.id.getBt);
                convertView.setTag(viewHolder);
            } else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final RedPacketCenterBean.ResultBean bean = beanList.get(position);
            viewHolder.bigMoneyTv.setText(bean.getMoney()+"");
            // The limit text depends on the coupon type: for example a quantity coupon with
            // minimum 3 and money 10 reads "满3条减10元", an amount coupon "满3元减10元", and a
            // no-threshold one "下单立减10元". Other types set no text here.
            if (bean.getCouponsTypeProperty().equals("满数量减")){
                viewHolder.canUserMoneyTv.setText("满"+bean.getCanUseMinMoney()+"条减"+bean.getMoney()+"元");
            } else if (bean.getCouponsTypeProperty().equals("满额减")){
                viewHolder.canUserMoneyTv.setText("满"+bean.getCanUseMinMoney()+"元减"+bean.getMoney()+"元");
            } else if (bean.getCouponsTypeProperty().equals("无门槛")){
                viewHolder.canUserMoneyTv.setText("下单立减"+bean.getMoney()+"元");
            }
            String sendNum = bean.getSendNum();
            // Only a count above 1 is added to the title, for example name "A" with sendNum "3"
            // gives "A(3张)".
            if (Mutils.string2int(sendNum) > 1)
            {
                viewHolder.titleTv.setText(bean.getCouponsName() + "(" + sendNum + "张)");
            } else
            {
                viewHolder.titleTv.setText(bean.getCouponsName() + "");
            }
            viewHolder.dateTv.setText(bean.getReceiveStopDates() + "截止");
            //0:可领 1：已领 2：未开始
            if (bean.getCouponsState() == 0 && !isGetRedPickList.contains(bean.getCouponsId()+"")){
                viewHolder.getBt.setText("领取");
                viewHolder.getBt.setBackgroundResource(R.drawable.shap_redbg);
            } else if (1 == bean.getCouponsState() || isGetRedPickList.contains(bean.getCouponsId()+"")){
                viewHolder.getBt.setText("已领");
                viewHolder.getBt.setBackgroundResource(R.drawable.shap_huibg);
            } else if (2 == bean.getCouponsState()){
                viewHolder.getBt.setText("未开始");
                viewHolder.getBt.setBackgroundResource(R.drawable.shap_huibg);
                viewHolder.dateTv.setText(bean.getReceiveStartDates() + "开始");

            }
            viewHolder.getBt.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reads the bean when clicked, so it sees claims made after the row was drawn.
                    // A state-0 coupon whose request is pending falls through to the last branch
                    // and only shows a "claiming" toast, which stops double submission.
                    if (bean.getCouponsState() == 0 && !isGetRedPickList.contains(bean.getCouponsId()+ "") &&!startList.contains(bean.getCouponsId()+ "")){
                        addRedPack(bean.getCouponsId());
                    } else if (1 == bean.getCouponsState()|| isGetRedPickList.contains(bean.getCouponsId()+"")){
                        Toast.makeText(context, "您已领过此红包了", Toast.LENGTH_SHORT).show();
                    } else if (2 == bean.getCouponsState()){
                        Toast.makeText(context, "领取时间暂未开始", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "正在领取...", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return convertView;
        }

        /**
         * Marks the id as pending before the request so fast repeated taps send only one request;
         * any failure path below removes the mark so the user can try again.
         */
        protected void addRedPack(final long couponsId)
        {
            if (!startList.contains(couponsId + "")) {startList.add(couponsId + "") ;}
            OkHttpUtils.post()
                    .url(Murl.addRedPacktoUser(context))
                    .addParams("tokenId",SpUtils.getInstance(RedPickCenterActivity.this).getString("token_id",""))
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .addParams("couponsId", couponsId+"")
                    .build()
                    .execute(new StringCallback()
                    {
                        @Override
                        public void onError(Call call, Exception e, int id)
                        {
                            // On an early return the pending mark stays, but the activity is
                            // finishing, so it is never read again.
                            if (isFinishing()) {
                                return;
                            }
                            Toast.makeText(context, "连接服务器失败，请稍候再试", Toast.LENGTH_SHORT).show();
                            if (startList.contains(couponsId + ""))startList.remove(couponsId + "");
                        }

                        @Override
                        public void onResponse(String response, int id)
                        {
                            if (isFinishing()) {
                                return;
                            }
                            Log.i("zxc", response);
                            try
                            {
                                StringBaseBean bean = new Gson().fromJson(response, StringBaseBean.class);
                                // Adding "" turns the state into a string, so a numeric 1 and the
                                // string "1" both count as success.
                                if ("1".equals(bean.getState() + ""))
                                {
                                    Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show();
                                    // Recording the id before the refresh makes the redrawn row
                                    // show "已领" even though the bean's couponsState is still 0.
                                    if (!isGetRedPickList.contains(couponsId + ""))isGetRedPickList.add(couponsId + "");
                                    handler.sendEmptyMessage(0);
                                } else
                                {
                                    if (startList.contains(couponsId + ""))startList.remove(couponsId + "");
                                    Toast.makeText(context, bean.getMessage() + "", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e)
                            {
                                // Parsing errors are treated like a refused claim: the pending
                                // mark is cleared so the coupon can be claimed again.
                                Toast.makeText(context, "暂无法领取，请稍候再试", Toast.LENGTH_SHORT).show();
                                if (startList.contains(couponsId + ""))startList.remove(couponsId + "");
                            }                        }
                    });
        }
    }

}
