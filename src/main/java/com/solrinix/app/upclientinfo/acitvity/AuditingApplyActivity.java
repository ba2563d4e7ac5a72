/*
 * Drives a screen for filling in, editing or viewing a client-information application that is
 * saved to the server. Fields are filled in four ways: by typing, by a paged and searchable pick
 * list in a dialog, by child activities that return ids and names through onActivityResult, or by
 * loading an existing client or application into showInfo. Every request goes through the
 * inherited netUtil to one MyOnResponseListener. The inherited condition field both picks the
 * request getDataFromNet builds and tells the listener how to read the reply, so it must not
 * change before that reply arrives. Selected ids live in string fields beside their display texts,
 * and SAVECLIENT sends them all; images are uploaded one by one as they are picked and held in
 * mImgDataList behind a null add slot.
 */
package com.solrinix.app.upclientinfo.acitvity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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

/**
 * Uses condition, netUtil, base_url, tokenId, alertDialog, mTextViewMsg, mButtonOK, mButtonNO,
 * myProgressDialog, showAlertDialog, hideSoftKeyboard, takePhoto and pickPhoto without declaring
 * them, so they come from BaseActivity. Every setOnClickListener(this) call below reaches the
 * overriding onClick at the end of this class.
 */
public class AuditingApplyActivity extends BaseActivity {
	/**
	 * Request code shared by the company query and the map screen. onActivityResult tells them
	 * apart by result code: 1 for a map location and 2 for a company.
	 */
	private final int REQUESTCODE = 1;
	/**
	 * FINDCLIENTINFO through VALIDATEMOBILETEL1 are values for the inherited condition field, not
	 * request codes, even where a number such as 1 matches REQUESTCODE. They are case labels in
	 * several switch statements, so each must stay distinct from the others.
	 */
	private final int FINDCLIENTINFO = 1;
	private final int CLIENTTYPE = 2;// 客户申请详情
	private final int TRUSTDEGREE = 3;
	private final int FINDCOM = 5;// 公司
	private final int FINDPROVINCE = 6;// 省
	private final int FINDCITY = 7;// 市
	private final int FINDCOUNTRY = 8;// 县/区
	private final int FINDAREA = 9;// 区域
	private final int ADDIMG = 16;
	private final int DELETEIMG = 17;
	private final int SAVECLIENT = 18;
	private final int ALERTCLIENT = 19;
	private final int EXTEND = 20;
	private final int DELIVER_AREA = 21;
	private final int EXTEND2 = 22;
	private final int EXTEND3 = 23;
	private final int EXTEND4 = 24;
	private final int TAXPAYER = 25;
	private final int EXTEND5 = 32;
	private final int EXTEND6 = 33;
	private final int SHOP_SIGN = 37;//门店招牌
	private final int MANAGE_MODEL = 38;//经营模式
	private final int LOCAL_SHARE = 39;//当地占有率
	private final int VALIDATEMOBILETEL1 = 34;

	private TextView mTvTitle;
	private TextView mTvSubmit;
	// 拍照上传装备
	private LinkedList<ClientDetailInfo.ImageBackBean> mImgDataList = new LinkedList<>();
	private UploadImageAdapter mUploadImageAdapter;
	/**
	 * Local path of the last picked image. saveImg uploads it, the ADDIMG reply stores it as that
	 * entry's image path, and the instance-state methods carry it across recreation.
	 */
	private String filePath;
	/**
	 * Index into mImgDataList chosen by a long press; deleteImg and the DELETEIMG reply both use
	 * it, and it stays -1 until the first long press.
	 */
	private int operatorPosition = -1;
	private TextView mTvCompany, mTvClientName, mTvCountry;// 公司名字
	private TextView mTvProvince, mTvCity, mTvCounty, mTvArea;
	private EditText mEtClientNumber, mEtClientName, mEtLinkman, mEtPhone,
			mEtTelephone, mEtAddress, mEtLocationAddress;
	private ImageView mIvCompany, mIvClientName, mIvCountry;
	private ImageView mIvProvince, mIvCity, mIvCounty, mIvArea;
	private TextView mTvExtend, mTvExtend2, mTvExtend3, mTvExtend4, mTvExtend5, mTvExtend6;
	private ImageView mIvExtend, mIvExtend2, mIvExtend3, mIvExtend4, mIvExtend5, mIvExtend6;
	private ImageButton mIbBack;
	private LinearLayout llTable;
	private LinearLayout mLlClientName;
	/**
	 * When false and the form table holds content, isBack asks before leaving instead of closing
	 * at once.
	 */
	private boolean isSaveOrAlert = false;
	/**
	 * Taken from the isAdd extra; only when it is true do the back key and the back button offer
	 * the discard prompt.
	 */
	private boolean isAdd;

	//是否一般纳税人
	private TextView mTvTaxpayer;// 是否一般纳税人
	private ImageView mIvTaxpayer;
	//配送区域
	private TextView mTvDistributionArea;
	private ImageView mIvDistributionArea;

	private TextView tvOtherRadiateArea;
	private ImageView ivOtherRadiateArea;

	//主销品牌
	private TextView mTvKingpinBrand;// 主销品牌
	private ImageView mIvKingpinBrand;
	//合作品牌
	private TextView mTvCooperativeBrand;// 合作品牌
	private ImageView mIvCooperativeBrand;

	//门店标签
	private TextView tv_manageTags;
	private TextView tv_manageTags_detail;
	private String manageTagIds;

	//门店招牌
	private TextView tvshopSignId;
	private ImageView ivshopSignId;
	private String shopSignId;

	//经营模式
	private TextView tvmanageModelId;
	private ImageView ivmanageModelId;
	private String manageModelId;

	//当地占有率
	private TextView tvlocalshareId;
	private ImageView ivlocalshareId;
	private String localshareId;

	private String radiateAreaId;
	private String otherRadiateAreaId;

	/**
	 * These start as null and become empty strings once clearInfo runs or a higher level is chosen
	 * again; either value is sent to the server unchanged as a request parameter.
	 */
	private String mProvinceId, mCityId, mCountyId, mAreaId;
	// 公司
	private String mComId = "", mExtendId = "", mExtendId2 = "", mExtendId3 = "", mExtendId4 = ""
            , mExtendId5 = "", mExtendId6 = "", mKingpinBrandIds = "", mCooperativeBrandIds = "",
            mTaxpayerId = "";// 合作品牌
	// 申请类型
	private String mApplyType = "0";
	/**
	 * Sent with every save. It becomes "1" when a save reply has state "2" or the phone validation
	 * allows it, and "0" after a successful save; while it is "1", the OK button of an otherwise
	 * unmatched prompt resends the save.
	 */
	private String canPassSign = "0";
	private double mLatitude, mLongitude;// 地理位置

	private String saveImg_url;
	private String deletrImg_url;
	private List<ClientFilterBean.ResultBean> clientFilterList;
	private ClientFilterAdapter clientFilterAdapter;
	/**
	 * Whether the pick list has further pages. When false, the touch listener swallows drag moves,
	 * so the pull-from-end gesture cannot ask for another page.
	 */
	private boolean filterHasMoreData;// 下啦加载
	// 上传图片
	private HeaderGridView mUploadGridView;
	private SelectPicPopupWindow menuWindow; // 自定义的弹出框类

	private MyOnResponseListener myOnResponseListener;

	private LinearLayout mLlSearch;
	private PullToRefreshListView mRefreshListView;
	private Button mButtonSearch;
	private EditText mEditTextInput;
	private ImageView mImageViewClear;
	private ProgressBar mProgressBar;
	/**
	 * Page number for pick-list requests. getFilter and the search button reset it to 0, each
	 * getDataFromNet call adds one before building its request, and a failed reply takes one off
	 * so the same page is asked for again.
	 */
	private int mPagerNo;
	private String clientDetail_url;
	private String mClientId;
	// 提交申请
	private String alertDeletImg_url;
	private String alertSaveImg_url;
	/**
	 * Taken from the showOldImg extra. True means an existing application is loaded at start;
	 * together with mReviseInfo, it switches saves and image uploads to the per-record revision
	 * endpoints.
	 */
	private boolean mShowOldImg;// 是否修改申请
	/**
	 * Taken from the reviseInfo extra, true by default. False makes the whole form read-only
	 * through setFinal and blocks image deletion.
	 */
	private boolean mReviseInfo;// 是否可以修改申请
	private String mClientModifyId;
	private String mImgIds;
	private String mLocation;

	private String clienttype_url;
	private String com_url;
	private String province_url;
	private String city_url;
	private String country_url;
	private String area_url;
	private String extend_url;
	private String saveClient_url;

	/**
	 * Views must be bound before initDate sets the title and the grid adapter. initListener comes
	 * after initDate because it reads mApplyType, mReviseInfo and the title, and it registers
	 * myOnResponseListener, which initDate creates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auditing_apply);
		Watermark.getInstance().show(this, Constant.WATERMARK);
		initView();
		initDate();
		initListener();
		// When opened for an existing application, its detail is loaded at once, and the reply
		// fills the form through the ApplyDetalisBean version of showInfo.
		if (mShowOldImg) {
			condition = CLIENTTYPE;
			getDataFromNet();
		}
	}

	/**
	 * Results are dispatched on the pair of request code and result code, because request code 1
	 * serves both the map and the company screens and result code 2 comes back from several
	 * callers.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Map location: fills the province, city and county ids and names, the coordinates and the
		// location text; the country text is set here rather than returned.
		if (requestCode == REQUESTCODE && resultCode == 1) {
			String province = data.getStringExtra("province");
			mProvinceId = data.getStringExtra("provinceId");
			String city = data.getStringExtra("city");
			mCityId = data.getStringExtra("cityId");
			String county = data.getStringExtra("country");
			mCountyId = data.getStringExtra("countyId");
			mLongitude = data.getDoubleExtra("longitude", 0);
			mLatitude = data.getDoubleExtra("latitude", 0);
			mEtLocationAddress.setText(data.getStringExtra("locDesc"));
			mLocation = data.getStringExtra("locDesc");
			mTvProvince.setText(province);
			mTvCity.setText(city);
			mTvCounty.setText(county);
			mTvCountry.setText("中国");
		} else if (requestCode == REQUESTCODE && resultCode == 2) {
			mComId = data.getStringExtra("Id");
			mTvCompany.setText(data.getStringExtra("Name"));
			clearInfo();
		} else if (requestCode == 2 && resultCode == 2) {
			mClientId = data.getStringExtra("Id");
			mTvClientName.setText(data.getStringExtra("Name"));
			condition = FINDCLIENTINFO;
			getDataFromNet();
		}else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
			List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
			if (localMediaList.size() > 0) {
				// Prefers the compressed file, then the real path, then the original path; the
				// first non-empty one becomes filePath.
				String compressPath = localMediaList.get(0).getCompressPath();
				String androidQ = localMediaList.get(0).getRealPath();
				String original = localMediaList.get(0).getPath();
				if (!TextUtils.isEmpty(compressPath)) {
					filePath = compressPath;
				} else if (!TextUtils.isEmpty(androidQ)) {
					filePath = androidQ;
				} else if (!TextUtils.isEmpty(original)) {
					filePath = original;
				}
			}
			if (!TextUtils.isEmpty(filePath)) {
				// ImageUtils shrinks the image and turns it into the string that saveImg uploads.
				// The bitmap is recycled once converted, since only the string is needed after
				// that.
				Bitmap bitmap = ImageUtils.getSmallBitmap(this, filePath);
				if (bitmap != null) {
					String imgBase = ImageUtils.getImgString(bitmap);
					bitmap.recycle();
					saveImg(imgBase);
				} else {
					ZCUtils.showMsg(this, "获取图片失败");
				}
			} else {
				ZCUtils.showMsg(this, "图片路径为空");
			}
		}else if (requestCode == 3 && resultCode == 2){
			mKingpinBrandIds = data.getStringExtra("Ids");
			mTvKingpinBrand.setText(data.getStringExtra("Names"));
		}else if (requestCode == 4 && resultCode == 2){
			mCooperativeBrandIds = data.getStringExtra("Ids");
			mTvCooperativeBrand.setText(data.getStringExtra("Names"));
		}else if (requestCode == 5 && resultCode == 2){
			otherRadiateAreaId = data.getStringExtra("Ids");
			tvOtherRadiateArea.setText(data.getStringExtra("Names"));
		} else if (requestCode == 6 && resultCode == 2) {
			manageTagIds = data.getStringExtra("Ids");
			tv_manageTags.setText(data.getStringExtra("Names"));
		}
	}

	// 屏幕旋转时开启新的activity 需要存储此次的路径地址
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The saved path is restored only while filePath is still empty, so a path already set in
		// the new instance is not overwritten.
		if(TextUtils.isEmpty(filePath)){
			filePath = savedInstanceState.getString("filePath");
		}
	}

	// 屏幕旋转时开启新的activity 需要存储此次的路径地址
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the picked image path across recreation, such as a rotation while the camera or
		// gallery is open, so the upload in onActivityResult can still find it.
		super.onSaveInstanceState(outState);
		if (!TextUtils.isEmpty(filePath)) {
			outState.putString("filePath", filePath);
		}
	}

	/**
	 * 根据id对应的点击事件传递对应的值到接口
	 */
	private void getFilter(int id) {
		// Every new pick list starts again from page 1, because getDataFromNet adds one before
		// requesting.
		mPagerNo = 0;// 默认第几页
		// showSelect must run first, because it creates the dialog and the search box whose hint
		// the switch below sets.
		showSelect();
		switch (id) {
			case R.id.tvProvince:
			case R.id.ivProvince:
				mEditTextInput.setHint("输入省份名称");
				condition = FINDPROVINCE;
				break;
			case R.id.tvCity:
			case R.id.ivCity:
				mEditTextInput.setHint("输入地市名称");
				condition = FINDCITY;
				break;
			case R.id.tvCounty:
			case R.id.ivCounty:
				mEditTextInput.setHint("输入县（市）名称");
				condition = FINDCOUNTRY;
				break;
			case R.id.tvArea:
			case R.id.ivArea:
				mEditTextInput.setHint("输入区域名称");
				condition = FINDAREA;
				break;
			case R.id.ivExtend:
			case R.id.tvExtend:
			    mEditTextInput.setHint("输入扩展1");
				condition = EXTEND;
			    break;
            case R.id.ivExtend2:
			case R.id.tvExtend2:
                mEditTextInput.setHint("输入扩展2");
                condition = EXTEND2;
                break;
            case R.id.ivExtend3:
            case R.id.tvExtend3:
                mEditTextInput.setHint("输入扩展3");
                condition = EXTEND3;
                break;
            case R.id.ivExtend4:
            case R.id.tvExtend4:
                mEditTextInput.setHint("输入扩展4");
                condition = EXTEND4;
                break;
			case R.id.ivTaxpayer:
			case R.id.tvTaxpayer:
				// The taxpayer list has only two fixed entries, so its search bar is hidden.
				mLlSearch.setVisibility(View.GONE);
				condition = TAXPAYER;
				break;
			case R.id.ivDistributionArea:
			case R.id.tvDistributionArea:
				mEditTextInput.setHint("配送区域");
				condition = DELIVER_AREA;
				break;
			case R.id.ivExtend5:
			case R.id.tvExtend5:
                mEditTextInput.setHint("输入扩展5");
                condition = EXTEND5;
                break;
			case R.id.ivExtend6:
			case R.id.tvExtend6:
                mEditTextInput.setHint("输入扩展6");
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
		}
		// Empties the shared list so entries of an earlier pick list do not remain above the new
		// results.
		clientFilterList.clear();
		getDataFromNet();
	}

	/**
	 * Builds a new dialog with fresh views on every call and rebinds mRefreshListView,
	 * mProgressBar, mEditTextInput and the search widgets to it. Those fields therefore always
	 * point at the latest dialog, while the list adapter and its data are shared by all dialogs.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void showSelect() {// 展示弹出框
		View view = View.inflate(this, R.layout.view_alert_list, null);
		mRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.lv_selectlist);
		mProgressBar = (ProgressBar) view.findViewById(R.id.pb_alert);
		mRefreshListView.setAdapter(clientFilterAdapter);
		mLlSearch = (LinearLayout) view.findViewById(R.id.ll_search);
		mEditTextInput = (EditText) view.findViewById(R.id.et_input);
		mButtonSearch = (Button) view.findViewById(R.id.btn_search);
		mImageViewClear = (ImageView) view.findViewById(R.id.iv_search_clear);
		// Only pulling from the end is enabled, and MyOnRefreshListener turns that pull into a
		// request for the next page.
		mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 底部加载更多
		mRefreshListView
				.setOnItemClickListener(mOnItemClickListener);
		mRefreshListView.setOnTouchListener(mOnTouchListener);
		mButtonSearch.setOnClickListener(this);
		mEditTextInput.addTextChangedListener(mTextWatcher);
		mRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
		// Stored in the inherited alertDialog so that a list selection can dismiss it.
		alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
		alertDialog.show();
	}

	private void isBack() {
		// Asks before leaving only when nothing has been saved and the inherited isEmpty check
		// finds content in the form table. The prompt text depends on whether the title is the add
		// title, and btn_alert_ok matches on these exact texts.
		if (!isSaveOrAlert && !isEmpty(llTable)) {
				showAlertDialog();
				if ("添加客户信息申请".equals(mTvTitle.getText().toString())) {
					mTextViewMsg.setText("是否放弃添加申请当前客户信息？");
				} else {
					mTextViewMsg.setText("是否放弃修改当前客户信息？");
				}
				mButtonNO.setText("否");
				mButtonOK.setText("是");
			} else {
				finish();
			}
	}

	/**
	 * 获取网络数据
	 */
	private void getDataFromNet() {
		// Runs for every condition, including saves and the fixed taxpayer list, though only
		// pick-list requests send it. Example: opening a list sets it to 0, this makes it 1 for
		// page 1, and a pull to the end makes it 2. A failed reply returns it to 1, so the next
		// pull asks for page 2 again.
		mPagerNo++;
		RequestParams params = new RequestParams();
		switch (condition) {
			// Loads the full record of the client chosen in the client query; within this method,
			// only this request shows the progress dialog.
			case FINDCLIENTINFO:// 查找客户
				params.addBodyParameter("clientId", mClientId);
                params.addBodyParameter("tokenId", tokenId);
				params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                myProgressDialog.show();
                clientDetail_url = base_url + "/MobilePhoneClientAction.do?method=getClientInfo4App";
                netUtil.getNetGetRequest(clientDetail_url, params);
				break;
			// Loads the application identified by mClientModifyId, which comes from the intent.
			case CLIENTTYPE:// 客户申请详情
				// 客户修改ID
				params.addBodyParameter("tokenId", tokenId);
				params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
				params.addBodyParameter("clientModifyId", mClientModifyId);
				clienttype_url = base_url + "/MobilePhoneClientAction.do?method=getClientModifyInfo4App";
				netUtil.getNetGetRequest(clienttype_url, params);
				break;
			case FINDCOM:// 公司
				// mEditTextInput is null until the first pick-list dialog exists, and then an
				// empty name is sent. Otherwise the typed text filters the list and the keyboard
				// is hidden.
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
			case FINDPROVINCE:// 省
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
			case FINDCITY:// 市
				if (mEditTextInput != null) {
					hideSoftKeyboard();
					params.addBodyParameter("cityName", mEditTextInput.getText().toString());
				} else {
					params.addBodyParameter("cityName", "");
				}
				// 省ID
				params.addBodyParameter("provinceIds", mProvinceId);
				params.addBodyParameter("pageNo", "" + mPagerNo);
				params.addBodyParameter("tokenId", tokenId);
				params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
				city_url = base_url + "/MobilePhoneAction.do?method=getCity";
				netUtil.getNetGetRequest(city_url, params);
				break;
			case FINDCOUNTRY:// 县/旗
				if (mEditTextInput != null) {
					hideSoftKeyboard();
					params.addBodyParameter("countyName", mEditTextInput.getText().toString());
				} else {
					params.addBodyParameter("countyName", "");
				}
				// 省ID
				params.addBodyParameter("provinceIds", mProvinceId);
				// 市ID
				params.addBodyParameter("cityIds", mCityId);
				params.addBodyParameter("pageNo", "" + mPagerNo);
				params.addBodyParameter("tokenId", tokenId);
				params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
				country_url = base_url + "/MobilePhoneAction.do?method=getCounty";
				netUtil.getNetGetRequest(country_url, params);
				break;
			case FINDAREA:// 区域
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
                String extend_url = base_url + "/MobilePhoneAction.do?method=getClientExtend3";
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
                String extend_url4 = base_url + "/MobilePhoneAction.do?method=getClientExtend4";
                netUtil.getNetGetRequest(extend_url4, params);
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
                String extend_url5 = base_url + "/MobilePhoneAction.do?method=getClientExtend5";
                netUtil.getNetGetRequest(extend_url5, params);
                break;
            case EXTEND6:
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("clientExtend6Name", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("clientExtend6Name", "");
                }
                // Extension 6 choices are limited by the chosen extension 5 id, which is why
                // selecting extension 5 clears extension 6.
                params.addBodyParameter("clientExtend5Id", mExtendId5);
                params.addBodyParameter("pageNo", "" + mPagerNo);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                String extend_url6 = base_url + "/MobilePhoneAction.do?method=getClientExtend6";
                netUtil.getNetGetRequest(extend_url6, params);
                break;
            case TAXPAYER:
				// No request is made here. The list gets two fixed entries, id 1 and id 0, and
				// paging is switched off, so the touch listener blocks further pulls.
				mProgressBar.setVisibility(View.GONE);
				ClientFilterBean.ResultBean bean = new ClientFilterBean.ResultBean();
				bean.setId(1L);
				bean.setName("是");
				clientFilterList.add(bean);
				ClientFilterBean.ResultBean bean2 = new ClientFilterBean.ResultBean();
				bean2.setId(0L);
				bean2.setName("否");
				clientFilterList.add(bean2);
				filterHasMoreData = false;
				clientFilterAdapter.notifyDataSetChanged();
				mRefreshListView.onRefreshComplete();
				break;
			case DELIVER_AREA://配送区域
				params.addBodyParameter("tokenId", tokenId);
				params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                if (mEditTextInput != null) {
                    hideSoftKeyboard();
                    params.addBodyParameter("radiateArea", mEditTextInput.getText().toString());
                } else {
                    params.addBodyParameter("radiateArea", "");
                }
                params.addBodyParameter("pageNo", "" + mPagerNo);
				String deliver_area_url = base_url + "/MobilePhoneClientAction.do?method=getClientRadiateArea";
				netUtil.getNetGetRequest(deliver_area_url, params);
				break;
			case SHOP_SIGN://门店招牌
				if (mEditTextInput != null) {
					hideSoftKeyboard();
					params.addBodyParameter("tagName", mEditTextInput.getText().toString());
				} else {
					params.addBodyParameter("tagName", "");
				}
				// Asks for tags ordered by num in ascending order, with the value 1 for both
				// notForbid4Tag and viewType.
				params.addBodyParameter("sortField", "num");
				params.addBodyParameter("sortType", "asc");
				params.addBodyParameter("notForbid4Tag", "1");
				params.addBodyParameter("viewType", "1");
				params.addBodyParameter("pageNo", "" + mPagerNo);
				params.addBodyParameter("tokenId", tokenId);
				params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
				String shop_sign_url = base_url + "/MobilePhoneAction.do?method=getTagFromBasicWithoutPurview";
				netUtil.getNetGetRequest(shop_sign_url, params);
				break;
			case MANAGE_MODEL://经营模式
				if (mEditTextInput != null) {
					hideSoftKeyboard();
					params.addBodyParameter("name", mEditTextInput.getText().toString());
				} else {
					params.addBodyParameter("name", "");
				}
				params.addBodyParameter("pageNo", "" + mPagerNo);
				params.addBodyParameter("tokenId", tokenId);
				params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
				String manage_model_url = base_url + "/MobilePhoneAction.do?method=getManageModel";
				netUtil.getNetGetRequest(manage_model_url, params);
				break;
			case LOCAL_SHARE://当地占有率
				if (mEditTextInput != null) {
					hideSoftKeyboard();
					params.addBodyParameter("name", mEditTextInput.getText().toString());
				} else {
					params.addBodyParameter("name", "");
				}
				params.addBodyParameter("pageNo", "" + mPagerNo);
				params.addBodyParameter("tokenId", tokenId);
				params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
				String local_share_url = base_url + "/MobilePhoneAction.do?method=getLocalshare";
				netUtil.getNetGetRequest(local_share_url, params);
				break;

			case SAVECLIENT:// 保存客户
				// Checks the required fields in a fixed order and stops at the first gap with a
				// toast, sending nothing. The required fields are client name (only when its row
				// is shown), new name, linkman, mobile, delivery address, province and city.
				if (mLlClientName.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(mTvClientName.getText().toString())) {
					ToastUtil.showShortToast("请选择客户名称");
					return;
				}
				if (TextUtils.isEmpty(mEtClientName.getText().toString())) {
					ToastUtil.showShortToast("请输入新客户名称");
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
				params.addBodyParameter("gpsLatitude", String.valueOf(mLatitude));
				params.addBodyParameter("gpsLongitude", String.valueOf(mLongitude));
				params.addBodyParameter("pointAddress", mLocation);
                params.addBodyParameter("clientExtend1Id", mExtendId);
                params.addBodyParameter("clientExtend2Id", mExtendId2);
				// The apply date is the device's current time, formatted by DateUtil.
				params.addBodyParameter("applyDate", DateUtil.getDate(new Date(System.currentTimeMillis())));
				params.addBodyParameter("linkPersonnel", mEtLinkman.getText().toString());
				params.addBodyParameter("tokenId", tokenId);
				params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
				params.addBodyParameter("radiateAreaId", radiateAreaId);
				params.addBodyParameter("otherRadiateAreaId", otherRadiateAreaId);
				params.addBodyParameter("generalTaxpayer",mTaxpayerId);
				params.addBodyParameter("mainSellTagIds", mKingpinBrandIds);
				params.addBodyParameter("mainSellTagNames", mTvKingpinBrand.getText().toString());
				params.addBodyParameter("tramworkBrandIds", mCooperativeBrandIds);
				params.addBodyParameter("tramworkBrandNames", mTvCooperativeBrand.getText().toString());
				params.addBodyParameter("clientExtend1Id", mExtendId);
				params.addBodyParameter("clientExtend2Id", mExtendId2);
				params.addBodyParameter("clientExtend3Id", mExtendId3);
				params.addBodyParameter("clientExtend4Id", mExtendId4);
				params.addBodyParameter("clientExtend5Id", mExtendId5);
				params.addBodyParameter("clientExtend6Id", mExtendId6);
				params.addBodyParameter("applyType", mApplyType);
				params.addBodyParameter("canPassSign", canPassSign);
				params.addBodyParameter("shopSignId", shopSignId);
				params.addBodyParameter("manageTagId", manageTagIds);
				params.addBodyParameter("manageTag", tv_manageTags.getText().toString());
				params.addBodyParameter("manageModelId", manageModelId);
				params.addBodyParameter("localshareId", localshareId);
				// When revising a loaded application, its images were already attached one at a
				// time by saveImg and deleteImg, so only its id and a length of 0 are sent.
				// Otherwise the uploaded image ids are joined into imgIds.
				if (mReviseInfo && mShowOldImg) {
					params.addBodyParameter("id", mClientModifyId);
					params.addBodyParameter("length", "0");
				} else {
					// Skips the null add slot. Example: [null, image 11, image 12] gives "11,12",
					// and a list holding only the slot gives an empty string.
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
			case ALERTCLIENT:

				break;
			case ADDIMG:
				break;
			case DELETEIMG:

				break;
			case VALIDATEMOBILETEL1:
				params.addBodyParameter("mobileTel1", mEtPhone.getText().toString());
				params.addBodyParameter("tokenId", tokenId);
				params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
				params.addBodyParameter("clientId", mClientId);
				String url = base_url + "/MobilePhoneClientAction.do?method=validateMobileTel1";
				netUtil.getNetGetRequest(url, params);
				break;
		}

	}

	/**
	 * Shows the clear icon of the pick-list search box while the box holds text and hides it once
	 * the text is empty. Clicking the icon empties the box and hides the icon.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			if (!TextUtils.isEmpty(s) && mImageViewClear != null) {
				mImageViewClear.setVisibility(View.VISIBLE);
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

		@Override
		public void afterTextChanged(Editable s) {
			if ("".equals(mEditTextInput.getText().toString()))
				mImageViewClear.setVisibility(View.GONE);
		}
	};

	private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_MOVE) {
				// Returning true for drag moves consumes them, so once the last page is loaded the
				// list can no longer be pulled to load more; taps and other events pass through.
				return !filterHasMoreData;
			}
			return false;
		}
	};

	/**
	 * 弹出框列表的选择事件
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		// Copies the chosen entry into the id field and text view for the current condition, then
		// closes the dialog. Picking a higher level clears what depends on it: a province clears
		// city and county, a city clears county, and extension 5 clears extension 6, because their
		// lists were filtered by the old choice.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// Ignores rapid repeated taps so a single selection is not applied twice.
			if (ZCUtils.isFastClick()) {
				return;
			}
			// 列表带有下拉头部，位置需减一
			ClientFilterBean.ResultBean bean = clientFilterList.get(position - 1);
			String name = bean.getName();
			String selectedId = "" + bean.getId();
			switch (condition) {
				case FINDCOM:
					mComId = selectedId;
					mTvCompany.setText(name);
					break;
				case FINDPROVINCE:
					mProvinceId = selectedId;
					mTvProvince.setText(name);
					mCityId = "";
					mCountyId = "";
					mTvCity.setText("");
					mTvCounty.setText("");
					break;
				case FINDCITY:
					mCityId = selectedId;
					mTvCity.setText(name);
					mCountyId = "";
					mTvCounty.setText("");
					break;
				case FINDCOUNTRY:
					mCountyId = selectedId;
					mTvCounty.setText(name);
					break;
				case FINDAREA:
					mAreaId = selectedId;
					mTvArea.setText(name);
					break;
				case EXTEND:
					mExtendId = selectedId;
					mTvExtend.setText(name);
					break;
				case DELIVER_AREA:
					radiateAreaId = selectedId;
					mTvDistributionArea.setText(name);
					break;
				case EXTEND2:
					mExtendId2 = selectedId;
					mTvExtend2.setText(name);
					break;
				case EXTEND3:
					mExtendId3 = selectedId;
					mTvExtend3.setText(name);
					break;
				case EXTEND4:
					mExtendId4 = selectedId;
					mTvExtend4.setText(name);
					break;
				case TAXPAYER:
					mTaxpayerId = selectedId;
					mTvTaxpayer.setText(name);
					break;
				case EXTEND5:
					mExtendId5 = selectedId;
					mTvExtend5.setText(name);
					mExtendId6 = "";
					mTvExtend6.setText("");
					break;
				case EXTEND6:
					mExtendId6 = selectedId;
					mTvExtend6.setText(name);
					break;
				case SHOP_SIGN:
					shopSignId = selectedId;
					tvshopSignId.setText(name);
					break;
				case MANAGE_MODEL:
					manageModelId = selectedId;
					tvmanageModelId.setText(name);
					break;
				case LOCAL_SHARE:
					localshareId = selectedId;
					tvlocalshareId.setText(name);
					break;
				default:
					break;
			}
			alertDialog.dismiss();
		}
	};

	/**
	 * 根据网络请求状态显示内容
	 */
	public class MyOnResponseListener implements
			NetUtil.OnResponseNetFinishListener {

		/**
		 * Reads each reply according to condition as it stands when the reply arrives. Pick-list
		 * replies are appended to the shared list and record replies fill the form; save and image
		 * replies update state or finish the screen.
		 */
		@Override
		public void onResponseSucceed(String result, String URL) {
			// Stops once the screen has started finishing, so no view or dialog is touched by a
			// reply that arrives late.
			if (isFinishing()) return;
			myProgressDialog.dismiss();
			try {
				mTextViewOperate.setEnabled(true);
				ClientDetailInfo clientDetailInfo;
				ClientFilterBean clientFilterBean;
				BaseBean baseBean;
				switch (condition) {
					case FINDCLIENTINFO:// 客户信息
						clientDetailInfo = ParseUtils.parseJson(result,
								ClientDetailInfo.class);
						// State 1 means success; any other state shows the server message and
						// leaves the form as it is.
						if (clientDetailInfo.getState() == 1) {
							showInfo(clientDetailInfo);
						} else {
							ZCUtils.showMsg(AuditingApplyActivity.this, clientDetailInfo.getMessage());
						}
						break;
					case CLIENTTYPE:// 客户申请详情
						ApplyDetalisBean applyDetalisBean = ParseUtils.parseJson(result, ApplyDetalisBean.class);
						if (applyDetalisBean.getState() == 1) {
							showInfo(applyDetalisBean);
						} else {
							ZCUtils.showMsg(AuditingApplyActivity.this, applyDetalisBean.getMessage());
						}
						break;
					case FINDCOM://公司
					case FINDPROVINCE://省
					case FINDCITY://市
					case FINDCOUNTRY://县（市）
					case FINDAREA://区域
					case DELIVER_AREA://配送区域
					case SHOP_SIGN:
				    case MANAGE_MODEL:
					case LOCAL_SHARE:
                    case EXTEND:
                    case EXTEND2:
                    case EXTEND3:
                    case EXTEND4:
                    case EXTEND5:
                    case EXTEND6:
					case TAXPAYER:
						mProgressBar.setVisibility(View.GONE);
						clientFilterBean = ParseUtils.parseJson(result, ClientFilterBean.class);
						if (clientFilterBean.getState() == 1) {
							// An empty page shows a no-data message and stops paging; the empty
							// result is still appended, and the pull is completed.
							if (clientFilterBean.getResult().size()==0){
								ZCUtils.showMsg(AuditingApplyActivity.this,"暂无数据");
								filterHasMoreData = false;
							}else if (clientFilterBean.getTotalPage() == clientFilterBean.getPageNo()) {
								filterHasMoreData = false;
							} else {
								filterHasMoreData = true;
							}
							clientFilterList.addAll(clientFilterBean.getResult());
							clientFilterAdapter.notifyDataSetChanged();
							mRefreshListView.onRefreshComplete();
						} else {
							ZCUtils.showMsg(AuditingApplyActivity.this, clientFilterBean.getMessage());
						}

						break;
					case SAVECLIENT:// 保存
						// The save reply is read as raw JSON with a string state: "1" means saved,
						// "2" means a warning the user may override, and any other value means an
						// error message.
						JSONObject jsonObject = new JSONObject(result);
						String state = jsonObject.getString("state");
						if (state.equals("1")) {
							ZCUtils.showMsg(AuditingApplyActivity.this, "保存成功");
							setResult(1);
							canPassSign = "0";
							finish();
						} else if (state.equals("2")) {
							canPassSign = "1";
							showAlertDialog();
							mTextViewMsg.setText(jsonObject.getString("message"));
						} else {
							ZCUtils.showMsg(AuditingApplyActivity.this, jsonObject.getString("message"));
						}
						break;
					case ALERTCLIENT:// 修改申请
						break;
					case ADDIMG:// 添加申请图片
						// A successful upload returns the image id. The entry keeps the local
						// filePath so the grid can show the picture, and it is added at the end of
						// the list.
						ClientDetailInfo.ImageBackBean imageBackBean = ParseUtils.parseJson(result, ClientDetailInfo.ImageBackBean.class);
						if (imageBackBean.getState() == 1) {
							imageBackBean.setImgId(imageBackBean.getImgId());
							imageBackBean.setImg(filePath);
							// Tag 1 marks an image picked on this device and tag 3 marks one
							// loaded with an application; both tags are passed to PhotoActivity
							// along with the path.
							imageBackBean.setTag(1);
							mImgDataList.add(imageBackBean);
							// Removes the add slot when the sixth image arrives. Example: the slot
							// plus 5 images gains one to reach size 7, which is over 6 with null
							// first, so the slot goes and six images remain.
							if (mImgDataList.size() > 6 && mImgDataList.getFirst() == null) {
								mImgDataList.removeFirst();
							}
							mUploadImageAdapter.notifyDataSetChanged();
						} else {
							ZCUtils.showMsg(AuditingApplyActivity.this, imageBackBean.getMessage());
						}
						break;
					case DELETEIMG:
						baseBean = ParseUtils.parseJson(result, BaseBean.class);
						if (baseBean.getState() == 1) {
							// Removes the entry at operatorPosition, the grid position that the
							// long press recorded.
							mImgDataList.remove(operatorPosition);
							// Restores the add slot once there is room. Example: six images with
							// no slot lose one and drop to size 5, which is under 6 with an image
							// first, so null is put back at the head.
							if (mImgDataList.size() < 6 && mImgDataList.getFirst() != null) {
								mImgDataList.addFirst(null);
							}
							mUploadImageAdapter.notifyDataSetChanged();
						} else {
							ZCUtils.showMsg(AuditingApplyActivity.this, baseBean.getMessage());
						}
						break;
						// On state 1 the server decides: canPassSign "0" shows its message and
						// does not save, while "1" goes straight on to the save request.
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
								ZCUtils.showMsg(AuditingApplyActivity.this, json.getString("message"));
							}
							break;
				}
			} catch (Exception e) {
				// Any exception while parsing or showing a reply ends here, including a missing
				// JSON field or a null part, and shows the login-timeout message rather than the
				// actual cause.
				showAlertDialog();
				mTextViewMsg.setText("登录超时请重新登录");
			}
		}

		@Override
		public void onResponseFailure(String result, String URL) {
			// Undoes the page step of the failed request and clears the loading bar and pull state
			// if a dialog has been shown, then turns the error text into a message for the user.
			if (isFinishing()) return;
			myProgressDialog.dismiss();
			mPagerNo--;
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.GONE);
			}
			if (mRefreshListView != null) {
				mRefreshListView.onRefreshComplete();
			}
			// Matching is on substrings of the error text, so any message containing "timed out"
			// or "TimeoutException" counts as a timeout and one containing "refused" points to the
			// server; anything else is shown as it is.
			if (result.contains("timed out") || result.contains("TimeoutException")) {
				ZCUtils.showMsg(AuditingApplyActivity.this, "连接超时，请稍候重试！");
			} else if (result.contains("refused")) {
				ZCUtils.showMsg(AuditingApplyActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(AuditingApplyActivity.this, result);
			}

		}
	}

	private void saveImg(String base) {
		// Uploads one image as soon as it is picked; condition is set first so the reply is read
		// as ADDIMG.
		condition = ADDIMG;
		RequestParams params = new RequestParams();
		params.addBodyParameter("imgData", base);
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		myProgressDialog.show();
		// For a loaded application being revised, the image is attached to that record by its id.
		// Otherwise the upload stands alone, and its id is collected into imgIds on save.
		if (mReviseInfo && mShowOldImg) {//修改申请发添加资料图片
			params.addBodyParameter("id", mClientModifyId);
			alertSaveImg_url = base_url + "/MobilePhoneClientAction.do?method=saveSingleImgForClientModify";
			netUtil.getNetGetRequest(alertSaveImg_url, params);
		} else {//添加申请发添加资料图片
			saveImg_url = base_url + "/MobilePhoneClientAction.do?method=saveFileNew";
			netUtil.getNetGetRequest(saveImg_url, params);
		}
	}


	// 删除上传的图片
	private void deleteImg() {
		// Sets condition before sending so the reply is read as DELETEIMG.
		condition = DELETEIMG;
		// Relies on operatorPosition, set by the long-press handler, pointing at a real image;
		// that handler never records the null add slot.
		ClientDetailInfo.ImageBackBean imageBackBean = mImgDataList.get(operatorPosition);
		RequestParams params = new RequestParams();
		params.addBodyParameter("imgId", imageBackBean.getImgId());
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		myProgressDialog.show();
        if (mReviseInfo && mShowOldImg) {//修改申请
            params.addBodyParameter("id", mClientModifyId);
            alertDeletImg_url = base_url + "/MobilePhoneClientAction.do?method=deleteSingleImgForClientModify";
            netUtil.getNetGetRequest(alertDeletImg_url, params);
        } else {    //添加修改申请
            deletrImg_url = base_url + "/MobilePhoneClientAction.do?method=deleteFileNew";
            netUtil.getNetGetRequest(deletrImg_url, params);
        }
	}

	public class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Requests the next page for the current condition, using the text now in the search
			// box.
			getDataFromNet();
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Binds every form view; all later methods assume these fields are set, so this runs first
		// in onCreate.
		llTable = (LinearLayout) findViewById(R.id.ll_table);
		mIbBack = (ImageButton) findViewById(R.id.ib_back);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvSubmit = (TextView) findViewById(R.id.tv_submit);
		mTvCompany = (TextView) findViewById(R.id.tvCompany);
		mIvCompany = (ImageView) findViewById(R.id.ivCompany);
		mEtClientNumber = (EditText) findViewById(R.id.etClientNumber);
		mLlClientName = (LinearLayout) findViewById(R.id.llClientName);
		mTvClientName = (TextView) findViewById(R.id.tvClientName);
		mIvClientName = (ImageView) findViewById(R.id.ivClientName);
		mEtClientName = (EditText) findViewById(R.id.etClientName);
		mEtLinkman = (EditText) findViewById(R.id.etLinkman);
		mEtPhone = (EditText) findViewById(R.id.etPhone);
		mEtTelephone = (EditText) findViewById(R.id.etTelephone);
		mEtAddress = (EditText) findViewById(R.id.etAddress);
		mTvCountry = (TextView) findViewById(R.id.tvCountry);// 国家
		mIvCountry = (ImageView) findViewById(R.id.ivCountry);
		mTvProvince = (TextView) findViewById(R.id.tvProvince);// 省
		mIvProvince = (ImageView) findViewById(R.id.ivProvince);
		mTvCity = (TextView) findViewById(R.id.tvCity);// 市
		mIvCity = (ImageView) findViewById(R.id.ivCity);
		mTvCounty = (TextView) findViewById(R.id.tvCounty);// 县
		mIvCounty = (ImageView) findViewById(R.id.ivCounty);
		mTvArea = (TextView) findViewById(R.id.tvArea);// 区域
		mIvArea = (ImageView) findViewById(R.id.ivArea);
		mEtLocationAddress = (EditText) findViewById(R.id.etLocationAddress);
		mTvExtend = (TextView) findViewById(R.id.tvExtend);// 扩展1
		mIvExtend = (ImageView) findViewById(R.id.ivExtend);
        mTvExtend2 = (TextView) findViewById(R.id.tvExtend2);//扩展2
        mIvExtend2 = (ImageView) findViewById(R.id.ivExtend2);

        mTvExtend3 = (TextView) findViewById(R.id.tvExtend3);//扩展3
        mIvExtend3 = (ImageView) findViewById(R.id.ivExtend3);

        mTvExtend4 = (TextView) findViewById(R.id.tvExtend4);//扩展4
        mIvExtend4 = (ImageView) findViewById(R.id.ivExtend4);

		mTvExtend5 = (TextView) findViewById(R.id.tvExtend5);//扩展5
		mIvExtend5 = (ImageView) findViewById(R.id.ivExtend5);
		mTvExtend6 = (TextView) findViewById(R.id.tvExtend6);//扩展6
		mIvExtend6 = (ImageView) findViewById(R.id.ivExtend6);

		mTvTaxpayer = (TextView) findViewById(R.id.tvTaxpayer);//是否一般纳税人
		mIvTaxpayer = (ImageView) findViewById(R.id.ivTaxpayer);

		mTvKingpinBrand = (TextView) findViewById(R.id.tvKingpinBrand);//主销品牌
		mIvKingpinBrand = (ImageView) findViewById(R.id.ivKingpinBrand);

		mTvCooperativeBrand = (TextView) findViewById(R.id.tvCooperativeBrand);//合作品牌
		mIvCooperativeBrand = (ImageView) findViewById(R.id.ivCooperativeBrand);

		mTvDistributionArea = (TextView) findViewById(R.id.tvDistributionArea);//配送区域
		mIvDistributionArea = (ImageView) findViewById(R.id.ivDistributionArea);

		tvOtherRadiateArea = (TextView) findViewById(R.id.tvOtherRadiateArea);
		ivOtherRadiateArea = (ImageView) findViewById(R.id.ivOtherRadiateArea);

		tv_manageTags = (TextView) findViewById(R.id.tv_manageTags);
		tv_manageTags_detail = (TextView) findViewById(R.id.tv_manageTags_detail);

		tvshopSignId = findViewById(R.id.tvshopSignId);
		ivshopSignId = findViewById(R.id.ivshopSignId);

		tvmanageModelId = findViewById(R.id.tvmanageModelId);
		ivmanageModelId = findViewById(R.id.ivmanageModelId);

		tvlocalshareId = findViewById(R.id.tvlocalshareId);
		ivlocalshareId = findViewById(R.id.ivlocalshareId);

		mUploadGridView = findViewById(R.id.grid_upload_pictures);
	}

	/**
	 * 初始化成员变量
	 */
	private void initDate() {
		//启动此页面时传递过来的标题
        Intent intent = getIntent();
        // The title from the intent also steers behaviour elsewhere. The detail title changes the
        // submit text and locks the company and client pickers, and the add title changes the back
        // prompts and the map branch.
        String title = intent.getStringExtra("title");
		mTvTitle.setText(title);
        mClientModifyId = intent.getStringExtra("id");
        mShowOldImg = intent.getBooleanExtra("showOldImg", false);
        // Defaults to true, so a caller that omits the extra gets an editable form.
        mReviseInfo = intent.getBooleanExtra("reviseInfo", true);
		// 申请类型
		mApplyType = intent.getStringExtra("applyType");
		isAdd = intent.getBooleanExtra("isAdd", false);
        if ("客户申请详情".equals(title)) {
            mTvSubmit.setText("修改");
        } else {
            mTvSubmit.setText("保存");
        }
		clientFilterList = new ArrayList<>();
		clientFilterAdapter = new ClientFilterAdapter(this, clientFilterList);
		myOnResponseListener = new MyOnResponseListener();
		// 图像上传
		mUploadImageAdapter = new UploadImageAdapter(AuditingApplyActivity.this, mImgDataList);
		mUploadGridView.setAdapter(mUploadImageAdapter);
		// Starts the image list with the add slot, so the grid first shows a single add cell.
		mImgDataList.addFirst(null);
	}

	/**
	 * 初始化点击事件
	 */
	private void initListener() {
		mIbBack.setOnClickListener(this);
		mTvSubmit.setOnClickListener(this);// 提交
		mTvCompany.setOnClickListener(this);// 公司
		mIvCompany.setOnClickListener(this);// 公司
		mTvClientName.setOnClickListener(this);// 客户名称
		mIvClientName.setOnClickListener(this);// 客户名称
		mTvCountry.setOnClickListener(this);// 国家
		mIvCountry.setOnClickListener(this);// 国家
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
		// 是否一般纳税人
		mTvTaxpayer.setOnClickListener(this);
		mIvTaxpayer.setOnClickListener(this);
		//主销品牌
		mTvKingpinBrand.setOnClickListener(this);
        mIvKingpinBrand.setOnClickListener(this);
		//合作品牌
		mTvCooperativeBrand.setOnClickListener(this);
        mIvCooperativeBrand.setOnClickListener(this);
        //配送区域
        mTvDistributionArea.setOnClickListener(this);
        mIvDistributionArea.setOnClickListener(this);

		tvOtherRadiateArea.setOnClickListener(this);
		ivOtherRadiateArea.setOnClickListener(this);

		//标签管理
		tv_manageTags.setOnClickListener(this);
		tv_manageTags_detail.setOnClickListener(this);
		//门店招牌
		tvshopSignId.setOnClickListener(this);
		ivshopSignId.setOnClickListener(this);
        //经营模式
        tvmanageModelId.setOnClickListener(this);
        ivmanageModelId.setOnClickListener(this);
        //当地占有率
        tvlocalshareId.setOnClickListener(this);
        ivlocalshareId.setOnClickListener(this);
		// Routes every netUtil reply to this screen's listener. It must be registered before the
		// first request, which onCreate sends only after initListener.
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
		//上传图片
		mUploadGridView.setOnItemLongClickListener(mItemLongClick);
		mUploadGridView.setOnItemClickListener(mItemClick);
		// applyType "1" hides the existing-client row and turns the client number into a typed
		// field with a hint. Any other non-empty value makes the number read-only, and an empty
		// value leaves both as laid out.
		if (!TextUtils.isEmpty(mApplyType)) {
			if ("1".equals(mApplyType)) {
				mLlClientName.setVisibility(View.GONE);
				mEtClientNumber.setInputType(InputType.TYPE_CLASS_TEXT);
				mEtClientNumber.setHint("请输入客户编号");
			} else {
				mEtClientNumber.setInputType(InputType.TYPE_NULL);
			}
		}
		// Under the application-detail title, the company and client cannot be changed.
		if ("客户申请详情".equals(mTvTitle.getText().toString())){
			mTvCompany.setClickable(false);
			mIvCompany.setVisibility(View.GONE);
			mTvClientName.setClickable(false);
			mIvClientName.setVisibility(View.GONE);
		}
		// A read-only form hides the submit button and locks every field.
		if (!mReviseInfo) {
			setFinal();
		}

	}

	/**
	 * 不可修改申请时禁止编辑
	 */
	private void setFinal() {
		// Locks the form: pickers become unclickable and lose their arrow icons, and text boxes
		// get TYPE_NULL input.
		mTvSubmit.setVisibility(View.GONE);
		mTvCompany.setClickable(false);
		mIvCompany.setVisibility(View.GONE);
		mEtClientNumber.setInputType(InputType.TYPE_NULL);
		mTvClientName.setClickable(false);
		mIvClientName.setVisibility(View.GONE);
		mEtClientName.setInputType(InputType.TYPE_NULL);
		mEtLinkman.setInputType(InputType.TYPE_NULL);
		mEtPhone.setInputType(InputType.TYPE_NULL);
		mEtTelephone.setInputType(InputType.TYPE_NULL);
		mEtAddress.setInputType(InputType.TYPE_NULL);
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
		mEtLocationAddress.setInputType(InputType.TYPE_NULL);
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
	 * 切换公司 清除客户信息
	 */
	private void clearInfo() {
		// Resets every client-dependent id to an empty string (the client id and location text to
		// null) and blanks the matching texts; mComId is kept, since it was just chosen.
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
		mTvCountry.setText("");// 国家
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
		mTvKingpinBrand.setText("");//主销品牌
		mTvCooperativeBrand.setText("");//合作品牌
		mTvDistributionArea.setText("");//配送区域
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

	private void showInfo(ClientDetailInfo mClientDetailInfo) {
		// Fills the form from an existing client record, putting ids into the id fields and names
		// into the views so a later save sends them. mClientId is not touched, as the client query
		// already set it.
		mComId = mClientDetailInfo.getClient().getComId();
		mProvinceId = mClientDetailInfo.getClient().getProvinceId();
		mCityId = mClientDetailInfo.getClient().getCityId();
		mCountyId = mClientDetailInfo.getClient().getCountyId();
		mAreaId = mClientDetailInfo.getClient().getAreaId();
        mExtendId = mClientDetailInfo.getClient().getClientExtend1Id();
        mExtendId2 = mClientDetailInfo.getClient().getClientExtend2Id();
        mExtendId3 = mClientDetailInfo.getClient().getClientExtend3Id();
        mExtendId4 = mClientDetailInfo.getClient().getClientExtend4Id();
		mExtendId5 = mClientDetailInfo.getClient().getClientExtend5Id();
		mExtendId6 = mClientDetailInfo.getClient().getClientExtend6Id();
		mTaxpayerId = mClientDetailInfo.getClient().getGeneralTaxpayer();
		// generalTaxpayer becomes a label: empty gives no text, "1" gives 是, and any other value
		// gives 否, matching ids 1 and 0 of the fixed taxpayer list.
		if (TextUtils.isEmpty(mTaxpayerId)){
			mTvTaxpayer.setText("");
		}else if ("1".equals(mTaxpayerId)){
			mTvTaxpayer.setText("是");
		}else {
			mTvTaxpayer.setText("否");
		}
		mKingpinBrandIds = mClientDetailInfo.getClient().getMainSellTagIds();
		mTvKingpinBrand.setText(mClientDetailInfo.getClient().getMainSellTagNames());
		mCooperativeBrandIds = mClientDetailInfo.getClient().getTramworkBrandIds();
		mTvCooperativeBrand.setText(mClientDetailInfo.getClient().getTramworkBrandNames());

		mTvCompany.setText(mClientDetailInfo.getClient().getCom());
		mEtClientNumber.setText(mClientDetailInfo.getClient().getNum());
		mEtClientName.setText(mClientDetailInfo.getClient().getName());
		mEtLinkman.setText(mClientDetailInfo.getClient().getLinkPersonnel());
		mEtPhone.setText(mClientDetailInfo.getClient().getMobileTel1());
		mEtTelephone.setText(mClientDetailInfo.getClient().getTel1());
		mEtAddress.setText(mClientDetailInfo.getClient().getAddress());
		mTvCountry.setText(mClientDetailInfo.getClient().getNation());// 国家
		mTvProvince.setText(mClientDetailInfo.getClient().getProvince());
		mTvCity.setText(mClientDetailInfo.getClient().getCity());
		mTvCounty.setText(mClientDetailInfo.getClient().getCounty());
		mTvArea.setText(mClientDetailInfo.getClient().getArea());
		mEtLocationAddress.setText(mClientDetailInfo.getClient().getAddress1());
		mTvExtend.setText(mClientDetailInfo.getClient().getClientExtend1());
        mTvExtend2.setText(mClientDetailInfo.getClient().getClientExtend2());
        mTvExtend3.setText(mClientDetailInfo.getClient().getClientExtend3());
        mTvExtend4.setText(mClientDetailInfo.getClient().getClientExtend4());
		mTvExtend5.setText(mClientDetailInfo.getClient().getClientExtend5());
		mTvExtend6.setText(mClientDetailInfo.getClient().getClientExtend6());
		mTvDistributionArea.setText(mClientDetailInfo.getClient().getRadiateArea());
		tvOtherRadiateArea.setText(mClientDetailInfo.getClient().getOtherRadiateArea());
		radiateAreaId = mClientDetailInfo.getClient().getRadiateAreaId();
		otherRadiateAreaId = mClientDetailInfo.getClient().getOtherRadiateAreaId();
		manageModelId = mClientDetailInfo.getClient().getManageModelId();
		localshareId = mClientDetailInfo.getClient().getLocalshareId();
		shopSignId = mClientDetailInfo.getClient().getShopSignId();
		tvshopSignId.setText(mClientDetailInfo.getClient().getShopSign());
		tvmanageModelId.setText(mClientDetailInfo.getClient().getManageModel());
		tvlocalshareId.setText(mClientDetailInfo.getClient().getLocalshare());
		manageTagIds = mClientDetailInfo.getClient().getManageTagIds();
		tv_manageTags.setText(mClientDetailInfo.getClient().getManageTags());
	}

	private void showInfo(ApplyDetalisBean bean) {
		// Fills the form from a loaded application, including its client id and apply type, and
		// adds its images to the grid.
		mComId = bean.getClientModify().getComId();
        mClientId = bean.getClientModify().getClientId();
		mProvinceId = bean.getClientModify().getProvinceId();
		mCityId = bean.getClientModify().getCityId();
		mCountyId = bean.getClientModify().getCountyId();
		mAreaId = bean.getClientModify().getAreaId();
        mExtendId = bean.getClientModify().getClientExtend1Id();
        mExtendId2 = bean.getClientModify().getClientExtend2Id();
        mExtendId3 = bean.getClientModify().getClientExtend3Id();
        mExtendId4 = bean.getClientModify().getClientExtend4Id();
		mExtendId5 = bean.getClientModify().getClientExtend5Id();
		mExtendId6 = bean.getClientModify().getClientExtend6Id();
		mTaxpayerId = bean.getClientModify().getGeneralTaxpayer();
		mApplyType = bean.getClientModify().getApplyType();
		// Repeats the apply-type layout from initListener, because the loaded type can differ from
		// the intent extra.
		if (!TextUtils.isEmpty(mApplyType)) {
			if ("1".equals(mApplyType)) {
				mLlClientName.setVisibility(View.GONE);
				mEtClientNumber.setInputType(InputType.TYPE_CLASS_TEXT);
				mEtClientNumber.setHint("请输入客户编号");
			} else {
				mEtClientNumber.setInputType(InputType.TYPE_NULL);
			}
		}
		if (TextUtils.isEmpty(mTaxpayerId)){
			mTvTaxpayer.setText("");
		}else if ("1".equals(mTaxpayerId)){
			mTvTaxpayer.setText("是");
		}else {
			mTvTaxpayer.setText("否");
		}
		mKingpinBrandIds = bean.getClientModify().getMainSellTagIds();
		mTvKingpinBrand.setText(bean.getClientModify().getMainSellTagNames());
		mCooperativeBrandIds = bean.getClientModify().getTramworkBrandIds();
		mTvCooperativeBrand.setText(bean.getClientModify().getTramworkBrandNames());


        // Server images are appended after the add slot, each with tag 3.
        if (bean.getImgArray().size() > 0) {
            for (int i = 0; i < bean.getImgArray().size(); i++) {
                ClientDetailInfo.ImageBackBean imageBackBean = new ClientDetailInfo.ImageBackBean();
                imageBackBean.setImgId(bean.getImgArray().get(i).getId());
                imageBackBean.setImg(bean.getImgArray().get(i).getImg());
                imageBackBean.setTag(3);
                mImgDataList.add(imageBackBean);
            }
        }
		// When editable, the slot goes only if images exceed six with the slot first. Example: the
		// slot plus six server images is size 7, so the slot is removed.
		if (mReviseInfo) {
			if (mImgDataList.size() > 6 && mImgDataList.getFirst() == null) {
				mImgDataList.removeFirst();
			}
		} else {
			// When read-only, the slot is always removed, and with no images at all the grid is
			// hidden. Example: a list holding only the slot and no server images becomes empty,
			// and the grid disappears.
			if (mImgDataList.getFirst() == null) {
				mImgDataList.removeFirst();
			}
			if (mImgDataList.size()==0){
				mUploadGridView.setVisibility(View.GONE);
			}
		}
		mUploadImageAdapter.notifyDataSetChanged();
		mTvCompany.setText(bean.getClientModify().getCom());
		mTvClientName.setText(bean.getClientModify().getName());
		mEtClientNumber.setText(bean.getClientModify().getNum());
		mEtClientName.setText(bean.getClientModify().getNewName());
		mEtLinkman.setText(bean.getClientModify().getLinkPersonnel());
		mEtPhone.setText(bean.getClientModify().getMobileTel1());
		mEtTelephone.setText(bean.getClientModify().getTel1());
		mEtAddress.setText(bean.getClientModify().getAddress());
		mTvCountry.setText(bean.getClientModify().getNation());// 国家
		mTvProvince.setText(bean.getClientModify().getProvince());
		mTvCity.setText(bean.getClientModify().getCity());
		mTvCounty.setText(bean.getClientModify().getCounty());
		mTvArea.setText(bean.getClientModify().getArea());
		mEtLocationAddress.setText(bean.getClientModify().getAddress1());
		mTvExtend.setText(bean.getClientModify().getClientExtend1());
        mTvExtend2.setText(bean.getClientModify().getClientExtend2());
        mTvExtend3.setText(bean.getClientModify().getClientExtend3());
        mTvExtend4.setText(bean.getClientModify().getClientExtend4());
		mTvExtend5.setText(bean.getClientModify().getClientExtend5());
		mTvExtend6.setText(bean.getClientModify().getClientExtend6());
		mTvDistributionArea.setText(bean.getClientModify().getRadiateArea());
		tvOtherRadiateArea.setText(bean.getClientModify().getOtherRadiateArea());
		radiateAreaId = bean.getClientModify().getRadiateAreaId();
		otherRadiateAreaId = bean.getClientModify().getOtherRadiateAreaId();
		manageModelId = bean.getClientModify().getManageModelId();
		localshareId = bean.getClientModify().getLocalshareId();
		shopSignId = bean.getClientModify().getShopSignId();
		tvshopSignId.setText(bean.getClientModify().getShopSign());
		tvmanageModelId.setText(bean.getClientModify().getManageModel());
		tvlocalshareId.setText(bean.getClientModify().getLocalshare());
		manageTagIds = bean.getClientModify().getManageTagIds();
		tv_manageTags.setText(bean.getClientModify().getManageTags());
	}

	/**
	 * 显示图片选择的pop
	 */
	public void showPicturePopupWindow() {
		// 实例化SelectPicPopupWindow
		menuWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the chooser before acting; a failure to start the camera shows its
				// message instead.
				menuWindow.dismiss();
				switch (v.getId()) {
					case R.id.cancelBtn:
						break;
					case R.id.takePhotoBtn:// 拍照
						try {
							takePhoto();// 拍照
						} catch (Exception e) {
							ZCUtils.showMsg(AuditingApplyActivity.this, "图片创建错误" + e.getMessage());
						}
						break;
					case R.id.pickPhotoBtn:// 相册选择图片
						pickPhoto();// 从相册中选择
						break;
					default:
						break;
				}
			}

		});
		// Anchors the popup at the bottom centre of the choose_layout view.
		menuWindow.showAtLocation((View) findViewById(R.id.choose_layout),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	// 长按
	private AdapterView.OnItemLongClickListener mItemLongClick = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
									   int position, long id) {
			// A long press on a real image asks whether to delete it, but only while the form is
			// editable; the position is kept for deleteImg. Returning true keeps the press from
			// also counting as a click.
			if (parent.getItemAtPosition(position) != null && mReviseInfo) {
				operatorPosition = position;
				showAlertDialog();
				mTextViewMsg.setText("是否删除该图片？");
			}
			return true;
		}
	};


	/**
	 * 上传图片的点击事件
	 */
	private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// The add slot opens the picture chooser, while a real image opens PhotoActivity with
			// its path and tag.
			if (parent.getItemAtPosition(position) == null) {
				showPicturePopupWindow();
			} else {
				Intent intent = new Intent(AuditingApplyActivity.this,
						PhotoActivity.class);
				// 传递图片的路径
				intent.putExtra("IMAGEPATH", mImgDataList.get(position)
						.getImg());
				intent.putExtra("TAG", mImgDataList.get(position).getTag());
				startActivity(intent);
			}
		}
	};

	/**
	 * 监听后退键，有未保存的资料时提示是否放弃，
	 * 否则直接返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back prompts in two cases, both in add mode: once a client has been chosen, or under
			// the add title once a new name has been typed. Every other case closes the screen at
			// once, and the key is always consumed.
			if (isAdd && !TextUtils.isEmpty(mClientId)) {
				isBack();
			} else if (isAdd && "添加客户信息申请".equals(mTvTitle.getText().toString()) && !TextUtils.isEmpty(mEtClientName.getText().toString())) {
				isBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_back:// 返回
				// Applies the same rule as the back key.
				if (isAdd && !TextUtils.isEmpty(mClientId)) {
					isBack();
				} else if (isAdd && "添加客户信息申请".equals(mTvTitle.getText().toString()) && !TextUtils.isEmpty(mEtClientName.getText().toString())) {
					isBack();
				} else {
					finish();
				}
				break;
			case R.id.tv_submit:// 保存
				// Saving goes straight to the SAVECLIENT request, whose field checks run inside
				// getDataFromNet.
				condition = SAVECLIENT;
				getDataFromNet();
				break;
			case R.id.tvCompany:
			case R.id.ivCompany:
				// The company query returns under REQUESTCODE with result code 2, which
				// onActivityResult treats as a company.
				Intent intent = new Intent(this, ClientInfoQueryActivity.class);
				intent.putExtra("QUERYACTIVITY", true);
				intent.putExtra("QUERYTITLE", "公司");
				startActivityForResult(intent, REQUESTCODE);
				break;
			case R.id.tvClientName:
			case R.id.ivClientName:
				Intent i = new Intent(AuditingApplyActivity.this,
						ClientInfoQueryActivity.class);
				// The client query is limited to the current company, and its result returns under
				// request code 2.
				i.putExtra("comId", mComId);
				i.putExtra("TITLE1", "客户信息");
				i.putExtra("QUERYACTIVITY", true);
				i.putExtra("QUERYTITLE", "客户");
				startActivityForResult(i, 2);
				break;
			case R.id.tvCountry:
			case R.id.ivCountry:// 地图定位
				// Under the add title, or for a type 1 application in detail view, a new name must
				// be typed before the map opens. Otherwise a client must already be chosen, and
				// its id is passed to the map.
				if ("添加客户信息申请".equals(mTvTitle.getText().toString()) || ("1".equals(mApplyType) && "客户申请详情".equals(mTvTitle.getText().toString()))) {
					if (!TextUtils.isEmpty(mEtClientName.getText().toString())) {
						intent = new Intent(this, MyMapViewActivity.class);
						startActivityForResult(intent, REQUESTCODE);
					} else {
                        ZCUtils.showMsg(this, "请先填写客户名称");
                    }
				} else {
					if (mClientId != null && !"".equals(mClientId)) {
						intent = new Intent(this, MyMapViewActivity.class);
						intent.putExtra("clientId", mClientId);
						startActivityForResult(intent, REQUESTCODE);
					} else {
						ZCUtils.showMsg(this, "请先选择客户");
					}
				}

				break;
			case R.id.tvProvince:
			case R.id.ivProvince:
			case R.id.tvCity:
			case R.id.ivCity:
			case R.id.tvCounty:
			case R.id.ivCounty:
			case R.id.tvArea:
			case R.id.ivArea:
			case R.id.tvExtend:
			case R.id.ivExtend:
            case R.id.tvExtend2:
            case R.id.ivExtend2:
            case R.id.tvExtend3:
            case R.id.ivExtend3:
            case R.id.tvExtend4:
            case R.id.ivExtend4:
			case R.id.tvExtend5:
			case R.id.ivExtend5:
			case R.id.tvExtend6:
			case R.id.ivExtend6:
			case R.id.ivTaxpayer:
			case R.id.tvTaxpayer:
			case R.id.tvDistributionArea:
			case R.id.ivDistributionArea:
			case R.id.tvshopSignId:
			case R.id.ivshopSignId:
			case R.id.tvmanageModelId:
			case R.id.ivmanageModelId:
			case R.id.tvlocalshareId:
			case R.id.ivlocalshareId:
				// All single-choice fields share one pick-list dialog, and getFilter picks the
				// list from the view id.
				getFilter(v.getId());
				break;
			case R.id.tvKingpinBrand://主销品牌
            case R.id.ivKingpinBrand:
                // Multi-choice fields open ConditionSelectionActivity with the current ids and
                // names, and the results return under codes 3 to 6; isModify tells it whether the
                // form is editable.
                intent = new Intent(this, ConditionSelectionActivity.class);
                intent.putExtra("title", "主销品牌");
                intent.putExtra("ids", mKingpinBrandIds);
                intent.putExtra("names", mTvKingpinBrand.getText().toString());
                intent.putExtra("isModify",mReviseInfo);
                startActivityForResult(intent, 3);
                break;
			case R.id.tvCooperativeBrand://合作品牌
			case R.id.ivCooperativeBrand:
				intent = new Intent(this, ConditionSelectionActivity.class);
				intent.putExtra("title", "合作品牌");
				intent.putExtra("ids", mCooperativeBrandIds);
				intent.putExtra("names", mTvCooperativeBrand.getText().toString());
				intent.putExtra("isModify",mReviseInfo);
				startActivityForResult(intent, 4);
				break;
			case R.id.tvOtherRadiateArea:
			case R.id.ivOtherRadiateArea:
				intent = new Intent(this, ConditionSelectionActivity.class);
				intent.putExtra("title", "外地配送区域");
				intent.putExtra("ids", otherRadiateAreaId);
				intent.putExtra("names", tvOtherRadiateArea.getText().toString());
				startActivityForResult(intent, 5);
				break;
			case R.id.tv_manageTags:
				intent = new Intent(this, ConditionSelectionActivity.class);
				intent.putExtra("title", "经营品牌");
				intent.putExtra("ids", manageTagIds);
				intent.putExtra("names", tv_manageTags.getText().toString());
				intent.putExtra("isModify",mReviseInfo);
				startActivityForResult(intent, 6);
				break;
			case R.id.tv_manageTags_detail:
				// Tag details need a client id, so they stay blocked until a client is chosen or
				// loaded.
				if (TextUtils.isEmpty(mClientId)) {
					ToastUtil.showShortToast("请先保存");
					return;
				}
				intent = new Intent(this, ClientInfoManageTagActivity.class);
				intent.putExtra("clientId", mClientId);
				startActivity(intent);
				break;
			case R.id.btn_search:
				// A new search restarts at page 1 with an empty list and the loading bar shown.
				mPagerNo = 0;// 默认第几页
				mProgressBar.setVisibility(View.VISIBLE);
				clientFilterList.clear();
				hideSoftKeyboard();
				getDataFromNet();
				break;
			case R.id.btn_alert_ok:// 是
				// The shared confirm dialog is identified by its message text, so these strings
				// must exactly match those set by isBack, the long-press handler and the save
				// flow. A message that matches none of them resends the save while canPassSign is
				// "1".
				alertDialog.dismiss();
				if ("是否删除该图片？".equals(mTextViewMsg.getText().toString())) {
					deleteImg();
				} else if ("保存成功,是否继续添加？".equals(mTextViewMsg.getText()
						.toString())) {
					setResult(1);
				} else if ("是否放弃修改当前客户信息？".equals(mTextViewMsg.getText()
						.toString())) {
					alertDialog.dismiss();
					finish();
				} else if ("是否放弃添加申请当前客户信息？".equals(mTextViewMsg.getText()
						.toString())) {
					alertDialog.dismiss();
					finish();
				} else if (!TextUtils.isEmpty(canPassSign) &&canPassSign.equals("1")) {
					condition = SAVECLIENT;
					getDataFromNet();
				}
				break;
			case R.id.btn_alert_no:
				// Cancel only closes the dialog, except for the continue-adding prompt, which also
				// reports success and closes the screen.
				if ("保存成功,是否继续添加？".equals(mTextViewMsg.getText().toString())) {
					alertDialog.dismiss();
					setResult(1);
					finish();
				} else
					alertDialog.dismiss();
				break;
		}
	}

}
