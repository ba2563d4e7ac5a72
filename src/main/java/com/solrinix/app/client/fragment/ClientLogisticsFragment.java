/*
 * Shows the logistics records and photos for one client order by making two GET requests in
 * sequence through the shared netUtil. The first request fetches the freight records. On success
 * it fills the record list and the vehicle-assignment list, and tells the host activity whether
 * any record carries coordinates. It then starts the image request. Both responses arrive at the
 * same MyOnResponseNetFinishListener, which tells them apart by the inherited condition field, so
 * the image request is only issued after the record response has been handled. Tapping a thumbnail
 * opens PhotoActivity.
 */
package com.solrinix.app.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.ClientDetailInfo;
import com.solrinix.app.bean.ClientLogBean;
import com.solrinix.app.client.GoodsListActivity;
import com.solrinix.app.client.adapter.ClientLogisticsAdapter;
import com.solrinix.app.client.bean.ClientLookWlBean;
import com.solrinix.app.client.bean.ImageBean;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.photo.utils.UploadImageAdapter;
import com.solrinix.app.supportsale.LlInfoAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.view.MyListview;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ClientLogisticsFragment extends BaseFragment {

    private MyListview lvMessage;
    private HeaderGridView mUploadGridView;
    private List<ClientLookWlBean.DataBean> beanList = new ArrayList<>();
    private ClientLogisticsAdapter adapter;
    /**
     * Filled either by setData or from the fragment arguments; initData runs later in the
     * lifecycle and overwrites all three with the argument values.
     */
    private String id, clientInStoreOrderId;
    private MyOnResponseNetFinishListener myOnResponseNetFinishListener;
    private String getLogUrl;
    private MyListview lv_logistics_information;
    /**
     * Values stored in the inherited condition field before each request, so the single response
     * listener knows which JSON shape to parse.
     */
    private static final int CLIENT_LOGISTICS = 1;
    private static final int CLIENT_IMAGE = 2;
    public static final String TAG = "ClientLogisticsFragment";
    /**
     * Sent unchanged as the outStoreState request parameter of the record query.
     */
    private String outStoreState = "";
    private UploadImageAdapter mUploadImageAdapter;
    private String getImageUrl;
    /**
     * Shared with mUploadImageAdapter, which is built on this same list, so the response handler
     * clears and refills it in place and then notifies the adapter.
     */
    private LinkedList<ClientDetailInfo.ImageBackBean> mImgDataList = new LinkedList<>();
    private OnGetFragmentValueListener onGetFragmentValueListener;
    private ToDoDetailListener toDoDetail;
    private ToDoPhoneListener toDoPhone;

    /**
     * Implemented by the host activity; show receives true when at least one returned record has a
     * non-empty coordinate list.
     */
    public interface OnGetFragmentValueListener {
        void show(boolean isVisible);
    }

    /**
     * Only stores the values; initData later replaces them with the fragment arguments when the
     * view is created.
     */
    public void setData(String id, String clientInStoreOrderId, String outStoreState) {
        this.id = id;
        this.clientInStoreOrderId = clientInStoreOrderId;
        this.outStoreState = outStoreState;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host so the record response can call show on it; a host that does not
        // implement the interface fails here with IllegalStateException rather than later during a
        // response.
        try {
            onGetFragmentValueListener = (OnGetFragmentValueListener) activity;
        } catch (ClassCastException e) {
            throw new IllegalStateException("Your activity must impl the callback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_client_logistics, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be found before initData attaches the grid adapter, and the listener is built
        // in initData before setListener registers it with netUtil.
        initView(view);
        initData();
        setListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the response listener is already registered before the
        // first request is sent; with no connection nothing is requested and the lists stay empty.
        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getData();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener reference is guarded by a null check, so a second detach does
        // nothing.
        if (myOnResponseNetFinishListener != null) {
            myOnResponseNetFinishListener = null;
        }
    }


    private void initView(View view) {
        lvMessage = view.findViewById(R.id.lv_log_message);
        lv_logistics_information = view.findViewById(R.id.lv_logistics_information);
        mUploadGridView = view.findViewById(R.id.grid_upload_pictures);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Reads the order id, store order id and out-store state from the arguments bundle passed
        // to this fragment.
        id = bundle.getString("id");
        clientInStoreOrderId = bundle.getString("clientInStoreOrderId");
        outStoreState = bundle.getString("outStoreState");
        // The record URL is built once here; the image URL is built inside getImg on each call.
        getLogUrl = base_url + "/PhoneClientOrderQueryAction.do?method=phonePagedQueryFreightInfoByClient";
        myOnResponseNetFinishListener = new MyOnResponseNetFinishListener();

        mUploadImageAdapter = new UploadImageAdapter(getActivity(), mImgDataList);
        mUploadGridView.setAdapter(mUploadImageAdapter);
    }

    private void setListener() {
        // Registers the thumbnail click handler and hands netUtil the response listener, which
        // receives every response this fragment requests.
        mUploadGridView.setOnItemClickListener(mItemClick);
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinishListener);
        mUploadGridView.setOnItemClickListener(mItemClick);
    }

    private void getData() {
        // With an empty or null id no request is sent, so condition keeps its previous value.
        if (!TextUtils.isEmpty(id)) {
            condition = CLIENT_LOGISTICS;
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("outStoreState", outStoreState);
            params.addBodyParameter("id", id);
            netUtil.getNetGetRequest(getLogUrl, params);
        }
    }

    //获取图片
    private void getImg() {
        // Setting condition to CLIENT_IMAGE before sending routes the next success response to the
        // image branch; the dialog is shown again so the image load stays covered after the record
        // branch.
        condition = CLIENT_IMAGE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        getImageUrl = base_url + "/PhoneClientOrderQueryAction.do?method=getClientOrderImgs";
        netUtil.getNetGetRequest(getImageUrl, params);
    }

    //图片的点击事件
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), PhotoActivity.class);
            // The position indexes mImgDataList directly, so the grid must show exactly these
            // entries in this order; the tag (3 for server images) goes to PhotoActivity as well.
            intent.putExtra("IMAGEPATH", mImgDataList.get(position).getImg());
            intent.putExtra("TAG", mImgDataList.get(position).getTag());
            startActivity(intent);
        }
    };


    @Override
    public String getFragmentName() {
        return TAG;
    }

    class ViewHolder {
        private TextView tvSendMsg, timeTv, text1, comCarTv, freightComDestTelTv, freightNumberTv, freightComTv, tv_time_use;
        private ImageView imageview;
        private TextView text2;
    }

    /**
     * Row adapter over beanList for lvMessage; a new instance is set on each successful record
     * response.
     */
    class MAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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
            // Each call inflates a new row and builds a new holder, whatever convertView holds.
            ViewHolder holder = new ViewHolder();
            convertView = View.inflate(getActivity(), R.layout.listitem_clientlookwl, null);
            holder.tvSendMsg = convertView.findViewById(R.id.tvSendMsg);
            holder.timeTv = convertView.findViewById(R.id.timeTv);
            holder.text2 = convertView.findViewById(R.id.text2);
            holder.text1 = convertView.findViewById(R.id.text1);
            holder.comCarTv = convertView.findViewById(R.id.comCarTv);
            holder.freightComDestTelTv = convertView.findViewById(R.id.freightComDestTelTv);
            holder.freightNumberTv = convertView.findViewById(R.id.freightNumberTv);
            holder.freightComTv = convertView.findViewById(R.id.freightComTv);
            holder.imageview = convertView.findViewById(R.id.imageview);
            holder.tv_time_use = convertView.findViewById(R.id.tv_time_use);
            convertView.setTag(holder);

            ClientLookWlBean.DataBean dataBean = beanList.get(position);

            // The elapsed-time line appears only when a send time exists; DateUtil computes the
            // span from the send time to the current time.
            if (dataBean.getSendTime() == null || TextUtils.isEmpty(dataBean.getSendTime())) {
                holder.tv_time_use.setVisibility(View.GONE);
            } else {
                holder.tv_time_use.setVisibility(View.VISIBLE);
                String time_center = DateUtil.getTimeBetweenTwo(dataBean.getSendTime(), DateUtil.getTimeByCalendar());
                holder.tv_time_use.setText("运单用时：" + time_center);
            }

            // Company, waybill number and arrival phone are shown or hidden together, keyed only
            // on whether a freight company is present.
            if (TextUtils.isEmpty(dataBean.getFreightCom())) {
                holder.freightComTv.setVisibility(View.GONE);
                holder.freightNumberTv.setVisibility(View.GONE);
                holder.freightComDestTelTv.setVisibility(View.GONE);
            } else {
                holder.freightComTv.setVisibility(View.VISIBLE);
                holder.freightNumberTv.setVisibility(View.VISIBLE);
                holder.freightComDestTelTv.setVisibility(View.VISIBLE);
                holder.freightComTv.setText("物流公司：" + dataBean.getFreightCom());
                holder.freightNumberTv.setText("物流单号：" + dataBean.getFreightNumber());
                holder.freightComDestTelTv.setText("物流到货电话：" + dataBean.getFreightComDestTel());
            }
            if (dataBean.getComCar() == null || TextUtils.isEmpty(dataBean.getComCar())) {
                holder.comCarTv.setVisibility(View.GONE);
                holder.comCarTv.setText("");
            } else {
                holder.comCarTv.setVisibility(View.VISIBLE);
                holder.comCarTv.setText("车辆信息：" + dataBean.getComCar());
            }
            if (!TextUtils.isEmpty(dataBean.getSendMsg())) {
                holder.tvSendMsg.setText("配送信息: " + dataBean.getSendMsg());
            } else {
                holder.tvSendMsg.setText("配送信息: ");
            }
            // Without a check time the row shows the send time and driver names. With a check time
            // it shows the check time and the out-store remark in text1, and hides the
            // assistant-driver line.
            if (TextUtils.isEmpty(dataBean.getCheckTime())) {
                holder.timeTv.setText("发货时间：" + dataBean.getSendTime());
                if (dataBean.getDriverName() == null || TextUtils.isEmpty(dataBean.getDriverName())) {
                    holder.text1.setText("");
                } else {
                    holder.text1.setText("主驾驶：" + dataBean.getDriverName());
                }

                if (dataBean.getAssistantDriverName() == null || TextUtils.isEmpty(dataBean.getAssistantDriverName())) {
                    holder.text2.setVisibility(View.GONE);
                    holder.text2.setText("");
                } else {
                    holder.text2.setVisibility(View.VISIBLE);
                    holder.text2.setText("副驾驶：" + dataBean.getAssistantDriverName());
                }
            } else {
                holder.text2.setVisibility(View.GONE);
                holder.timeTv.setText("审核时间：" + dataBean.getCheckTime());
                holder.text1.setText("出库备注：" + dataBean.getOutStoreRemark());
            }

            // The first row gets a green circle and later rows a gray one, but both branches leave
            // the image invisible.
            if (position == 0) {
                holder.imageview.setBackgroundResource(R.drawable.base_green_cicle);
                holder.imageview.setVisibility(View.INVISIBLE);
            } else {
                holder.imageview.setBackgroundResource(R.drawable.base_gray_cicle);
                holder.imageview.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

    }

    class MyOnResponseNetFinishListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String url) {
            // Responses can arrive after the fragment has left its activity, so both callbacks
            // return early instead of touching the UI.
            if (getActivity() == null) {
                return;
            }

            if (getActivity().isFinishing()) {
                return;
            }

            try {
                if (condition == CLIENT_LOGISTICS) {
                    ClientLookWlBean bean = new Gson().fromJson(result, ClientLookWlBean.class);
                    // The record response reports success as the string "1", while the image
                    // response uses the integer 1.
                    if ("1".equals(bean.getState())) {
                        if (Mutils.listNoEmpty(bean.getData())) {
                            // The old records are cleared before adding the new ones, so a reload
                            // replaces the list instead of extending it.
                            beanList.clear();
                            boolean isHaveCoordinate = false;
                            if (bean.getData() != null) {
                                beanList.addAll(bean.getData());
                                // Stops at the first record whose coordinate list is non-empty.
                                // For example, with three records where only the second has
                                // points, the flag becomes true at j = 1 and the third record is
                                // not checked.
                                for (int j = 0; j < beanList.size(); j++) {
                                    if (bean.getData().get(j).getCoordinateList() != null && bean.getData().get(j).getCoordinateList().size() != 0) {
                                        isHaveCoordinate = true;
                                        break;
                                    }
                                }
                            }

                            // A fresh MAdapter reads beanList, which has just been refilled, so
                            // the new rows are shown.
                            lvMessage.setAdapter(new MAdapter());
                            if (bean.getAssignCarResult() != null) {
                                lv_logistics_information.setAdapter(new LlInfoAdapter(bean.getAssignCarResult(), getActivity()));
                            }

                            // The progress dialog stays open in this branch because getImg, called
                            // next, shows it again and the image branch dismisses it.
                            onGetFragmentValueListener.show(isHaveCoordinate);
                            //调用获取图片接口
                            getImg();

                        } else {
                            // Both failure paths of the record request dismiss the dialog here,
                            // since no image request follows them.
                            myProgressDialog.dismiss();
                            ZCUtils.showMsg(getActivity(), "暂无物流信息");
                        }
                    } else {
                        myProgressDialog.dismiss();
                        ZCUtils.showMsg(getActivity(), bean.getMessage());
                    }
                } else if (condition == CLIENT_IMAGE) {
                    // Dismissed first, so the dialog closes whatever state the image response
                    // reports.
                    myProgressDialog.dismiss();
                    ImageBean imageBean = new Gson().fromJson(result, ImageBean.class);
                    if (imageBean.getState() == 1) {
                        mImgDataList.clear();
                        // Each server image becomes an ImageBackBean with its URL, id and tag 3.
                        // Two entries in imgArray give two grid cells.
                        for (int j = 0; j < imageBean.getImgArray().size(); j++) {
                            ClientDetailInfo.ImageBackBean imageBackBean = new ClientDetailInfo.ImageBackBean();
                            imageBackBean.setImg(imageBean.getImgArray().get(j).getImg());
                            imageBackBean.setImgId(imageBean.getImgArray().get(j).getImgId());
                            //图片标识默认设置为 3
                            imageBackBean.setTag(3);
                            // Images are appended after the list is cleared for each successful
                            // image response, so a repeated load does not show duplicates.
                            mImgDataList.add(imageBackBean);
                        }
                        // The grid is only made visible here and is never hidden by this class, so
                        // a later empty result leaves it visible and empty.
                        if (mImgDataList.size() != 0) {
                            mUploadGridView.setVisibility(View.VISIBLE);
                        }
                        mUploadImageAdapter.notifyDataSetChanged();

                    } else {
                        ZCUtils.showMsg(getActivity(), imageBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or binding either response lands here, including a
                // malformed JSON body, and shows one generic query-error message.
                myProgressDialog.dismiss();
                ZCUtils.showMsg(getActivity(), "查询物流信息错误");
            }

        }

        @Override
        public void onResponseFailure(String result, String url) {
            if (getActivity() == null) {
                return;
            }

            if (getActivity().isFinishing()) {
                return;
            }

            myProgressDialog.dismiss();
            // Timeouts are recognised by the failure text containing "timed out" or
            // "TimeoutException". Text containing "refused" gets a server-check message, and any
            // other text is shown to the user verbatim.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(getActivity(), "连接超时，请稍候重试！");
            } else {
                if (result.contains("refused")) {
                    ZCUtils.showMsg(getActivity(), "检查服务器是否开启");
                } else {
                    ZCUtils.showMsg(getActivity(), result);
                }
            }
        }

    }

    /**
     * Opens GoodsListActivity with the selected log details passed as a Serializable extra under
     * "logDetails".
     */
    class ToDoDetailListener implements ClientLogisticsAdapter.ToDetailListener {

        @Override
        public void lookDetail(ClientLogBean.LogDetails logDetails) {
            Intent intent = new Intent(getActivity(), GoodsListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("logDetails", logDetails);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    class ToDoPhoneListener implements ClientLogisticsAdapter.ToPhoneListener {

        @Override
        public void toDoPhone(ClientLogBean.LogDetails.freightInfo freightInfo) {
            // Only all-digit numbers open the dialer. The pattern also accepts an empty string. A
            // number with a plus sign, spaces or dashes shows the format-error message instead.
            if (freightInfo.getTel().matches("[0-9]*")) {
                Intent intent = new Intent(
                        Intent.ACTION_DIAL, Uri.parse("tel:" + freightInfo.getTel()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                ZCUtils.showMsg(getActivity(), "电话号码格式错误，请检查");
            }
        }
    }
}
