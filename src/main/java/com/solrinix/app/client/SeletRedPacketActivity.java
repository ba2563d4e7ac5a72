/*
 * Lets the user pick coupons for one goods item: the list is loaded from the server for the goods
 * ID passed in, coupons chosen earlier arrive as a comma-separated ID string and start checked,
 * and the confirm button hands the checked entries to SelectRedPackCallBack before closing.
 * getData fills beanList, MAdapter renders it and flips each entry's check flag in place, and
 * onClick reads those flags back, so the flags in beanList are the only selection state. A
 * separate value, selectPos, records which single row has its remark expanded.
 */
package com.solrinix.app.client;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.MyRedPackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SeletRedPacketActivity extends BaseActivity implements View.OnClickListener{

    ListView mListView;
    MAdapter mAdapter;
    private Context context;
    String goodsID;
    /**
     * Comma-separated IDs of coupons chosen earlier, e.g. "12,15"; after loading, each entry whose
     * ID matches one of them starts checked. Null or empty means nothing is preset.
     */
    String couponsReceiveInfoId;

    private TextView tv_ok;

    private int Page=1;
    private int allPager = 1;

    /**
     * Rows shown by MAdapter; each entry's check flag is the selection itself, read by both the
     * stacking check and the confirm button.
     */
    private List<MyRedPackBean.ResultBean> beanList=new ArrayList<>();
    private String couponsState = "0";
    /**
     * Position of the row whose remark is expanded, or -1 when none; at most one row is expanded
     * at a time.
     */
    private int selectPos=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectredpackcenter);
        context = this;
        initView();
        // Extras are read and the adapter attached before getData, which sends goodsID and uses
        // couponsReceiveInfoId and mAdapter in its callback.
        goodsID = getIntent().getStringExtra("goodsID");
        couponsReceiveInfoId = getIntent().getStringExtra("couponsReceiveInfoId");
        mAdapter = new MAdapter();
        mListView.setAdapter(mAdapter);
        getData();
    }

    private void initView() {
        ((ImageView)findViewById(R.id.backIv)).setOnClickListener(this);

        mListView= (ListView)findViewById(R.id.listView);
        tv_ok= (TextView)findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
    }


    private void getData() {
        // The dialog shown here is dismissed in both callbacks unless the activity is already
        // finishing.
        myProgressDialog.show();
        //StringCallback方法，自动回调在主线程，可以直接更新UI
        OkHttpUtils.post()
                .url(Murl.selectRedPack(context))
                .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", goodsID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Callbacks can arrive after the user has left; returning early keeps them
                        // from showing toasts or touching views of a closing screen.
                        if (isFinishing()) return;
                        Toast.makeText(context,"连接服务器失败，请稍候再试",Toast.LENGTH_SHORT).show();
                        myProgressDialog.dismiss();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) return;
                        myProgressDialog.dismiss();
                        Log.i("zxc",response);
                        try {
                            Gson gson = new Gson();
                            MyRedPackBean bean = gson.fromJson(response, MyRedPackBean.class);
                            // State "1" is the only path that fills the list; any other state
                            // shows the server's message. A missing or empty result keeps whatever
                            // beanList already held and shows a no-content toast.
                            if(TextUtils.equals("1", bean.getState())) {
                                if(bean.getResult()!=null) {
                                    if (bean.getResult().size() > 0) {
                                        // Clearing before adding makes a repeated load replace the
                                        // rows instead of doubling them.
                                        beanList.clear();
                                        beanList.addAll(bean.getResult());
                                        //如果已选红包不为空
                                        if (!TextUtils.isEmpty(couponsReceiveInfoId)) {
                                            // Each preset ID is compared with every loaded entry,
                                            // so "12,15" against loaded entries 15 and 20 checks
                                            // only entry 15; IDs absent from the list are ignored.
                                            String[] receiveInfoid = couponsReceiveInfoId.split(",");
                                            for (int i = 0; i < receiveInfoid.length; i++) {
                                                for (int j = 0; j < beanList.size(); j++) {
                                                    if (receiveInfoid[i].equals(beanList.get(j).getId())) {
                                                        beanList.get(j).setCheck(true);
                                                    }
                                                }
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        mListView.setVisibility(View.VISIBLE);
                                    } else {
                                        Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                                    }
                                }else{
                                    Toast.makeText(context, "无内容",Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(context, bean.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(context,"出现了一些问题，请稍候再试",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    class MAdapter extends BaseAdapter {
        @Override
        public int getCount(){
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int position){
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position){
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder viewHolder = null;
            // Child views are looked up once per inflated row and kept in the tag; every attribute
            // below is reassigned on each call because a recycled row still carries the previous
            // row's state.
            if (convertView == null)
            {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.listitem_redpacket, null);
                viewHolder.bigMoneyTv = ((TextView) convertView.findViewById(R.id.bigMoneyTv));
                viewHolder.canUserMoneyTv = ((TextView) convertView.findViewById(R.id.canUserMoneyTv));
                viewHolder.titleLableTv = ((TextView) convertView.findViewById(R.id.titleLableTv));
                viewHolder.titleTv = ((TextView) convertView.findViewById(R.id.titleTv));
                viewHolder.endTimeTv = ((TextView) convertView.findViewById(R.id.endTimeTv));
                viewHolder.useBt = ((TextView) convertView.findViewById(R.id.useBt));
                viewHolder.twoTitleTv= ((TextView) convertView.findViewById(R.id.twoTitleTv));
                viewHolder.ramakeTv= ((TextView) convertView.findViewById(R.id.ramakeTv));
                viewHolder.moneyLine= ((ImageView) convertView.findViewById(R.id.moneyLine));
                viewHolder.titleLine= ((ImageView) convertView.findViewById(R.id.titleLine));
                viewHolder.arrow= ((ImageView) convertView.findViewById(R.id.arrow));
                viewHolder.ramakeLine= ((ImageView) convertView.findViewById(R.id.ramakeLine));
                viewHolder.bgLayout= ((LinearLayout) convertView.findViewById(R.id.bgLayout));
                viewHolder.remakeLayout= ((LinearLayout) convertView.findViewById(R.id.remakeLayout));
                viewHolder.itemLayout= (LinearLayout) convertView.findViewById(R.id.itemLayout);
                viewHolder.img_check= ((ImageView) convertView.findViewById(R.id.img_check));

                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // This screen shows a checkbox image in place of the row layout's use button.
            viewHolder.useBt.setVisibility(View.GONE);
            viewHolder.img_check.setVisibility(View.VISIBLE);
            final MyRedPackBean.ResultBean bean = beanList.get(position);
            viewHolder.bigMoneyTv.setText(bean.getMoney()+"");
            // The threshold text depends on the coupon type: a count threshold with canUseMinMoney
            // 3 and money 10 gives "满3条减10元", an amount threshold uses "元" in place of "条", and no
            // threshold gives "下单立减10元". Any other type leaves the previous text in place.
            if (bean.getCouponsTypeProperty().equals("满数量减")) {
                viewHolder.canUserMoneyTv.setText("满" + bean.getCanUseMinMoney() + "条减" + bean.getMoney() + "元");
            } else if (bean.getCouponsTypeProperty().equals("满额减")) {
                viewHolder.canUserMoneyTv.setText("满" + bean.getCanUseMinMoney() + "元减" + bean.getMoney() + "元");
            } else if (bean.getCouponsTypeProperty().equals("无门槛")) {
                viewHolder.canUserMoneyTv.setText("下单立减" + bean.getMoney() + "元");
            }
            viewHolder.titleLableTv.setText(bean.getCouponsTypeProperty()+"");
            viewHolder.twoTitleTv.setText(bean.getCouponsRemarkTitle()+"");
            viewHolder.endTimeTv.setText(bean.getCanUseStopDates()+"到期");
            String nullString="";
            // Prefixes the name with one full-width space per character of the type label, e.g. a
            // three-character label yields three spaces, indenting the name by the label's width.
            for (int i = 0; i <bean.getCouponsTypeProperty().length() ; i++) {
                nullString=nullString+"　";
            }
            viewHolder.titleTv.setText(nullString+bean.getCouponsName());
            // The arrow shows only for coupons that have a remark; the remark text's visibility
            // set here is then overridden by the expansion check below.
            if(TextUtils.isEmpty(bean.getCouponsRemark())){
                viewHolder.ramakeTv.setVisibility(View.GONE);
                viewHolder.arrow.setVisibility(View.GONE);
            }else{
                viewHolder.ramakeTv.setVisibility(View.VISIBLE);
                viewHolder.arrow.setVisibility(View.VISIBLE);
                viewHolder.ramakeTv.setText(""+bean.getCouponsRemark());
            }
            // Only the row at selectPos shows its remark and divider with the arrow pointing up;
            // every other row collapses with the arrow down.
            if(selectPos==position){
                viewHolder.ramakeLine.setVisibility(View.VISIBLE);
                viewHolder.ramakeTv.setVisibility(View.VISIBLE);
                viewHolder.arrow.setImageResource(R.drawable.icon_arrow_top);
            }else{
                viewHolder.ramakeLine.setVisibility(View.GONE);
                viewHolder.ramakeTv.setVisibility(View.GONE);
                viewHolder.arrow.setImageResource(R.drawable.icon_arrow_bottom);
            }
            // useSign "0" selects the red styling; any other value, including null, selects the
            // grey styling.
            if(TextUtils.equals(bean.getUseSign(),"0")){
                viewHolder.ramakeLine.setBackgroundResource(R.drawable.icon_xuxian_heng);
                viewHolder.titleLine.setBackgroundResource(R.drawable.icon_xuxian_heng);
                viewHolder.moneyLine.setBackgroundResource(R.drawable.icon_shuxian_red);
                viewHolder.bgLayout.setBackgroundResource(R.drawable.shap_pick_line_bg);
            }else{
                viewHolder.ramakeLine.setBackgroundResource(R.drawable.xian_heng_hui);
                viewHolder.titleLine.setBackgroundResource(R.drawable.xian_heng_hui);
                viewHolder.moneyLine.setBackgroundResource(R.drawable.shap_pick_line_black_bg);
                viewHolder.bgLayout.setBackgroundResource(R.drawable.shap_pick_line_black_bg);
            }

            if(bean.isCheck()){
                viewHolder.img_check.setImageResource(R.drawable.checkbox_pressed_yellow);
            }else{
                viewHolder.img_check.setImageResource(R.drawable.checkbox_normal_yellow);
            }

            // Tapping the expanded row collapses it (selectPos back to -1), tapping another row
            // moves the expansion there; rows without a remark ignore the tap.
            viewHolder.remakeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(bean.getCouponsRemark())) {
                        if (selectPos == position) {
                            selectPos = -1;
                            mAdapter.notifyDataSetChanged();
                        } else {
                            selectPos = position;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gathers the currently checked entries so the stacking rule can be applied
                    // before toggling.
                    List<MyRedPackBean.ResultBean> list=new ArrayList<MyRedPackBean.ResultBean>();
                    for (int i = 0; i < beanList.size(); i++) {
                        if(beanList.get(i).isCheck()){
                            list.add(beanList.get(i));
                        }
                    }
                    // Checking a new coupon while others are checked is allowed only if both the
                    // first checked entry and the new one have superpositionSign "1"; otherwise a
                    // message shows and nothing changes. Unchecking is never blocked and the first
                    // pick is always allowed, e.g. with A checked and sign "1", tapping B with
                    // sign "0" is refused.
                    if (list.size() > 0 && list.get(0) != null && !bean.isCheck()) {
                        String firstCheckedSign = list.get(0).getSuperpositionSign();
                        String newSign = bean.getSuperpositionSign();
                        if (!"1".equals(firstCheckedSign)) {
                            ZCUtils.showMsg(context, "优惠券不可叠加使用");
                            return;
                        } else if (!"1".equals(newSign)) {
                            ZCUtils.showMsg(context, "优惠券不可叠加使用");
                            return;
                        }
                    }
                    // The flag is flipped on the shared entry itself, then the whole list redraws
                    // so the checkbox image updates.
                    bean.setCheck(!bean.isCheck());
                    mAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    /**
     * Holds a row's child views so getView finds them only when inflating.
     */
    private static class ViewHolder
    {
        public ImageView moneyLine;
        public ImageView titleLine;
        public ImageView arrow;
        public ImageView ramakeLine;
        public LinearLayout bgLayout;
        public LinearLayout remakeLayout;
        public LinearLayout itemLayout;
        public TextView bigMoneyTv;
        public TextView canUserMoneyTv;
        public TextView titleLableTv;
        public TextView titleTv;
        public TextView endTimeTv;
        public TextView useBt;
        public TextView twoTitleTv;
        public TextView ramakeTv;
        public ImageView img_check;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.tv_ok:
                // Confirm collects checked entries in list order; with none it shows a prompt and
                // stays open, otherwise it passes the list to SelectRedPackCallBack and closes.
                List<MyRedPackBean.ResultBean> list=new ArrayList<MyRedPackBean.ResultBean>();
                for (int i = 0; i < beanList.size(); i++) {
                    if(beanList.get(i).isCheck()){
                        list.add(beanList.get(i));
                    }
                }
                if(list.size()<=0){
                    ZCUtils.showMsg(context,"请先选择优惠券");
                }else{
                    SelectRedPackCallBack.get().notifyALl(list);
                    finish();
                }
                break;
        }
    }

}
