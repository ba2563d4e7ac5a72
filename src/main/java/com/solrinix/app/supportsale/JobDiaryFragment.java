/*
 * Lets the user write a daily, weekly or monthly work report with pictures attached, and either
 * creates it on the server or, after setId, loads an existing one to view or edit. Each server
 * call builds RequestParams, stores a request code in the shared condition field and sends through
 * netUtil. The single response listener parses the reply by whichever code was set last, which is
 * why loading chains the details request and then the image list from inside the response.
 * Pictures live in dataList, where a null head element stands for the add-picture cell, shown
 * while there are fewer than six pictures. Template type and period come back from
 * ClientInfoQueryActivity, and pictures from PictureSelector, both through onActivityResult; the
 * host learns whether the report is editable through AbleCallBack.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.ClientDetailInfo;
import com.solrinix.app.bean.JobDiaryDetailsBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.client.fragment.BaseFragment;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.photo.utils.SelectPicPopupWindow;
import com.solrinix.app.photo.utils.UploadImageAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.GlideEngine;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.view.ScrollEditText;
import com.solrinix.zhichengsoft.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobDiaryFragment extends BaseFragment {

    /**
     * 工作计划
     */
    private ScrollEditText mEtWorkPlan;
    /**
     * 工作日志
     */
    private ScrollEditText mEtWorkDiary;
    /**
     * 修改标题
     */
    private TextView mTvTitle01, mTvTitle02;
    /**
     * Path of the most recently picked picture; the IMG_SAVE response also uses it as the
     * displayed image of the entry it adds.
     */
    private String filePath;
    /**
     * 模块类别
     */
    private LinearLayout mLlType;
    private TextView mTvType;
    /**
     * 报表周期
     */
    private LinearLayout mLlTime;
    private TextView mTvTime;
    /**
     * 图片 条目
     */
    private HeaderGridView uploadGridView;
    /**
     * Built over dataList itself, so changes to the list show after notifyDataSetChanged.
     */
    private UploadImageAdapter uploadImageAdapter;
    private SelectPicPopupWindow menuWindow;
    private FrameLayout mFrameLayout;
    /**
     * Grid position chosen by long press, used directly as the index into dataList both for the
     * delete request and for removing the entry once the server confirms.
     */
    private int operatorPosition;
    /**
     * For weekly and monthly reports mDates holds the period id from the picker, while mTvTime
     * only shows its label; daily reports send the mTvTime text as dates instead.
     */
    private String mId = "",//日报Id
            mFormsSign = "0",//模板类别，0：日报，1：周报，2：月报，默认为日报
            mDates = "";//模板日期,当为日报是（即formsSign：0），dates为可以修改的时间
    /**
     * 上传图片
     */
    private LinkedList<ClientDetailInfo.ImageBackBean> dataList = new LinkedList<>();
    /**
     * Request codes written to condition just before each call, so the shared response listener
     * knows which bean to parse the reply into.
     */
    private static final int SAVE = 1;//保存
    private static final int UPDATE = 2;//更新
    private static final int IMG_LIST = 3;//图片列表
    private static final int IMG_SAVE = 4;//图片保存
    private static final int IMG_DELETE = 5;//图片删除
    private static final int DETAILS = 6;//工作日志详情
    /**
     * Set from editSign in the details reply; the image-list reply then uses it to decide whether
     * the add-picture cell is shown.
     */
    private boolean isCanModify;
    /**
     * True from saveImg until any response or failure arrives, and while true saveInfo and
     * updateInfo refuse to send, so imgIds are not read while an upload is still pending.
     */
    private boolean mImgSaving;//图片上传中
    /**
     * 回调接口
     */
    private AbleCallBack mAbleCallBack = null;

    public AbleCallBack getAbleCallBack() {
        return mAbleCallBack;
    }

    /**
     * The details and save responses call this callback directly, so the host sets it before setId
     * or saveInfo.
     */
    public void setAbleCallBack(AbleCallBack ableCallBack) {
        mAbleCallBack = ableCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_job_diary, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked item is used; the gallery is opened in single-selection mode and
        // shares the CHOOSE_REQUEST code with the camera.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                String androidQToPath = selectList.get(0).getCompressPath();
                String path1 = selectList.get(0).getRealPath();
                String path2 = selectList.get(0).getPath();
                // 优先取压缩路径，其次真实路径，最后原始路径
                if (!TextUtils.isEmpty(androidQToPath)) {
                    filePath = androidQToPath;
                } else if (!TextUtils.isEmpty(path1)) {
                    filePath = path1;
                } else if (!TextUtils.isEmpty(path2)) {
                    filePath = path2;
                }
            }
            // The picture is reduced through ImageUtils and turned into a string for the request
            // body; the bitmap is recycled at once because only the string is needed, and saveImg
            // uploads it against the current mId.
            if (!TextUtils.isEmpty(filePath)) {
                Bitmap bitmap = ImageUtils.getSmallBitmap(getActivity(), filePath);
                if (bitmap != null) {
                    String imgString = ImageUtils.getImgString(bitmap);
                    bitmap.recycle();
                    saveImg(imgString);
                } else {
                    ZCUtils.showMsg(getActivity(), "获取图片失败");
                }
            } else {
                ZCUtils.showMsg(getActivity(), "图片路径为空");
            }
        } else if (requestCode == 1 && resultCode == 2) {
            if (!mFormsSign.equals(data.getStringExtra("Id"))) {
                mFormsSign = data.getStringExtra("Id");
                mTvType.setText(data.getStringExtra("Name"));
                mTvTime.setText("");
                mDates = "";
                if ("0".equals(mFormsSign)) {
                    mTvTitle01.setText("今日完成工作");
                    mTvTitle02.setText("明日工作计划");
                } else if ("1".equals(mFormsSign)) {
                    mTvTitle01.setText("本周总结");
                    mTvTitle02.setText("下周计划");
                } else if ("2".equals(mFormsSign)) {
                    mTvTitle01.setText("本月总结");
                    mTvTitle02.setText("下月计划");
                }
            }
        } else if (requestCode == 2 && resultCode == 2) {
            mDates = data.getStringExtra("Id");
            mTvTime.setText(data.getStringExtra("Name"));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound by initView before initData and setListener use them.
        initView(view);
        initData();
        setListener();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @SuppressLint("WrongViewCast")
    private void initView(View view) {
        mFrameLayout = view.findViewById(R.id.choose_layout);
        mLlType = view.findViewById(R.id.llType);
        mLlTime = view.findViewById(R.id.llTime);
        mTvType = view.findViewById(R.id.tvType);
        mTvTitle01 = view.findViewById(R.id.tvTitle01);
        mTvTitle02 = view.findViewById(R.id.tvTitle02);
        mTvTime = view.findViewById(R.id.tvTime);
        mEtWorkDiary = view.findViewById(R.id.etWorkDiary);
        mEtWorkPlan = view.findViewById(R.id.etWorkPlan);
        uploadGridView = view.findViewById(R.id.grid_upload_pictures);
    }

    private void initData() {
        // New reports start as daily with today's date shown, which is also the date a daily save
        // sends.
        uploadImageAdapter = new UploadImageAdapter(getActivity(), dataList);
        uploadGridView.setAdapter(uploadImageAdapter);
        //启用垂直滚动条
        mEtWorkDiary.setVerticalScrollBarEnabled(true);
        mEtWorkPlan.setVerticalScrollBarEnabled(true);
        mTvType.setText("日报");
        mTvTime.setText(DateUtil.getDate(new Date()));
        // The null head is the add-picture cell: clicking it opens the picture menu, and long
        // press ignores it.
        dataList.addFirst(null);
        uploadImageAdapter.notifyDataSetChanged();
    }

    private void setListener() {
        mLlType.setOnClickListener(mOnClickListenernew);
        mLlTime.setOnClickListener(mOnClickListenernew);
        uploadGridView.setOnItemClickListener(mItemClick);
        uploadGridView.setOnItemLongClickListener(mItemLongClick);
        uploadGridView.setClickable(false);
        // Every request of this fragment goes through netUtil, so all replies and failures come
        // back to this one listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Shared by the type row, the period row and the two buttons of the delete dialog.
     */
    private View.OnClickListener mOnClickListenernew = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llType://模板类别
                    Intent it = new Intent(getActivity(), ClientInfoQueryActivity.class);
                    it.putExtra("QUERYTITLE", "模板类别");
                    it.putExtra("QUERYACTIVITY", true);
                    startActivityForResult(it, 1);
                    break;
                case R.id.llTime://报表周期
                    // Weekly and monthly reports pick a period from a list (request code 2); daily
                    // reports use a date dialog that writes straight into mTvTime, which save then
                    // reads.
                    if ("1".equals(mFormsSign) || "2".equals(mFormsSign)) {
                        Intent it2 = new Intent(getActivity(), ClientInfoQueryActivity.class);
                        it2.putExtra("QUERYTITLE", "报表周期");
                        it2.putExtra("formsSign", mFormsSign);
                        it2.putExtra("QUERYACTIVITY", true);
                        startActivityForResult(it2, 2);
                    } else {
                        // 初始化时间
                        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(getActivity(),
                                mTvTime.getText().toString());
                        dateTimePicKDialog.dateTimePicKDialog(mTvTime, null);
                    }
                    break;
                case R.id.btn_alert_ok://弹框确定
                    // The OK button is shared, so it deletes only when the dialog carries the
                    // delete question.
                    if (mTextViewMsg.getText().equals("是否删除该图片？")) {
                        alertDialog.dismiss();
                        deleteImg();
                    }
                    break;
                case R.id.btn_alert_no://弹框取消
                    alertDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    private AdapterView.OnItemLongClickListener mItemLongClick = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // The null add cell cannot be deleted; returning true consumes the long press so no
            // normal click follows it.
            if (parent.getItemAtPosition(position) != null) {
                operatorPosition = position;
                showAlertDialog();
                mTextViewMsg.setText("是否删除该图片？");
                mButtonOK.setOnClickListener(mOnClickListenernew);
                mButtonNO.setOnClickListener(mOnClickListenernew);
            }
            return true;
        }
    };


    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A non-null entry opens the viewer with its path and tag: tag 1 marks a picture
            // uploaded here with its local path, tag 3 one loaded from the server list.
            if (parent.getItemAtPosition(position) == null) {
                showPicturePopupWindow();
            } else {
                Intent intent = new Intent(getActivity(), PhotoActivity.class);
                intent.putExtra("IMAGEPATH", dataList.get(position).getImg());
                intent.putExtra("TAG", dataList.get(position).getTag());
                startActivity(intent);
            }
        }
    };

     /*-----------------------------------网络-----------------------------------------*/

    /**
     * 网络回调
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String response, String netUrl) {
            // Replies can arrive after the screen has gone, so nothing is touched once the
            // activity is missing or finishing.
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            // 取消加载
            try {
                // The progress dialog and the upload flag are reset for every kind of reply before
                // it is parsed.
                myProgressDialog.dismiss();
                mImgSaving = false;
                if (condition == DETAILS) {//日志详情
                    JobDiaryDetailsBean bean = ParseUtils.parseJson(response, JobDiaryDetailsBean.class);
                    if (bean.getState() == 1) {//成功
                        mId=bean.getModelId();
                        // Weekly (1) and monthly (2) reports keep the period id in mDates and show
                        // weekDemo as its label; any other formsSign is handled as daily, whose
                        // dates value is shown and later read back from mTvTime.
                        if (bean.getFormsSign() == 1) {
                            //0：日报，1：周报，2：月报
                            mFormsSign = "1";
                            mDates = bean.getDates();
                            mTvType.setText("周报");
                            mTvTitle01.setText("本周总结");
                            mTvTitle02.setText("下周计划");
                            mTvTime.setText(bean.getWeekDemo());
                        } else if (bean.getFormsSign() == 2) {
                            mFormsSign = "2";
                            mDates = bean.getDates();
                            mTvType.setText("月报");
                            mTvTitle01.setText("本月总结");
                            mTvTitle02.setText("下月计划");
                            mTvTime.setText(bean.getWeekDemo());
                        } else {
                            mFormsSign = "0";
                            mTvType.setText("日报");
                            mTvTitle01.setText("今日完成工作");
                            mTvTitle02.setText("明日工作计划");
                            mTvTime.setText(bean.getDates());
                        }
                        mEtWorkDiary.setText(bean.getNowRecord());
                        mEtWorkPlan.setText(bean.getNextPlan());
                        //1表示可编辑，0表示不可编辑
                        isCanModify = bean.getEditSign() == 1;
                        //通知外部是否可编辑
                        mAbleCallBack.ableCallBack(isCanModify);
                        // Read-only reports stop both rows and text boxes from taking input and
                        // drop long-press delete. Editable ones still leave the type row
                        // unclickable, so an existing report keeps its template and only period,
                        // text and pictures change.
                        if(!isCanModify){//不可以修改
                            mLlTime.setClickable(false);
                            mLlType.setClickable(false);
                            mEtWorkDiary.setCursorVisible(false);
                            mEtWorkDiary.setFocusable(false);
                            mEtWorkDiary.setFocusableInTouchMode(false);
                            mEtWorkPlan.setCursorVisible(false);
                            mEtWorkPlan.setFocusable(false);
                            mEtWorkPlan.setFocusableInTouchMode(false);
                            uploadGridView.setOnItemLongClickListener(null);
                        }else{//可以修改
                            mLlTime.setClickable(true);
                            mLlType.setClickable(false);
                            mEtWorkDiary.setFocusable(true);
                            mEtWorkDiary.setCursorVisible(true);
                            mEtWorkDiary.setFocusableInTouchMode(true);
                            mEtWorkDiary.requestFocus();
                            mEtWorkPlan.setFocusable(true);
                            mEtWorkPlan.setCursorVisible(true);
                            mEtWorkPlan.setFocusableInTouchMode(true);
                            mEtWorkPlan.requestFocus();
                            uploadGridView.setOnItemLongClickListener(mItemLongClick);
                        }
                        // The image list is requested only now, because its handler needs
                        // isCanModify from this reply and condition holds one pending request code
                        // at a time.
                        getImgList();
                    } else {
                        ZCUtils.showMsg(mActivity, bean.getMessage());
                    }
                } else if (condition == SAVE) {//保存日志
                    JobDiaryDetailsBean bean = ParseUtils.parseJson(response, JobDiaryDetailsBean.class);
                    if (bean.getState() == 1) {
                        // Storing the returned modelId makes later picture uploads and updateInfo
                        // refer to the report just created.
                        mId = bean.getModelId();
                        mAbleCallBack.ableCallBack(true);//通知外部可操作
                        ZCUtils.showMsg(mActivity, bean.getMessage());
                    } else {
                        ZCUtils.showMsg(mActivity, bean.getMessage());
                    }
                } else if (condition == UPDATE) {//更新日志
                    SuccessBackBean bean = ParseUtils.parseJson(response, SuccessBackBean.class);
                    // This reply's state is compared as a string, unlike the numeric state of the
                    // other beans; both outcomes just show the server message.
                    if ("1".equals(bean.getState())) {
                        ToastUtil.showShortToast(bean.getMessage());
                    } else {
                        ToastUtil.showShortToast(bean.getMessage());
                    }
                } else if (condition == IMG_SAVE) {//图片保存
                    ClientDetailInfo.ImageBackBean bean = ParseUtils.parseJson(response, ClientDetailInfo.ImageBackBean.class);
                    if (bean.getState() == 1) {//新增成功
                        // The server supplies the imgId, while the entry shows the local filePath
                        // and gets tag 1.
                        bean.setImgId(bean.getImgId());
                        bean.setImg(filePath);
                        bean.setTag(1);
                        dataList.add(bean);
                        // Example: placeholder plus five pictures is six entries; a sixth upload
                        // makes seven, so the placeholder is dropped and the grid holds six
                        // pictures with no add cell.
                        if (dataList.size() > 6 && dataList.getFirst() == null) {
                            dataList.removeFirst();
                        }
                        uploadImageAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(getActivity(), bean.getMessage());
                    }
                } else if (condition == IMG_DELETE) {//图片删除
                    BaseBean bean = ParseUtils.parseJson(response, BaseBean.class);
                    if (bean.getState() == 1) {//删除成功
                        // Example: deleting one of six pictures leaves five with a picture at the
                        // head, so the add cell returns. Removal happens only after the server
                        // confirms, using the position saved at long press.
                        dataList.remove(operatorPosition);
                        if (dataList.size() < 6 && dataList.getFirst() != null) {
                            dataList.addFirst(null);
                        }
                        uploadImageAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(getActivity(), bean.getMessage());
                    }
                } else if (condition == IMG_LIST) {//图片列表
                    // The image list is parsed by hand: state is compared with the string "1" and
                    // every entry gets tag 3 so the viewer can tell it came from the server.
                    JSONObject json = new JSONObject(response);
                    if (json.getString("state").equals("1")) {
                        JSONArray imgArray = json.getJSONArray("imgArray");
                        if (imgArray.length() > 0) {
                            List<ClientDetailInfo.ImageBackBean> list = new ArrayList<>();
                            for (int i = 0; i < imgArray.length(); i++) {
                                JSONObject imgObject = imgArray.getJSONObject(i);
                                ClientDetailInfo.ImageBackBean imageBackBean = new ClientDetailInfo.ImageBackBean();
                                imageBackBean.setImg(imgObject.getString("img"));
                                imageBackBean.setImgId(imgObject.getString("imgId"));
                                imageBackBean.setTag(3);
                                list.add(imageBackBean);
                            }
                            dataList.addAll(list);
                            //所有图片的数量小于6，且可编辑，且第一个元素不为null则加入null
                            if (dataList.size() < 6 && isCanModify && dataList.getFirst() !=null) {
                                dataList.addFirst(null);
                            }
                        } else {
                            //没有数据，且是可编辑状态则加入一个null
                            if (isCanModify) {
                                dataList.addFirst(null);
                            }
                        }
                    } else {
                        ZCUtils.showMsg(getActivity(), json.getString("message"));
                    }
                    // Runs on failure too, so the grid always reflects the list after this reply.
                    uploadImageAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Any parse or JSON error is only printed; the progress dialog was already
                // dismissed at the top of the try.
                e.printStackTrace();
            }
        }

        @Override
        public void onResponseFailure(String response, String netUrl) {
            if (getActivity() == null) {
               return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            // 取消加载
            myProgressDialog.dismiss();
            mImgSaving = false;
            // The failure text is matched for timeout and refused-connection wording; anything
            // else is shown as received.
            if (response.contains("timed out") || response.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (response.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, response);
            }
        }
    };

    /**
     * 保存工作日志
     */
    public void saveInfo() {
        // A weekly or monthly report needs a period id in mDates, and a daily report needs a date
        // in mTvTime. Saving waits until a pending picture upload has answered.
        if (mImgSaving) {
            ZCUtils.showMsg(getActivity(), "图片上传中，请稍候");
        } else if ((("1".equals(mFormsSign) || "2".equals(mFormsSign)) && TextUtils.isEmpty(mDates)) ||
                ("0".equals(mFormsSign) && TextUtils.isEmpty(mTvTime.getText()))) {
            ZCUtils.showMsg(getActivity(), "请选择报表周期");
        } else {
            // The progress dialog opened here is closed by the response listener, on success or
            // failure.
            myProgressDialog.show();
            save();
        }
    }

    /**
     * 修改工作日志
     */
    public void updateInfo() {
        // Same checks as saveInfo; update differs by also sending modelId, which comes from setId
        // or a prior successful save.
        if (mImgSaving) {
            ZCUtils.showMsg(getActivity(), "图片上传中，请稍候");
        } else if ((("1".equals(mFormsSign) || "2".equals(mFormsSign)) && TextUtils.isEmpty(mDates)) ||
                ("0".equals(mFormsSign) && TextUtils.isEmpty(mTvTime.getText()))) {
            ZCUtils.showMsg(getActivity(), "请选择报表周期");
        } else {
            myProgressDialog.show();
            update();
        }
    }

    /**
     * Non-null entries are joined with commas and the last comma cut off, e.g. [null, "a1", "b2"]
     * gives "a1,b2"; a list of one entry or none returns an empty string.
     */
    private String getImgIds() {
        String ids = "";
        int count = dataList.size();
        if (count > 1) {
            for (ClientDetailInfo.ImageBackBean bean : dataList) {
                if (bean != null) {
                    ids = ids + bean.getImgId() + ",";
                }
            }
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * 保存日志
     */
    private void save() {
        // No modelId is sent; the save reply returns the id that later calls use.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("nextPlan", mEtWorkPlan.getText().toString());
        params.addBodyParameter("nowRecord", mEtWorkDiary.getText().toString());
        params.addBodyParameter("formsSign", mFormsSign);
        params.addBodyParameter("weekDemo", mTvTime.getText().toString());
        //日报时dates为所选日期，否则为mDates
        if ("0".equals(mFormsSign)) {
            params.addBodyParameter("dates", mTvTime.getText().toString());
        } else {
            params.addBodyParameter("dates", mDates);
        }
        params.addBodyParameter("imgIds", getImgIds());
        String url = base_url + "/PhonePersonnelWorkFormsAction.do?method=saveForms";
        // Set before sending, so the reply is parsed as a save result.
        condition = SAVE;
        // 网络请求数据
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 更新日志
     */
    private void update() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("modelId", mId);
        params.addBodyParameter("nextPlan", mEtWorkPlan.getText().toString());
        params.addBodyParameter("nowRecord", mEtWorkDiary.getText().toString());
        params.addBodyParameter("formsSign", mFormsSign);
        params.addBodyParameter("weekDemo", mTvTime.getText().toString());
        //日报时dates为所选日期，否则为mDates
        if ("0".equals(mFormsSign)) {
            params.addBodyParameter("dates", mTvTime.getText().toString());
        } else {
            params.addBodyParameter("dates", mDates);
        }
        params.addBodyParameter("imgIds", getImgIds());
        String url = base_url + "/PhonePersonnelWorkFormsAction.do?method=updateForms";
        condition = UPDATE;
        // 网络请求数据
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 获取工作日志计划图片列表
     */
    private void getImgList() {
        // Asks for the pictures of report mId; called only from the details reply.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("modelId", mId);
        String url = base_url + "/PhonePersonnelWorkFormsAction.do?method=getWorkFormImgs";
        condition = IMG_LIST;
        // 网络请求数据
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 删除图片
     */
    private void deleteImg() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The imgId is read from the long-pressed entry; the local list changes only when the
        // delete reply succeeds.
        params.addBodyParameter("imgId", dataList.get(operatorPosition).getImgId());
        String url = base_url + "/PhonePersonnelWorkFormsAction.do?method=deleteFileNew";
        condition = IMG_DELETE;
        // 网络请求数据
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 上传图片
     *
     * @param imgData 图片数据
     */
    private void saveImg(String imgData) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("modelId", mId);
        params.addBodyParameter("imgData", imgData);
        String url = base_url + "/PhonePersonnelWorkFormsAction.do?method=saveSingleImg";
        condition = IMG_SAVE;
        // Flag raised before sending, so saveInfo and updateInfo wait until the upload reply or
        // failure clears it.
        mImgSaving = true;
        // 网络请求数据
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 获取工作日志
     */
    private void details(){
        // Its reply fills the form, sets editability and then requests the image list.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("modelId", mId);
        String url = base_url + "/PhonePersonnelWorkFormsAction.do?method=getWorkForm";
        condition = DETAILS;
        // 网络请求数据
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 设置日志Id
     * @param id 日志Id
     */
    public void setId(String id) {
        // Clearing the list also drops the add cell; the image-list reply puts it back only when
        // the report is editable.
        mId = id;
        dataList.clear();
        details();
    }

    public void showPicturePopupWindow() {
        // The menu is dismissed first for any button, then the camera or gallery is opened; camera
        // errors are shown as a message.
        menuWindow = new SelectPicPopupWindow(getActivity(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.takePhotoBtn:// 拍照
                        try {
                            takePhoto();
                        } catch (Exception e) {
                            ZCUtils.showMsg(getActivity(), "图片创建错误" + e.getMessage());
                        }
                        break;
                    case R.id.pickPhotoBtn:// 相册选择图片
                        // Gallery picks are single and compressed and return through
                        // onActivityResult under CHOOSE_REQUEST, where the compressed path is
                        // preferred.
                        PictureSelector.create(getActivity())
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                                .isCompress(true) // 是否压缩
                                .imageSpanCount(4)// 每行显示个数
                                .isCamera(false)
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.cancelBtn:
                        break;
                    default:
                        break;
                }
            }
        });
        menuWindow.showAtLocation(mFrameLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void takePhoto() throws IOException {
        // Uses the same request code as the gallery, so onActivityResult handles both sources
        // alike.
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 当前SDK版本号
     *
     * @return SDK版本号，解析失败时为0
     */
    public int getSDKVersionNumber() {
        // Stays 0 when the SDK string fails to convert to a number.
        int sdkVersion = 0;
        try {
            sdkVersion = Mutils.string2int(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return sdkVersion;
    }

    @Override
    public String getFragmentName() {
        return "JobDiaryFragment";
    }

    /**
     * 回调接口
     */
    public interface AbleCallBack {
        /**
         * Receives true when a loaded report is editable or a new one has just been saved, false
         * for a read-only report.
         */
        void ableCallBack(boolean isClickable);
    }
}
