/*
 * Screen for filling in and submitting a client-information application, either a new one or a
 * revision of an existing application loaded from the server. The shared condition code drives
 * most of the flow: a click or result sets it, getDataFromNet builds the request for that code,
 * and MyOnResponseListener parses whatever reply arrives under the code current at that moment, so
 * condition must not change between a request and its reply. Single-value pickers open a
 * searchable, paged dialog built by showSelect and getFilter; multi-value pickers, the map and the
 * company and client lookups are other activities answered through onActivityResult. Photos live
 * in mImgDataList, led by a null "add" tile, and are uploaded one at a time before the form is
 * saved.
 */
package com.solrinix.app.upclientinfo.acitvity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.ClientDetailInfo;
import com.solrinix.app.bean.ClientFilterBean;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.photo.utils.SelectPicPopupWindow;
import com.solrinix.app.photo.utils.UploadImageAdapter;
import com.solrinix.app.supportsale.ClientFilterAdapter;
import com.solrinix.app.supportsale.ClientInfoManageTagActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.supportsale.ConditionSelectionActivity;
import com.solrinix.app.upclientinfo.bean.ApplyDetalisBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyMapViewActivity;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class AuditingApplyActivity2 extends BaseActivity {

    /**
     * Apart from REQUESTCODE, these ints are values for condition, which picks both the request
     * getDataFromNet sends and the branch that parses its reply, so each must stay distinct within
     * that set. REQUESTCODE is also the request code for the company and map pickers and the
     * result code this screen returns after a successful save. FINDCLIENTINFO shares the value 1
     * and doubles as the result code the map picker returns, so renumbering either one changes how
     * onActivityResult matches results.
     */
    private final int REQUESTCODE = 1;
    private final int FINDCLIENTINFO = 1;
    private final int CLIENTTYPE = 2;
    private final int TRUSTDEGREE = 3;
    private final int FINDCOM = 5;        //公司列表
    private final int FINDPROVINCE = 6;    //省份
    private final int FINDCITY = 7;        //地级市
    private final int FINDCOUNTRY = 8;    //县级市
    private final int FINDAREA = 9;        //区域
    private final int ADDIMG = 16;       //添加图片
    private final int DELETEIMG = 17;    //删除图片
    private final int SAVECLIENT = 18;   //保存客户信息
    private final int ALERTCLIENT = 19;   //修改客户信息
    private final int EXTEND = 20;   //自定义分类1 乡镇
    private final int DELIVER_AREA = 21;   //配送区域
    private final int EXTEND2 = 22;   //区域
    private final int EXTEND3 = 23;   //经销类别
    private final int EXTEND4 = 24;   //项目
    private final int TAXPAYER = 25;   //是否一般纳税人
    private final int EXTEND5 = 32;   //客户类型
    private final int EXTEND6 = 33;   //客户子类型
    private final int SHOP_SIGN = 37;   //门店招牌
    private final int MANAGE_MODEL = 38;   //经营模式
    private final int LOCAL_SHARE = 39;   //当地占有份额
    private final int VALIDATEMOBILETEL1 = 34;  // 校验手机号码是否存在
    private LinearLayout llTable;
    private ImageButton mIbBack;
    private TextView mTvTitle;
    private TextView mTvSubmit;//保存提交按钮
    private ClientFilterAdapter clientFilterAdapter;
    private ProgressBar mProgressBar;//下拉加载进度
    private PullToRefreshListView mRefreshListView;
    /**
     * Backing list of the picker dialog; getFilter and the search button clear it, and each page
     * reply appends to it so scrolling accumulates pages.
     */
    private List<ClientFilterBean.ResultBean> clientFilterList;
    // 公司布局
    private TextView mTvCompany;
    private ImageView mIvCompany;
    private EditText mEtClientNumber;//客户编号
    // 客户布局
    private LinearLayout mLlClientName;
    private TextView mTvClientName;//客户名称
    private ImageView mIvClientName;
    private EditText mEtClientName;//新客户名称
    private EditText mEtLinkman;//联系人
    private EditText mEtPhone;// 手机号码
    private EditText mEtTelephone;//固定电话
    private EditText mEtAddress;//送货地址
    // 所在地布局
    private TextView mTvCountry;//国家
    private ImageView mIvCountry;
    private TextView mTvProvince;//省份
    private ImageView mIvProvince;
    private TextView mTvCity;//地级市
    private ImageView mIvCity;
    private TextView mTvCounty;//县级市
    private ImageView mIvCounty;
    private TextView mTvArea;//区域
    private ImageView mIvArea;
    private EditText mEtLocationAddress;//经营地址
    // 自定义分类布局
    private TextView mTvExtend;
    private ImageView mIvExtend;
    private TextView mTvExtend2;
    private ImageView mIvExtend2;
    private TextView mTvExtend3;
    private ImageView mIvExtend3;
    private TextView mTvExtend4;
    private ImageView mIvExtend4;
    private TextView mTvExtend5;
    private ImageView mIvExtend5;
    private TextView mTvExtend6;
    private ImageView mIvExtend6;
    private TextView mTvTaxpayer;//一般纳税人
    private ImageView mIvTaxpayer;
    private TextView mTvKingpinBrand;//主销品牌
    private ImageView mIvKingpinBrand;
    private TextView mTvCooperativeBrand;//合作品牌
    private ImageView mIvCooperativeBrand;
    private TextView mTvDistributionArea;//配送区域
    private ImageView mIvDistributionArea;
    private TextView tvOtherRadiateArea;//外地配送区域
    private ImageView ivOtherRadiateArea;
    private TextView tv_manageTags;//经营品牌
    private TextView tv_manageTags_detail;//品牌占比
    private TextView tvshopSignId;//门店招牌
    private ImageView ivshopSignId;
    private TextView tvmanageModelId;//经营模式
    private ImageView ivmanageModelId;
    private TextView tvlocalshareId;//当地占有份额
    private ImageView ivlocalshareId;
    private HeaderGridView mUploadGridView;
    private UploadImageAdapter mUploadImageAdapter;
    private String clientDetail_url;
    private String clienttype_url;
    private String clienttrustdegree_url;
    private MyOnResponseListener myOnResponseListener;
    /**
     * Local path of the last photo taken or picked; it survives activity recreation through the
     * instance-state methods and is also stored as the display path of the next uploaded image.
     */
    private String filePath;//图片路径
    /**
     * Starts at "0"; a save reply with state "2" sets it to "1" so that confirming the dialog
     * resends the save with the duplicate override, and a successful save puts it back to "0".
     */
    private String canPassSign = "0";// 状态(1:可以忽略客户重复且已认证，0:不可以)
    private String saveImg_url;
    private String deletrImg_url;
    private String province_url;
    private String city_url;
    private String com_url;
    private String country_url;
    private String area_url;
    /**
     * Set from each page reply; when false the list's touch listener swallows drag moves so no
     * further pull-to-load request can start.
     */
    private boolean filterHasMoreData;
    private String saveClient_url;
    private View.OnTouchListener mOnTouchListener;
    private TextWatcher mTextWatcher;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private Button mButtonSearch;
    private LinearLayout mLlSearch;
    private String extend_url;
    private String alertSaveImg_url;
    private String alertDeletImg_url;
    /**
     * One-based page of the current picker lookup; it is reset to 0 before a new lookup and
     * incremented at the top of every getDataFromNet call, so the first request sends page 1.
     */
    private int mPagerNo;
    private String mAreaId;
    private String mComId = "";
    private String mCityId;
    private String mClientId;
    private String mCountyId;
    private String mProvinceId;
    private String mKingpinBrandIds = "";//主销品牌
    private String mCooperativeBrandIds = "";//合作品牌
    private String mExtendId = "";
    private String mExtendId2 = "";
    private String mExtendId3 = "";
    private String mExtendId4 = "";
    private String mExtendId5 = "";
    private String mExtendId6 = "";
    private String mTaxpayerId = "";//一般纳税人id  是：1  否：0
    private String mImgIds;//图片id
    /**
     * Together with mReviseInfo this selects modify mode, where photos and the save are sent
     * against mClientModifyId instead of as loose image ids.
     */
    private boolean mShowOldImg;
    /**
     * "1" hides the existing-client row and makes the client number editable; other non-empty
     * values lock the number field. It may be replaced by the value in the loaded application.
     */
    private String mApplyType = "0";
    /**
     * Defaults to true when the intent lacks the extra; false locks the form through setFinal and
     * suppresses the add tile and image deletion.
     */
    private boolean mReviseInfo;//是否可修改客户信息
    private boolean isAdd;
    private String radiateAreaId;//配送区域id
    private String otherRadiateAreaId;//外地配送区域id
    private String manageTagIds;// 经营品牌id
    private String shopSignId;//门店招牌id
    private String manageModelId;//经营模式id
    private String localshareId;//当地占有份额id
    private AdapterView.OnItemLongClickListener mItemLongClick;
    private AdapterView.OnItemClickListener mItemClick;
    /**
     * Grid data: a null element at the head is the "add photo" tile, the other elements are
     * uploaded images. The code keeps at most six images and drops the null tile once six are
     * present.
     */
    private LinkedList<ClientDetailInfo.ImageBackBean> mImgDataList = new LinkedList<>();
    private SelectPicPopupWindow menuWindow; // 自定义弹出框
    private double mLatitude;//纬度
    private double mLongitude;//经度
    private String mLocation;
    /**
     * These views belong to the most recently shown picker dialog; showSelect replaces them each
     * time, so requests read the search text of the dialog currently open.
     */
    private EditText mEditTextInput;
    private ImageView mImageViewClear;
    private boolean isSaveOrAlert = false;
    private String mClientModifyId;
    /**
     * Grid position of the image chosen by long press; deleteImg reads the image at this index and
     * the delete reply removes the same index.
     */
    private int operatorPosition = -1;// 操作位置

    /**
     * All listeners are built here but only fire after onCreate, by which time the fields they
     * read such as clientFilterList and the dialog views have been set.
     */
    public AuditingApplyActivity2() {
        // Returning true on ACTION_MOVE consumes the drag, which keeps the pull-from-end gesture
        // from triggering another page load once the last page has arrived.
        mOnTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    //判断是否还有数据
                    return !filterHasMoreData;
                }
                return false;
            }
        };
        // Drives the clear icon of the picker search box: it appears while text is present and
        // clicking it empties the box and hides itself again.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {//判断当EditText内容不为空的时候显示那个清空按钮
                    if (mImageViewClear != null) {
                        mImageViewClear.setVisibility(View.VISIBLE);
                        // The click listener is set again on every non-empty keystroke; each call
                        // simply replaces the previous one.
                        mImageViewClear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mEditTextInput != null) {
                                    mEditTextInput.getText().clear();
                                    mImageViewClear.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //当EditText内容为空的时候那个清空按钮也要隐藏
                if (mEditTextInput.getText().toString().equals("")) {
                    mImageViewClear.setVisibility(View.GONE);
                }
            }
        };
        // Applies the row chosen in the picker dialog to the field matching the current condition,
        // storing the row id as a string and its name as the label, then closes the dialog.
        mOnItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
                // Ignores taps that come too quickly after a previous one, so a double tap cannot
                // apply two rows or dismiss twice.
                if (ZCUtils.isFastClick()) {
                    return;
                }
                // The code treats list positions as one higher than indices into clientFilterList,
                // so position 1 selects element 0.
                ClientFilterBean.ResultBean resultBean = clientFilterList.get(position - 1);
                String filterName = resultBean.getName();
                String resultId = resultBean.getId() + "";
                switch (condition) {
                    case FINDCOM:
                        mComId = resultId;
                        mTvCompany.setText(filterName);
                        break;
                    // City and county lookups are filtered by the province id, so a new province
                    // clears both lower levels; likewise a new city clears only the county.
                    case FINDPROVINCE:
                        mProvinceId = resultId;
                        mTvProvince.setText(filterName);
                        mCityId = "";
                        mCountyId = "";
                        mTvCity.setText("");
                        mTvCounty.setText("");
                        break;
                    case FINDCITY:
                        mCityId = resultId;
                        mTvCity.setText(filterName);
                        mCountyId = "";
                        mTvCounty.setText("");
                        break;
                    case FINDCOUNTRY:
                        mCountyId = resultId;
                        mTvCounty.setText(filterName);
                        break;
                    case FINDAREA:
                        mAreaId = resultId;
                        mTvArea.setText(filterName);
                        break;
                    case EXTEND:
                        mExtendId = resultId;
                        mTvExtend.setText(filterName);
                        break;
                    case DELIVER_AREA:
                        radiateAreaId = resultId;
                        mTvDistributionArea.setText(filterName);
                        break;
                    case EXTEND2:
                        mExtendId2 = resultId;
                        mTvExtend2.setText(filterName);
                        break;
                    case EXTEND3:
                        mExtendId3 = resultId;
                        mTvExtend3.setText(filterName);
                        break;
                    case EXTEND4:
                        mExtendId4 = resultId;
                        mTvExtend4.setText(filterName);
                        break;
                    // The EXTEND6 lookup is filtered by mExtendId5, so changing the first client
                    // type clears the second one that depended on it.
                    case EXTEND5:
                        mExtendId5 = resultId;
                        mTvExtend5.setText(filterName);
                        mExtendId6 = "";
                        mTvExtend6.setText("");
                        break;
                    case EXTEND6:
                        mExtendId6 = resultId;
                        mTvExtend6.setText(filterName);
                        break;
                    // For the taxpayer picker the ids are the local rows built in getDataFromNet,
                    // so mTaxpayerId becomes "1" for yes or "0" for no.
                    case TAXPAYER:
                        mTaxpayerId = resultId;
                        mTvTaxpayer.setText(filterName);
                        break;
                    case SHOP_SIGN:
                        shopSignId = resultId;
                        tvshopSignId.setText(filterName);
                        break;
                    case MANAGE_MODEL:
                        manageModelId = resultId;
                        tvmanageModelId.setText(filterName);
                        break;
                    case LOCAL_SHARE:
                        localshareId = resultId;
                        tvlocalshareId.setText(filterName);
                        break;
                }
                alertDialog.dismiss();
            }
        };
        // Tapping the null head element opens the camera or gallery chooser; tapping an image
        // opens a viewer with its path and tag, where tag 1 marks a photo uploaded here and 3 one
        // loaded with the application.
        mItemClick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item == null) {
                    showPicturePopupWindow();
                } else {
                    Intent intent = new Intent(AuditingApplyActivity2.this, PhotoActivity.class);
                    intent.putExtra("IMAGEPATH", mImgDataList.get(position).getImg());
                    intent.putExtra("TAG", mImgDataList.get(position).getTag());
                    startActivity(intent);
                }
            }
        };
        // Only real images can be deleted, and only when editing is allowed; the chosen position
        // is remembered because the confirmation arrives later through onClick.
        mItemLongClick = new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item != null && mReviseInfo) {
                    operatorPosition = position;
                    showAlertDialog();//长按弹出提示框并将相对应的position记录下来
                    // This exact text is how the OK handler in onClick recognises the delete
                    // prompt, so it must match the string compared there.
                    mTextViewMsg.setText("是否删除该图片？");
                }
                // Returning true consumes the long press so the normal item click does not also
                // fire and open the viewer or the chooser.
                return true;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auditing_apply2);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Views must be found before initDate writes the title and attaches the grid adapter, and
        // initListener reads the title, mApplyType and mReviseInfo that initDate set, so the three
        // calls must keep this order.
        initView();
        initDate();
        initListener();
        // In modify mode the existing application is fetched at once with CLIENTTYPE, and the
        // reply fills the form and the image grid through the second showInfo.
        if (mShowOldImg) {
            condition = CLIENTTYPE;
            getDataFromNet();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the map picker and the company picker use request code REQUESTCODE; the result code
        // separates them: 1 for a location, 2 for a company.
        if (requestCode == REQUESTCODE && resultCode == FINDCLIENTINFO) {//获取所在地返回的省市区信息
            String province = data.getStringExtra("province");
            mProvinceId = data.getStringExtra("provinceId");
            String city = data.getStringExtra("city");
            mCityId = data.getStringExtra("cityId");
            String country = data.getStringExtra("country");
            mCountyId = data.getStringExtra("countyId");
            // When the map returns no coordinates these default to 0.0, which is then sent as-is
            // in the save request.
            mLongitude = data.getDoubleExtra("longitude", 0.0);  //经度
            mLatitude = data.getDoubleExtra("latitude", 0.0);  //纬度
            mEtLocationAddress.setText(data.getStringExtra("locDesc"));
            mLocation = data.getStringExtra("locDesc");
            mTvProvince.setText(province);
            mTvCity.setText(city);
            mTvCounty.setText(country);
            // The country label is fixed to China whenever a location is returned, regardless of
            // what the map sent.
            mTvCountry.setText("中国");// 国家是中国
        } else if (requestCode == REQUESTCODE && resultCode == 2) {//获取申请的公司信息
            mComId = data.getStringExtra("Id");
            String comName = data.getStringExtra("Name");
            mTvCompany.setText(comName);
            // A new company invalidates every dependent choice, so the form is wiped; the id and
            // label set just above are kept because clearInfo does not touch them.
            clearInfo();//公司改变后清空已填写的信息
        } else if (requestCode == 2 && resultCode == 2) {//获取选择的客户名称
            mClientId = data.getStringExtra("Id");
            String mClientName = data.getStringExtra("Name");
            mTvClientName.setText(mClientName);
            // After a client is chosen its full record is fetched and copied into the form by the
            // first showInfo.
            condition = FINDCLIENTINFO;
            getDataFromNet();//请求该客户数据
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {//获取拍照＆选择图片返回
            String imagePath = "";
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            // The compressed path is preferred, then the real path, then the raw path; for example
            // with an empty compressed path and a non-empty real path, the real path is used.
            if (localMedia.size() > 0) {
                String path = localMedia.get(0).getCompressPath();
                String realpath = localMedia.get(0).getRealPath();
                String appath = localMedia.get(0).getPath();
                if (!TextUtils.isEmpty(path)) {
                    imagePath = path;
                } else if (!TextUtils.isEmpty(realpath)) {
                    imagePath = realpath;
                } else if (!TextUtils.isEmpty(appath)) {
                    imagePath = appath;
                }
            }
            // filePath is only overwritten when a path was found, so an empty result falls back to
            // the path kept from an earlier pick or restored after recreation.
            if (!TextUtils.isEmpty(imagePath)) {
                filePath = imagePath;
            }
            if (!TextUtils.isEmpty(filePath)) {
                Bitmap smallBitmap = ImageUtils.getSmallBitmap(this, filePath);
                if (smallBitmap != null) {
                    //获得图片的编码字符串
                    String imgString = ImageUtils.getImgString(smallBitmap);
                    // The bitmap is recycled as soon as its encoded string exists, since only the
                    // string is needed for the upload.
                    smallBitmap.recycle();
                    saveImg(imgString);
                } else {
                    ZCUtils.showMsg(this, "获取图片失败");
                }
            } else {
                ZCUtils.showMsg(this, "图片路径为空");
            }
        } else if (requestCode == 3 && resultCode == 2) {
            mKingpinBrandIds = data.getStringExtra("Ids");
            String Names = data.getStringExtra("Names");
            mTvKingpinBrand.setText(Names);
        } else if (requestCode == 4 && resultCode == 2) {
            mCooperativeBrandIds = data.getStringExtra("Ids");
            String Names = data.getStringExtra("Names");
            mTvCooperativeBrand.setText(Names);
        } else if (requestCode == 5 && resultCode == 2) {
            otherRadiateAreaId = data.getStringExtra("Ids");
            String Names = data.getStringExtra("Names");
            tvOtherRadiateArea.setText(Names);

        } else if (requestCode == 6 && resultCode == 2) {
            manageTagIds = data.getStringExtra("Ids");
            String Names = data.getStringExtra("Names");
            tv_manageTags.setText(Names);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved path is only taken when none is set yet, so a path already chosen in this
        // instance is never replaced by an older saved one.
        if (TextUtils.isEmpty(filePath)) {
            filePath = savedInstanceState.getString("filePath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the photo path across recreation while the camera or gallery is in front, so the
        // later result can still find the file.
        if (!TextUtils.isEmpty(filePath)) {
            outState.putString("filePath", filePath);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the same rule as the back button in onClick: while adding, a confirmation is shown
        // if a client is selected or, under the add-application title, a new client name is typed;
        // otherwise the screen just closes. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isAdd && !TextUtils.isEmpty(mClientId)) {
                isBack();
            } else if (isAdd && "添加客户信息申请".equals(mTvTitle.getText().toString())
                    && !TextUtils.isEmpty(mEtClientName.getText().toString())) {
                isBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        llTable = (LinearLayout) findViewById(R.id.ll_table);
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
        // 公司布局
        mTvCompany = (TextView) findViewById(R.id.tvCompany);
        mIvCompany = (ImageView) findViewById(R.id.ivCompany);
        mEtClientNumber = (EditText) findViewById(R.id.etClientNumber);
        // 客户名称
        mLlClientName = (LinearLayout) findViewById(R.id.llClientName);
        mTvClientName = (TextView) findViewById(R.id.tvClientName);
        mIvClientName = (ImageView) findViewById(R.id.ivClientName);
        mEtClientName = (EditText) findViewById(R.id.etClientName);
        mEtLinkman = (EditText) findViewById(R.id.etLinkman);
        mEtPhone = (EditText) findViewById(R.id.etPhone);
        mEtTelephone = (EditText) findViewById(R.id.etTelephone);
        mEtAddress = (EditText) findViewById(R.id.etAddress);
        // 所在地
        mTvCountry = (TextView) findViewById(R.id.tvCountry);
        mIvCountry = (ImageView) findViewById(R.id.ivCountry);
        mTvProvince = (TextView) findViewById(R.id.tvProvince);
        mIvProvince = (ImageView) findViewById(R.id.ivProvince);
        mTvCity = (TextView) findViewById(R.id.tvCity);
        mIvCity = (ImageView) findViewById(R.id.ivCity);
        mTvCounty = (TextView) findViewById(R.id.tvCounty);
        mIvCounty = (ImageView) findViewById(R.id.ivCounty);
        mTvArea = (TextView) findViewById(R.id.tvArea);
        mIvArea = (ImageView) findViewById(R.id.ivArea);
        mEtLocationAddress = (EditText) findViewById(R.id.etLocationAddress);
        // 自定义分类
        mTvExtend = (TextView) findViewById(R.id.tvExtend);
        mIvExtend = (ImageView) findViewById(R.id.ivExtend);
        mTvExtend2 = (TextView) findViewById(R.id.tvExtend2);
        mIvExtend2 = (ImageView) findViewById(R.id.ivExtend2);
        mTvExtend3 = (TextView) findViewById(R.id.tvExtend3);
        mIvExtend3 = (ImageView) findViewById(R.id.ivExtend3);
        mTvExtend4 = (TextView) findViewById(R.id.tvExtend4);
        mIvExtend4 = (ImageView) findViewById(R.id.ivExtend4);
        mTvExtend5 = (TextView) findViewById(R.id.tvExtend5);
        mIvExtend5 = (ImageView) findViewById(R.id.ivExtend5);
        mTvExtend6 = (TextView) findViewById(R.id.tvExtend6);
        mIvExtend6 = (ImageView) findViewById(R.id.ivExtend6);
        mTvTaxpayer = (TextView) findViewById(R.id.tvTaxpayer);
        mIvTaxpayer = (ImageView) findViewById(R.id.ivTaxpayer);
        mTvKingpinBrand = (TextView) findViewById(R.id.tvKingpinBrand);
        mIvKingpinBrand = (ImageView) findViewById(R.id.ivKingpinBrand);
        mTvCooperativeBrand = (TextView) findViewById(R.id.tvCooperativeBrand);
        mIvCooperativeBrand = (ImageView) findViewById(R.id.ivCooperativeBrand);
        mTvDistributionArea = (TextView) findViewById(R.id.tvDistributionArea);
        mIvDistributionArea = (ImageView) findViewById(R.id.ivDistributionArea);
        tvOtherRadiateArea = (TextView) findViewById(R.id.tvOtherRadiateArea);
        ivOtherRadiateArea = (ImageView) findViewById(R.id.ivOtherRadiateArea);
        tv_manageTags = (TextView) findViewById(R.id.tv_manageTags);
        tv_manageTags_detail = (TextView) findViewById(R.id.tv_manageTags_detail);
        tvshopSignId = (TextView) findViewById(R.id.tvshopSignId);
        ivshopSignId = (ImageView) findViewById(R.id.ivshopSignId);
        tvmanageModelId = (TextView) findViewById(R.id.tvmanageModelId);
        ivmanageModelId = (ImageView) findViewById(R.id.ivmanageModelId);
        tvlocalshareId = (TextView) findViewById(R.id.tvlocalshareId);
        ivlocalshareId = (ImageView) findViewById(R.id.ivlocalshareId);
        mUploadGridView = (HeaderGridView) findViewById(R.id.grid_upload_pictures);
    }

    /**
     * Reads the launch extras that decide the mode, then creates the picker adapter, the response
     * listener and the grid adapter.
     */
    private void initDate() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        mTvTitle.setText(title);
        mClientModifyId = intent.getStringExtra("id");
        mShowOldImg = intent.getBooleanExtra("showOldImg", false);
        mReviseInfo = intent.getBooleanExtra("reviseInfo", true);
        mApplyType = intent.getStringExtra("applyType");
        isAdd = intent.getBooleanExtra("isAdd", false);
        // The detail title turns the submit button into a modify button; every other title shows a
        // save label, yet both send the same SAVECLIENT request.
        if ("客户申请详情".equals(title)) {
            mTvSubmit.setText("修改");
        } else {
            mTvSubmit.setText("保存");
        }
        clientFilterList = new ArrayList<>();
        clientFilterAdapter = new ClientFilterAdapter(AuditingApplyActivity2.this, clientFilterList);
        myOnResponseListener = new MyOnResponseListener();
        mUploadImageAdapter = new UploadImageAdapter(AuditingApplyActivity2.this, mImgDataList);
        mUploadGridView.setAdapter(mUploadImageAdapter);
        // The null element added after the adapter is set becomes the add tile at grid position 0.
        mImgDataList.addFirst(null);
    }

    private void initListener() {
        mIbBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mTvCompany.setOnClickListener(this);
        mIvCompany.setOnClickListener(this);
        mTvClientName.setOnClickListener(this);
        mIvClientName.setOnClickListener(this);
        mTvCountry.setOnClickListener(this);
        mIvCountry.setOnClickListener(this);
        mTvProvince.setOnClickListener(this);
        mIvProvince.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
        mIvCity.setOnClickListener(this);
        mTvCounty.setOnClickListener(this);
        mIvCounty.setOnClickListener(this);
        mTvArea.setOnClickListener(this);
        mIvArea.setOnClickListener(this);
        mTvExtend.setOnClickListener(this);
        mIvExtend.setOnClickListener(this);
        mTvExtend2.setOnClickListener(this);
        mIvExtend2.setOnClickListener(this);
        mTvExtend3.setOnClickListener(this);
        mIvExtend3.setOnClickListener(this);
        mTvExtend4.setOnClickListener(this);
        mIvExtend4.setOnClickListener(this);
        mTvExtend5.setOnClickListener(this);
        mIvExtend5.setOnClickListener(this);
        mTvExtend6.setOnClickListener(this);
        mIvExtend6.setOnClickListener(this);
        mTvTaxpayer.setOnClickListener(this);
        mIvTaxpayer.setOnClickListener(this);
        mTvKingpinBrand.setOnClickListener(this);
        mIvKingpinBrand.setOnClickListener(this);
        mTvCooperativeBrand.setOnClickListener(this);
        mIvCooperativeBrand.setOnClickListener(this);
        mTvDistributionArea.setOnClickListener(this);
        mIvDistributionArea.setOnClickListener(this);
        tvOtherRadiateArea.setOnClickListener(this);
        ivOtherRadiateArea.setOnClickListener(this);
        tv_manageTags.setOnClickListener(this);
        tv_manageTags_detail.setOnClickListener(this);
        tvshopSignId.setOnClickListener(this);
        ivshopSignId.setOnClickListener(this);
        tvmanageModelId.setOnClickListener(this);
        ivmanageModelId.setOnClickListener(this);
        tvlocalshareId.setOnClickListener(this);
        ivlocalshareId.setOnClickListener(this);
        // Every request from this screen reports back to the one MyOnResponseListener, which is
        // why the reply is routed by condition.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        mUploadGridView.setOnItemLongClickListener(mItemLongClick);
        mUploadGridView.setOnItemClickListener(mItemClick);

        // Apply type "1" is a new application (per the comment below), so there is no existing
        // client to pick and the number is typed in; other values lock the number field.
        if (!TextUtils.isEmpty(mApplyType)) {
            if ("1".equals(mApplyType)) {
                // 客户类型 0：修改申请 1：新增申请
                mLlClientName.setVisibility(View.GONE);
                mEtClientNumber.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                mEtClientNumber.setHint("请输入客户编号");
            } else {
                mEtClientNumber.setInputType(EditorInfo.TYPE_NULL);
            }
        }
        // On the detail screen the company and client are fixed, so their pickers are disabled and
        // their arrows hidden.
        if ("客户申请详情".equals(mTvTitle.getText().toString())) {
            mTvCompany.setClickable(false);
            mIvCompany.setVisibility(View.GONE);
            mTvClientName.setClickable(false);
            mIvClientName.setVisibility(View.GONE);
        }
        // setFinal runs last so it overrides the input types and visibility set above.
        if (!mReviseInfo) {  // 无修改权限时禁止编辑
            setFinal();
        }
    }

    /**
     * Uploads one encoded photo; the reply is handled under ADDIMG. In modify mode the image is
     * attached directly to the application id, otherwise only an image id comes back and is later
     * sent in the save request.
     */
    private void saveImg(String imgString) {
        condition = ADDIMG;
        RequestParams params = new RequestParams();
        params.addBodyParameter("imgData", imgString);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        if (mReviseInfo && mShowOldImg) {
            params.addBodyParameter("id", mClientModifyId);
            alertSaveImg_url = base_url + "/MobilePhoneClientAction.do?method=saveSingleImgForClientModify";
            netUtil.getNetGetRequest(alertSaveImg_url, params);
        } else {
            saveImg_url = base_url + "/MobilePhoneClientAction.do?method=saveFileNew";
            netUtil.getNetGetRequest(saveImg_url, params);
        }
    }

    /**
     * Removes the image at operatorPosition on the server; the local list is only changed when the
     * reply reports success.
     */
    private void deleteImg() {
        condition = DELETEIMG;
        ClientDetailInfo.ImageBackBean imageBackBean = mImgDataList.get(operatorPosition);
        RequestParams params = new RequestParams();
        params.addBodyParameter("imgId", imageBackBean.getImgId());
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        if (mReviseInfo && mShowOldImg) {
            params.addBodyParameter("id", mClientModifyId);
            alertDeletImg_url = base_url + "/MobilePhoneClientAction.do?method=deleteSingleImgForClientModify";
            netUtil.getNetGetRequest(alertDeletImg_url, params);
        } else {
            deletrImg_url = base_url + "/MobilePhoneClientAction.do?method=deleteFileNew";
            netUtil.getNetGetRequest(deletrImg_url, params);
        }
    }

    /**
     * Builds a fresh picker dialog each time, wiring the shared adapter, the row click, the drag
     * guard, the search box and pull-from-end paging to it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showSelect() {
        View view = View.inflate(this, R.layout.view_alert_list, null);
        mRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_selectlist);
        mProgressBar = (ProgressBar) view.findViewById(R.id.pb_alert);
        mRefreshListView.setAdapter(clientFilterAdapter);
        mLlSearch = (LinearLayout) view.findViewById(R.id.ll_search);
        mEditTextInput = (EditText) view.findViewById(R.id.et_input);// 搜索输入框
        mButtonSearch = (Button) view.findViewById(R.id.btn_search);
        mImageViewClear = (ImageView) view.findViewById(R.id.iv_search_clear);
        // Only pulling from the end is enabled, which MyOnRefreshListener turns into a request for
        // the next page.
        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mRefreshListView.setOnItemClickListener(mOnItemClickListener);
        mRefreshListView.setOnTouchListener(mOnTouchListener);
        mButtonSearch.setOnClickListener(this);
        mEditTextInput.addTextChangedListener(mTextWatcher);
        mRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
        alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        alertDialog.show();
    }

    /**
     * Closes at once when nothing needs protecting, otherwise asks for confirmation; the prompt
     * text chosen here is what the OK handler in onClick later matches to finish the screen.
     */
    private void isBack() {
        if (isSaveOrAlert || isEmpty(llTable)) {
            finish();
        } else {
            showAlertDialog();
            if ("添加客户信息申请".equals(mTvTitle.getText().toString())) {
                mTextViewMsg.setText("是否放弃添加申请当前客户信息？");
            } else {
                mTextViewMsg.setText("是否放弃修改当前客户信息？");
            }
            mButtonNO.setText("否");
            mButtonOK.setText("是");
        }
    }

    /**
     * Opens the picker for the clicked view: it resets paging, builds the dialog first so its
     * search box exists, sets the hint and condition, clears old rows and requests the first page.
     */
    private void getFilter(int id) {
        mPagerNo = 0;//重置页码
        showSelect();
        switch (id) {
            case R.id.ivTaxpayer:
            case R.id.tvTaxpayer:
                // The taxpayer choice has only two fixed rows, so the search bar is hidden.
                mLlSearch.setVisibility(View.GONE);
                condition = TAXPAYER;
                break;
            case R.id.ivArea:
            case R.id.tvArea:
                mEditTextInput.setHint("输入区域名称");
                condition = FINDAREA;
                break;
            case R.id.ivProvince:
            case R.id.tvProvince:
                mEditTextInput.setHint("输入省份名称");
                condition = FINDPROVINCE;
                break;
            case R.id.ivCity:
            case R.id.tvCity:
                mEditTextInput.setHint("输入地市名称");
                condition = FINDCITY;
                break;
            case R.id.ivCounty:
            case R.id.tvCounty:
                mEditTextInput.setHint("输入县（市）名称");
                condition = FINDCOUNTRY;
                break;
            case R.id.ivExtend:
            case R.id.tvExtend:
                mEditTextInput.setHint("输入乡镇名称");
                condition = EXTEND;
                break;
            case R.id.ivDistributionArea:
            case R.id.tvDistributionArea:
                mEditTextInput.setHint("配送区域");
                condition = DELIVER_AREA;
                break;
            case R.id.ivExtend2:
            case R.id.tvExtend2:
                mEditTextInput.setHint("输入区域名称");
                condition = EXTEND2;
                break;
            case R.id.ivExtend3:
            case R.id.tvExtend3:
                mEditTextInput.setHint("输入经销类别");
                condition = EXTEND3;
                break;
            case R.id.ivExtend4:
            case R.id.tvExtend4:
                mEditTextInput.setHint("输入项目名称");
                condition = EXTEND4;
                break;
            case R.id.ivExtend5:
            case R.id.tvExtend5:
                mEditTextInput.setHint("输入客户类型1");
                condition = EXTEND5;
                break;
            case R.id.ivExtend6:
            case R.id.tvExtend6:
                mEditTextInput.setHint("输入客户类型2");
                condition = EXTEND6;
                break;
            case R.id.ivshopSignId:
            case R.id.tvshopSignId:
                mEditTextInput.setHint("输入门店招牌");
                condition = SHOP_SIGN;
                break;
            case R.id.ivmanageModelId:
            case R.id.tvmanageModelId:
                mEditTextInput.setHint("输入经营模式");
                condition = MANAGE_MODEL;
                break;
            case R.id.ivlocalshareId:
            case R.id.tvlocalshareId:
                mEditTextInput.setHint("输入当地占有份额");
                condition = LOCAL_SHARE;
                break;
            // An id not listed here leaves condition unchanged, so the request repeats the
            // previous lookup.
            default:
                break;
        }
        clientFilterList.clear();
        getDataFromNet();
    }

    /**
     * Builds and sends the request for the current condition. Every call first advances the page
     * number, even for requests that do not page; the failure handler steps it back.
     */
    private void getDataFromNet() {
        mPagerNo++;
        RequestParams params = new RequestParams();
        switch (condition) {
            case FINDCLIENTINFO:
                params.addBodyParameter("clientId", mClientId);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                myProgressDialog.show();
                clientDetail_url = base_url + "/MobilePhoneClientAction.do?method=getClientInfo4App";
                netUtil.getNetGetRequest(clientDetail_url, params);
                break;
            case CLIENTTYPE:
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                params.addBodyParameter("clientModifyId", mClientModifyId);
                clienttype_url = base_url + "/MobilePhoneClientAction.do?method=getClientModifyInfo4App";
                netUtil.getNetGetRequest(clienttype_url, params);
                break;
            case SAVECLIENT:
                // Save checks required fields in this order and stops at the first gap with a
                // toast, sending nothing; the client-name check applies only while that row is
                // visible, so apply type "1" skips it.
                if (mLlClientName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mTvClientName.getText().toString())) {
                    ToastUtil.showShortToast("请选择客户名称");
                    return;
                }

                if (TextUtils.isEmpty(mEtClientName.getText().toString())) {
                    ToastUtil.showShortToast("请输入新客户名称");
                    return;
                }
                if (TextUtils.isEmpty(mTvExtend5.getText().toString())) {
                    ToastUtil.showShortToast("请选择客户类型1");
                    return;
                }
                if (TextUtils.isEmpty(mEtLinkman.getText().toString())) {
                    ToastUtil.showShortToast("请输入联系人");
                    return;
                }
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtil.showShortToast("请输入手机");
                    return;
                }
                if (TextUtils.isEmpty(mEtAddress.getText().toString())) {
                    ToastUtil.showShortToast("请输入送货地址");
                    return;
                }
                if (TextUtils.isEmpty(mTvProvince.getText().toString())) {
                    ToastUtil.showShortToast("请选择省份");
                    return;
                }
                if (TextUtils.isEmpty(mTvCity.getText().toString())) {
                    ToastUtil.showShortToast("请选择地市");
                    return;
                }
                if (TextUtils.isEmpty(mTvCounty.getText().toString())) {
                    ToastUtil.showShortToast("请选择县（市）");
                    return;
                }
                if (TextUtils.isEmpty(mTvExtend.getText().toString())) {
                    ToastUtil.showShortToast("请选择乡镇");
                    return;
                }
                if (TextUtils.isEmpty(mTvKingpinBrand.getText().toString())) {
                    ToastUtil.showShortToast("请选择主销品牌");
                    return;
                }
                // Ids are sent as stored; fields never picked keep their initial empty or null
                // value.
                params.addBodyParameter("comId", mComId);
                params.addBodyParameter("clientId", mClientId);
                params.addBodyParameter("num", "" + mEtClientNumber.getText().toString());
                params.addBodyParameter("name", mEtClientName.getText().toString());
                params.addBodyParameter("provinceId", mProvinceId);
                params.addBodyParameter("cityId", mCityId);
                params.addBodyParameter("countyId", mCountyId);
                params.addBodyParameter("areaId", mAreaId);
                params.addBodyParameter("tel1", mEtTelephone.getText().toString());
                params.addBodyParameter("mobileTel1", mEtPhone.getText().toString());
                params.addBodyParameter("address", mEtAddress.getText().toString());
                params.addBodyParameter("address1", mEtLocationAddress.getText().toString());
                params.addBodyParameter("gpsLatitude", String.valueOf(mLatitude));//纬度
                params.addBodyParameter("gpsLongitude", String.valueOf(mLongitude));//经度
                params.addBodyParameter("pointAddress", mLocation);//打点的地址信息
                params.addBodyParameter("clientExtend1Id", mExtendId);
                params.addBodyParameter("clientExtend2Id", mExtendId2);
                // The application date is today's date as formatted by DateUtil.getDate.
                String date = DateUtil.getDate(new Date(System.currentTimeMillis()));
                params.addBodyParameter("applyDate", date);//申请日期
                params.addBodyParameter("linkPersonnel", mEtLinkman.getText().toString());
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

                params.addBodyParameter("radiateArea", mTvDistributionArea.getText().toString());
                params.addBodyParameter("radiateAreaId", radiateAreaId);
                params.addBodyParameter("otherRadiateAreaId", otherRadiateAreaId);
                params.addBodyParameter("generalTaxpayer", mTaxpayerId);
                params.addBodyParameter("mainSellTagIds", mKingpinBrandIds);// 主销品牌id
                params.addBodyParameter("mainSellTagNames", mTvKingpinBrand.getText().toString());// 主销品牌名称
                params.addBodyParameter("tramworkBrandIds", mCooperativeBrandIds);// 合作品牌ids
                params.addBodyParameter("tramworkBrandNames", mTvCooperativeBrand.getText().toString());// 合作品牌名称
                params.addBodyParameter("clientExtend1Id", mExtendId);
                params.addBodyParameter("clientExtend2Id", mExtendId2);
                params.addBodyParameter("clientExtend3Id", mExtendId3);
                params.addBodyParameter("clientExtend4Id", mExtendId4);
                params.addBodyParameter("clientExtend5Id", mExtendId5);
                params.addBodyParameter("clientExtend6Id", mExtendId6);
                params.addBodyParameter("applyType", mApplyType);// 申请类型
                params.addBodyParameter("canPassSign", canPassSign);// 状态(1:可以忽略客户重复且已认证，0:不可以)
                params.addBodyParameter("shopSignId", shopSignId);// 门店招牌id
                params.addBodyParameter("manageTagId", manageTagIds);// 经营品牌id
                params.addBodyParameter("manageTag", tv_manageTags.getText().toString());// 经营品牌名称
                params.addBodyParameter("manageModelId", manageModelId);// 经营模式id
                params.addBodyParameter("localshareId", localshareId);// 当地占有份额id
                // In modify mode the photos are already attached to mClientModifyId, so only the
                // id and a zero length are sent; otherwise the image ids are listed explicitly.
                if (mReviseInfo && mShowOldImg) {// 判断是否是修改功能
                    params.addBodyParameter("id", mClientModifyId);
                    params.addBodyParameter("length", "0");
                } else {
                    // Joins the ids of real images with commas, skipping the null add tile; for
                    // images with ids 11 and 12 the value becomes "11,12", and with no images it
                    // is empty.
                    StringBuilder ids = new StringBuilder();
                    for (ClientDetailInfo.ImageBackBean img : mImgDataList) {
                        if (img != null) {
                            if (ids.length() > 0) {
                                ids.append(",");
                            }
                            ids.append(img.getImgId());
                        }
                    }
                    mImgIds = ids.toString();
                    params.addBodyParameter("imgIds", mImgIds);
                }
                saveClient_url = base_url + "/MobilePhoneClientAction.do?method=save4AppForClientModify";
                netUtil.getNetGetRequest(saveClient_url, params);
                break;
            // Lookup cases send the search text when a dialog exists, else an empty name, plus the
            // page number; the keyboard is hidden first so the results are visible.
            case FINDCOM:
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("comName", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("comName", "");
                }
                params.addBodyParameter("pageNo", "" + mPagerNo);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                com_url = base_url + "/MobilePhoneAction.do?method=getCom";
                netUtil.getNetGetRequest(com_url, params);
                break;
            case FINDPROVINCE:
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("provinceName", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("provinceName", "");
                }
                params.addBodyParameter("pageNo", "" + mPagerNo);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                province_url = base_url + "/MobilePhoneAction.do?method=getProvince";
                netUtil.getNetGetRequest(province_url, params);
                break;
            case FINDCITY:
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("cityName", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("cityName", "");
                }
                // Cities are limited to the chosen province, and counties below to both the chosen
                // province and city.
                params.addBodyParameter("provinceIds", mProvinceId);
                params.addBodyParameter("pageNo", "" + mPagerNo);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                city_url = base_url + "/MobilePhoneAction.do?method=getCity";
                netUtil.getNetGetRequest(city_url, params);// 城市
                break;
            case FINDCOUNTRY:
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("countyName", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("countyName", "");
                }
                params.addBodyParameter("provinceIds", mProvinceId);
                params.addBodyParameter("cityIds", mCityId);
                params.addBodyParameter("pageNo", "" + mPagerNo);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                country_url = base_url + "/MobilePhoneAction.do?method=getCounty";
                netUtil.getNetGetRequest(country_url, params);//县级市
                break;
            case FINDAREA:
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("areaName", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("areaName", "");
                }
                params.addBodyParameter("pageNo", "" + mPagerNo);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                area_url = base_url + "/MobilePhoneAction.do?method=getArea";
                netUtil.getNetGetRequest(area_url, params);
                break;
            case EXTEND:
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("clientExtend1Name", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("clientExtend1Name", "");
                }
                params.addBodyParameter("pageNo", "" + mPagerNo);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                extend_url = base_url + "/MobilePhoneAction.do?method=getClientExtend1";
                netUtil.getNetGetRequest(extend_url, params);
                break;
            case DELIVER_AREA:
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("radiateArea", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("radiateArea", "");
                }
                params.addBodyParameter("pageNo", "" + mPagerNo);
                extend_url = base_url + "/MobilePhoneClientAction.do?method=getClientRadiateArea";
                netUtil.getNetGetRequest(extend_url, params);
                break;
            case EXTEND2:
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("clientExtend2Name", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("clientExtend2Name", "");
                }
                params.addBodyParameter("pageNo", "" + mPagerNo);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                extend_url = base_url + "/MobilePhoneAction.do?method=getClientExtend2";
                netUtil.getNetGetRequest(extend_url, params);
                break;
            case EXTEND3:
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("clientExtend3Name", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("clientExtend3Name", "");
                }
                params.addBodyParameter("pageNo", "" + mPagerNo);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                extend_url = base_url + "/MobilePhoneAction.do?method=getClientExtend3";
                netUtil.getNetGetRequest(extend_url, params);
                break;
            case EXTEND4:
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("clientExtend4Name", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("clientExtend4Name", "");
                }
                params.addBodyParameter("pageNo", "" + mPagerNo);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                extend_url = base_url + "/MobilePhoneAction.do?method=getClientExtend4";
                netUtil.getNetGetRequest(extend_url, params);
                break;
            // The taxpayer list is built locally instead of fetched: id 1 for yes and id 0 for no,
            // with no further pages, so no request is sent.
            case TAXPAYER:
                mProgressBar.setVisibility(View.GONE);//将进度加载页面隐藏
                ClientFilterBean.ResultBean resultBean = new ClientFilterBean.ResultBean();
                resultBean.setId(1L);
                resultBean.setName("是");
                clientFilterList.add(resultBean);
                ClientFilterBean.ResultBean resultBean2 = new ClientFilterBean.ResultBean();
                resultBean2.setId(0L);
                resultBean2.setName("否");
                clientFilterList.add(resultBean2);
                filterHasMoreData = false;//下拉加载当前页没数据就不请求网络了
                clientFilterAdapter.notifyDataSetChanged();
                mRefreshListView.onRefreshComplete();//结束刷新
                break;
            case EXTEND5:
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("clientExtend5Name", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("clientExtend5Name", "");
                }
                params.addBodyParameter("pageNo", "" + mPagerNo);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                extend_url = base_url + "/MobilePhoneAction.do?method=getClientExtend5";
                netUtil.getNetGetRequest(extend_url, params);
                break;
            case EXTEND6:
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("clientExtend6Name", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("clientExtend6Name", "");
                }
                // Second client-type choices are limited to the first client type picked.
                params.addBodyParameter("clientExtend5Id", mExtendId5);
                params.addBodyParameter("pageNo", "" + mPagerNo);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                extend_url = base_url + "/MobilePhoneAction.do?method=getClientExtend6";
                netUtil.getNetGetRequest(extend_url, params);
                break;
            case SHOP_SIGN:
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("tagName", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("tagName", "");
                }
                // Shop-sign values are requested sorted by num in ascending order, with the extra
                // flags fixed as shown.
                params.addBodyParameter("sortField", "num");
                params.addBodyParameter("sortType", "asc");
                params.addBodyParameter("notForbid4Tag", "1");
                params.addBodyParameter("viewType", "1");
                params.addBodyParameter("pageNo", "" + mPagerNo);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                extend_url = base_url + "/MobilePhoneAction.do?method=getTagFromBasicWithoutPurview";
                netUtil.getNetGetRequest(extend_url, params);
                break;
            case MANAGE_MODEL:
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("name", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("name", "");
                }
                params.addBodyParameter("pageNo", "" + mPagerNo);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                extend_url = base_url + "/MobilePhoneAction.do?method=getManageModel";
                netUtil.getNetGetRequest(extend_url, params);
                break;
            case LOCAL_SHARE:
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("name", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("name", "");
                }
                params.addBodyParameter("pageNo", "" + mPagerNo);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                extend_url = base_url + "/MobilePhoneAction.do?method=getLocalshare";
                netUtil.getNetGetRequest(extend_url, params);
                break;
            case ALERTCLIENT:
                break;
            case VALIDATEMOBILETEL1:
                params.addBodyParameter("mobileTel1", mEtPhone.getText().toString());
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                params.addBodyParameter("clientId", mClientId);
                netUtil.getNetGetRequest(base_url + "/MobilePhoneClientAction.do?method=validateMobileTel1", params);
                break;
            default:
                break;
        }
    }

    /**
     * Makes the form read-only: submit is hidden, pickers lose their click and arrow, and text
     * fields get no input type so no keyboard input can be entered.
     */
    private void setFinal() {//不能修改
        mTvSubmit.setVisibility(View.GONE);
        mTvCompany.setClickable(false);
        mIvCompany.setVisibility(View.GONE);
        mEtClientNumber.setInputType(EditorInfo.TYPE_NULL);
        mTvClientName.setClickable(false);
        mIvClientName.setVisibility(View.GONE);
        mEtClientName.setInputType(EditorInfo.TYPE_NULL);
        mEtLinkman.setInputType(EditorInfo.TYPE_NULL);
        mEtPhone.setInputType(EditorInfo.TYPE_NULL);
        mEtTelephone.setInputType(EditorInfo.TYPE_NULL);
        mEtAddress.setInputType(EditorInfo.TYPE_NULL);
        mTvCountry.setClickable(false);
        mIvCountry.setVisibility(View.GONE);
        mTvProvince.setClickable(false);
        mIvProvince.setVisibility(View.GONE);
        mTvCity.setClickable(false);
        mIvCity.setVisibility(View.GONE);
        mTvCounty.setClickable(false);
        mIvCounty.setVisibility(View.GONE);
        mTvArea.setClickable(false);
        mIvArea.setVisibility(View.GONE);
        mEtLocationAddress.setInputType(EditorInfo.TYPE_NULL);
        mTvExtend.setClickable(false);
        mIvExtend.setVisibility(View.GONE);
        mTvExtend2.setClickable(false);
        mIvExtend2.setVisibility(View.GONE);
        mTvExtend3.setClickable(false);
        mIvExtend3.setVisibility(View.GONE);
        mTvExtend4.setClickable(false);
        mIvExtend4.setVisibility(View.GONE);
        mTvExtend5.setClickable(false);
        mIvExtend5.setVisibility(View.GONE);
        mTvExtend6.setClickable(false);
        mIvExtend6.setVisibility(View.GONE);
        mTvTaxpayer.setClickable(false);
        mIvTaxpayer.setVisibility(View.GONE);
        mTvDistributionArea.setClickable(false);
        mIvDistributionArea.setVisibility(View.GONE);
        tvOtherRadiateArea.setClickable(false);
        ivOtherRadiateArea.setVisibility(View.GONE);
        tv_manageTags.setClickable(false);
        tvshopSignId.setClickable(false);
        ivshopSignId.setVisibility(View.GONE);
        tvmanageModelId.setClickable(false);
        ivmanageModelId.setVisibility(View.GONE);
        tvlocalshareId.setClickable(false);
        ivlocalshareId.setVisibility(View.GONE);
        mUploadGridView.setClickable(false);
    }

    /**
     * This resets every id and label after a company change, with the client, coordinates and
     * mLocation. The image list is kept.
     */
    private void clearInfo() {
        // The client id is cleared along with the location, so the map and brand-share actions ask
        // for a client again.
        mClientId = null;
        mLatitude = 0;
        mLongitude = 0;
        mLocation = null;
        mProvinceId = "";
        mCityId = "";
        mCountyId = "";
        mAreaId = "";
        mExtendId = "";
        mExtendId2 = "";
        mExtendId3 = "";
        mExtendId4 = "";
        mExtendId5 = "";
        mExtendId6 = "";
        mKingpinBrandIds = "";
        mCooperativeBrandIds = "";
        mTaxpayerId = "";
        mEtClientNumber.setText("");
        mTvClientName.setText("");
        mEtClientName.setText("");
        mEtLinkman.setText("");
        mEtPhone.setText("");
        mEtTelephone.setText("");
        mEtAddress.setText("");
        mTvCountry.setText("");
        mTvProvince.setText("");
        mTvCity.setText("");
        mTvCounty.setText("");
        mTvArea.setText("");
        mEtLocationAddress.setText("");
        mTvExtend.setText("");
        mTvExtend2.setText("");
        mTvExtend3.setText("");
        mTvExtend4.setText("");
        mTvExtend5.setText("");
        mTvExtend6.setText("");
        mTvTaxpayer.setText("");
        mTvKingpinBrand.setText("");
        mTvCooperativeBrand.setText("");
        mTvDistributionArea.setText("");
        tvOtherRadiateArea.setText("");
        radiateAreaId = "";
        otherRadiateAreaId = "";
        manageModelId = "";
        localshareId = "";
        shopSignId = "";
        tvmanageModelId.setText("");
        tvlocalshareId.setText("");
        tvshopSignId.setText("");
    }

    /**
     * Copies an existing client's record, fetched after choosing a client, into the ids and
     * labels; the client id and the image grid are left as they are.
     */
    private void showInfo(ClientDetailInfo client) {
        mComId = client.getClient().getComId();
        mProvinceId = client.getClient().getProvinceId();
        mCityId = client.getClient().getCityId();
        mCountyId = client.getClient().getCountyId();
        mAreaId = client.getClient().getAreaId();
        mExtendId = client.getClient().getClientExtend1Id();
        mExtendId2 = client.getClient().getClientExtend2Id();
        mExtendId3 = client.getClient().getClientExtend3Id();
        mExtendId4 = client.getClient().getClientExtend4Id();
        mExtendId5 = client.getClient().getClientExtend5Id();
        mExtendId6 = client.getClient().getClientExtend6Id();
        mTaxpayerId = client.getClient().getGeneralTaxpayer();
        // The taxpayer flag is shown as yes for "1", no for any other non-empty value, and blank
        // when empty.
        if (TextUtils.isEmpty(mTaxpayerId)) {
            mTvTaxpayer.setText("");
        } else if ("1".equals(mTaxpayerId)) {
            mTvTaxpayer.setText("是");
        } else {
            mTvTaxpayer.setText("否");
        }
        mKingpinBrandIds = client.getClient().getMainSellTagIds();
        mTvKingpinBrand.setText(client.getClient().getMainSellTagNames());
        mCooperativeBrandIds = client.getClient().getTramworkBrandIds();
        mTvCooperativeBrand.setText(client.getClient().getTramworkBrandNames());
        mTvCompany.setText(client.getClient().getCom());
        mEtClientNumber.setText(client.getClient().getNum());
        mEtClientName.setText(client.getClient().getName());
        mEtLinkman.setText(client.getClient().getLinkPersonnel());
        mEtPhone.setText(client.getClient().getMobileTel1());
        mEtTelephone.setText(client.getClient().getTel1());
        mEtAddress.setText(client.getClient().getAddress());
        mTvCountry.setText(client.getClient().getNation());
        mTvProvince.setText(client.getClient().getProvince());
        mTvCity.setText(client.getClient().getCity());
        mTvCounty.setText(client.getClient().getCounty());
        mTvArea.setText(client.getClient().getArea());
        mEtLocationAddress.setText(client.getClient().getAddress1());
        mTvExtend.setText(client.getClient().getClientExtend1());
        mTvExtend2.setText(client.getClient().getClientExtend2());
        mTvExtend3.setText(client.getClient().getClientExtend3());
        mTvExtend4.setText(client.getClient().getClientExtend4());
        mTvExtend5.setText(client.getClient().getClientExtend5());
        mTvExtend6.setText(client.getClient().getClientExtend6());
        mTvDistributionArea.setText(client.getClient().getRadiateArea());
        tvOtherRadiateArea.setText(client.getClient().getOtherRadiateArea());
        radiateAreaId = client.getClient().getRadiateAreaId();
        otherRadiateAreaId = client.getClient().getOtherRadiateAreaId();
        manageModelId = client.getClient().getManageModelId();
        localshareId = client.getClient().getLocalshareId();
        shopSignId = client.getClient().getShopSignId();
        tvshopSignId.setText(client.getClient().getShopSign());
        tvmanageModelId.setText(client.getClient().getManageModel());
        tvlocalshareId.setText(client.getClient().getLocalshare());
        manageTagIds = client.getClient().getManageTagIds();
        tv_manageTags.setText(client.getClient().getManageTags());

    }

    /**
     * Fills the form from a stored application: ids, labels and apply type, and appends its photos
     * to the grid after the add tile.
     */
    private void showInfo(ApplyDetalisBean client) {
        mComId = client.getClientModify().getComId();
        mClientId = client.getClientModify().getClientId();
        mProvinceId = client.getClientModify().getProvinceId();
        mCityId = client.getClientModify().getCityId();
        mCountyId = client.getClientModify().getCountyId();
        mAreaId = client.getClientModify().getAreaId();
        mExtendId = client.getClientModify().getClientExtend1Id();
        mExtendId2 = client.getClientModify().getClientExtend2Id();
        mExtendId3 = client.getClientModify().getClientExtend3Id();
        mExtendId4 = client.getClientModify().getClientExtend4Id();
        mExtendId5 = client.getClientModify().getClientExtend5Id();
        mExtendId6 = client.getClientModify().getClientExtend6Id();
        mTaxpayerId = client.getClientModify().getGeneralTaxpayer();
        // The apply type from the record overrides the launch extra and reapplies the same layout
        // rule as initListener.
        mApplyType = client.getClientModify().getApplyType();
        if (!TextUtils.isEmpty(mApplyType)) {
            if ("1".equals(mApplyType)) {
                mLlClientName.setVisibility(View.GONE);
                mEtClientNumber.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                mEtClientNumber.setHint("请输入客户编号");
            } else {
                mEtClientNumber.setInputType(EditorInfo.TYPE_NULL);
            }
        }
        if (TextUtils.isEmpty(mTaxpayerId)) {
            mTvTaxpayer.setText("");
        } else if ("1".equals(mTaxpayerId)) {
            mTvTaxpayer.setText("是");
        } else {
            mTvTaxpayer.setText("否");
        }
        mKingpinBrandIds = client.getClientModify().getMainSellTagIds();
        mTvKingpinBrand.setText(client.getClientModify().getMainSellTagNames());
        mCooperativeBrandIds = client.getClientModify().getTramworkBrandIds();
        mTvCooperativeBrand.setText(client.getClientModify().getTramworkBrandNames());
        // Loaded photos get tag 3, which the viewer receives in place of the tag 1 given to photos
        // uploaded on this screen.
        if (client.getImgArray().size() > 0) {
            for (int i = 0; i < client.getImgArray().size(); i++) {
                ClientDetailInfo.ImageBackBean imageBackBean = new ClientDetailInfo.ImageBackBean();
                imageBackBean.setImgId(client.getImgArray().get(i).getId());
                imageBackBean.setImg(client.getImgArray().get(i).getImg());
                imageBackBean.setTag(3);
                mImgDataList.add(imageBackBean);
            }
        }

        // With editing allowed the add tile goes once six photos are loaded; for example six
        // photos plus the tile gives size 7 and the tile is removed. Without editing the tile
        // always goes, and an empty grid is hidden.
        if (mReviseInfo) {
            if (mImgDataList.size() > 6 && mImgDataList.getFirst() == null) {
                mImgDataList.removeFirst();
            }
        } else {
            // 不可修改时去掉添加照片的item
            if (mImgDataList.getFirst() == null) {
                mImgDataList.removeFirst();
            }
            if (mImgDataList.size() == 0) {
                mUploadGridView.setVisibility(View.GONE);
            }
        }
        // The grid is refreshed only after the tile adjustment, so it never draws the interim
        // list.
        mUploadImageAdapter.notifyDataSetChanged();
        mTvCompany.setText(client.getClientModify().getCom());
        mTvClientName.setText(client.getClientModify().getName());
        mEtClientNumber.setText(client.getClientModify().getNum());
        mEtClientName.setText(client.getClientModify().getNewName());
        mEtLinkman.setText(client.getClientModify().getLinkPersonnel());
        mEtPhone.setText(client.getClientModify().getMobileTel1());
        mEtTelephone.setText(client.getClientModify().getTel1());
        mEtAddress.setText(client.getClientModify().getAddress());
        mTvCountry.setText(client.getClientModify().getNation());
        mTvProvince.setText(client.getClientModify().getProvince());
        mTvCity.setText(client.getClientModify().getCity());
        mTvCounty.setText(client.getClientModify().getCounty());
        mTvArea.setText(client.getClientModify().getArea());
        mEtLocationAddress.setText(client.getClientModify().getAddress1());
        mTvExtend.setText(client.getClientModify().getClientExtend1());
        mTvExtend2.setText(client.getClientModify().getClientExtend2());
        mTvExtend3.setText(client.getClientModify().getClientExtend3());
        mTvExtend4.setText(client.getClientModify().getClientExtend4());
        mTvExtend5.setText(client.getClientModify().getClientExtend5());
        mTvExtend6.setText(client.getClientModify().getClientExtend6());
        mTvDistributionArea.setText(client.getClientModify().getRadiateArea());
        tvOtherRadiateArea.setText(client.getClientModify().getOtherRadiateArea());
        radiateAreaId = client.getClientModify().getRadiateAreaId();
        otherRadiateAreaId = client.getClientModify().getOtherRadiateAreaId();
        manageModelId = client.getClientModify().getManageModelId();
        localshareId = client.getClientModify().getLocalshareId();
        shopSignId = client.getClientModify().getShopSignId();
        tvshopSignId.setText(client.getClientModify().getShopSign());
        tvmanageModelId.setText(client.getClientModify().getManageModel());
        tvlocalshareId.setText(client.getClientModify().getLocalshare());
        manageTagIds = client.getClientModify().getManageTagIds();
        tv_manageTags.setText(client.getClientModify().getManageTags());
    }

    /**
     * Parses every reply according to condition: detail loads fill the form, image replies update
     * the grid, save replies finish or ask for an override, and all lookups fall to the default
     * branch that appends a page to the picker.
     */
    public class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String intentString) {
            // Replies that arrive after the screen started closing are dropped so no dialog or
            // view is touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Any exception while parsing or applying a reply, including a malformed body, ends in
            // the re-login message below.
            try {
                mTextViewOperate.setEnabled(true);
                switch (condition) {
                    case FINDCLIENTINFO://获取客户详情
                        ClientDetailInfo client = ParseUtils.parseJson(result, ClientDetailInfo.class);
                        // State 1 means success for every JSON reply handled here; any other state
                        // shows the server's message.
                        if (client.getState() == 1) {
                            showInfo(client);
                        } else {
                            ZCUtils.showMsg(AuditingApplyActivity2.this, client.getMessage());
                        }
                        break;
                    case CLIENTTYPE://客户申请详情
                        ApplyDetalisBean client2 = ParseUtils.parseJson(result, ApplyDetalisBean.class);
                        if (client2.getState() == 1) {
                            // 添加数据
                            showInfo(client2);
                        } else {
                            ZCUtils.showMsg(AuditingApplyActivity2.this, client2.getMessage());
                        }
                        break;
                    case ADDIMG://添加图片的返回
                        ClientDetailInfo.ImageBackBean imageBackBean = ParseUtils.parseJson(result, ClientDetailInfo.ImageBackBean.class);
                        if (imageBackBean.getState() == 1) {//上传成功
                            // The uploaded image keeps the server's id but displays the local file
                            // path saved before the upload.
                            imageBackBean.setImgId(imageBackBean.getImgId());
                            imageBackBean.setImg(filePath);
                            imageBackBean.setTag(1);// 添加
                            mImgDataList.add(imageBackBean);
                            // Five photos plus the add tile is size 6; after one more upload the
                            // size is 7, the tile is removed and exactly six photos remain.
                            if (mImgDataList.size() > 6 && mImgDataList.getFirst() == null) {//上传成功之后，并且下边已经有6张照片需要将添加照片的item图去掉
                                mImgDataList.removeFirst();
                            }
                            mUploadImageAdapter.notifyDataSetChanged();
                        } else {
                            ZCUtils.showMsg(AuditingApplyActivity2.this, imageBackBean.getMessage());
                        }
                        break;
                    case DELETEIMG://删除返回
                        BaseBean baseBean = ParseUtils.parseJson(result, BaseBean.class);
                        if (baseBean.getState() == 1) {//删除成功
                            mImgDataList.remove(operatorPosition);
                            // After deleting from six photos, five remain with no tile, so the
                            // tile returns; if the tile was already there the size check fails or
                            // the head is null and nothing is added.
                            if (mImgDataList.size() < 6 && mImgDataList.getFirst() != null) {//删除后不足6张时恢复添加照片的item
                                mImgDataList.addFirst(null);
                            }
                            mUploadImageAdapter.notifyDataSetChanged();
                        } else {
                            ZCUtils.showMsg(AuditingApplyActivity2.this, baseBean.getMessage());
                        }
                        break;
                    case VALIDATEMOBILETEL1:
                        JSONObject json = new JSONObject(result);
                        if (json.getString("state").equals("1")) {
                            canPassSign = json.getString("canPassSign");
                            if (canPassSign.equals("0")) {
                                showAlertDialog();
                                mTextViewMsg.setText(json.getString("message"));
                            } else if (canPassSign.equals("1")) {
                                condition = SAVECLIENT;
                                getDataFromNet();
                            }
                        } else {
                            ZCUtils.showMsg(AuditingApplyActivity2.this, json.getString("message"));
                        }
                        break;
                    case SAVECLIENT://保存客户修改信息的返回
                        JSONObject jsonObject = new JSONObject(result);
                        String state = jsonObject.getString("state");
                        if (state.equals("1")) {
                            ZCUtils.showMsg(AuditingApplyActivity2.this, "保存成功");
                            // The save result code is REQUESTCODE, so the caller sees 1 after a
                            // successful save.
                            setResult(REQUESTCODE);
                            canPassSign = "0";
                            finish();
                        } else if (state.equals("2")) {
                            canPassSign = "1";
                            showAlertDialog();
                            mTextViewMsg.setText(jsonObject.getString("message"));
                        } else {
                            ZCUtils.showMsg(AuditingApplyActivity2.this, jsonObject.getString("message"));
                        }
                        break;
                    case ALERTCLIENT:
                        break;
                    case EXTEND:
                    case DELIVER_AREA:
                    case EXTEND2:
                    case EXTEND3:
                    case EXTEND4:
                    case FINDCOM:
                    case FINDPROVINCE:
                    case FINDCITY:
                    case FINDCOUNTRY:
                    case FINDAREA:
                    case TAXPAYER:
                    case EXTEND5:
                    case EXTEND6:
                    case SHOP_SIGN:
                    case MANAGE_MODEL:
                    case LOCAL_SHARE:
                    default:
                        // Shared handler for every paged lookup: it hides the dialog's progress
                        // bar, appends the page and decides whether more pages exist.
                        mProgressBar.setVisibility(View.GONE);//将进度加载页面隐藏
                        ClientFilterBean clientFilterBean = ParseUtils.parseJson(result, ClientFilterBean.class);
                        if (clientFilterBean.getState() == 1) {
                            // An empty page stops paging; so does reaching the last page, for
                            // example totalPage 3 with pageNo 3; otherwise paging stays on.
                            if (clientFilterBean.getResult().size() == 0) {
                                ZCUtils.showMsg(AuditingApplyActivity2.this, "暂无数据");
                                filterHasMoreData = false;
                            } else if (clientFilterBean.getTotalPage() == clientFilterBean.getPageNo()) {
                                filterHasMoreData = false;//没有更多的数据了
                            } else {
                                filterHasMoreData = true;//有更多的数据
                            }
                            clientFilterList.addAll(clientFilterBean.getResult());
                            clientFilterAdapter.notifyDataSetChanged();
                            mRefreshListView.onRefreshComplete();//结束刷新
                        } else {
                            ZCUtils.showMsg(AuditingApplyActivity2.this, clientFilterBean.getMessage());
                        }
                        break;
                }
            } catch (Exception e) {
                // The same re-login message appears for every exception, whatever its cause.
                showAlertDialog();
                mTextViewMsg.setText("登录超时请重新登录");
            }
        }

        @Override
        public void onResponseFailure(String result, String intentString) {
            // Undoes the page step of the failed request, so pulling again requests the same page;
            // the progress views are reset if a picker exists.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mPagerNo--;
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (mRefreshListView != null) {
                mRefreshListView.onRefreshComplete();
            }
            // The message is chosen by text in the failure string: timeouts and refused
            // connections get fixed messages, anything else shows the raw string.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(AuditingApplyActivity2.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(AuditingApplyActivity2.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AuditingApplyActivity2.this, result);
            }
        }
    }

    /**
     * Pulling the picker list from its end loads the next page for the same condition, since
     * mPagerNo was not reset.
     */
    public class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            getDataFromNet();
        }
    }

    /**
     * 弹出选择图片的弹出框
     */
    public void showPicturePopupWindow() {
        //实例化SelectPicPopupWindow
        menuWindow = new SelectPicPopupWindow(AuditingApplyActivity2.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏弹出窗口
                menuWindow.dismiss();
                // The popup is closed before acting, so the camera or gallery opens over the form;
                // camera errors are shown as a toast instead of propagating.
                switch (v.getId()) {
                    case R.id.takePhotoBtn://拍照
                        try {
                            takePhoto();
                        } catch (Exception e) {
                            ZCUtils.showMsg(AuditingApplyActivity2.this, "图片创建错误" + e.getMessage());
                        }

                        break;
                    case R.id.pickPhotoBtn://相册选择
                        pickPhoto();
                        break;
                    case R.id.cancelBtn:
                        break;
                    default:
                        break;
                }
            }
        });
        //显示在choose_layout底部
        menuWindow.showAtLocation((View) AuditingApplyActivity2.this.findViewById(R.id.choose_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Central click handler for the form, the picker dialog's search button and the shared alert
     * buttons; alert choices are told apart by the message text currently shown.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ib_back:
                // Same confirmation rule as the hardware back key in onKeyDown.
                if (isAdd && !TextUtils.isEmpty(mClientId)) {
                    isBack();
                } else if (isAdd && "添加客户信息申请".equals(mTvTitle.getText().toString())
                        && !TextUtils.isEmpty(mEtClientName.getText().toString())) {
                    isBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_submit:
                // Saving goes through getDataFromNet, so the required-field checks run before
                // anything is sent.
                condition = SAVECLIENT;
                getDataFromNet();
                break;
            case R.id.tvCompany:
            case R.id.ivCompany://获取公司
                // The company and the client pickers are the same query activity; the company pick
                // returns to request code REQUESTCODE with result 2.
                Intent intent = new Intent(AuditingApplyActivity2.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.tvClientName:
            case R.id.ivClientName:
                //获取原门店名称
                Intent refundclient = new Intent(AuditingApplyActivity2.this, ClientInfoQueryActivity.class);
                // The client search receives the chosen company id; the pick returns to request
                // code 2 with result 2.
                refundclient.putExtra("comId", mComId);//需要公司id

                refundclient.putExtra("TITLE1", "客户信息");
                refundclient.putExtra("QUERYACTIVITY", true);
                refundclient.putExtra("QUERYTITLE", "客户");
                startActivityForResult(refundclient, 2);
                break;
            case R.id.tvCountry:
            case R.id.ivCountry:
                // 获取所在地信息
                if ("添加客户信息申请".equals(mTvTitle.getText().toString()) || ("1".equals(mApplyType) && "客户申请详情".equals(mTvTitle.getText().toString()))) {
                    // In add mode, or a detail view of a new-type application, a location can be
                    // chosen once a new client name is typed, with no client id passed.
                    if (!TextUtils.isEmpty(mEtClientName.getText().toString())) {
                        startActivityForResult(new Intent(AuditingApplyActivity2.this, MyMapViewActivity.class), REQUESTCODE);
                    } else {
                        ZCUtils.showMsg(this, "请先填写客户名称");
                    }
                    break;
                }
                // Otherwise the map opens only for a selected client, whose id is passed so the
                // map starts from that client.
                if (!"添加客户信息申请".equals(mTvTitle.getText().toString()) && mClientId != null && !"".equals(mClientId)) {
                    Intent mapIntent = new Intent(AuditingApplyActivity2.this, MyMapViewActivity.class);
                    mapIntent.putExtra("clientId", mClientId);
                    startActivityForResult(mapIntent, REQUESTCODE);

                } else
                    ZCUtils.showMsg(this, "请先选择客户");
                break;
            case R.id.tvProvince:
            case R.id.ivProvince://获取省份
                getFilter(v.getId());
                break;
            case R.id.tvCity:
            case R.id.ivCity://获取市
                getFilter(v.getId());
                break;
            case R.id.tvCounty:
            case R.id.ivCounty://获取区县
                getFilter(v.getId());
                break;
            case R.id.tvArea:
            case R.id.ivArea://获取区域
                getFilter(v.getId());
                break;
            case R.id.tvExtend:
            case R.id.ivExtend://获取自定义分类1
                getFilter(v.getId());
                break;
            case R.id.tvDistributionArea:
            case R.id.ivDistributionArea://配送区域
                getFilter(v.getId());
                break;
            case R.id.tvOtherRadiateArea:
            case R.id.ivOtherRadiateArea://外地配送区域
                // Multi-value pickers get the current ids and names so the current selection is
                // preselected; the brand pickers also receive whether editing is allowed.
                Intent intent0 = new Intent(AuditingApplyActivity2.this, ConditionSelectionActivity.class);
                intent0.putExtra("title", "外地配送区域");
                intent0.putExtra("ids", otherRadiateAreaId);
                intent0.putExtra("names", tvOtherRadiateArea.getText().toString());
                startActivityForResult(intent0, 5);
                break;
            case R.id.tvExtend2:
            case R.id.ivExtend2://获取自定义分类2
                getFilter(v.getId());
                break;
            case R.id.tvExtend3:
            case R.id.ivExtend3://获取自定义分类3
                getFilter(v.getId());
                break;
            case R.id.tvExtend4:
            case R.id.ivExtend4://获取自定义分类4
                getFilter(v.getId());
                break;
            case R.id.tvExtend5:
            case R.id.ivExtend5://获取自定义分类5
                getFilter(v.getId());
                break;
            case R.id.tvExtend6:
            case R.id.ivExtend6://获取自定义分类6
                getFilter(v.getId());
                break;
            case R.id.tvTaxpayer:
            case R.id.ivTaxpayer://获取是否是一般纳税人信息
                getFilter(v.getId());
                break;
            case R.id.tvKingpinBrand:
            case R.id.ivKingpinBrand://主销品牌
                Intent intent2 = new Intent(AuditingApplyActivity2.this, ConditionSelectionActivity.class);
                intent2.putExtra("title", "主销品牌");
                intent2.putExtra("ids", mKingpinBrandIds);
                intent2.putExtra("names", mTvKingpinBrand.getText().toString());
                intent2.putExtra("isModify", mReviseInfo);
                startActivityForResult(intent2, 3);
                break;
            case R.id.tvCooperativeBrand:
            case R.id.ivCooperativeBrand://合作品牌
                Intent intent3 = new Intent(AuditingApplyActivity2.this, ConditionSelectionActivity.class);
                intent3.putExtra("title", "合作品牌");
                intent3.putExtra("ids", mCooperativeBrandIds);
                intent3.putExtra("names", mTvCooperativeBrand.getText().toString());
                intent3.putExtra("isModify", mReviseInfo);
                startActivityForResult(intent3, 4);
                break;
            case R.id.tv_manageTags://经营品牌
                Intent intent5 = new Intent(AuditingApplyActivity2.this, ConditionSelectionActivity.class);
                intent5.putExtra("title", "经营品牌");
                intent5.putExtra("ids", manageTagIds);
                intent5.putExtra("names", tv_manageTags.getText().toString());
                intent5.putExtra("isModify", mReviseInfo);
                startActivityForResult(intent5, 6);
                break;
            case R.id.tv_manageTags_detail://经营品牌占比
                // The brand-share screen needs a client id, so it cannot open until one exists.
                if (TextUtils.isEmpty(mClientId)) {
                    ToastUtil.showShortToast("请先保存");
                } else {
                    Intent intent6 = new Intent(AuditingApplyActivity2.this, ClientInfoManageTagActivity.class);
                    intent6.putExtra("clientId", mClientId);
                    startActivity(intent6);
                }

                break;
            case R.id.tvshopSignId:
            case R.id.ivshopSignId://门店招牌
                getFilter(v.getId());
                break;
            case R.id.tvmanageModelId:
            case R.id.ivmanageModelId://经营模式
                getFilter(v.getId());
                break;
            case R.id.tvlocalshareId:
            case R.id.ivlocalshareId://当地占有份额
                getFilter(v.getId());
                break;
            case R.id.btn_search:
                // A search restarts paging from page 1, clears old rows and shows the progress bar
                // until the reply hides it.
                mPagerNo = 0;//搜索后从第一页开始加载
                mProgressBar.setVisibility(View.VISIBLE);//显示进度
                clientFilterList.clear();
                hideSoftKeyboard();
                getDataFromNet();

                break;
            case R.id.btn_alert_ok:// 确定按钮
                alertDialog.dismiss();
                // Prompts are matched in this order, so a pending delete prompt wins even if
                // canPassSign is "1"; a message matching none of the fixed prompts resends the
                // save only when the override flag is set.
                if ("是否删除该图片？".equals(mTextViewMsg.getText().toString())) {
                    deleteImg();
                } else if ("保存成功,是否继续添加？".equals(mTextViewMsg.getText().toString())) {
                    setResult(REQUESTCODE);
                } else if ("是否放弃修改当前客户信息？".equals(mTextViewMsg.getText().toString())) {
                    alertDialog.dismiss();
                    finish();
                } else if ("是否放弃添加申请当前客户信息？".equals(mTextViewMsg.getText().toString())) {
                    alertDialog.dismiss();
                    finish();
                } else if (!TextUtils.isEmpty(canPassSign) && canPassSign.equals("1")) {
                    condition = SAVECLIENT;
                    getDataFromNet();
                }
                break;
            case R.id.btn_alert_no:
                if ("保存成功,是否继续添加？".equals(mTextViewMsg.getText().toString())) {
                    alertDialog.dismiss();
                    setResult(REQUESTCODE);
                    finish();
                } else {
                    alertDialog.dismiss();
                }
                break;
        }
    }
}
