/*
 * Shows the user's red packets for one state at a time (usable, used or expired) in a list and
 * lets the user expand a packet's remark or go use it. onCreate builds the views, attaches
 * MAdapter and calls getData. getData posts the token, shop id and couponsState to the server,
 * parses the reply with Gson into MyRedPackBean and refills beanList, which MAdapter renders. Tab
 * clicks change couponsState, clear the list and fetch again. The use button opens
 * ClientAddGoodsActivity with request code 1, and onActivityResult may reload the list when that
 * screen returns.
 */
package com.solrinix.app.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.MyRedPackBean;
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

public class RedPacketActivity extends BaseActivity implements View.OnClickListener{
    ImageView noUseIv,overIv,yesUseIv;
    private Context context;
    ListView mListView;
    /**
     * Reset to 1 whenever the list is reloaded.
     */
    private int Page=1;
    private int allPager=1;
    MAdapter mAdapter;
    /**
     * Backs MAdapter. Each successful non-empty fetch replaces its contents rather than appending.
     */
    private List<MyRedPackBean.ResultBean> beanList=new ArrayList<>();
    /**
     * Sent as useSign: "0" usable, "1" used, "2" expired. It starts at "0", so the first load
     * shows usable packets.
     */
    private String couponsState="0";//	红包状态
    /**
     * Index of the one row whose remark is expanded; -1 means no row is expanded.
     */
    private int selectPos=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket);
        context=this;
        initView();
        mAdapter =new MAdapter();
        mListView.setAdapter(mAdapter);
        // Runs after the adapter is attached because onResponse calls
        // mAdapter.notifyDataSetChanged.
        getData();
    }
    Button btn_conpon;
    private void initView(){
        ImageView backIv=(ImageView)findViewById(R.id.backIv);
        noUseIv=(ImageView)findViewById(R.id.noUseIv);
        btn_conpon=(Button)findViewById(R.id.btn_conpon);
        yesUseIv=(ImageView)findViewById(R.id.yesUseIv);
        overIv=(ImageView)findViewById(R.id.overIv);
        RelativeLayout noUseLayout=(RelativeLayout)findViewById(R.id.noUseLayout);
        RelativeLayout yesUseLayout=(RelativeLayout)findViewById(R.id.yesUseLayout);
        RelativeLayout overLayout=(RelativeLayout)findViewById(R.id.overLayout);
        backIv.setOnClickListener(this);
        noUseLayout.setOnClickListener(this);
        yesUseLayout.setOnClickListener(this);
        overLayout.setOnClickListener(this);
        btn_conpon.setOnClickListener(this);
        mListView=(ListView)findViewById(R.id.listView);
    }
//    我的红包列表
    private void getData(){
        // Dismissed in both callbacks, but only when the activity is not finishing.
        myProgressDialog.show();
        OkHttpUtils
                .post().url(Murl.getRedPackList(context))
                .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("useSign",couponsState)//红包状态 0:可用 1:已用 2:过期
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                // Once the activity is finishing, no toast is shown and the dialog is left as it
                // is.
                if(isFinishing()){
                    return;
                }
                Toast.makeText(context,"连接服务器失败，请稍候再试",Toast.LENGTH_SHORT).show();
                myProgressDialog.dismiss();
            }
            @Override
            public void onResponse(String response, int id) {
                if(isFinishing()){
                    return;
                }
                myProgressDialog.dismiss();
                Log.i("zxc",response);
                try{
                    Gson gson = new Gson();
                    MyRedPackBean bean = gson.fromJson(response, MyRedPackBean.class);
                    // Only state "1" counts as success; any other state shows the server's
                    // message.
                    if(TextUtils.equals("1",bean.getState())){
                        if(bean.getResult()!=null){
                            // An empty or null result leaves beanList untouched. The tab handlers
                            // clear it before fetching, so the list simply stays empty.
                            if(bean.getResult().size()>0){
                                beanList.clear();
                                beanList.addAll(bean.getResult());
                                mAdapter.notifyDataSetChanged();
                                mListView.setVisibility(View.VISIBLE);
                            }else{
                                Toast.makeText(context,"无内容",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(context,"无内容",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(context,bean.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // Catches parse failures and any exception thrown while reading the bean, such
                    // as the null that Gson returns for an empty body.
                    Toast.makeText(context,"出现了一些问题，请稍候再试",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches the use button's startActivityForResult. resultCode is not checked, so
        // the list reloads whenever more than one shop id is held, whatever the other screen
        // returned.
        if(requestCode==1){
            if (Constant.SHOP_COMIDS != null && Constant.SHOP_COMIDS.size() > 1) {
                Page=1;
                beanList.clear();
                mAdapter.notifyDataSetChanged();
                getData();
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIv:
                finish();
                break;
            case R.id.btn_conpon:
                Intent intent  = new Intent(RedPacketActivity.this,RedPickCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.noUseLayout://可用
                // Each tab runs the same order: set the state, reset paging, clear and notify so
                // old rows vanish at once, fetch, then move the selected indicator.
                couponsState="0";
                Page=1;
                beanList.clear();
                mAdapter.notifyDataSetChanged();
                getData();
                overIv.setVisibility(View.INVISIBLE);
                yesUseIv.setVisibility(View.INVISIBLE);
                noUseIv.setVisibility(View.VISIBLE);

                break;
            case R.id.overLayout://已过期
                couponsState="2";
                Page=1;
                beanList.clear();
                mAdapter.notifyDataSetChanged();
                getData();
                noUseIv.setVisibility(View.INVISIBLE);
                overIv.setVisibility(View.VISIBLE);
                yesUseIv.setVisibility(View.INVISIBLE);

                break;

            case R.id.yesUseLayout://已使用
                couponsState="1";
                Page=1;
                beanList.clear();
                mAdapter.notifyDataSetChanged();
                getData();
                overIv.setVisibility(View.INVISIBLE);
                noUseIv.setVisibility(View.INVISIBLE);
                yesUseIv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    class MAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Guards against a null list so the ListView sees zero rows.
            return beanList==null?0:beanList.size();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // Inflates and caches the child views only for a new row. Recycled rows reuse the
            // holder stored in the tag, so every field below must be set on each bind.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.listitem_redpacket, null);
                //initview
                viewHolder.bigMoneyTv = (TextView) view.findViewById(R.id.bigMoneyTv);
                viewHolder.canUserMoneyTv = (TextView) view.findViewById(R.id.canUserMoneyTv);
                viewHolder.titleLableTv = (TextView) view.findViewById(R.id.titleLableTv);
                viewHolder.titleTv = (TextView) view.findViewById(R.id.titleTv);
                viewHolder.endTimeTv = (TextView) view.findViewById(R.id.endTimeTv);
                viewHolder.useBt = (TextView) view.findViewById(R.id.useBt);
                viewHolder.twoTitleTv = (TextView) view.findViewById(R.id.twoTitleTv);
                viewHolder.ramakeTv = (TextView) view.findViewById(R.id.ramakeTv);
                viewHolder.moneyLine= (ImageView) view.findViewById(R.id.moneyLine);
                viewHolder.titleLine= (ImageView) view.findViewById(R.id.titleLine);
                viewHolder.arrow= (ImageView) view.findViewById(R.id.arrow);
                viewHolder.ramakeLine = (ImageView) view.findViewById(R.id.ramakeLine);
                viewHolder.bgLayout= (LinearLayout) view.findViewById(R.id.bgLayout);
                viewHolder.remakeLayout= (LinearLayout) view.findViewById(R.id.remakeLayout);
                viewHolder.img_check= (ImageView) view.findViewById(R.id.img_check);
                viewHolder.tv_sendNum= (TextView) view.findViewById(R.id.tv_sendNum);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)view.getTag();
            }
            // Reset on every bind because a recycled row may carry state from another packet.
            viewHolder.img_check.setVisibility(View.GONE);
            viewHolder.tv_sendNum.setVisibility(View.VISIBLE);
            //初始化值
            viewHolder.moneyLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            viewHolder.titleLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            viewHolder.ramakeLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            final MyRedPackBean.ResultBean bean = beanList.get(position);
            viewHolder.bigMoneyTv.setText(bean.getMoney() + "");

            // The type label picks the wording. For example, "满额减" with a minimum of 100 and money
            // of 10 gives "满100元减10元"; "满数量减" counts items (条) instead of yuan. Any other label
            // leaves the previous text in place.
            if (bean.getCouponsTypeProperty().equals("满数量减")) {
                viewHolder.canUserMoneyTv.setText("满" + bean.getCanUseMinMoney() + "条减" + bean.getMoney() + "元");
            }else if(bean.getCouponsTypeProperty().equals("满额减")){
                viewHolder.canUserMoneyTv.setText("满" + bean.getCanUseMinMoney() + "元减" + bean.getMoney() + "元");
            }else if(bean.getCouponsTypeProperty().equals("无门槛")){
                viewHolder.canUserMoneyTv.setText("下单立减" + bean.getMoney() + "元");
            }

            viewHolder.titleLableTv.setText(bean.getCouponsTypeProperty() + "");
            viewHolder.twoTitleTv.setText(bean.getCouponsRemarkTitle() + "");
            viewHolder.endTimeTv.setText(bean.getCanUseStartDates() + "～" + bean.getCanUseStopDates());

            // 按类型标签长度补全角空格，让标题避开标签
            String padding = "";
            // Adds one full-width space per character of the type label, so a three-character
            // label such as "无门槛" puts three spaces before the name and the title clears the label
            // drawn over it.
            for (int i = 0; i < bean.getCouponsTypeProperty().length(); i++) {
                padding += "　";
            }
            viewHolder.titleTv.setText(padding + bean.getCouponsName());

            String sendNum = bean.getSendNum();
            // A count above 1 shows, for example, "3张"; a count of 1 or less shows empty text.
            if (Mutils.string2int(sendNum) > 1) {
                viewHolder.tv_sendNum.setText(sendNum+"张");
            } else {
                viewHolder.tv_sendNum.setText("");
            }

            // An empty remark hides both the remark text and the arrow.
            if(TextUtils.isEmpty(bean.getCouponsRemark())){
                viewHolder.ramakeTv.setVisibility(View.GONE);
                viewHolder.arrow.setVisibility(View.GONE);
            }else{
                viewHolder.ramakeTv.setVisibility(View.VISIBLE);
                viewHolder.arrow.setVisibility(View.VISIBLE);
                viewHolder.ramakeTv.setText(bean.getCouponsRemark()+"");
            }
            // This overrides the remark visibility set above, so the text shows only for the
            // expanded row. A row with an empty remark can never become selectPos, which keeps its
            // arrow hidden.
            if(selectPos ==position){
                viewHolder.ramakeLine.setVisibility(View.VISIBLE);
                viewHolder.ramakeTv.setVisibility(View.VISIBLE);
                viewHolder.arrow.setImageResource(R.drawable.icon_arrow_top);
            }else{
                viewHolder.ramakeLine.setVisibility(View.GONE);
                viewHolder.ramakeTv.setVisibility(View.GONE);
                viewHolder.arrow.setImageResource(R.drawable.icon_arrow_bottom);
            }
            // "0" marks an unused packet, which gets the red styling and a visible use button.
            // Every other state is greyed and the button is hidden.
            if (TextUtils.equals(bean.getUseSign(), "0")){//未使用
                viewHolder.ramakeLine.setBackgroundResource(R.drawable.icon_xuxian_heng);
                viewHolder.titleLine.setBackgroundResource(R.drawable.icon_xuxian_heng);
                viewHolder.moneyLine.setBackgroundResource(R.drawable.icon_shuxian_red);
                viewHolder.bgLayout.setBackgroundResource(R.drawable.shap_pick_line_bg);
                viewHolder.useBt.setBackgroundResource(R.drawable.shap_redbg);
                viewHolder.useBt.setText("立即使用");
                viewHolder.useBt.setVisibility(View.VISIBLE);
            }else{
                viewHolder.ramakeLine.setBackgroundResource(R.drawable.xian_heng_hui);
                viewHolder.titleLine.setBackgroundResource(R.drawable.xian_heng_hui);
                viewHolder.moneyLine.setBackgroundResource(R.drawable.shap_pick_line_black_bg);
                viewHolder.bgLayout.setBackgroundResource(R.drawable.shap_pick_line_black_bg);
                viewHolder.useBt.setVisibility(View.GONE);
            }

            // Set again on each bind so that a recycled view acts on the bean and position it now
            // shows.
            viewHolder.remakeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!TextUtils.isEmpty(bean.getCouponsRemark())){
                        // Tapping the expanded row collapses it. Tapping another row moves the
                        // expansion there, and notifying the whole list redraws the old row
                        // collapsed.
                        if(selectPos ==position){
                            selectPos=-1;
                            mAdapter.notifyDataSetChanged();
                        }else{
                            selectPos=position;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
//            点击使用按钮时，跳到客户点赞商品页面
            viewHolder.useBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the packet id and fixed source extras. Request code 1 makes
                    // onActivityResult consider a reload when this screen returns.
                    Intent koubeiIntent = new Intent(context, ClientAddGoodsActivity.class);
                    koubeiIntent.putExtra("couponsId", bean.getCouponsId() + "");//红包ID
                    koubeiIntent.putExtra("source", "红包");
                    koubeiIntent.putExtra("sourceDetail", "");
                    startActivityForResult(koubeiIntent, 1);
                }
            });
            return view;
        }


    }

    /**
     * Static so it holds no reference to the activity. One instance is cached in each row's tag.
     */
    private static class ViewHolder {
        public TextView bigMoneyTv;
        public TextView canUserMoneyTv;
        public TextView titleLableTv;
        public TextView titleTv;
        public TextView endTimeTv;
        public TextView useBt;
        public TextView twoTitleTv;
        public ImageView moneyLine,ramakeLine,titleLine,arrow,img_check;
        public TextView tv_sendNum;
        public TextView ramakeTv;
        public LinearLayout bgLayout,remakeLayout;
    }
}
