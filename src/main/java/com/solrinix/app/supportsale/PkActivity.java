/*
 * Runs an inventory count screen: the user picks a company, warehouse, optional storage location
 * and batch, an end date, and filter and sort conditions, and the screen queries the server for
 * stock grouped by location. Actual counts typed into the list are saved to a local database
 * through PkManager on background threads and later sent together in one submit request. The
 * inherited condition field tells the single network listener which reply is arriving (5 for a
 * query, 8 for a submit). Worker threads pass their results back to the main thread through
 * mHandler messages. On start, a saved record restores company, warehouse and date and reruns the
 * query; while saved counts exist, changing company or date is blocked.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.ReserveTypeAdapter;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.PkBackBean;
import com.solrinix.app.bean.PkDbModel;
import com.solrinix.app.bean.ReserveTypePojo;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.manager.PkManager;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyGridView;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import dialog.TsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 盘库
 * 
 */
@SuppressLint("ClickableViewAccessibility")
public class PkActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	public static final String TAG = "PkActivity";

	/**
	 * Values for Message.what handled by mHandler: UPDATEUI carries one page of groups, GETDATA a
	 * restored record, GETFIRSTDATA the first saved record with arg1 naming the tapped picker, and
	 * CLEARDATA a finished local wipe.
	 */
	private final int FINDGOODS = 5;
	private final int UPDATEUI = 6;
	private final int GETDATA = 7;
	private final int SUBMITDATA = 8;
	private final int GETFIRSTDATA = 9;
	private final int CLEARDATA = 16;

	/**
	 * Both endpoints are built from base_url in initData; queries and submits go through
	 * netUtil.getNetGetRequest.
	 */
	private String pk_url;
	private String submit_url;

	@ViewInject(R.id.ll_title)
	LinearLayout llTitle;
	@ViewInject(R.id.tv_search)
	TextView tvSearch;
	@ViewInject(R.id.tv_sort)
	TextView tvSort;
	@ViewInject(R.id.view2)
	View view;
	@ViewInject(R.id.iv_clearGoods)
	ImageView clearGoods;
	@ViewInject(R.id.iv_clearHuowei)
	ImageView clearHuowei;
	@ViewInject(R.id.iv_clearPici)
	ImageView clearPici;
	@ViewInject(R.id.btn_submit)
	Button btnSubmit;
	@ViewInject(R.id.et_goodsName)
	EditText etGoodsName;
	@ViewInject(R.id.ib_query)
	Button ivQuery;

	/**
	 * 公司id、仓库id、货位id、批次Id
	 */
	private String comId;
	/**
	 * Sent as-is in every query; comStorageId and goodsBatchId stay null until chosen and become
	 * "" after their clear buttons are tapped.
	 */
	private String comWarehouseId;
	private String comStorageId;
	private String goodsBatchId;

	@ViewInject(R.id.tv_choice_com)
	TextView tvChoiceCom;
	@ViewInject(R.id.tv_choice_storage)
	TextView tvChoiceStorage;
	@ViewInject(R.id.tv_choice_huowei)
	TextView tvChoiceHuoWei;
	@ViewInject(R.id.tv_pici)
	TextView tvChoicePiCi;
	@ViewInject(R.id.tv_endDate)
	TextView tvChoiceDate;
	@ViewInject(R.id.lv_pkData)
	ListView lvPkData;

	/**
	 * 盘库Adapter
	 */
	PkAdapter pkAdapter;

	/**
	 * 存放从服务器中请求下来的数据
	 */
	List<PkBackBean.ResultEntity> pkResultList = new ArrayList<PkBackBean.ResultEntity>();
	private CompoundConditionWindow mCompoundConditionWindow;
	@ViewInject(R.id.gvReserveType)
	private MyGridView mGvReserveType;
	private ReserveTypeAdapter mReserveTypeAdapter;
	private PopupWindow popupSortWindow;
	private View popSortView;
	private RadioGroup rgStorageSort;
	private RadioGroup rgHuoWeiSort;
	private RadioGroup rgPiCiSort;

	private RadioButton rbStorageAsc;
	private RadioButton rbStorageDesc;
	private RadioButton rbStorageNoSort;
	private RadioButton rbHuoWeiAsc;
	private RadioButton rbHuoWeiDesc;
	private RadioButton rbHuoWeiNoSort;
	private RadioButton rbPiCiAsc;
	private RadioButton rbPiCiDesc;
	private RadioButton rbPiCiNoSort;
	private Button btnConfirm2;
	private LinearLayout mSortLayout;
	/**
	 * These codes are posted unchanged as sortByComWarehouse, sortByComStorage and
	 * sortByGoodsBatch, so a new choice only takes effect on the next query.
	 */
	private int sortByComWarehouse = 3;// 按仓库排序,1从小到大，2从大到小 ,3不排序
	private int sortByComStorage = 3;// 按货位排序,1从小到大，2从大到小 ,3不排序
	private int sortByGoodsBatch = 3;// 按批次排序,1从小到大，2从大到小 ,3不排序

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: inject fills lvPkData and mGvReserveType used by initData,
		// initpopupSortWindow creates the radio buttons that initView checks, and initData creates
		// pkAdapter before setListener attaches its input listener.
		super.onCreate(savedInstanceState);

		initContentView(R.layout.activity_pk);

		/** 水印 */
		Watermark.getInstance().show(this, Constant.WATERMARK);

		ViewUtils.inject(this);

		initpopupSortWindow();

		initView();
		initData();
		setListener();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes match the startActivityForResult calls in onClick (1 company, 2 warehouse,
		// 3 storage location, 4 batch); only result code 2 is accepted. Picking a new company or
		// warehouse does not reset the ids chosen below it.
		if (requestCode == 1 && resultCode == 2) {
			// 获取到返回的公司
			comId = data.getStringExtra("Id");
			String storageName = data.getStringExtra("Name");

			tvChoiceCom.setText(storageName);
		} else if (requestCode == 2 && resultCode == 2) {
			// 获取到返回的仓库
			comWarehouseId = data.getStringExtra("Id");
			String storageName = data.getStringExtra("Name");

			tvChoiceStorage.setText(storageName);
		} else if (requestCode == 3 && resultCode == 2) {
			// 获取到返回的货位
			comStorageId = data.getStringExtra("Id");
			String storageName = data.getStringExtra("Name");
			// For storage location and batch the id is always replaced, but an empty name only
			// hides the clear button and leaves the old text in place.
			if (!TextUtils.isEmpty(storageName)) {
				clearHuowei.setVisibility(View.VISIBLE);
				tvChoiceHuoWei.setText(storageName);
			} else {
				clearHuowei.setVisibility(View.GONE);
			}

		} else if (requestCode == 4 && resultCode == 2) {
			// 获取到返回的批次
			goodsBatchId = data.getStringExtra("Id");
			String storageName = data.getStringExtra("Name");
			if (!TextUtils.isEmpty(storageName)) {
				clearPici.setVisibility(View.VISIBLE);
				tvChoicePiCi.setText(storageName);
			} else {
				clearPici.setVisibility(View.GONE);
			}
		}
	}

	private void initView() {
		mTextViewOperate.setVisibility(View.VISIBLE);
		mTextViewOperate.setText("清空");

		mRadioGroup.setVisibility(View.GONE);

		mTextViewTitle.setText("库存盘存");

		// Listeners are attached later in setListener, so these checks do not reach
		// onCheckedChanged; the sort fields already default to 3, which matches the no-sort
		// choice.
		rbStorageNoSort.setChecked(true);
		rbHuoWeiNoSort.setChecked(true);
		rbPiCiNoSort.setChecked(true);
	}

	private void initData() {
		pk_url = base_url + "/MobilePhoneStoreCalculateAction.do?method=pagedQueryCurrrentStore";
		submit_url = base_url + "/MobilePhoneStoreCalculateAction.do?method=doStoreCalculate";

		pkAdapter = new PkAdapter(this, pkResultList, lvPkData);

		lvPkData.setAdapter(pkAdapter);

		// 获取存放在数据库中的第一条数据
		new Thread(new Runnable() {

			@Override
			public void run() {
				// 获取数据库对象
				PkManager pkManager = PkManager.getInstance(PkActivity.this, false);

				// 获取数据库中的第一条数据
				PkDbModel firstObject = pkManager.getFirstObject();
				if (firstObject != null) {
					Message m = Message.obtain();
					m.what = GETDATA;
					m.obj = firstObject;
					mHandler.sendMessage(m);
				}

			}
		}).start();

		mCompoundConditionWindow = new CompoundConditionWindow(PkActivity.this);
		// getDataFromNet later reads the selected ids with the bare labels "类型", "品牌", "规格" and
		// "花纹".
		mCompoundConditionWindow.setLeftCondition(new String[] { "类型(2)", "品牌(2)", "规格(2)", "花纹(2)" });
		mCompoundConditionWindow.showSearchTie(true);
		mReserveTypeAdapter = new ReserveTypeAdapter(PkActivity.this);
		mGvReserveType.setAdapter(mReserveTypeAdapter);
	}

	private void setListener() {
		mTextViewOperate.setOnClickListener(this);
		tvChoiceCom.setOnClickListener(this);
		tvChoiceStorage.setOnClickListener(this);
		tvChoiceHuoWei.setOnClickListener(this);
		tvChoiceDate.setOnClickListener(this);
		tvChoicePiCi.setOnClickListener(this);
		clearHuowei.setOnClickListener(this);
		clearPici.setOnClickListener(this);
		tvSearch.setOnClickListener(this);
		tvSort.setOnClickListener(this);
		ivQuery.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		rgStorageSort.setOnCheckedChangeListener(this);
		rgHuoWeiSort.setOnCheckedChangeListener(this);
		rgPiCiSort.setOnCheckedChangeListener(this);
		btnConfirm2.setOnClickListener(this);
		// 监听输入框的输入
		etGoodsName.addTextChangedListener(mTextWatcher);

		// Each count typed in the list reaches mInputListener, which persists it locally.
		pkAdapter.setInputListener(mInputListener);
		mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
	}

	/**
	 * Shows the clear icon while the goods name is non-empty; the icon's listener is set again on
	 * each change, replacing the previous one.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// EditText中有数值时，显示清空按钮，否则不显示
			if (!TextUtils.isEmpty(s) && clearGoods != null) {
				clearGoods.setVisibility(View.VISIBLE);
				clearGoods.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (etGoodsName != null) {
							etGoodsName.getText().clear();
							clearGoods.setVisibility(View.GONE);
						}
					}
				});
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// 删除字符时输入框为空，则将清空按钮隐藏
			if (etGoodsName.getText().toString().equals("")) {
				clearGoods.setVisibility(View.GONE);
			}
		}
	};

	private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
		@Override
		public void onSearch(View view) {
		}

		@Override
		public void onEnter(View view) {
			mCompoundConditionWindow.dismiss();
			popupSortWindow.dismiss();

			// Same check as the query and sort-confirm buttons: company id, end date text and
			// warehouse text must be non-empty. The warehouse is judged by its displayed text, not
			// by comWarehouseId.
			if (TextUtils.isEmpty(comId) || TextUtils.isEmpty(tvChoiceDate.getText().toString())
					|| TextUtils.isEmpty(tvChoiceStorage.getText().toString())) {
				ZCUtils.showMsg(PkActivity.this, "公司、截止时间、仓库不能为空");
				return;
			}

			judgeNetWork();
			if (isConnected) {
				// condition must be set before the request so the shared listener parses the reply
				// as query data.
				condition = 5;// 获取数据
				myProgressDialog.show();
				getDataFromNet();
			}

		}

		@Override
		public void onClick(View view) {
		}

		@Override
		public void onClear(View view) {
		}
	};

	/**
	 * 更新实盘存的数量，并保存到数据库
	 */
	PkAdapter.InputListener mInputListener = new PkAdapter.InputListener() {

		@Override
		public void input(int groupPosition, int childPosition, String realNum) {
			PkBackBean.ResultEntity group = pkResultList.get(groupPosition);
			PkBackBean.ResultEntity.GoodsInfoEntity goodsInfoEntity = group.getGoodsInfo().get(childPosition);

			PkDbModel pkDbModel = new PkDbModel();
			pkDbModel.setComId(group.getComId());// 公司id
			pkDbModel.setComName(group.getComName());
			pkDbModel.setStorageId(group.getComWarehouseId());// 仓库id
			pkDbModel.setStorageName(group.getComWarehouseName());// 仓库名称
			pkDbModel.setHuoWeiId(group.getComStorageId());// 货位id
			pkDbModel.setPiCiId(group.getGoodsBatchId());// 批次id
			pkDbModel.setGoodsId(goodsInfoEntity.getGoodsId());// 商品id

			// The book quantity comes from the server row; only the typed actual count can fall
			// back to 0 below.
			pkDbModel.setNum(Mutils.string2int(goodsInfoEntity.getNum()));// 帐数

			pkDbModel.setEndDate(tvChoiceDate.getText().toString());
			try {
				// If Mutils.string2int throws on the typed text, 0 is stored. The finally block
				// starts the database thread in both cases.
				pkDbModel.setRealNum(Mutils.string2int(realNum));
			} catch (Exception e) {
				pkDbModel.setRealNum(0);
			} finally {
				// 开启线程更新数据库数据
				new MyThread(pkDbModel).start();
			}
		}
	};

	/**
	 * Upserts one record: when findData matches, the record is updated and pkManager.deleteData()
	 * is called; otherwise a new row is saved. A new thread is started for every input event.
	 */
	class MyThread extends Thread {
		PkDbModel pkDbModel;

		public MyThread(PkDbModel pkDbModel) {
			this.pkDbModel = pkDbModel;
		}

		@Override
		public void run() {
			super.run();
			PkManager pkManager = PkManager.getInstance(PkActivity.this, false);
			if (pkManager.findData(pkDbModel)) {
				pkManager.updateData(pkDbModel);
				pkManager.deleteData();
			} else {
				pkManager.savePkData(pkDbModel);
			}
		}

	}

	/**
	 * Created during activity construction, so it runs on the main thread; worker threads use it
	 * to touch views and pkResultList.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case UPDATEUI:
				// Appends rather than replaces; the list was already emptied in getDataFromNet
				// before the request.
				pkResultList.addAll((List<PkBackBean.ResultEntity>) msg.obj);
				pkAdapter.notifyDataSetChanged();
				break;
			case GETDATA:
				PkDbModel pkDbModel = (PkDbModel) msg.obj;
				// Restores only company, warehouse and date from the saved record, then reruns the
				// query with the current filters and sort codes.
				comId = pkDbModel.getComId();
				comWarehouseId = pkDbModel.getStorageId();
				tvChoiceCom.setText(pkDbModel.getComName());
				tvChoiceStorage.setText(pkDbModel.getStorageName());
				tvChoiceDate.setText(pkDbModel.getEndDate());
				condition = 5;
				myProgressDialog.show();
				// 开始请求网络获取数据
				getDataFromNet();
				break;
			case GETFIRSTDATA:
				PkDbModel pkDbModel2 = (PkDbModel) msg.obj;

				// arg1 1 means the company picker was tapped and 2 the date picker. A non-null
				// record means unsubmitted counts exist, so the change is refused. OK on that
				// alert only dismisses, because the OK branch in onClick acts only on the timeout
				// and clear texts.
				if (msg.arg1 == 1) {
					if (pkDbModel2 != null) {
						// 请先提交当前数据
						showAlertDialog();
						mTextViewMsg.setText("请先提交当前盘存数据");
					}
					else{
						Intent intent1 = new Intent(PkActivity.this, ClientInfoQueryActivity.class);
						intent1.putExtra("QUERYACTIVITY", true);
						intent1.putExtra("QUERYTITLE", "公司");
						startActivityForResult(intent1, 1);
						
					}

				} else if (msg.arg1 == 2) {
					if (pkDbModel2 != null) {
						// 请先提交当前数据
						showAlertDialog();
						mTextViewMsg.setText("请先提交当前盘存数据");
					} else {
						String dateTime = tvChoiceDate.getText().toString();
						DateTimePickDialogUtil dateTimePickDialog = new DateTimePickDialogUtil(PkActivity.this, dateTime);
						// The picker writes the chosen date straight into tvChoiceDate, which
						// later queries and submits read.
						dateTimePickDialog.dateTimePicKDialog(tvChoiceDate, null);
					}
				}
				break;
			case CLEARDATA:
				ZCUtils.showMsg(PkActivity.this, "清空成功");
				break;
			default:
				break;
			}
		}

	};

	/***
	 * 设置排序popupwindow
	 */
	private void initpopupSortWindow() {

		// Built once. The radio groups and buttons found here are the ones the sort listener
		// compares ids against.
		if (popupSortWindow == null) {
			// 获取自定义布局文件pop_pksort.xml的视图
			popSortView = View.inflate(this, R.layout.pop_pksort, null);

			mSortLayout = (LinearLayout) popSortView.findViewById(R.id.ll_pop_pksort);

			rgStorageSort = (RadioGroup) popSortView.findViewById(R.id.rg_storagesort);
			rbStorageAsc = (RadioButton) popSortView.findViewById(R.id.rb_storage_asc);
			rbStorageDesc = (RadioButton) popSortView.findViewById(R.id.rb_storage_desc);
			rbStorageNoSort = (RadioButton) popSortView.findViewById(R.id.rb_noStorage);
			rgHuoWeiSort = (RadioGroup) popSortView.findViewById(R.id.rg_huoweisort);
			rbHuoWeiAsc = (RadioButton) popSortView.findViewById(R.id.rb_huowei_asc);
			rbHuoWeiDesc = (RadioButton) popSortView.findViewById(R.id.rb_huowei_desc);
			rbHuoWeiNoSort = (RadioButton) popSortView.findViewById(R.id.rb_no_huowei);
			rgPiCiSort = (RadioGroup) popSortView.findViewById(R.id.rg_picisort);
			rbPiCiAsc = (RadioButton) popSortView.findViewById(R.id.rb_pici_asc);
			rbPiCiDesc = (RadioButton) popSortView.findViewById(R.id.rb_pici_desc);
			rbPiCiNoSort = (RadioButton) popSortView.findViewById(R.id.rb_no_pici);
			btnConfirm2 = (Button) popSortView.findViewById(R.id.btn_confirm_sort);

			// 创建一个PopuWidow对象
			popupSortWindow = new PopupWindow(PkActivity.this);
			// 设置PopupWindow的大小
			popupSortWindow.setWidth(LayoutParams.MATCH_PARENT);
			popupSortWindow.setHeight(LayoutParams.MATCH_PARENT);
			// 设置PopupWindow的内容视图
			popupSortWindow.setContentView(popSortView);
			// 设置PopupWindow外部区域是否可触摸
			popupSortWindow.setOutsideTouchable(true);

			popupSortWindow.setFocusable(true);

			popupSortWindow.update();
			// 设置PopupWindow的背景
			ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
			popupSortWindow.setBackgroundDrawable(dw);
			// PopupWindow退出监听
			popupSortWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					backgroundAlpha(1f);
				}
			});
		}
		// mSortLayout is the popup's root layout; a tap on it closes the popup.
		mSortLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupSortWindow.dismiss();
			}
		});

		backgroundAlpha(1f);

	}

	/**
	 * 每次请求网络获取数据
	 */
	public void getDataFromNet() {

		// The list is cleared before the request, so old rows disappear even if the request fails.
		pkResultList.clear();
		pkAdapter.notifyDataSetChanged();
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("tokenId", tokenId);
		// null2Length0 turns a null default shop id into an empty string; the other ids are sent
		// as they are, null included.
		requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		requestParams.addBodyParameter("comId", comId);
		requestParams.addBodyParameter("comWarehouseId", comWarehouseId);
		requestParams.addBodyParameter("comStorageId", comStorageId);
		requestParams.addBodyParameter("goodsBatchId", goodsBatchId);
		requestParams.addBodyParameter("endDate", tvChoiceDate.getText().toString());
		requestParams.addBodyParameter("goodsName", etGoodsName.getText().toString());
		requestParams.addBodyParameter("goodsTypeIds", mCompoundConditionWindow.getConditionIds("类型"));
		requestParams.addBodyParameter("goodsTagIds", mCompoundConditionWindow.getConditionIds("品牌"));
		requestParams.addBodyParameter("goodsStandardIds", mCompoundConditionWindow.getConditionIds("规格"));
		requestParams.addBodyParameter("goodsPatternIds", mCompoundConditionWindow.getConditionIds("花纹"));
		// Sort codes go as decimal text, e.g. the default 3 becomes "3".
		requestParams.addBodyParameter("sortByComWarehouse", sortByComWarehouse + "");// 按仓库排序
		requestParams.addBodyParameter("sortByComStorage", sortByComStorage + "");// 按货位排序
		requestParams.addBodyParameter("sortByGoodsBatch", sortByGoodsBatch + "");// 按批次排序
		netUtil.getNetGetRequest(pk_url, requestParams);

	}

	@Override
	public void onClick(View v) {
		// Taps arriving too soon after the previous one are dropped.
		if (ZCUtils.isFastClick()) {
			return;
		}

		Intent intent;
		switch (v.getId()) {
		case R.id.ib_baseactivity_back:
			// 关闭当前窗口
			finish();
			break;
		case R.id.tv_sort:
			// 排序
			if (!popupSortWindow.isShowing()) {
				PopWindowUtil.showAsDropDown(popupSortWindow, view, 0, 5);
			}
			break;
		case R.id.tv_search:
			// 查询
			mCompoundConditionWindow.show(view, 0, 0);

			break;
		case R.id.iv_clearHuowei:
			// 清空货位选择
			tvChoiceHuoWei.setText("");
			tvChoiceHuoWei.setHint("选择货位");
			clearHuowei.setVisibility(View.GONE);

			comStorageId = "";
			break;
		case R.id.iv_clearPici:
			// 清空批次选择
			tvChoicePiCi.setText("");
			tvChoicePiCi.setHint("选择批次");
			goodsBatchId = "";
			clearPici.setVisibility(View.GONE);
			break;
		case R.id.tv_baseactivity_operate:
			// 清空盘库数据
			showAlertDialog();
			mTextViewMsg.setText("是否清空本次盘存数据");
			break;
		// The shared alert has no mode flag; the message text set when it was opened decides what
		// OK does.
		case R.id.btn_alert_ok:
			alertDialog.dismiss();
			if (mTextViewMsg.getText().toString().equals("登录超时请重新登录")) {
				activityManager.finishAllActivity();
			} else if (mTextViewMsg.getText().toString().equals("是否清空本次盘存数据")) {
				new Thread(new Runnable() {

					@Override
					public void run() {
						PkManager pkManager = PkManager.getInstance(PkActivity.this, false);
						// Any result of 0 or more counts as success; a negative result shows no
						// message.
						if (pkManager.deleteAllData() >= 0) {
							mHandler.sendEmptyMessage(CLEARDATA);
						}
					}
				}).start();
			}

			// 确定弹出框确定
			break;
		case R.id.btn_alert_no:
			alertDialog.dismiss();
			break;
		// Falls through to the sort confirm case: both dismiss the sort popup and rerun the
		// validated query.
		case R.id.ib_query:
			// 搜索框中带入数据查询
		case R.id.btn_confirm_sort:
			// 排序确定
			popupSortWindow.dismiss();
			if (TextUtils.isEmpty(comId) || TextUtils.isEmpty(tvChoiceDate.getText().toString())
					|| TextUtils.isEmpty(tvChoiceStorage.getText().toString())) {
				ZCUtils.showMsg(PkActivity.this, "公司、截止时间、仓库不能为空");
				return;
			}

			judgeNetWork();
			if (isConnected) {
				condition = 5;// 获取数据
				myProgressDialog.show();
				getDataFromNet();
			}
			break;
		case R.id.btn_submit:
			// 提交数据
			submitData();
			break;
		case R.id.tv_choice_com:
			// 选择公司
			new Thread(new Runnable() {

				@Override
				public void run() {
					PkManager pkManager = PkManager.getInstance(PkActivity.this, false);
					PkDbModel firstObject = pkManager.getFirstObject();
					Message m = Message.obtain();
					m.obj = firstObject;
					m.what = GETFIRSTDATA;
					m.arg1 = 1;
					mHandler.sendMessage(m);

				}
			}).start();

			break;
		case R.id.tv_choice_storage:
			// 选择仓库
			if (TextUtils.isEmpty(comId)) {
				ZCUtils.showMsg(PkActivity.this, "请先选择公司");
				return;
			}
			intent = new Intent(PkActivity.this, ClientInfoQueryActivity.class);
			intent.putExtra("comId", comId);
			intent.putExtra("QUERYACTIVITY", true);
			intent.putExtra("QUERYTITLE", "仓库");
			startActivityForResult(intent, 2);
			break;
		case R.id.tv_choice_huowei:
			// 选择货位
			if (TextUtils.isEmpty(comId)) {
				ZCUtils.showMsg(PkActivity.this, "请先选择公司");
				return;
			}
			intent = new Intent(PkActivity.this, ClientInfoQueryActivity.class);
			intent.putExtra("comId", comId);
			intent.putExtra("comWarehouseId", comWarehouseId);
			intent.putExtra("QUERYACTIVITY", true);
			intent.putExtra("QUERYTITLE", "货位");
			startActivityForResult(intent, 3);
			break;
		case R.id.tv_pici:
			// 选择批次
			if (TextUtils.isEmpty(comId)) {
				ZCUtils.showMsg(PkActivity.this, "请先选择公司");
				return;
			}
			intent = new Intent(PkActivity.this, ClientInfoQueryActivity.class);
			intent.putExtra("comId", comId);
			intent.putExtra("QUERYACTIVITY", true);
			intent.putExtra("QUERYTITLE", "批次");
			startActivityForResult(intent, 4);
			break;
		case R.id.tv_endDate:
			// 选择截止时间
			new Thread(new Runnable() {

				@Override
				public void run() {
					PkManager pkManager = PkManager.getInstance(PkActivity.this, false);
					PkDbModel firstObject = pkManager.getFirstObject();
					Message m = Message.obtain();
					m.obj = firstObject;
					m.what = GETFIRSTDATA;
					m.arg1 = 2;
					mHandler.sendMessage(m);

				}
			}).start();
			break;
		default:
			break;

		}
	}

	/**
	 * When connected, reads every saved count on a worker thread and sends them in one request.
	 * Each row's fields get the record id as a suffix, e.g. id "12" gives comId_12,
	 * currentStoreNum_12 and realStoreNum_12. With no saved rows the request still goes out with
	 * only the shared fields.
	 */
	private void submitData() {

		judgeNetWork();
		if (isConnected) {
			myProgressDialog.show();

			new Thread(new Runnable() {

				@Override
				public void run() {
					// 获取数据库对象
					PkManager pkManager = PkManager.getInstance(PkActivity.this, false);
					// 获取要提交的数据
					List<PkDbModel> allSaveData = pkManager.getAllSaveData();

					// 创建提交时需要的数据集合
					RequestParams requestParams = new RequestParams();
					ArrayList<String> ids = new ArrayList<String>();

					for (int i = 0; i < allSaveData.size(); i++) {
						PkDbModel pkDbModel = allSaveData.get(i);

						String id = pkDbModel.getId();
						String comId = pkDbModel.getComId();
						String storageId = pkDbModel.getStorageId();
						String huoWeiId = pkDbModel.getHuoWeiId();
						String piCiId = pkDbModel.getPiCiId();
						String goodsId = pkDbModel.getGoodsId();

						int num = pkDbModel.getNum();// 账数
						int realNum = pkDbModel.getRealNum();// 实盘数

						ids.add(id);

						requestParams.addBodyParameter("comId_" + id, comId);
						requestParams.addBodyParameter("comWarehouseId_" + id, storageId);
						requestParams.addBodyParameter("comStorageId_" + id, huoWeiId);
						requestParams.addBodyParameter("goodsBatchId_" + id, piCiId);
						requestParams.addBodyParameter("goodsId_" + id, goodsId);
						requestParams.addBodyParameter("currentStoreNum_" + id, num + "");
						requestParams.addBodyParameter("realStoreNum_" + id, realNum + "");

					}

					// 获取一组id，用于提交
					String conditionIds = getConditionIds(ids);
					requestParams.addBodyParameter("ids", conditionIds);
					requestParams.addBodyParameter("tokenId", tokenId);
					requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
					requestParams.addBodyParameter("endDate", tvChoiceDate.getText().toString());

					// Set before sending so the listener treats the reply as a submit result.
					condition = 8;

					netUtil.getNetGetRequest(submit_url, requestParams);
				}

			}).start();

		}

	}

	/***
	 * 用于选择排序的RadioGroup发生变化时的回调
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

		if (radioGroup.getId() == rgStorageSort.getId()) {
			if (checkId == rbStorageAsc.getId()) {
				sortByComWarehouse = 1;
			} else if (checkId == rbStorageDesc.getId()) {
				sortByComWarehouse = 2;
			} else if (checkId == rbStorageNoSort.getId()) {
				sortByComWarehouse = 3;
			}
		} else if (radioGroup.getId() == rgHuoWeiSort.getId()) {
			if (checkId == rbHuoWeiAsc.getId()) {
				sortByComStorage = 1;
			} else if (checkId == rbHuoWeiDesc.getId()) {
				sortByComStorage = 2;
			} else if (checkId == rbHuoWeiNoSort.getId()) {
				sortByComStorage = 3;
			}
		} else if (radioGroup.getId() == rgPiCiSort.getId()) {
			if (checkId == rbPiCiAsc.getId()) {
				sortByGoodsBatch = 1;
			} else if (checkId == rbPiCiDesc.getId()) {
				sortByGoodsBatch = 2;
			} else if (checkId == rbPiCiNoSort.getId()) {
				sortByGoodsBatch = 3;
			}
		}

	}

	NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
		@Override
		public void onResponseSucceed(String result, String strId) {
			// Replies that arrive after the activity is finishing are ignored.
			if (isFinishing()) {
				return;
			}

			try {
				switch (condition) {
				case 5:
					// 获取数据
					myProgressDialog.dismiss();
					PkBackBean pkBackBean = ParseUtils.parseJson(result, PkBackBean.class);
					// State 1 means success. A non-empty result is merged with saved counts on a
					// worker thread, and the merged page reaches the list through UPDATEUI.
					if (pkBackBean.getState() == 1) {
						if (pkBackBean.getResult().size() > 0) {
							// 开启线程封装数据并显示在listview中
							new Thread(new MyRunnable(pkBackBean)).start();
							llTitle.setVisibility(View.VISIBLE);
						} else {
							llTitle.setVisibility(View.GONE);
							ZCUtils.showMsg(PkActivity.this, "暂无数据");
						}

						// Rebuilds the category tiles. Each category is added only when its count
						// text is non-empty and not "0".
						mReserveTypeAdapter.clear();
						if (!TextUtils.isEmpty(pkBackBean.getTyreNum()) && !"0".equals(pkBackBean.getTyreNum())) {
							mReserveTypeAdapter.addItem(new ReserveTypePojo("轮胎类", pkBackBean.getTyreNum(), "tyre"));
						}
						if (!TextUtils.isEmpty(pkBackBean.getGiftNum()) && !"0".equals(pkBackBean.getGiftNum())) {
							mReserveTypeAdapter.addItem(new ReserveTypePojo("礼品类", pkBackBean.getGiftNum(), "gift"));
						}
						if (!TextUtils.isEmpty(pkBackBean.getFitNum()) && !"0".equals(pkBackBean.getFitNum())) {
							mReserveTypeAdapter.addItem(new ReserveTypePojo("配件类", pkBackBean.getFitNum(), "fit"));
						}
						if (!TextUtils.isEmpty(pkBackBean.getOilNum()) && !"0".equals(pkBackBean.getOilNum())) {
							mReserveTypeAdapter.addItem(new ReserveTypePojo("油类", pkBackBean.getOilNum(), "oil"));
						}
						if (!TextUtils.isEmpty(pkBackBean.getOtherNum()) && !"0".equals(pkBackBean.getOtherNum())) {
							mReserveTypeAdapter.addItem(new ReserveTypePojo("其他", pkBackBean.getOtherNum(), "other"));
						}
						// The total is added only when there is at least one tile. A null
						// placeholder pads an even count, so the total always lands at an even
						// 1-based position: 2 tiles plus the placeholder puts it 4th, and 3 tiles
						// also puts it 4th.
						if (!TextUtils.isEmpty(pkBackBean.getSumNumSort()) && !"0".equals(pkBackBean.getSumNumSort())
								&& mReserveTypeAdapter.getCount() != 0) {
							if (mReserveTypeAdapter.getCount() % 2 == 0) {
								mReserveTypeAdapter.addItem(null);
							}
							mReserveTypeAdapter.addItem(new ReserveTypePojo("总合计", pkBackBean.getSumNumSort(), ""));
						}
					} else {
						ZCUtils.showMsg(PkActivity.this, pkBackBean.getMessage());
					}

					break;

				case 8:
					myProgressDialog.dismiss();
					// 解析接口返回的信息
					BaseBean baseBean = ParseUtils.parseJson(result, BaseBean.class);
					// On success the local counts are deleted on a worker thread, then the query
					// is rerun on the main thread. condition is reset to 5 so the new reply is
					// parsed as data. The server message is shown whatever the state.
					if (baseBean.getState() == 1) {
						// 当这次提交成功后把数据再次拿到
						new Thread(new Runnable() {

							@Override
							public void run() {
								// 获取数据库对象
								PkManager pkManager = PkManager.getInstance(PkActivity.this, false);
								// 删除数据库盘点的数据
								pkManager.deleteAllData();
								mHandler.post(new Runnable() {
									@Override
									public void run() {
										condition = 5;// 获取数据
										getDataFromNet();
									}
								});
							}
						}).start();

					}
					TsDialog.show(PkActivity.this, baseBean.getMessage());

					break;
				default:
					break;
				}

			} catch (Exception e) {
				// 登录超时，请重新登录
				if (alertDialog == null || !alertDialog.isShowing()) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
				}
			}

		}

		@Override
		public void onResponseFailure(String result, String strId) {
			if (isFinishing()) {
				return;
			}

			myProgressDialog.dismiss();

			// The failure text is matched by substring; anything unrecognised is shown to the user
			// as it stands.
			if (result.contains("timed out") || result.contains("TimeoutException")) {
				ZCUtils.showMsg(PkActivity.this, "连接超时，请稍候重试！");
			} else if (result.contains("refused")) {
				ZCUtils.showMsg(PkActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(PkActivity.this, result);

			}

		}
	};

	/**
	 * 把获取的数据封装成对象并显示在listview中
	 */
	class MyRunnable implements Runnable {

		private PkBackBean backBean;

		public MyRunnable(PkBackBean backBean) {
			this.backBean = backBean;
		}

		@Override
		public void run() {

			// 获取数据库对象
			PkManager pkManager = PkManager.getInstance(PkActivity.this, false);
			List<PkDbModel> pkList = pkManager.getAllSaveData();

			// 定义一个map集合，用于缓存数据
			Map<String, Integer> map = new HashMap<String, Integer>();
			if (pkList.size() > 0) {
				for (int i = 0; i < pkList.size(); i++) {
					PkDbModel pkDbModel = pkList.get(i);
					String comId = pkDbModel.getComId();
					String wareHouseId = pkDbModel.getStorageId();
					String huoWeiId = pkDbModel.getHuoWeiId();
					String piCiId = pkDbModel.getPiCiId();
					String goodsId = pkDbModel.getGoodsId();
					int realNum = pkDbModel.getRealNum();// 实盘数

					// The key is the five ids joined with no separator, e.g. "1", "2", "3", "4",
					// "5" gives "12345"; a null id joins as "null".
					map.put(comId + wareHouseId + huoWeiId + piCiId + goodsId, realNum);
				}
			}

			// 本页数据，UPDATEUI 时在主线程加入 pkResultList
			List<PkBackBean.ResultEntity> pkResultList = backBean.getResult();

			// 将缓存中的数据赋值给listview
			for (int i = 0; i < pkResultList.size(); i++) {
				// 获取集合中公司id，仓库id，货位id，批次id
				String comId = pkResultList.get(i).getComId();
				String wareHouseId = pkResultList.get(i).getComWarehouseId();
				String huoWeiId = pkResultList.get(i).getComStorageId();
				String piCiId = pkResultList.get(i).getGoodsBatchId();

				// 用这4个id和商品id拼成的key在map集合中查找实盘数
				int sum = 0;
				for (int j = 0; j < pkResultList.get(i).getGoodsInfo().size(); j++) {
					String goodsId = pkResultList.get(i).getGoodsInfo().get(j).getGoodsId();

					Integer integer = map.get(comId + wareHouseId + huoWeiId + piCiId + goodsId);
					if (integer != null) {
						pkResultList.get(i).getGoodsInfo().get(j).setRealNum(integer + "");
					} else {
						pkResultList.get(i).getGoodsInfo().get(j).setRealNum(pkResultList.get(i).getGoodsInfo().get(j).getNum());
					}
					sum += Mutils.string2int(pkResultList.get(i).getGoodsInfo().get(j).getRealNum());
					// Written inside the goods loop, so a group with no goods never gets a real
					// total set here.
					pkResultList.get(i).setRealSumNum(sum + "");
				}
			}

			// UPDATEUI appends this page to the adapter's list on the main thread.
			Message m = Message.obtain();
			m.what = UPDATEUI;
			m.obj = pkResultList;
			mHandler.sendMessage(m);
		}

	}

}
