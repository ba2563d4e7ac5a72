/*
 * Screen for creating or editing a work order that covers a vehicle's wheel positions. The user
 * picks a vehicle and taps a position in the wheel grid, then tags it with service types, one
 * change reason, an optional text and photos, and adds new tires with quantities. The user then
 * saves and finally commits. All edits go to the single position held in lastItem; tapping another
 * position or pressing Save first copies the pending text and photos into it and, if it has
 * service ids, queues it in saveList, which saveOrUpdate turns into the JSON body. Every request
 * except the save goes through netUtil and its one listener, which picks a branch by the shared
 * condition field set just before each request. At start-up the requests run as a chain: service
 * types, then change reasons, then, when an order id was passed in, the order itself and the
 * vehicle layout into which its saved positions are merged.
 */
package com.solrinix.app.motorcade;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.motorcade.adapter.FlowAskAdapter;
import com.solrinix.app.motorcade.adapter.FlowServiceAdapter;
import com.solrinix.app.motorcade.adapter.SelectWheelAdapter;
import com.solrinix.app.motorcade.adapter.SelectedNewTireAdapter;
import com.solrinix.app.motorcade.adapter.UploadImageAdapter2;
import com.solrinix.app.motorcade.bean.CarDetailBean;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.motorcade.bean.SaveServiceBean;
import com.solrinix.app.motorcade.bean.SelectNewTireBean;
import com.solrinix.app.motorcade.bean.ServiceStyleBean;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.photo.utils.SelectPicPopupWindow;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.EditNumberDialog;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

import ysn.com.view.flowlayout2.FlowLayout2;
import ysn.com.view.flowlayout2.base.BaseFlowLayout2Adapter;

/**
 * The shared members used throughout without a declaration here, such as netUtil, condition,
 * tokenId, base_url, myProgressDialog, the alert dialog views and activityManager, are inherited
 * from BaseActivity.
 */
public class ConstructionAddActivity extends BaseActivity {


    /**
     * Request tags stored in condition before each netUtil call, and the response listener
     * compares against them, so each value must stay distinct. SAVE is assigned, but its reply
     * arrives through OkHttp callbacks instead, and ASK's value also appears as a request code in
     * onActivityResult.
     */
    private final static int SERVICE_TYPE = 1;
    private final static int ASK = 2;
    private final static int CAR_DETAIL = 3;
    private final static int CAR_DETAIL2 = 17;
    private final static int HOUSE = 4;
    private final static int ADDIMG = 5;
    private final static int DELETEIMG = 6;
    private final static int SAVE = 7;
    private final static int COMMIT = 8;
    private final static int ORDER_DETAIL = 9;

    /**
     * Filled by ConstructionAddActivity$$ViewBinder during ButterKnife.bind in onCreate, so none
     * of these may be read before that call.
     */
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.flowlayout_service)
    FlowLayout2 flowlayout_service;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_selectcar)
    TextView tvSelectcar;
    @BindView(R.id.tv_this_number)
    TextView tvThisNumber;
    @BindView(R.id.tv_cartag)
    TextView tvCartag;
    @BindView(R.id.tv_client)
    TextView tvClient;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_install)
    TextView tv_install;
    @BindView(R.id.tv_driver)
    EditText tvDriver;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_last_distance)
    TextView tvLastDistance;
    @BindView(R.id.tv_current_distance)
    EditText tvCurrentDistance;
    @BindView(R.id.tv_remark)
    EditText tvRemark;
    @BindView(R.id.rv_service)
    RecyclerView rvService;

    @BindView(R.id.flowlayout_ask)
    FlowLayout2 flowlayoutAsk;

    @BindView(R.id.et_ask)
    EditText etAsk;


    @BindView(R.id.grid_upload_pictures)
    HeaderGridView uploadGridView;

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_select_new)
    TextView tvSelectNew;
    @BindView(R.id.rv_new)
    RecyclerView rvNew;

    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @BindView(R.id.ll_service)
    LinearLayout ll_service;

    private FlowServiceAdapter flowServiceAdapter;
    private FlowAskAdapter flowAskAdapter;

    /**
     * Service type tags, loaded once per screen. Each entry's check flag reflects the tags of the
     * position currently in lastItem, not a choice shared across positions.
     */
    private final List<ServiceStyleBean.ResultBean> serviceDatas = new ArrayList<>();
    /**
     * Change reasons. Only one can be selected, and the selection is tracked by flowAskAdapter's
     * select position instead of by flags on the entries.
     */
    private final List<ServiceStyleBean.ResultBean> askDatas = new ArrayList<>();
    /**
     * Wheel layout as rows. The tap handlers read up to four positions per row, at indexes 0 to 3
     * for the child views ll_1 to ll_4.
     */
    private final List<List<CarDetailBean.ChakrasBean>> wheelList = new ArrayList<>();
    /**
     * The position being edited. Service, reason, photo and new-tire actions are refused while it
     * is null, and it goes back to null when another vehicle is loaded.
     */
    private CarDetailBean.ChakrasBean lastItem;
    /**
     * Positions of a loaded order that carry an id. They are kept until the CAR_DETAIL2 response
     * swaps them into the matching slots of the fresh layout.
     */
    private final List<CarDetailBean.ChakrasBean> savedWheelList = new ArrayList<>();
    /**
     * Positions sent on save. Entries are added by identity check and dropped only when another
     * vehicle is picked, so a position cleared after being added is still sent, now with empty
     * service ids.
     */
    private final List<CarDetailBean.ChakrasBean> saveList = new ArrayList<>();
    /**
     * Photos shown in the grid for lastItem. A null entry is the add-photo cell: tapping it opens
     * the picker, and list2string skips it.
     */
    private final List<CarDetailBean.Image> imgList = new ArrayList<>();


    private UploadImageAdapter2 uploadImageAdapter;
    private SelectPicPopupWindow menuWindow;
    /**
     * Grid index chosen by a long press. deleteImg and the DELETEIMG response both read it to act
     * on the same entry.
     */
    private int operatorPosition = -1;
    /**
     * Dirty flags. The scrap text and the photo list are copied into lastItem only when set, and
     * the handlers that copy them reset them.
     */
    private boolean changePic;
    private boolean changeInput;
    /**
     * Path of the last picked image, kept so that the ADDIMG response can record it as the new
     * entry's URL.
     */
    private String filePath;
    private SelectWheelAdapter selectWheelAdapter;
    /**
     * Order context. managementComId and clientId come from the vehicle or order response. id
     * stays empty for a new order until a save returns one; whether it is empty decides
     * saveOrUpdate's URL and whether commit runs.
     */
    private String managementComId;
    private String clientCarId;
    private String clientId;
    private String id;
    private String checkSign;
    private String finishSign;
    /**
     * Position waiting for a delete confirmation; it is set by deletePosition and consumed in
     * onClick.
     */
    private CarDetailBean.ChakrasBean deleteCha;

    private List<SelectNewTireBean.DataBean> selectList = new ArrayList<>();
    private SelectedNewTireAdapter selectedNewTireAdapter;
    /**
     * Indexes into selectList, captured when the number dialog or the delete prompt opens and used
     * unchanged when the user confirms.
     */
    private int deleteNewTire = -1;
    private int editNewTire = -1;
    private EditNumberDialog mEdittextDialog;
    private PopupWindow popwindow;
    /**
     * Install-type labels. initListview maps the first to InstallType "1" and the second to "2",
     * and the order-detail branch maps them back.
     */
    private String[] conditionList = new String[]{"购买", "租赁"};
    private String InstallType;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_add);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding must follow setContentView, since the binder looks each view up in the layout
        // that was just set.
        ButterKnife.bind(this);

        // An optional title passed by the launching screen replaces the layout's default title.
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle))
            tvTitle.setText(menuTitle);

        // Today's date is only a default; loading an order for editing overwrites it with the
        // order's own date.
        tvDate.setText(DateUtil.getCurrentDate());

        // The listener is registered before any request goes out, because every reply except the
        // save's is delivered through it.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        initServiceData();
        initAskData();
        initTirePosition();
        initPic();
        initInput();
        initSelectNewTire();
        initListview();

        // The number dialog writes its text into the new-tire row chosen by editNewTire. Empty
        // input leaves the dialog open and changes nothing.
        mEdittextDialog = new EditNumberDialog(this);
        mEdittextDialog.setOnEnterClick(new EditNumberDialog.OnEnterClick() {
            @Override
            public void onEnterClick(View v) {
                String msg = mEdittextDialog.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    rvNew.requestFocus();
                    mEdittextDialog.dismiss();
                    selectList.get(editNewTire).setInputNum(msg);
                    selectedNewTireAdapter.notifyDataSetChanged();
                }
            }
        });
        Intent intent = getIntent();
        finishSign = intent.getStringExtra("finishSign");
        checkSign = intent.getStringExtra("checkSign");

        // The id extra is read only when finishSign is not "1". A non-empty id switches to edit
        // mode, and the save button's new label is later compared in clickWheel and clickWheel2 to
        // decide how photos are listed.
        if (TextUtils.isEmpty(finishSign) || !finishSign.equals("1")) {
            id = intent.getStringExtra("id");
            if (!TextUtils.isEmpty(id)) {
                tvSave.setText("修改");
                tvSelectcar.setVisibility(View.GONE);
                ll_service.setVisibility(View.VISIBLE);
            }
        } else {
            if (TextUtils.isEmpty(checkSign) || !checkSign.equals("1")) {
            } else {
            }
        }

        // Starts the load chain; each later request is issued from inside the previous response.
        getDataService();
    }

    /**
     * A tap toggles one tag, then the position's ids and names are rebuilt from every checked tag
     * so they match the chips on screen. For example, with the entries for ids 3 and 7 checked in
     * that list order, the position stores "3,7,".
     */
    public void initServiceData() {
        flowServiceAdapter = new FlowServiceAdapter();
        flowlayout_service.setAdapter(flowServiceAdapter);
        flowServiceAdapter.setNewData(serviceDatas);
        flowServiceAdapter.setOnItemClickListener(new BaseFlowLayout2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseFlowLayout2Adapter parent, View view, int position) {
                if (lastItem == null) {
                    ToastUtil.showShortToast("请先选择服务轮位");
                    return;
                }
                serviceDatas.get(position).setCheckFlag(!serviceDatas.get(position).isCheckFlag());
                lastItem.setCarTeamServiceTypeIds(getServiceIds());
                lastItem.setCarTeamServiceTypeNames(getServiceNames());

                flowServiceAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A tap selects a single reason and writes its id and name straight into lastItem. The
     * free-text field appears only for a reason whose name contains the scrap text tested here and
     * in clickWheel.
     */
    public void initAskData() {
        flowAskAdapter = new FlowAskAdapter();
        flowlayoutAsk.setAdapter(flowAskAdapter);
        flowAskAdapter.setNewData(askDatas);
        flowAskAdapter.setOnItemClickListener(new BaseFlowLayout2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseFlowLayout2Adapter parent, View view, int position) {
                if (lastItem == null) {
                    ToastUtil.showShortToast("请先选择服务轮位");
                    return;
                }
                flowAskAdapter.setSelectPosition(position);
                lastItem.setChakraChangeReasonId(askDatas.get(position).getId());
                lastItem.setChakraChangeReasonName(askDatas.get(position).getName());

                if (askDatas.get(position).getName().contains("人为报废")) {
                    etAsk.setVisibility(View.VISIBLE);
                } else {
                    etAsk.setVisibility(View.GONE);
                }


            }
        });
    }

    public void initTirePosition() {
        rvService.setHasFixedSize(true);
        rvService.setNestedScrollingEnabled(false);
        rvService.setLayoutManager(new LinearLayoutManager(this));
        selectWheelAdapter = new SelectWheelAdapter(wheelList);
        rvService.setAdapter(selectWheelAdapter);
        // Before moving to the tapped position, the one being left is committed. Without service
        // ids it is marked unsaved. Otherwise it is marked saved, takes any pending scrap text and
        // photos, and is queued once in saveList; the Save button runs the same steps.
        selectWheelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CarDetailBean.ChakrasBean> data = wheelList.get(position);
                if (lastItem != null) {
                    if (TextUtils.isEmpty(lastItem.getCarTeamServiceTypeIds())) {
                        lastItem.setSelect(false);
                        lastItem.setSave(false);
                    } else {
                        lastItem.setSelect(false);
                        lastItem.setSave(true);
                        if (changeInput) {
                            lastItem.setScrapReason(etAsk.getText().toString());
                            changeInput = false;
                        }
                        if (changePic) {
                            // A copy is stored because imgList is cleared and refilled for the
                            // next position. Storing imgList itself would leave every saved
                            // position sharing the same list.
                            List<CarDetailBean.Image> list = new ArrayList<>();
                            list.addAll(imgList);
                            lastItem.setSqImgSrc(list);
                            changePic = false;
                        }
                        if (!saveList.contains(lastItem)) {
                            saveList.add(lastItem);
                        }
                    }
                }

                // The tapped child id selects the slot within the row: ll_1 maps to index 0,
                // through ll_4 to index 3.
                if (view.getId() == R.id.ll_1) {
                    CarDetailBean.ChakrasBean item = data.get(0);
                    clickWheel(item);
                } else if (view.getId() == R.id.ll_2) {
                    CarDetailBean.ChakrasBean item = data.get(1);
                    clickWheel(item);
                } else if (view.getId() == R.id.ll_3) {
                    CarDetailBean.ChakrasBean item = data.get(2);
                    clickWheel(item);
                } else if (view.getId() == R.id.ll_4) {
                    CarDetailBean.ChakrasBean item = data.get(3);
                    clickWheel(item);
                }
            }
        });
        // A long press uses the same id-to-slot mapping to offer deleting that position's
        // services. Returning true consumes the event.
        selectWheelAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                List<CarDetailBean.ChakrasBean> data = wheelList.get(position);
                if (view.getId() == R.id.ll_1) {
                    CarDetailBean.ChakrasBean item = data.get(0);
                    deletePosition(item);
                } else if (view.getId() == R.id.ll_2) {
                    CarDetailBean.ChakrasBean item = data.get(1);
                    deletePosition(item);
                } else if (view.getId() == R.id.ll_3) {
                    CarDetailBean.ChakrasBean item = data.get(2);
                    deletePosition(item);
                } else if (view.getId() == R.id.ll_4) {
                    CarDetailBean.ChakrasBean item = data.get(3);
                    deletePosition(item);
                }
                return true;
            }
        });
    }

    public void initPic() {
        uploadImageAdapter = new UploadImageAdapter2(this, imgList);
        uploadGridView.setAdapter(uploadImageAdapter);
        // Taps are handled by mItemClick. A long press on a real photo remembers its index and
        // asks for confirmation, and onClick uses the message text set after the dialog is shown
        // to choose the delete action.
        uploadGridView.setOnItemClickListener(mItemClick);
        uploadGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getItemAtPosition(position) != null) {
                    operatorPosition = position;
                    showAlertDialog();
                    mTextViewMsg.setText("是否删除该图片？");
                }
                return true;
            }
        });

        // Starts with only the add-photo cell.
        imgList.add(null);
    }

    public void initInput() {
        // Any change marks the text as pending, so it is copied into lastItem at the next commit.
        // This includes the setText calls in clickWheel and clickWheel2.
        etAsk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeInput = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void initSelectNewTire() {
        rvNew.setHasFixedSize(true);
        rvNew.setNestedScrollingEnabled(false);
        rvNew.setLayoutManager(new LinearLayoutManager(this));
        selectedNewTireAdapter = new SelectedNewTireAdapter(selectList);
        rvNew.setAdapter(selectedNewTireAdapter);
        // tv_use opens the quantity dialog and tv_delete opens the shared confirm dialog; each
        // records the row index for the confirm step.
        selectedNewTireAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_use) {
                    mEdittextDialog.show();
                    editNewTire = position;
                } else if (view.getId() == R.id.tv_delete) {
                    showAlertDialog();
                    mTextViewMsg.setText("是否删除该新胎？");
                    deleteNewTire = position;
                }
            }
        });
    }

    /**
     * Builds the install-type list. A pick sets the label and InstallType, which saveOrUpdate
     * sends, then closes the popup; quick repeat taps are ignored.
     */
    private void initListview() {
        mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ZCUtils.isFastClick()) return;
                String itemData = conditionList[position];
                tv_install.setText(itemData);
                if (itemData.equals("购买")) {
                    InstallType = "1";
                } else if (itemData.equals("租赁")) {
                    InstallType = "2";
                }
                popwindow.dismiss();
            }
        });
        mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_tire_textview, conditionList));
    }

    /**
     * The list is rebuilt each time so it can be handed to a fresh popup, which is sized to the
     * title's width and anchored under the install-type view. The background drawable together
     * with the outside-touch flag lets a tap outside the popup close it.
     */
    private void showpopwindow() {
        initListview();
        popwindow = new PopupWindow(mListView, tvTitle.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popwindow.setOutsideTouchable(true);
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);
        popwindow.showAsDropDown(tv_install, 1, 0);
    }

    /**
     * Only positions that have service ids ask for deletion; a long press on an empty position
     * does nothing.
     */
    public void deletePosition(CarDetailBean.ChakrasBean item) {
        if (!TextUtils.isEmpty(item.getCarTeamServiceTypeIds())) {
            showAlertDialog();
            deleteCha = item;
            mTextViewMsg.setText("是否删除该轮位？");
        }
    }


    /**
     * Loads the tapped position into the shared controls: a saved position restores its tags,
     * reason, scrap text and photos, and any other position gets cleared controls. It then becomes
     * lastItem and is highlighted. Committing the position being left is the caller's job.
     */
    public void clickWheel(CarDetailBean.ChakrasBean item) {

        if (item.isSave()) {
            // Flags are cleared first because setServiceSelects only ever sets them.
            clearServiceSelects();
            setServiceSelects(item.getCarTeamServiceTypeIds());
            if (!TextUtils.isEmpty(item.getChakraChangeReasonId())) {
                // The loop keeps the last reason whose id matches; without a reason id the
                // selection is set to -1.
                for (int i = 0; i < askDatas.size(); i++) {
                    if (askDatas.get(i).getId().equals(item.getChakraChangeReasonId())) {
                        flowAskAdapter.setSelectPosition(i);
                    }
                }
            } else {
                flowAskAdapter.setSelectPosition(-1);
            }

            if (!TextUtils.isEmpty(item.getChakraChangeReasonName()) && item.getChakraChangeReasonName().contains("人为报废")) {
                etAsk.setVisibility(View.VISIBLE);
            } else {
                etAsk.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getScrapReason())) {
                etAsk.setText(item.getScrapReason());
            } else {
                etAsk.setText("");
            }
            if (item.getSqImgSrc() == null || item.getSqImgSrc().size() <= 0) {
                imgList.clear();
                imgList.add(null);
                uploadImageAdapter.notifyDataSetChanged();
            } else {
                // In edit mode an add-photo cell is placed in front of the position's photos.
                // Otherwise the stored list is shown as it is, and a list copied from imgList
                // already holds that cell.
                imgList.clear();
                if (tvSave.getText().toString().equals("修改")) {
                    imgList.clear();
                    imgList.add(null);
                }
                imgList.addAll(item.getSqImgSrc());
                uploadImageAdapter.notifyDataSetChanged();
            }
        } else {
            clearServiceSelects();
            flowAskAdapter.setSelectPosition(-1);
            etAsk.setVisibility(View.GONE);
            etAsk.setText("");
            imgList.clear();
            imgList.add(null);
            uploadImageAdapter.notifyDataSetChanged();
        }

        // The selected flag marks the highlighted cell, and the adapter redraws once lastItem has
        // moved.
        item.setSelect(true);
        lastItem = item;

        selectWheelAdapter.notifyDataSetChanged();
    }

    /**
     * The same restore as the saved branch of clickWheel, without the isSave test. The order
     * loader calls it for the first position it matches, which it has just marked as saved.
     */
    public void clickWheel2(CarDetailBean.ChakrasBean item) {
        clearServiceSelects();
        setServiceSelects(item.getCarTeamServiceTypeIds());
        if (!TextUtils.isEmpty(item.getChakraChangeReasonId())) {
            for (int i = 0; i < askDatas.size(); i++) {
                if (askDatas.get(i).getId().equals(item.getChakraChangeReasonId())) {
                    flowAskAdapter.setSelectPosition(i);
                }
            }
        } else {
            flowAskAdapter.setSelectPosition(-1);
        }

        if (!TextUtils.isEmpty(item.getChakraChangeReasonName()) && item.getChakraChangeReasonName().contains("人为报废")) {
            etAsk.setVisibility(View.VISIBLE);
        } else {
            etAsk.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getScrapReason())) {
            etAsk.setText(item.getScrapReason());
        } else {
            etAsk.setText("");
        }
        if (item.getSqImgSrc() == null || item.getSqImgSrc().size() <= 0) {
            imgList.clear();
            imgList.add(null);
            uploadImageAdapter.notifyDataSetChanged();
        } else {
            imgList.clear();
            if (tvSave.getText().toString().equals("修改")) {
                imgList.clear();
                imgList.add(null);
            }
            imgList.addAll(item.getSqImgSrc());
            uploadImageAdapter.notifyDataSetChanged();
        }
        item.setSelect(true);
        lastItem = item;
        selectWheelAdapter.notifyDataSetChanged();
    }


    /**
     * First step of the load chain. The progress dialog shown here stays up through the
     * change-reason request and is closed by whichever later response ends the chain.
     */
    public void getDataService() {
        condition = SERVICE_TYPE;

        myProgressDialog.show();

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=listCarTeamServiceType", params);
    }

    /**
     * Shows no dialog of its own, since it is called only from the service-type response, while
     * the dialog from getDataService is still open.
     */
    public void getDataAsk() {
        condition = ASK;

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=listChakraChangeReason", params);
    }

    /**
     * Used after a vehicle is picked. Its CAR_DETAIL response resets the positions and fills the
     * vehicle fields.
     */
    public void getCarDetail(String id) {

        condition = CAR_DETAIL;

        myProgressDialog.show();

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("clientCarId", id);

        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=findClientCarById", params);
    }

    /**
     * Sends the same request as getCarDetail under the CAR_DETAIL2 tag, so the response merges the
     * loaded order's positions into the layout instead of resetting the form.
     */
    public void getCarDetail2(String id) {

        condition = CAR_DETAIL2;

        myProgressDialog.show();

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("clientCarId", id);

        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=findClientCarById", params);
    }

    /**
     * Loads the order named by id; it is issued only when an id was passed in.
     */
    public void getOrderDetail() {

        condition = ORDER_DETAIL;

        myProgressDialog.show();

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);

        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=searchOne", params);
    }

    public void getDefultHoust(String id) {

        condition = HOUSE;

        myProgressDialog.show();

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("clientId", id);

        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=listComWarehouse", params);
    }

    /**
     * Builds the whole order from the form, the queued positions and the new-tire rows. It posts
     * the order as JSON with OkHttp instead of netUtil, so the callbacks below handle the reply,
     * not the response listener.
     */
    public void saveOrUpdate() {

        condition = SAVE;

        myProgressDialog.show();

        SaveServiceBean saveServiceBean = new SaveServiceBean();

        saveServiceBean.setId(id);
        saveServiceBean.setMobilTel(tvPhone.getText().toString());
        saveServiceBean.setRemark(tvRemark.getText().toString());
        saveServiceBean.setDates(tvDate.getText().toString());
        saveServiceBean.setComId(SpUtils.getInstance(this).getString("company_id", ""));
        saveServiceBean.setRunMileage(tvCurrentDistance.getText().toString());
        saveServiceBean.setManagementComId(managementComId);
        saveServiceBean.setClientCarId(clientCarId);
        saveServiceBean.setDriverName(tvDriver.getText().toString());
        saveServiceBean.setInstallType(InstallType);
        saveServiceBean.setClientId(clientId);

        List<SaveServiceBean.ChakrasBean> chakrasBeans = new ArrayList<>();
        // One entry per queued position, with its photo ids joined by list2string. Positions never
        // committed by a tap or by Save are not sent.
        for (int i = 0; i < saveList.size(); i++) {
            SaveServiceBean.ChakrasBean chakrasBean = new SaveServiceBean.ChakrasBean();
            chakrasBean.setScrapReason(saveList.get(i).getScrapReason());
            chakrasBean.setCarTeamServiceTypeIds(saveList.get(i).getCarTeamServiceTypeIds());
            chakrasBean.setClientCarChakraId(saveList.get(i).getClientCarChakraId());
            chakrasBean.setChakraChangeReasonId(saveList.get(i).getChakraChangeReasonId());
            chakrasBean.setImgId(list2string(saveList.get(i).getSqImgSrc()));
            chakrasBeans.add(chakrasBean);
        }
        saveServiceBean.setChakras(chakrasBeans);

        List<SaveServiceBean.GoodsBean> goodsBeans = new ArrayList<>();

        // Each new-tire row is sent with the quantity the user entered.
        for (int i = 0; i < selectList.size(); i++) {
            SaveServiceBean.GoodsBean goodsBean = new SaveServiceBean.GoodsBean();
            goodsBean.setGoodsId(selectList.get(i).getGoodsId());
            goodsBean.setNum(selectList.get(i).getInputNum());
            goodsBean.setGoodsBatchId(selectList.get(i).getGoodsBatchId());
            goodsBean.setComId(selectList.get(i).getComId());
            goodsBean.setComStorageId(selectList.get(i).getComStorageId());
            goodsBean.setComWarehouseId(selectList.get(i).getComWarehouseId());
            goodsBeans.add(goodsBean);
        }
        saveServiceBean.setGoods(goodsBeans);


        String url = "";
        // An empty id means the order has not been stored yet, so the insert URL is used. After
        // the first successful save, the returned id routes later saves to the update URL.
        if (TextUtils.isEmpty(id)) {
            url = Murl.doWholeSave(this);
        } else {
            url = Murl.doWholeUpdate(this);
        }
        String jsonString = new Gson().toJson(saveServiceBean);

        // The token travels in the query string, while the order is the request body.
        OkHttpUtils
                .postString()
                .url(url + "&tokenId=" + tokenId)
                .content(new Gson().toJson(saveServiceBean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Nothing on screen is touched once the activity is finishing.
                        if (isFinishing()) return;
                        if (myProgressDialog != null)
                            myProgressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String state = jsonObject.getString("state");
                            String message = jsonObject.getString("message");

                            // Only state "1" stores the returned id and number. The message is
                            // shown and result code 2 is set in either case. A reply lacking JSON
                            // state and message fields falls into the login-timeout dialog.
                            if (state.equals("1")) {
                                if (jsonObject.has("id"))
                                    ConstructionAddActivity.this.id = jsonObject.getString("id");
                                if (jsonObject.has("number")) {
                                    String number = jsonObject.getString("number");
                                    tvNumber.setText(number);
                                }
                            }

                            ToastUtil.showShortToast(message);

                            setResult(2);
                        } catch (Exception e) {
                            // The guard keeps a second dialog from replacing one already showing.
                            // Its OK button closes every activity.
                            if (alertDialog == null || !alertDialog.isShowing()) {
                                showAlertDialog();
                                mButtonNO.setVisibility(View.GONE);
                                mTextViewMsg.setText("登录超时请重新登录");
                                mButtonOK.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        activityManager.finishAllActivity();
                                    }
                                });
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) return;
                        if (myProgressDialog != null)
                            myProgressDialog.dismiss();
                        // An error without a message only closes the progress dialog. Others are
                        // mapped by substring to a timeout or connection-refused notice, or shown
                        // as they are.
                        if (e == null || e.getMessage() == null) return;
                        if (e.getMessage().contains("timed out") || e.getMessage().contains("TimeoutException")) {
                            ZCUtils.showMsg(ConstructionAddActivity.this, "连接超时，请稍候重试！");
                        } else if (e.getMessage().contains("refused")) {
                            ZCUtils.showMsg(ConstructionAddActivity.this, "检查服务器是否开启");
                        } else {
                            ZCUtils.showMsg(ConstructionAddActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Finishing needs a stored order, so it is refused until a save has set id; success closes the
     * screen with result code 2.
     */
    public void commit() {

        if (TextUtils.isEmpty(id)) {
            ToastUtil.showShortToast("请先保存");
            return;
        }

        condition = COMMIT;

        myProgressDialog.show();

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);

        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=finish", params);
    }

    /**
     * Uploads one encoded photo for lastItem, sending the position's id as detailId. The ADDIMG
     * response then adds the photo to the grid.
     */
    private void saveImg(String img) {
        if (lastItem == null) {
            ToastUtil.showShortToast("请先选择服务轮位");
            return;
        }

        condition = ADDIMG;

        myProgressDialog.show();

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("imgData", img);
        params.addBodyParameter("detailId", lastItem.getId());
        params.addBodyParameter("type4File", "1");

        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=saveSingleImg", params);
    }

    /**
     * Deletes the photo at operatorPosition on the server. The grid entry is removed only after
     * the DELETEIMG response reports success.
     */
    private void deleteImg() {

        condition = DELETEIMG;

        myProgressDialog.show();

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("imgId", imgList.get(operatorPosition).getImgId());

        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=deleteFileNew", params);
    }

    /**
     * Single handler for every netUtil reply. The branch is chosen by condition at arrival time,
     * so the start-up requests are issued one at a time from inside the previous response.
     */
    private final NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String response, String strMsg) {
            if (isFinishing()) return;
            try {
                // Service types are appended, and the change-reason request follows whether or not
                // this one succeeded.
                if (condition == SERVICE_TYPE) {
                    ServiceStyleBean serviceStyleBean = ParseUtils.parseJson(response, ServiceStyleBean.class);
                    if (serviceStyleBean.getState().equals("1")) {
                        List<ServiceStyleBean.ResultBean> list = serviceStyleBean.getResult();
                        serviceDatas.addAll(list);
                        flowServiceAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(ConstructionAddActivity.this, serviceStyleBean.getMessage());
                    }

                    getDataAsk();
                } else if (condition == ASK) {
                    ServiceStyleBean serviceStyleBean = ParseUtils.parseJson(response, ServiceStyleBean.class);
                    if (serviceStyleBean.getState().equals("1")) {
                        List<ServiceStyleBean.ResultBean> list = serviceStyleBean.getResult();
                        askDatas.addAll(list);
                        flowAskAdapter.notifyDataSetChanged();
                        // With an order id the chain goes on to the order itself; otherwise it
                        // ends here and the progress dialog is closed.
                        if (!TextUtils.isEmpty(id)) {
                            getOrderDetail();
                        } else
                            myProgressDialog.dismiss();
                    } else {
                        ZCUtils.showMsg(ConstructionAddActivity.this, serviceStyleBean.getMessage());
                    }
                } else if (condition == ORDER_DETAIL) {
                    // Fills the form from the stored order, gathers its saved positions, asks for
                    // the vehicle layout and rebuilds the new-tire rows.
                    CarDetailBean detailBean = ParseUtils.parseJson(response, CarDetailBean.class);
                    if (detailBean.getState().equals("1")) {

                        tvDate.setText(detailBean.getDates());
                        tvNumber.setText(detailBean.getNumber());
                        tvThisNumber.setText(detailBean.getClientCarNum());
                        tvCartag.setText(detailBean.getRegistrationMark());
                        tvClient.setText(detailBean.getClientName());
                        tvCompany.setText(detailBean.getManagementComName());
                        tvDriver.setText(detailBean.getDriverName());
                        tvPhone.setText(detailBean.getMobilTel());
                        tvLastDistance.setText(detailBean.getLastRunMileage());
                        tvCurrentDistance.setText(detailBean.getRunMileage());
                        tvRemark.setText(detailBean.getRemark());
                        InstallType = detailBean.getInstallType();
                        clientId = detailBean.getClientId();
                        clientCarId = detailBean.getClientCarId();

                        // Maps the stored install type back to its label; any other value leaves
                        // the label unchanged.
                        if (!TextUtils.isEmpty(InstallType)) {
                            if (InstallType.equals("1")) {
                                tv_install.setText("购买");
                            } else if (InstallType.equals("2")) {
                                tv_install.setText("租赁");
                            }
                        }

                        List<List<CarDetailBean.ChakrasBean>> list = detailBean.getChakras();

                        // Positions with a non-empty id are the ones stored with this order. For
                        // example, rows [[A id 5, B no id], [C id 9]] collect A and C.
                        savedWheelList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < list.get(i).size(); j++) {
                                if (!TextUtils.isEmpty(list.get(i).get(j).getId())) {
                                    savedWheelList.add(list.get(i).get(j));
                                }
                            }
                        }
                        // condition now holds CAR_DETAIL2, so the next reply is routed to the
                        // merge branch.
                        getCarDetail2(clientCarId);

                        List<CarDetailBean.GoodsBean> goodsList = detailBean.getGoods();
                        // Each stored tire becomes a selection row whose available and entered
                        // quantities both start at the stored amount.
                        for (int i = 0; i < goodsList.size(); i++) {
                            SelectNewTireBean.DataBean dataBean = new SelectNewTireBean.DataBean();
                            dataBean.setComId(goodsList.get(i).getComId());
                            dataBean.setComName(goodsList.get(i).getComName());
                            dataBean.setComStorageId(goodsList.get(i).getComStorageId());
                            dataBean.setComStorageName(goodsList.get(i).getComStorageName());
                            dataBean.setComWarehouseId(goodsList.get(i).getComWarehouseId());
                            dataBean.setComWarehouseName(goodsList.get(i).getComWarehouseName());
                            dataBean.setGoodsBatchId(goodsList.get(i).getGoodsBatchId());
                            dataBean.setGoodsBatchName(goodsList.get(i).getGoodsBatchName());
                            dataBean.setGoodsId(goodsList.get(i).getGoodsId());
                            dataBean.setGoodsName(goodsList.get(i).getGoodsName());
                            dataBean.setCanUseNum(goodsList.get(i).getNum());
                            dataBean.setInputNum(goodsList.get(i).getNum());
                            dataBean.setTypeName(goodsList.get(i).getTypeName());
                            selectList.add(dataBean);
                        }
                        selectedNewTireAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(ConstructionAddActivity.this, detailBean.getMessage());
                    }
                } else if (condition == CAR_DETAIL2) {
                    // The fresh layout replaces the rows. Each saved position is then put into the
                    // slot with the same clientCarChakraId, keeping its services and photos but
                    // taking the slot's real mileage, and the first match becomes lastItem through
                    // clickWheel2. Example: saved A has chakra id c1 and layout row 0 is [x c1, y
                    // c2], so A replaces x, is marked saved and is shown.
                    myProgressDialog.dismiss();
                    CarDetailBean carDetailBean = ParseUtils.parseJson(response, CarDetailBean.class);
                    if (carDetailBean.getState().equals("1")) {
                        List<List<CarDetailBean.ChakrasBean>> list = carDetailBean.getChakras();
                        wheelList.clear();
                        wheelList.addAll(list);
                        boolean firstMatch = true;
                        for (int i = 0; i < savedWheelList.size(); i++) {
                            CarDetailBean.ChakrasBean savedWheel = savedWheelList.get(i);
                            for (int j = 0; j < wheelList.size(); j++) {
                                List<CarDetailBean.ChakrasBean> list1 = wheelList.get(j);
                                for (int k = 0; k < list1.size(); k++) {
                                    if (savedWheel.getClientCarChakraId().equals(list1.get(k).getClientCarChakraId())) {
                                        savedWheel.setSave(true);
                                        savedWheel.setChakraRealRunMileage(list1.get(k).getChakraRealRunMileage());
                                        list1.set(k, savedWheel);
                                        if (firstMatch) {
                                            firstMatch = false;
                                            clickWheel2(list1.get(k));
                                        }
                                    }
                                }
                            }
                        }

                        selectWheelAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(ConstructionAddActivity.this, carDetailBean.getMessage());
                    }
                } else if (condition == CAR_DETAIL) {
                    myProgressDialog.dismiss();
                    CarDetailBean carDetailBean = ParseUtils.parseJson(response, CarDetailBean.class);
                    if (carDetailBean.getState().equals("1")) {
                        // Selecting a new vehicle replaces the layout and the client and drops the
                        // queued and current positions, but selectList is not reset.
                        saveList.clear();
                        lastItem = null;
                        changePic = false;
                        managementComId = carDetailBean.getManagementComId();

                        ll_service.setVisibility(View.VISIBLE);

                        tvThisNumber.setText(carDetailBean.getClientCarNum());
                        tvCartag.setText(carDetailBean.getRegistrationMark());
                        tvClient.setText(carDetailBean.getClientName());
                        tvCompany.setText(carDetailBean.getManagementComName());
                        tvLastDistance.setText(carDetailBean.getLastRunMileage());
                        tvDriver.setText(carDetailBean.getDriverName());
                        tvPhone.setText(carDetailBean.getDriverMobilTel());

                        List<List<CarDetailBean.ChakrasBean>> list = carDetailBean.getChakras();
                        wheelList.clear();
                        wheelList.addAll(list);

                        selectWheelAdapter.notifyDataSetChanged();

                        // The new-tire picker needs this clientId, so that button works only after
                        // a vehicle or order response.
                        clientId = carDetailBean.getClientId();
                    } else {
                        ZCUtils.showMsg(ConstructionAddActivity.this, carDetailBean.getMessage());
                    }
                } else if (condition == ADDIMG) {
                    // The stored photo is appended with the server's id and the path of the picked
                    // file, and marked pending for lastItem. The server message is shown even on
                    // failure.
                    myProgressDialog.dismiss();
                    ImageBean imageBean = ParseUtils.parseJson(response, ImageBean.class);
                    if (imageBean.getState().equals("1")) {
                        CarDetailBean.Image image = new CarDetailBean.Image();
                        image.setImgId(imageBean.getImgId());
                        image.setImgUrl(filePath);
                        image.setLocal(true);
                        imgList.add(image);
                        changePic = true;
                        uploadImageAdapter.notifyDataSetChanged();

                    }
                    ZCUtils.showMsg(ConstructionAddActivity.this, imageBean.getMessage());
                } else if (condition == DELETEIMG) {
                    // On success the entry at the long-pressed index leaves the grid, and the
                    // photo list is marked pending.
                    myProgressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    String state = jsonObject.getString("state");
                    String message = jsonObject.getString("message");
                    if (state.equals("1")) {
                        imgList.remove(operatorPosition);
                        changePic = true;
                        uploadImageAdapter.notifyDataSetChanged();
                    }
                    ZCUtils.showMsg(ConstructionAddActivity.this, message);
                } else if (condition == COMMIT) {
                    myProgressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    String state = jsonObject.getString("state");
                    String message = jsonObject.getString("message");
                    // A finished order closes the screen with result code 2.
                    if (state.equals("1")) {
                        setResult(2);
                        finish();
                    }
                    ZCUtils.showMsg(ConstructionAddActivity.this, message);
                }
            } catch (Exception e) {
                // Any parse or field error in the branches above is handled as an expired login,
                // shown in a single dialog whose OK closes every activity.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String strMsg) {
            if (isFinishing()) return;
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            // Failures are told apart only by substrings of the error text.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ConstructionAddActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ConstructionAddActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ConstructionAddActivity.this, error);
            }
        }

    };
    /**
     * On a grid tap, the add-photo cell opens the source chooser. A real photo opens the viewer
     * with a URL built from the stored base_url plus the entry's imgUrl. Nothing happens before a
     * position is chosen.
     */
    private final AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (lastItem == null) {
                ToastUtil.showShortToast("请先选择服务轮位");
                return;
            }

            if (imgList.get(position) == null) {
                showPicturePopupWindow();
            } else {
                Intent intent = new Intent(ConstructionAddActivity.this, PhotoActivity.class);
                String filePath = SpUtils.getInstance(ConstructionAddActivity.this).getString("base_url", null) + imgList.get(position).getImgUrl();
                intent.putExtra("IMAGEPATH", filePath);

                intent.putExtra("TAG", ADDIMG);
                startActivity(intent);
            }
        }
    };

    /**
     * Handles the shared alert's buttons. The dialog is closed first, and for OK the message shown
     * decides the action; any other message, such as the login notice, closes every activity.
     */
    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
        if (v.getId() == R.id.btn_alert_ok) {
            if ("是否删除该图片？".equals(mTextViewMsg.getText().toString())) {
                deleteImg();
            } else if ("是否删除该轮位？".equals(mTextViewMsg.getText().toString())) {
                // Clearing the ids and flags makes the position look unused, and the adapter
                // redraws it.
                deleteCha.setCarTeamServiceTypeIds("");
                deleteCha.setCarTeamServiceTypeNames("");
                deleteCha.setSelect(false);
                deleteCha.setSave(false);
                selectWheelAdapter.notifyDataSetChanged();
            } else if ("是否删除该新胎？".equals(mTextViewMsg.getText().toString())) {
                // Removes the row recorded when the delete prompt opened.
                selectList.remove(deleteNewTire);
                selectedNewTireAdapter.notifyDataSetChanged();
            } else {
                activityManager.finishAllActivity();
            }
        }
    }

    /**
     * The six clickable views arrive here through the binder. Request codes 1 and 3 used below are
     * matched again in onActivityResult.
     */
    @OnClick({R.id.ib_back, R.id.tv_selectcar, R.id.tv_install, R.id.tv_select_new, R.id.tv_save, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_selectcar:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "施工单车辆");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_select_new:
                // The new-tire picker needs both a client, known only after a vehicle or order has
                // loaded, and a chosen position.
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtil.showShortToast("请先选择车辆");
                    return;
                }
                if (lastItem == null) {
                    ToastUtil.showShortToast("请先选择服务轮位");
                    return;
                }
                Intent intent1 = new Intent(this, SelectNewTireActivity.class);
                intent1.putExtra("clientId", clientId);
                startActivityForResult(intent1, 3);
                break;
            case R.id.tv_install:
                showpopwindow();
                break;
            case R.id.tv_save:
                // Save first commits the open position exactly as tapping another position does,
                // then refuses to send when nothing is queued.
                if (lastItem != null) {
                    if (TextUtils.isEmpty(lastItem.getCarTeamServiceTypeIds())) {
                        lastItem.setSelect(false);
                        lastItem.setSave(false);
                    } else {
                        lastItem.setSelect(false);
                        lastItem.setSave(true);
                        if (changeInput) {
                            lastItem.setScrapReason(etAsk.getText().toString());
                            changeInput = false;
                        }
                        if (changePic) {
                            List<CarDetailBean.Image> list = new ArrayList<>();
                            list.addAll(imgList);
                            lastItem.setSqImgSrc(list);
                            changePic = false;
                        }
                        if (!saveList.contains(lastItem)) {
                            saveList.add(lastItem);
                        }
                    }
                }

                if (saveList.size() == 0) {
                    ToastUtil.showShortToast("请先选择服务轮位");
                    return;
                }
                saveOrUpdate();
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the vehicle picker, result code 2 carries the chosen vehicle id, whose detail
        // request resets the positions.
        if (requestCode == 1 && resultCode == 2) {
            clientCarId = data.getStringExtra("Id");
            getCarDetail(clientCarId);
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                for (int a = 0; a < selectList.size(); a++) {
                    // Prefers the compressed copy, then the real path, then the plain path.
                    String imgpath1 = selectList.get(0).getCompressPath();
                    String imgpath2 = selectList.get(0).getRealPath();
                    String imgpath3 = selectList.get(0).getPath();
                    if (!TextUtils.isEmpty(imgpath1)) {
                        filePath = imgpath1;
                    } else if (!TextUtils.isEmpty(imgpath2)) {
                        filePath = imgpath2;
                    } else if (!TextUtils.isEmpty(imgpath3)) {
                        filePath = imgpath3;
                    }
                }
            }
            if (!TextUtils.isEmpty(filePath)) {
                // The photo is downsampled and encoded to a string for upload. The bitmap is
                // recycled right after encoding because only the string is used.
                Bitmap bit = ImageUtils.getSmallBitmap(this, filePath);
                if (bit != null) {
                    String img = ImageUtils.getImgString(bit);
                    bit.recycle();
                    saveImg(img);
                } else {
                    ZCUtils.showMsg(this, "获取图片失败");
                }
            } else {
                ZCUtils.showMsg(this, "图片路径为空");
            }
        } else if (requestCode == ASK && resultCode == 14) {

        } else if (requestCode == 3 && resultCode == 2) {
            // A returned new-tire row whose goodsId is already present adds its quantity,
            // converted with string2int, to the existing row and is dropped from the returned
            // list; the rest are appended. Example: existing g1 plus returned g1 and g2 leave one
            // g1 row with the summed quantity and a new g2 row.
            List<SelectNewTireBean.DataBean> list = data.getParcelableArrayListExtra("newtireList");
            for (int i = 0; i < selectList.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (selectList.get(i).getGoodsId().equals(list.get(j).getGoodsId())) {
                        String addedNum = list.get(j).getInputNum();
                        String currentNum = selectList.get(i).getInputNum();
                        String totalNum = Mutils.string2int(addedNum) + Mutils.string2int(currentNum) + "";
                        selectList.get(i).setInputNum(totalNum + "");
                        list.remove(j);
                    }
                }
            }

            selectList.addAll(list);

            selectedNewTireAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Shows the photo source chooser at the bottom of choose_layout; itemsOnClick handles its
     * buttons.
     */
    public void showPicturePopupWindow() {
        menuWindow = new SelectPicPopupWindow(ConstructionAddActivity.this, itemsOnClick);
        menuWindow.showAtLocation
                ((View) findViewById(R.id.choose_layout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Closes the chooser, then hands off to pickPhoto or takePhoto. Errors from takePhoto are
     * shown with their message.
     */
    private final View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.pickPhotoBtn:
                    pickPhoto();
                    break;
                case R.id.takePhotoBtn:
                    try {
                        takePhoto();
                    } catch (Exception e) {
                        ZCUtils.showMsg(ConstructionAddActivity.this, "图片创建错误" + e.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Joins the ids of non-null entries, each followed by a comma. For example, the add-photo cell
     * plus photos with ids 11 and 12 give "11,12,", and a null list gives an empty string.
     */
    public String list2string(List<CarDetailBean.Image> imgList) {
        if (imgList != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < imgList.size(); i++) {
                if (imgList.get(i) != null) {
                    stringBuilder.append(imgList.get(i).getImgId() + ",");
                }
            }
            return stringBuilder.toString();
        } else {
            return "";
        }
    }

    /**
     * Ids of the checked tags in list order, each followed by a comma. With none checked the
     * result is empty, which the commit steps treat as an unsaved position.
     */
    public String getServiceIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < serviceDatas.size(); i++) {
            if (serviceDatas.get(i).isCheckFlag()) {
                stringBuilder.append(serviceDatas.get(i).getId() + ",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Walks the list the same way as getServiceIds, so the names line up with the ids one to one.
     */
    public String getServiceNames() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < serviceDatas.size(); i++) {
            if (serviceDatas.get(i).isCheckFlag()) {
                stringBuilder.append(serviceDatas.get(i).getName() + ",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Only sets flags, so callers clear them first. A comma-separated value such as "3,7," is
     * split, split drops the trailing empty piece, and each id checks the tag with that id. A
     * value without a comma is matched as a single id.
     */
    public void setServiceSelects(String serviceIds) {
        if (serviceIds.contains(",")) {
            String[] ids = serviceIds.split(",");
            for (int i = 0; i < ids.length; i++) {
                for (int j = 0; j < serviceDatas.size(); j++) {
                    if (ids[i].equals(serviceDatas.get(j).getId())) {
                        serviceDatas.get(j).setCheckFlag(true);
                    }
                }
            }
        } else {
            for (int i = 0; i < serviceDatas.size(); i++) {
                if (serviceIds.equals(serviceDatas.get(i).getId())) {
                    serviceDatas.get(i).setCheckFlag(true);
                }
            }
        }
        flowServiceAdapter.notifyDataSetChanged();
    }

    /**
     * Unchecks every tag and redraws the chips, ready for setServiceSelects.
     */
    public void clearServiceSelects() {
        for (int i = 0; i < serviceDatas.size(); i++) {
            serviceDatas.get(i).setCheckFlag(false);
        }
        flowServiceAdapter.notifyDataSetChanged();
    }
}
