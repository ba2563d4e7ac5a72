/*
 * Backs a list of orders that can be voided or revoked, binding each order bean into a recycled
 * row with an action button. Pressing a row's button stores its position in deletePosition and
 * opens a yes/no dialog. The adapter is the click listener for that dialog, and on OK it sends the
 * order id and the stored token to one of two server actions, chosen by the order's finish state.
 * NetUtil reports back through MyOnResponseListenr, which on a success state notifies the
 * RemoveListener, removes the row at deletePosition and refreshes the list. The position and the
 * dialog views are single fields, so each new dialog replaces the previous one's state.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.OrderRevocationBackBean;
import com.solrinix.app.bean.RevocationOrdersBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;

/**
 * Serves as the listener for both dialog buttons, which is why onClick tells them apart by the OK
 * button's id.
 */
public class OrdersRevocationAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Created in the constructor and registered on netUtil, so every reply to a request this
     * adapter sends is handled by this one instance.
     */
    MyOnResponseListenr myOnResponseListenr = null;
    public static final String TAG = OrdersRevocationAdapter.class.getSimpleName();
    private ArrayList<RevocationOrdersBackBean.ResultEntity> revocationOrdersBackList;
    private Activity mActivity;
    private LayoutInflater mInflater;
    private NetUtil netUtil;
    private String tokenId;
    /**
     * Starts as the invalidateIt action, but onClick rebuilds it from the stored base url before
     * each request.
     */
    private String revocationorders_url;
    private MyProgressDialog myProgressDialog;
    /**
     * Position of the row whose button was pressed last. onClick reads it to build the request,
     * and the response listener reads it to remove the row, so it must still point at the same
     * order when the reply arrives.
     */
    private int deletePosition;

    /**
     * Replaced with a new dialog on each showAlertDialog call; onClick dismisses whichever dialog
     * was created last.
     */
    private MyDialog alertDialog;

    /**
     * 对话框上标题文本框
     */
    private TextView mTextViewMsg;
    /**
     * 对话框上方的确认按钮
     */
    private Button mButtonOK;
    /**
     * 对话框上方的取消按钮
     */
    private Button mButtonNo;

    private RemoveListener removeListener;

    /**
     * Static, so the value is shared by every instance of the adapter; getView reads it on each
     * bind to choose which status block is visible.
     */
    public static boolean isDiyId0018 = false;
    /**
     * Called with the position of an order the server accepted, before the adapter removes that
     * order from its own list.
     */
    interface RemoveListener{
        void removeFinish(int position);
    }
    /**
     * Inflates a new dialog view on each call and reassigns the three view fields. The button's
     * click handler sets the message text after this returns, so mTextViewMsg must be assigned
     * here first.
     */
    public void showAlertDialog() {
        View viewMain = View.inflate(mActivity, R.layout.view_alertdialog, null);
        mTextViewMsg = (TextView) viewMain.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) viewMain.findViewById(R.id.btn_alert_ok);
        mButtonNo = (Button) viewMain.findViewById(R.id.btn_alert_no);
        mButtonNo.setVisibility(View.VISIBLE);
        mButtonNo.setText("否");
        mButtonOK.setText("是");
        alertDialog = new MyDialog(mActivity, 0, 0,
                viewMain, R.style.dialog);
        alertDialog.show();
        mButtonOK.setOnClickListener(this);
        mButtonNo.setOnClickListener(this);
    }
    /**
     * Reads the base url and the token from SpUtils once. Later token changes are not seen by this
     * adapter, because tokenId is not read again.
     */
    public OrdersRevocationAdapter(Activity mActivity, ArrayList<RevocationOrdersBackBean.ResultEntity> list) {
        this.mActivity = mActivity;
        this.revocationOrdersBackList = list;
        mInflater = LayoutInflater.from(mActivity);
        revocationorders_url = SpUtils.getInstance(mActivity).getString("base_url", null) +
                "/PhoneClientOrderInvalidateAction.do?method=invalidateIt";
        tokenId = SpUtils.getInstance(mActivity).getString("token_id", "");
        //1.初始化网络访问类对象
        netUtil = new NetUtil();
        myProgressDialog = MyProgressDialog.createDialog(mActivity);
        myOnResponseListenr = new MyOnResponseListenr();
        //设置联网监听
        netUtil.setmOnResponseNetFinishListener(myOnResponseListenr);

    }

    @Override
    public int getCount() {
        // A null list is counted as zero rows.
        if (null != revocationOrdersBackList) {
            return revocationOrdersBackList.size();
        } else {
            return 0;
        }
    }

    @Override
    public RevocationOrdersBackBean.ResultEntity getItem(int position) {
        return revocationOrdersBackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so nothing can rely on item ids to tell rows apart.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // Looks up the views only for a new row and keeps them in a ViewHolder tag; a recycled row
        // reuses the holder and has all of its values set again below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_revocation_orders, null);
            holder.mTextViewClient = (TextView) convertView.findViewById(R.id.tv_client);
            holder.mTextViewOrderNumber = (TextView) convertView.findViewById(R.id.tv_ordernumber);
            holder.mTextViewOrderDate = (TextView) convertView.findViewById(R.id.tv_orderdate);
            holder.mTextViewNum = (TextView) convertView.findViewById(R.id.tv_ordernum);
            holder.mTextViewOutStore = (TextView) convertView.findViewById(R.id.tv_orderstate);
            holder.mButtonRevocation = (Button) convertView.findViewById(R.id.btn_order_revocation);
            holder.tv_bohui_state = (TextView)convertView.findViewById(R.id.tv_bohui_state);
            holder.mLayoutFreight = (LinearLayout) convertView.findViewById(R.id.ll_freight);
            holder.llOutNum = (LinearLayout) convertView.findViewById(R.id.ll_outNum);
            holder.mTextViewOutNum = (TextView) convertView.findViewById(R.id.tv_outNum);
            convertView.setTag(holder);
            holder.tv_orderstate0018 = (TextView)convertView.findViewById(R.id.tv_orderstate0018);
            holder.ll_freight0018 = (LinearLayout) convertView.findViewById(R.id.ll_freight0018);
            holder.ll_orderstate = (LinearLayout) convertView.findViewById(R.id.ll_orderstate);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RevocationOrdersBackBean.ResultEntity ordersRevocationBean = getItem(position);

        // A null or "0" finish state shows the void button. Any other state shows the revoke
        // button only when getCanInvalidateSign() is 1. For example, state "1" with sign 0 hides
        // the button.
        if (ordersRevocationBean.getFinishState() == null || ordersRevocationBean.getFinishState().equals("0")) {
            holder.mButtonRevocation.setVisibility(View.VISIBLE);
            holder.mButtonRevocation.setText("作废订单");
        } else {
            if (ordersRevocationBean.getCanInvalidateSign()==1){
                holder.mButtonRevocation.setVisibility(View.VISIBLE);
                holder.mButtonRevocation.setText("撤销订单");
            }else {
                holder.mButtonRevocation.setVisibility(View.GONE);
            }

        }
        // A check sign of exactly "2" shows the rejected-state label; it is hidden again
        // otherwise, so a recycled row does not keep it.
        if (ordersRevocationBean.getCheckSign().equals("2")){
            holder.tv_bohui_state.setVisibility(View.VISIBLE);
        }else {
            holder.tv_bohui_state.setVisibility(View.GONE);
        }
        holder.mLayoutFreight.setVisibility(View.GONE);//所有用户不可见
        holder.mTextViewClient.setText(ordersRevocationBean.getClient());
        holder.mTextViewOrderNumber.setText(ordersRevocationBean.getNumber());
        holder.mTextViewNum.setText(ordersRevocationBean.getNum());
        holder.mTextViewOrderDate.setText(ordersRevocationBean.getDates());
        holder.mTextViewOutStore.setText(ordersRevocationBean.getOutStore());

        holder.tv_orderstate0018.setText(ordersRevocationBean.getOutStore());
        // The flag only swaps which of the two status blocks is visible; the status colour mapping
        // is the same in both branches.
        if (isDiyId0018) {
            holder.ll_freight0018.setVisibility(View.VISIBLE);
            holder.ll_orderstate.setVisibility(View.GONE);
            // Unshipped is pink, shipped is thin blue, received is green, and any other status
            // falls back to thin blue.
            if (ordersRevocationBean.getOutStore().equals("未发货")) {
                holder.tv_orderstate0018.setTextColor(mActivity.getResources().getColor(R.color.pink));
            } else if (ordersRevocationBean.getOutStore().equals("已发货")) {
                holder.tv_orderstate0018.setTextColor(mActivity.getResources().getColor(R.color.thin_blue));
            } else if (ordersRevocationBean.getOutStore().equals("已收货")) {
                holder.tv_orderstate0018.setTextColor(mActivity.getResources().getColor(R.color.green_normal));
            } else {
                holder.tv_orderstate0018.setTextColor(mActivity.getResources().getColor(R.color.thin_blue));
            }

        }else{
            holder.ll_freight0018.setVisibility(View.GONE);
            holder.ll_orderstate.setVisibility(View.VISIBLE);
            if (ordersRevocationBean.getOutStore().equals("未发货")) {
                holder.tv_orderstate0018.setTextColor(mActivity.getResources().getColor(R.color.pink));
            } else if (ordersRevocationBean.getOutStore().equals("已发货")) {
                holder.tv_orderstate0018.setTextColor(mActivity.getResources().getColor(R.color.thin_blue));
            } else if (ordersRevocationBean.getOutStore().equals("已收货")) {
                holder.tv_orderstate0018.setTextColor(mActivity.getResources().getColor(R.color.green_normal));
            } else {
                holder.tv_orderstate0018.setTextColor(mActivity.getResources().getColor(R.color.thin_blue));
            }
        }


        // Applies the same colour mapping to the status text in the standard block.
        if (ordersRevocationBean.getOutStore().equals("未发货")) {
            holder.mTextViewOutStore.setTextColor(mActivity.getResources().getColor(R.color.pink));
        } else if (ordersRevocationBean.getOutStore().equals("已发货")) {
            holder.mTextViewOutStore.setTextColor(mActivity.getResources().getColor(R.color.thin_blue));
        } else if (ordersRevocationBean.getOutStore().equals("已收货")) {
            holder.mTextViewOutStore.setTextColor(mActivity.getResources().getColor(R.color.green_normal));
        } else {
            holder.mTextViewOutStore.setTextColor(mActivity.getResources().getColor(R.color.thin_blue));
        }

        // A new listener is attached on each bind and captures this position and bean, so a
        // recycled row acts on the order it currently shows.
        holder.mButtonRevocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops repeated taps that come within the utility's fast-click window.
                if (ZCUtils.isFastClick()){
                    return;
                }
                // The position is stored before the dialog opens, because the dialog's OK handler
                // reads this field rather than the bean.
                deletePosition = position;
                showAlertDialog();
                // Picks the prompt with the same finish-state rule that chose the button label, so
                // the prompt matches the button.
                if (ordersRevocationBean.getFinishState() == null || ordersRevocationBean.getFinishState().equals("0")) {
                    mTextViewMsg.setText("确定作废该订单吗？");
                } else {
                    mTextViewMsg.setText("是否撤销订单？");
                }

            }
        });

        // 有关联的发货单号时显示
        if (!TextUtils.isEmpty(ordersRevocationBean.getOutNum())){
            holder.llOutNum.setVisibility(View.VISIBLE);
            holder.mTextViewOutNum.setText(ordersRevocationBean.getOutNum());

        }else {
            holder.llOutNum.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 网络返回状态监听处理类
     */
    class MyOnResponseListenr implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String url) {
            // Closed before parsing, so the spinner goes away even if the reply cannot be parsed.
            myProgressDialog.dismiss();

            try {

                OrderRevocationBackBean orderRevocationBackBean = ParseUtils.parseJson(result, OrderRevocationBackBean.class);
                // Only state 1 removes the row. Any other state leaves the list as it is and just
                // shows the server's message.
                if (orderRevocationBackBean.getState() == 1) {
                    // Without a listener, the method returns before removing the row or showing
                    // the message.
                    if (removeListener==null) {
                        return;
                    }
                    // The listener receives the position while the list still holds the order. The
                    // adapter then removes that same object and redraws.
                    removeListener.removeFinish(deletePosition);
                    revocationOrdersBackList.remove(getItem(deletePosition));
                    notifyDataSetChanged();
                }
                ZCUtils.showMsg(mActivity, orderRevocationBackBean.getMessage());
            }catch (Exception e){
                // A parse failure is treated as an expired login. The prompt is a message, as this
                // adapter's dialog sends the request again on OK.
                ZCUtils.showMsg(mActivity, "登录超时请重新登录");
            }
        }

        @Override
        public void onResponseFailure(String errorString, String url) {
            // Closed first so the spinner ends on every failure path.
            myProgressDialog.dismiss();
            Log.e(TAG, "失败的原因------" + errorString);
            // The error text is matched by substring: timeout text gets a retry prompt, "refused"
            // gets a server-check prompt, and anything else is shown as it is.
            if (errorString.contains("timed out") || errorString.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (errorString.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, errorString);
            }
        }
    }

    static class ViewHolder {
        public TextView mTextViewClient;
        public TextView mTextViewOrderNumber;
        public TextView mTextViewOrderDate;
        public TextView mTextViewNum;
        public TextView mTextViewOutStore;
        public Button mButtonRevocation;
        public TextView tv_bohui_state;
        public LinearLayout mLayoutFreight;
        public TextView tv_orderstate0018;
        public LinearLayout ll_freight0018;
        public LinearLayout ll_orderstate;
        public LinearLayout llOutNum;//关联订单编号
        public TextView mTextViewOutNum;
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard covers both buttons; either one closes the dialog, but only OK
        // sends a request.
        if (ZCUtils.isFastClick()){
            return;
        }
        alertDialog.dismiss();
        if (v.getId() == R.id.btn_alert_ok) {
            final RequestParams params = new RequestParams();
            // Sends the order id, the cached token and the default shop company id, with a null
            // shop id turned into an empty string.
            params.addBodyParameter("id", getItem(deletePosition).getId());
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

            myProgressDialog.show();

            // For example, a finish state of null or "0" calls method=invalidate, and a state of
            // "1" calls method=invalidateIt. This matches the void/revoke split shown in getView.
            if (revocationOrdersBackList.get(deletePosition).getFinishState() == null || revocationOrdersBackList.get(deletePosition).getFinishState().equals("0")) {
                revocationorders_url = SpUtils.getInstance(mActivity).getString("base_url", null) +
                        "/PhoneClientOrderInvalidateAction.do?method=invalidate";
            } else {
                revocationorders_url = SpUtils.getInstance(mActivity).getString("base_url", null) +
                        "/PhoneClientOrderInvalidateAction.do?method=invalidateIt";
            }
            //使用netUtil进行网络访问
            netUtil.getNetGetRequest(revocationorders_url, params);

        }
    }

    public RemoveListener getRemoveListener() {
        return removeListener;
    }

    /**
     * Should be set before any reply arrives; otherwise a successful response leaves the row in
     * place and shows no message.
     */
    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }
}
