/*
 * Screen where a user rates the goods of one order and a set of extra evaluation items, attaches
 * images to each goods entry, and submits everything. onCreate builds the two list adapters, reads
 * the order extras, and loads the form with getData. Image upload, image delete, loading and
 * submit all go through the inherited netUtil with one listener. Each request first stores its
 * code in the shared condition field, and the listener switches on that field to decide how to
 * parse the reply. Picked images arrive in onActivityResult and are uploaded; delete waits for a
 * confirmation dialog handled in onClick.
 */
package com.solrinix.app.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.client.adapter.GoodsEvaluateAdapter;
import com.solrinix.app.client.adapter.OtherEvaluateAdapter;
import com.solrinix.app.client.bean.GoodsEvaluateBean;
import com.solrinix.app.client.bean.ImageBackPojo;
import com.solrinix.app.client.bean.ImagePojo;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.io.IOException;
import java.util.List;

/**
 * 商品评价页
 */
public class GoodsEvaluateActivity extends BaseActivity {
    /**
     * These views are bound by ViewUtils.inject in onCreate, so they stay null until that call has
     * run.
     */
    @ViewInject(R.id.btn_submit)
    TextView btnSubmit;
    @ViewInject(R.id.ib_back)
    ImageButton ibBack;
    @ViewInject(R.id.lvGoodsEvaluate)
    NoScrollListView myListView;
    @ViewInject(R.id.lvEvaluate)
    NoScrollListView mLvEvaluate;
    private GoodsEvaluateAdapter adapter;
    /**
     * Request codes written to the inherited condition field right before each network call;
     * MyOnResponseFinishListener switches on the same values to pick the reply type.
     */
    private final int FINDGOOD = 1;
    private final int SUBMIT = 2;
    private final int ADDIMG = 3;
    private final int DELETEIMG = 4;
    MyOnResponseFinishListener myOnResponseFinishListener = null;
    /**
     * Set by imageLongClick and read both when the delete request is built and when its reply
     * removes the image from the list.
     */
    private String mClickImgId;// 点击的图片id
    private String orderId;
    private String source;
    private String sourceId;
    /**
     * Index of the goods row whose image was tapped or long-pressed; the upload and delete replies
     * apply their changes to this row.
     */
    private int mClickPositin = 0;// 点击的图片所属位置

    /**
     * Path of the last picked image, kept across activity recreation so the upload reply can still
     * show the local file.
     */
    private String filePath;// 图片路径

    private OtherEvaluateAdapter mOtherEvaluateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initContentView(R.layout.activity_goodsevaluate);
        ViewUtils.inject(this);
        // initView must run before setListener, because setListener attaches listeners to the
        // adapters that initView creates.
        initView();
        setListener();
        // The form is only requested when the inherited isConnected flag is already set; otherwise
        // the lists stay empty.
        if (isConnected) {
            getData();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A path already set after recreation is kept; only an empty one is filled from the saved
        // state.
        if (TextUtils.isEmpty(filePath)) {
            filePath = savedInstanceState.getString("filePath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only for a non-empty path, so a restore without a pick leaves
        // filePath null.
        if (!TextUtils.isEmpty(filePath)) {
            outState.putString("filePath", filePath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {

                    // The path comes from the first selected item, preferring the compressed path,
                    // then the real path, then the original path.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    if (selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            String compressPath = selectList.get(0).getCompressPath();
                            String realPath = selectList.get(0).getRealPath();
                            String path = selectList.get(0).getPath();

                            if (!TextUtils.isEmpty(compressPath)) {
                                filePath = compressPath;
                            } else if (!TextUtils.isEmpty(realPath)) {
                                filePath = realPath;
                            } else if (!TextUtils.isEmpty(path)) {
                                filePath = path;
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(filePath)) {
                        // The image is downscaled and turned into a string before upload; the
                        // bitmap is not needed after that.
                        Bitmap bit = ImageUtils.getSmallBitmap(this, filePath);
                        if (bit != null) {
                            String text = ImageUtils.getImgString(bit);
                            bit.recycle();// 释放
                            saveImg(text);
                        } else {
                            ZCUtils.showMsg(this, "获取图片失败");
                        }
                    } else {
                        ZCUtils.showMsg(this, "图片路径为空");
                    }
                }
                break;
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // Order, source and source id come from the launching intent and are sent with both the
        // load and the submit request.
        orderId = getIntent().getStringExtra("orderId");
        source = getIntent().getStringExtra("source");
        sourceId = getIntent().getStringExtra("sourceId");
        // One listener handles every reply on this screen, so the condition field is what tells
        // the replies apart.
        netUtil.setmOnResponseNetFinishListener(new MyOnResponseFinishListener());
        btnSubmit.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        mOtherEvaluateAdapter.setOnChangeListener(mOnChangeListener);
        adapter.setOnItemChangeListener(mOnItemChangeListener);
    }

    private void initView() {
        // The inherited radio group and title bar are hidden; only the page title text is set.
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("发表评价");
        rlTitle.setVisibility(View.GONE);
        adapter = new GoodsEvaluateAdapter(this);
        myListView.setAdapter(adapter);

        mOtherEvaluateAdapter = new OtherEvaluateAdapter(this);
        mLvEvaluate.setAdapter(mOtherEvaluateAdapter);
    }


    /**
     * 获得商品评价 ”GoodsId,ComId,EvaluateMsg,EvaluateValue,ImgIds“ ImgIds=Id id 不为空时中间加下划线
     */
    private String getGoodsEvaluate(GoodsEvaluateBean.Evaluate e) {
        // Builds "GoodsId,ComId,EvaluateMsg,EvaluateValue,ImgIds", where the image ids are joined
        // by underscores. For example, goods 12, company 3, text "good", 5 stars and images 7 and
        // 9 give "12,3,good,5,7_9". Null entries (the add-image placeholder) are skipped. A null
        // list still ends with a trailing comma, so the field count stays the same. A comma in the
        // text is sent as a full-width comma, so it does not split the text into two fields.
        String str = e.getGoodsId() + "," + e.getComId() + "," + e.getEvaluateMsg().replace(",", "，") + "," + e.getEvaluateValue();

        if (e.getImgList() != null) {
            String img = "";
            for (ImagePojo p : e.getImgList()) {
                if (p != null) {
                    img += p.getImgId() + "_";
                }
            }

            if (!TextUtils.isEmpty(img)) {
                img = img.substring(0, img.length() - 1);
            }

            str += ("," + img);
        } else {
            str += ",";
        }
        return str;
    }

    private void getData() {
        String url = base_url + "/MallClientEvaluateAction.do?method=searchForAddEvaluate";
        RequestParams params = new RequestParams();
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("source", source);
        params.addBodyParameter("sourceId", sourceId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId",
                StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        // FINDGOOD makes the reply fill both the goods list and the extra evaluation list.
        condition = FINDGOOD;

        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 上传图片参数
     */
    private void saveImg(String imgData) {
        // The upload reply adds the returned image id to the row at mClickPositin, so that index
        // must be set before this call.
        condition = ADDIMG;
        RequestParams params = new RequestParams();
        params.addBodyParameter("imgData", imgData);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId",
                StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        String url = base_url + "/PhoneComPersonnelWorkLogAction.do?method=saveFileNew";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 删除图片参数
     */
    private void deleteImg() {
        condition = DELETEIMG;
        RequestParams params = new RequestParams();
        params.addBodyParameter("imgId", mClickImgId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId",
                StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        String url = base_url + "/PhoneComPersonnelWorkLogAction.do?method=deleteFileNew";
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // The confirmation dialog is shared, so its message text decides the action: the
                // delete prompt set in imageLongClick sends the delete request. The prompt about
                // commented but unrated goods only closes the dialog. Any other message closes
                // every activity.
                if (mTextViewMsg.getText().equals("是否删除该图片？")) {
                    deleteImg();
                } else {
                    if (!"您有未评分但是评论的商品，请先评分".equals(mTextViewMsg.getText().toString())) {
                        activityManager.finishAllActivity();
                    }
                }
                break;
            case R.id.btn_submit:
                // judgeNetWork refreshes isConnected right before the check, so submit is skipped
                // while offline.
                judgeNetWork();
                if (isConnected) {
                    submitEvaluate();
                }
                break;
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 提交
     */
    private void submitEvaluate() {
        RequestParams p = new RequestParams();
        p.addBodyParameter("orderId", orderId);
        p.addBodyParameter("source", source);
        p.addBodyParameter("sourceId", sourceId);
        p.addBodyParameter("tokenId", tokenId);
        p.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String key = "";
        // Each goods row becomes one formInfoN parameter, and formInfos lists their names. For
        // example, two rows give formInfo0 and formInfo1 plus formInfos "formInfo0,formInfo1" once
        // the trailing comma is cut.
        for (int i = 0; i < adapter.getCount(); i++) {

            p.addBodyParameter("formInfo" + i, getGoodsEvaluate(adapter.getItem(i)));
            key += ("formInfo" + i + ",");
        }

        // 没有商品时不传 formInfos
        if (adapter.getCount() > 0) {
            key = key.substring(0, key.length() - 1);
            p.addBodyParameter("formInfos", key);
        }

        String otherKey = "";

        int count = 0;

        // One formOtherInfo parameter is sent per detail row, not per adapter item. That is why
        // the counter runs across all items instead of using i. Each value is
        // "DetailId,ComId,EvaluateMsg,EvaluateValue", the text's commas full-width as in getGoodsEvaluate.
        for (int i = 0; i < mOtherEvaluateAdapter.getCount(); i++) {
            GoodsEvaluateBean.OtherEvaluate oe = mOtherEvaluateAdapter.getItem(i);

            for (GoodsEvaluateBean.OtherEvaluate.Details ds : oe.getDetails()) {
                String str = ds.getDetailId() + "," + oe.getComId() + "," + oe.getEvaluateMsg().replace(",", "，") + ","
                        + ds.getEvaluateValue();

                p.addBodyParameter("formOtherInfo" + count, str);
                otherKey += ("formOtherInfo" + count + ",");
                count++;
            }
        }

        // An empty key means no detail rows were found, and then formOtherInfos is left out
        // entirely.
        if (!TextUtils.isEmpty(otherKey)) {
            otherKey = otherKey.substring(0, otherKey.length() - 1);
            p.addBodyParameter("formOtherInfos", otherKey);
        }

        condition = SUBMIT;
        String url = base_url + "/MallClientEvaluateAction.do?method=save";
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, p);
    }

    /**
     * Http请求结果的监听
     */
    class MyOnResponseFinishListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String textResult) {
            // Replies that arrive after the screen started closing are ignored, so no views or
            // dialogs are touched.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    // 获取信息
                    case FINDGOOD:
                        GoodsEvaluateBean bean = ParseUtils.parseJson(result,
                                GoodsEvaluateBean.class);
                        // A state of 1 means success; a null result or other-set array leaves the
                        // matching adapter unchanged.
                        if (bean.getState() == 1) {
                            if (bean.getResult() != null) {
                                adapter.setDateList(bean.getResult());
                            }

                            if (bean.getOtherSetJArray() != null) {
                                mOtherEvaluateAdapter.setDataList(bean.getOtherSetJArray());
                            }
                        } else {
                            ZCUtils.showMsg(GoodsEvaluateActivity.this, bean.getMessage());
                        }
                        break;
                    case SUBMIT:
                        BaseBean bean1 = ParseUtils.parseJson(result, BaseBean.class);
                        if (bean1.getState() == 1) {
                            // Result code 2 tells the caller the evaluation was saved. The server
                            // message is shown whether or not the save worked.
                            setResult(2);
                            finish();
                        }
                        ZCUtils.showMsg(GoodsEvaluateActivity.this, bean1.getMessage());
                        break;
                    case ADDIMG:
                        myProgressDialog.dismiss();
                        ImageBackPojo addBean = ParseUtils.parseJson(result, ImageBackPojo.class);
                        if (addBean.getState() == 1) {
                            adapter.addItemImage(mClickPositin, addBean.getImgId(), filePath, 1);

                            // Index 0 holds a null add-image placeholder while there is room. For
                            // example, placeholder plus five images is six entries; one upload
                            // makes seven, so the placeholder is removed and six images remain.
                            if (adapter.getItem(mClickPositin).getImgList().size() > 6
                                    && adapter.getItem(mClickPositin).getImgList().get(0) == null) {
                                adapter.removeItemImageFirst(mClickPositin);
                            }
                        } else {
                            ZCUtils.showMsg(GoodsEvaluateActivity.this, addBean.getMessage());
                        }
                        break;
                    case DELETEIMG:
                        myProgressDialog.dismiss();
                        BaseBean bean2 = ParseUtils.parseJson(result, BaseBean.class);

                        if (bean2.getState() == 1) {
                            adapter.removeItemImage(mClickPositin, mClickImgId);

                            // The reverse of the upload case: six images without a placeholder
                            // drop to five after a delete, so the placeholder is put back at index
                            // 0.
                            if (adapter.getItem(mClickPositin).getImgList().size() < 6
                                    && adapter.getItem(mClickPositin).getImgList().get(0) != null) {
                                adapter.addItemImageFirst(mClickPositin);
                            }
                        } else {
                            ZCUtils.showMsg(GoodsEvaluateActivity.this, bean2.getMessage());
                        }

                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any parse or cast failure in a reply is treated as an expired login. The dialog
                // is only built when none is showing, and its OK button closes every activity.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String textResult) {

            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            // The error text is matched by substring, so timeouts and refused connections get
            // fixed messages while anything else is shown as it stands.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(GoodsEvaluateActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(GoodsEvaluateActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(GoodsEvaluateActivity.this, error);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myOnResponseFinishListener = null;
    }

    private GoodsEvaluateAdapter.OnItemChangeListener mOnItemChangeListener = new GoodsEvaluateAdapter.OnItemChangeListener() {

        @Override
        public void startChanged(int position, float rating) {
            // The float rating is cut to an int, so 4.5 is stored as 4.
            adapter.setStart(position, (int) rating);
        }

        @Override
        public void textChanged(int position, String text) {
            adapter.setEvaluate(position, text);
        }

        @Override
        public void imageClick(int position, int index) {

            // A non-null entry opens the preview; the null placeholder starts image capture for
            // this row instead.
            if (adapter.getItem(position).getImgList().get(index) != null) {
                Intent i = new Intent(GoodsEvaluateActivity.this,
                        GoodsPhotoActivity.class);

                // 首位为空时是添加图片的占位项，不计入预览
                if (adapter.getItem(position).getImgList().get(0) == null) {
                    // With the placeholder at index 0, every index shifts down by one. For list
                    // [null, A, B], tapping index 2 sends index 1, size 2, url_0 for A and url_1
                    // for B.
                    i.putExtra("index", index - 1);

                    i.putExtra("size", adapter.getItem(position).getImgList().size() - 1);

                    for (int j = 0; j < adapter.getItem(position).getImgList().size() - 1; j++) {
                        if (adapter.getItem(position).getImgList().get(j + 1).getTag() == 1) {
                            i.putExtra("url_" + j, "file://"
                                    + adapter.getItem(position).getImgList().get(j + 1).getImg());
                        } else {
                            // Entries without tag 1 hold a server path, so base_url is prefixed to
                            // make a full address.
                            i.putExtra("url_" + j, base_url
                                    + adapter.getItem(position).getImgList().get(j + 1).getImg());
                        }
                    }

                } else {
                    i.putExtra("index", index);

                    i.putExtra("size", adapter.getItem(position).getImgList().size());

                    for (int j = 0; j < adapter.getItem(position).getImgList().size(); j++) {
                        if (adapter.getItem(position).getImgList().get(j).getTag() == 1) {
                            i.putExtra("url_" + j, "file://"
                                    + adapter.getItem(position).getImgList().get(j).getImg());
                        } else {
                            i.putExtra("url_" + j, base_url
                                    + adapter.getItem(position).getImgList().get(j).getImg());
                        }
                    }
                }

                startActivity(i);
            } else {
                // The row is remembered here because the upload reply arrives later and must know
                // which row gets the new image.
                mClickPositin = position;

                try {
                    takePhoto();
                } catch (IOException e) {
                    ZCUtils.showMsg(GoodsEvaluateActivity.this, "创建图片错误" + e.getMessage());
                }
            }

        }

        @Override
        public void imageLongClick(int position, int index) {
            // Long presses on the placeholder are ignored. The actual delete only starts when the
            // dialog's OK button matches the delete prompt in onClick.
            if (adapter.getItem(position).getImgList().get(index) != null) {
                mClickPositin = position;
                mClickImgId = adapter.getItem(position).getImgList().get(index).getImgId();
                showAlertDialog();
                mTextViewMsg.setText("是否删除该图片？");
            }
        }
    };

    private OtherEvaluateAdapter.OnChangeListener mOnChangeListener = new OtherEvaluateAdapter.OnChangeListener() {
        @Override
        public void startChanged(int id, int detailId, float value) {
            // Both the item id and the detail id are passed on so the adapter can find the detail
            // row; the float rating is cut to an int as in the goods list.
            mOtherEvaluateAdapter.setStart(id, detailId, (int) value);
        }

        @Override
        public void textChanged(int id, String text) {
            // The text is stored per item, and submitEvaluate sends the same text with every
            // detail row of that item.
            mOtherEvaluateAdapter.setEvaluate(id, text);
        }
    };

}
