/*
 * Extends NewVisitActivity1 by overriding its protected hooks so one visit holds several visit
 * details, each with its own type, summary and photos, plus a list of visit tasks whose feedback
 * flag can be toggled. The fields itemPosition and imagePosition record which detail and which
 * image a camera shot, a type pick or a delete dialog acts on. They must be set before the later
 * callback that reads them: addImg, deleteImgId, removeImg, onActivityResult or the OK click. Each
 * after* load hook ends in fill or setCanEdit, which set what can be edited. A saved detail is
 * deleted by a server request, and onOtherResponse finishes it when condition is DELETE_DETAIL.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.adapter.VisitContentsAdapter;
import com.solrinix.app.adapter.VisitInfoAdapter;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.ClientDetailInfo;
import com.solrinix.app.bean.VisitBean;
import com.solrinix.app.bean.VisitInfoBean;
import com.solrinix.app.bean.VisitNotOverBean;
import com.solrinix.app.client.GoodsPhotoActivity;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyListview;
import com.solrinix.zhichengsoft.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拜访（多条拜访明细，登录的 isCanMultiple 为 1）：流程同 NewVisitActivity1，另有拜访情况（类型、需拍照、总结、照片）和拜访任务的反馈
 */
public class VisitActivity extends NewVisitActivity1 {

    @ViewInject(R.id.lv_visitInfo)
    private MyListview lvVisitInfo;

    @ViewInject(R.id.tv_addVisitInfo)
    private TextView tvAddVisitInfo;

    @ViewInject(R.id.rv_visitContents)
    private RecyclerView rvVisitContents;

    /**
     * Maps a request method name to its endpoint for multi-detail visits. workLogUrl looks a name
     * up here first and falls back to the parent for names not listed.
     */
    private static final Map<String, String> MULTIPLE = new HashMap<String, String>();

    static {
        MULTIPLE.put("getUnFinishWorkLog", ConnectUtil.NEW_VISIT_NOT_OVER);
        MULTIPLE.put("getClientClockInfo", ConnectUtil.NEW_VISIT_GET_VISIT_POWER_URL);
        MULTIPLE.put("saveVisitOnByAppZc", ConnectUtil.NEW_VISIT_START_URL);
        MULTIPLE.put("saveVisitOffByApp", ConnectUtil.NEW_VISIT_END_URL);
        MULTIPLE.put("saveEditByApp", ConnectUtil.NEW_EDIT_VISIT_TO_SAVE_URL);
        MULTIPLE.put("getWorkLog", ConnectUtil.NEW_VISIT_LOG_GET_ONE_URL);
        MULTIPLE.put("saveSingleImg", ConnectUtil.NEW_VISIT_SAVE_IMG_URL);
    }

    /**
     * Request code for the visit-type picker. onActivityResult accepts its result only when the
     * result code is 2.
     */
    private static final int SELECT_TYPE = 8;
    /**
     * Value put in condition while a detail delete is pending, so onOtherResponse can tell that
     * response from others.
     */
    private static final int DELETE_DETAIL = 60;
    /**
     * The dialog text also records which confirmation is open: onClick compares the message with
     * this constant to tell a detail delete from an image delete. Editing the text therefore
     * changes both the prompt and that check.
     */
    private static final String DELETE_DETAIL_MSG = "是否删除该拜访情况？";

    private VisitInfoAdapter visitInfoAdapter;
    private VisitContentsAdapter visitContentsAdapter;
    /**
     * Detail row and image index saved when an action starts, because its result arrives in a
     * later callback that does not carry them.
     */
    private int itemPosition, imagePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Photos belong to each visit detail here, so the single photo grid of the parent layout
        // is hidden.
        findViewById(R.id.grid_upload_pictures).setVisibility(View.GONE);

        visitInfoAdapter = new VisitInfoAdapter(this);
        // Summaries are shown only when Constant.VISIT_SUMMARYSGIN is "1".
        visitInfoAdapter.setShowSummary("1".equals(Constant.VISIT_SUMMARYSGIN));
        visitInfoAdapter.setOnItemClickListener(new VisitInfoAdapter.OnItemClickListener() {
            @Override
            public void onEditText(int position, String text) {
                visitInfoAdapter.updateItemSummary(position, text);
            }

            @Override
            public void onSelectType(View view, int position) {
                // The picker result carries no row, so the row is kept for onActivityResult.
                itemPosition = position;
                Intent intent = new Intent(VisitActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "拜访类型");
                startActivityForResult(intent, SELECT_TYPE);
            }

            @Override
            public void onImageClick(View view, int position, int index) {
                List<VisitInfoBean.ImageBean> images = visitInfoAdapter.getItem(position).getImgArray();
                // A null slot is the add-photo placeholder. Tapping it opens the camera, and
                // addImg later attaches the photo to itemPosition.
                if (images.get(index) == null) {
                    itemPosition = position;
                    try {
                        takePhoto();
                    } catch (IOException e) {
                        ZCUtils.showMsg(VisitActivity.this, "创建图片错误" + e.getMessage());
                    }
                    return;
                }
                // When the placeholder is present it sits at index 0, so it is left out of the
                // viewer's index and size. For example, images [null, a, b] tapped at index 2 give
                // index 1, size 2, url_0 = a and url_1 = b.
                int first = images.get(0) == null ? 1 : 0;
                Intent intent = new Intent(VisitActivity.this, GoodsPhotoActivity.class);
                intent.putExtra("index", index - first);
                intent.putExtra("size", images.size() - first);
                for (int i = first; i < images.size(); i++) {
                    // Images with tag 1 are opened as local files; all others as paths under
                    // base_url.
                    if (images.get(i).getTag() == 1) {
                        intent.putExtra("url_" + (i - first), "file://" + images.get(i).getImg());
                    } else {
                        intent.putExtra("url_" + (i - first), base_url + images.get(i).getImg());
                    }
                }
                startActivity(intent);
            }

            @Override
            public void onImageLongClick(View view, int position, int index) {
                // A long press does nothing while the details are locked, or when it lands on the
                // placeholder.
                if (!visitInfoAdapter.getEnabled() || visitInfoAdapter.getItem(position).getImgArray().get(index) == null) {
                    return;
                }
                itemPosition = position;
                imagePosition = index;
                showAlertDialog();
                // This text differs from DELETE_DETAIL_MSG, so when the user presses OK, onClick
                // passes the click on to super.onClick.
                mTextViewMsg.setText("是否删除该图片？");
            }

            @Override
            public void onDelete(View view, int position) {
                itemPosition = position;
                showAlertDialog();
                mTextViewMsg.setText(DELETE_DETAIL_MSG);
            }

            @Override
            public void onItemClick(View view, int position) {
            }
        });
        lvVisitInfo.setAdapter(visitInfoAdapter);

        visitContentsAdapter = new VisitContentsAdapter(new ArrayList<VisitNotOverBean.VisitContentDetailsBean>());
        visitContentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag changes only when the feedback cell is tapped and the tasks are
                // editable.
                if (view.getId() == R.id.rl_isFeedback && visitContentsAdapter.isCanEdit()) {
                    VisitNotOverBean.VisitContentDetailsBean item = visitContentsAdapter.getItem(position);
                    // Any value other than "1", null included, becomes "1", and "1" becomes "0".
                    item.setIsFeedback("1".equals(item.getIsFeedback()) ? "0" : "1");
                    visitContentsAdapter.notifyItemChanged(position);
                }
            }
        });
        rvVisitContents.setLayoutManager(new LinearLayoutManager(this));
        rvVisitContents.setAdapter(visitContentsAdapter);

        tvAddVisitInfo.setOnClickListener(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_visit;
    }

    @Override
    protected String workLogUrl(String method) {
        String multiple = MULTIPLE.get(method);
        // A mapped name resolves under base_url; an unmapped one uses the URL the parent builds.
        return multiple == null ? super.workLogUrl(method) : base_url + multiple;
    }

    /**
     * 接口未写出参数名：照签到时商品明细的写法（条数 index，各条 typeId_0、typeId_1 …），
     * 拜访情况为 detailIndex 与 detailId_j、jcWorkLogTypeId_j、visitSummary_j、imgIds_j，
     * 拜访任务（签退、修改）为 contentIndex 与 contentId_j、isFeedback_j、feedbackNotes_j
     */
    @Override
    protected void addVisitParams(RequestParams params, boolean start) {
        // Sends each detail j as detailId_j, jcWorkLogTypeId_j, visitSummary_j and imgIds_j, with
        // detailIndex giving the count. Null values are sent as empty strings.
        List<VisitInfoBean> details = visitInfoAdapter.getDataList();
        params.addBodyParameter("detailIndex", details.size() + "");
        for (int j = 0; j < details.size(); j++) {
            String imgIds = visitInfoAdapter.getImageIds(j);
            // Any image-id string longer than one character loses its final character; an empty or
            // one-character string is sent unchanged.
            if (imgIds.length() > 1) {
                imgIds = imgIds.substring(0, imgIds.length() - 1);
            }
            params.addBodyParameter("detailId_" + j, StringUtils.null2Length0(details.get(j).getDetailId()));
            params.addBodyParameter("jcWorkLogTypeId_" + j, StringUtils.null2Length0(details.get(j).getJcWorkLogTypeId()));
            params.addBodyParameter("visitSummary_" + j, StringUtils.null2Length0(details.get(j).getVisitSummary()));
            params.addBodyParameter("imgIds_" + j, imgIds);
        }
        // The start-visit request carries only the details. Every other request also carries the
        // task feedback fields.
        if (start) {
            return;
        }
        List<VisitNotOverBean.VisitContentDetailsBean> contents = visitContentsAdapter.getData();
        params.addBodyParameter("contentIndex", contents.size() + "");
        for (int j = 0; j < contents.size(); j++) {
            params.addBodyParameter("contentId_" + j, StringUtils.null2Length0(contents.get(j).getId()));
            params.addBodyParameter("isFeedback_" + j, StringUtils.null2Length0(contents.get(j).getIsFeedback()));
            params.addBodyParameter("feedbackNotes_" + j, StringUtils.null2Length0(contents.get(j).getFeedbackNotes()));
        }
    }

    @Override
    protected void afterNotOver(VisitNotOverBean bean) {
        // For an unfinished visit the default type comes from the response's own defaults. The
        // details are always editable, but the tasks are editable only when haveUnFinish is "1".
        visitInfoAdapter.setDefault(bean.getJcWorkLogTypeIdDefault(), bean.getJcWorkLogTypeNameDefault(), bean.getIsMustPhotoDefault());
        fill(bean.getDetails(), bean.getVisitContentDetails(), true, "1".equals(bean.getHaveUnFinish()));
    }

    @Override
    protected void afterClient(VisitBean bean) {
        // Choosing a client takes the default type from the first detail and makes both details
        // and tasks editable.
        setDefault(bean.getDetails());
        fill(bean.getDetails(), bean.getVisitContentDetails(), true, true);
    }

    @Override
    protected void afterVisitStarted(VisitBean bean) {
        setCanEdit(true);
    }

    @Override
    protected void afterVisitEnded(VisitBean bean) {
        // After sign-out the details and tasks are locked and the add button is hidden. The
        // details adapter is refreshed here because fill is not called.
        visitInfoAdapter.setEnabled(false);
        visitInfoAdapter.notifyDataSetChanged();
        tvAddVisitInfo.setVisibility(View.GONE);
        setCanEdit(false);
    }

    @Override
    protected void afterRecord(VisitBean bean) {
        // 与本页锁定表单相同：非职员、非本人拜访（canModify 0）或已签退时只读
        boolean own = getIntent().getBooleanExtra("isComPersonnel", false) && bean.getCanModify() != 0;
        // The details and the tasks both follow this one flag.
        boolean open = own && TextUtils.isEmpty(bean.getDates1());
        setDefault(bean.getDetails());
        fill(bean.getDetails(), bean.getVisitContentDetails(), open, open);
    }

    /** 拜访记录无默认拜访类型，取第一条拜访情况的，无则为空 */
    private void setDefault(List<VisitInfoBean> details) {
        // With no details the default type, name and must-photo flag are all set to empty strings.
        if (details != null && details.size() > 0) {
            VisitInfoBean first = details.get(0);
            visitInfoAdapter.setDefault(first.getJcWorkLogTypeId(), first.getJcWorkLogTypeName(), first.getIsMustPhoto());
        } else {
            visitInfoAdapter.setDefault("", "", "");
        }
    }

    /**
     * Loads the details and tasks into their adapters and sets what can be edited. An empty or
     * null details list is replaced by one blank detail, so there is always a row to fill in.
     */
    private void fill(List<VisitInfoBean> details, List<VisitNotOverBean.VisitContentDetailsBean> contents, boolean enabled, boolean canEdit) {
        visitInfoAdapter.setEnabled(enabled);
        if (details != null && details.size() > 0) {
            visitInfoAdapter.setDataList(details);
            // Placeholders are added only while the details are enabled; locked details show just
            // their stored images.
            for (int i = 0; enabled && i < details.size(); i++) {
                List<VisitInfoBean.ImageBean> images = details.get(i).getImgArray();
                // The && binds first, so the test reads: no images, or (first slot is a real image
                // and there are fewer than 6). For example, 5 real images get a placeholder,
                // making 6 slots, while 6 real images get none.
                if (images == null || images.size() == 0 || images.get(0) != null && images.size() < 6) {
                    visitInfoAdapter.addItemImageFirst(i);
                }
            }
        } else {
            visitInfoAdapter.clear();
            visitInfoAdapter.addItem();
        }
        tvAddVisitInfo.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The task list is emptied and refilled in place. setCanEdit at the end calls
        // notifyDataSetChanged, which shows the new rows.
        visitContentsAdapter.getData().clear();
        if (contents != null) {
            visitContentsAdapter.getData().addAll(contents);
        }
        setCanEdit(canEdit);
    }

    private void setCanEdit(boolean canEdit) {
        visitContentsAdapter.setCanEdit(canEdit);
        visitContentsAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean checkPhotos() {
        // Checks run in this order, and the first that fails shows its message and blocks the
        // save. The at-least-one-photo rule applies only when VISIT_START_PHPHOTO_SGIN is "1".
        if ("1".equals(Constant.VISIT_START_PHPHOTO_SGIN) && !visitInfoAdapter.isAddImage()) {
            ZCUtils.showMsg(this, "至少上传一张照片");
            return false;
        }
        if (visitInfoAdapter.isUnselectedType()) {
            ZCUtils.showMsg(this, "请选择拜访类型");
            return false;
        }
        if (visitInfoAdapter.isUploadedPoto()) {
            ZCUtils.showMsg(this, "需拍照的拜访情况至少上传一张照片");
            return false;
        }
        return true;
    }

    @Override
    protected boolean canDeleteImg() {
        // Counts real images across all details, skipping placeholders. For example, details
        // [null, a] and [null] count 1, so the delete is refused.
        if ("1".equals(Constant.VISIT_START_PHPHOTO_SGIN)) {
            int count = 0;
            for (VisitInfoBean data : visitInfoAdapter.getDataList()) {
                for (VisitInfoBean.ImageBean image : data.getImgArray()) {
                    if (image != null) {
                        count++;
                    }
                }
            }
            if (count <= 1) {
                ZCUtils.showMsg(this, "至少上传一张照片");
                return false;
            }
        }
        return true;
    }

    @Override
    protected String deleteImgId() {
        // Uses the row and index saved by onImageLongClick.
        return visitInfoAdapter.getItem(itemPosition).getImgArray().get(imagePosition).getImgId();
    }

    @Override
    protected void removeImg() {
        List<VisitInfoBean.ImageBean> images = visitInfoAdapter.getItem(itemPosition).getImgArray();
        visitInfoAdapter.removeItemImage(itemPosition, images.get(imagePosition).getImgId());
        // After the removal the placeholder comes back when the list is empty or its first slot
        // holds a real image.
        if (images.size() == 0 || images.get(0) != null) {
            visitInfoAdapter.addItemImageFirst(itemPosition);
        }
    }

    @Override
    protected void addImg(ClientDetailInfo.ImageBackBean imageBackBean) {
        visitInfoAdapter.addItemImage(itemPosition, imageBackBean.getImgId(), imageBackBean.getImg(), 1);
        List<VisitInfoBean.ImageBean> images = visitInfoAdapter.getItem(itemPosition).getImgArray();
        // For example, a placeholder plus six images makes seven slots; the placeholder is then
        // dropped, leaving six.
        if (images.size() > 6 && images.get(0) == null) {
            visitInfoAdapter.removeItemImageFirst(itemPosition);
        }
    }

    @Override
    protected void onOtherResponse(String result) throws Exception {
        // Only the response to the detail delete is handled here; responses with any other
        // condition are ignored.
        if (condition == DELETE_DETAIL) {
            myProgressDialog.dismiss();
            BaseBean delete = ParseUtils.parseJson(result, BaseBean.class);
            if (delete.getState() == 1) {
                visitInfoAdapter.removeItem(itemPosition);
            } else {
                ZCUtils.showMsg(this, delete.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_addVisitInfo) {
            visitInfoAdapter.addItem();
        } else if (v.getId() == R.id.btn_alert_ok && DELETE_DETAIL_MSG.equals(mTextViewMsg.getText().toString())) {
            // A detail without a detailId was never saved, so it is removed locally and no request
            // is sent.
            alertDialog.dismiss();
            String detailId = visitInfoAdapter.getItem(itemPosition).getDetailId();
            if (TextUtils.isEmpty(detailId)) {
                visitInfoAdapter.removeItem(itemPosition);
                return;
            }
            // 已保存的拜访情况在服务器删除，照拜访商品明细的删除（deleteDetail2）传 detailId
            condition = DELETE_DETAIL;
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("detailId", detailId);
            myProgressDialog.show();
            netUtil.getNetGetRequest(base_url + ConnectUtil.VISIT_DETAIL_DELETE, params);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The type picker returns result code 2 with Id, Name and isMustPhoto, which are applied
        // to the row saved in onSelectType.
        if (requestCode == SELECT_TYPE && resultCode == 2) {
            visitInfoAdapter.updateItemVisitType(itemPosition, data.getStringExtra("Id"), data.getStringExtra("Name"), data.getStringExtra("isMustPhoto"));
        }
    }
}
