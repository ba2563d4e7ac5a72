/*
 * Lets a caller's image list be viewed and, for editable types, grown by upload and shrunk by long
 * press, then hands the list back. imgList is filled from the imgList extra and backs the grid
 * adapter. A picked photo is scaled, encoded to a string and posted with the intent's id; a
 * state-1 reply adds the returned imgId and imgUrl to imgList. Both the title bar back button and
 * the device back key go through back(), which sets the result for editable types before
 * finishing.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.OrderFileListAdapter;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 附件：显示调用方传来的图片（imgList）。type 1（订单）、2（受理订单）可添加、长按删除，返回时以
 * resultCode 2 交回 imgList；type 3 只看。
 */
public class OrderFileListActivity extends BaseActivity {

    private final List<ImageBean> imgList = new ArrayList<ImageBean>();
    private OrderFileListAdapter adapter;
    private int type;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_order_file_list);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("附件");
        // A missing type falls back to 3, the view-only mode.
        type = getIntent().getIntExtra("type", 3);
        List<ImageBean> list = (List<ImageBean>) getIntent().getSerializableExtra("imgList");
        if (list != null) {
            imgList.addAll(list);
        }
        RecyclerView rvFile = (RecyclerView) findViewById(R.id.rv_order_file);
        rvFile.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new OrderFileListAdapter(imgList);
        rvFile.setAdapter(adapter);
        // Only editable types get the add button and long-press delete; type 3 shows neither.
        if (type != 3) {
            mTextViewOperate.setVisibility(View.VISIBLE);
            mTextViewOperate.setText("添加");
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Removes locally only; the shorter list reaches the caller through back().
                    imgList.remove(position);
                    adapter.notifyDataSetChanged();
                    return true;
                }
            });
        }
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    if ("1".equals(json.optString("state"))) {
                        ImageBean imageBean = new ImageBean();
                        imageBean.setImgId(json.optString("imgId"));
                        // imgUrl falls back to the img field, then to an empty string when neither
                        // is present.
                        imageBean.setImgUrl(json.optString("imgUrl", json.optString("img")));
                        imgList.add(imageBean);
                        adapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(OrderFileListActivity.this, json.optString("message"));
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(OrderFileListActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                ZCUtils.showMsg(OrderFileListActivity.this, error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests and cancelled picks.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.isEmpty()) {
            return;
        }
        // Only the first picked item is uploaded, even if several were chosen.
        LocalMedia media = selectList.get(0);
        // Prefers the compressed file, then the real path, then the plain path; an empty string
        // counts as absent.
        String filePath = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath()
                : !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
        Bitmap bitmap = ImageUtils.getSmallBitmap(this, filePath);
        if (bitmap == null) {
            ZCUtils.showMsg(this, "获取图片失败");
            return;
        }
        String imgData = ImageUtils.getImgString(bitmap);
        // Recycled only after encoding, since the string now holds the image data; recycling
        // earlier would break getImgString.
        bitmap.recycle();
        // Connectivity is checked after encoding, so an offline pick is encoded and then dropped
        // without a message.
        judgeNetWork();
        if (!isConnected) return;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", StringUtils.null2Length0(getIntent().getStringExtra("id")));
        params.addBodyParameter("imgData", imgData);
        myProgressDialog.show();
        // Type 2 posts to the accepted-order endpoint, any other editable type to the order
        // endpoint.
        netUtil.getNetGetRequest(base_url + (type == 2 ? ConnectUtil.ORDER_ACCEPT_SAVE_PIC : ConnectUtil.ORDER_SAVE_PIC), params);
    }

    private void back() {
        if (type != 3) {
            Intent intent = new Intent();
            intent.putExtra("imgList", (Serializable) imgList);
            // Result code 2 with the updated list; type 3 finishes with no result set.
            setResult(2, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // Consumes the back key so finishing always goes through back() and its result.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                back();
                break;
            case R.id.tv_baseactivity_operate:
                pickPhoto();
                break;
            default:
                break;
        }
    }
}
