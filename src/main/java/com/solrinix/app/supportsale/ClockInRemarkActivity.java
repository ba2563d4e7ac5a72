/*
 * Collects an optional remark and up to two photos for a clock-in or clock-out, or shows a saved
 * record read-only. If the intent carries a ClockinInfoBean, initView fills the screen from it and
 * locks editing. Otherwise the user picks photos and types a remark. A tap on an empty image view
 * sets currentFile and starts photo taking. onActivityResult stores the picked path in filePath1
 * or filePath2 and draws it in the first empty view. A long click arms a delete confirmation. The
 * submit button returns the paths and remark through setResult.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClockinInfoBean;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.io.IOException;
import java.util.List;

/**
 * Clicks are handled by overriding the base class's onClick, since onCreate registers this
 * activity as the click listener; long clicks come through the interface declared here.
 */
public class ClockInRemarkActivity  extends BaseActivity implements View.OnLongClickListener {
    @ViewInject(R.id.etremark)
    private EditText etremark;
    @ViewInject(R.id.btn_clockin)
    private Button btnClockIn;
    @ViewInject(R.id.btn_cancle)
    private Button btnCancle;
    @ViewInject(R.id.iv1)
    private ImageView imageView1;
    @ViewInject(R.id.iv2)
    private ImageView imageView2;
    @ViewInject(R.id.tv_time)
    private TextView tvTime;
    @ViewInject(R.id.tv_place)
    private TextView tvPlace;
    @ViewInject(R.id.ll_operator)
    private LinearLayout mLayout;
    /**
     * Local paths of photos picked in this session. They are filled from picker results, emptied
     * by delete or by a cancelled pick, saved across recreation, and returned as result extras.
     */
    private String filePath1;
    private String filePath2;

    /**
     * Server-side image paths from a saved record, kept without base_url so preview can receive
     * the raw path.
     */
    private String url1;
    private String url2;
    /**
     * Read from the int extra CLOCKTYPE. 0 enables photo taking and local previews. In read-only
     * mode, 1 selects the clock-in fields and any other value selects the clock-out fields.
     */
    private int clockType = 0;

    /**
     * Slot (1 or 2) that the pending delete confirmation applies to, set by onLongClick before the
     * dialog opens.
     */
    private int image;

    /**
     * Tells onActivityResult which path field the next picked photo belongs to: "filePath1" or
     * "filePath2".
     */
    private String currentFile = "";


    /**
     * Dismisses the progress dialog and closes the screen when a message with what == 1 arrives.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                myProgressDialog.dismiss();
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_clockinremark);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Injection must happen before initView and the listener calls, because the @ViewInject
        // fields stay null until then.
        ViewUtils.inject(this);
        initView();
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        btnClockIn.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
    }

    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("打卡备注");
        ClockinInfoBean clockinInfo = getIntent().getParcelableExtra("CLOCKININFOBEAN");
        clockType = getIntent().getIntExtra("CLOCKTYPE", 0);

        // A saved record switches the screen to read-only mode: the remark is locked and the
        // operator buttons are hidden.
        if (clockinInfo != null) {
            etremark.setFocusable(false);
            etremark.setEnabled(false);
            etremark.setTextColor(getResources().getColor(R.color.wordcolor));
            mLayout.setVisibility(View.GONE);

            if (clockType == 1) {
                tvTime.setText(clockinInfo.getInTime());
                tvTime.setTextColor(getResources().getColor(R.color.wordcolor));
                tvPlace.setText(clockinInfo.getInAddress());
                tvPlace.setTextColor(getResources().getColor(R.color.wordcolor));
                etremark.setText(clockinInfo.getInRemark());

                // The image count decides how many views are loaded; any count other than 1 or 2
                // leaves both views empty. Display uses base_url plus the path, while url1/url2
                // keep only the path.
                if (clockinInfo.getInImgLength() == 1) {
                    GlideLoader.getInstance().loadImage(imageView1, base_url + clockinInfo.getInImg_1(), R.drawable.loading_small);
                    url1 = clockinInfo.getInImg_1();
                } else if (clockinInfo.getInImgLength() == 2) {
                    GlideLoader.getInstance().loadImage(imageView1, base_url + clockinInfo.getInImg_1(), R.drawable.loading_small);
                    GlideLoader.getInstance().loadImage(imageView2, base_url + clockinInfo.getInImg_2(), R.drawable.loading_small);
                    url1 = clockinInfo.getInImg_1();
                    url2 = clockinInfo.getInImg_2();
                }

            } else {
                tvTime.setText(clockinInfo.getOutTime());
                tvTime.setTextColor(getResources().getColor(R.color.wordcolor));
                tvPlace.setText(clockinInfo.getOutAddress());
                tvPlace.setTextColor(getResources().getColor(R.color.wordcolor));
                etremark.setText(clockinInfo.getOutRemark());

                if (clockinInfo.getOutImgLength() == 1) {
                    GlideLoader.getInstance().loadImage(imageView1, base_url + clockinInfo.getOutImg_1(), R.drawable.loading_small);
                    url1 = clockinInfo.getOutImg_1();
                } else if (clockinInfo.getOutImgLength() == 2) {
                    GlideLoader.getInstance().loadImage(imageView1, base_url + clockinInfo.getOutImg_1(), R.drawable.loading_small);
                    GlideLoader.getInstance().loadImage(imageView2, base_url + clockinInfo.getOutImg_2(), R.drawable.loading_small);
                    url1 = clockinInfo.getOutImg_1();
                    url2 = clockinInfo.getOutImg_2();
                }
            }


        } else {
            // Edit mode takes its title from the string extra "clockType" ("in" versus anything
            // else), a different extra from the int CLOCKTYPE.
            if (getIntent().getStringExtra("clockType").equals("in")) {
                mTextViewTitle.setText("上班打卡");
            } else {
                mTextViewTitle.setText("下班打卡");
            }
            // Long-click delete is wired only in edit mode, so read-only images cannot be removed.
            imageView1.setOnLongClickListener(this);
            imageView2.setOnLongClickListener(this);
            etremark.setEnabled(true);
            mLayout.setVisibility(View.VISIBLE);
            String mTime = getIntent().getStringExtra("time");
            String mAddress = getIntent().getStringExtra("address");
            tvTime.setText(mTime);
            tvPlace.setText(mAddress);
        }
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onClick(View v) {
        // Drops rapid repeat taps so one tap cannot start two pickers or two previews.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv1:
                // 判断当前图片组件是否有图片
                if ((BitmapDrawable) imageView1.getDrawable() == null) {
                    if (clockType == 0) {
                        try {
                            currentFile = "filePath1";//选择第一张图片
                            takePhoto();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                } else {
                    // 已经有图片，点击 预览图片
                    Intent intent1 = new Intent(ClockInRemarkActivity.this, PhotoActivity.class);
                    if (clockType == 0) {
                        intent1.putExtra("TAG", 1);
                        // View 1 can show filePath2's photo when filePath1 is empty (see
                        // onActivityResult), so the preview falls back to filePath2.
                        if (!TextUtils.isEmpty(filePath1)) {
                            intent1.putExtra("IMAGEPATH", filePath1);
                        } else if (!TextUtils.isEmpty(filePath2)) {
                            intent1.putExtra("IMAGEPATH", filePath2);
                        }
                    } else {
                        // Tag 3 with a server path previews a saved record's image, as opposed to
                        // tag 1 with a local file.
                        intent1.putExtra("TAG", 3);
                        intent1.putExtra("IMAGEPATH", url1);
                    }
                    startActivity(intent1);
                }
                break;
            case R.id.iv2:
                // 判断当前图片组件是否有图片
                if ((BitmapDrawable) imageView2.getDrawable() == null) {
                    if (clockType == 0) {
                        try {
                            currentFile = "filePath2";//选择第二张图片
                            takePhoto();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                } else {
                    // 已经有图片，点击 预览图片
                    Intent intent2 = new Intent(ClockInRemarkActivity.this, PhotoActivity.class);
                    if (clockType == 0) {
                        intent2.putExtra("TAG", 1);
                        intent2.putExtra("IMAGEPATH", filePath2);
                    } else {
                        intent2.putExtra("TAG", 3);
                        intent2.putExtra("IMAGEPATH", url2);
                    }
                    startActivity(intent2);
                }
                break;

            case R.id.btn_cancle:
            case R.id.ib_baseactivity_back:
                finish();
                break;

            case R.id.btn_clockin:
                // A photo is required only when Constant.ATTENDANCE_PHOTO is "1"; the remark may
                // always be empty.
                if ((filePath1 == null || "".equals(filePath1)) && (filePath2 == null || "".equals(filePath2)) && "1".equals(Constant.ATTENDANCE_PHOTO)) {
                    ZCUtils.showMsg(ClockInRemarkActivity.this, "请添加图片");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("imageView1Str", filePath1);
                intent.putExtra("imageView2Str", filePath2);
                intent.putExtra("remark", etremark.getText().toString());
                // The result code is 1, not RESULT_OK, so the caller must test for 1 to read these
                // extras.
                setResult(1, intent);
                finish();

                break;

            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // Acts only when the dialog shows the delete prompt that onLongClick sets, so
                // other uses of the shared dialog are ignored.
                if ("是否删除？".equals(mTextViewMsg.getText())) {
                    if (image == 1) {
                        // Clearing the path keeps submit and preview from using the deleted photo.
                        filePath1 = "";
                        ((BitmapDrawable) imageView1.getDrawable()).getBitmap().recycle();
                        imageView1.setImageURI(Uri.parse(""));
                        imageView1.setBackgroundResource(R.drawable.signin_no_pic);
                    } else {
                        filePath2 = "";
                        ((BitmapDrawable) imageView2.getDrawable()).getBitmap().recycle();
                        imageView2.setImageURI(Uri.parse(""));
                        imageView2.setBackgroundResource(R.drawable.signin_no_pic);
                    }
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the paths are restored; the image views are not redrawn from them here.
        filePath1 = savedInstanceState.getString("filePath1");
        filePath2 = savedInstanceState.getString("filePath2");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath1", filePath1);
        outState.putString("filePath2", filePath2);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted picker results are stored; a cancelled pick falls through to the cleanup
        // branch.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Both drawables are read before any path changes, so the later display choice
            // reflects which views were filled before this pick.
            BitmapDrawable bd1 = (BitmapDrawable) imageView1.getDrawable();
            BitmapDrawable bd2 = (BitmapDrawable) imageView2.getDrawable();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                // Path preference is compressed path, then real path, then the original path. For
                // example, an empty compressed path with a non-empty real path uses the real path.
                String compressPath = selectList.get(0).getCompressPath();
                String androidQToPath = selectList.get(0).getRealPath();
                String picturePath = selectList.get(0).getPath();
                if (!TextUtils.isEmpty(compressPath)) {
                    picturePath = compressPath;
                } else if (!TextUtils.isEmpty(androidQToPath)) {
                    picturePath = androidQToPath;
                } else if (TextUtils.isEmpty(picturePath)) {
                    picturePath = "";
                }

                // The path goes to the slot named by currentFile.
                if ("filePath1".equals(currentFile)) {
                    filePath1 = picturePath;
                } else if ("filePath2".equals(currentFile)) {
                    // View 1 may be showing the earlier filePath2 picture; keep its path in slot 1.
                    if (bd1 != null && TextUtils.isEmpty(filePath1)) {
                        filePath1 = filePath2;
                    }
                    filePath2 = picturePath;
                }
            }

            // The new photo is drawn in the first empty view; if both views were already filled,
            // nothing is redrawn. Trace: both views empty, the user taps iv2 and picks p, so
            // filePath2 = p, which is shown in view 1 because filePath1 is empty. Tapping iv2
            // again and picking q moves p to filePath1, sets filePath2 = q, and draws q in view 2.
            if (bd1 == null) {
                if (!TextUtils.isEmpty(filePath1)) {
                    Bitmap bitmap = ImageUtils.getSmallBitmap(this, filePath1);
                    if (bitmap != null) {
                        imageView1.setImageBitmap(bitmap);
                    } else {
                        ZCUtils.showMsg(this, "获取图片失败");
                    }
                } else if (!TextUtils.isEmpty(filePath2)) {
                    Bitmap bitmap = ImageUtils.getSmallBitmap(this, filePath2);
                    if (bitmap != null) {
                        imageView1.setImageBitmap(bitmap);
                    } else {
                        ZCUtils.showMsg(this, "获取图片失败");
                    }
                } else {
                    ZCUtils.showMsg(this, "图片路径为空");
                }
            } else if (bd2 == null) {
                if (!TextUtils.isEmpty(filePath2)) {
                    Bitmap bitmap = ImageUtils.getSmallBitmap(this, filePath2);
                    if (bitmap != null) {
                        imageView2.setImageBitmap(bitmap);
                    } else {
                        ZCUtils.showMsg(this, "获取图片失败");
                    }
                } else {
                    ZCUtils.showMsg(this, "图片路径为空");
                }
            }
        } else {
            // After a cancel, any slot whose view is empty loses its path, so a stale path is not
            // submitted.
            if (imageView1.getDrawable() == null) {
                this.filePath1 = "";
            }
            if (imageView2.getDrawable() == null) {
                this.filePath2 = "";
            }
        }

    }

    @Override
    public boolean onLongClick(View v) {

        // Every branch returns true to consume the long click. An empty view returns early, so no
        // dialog opens.
        switch (v.getId()) {
            case R.id.iv1:
                if (imageView1.getDrawable() != null) {
                    image = 1;
                } else {
                    return true;
                }
                break;
            case R.id.iv2:
                if (imageView2.getDrawable() != null) {
                    image = 2;
                } else {
                    return true;
                }
                break;
        }
        // The message is set after the dialog opens; btn_alert_ok compares against this exact
        // text.
        showAlertDialog();
        mTextViewMsg.setText("是否删除？");
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removes pending handler work before teardown.
        mHandler.removeCallbacks(null);
        super.onDestroy();
    }

}
