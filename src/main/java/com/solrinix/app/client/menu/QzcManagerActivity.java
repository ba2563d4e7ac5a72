package com.solrinix.app.client.menu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.aftersale.SaleTireCodeQueryActivity;
import com.solrinix.app.bean.PoliceResult;
import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.client.adapter.HomeActivityAdapter2;
import com.solrinix.app.more.SystemMsgActivity;
import com.solrinix.app.qianzhicang.allocation.AllocationActivity2;
import com.solrinix.app.qianzhicang.allocationoutstore.AllocationOutstoreActivity;
import com.solrinix.app.qianzhicang.allotscan.QzcAllotSaleScanOutActivity;
import com.solrinix.app.qianzhicang.fahuo.WareHouseDeliveryActivity2;
import com.solrinix.app.qianzhicang.fahuodetail.FahuoDetailActivity;
import com.solrinix.app.qianzhicang.instoreconfirm.InstoreConfirmActivity;
import com.solrinix.app.qianzhicang.instoresearch.InstoreSearchActivity;
import com.solrinix.app.qianzhicang.orderfahuo.OrderSendActivity;
import com.solrinix.app.qianzhicang.orderfahuodetail.OrderFahuoDetailActivity;
import com.solrinix.app.qianzhicang.servicecost.ServiceCostActivity;
import com.solrinix.app.qianzhicang.storagesize.StorageSizeActivity;
import com.solrinix.app.qianzhicang.storesearch.StoreSearchActivity;
import com.solrinix.app.qianzhicang.tirescan.QzcSaleScanOutActivity;
import com.solrinix.app.supportsale.ReserveEarlyWareActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能描述：  前置仓
 **/
public class QzcManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.ll_qzc_1)
    LinearLayout ll_qzc_1;
    @ViewInject(R.id.ll_qzc_2)
    LinearLayout ll_qzc_2;
    @ViewInject(R.id.ll_qzc_3)
    LinearLayout ll_qzc_3;
    @ViewInject(R.id.gv_qzc_1)
    HeaderGridView gv_qzc_1;
    @ViewInject(R.id.gv_qzc_2)
    HeaderGridView gv_qzc_2;
    @ViewInject(R.id.gv_qzc_3)
    HeaderGridView gv_qzc_3;
    private HomeActivityAdapter2 qzcMenusAdapter;

    private List<SpMenu> menuDatas1 = new ArrayList<>();
    private List<SpMenu> menuDatas2 = new ArrayList<>();
    private List<SpMenu> menuDatas3 = new ArrayList<>();
    private int menuTitleId;
    private String menuTitle;


    private MenuUtil menuUtil;
    List<SpMenu> menuList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_qzc_manager);
        ViewUtils.inject(this);
        initData();
        getUnreadMsg();
    }

    private void initData() {
        rlTitle.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        ibBack.setOnClickListener(this);

        menuUtil = new MenuUtil(getBaseContext());
        menuList.addAll(menuUtil.getMenuList(6));
        initMenuList();
        HomeActivityAdapter2 adapter = new HomeActivityAdapter2(QzcManagerActivity.this, menuDatas1);
        gv_qzc_1.setAdapter(adapter);

        HomeActivityAdapter2 adapter1 = new HomeActivityAdapter2(QzcManagerActivity.this, menuDatas2);
        gv_qzc_2.setAdapter(adapter1);

        qzcMenusAdapter = new HomeActivityAdapter2(QzcManagerActivity.this, menuDatas3);
        gv_qzc_3.setAdapter(qzcMenusAdapter);

        gv_qzc_1.setOnItemClickListener(this);
        gv_qzc_2.setOnItemClickListener(this);
        gv_qzc_3.setOnItemClickListener(this);
    }

    private void initMenuList() {
        for (int i = 0; i < menuList.size(); i++) {
            int id = menuList.get(i).getId();

            if (400901 == id) {
                menuDatas1.add(menuList.get(i));
            } else if (400913 == id) {
                menuDatas1.add(menuList.get(i));
            } else if (400902 == id) {
                menuDatas1.add(menuList.get(i));
            } else if (400903 == id) {
                menuDatas1.add(menuList.get(i));
            } else if (400904 == id) {
                menuDatas1.add(menuList.get(i));
            } else if (400914 == id) {
                menuDatas1.add(menuList.get(i));
            } else if (400915 == id) {
                menuDatas1.add(menuList.get(i));
            } else if (400916 == id) {
                menuDatas1.add(menuList.get(i));
            } else if (400907 == id) {
                menuDatas1.add(menuList.get(i));
            } else if (400910 == id) {
                menuDatas1.add(menuList.get(i));
            } else if (400905 == id) {
                menuDatas2.add(menuList.get(i));
            } else if (400906 == id) {
                menuDatas2.add(menuList.get(i));
            } else if (400908 == id) {
                menuDatas2.add(menuList.get(i));
            } else if (400909 == id) {
                menuDatas2.add(menuList.get(i));
            } else if (400911 == id) {
                menuDatas3.add(menuList.get(i));
            } else if (400912 == id) {
                menuDatas3.add(menuList.get(i));
            }
        }
        SpMenu msg = new SpMenu(123, 1, "消息", "", "123", "", "");
        menuDatas3.add(msg);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ib_back:
                finish();
                break;

            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;

            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_qzc_1:
                menuTitleId = menuDatas1.get(position).getId();
                menuTitle = menuDatas1.get(position).getTitle();
                break;

            case R.id.gv_qzc_2:
                menuTitleId = menuDatas2.get(position).getId();
                menuTitle = menuDatas2.get(position).getTitle();
                break;

            case R.id.gv_qzc_3:
                menuTitleId = menuDatas3.get(position).getId();
                menuTitle = menuDatas3.get(position).getTitle();
                break;
        }
        startActivitys();
    }

    private void startActivitys() {
        judgeNetWork();
        if (!isConnected) {
            return;
        }
        Intent intent = null;

        if (400901 == menuTitleId) {
            intent = new Intent(QzcManagerActivity.this, InstoreConfirmActivity.class);

        } else if (400913 == menuTitleId) {
            intent = new Intent(QzcManagerActivity.this, InstoreSearchActivity.class);
        } else if (400902 == menuTitleId) {
            intent = new Intent(QzcManagerActivity.this, StoreSearchActivity.class);
        } else if (400903 == menuTitleId) {
            intent = new Intent(QzcManagerActivity.this, ReserveEarlyWareActivity.class);
        } else if (400904 == menuTitleId) {
            intent = new Intent(QzcManagerActivity.this, WareHouseDeliveryActivity2.class);
        } else if (400914 == menuTitleId) {
            intent = new Intent(QzcManagerActivity.this, FahuoDetailActivity.class);
        } else if (400905 == menuTitleId) {
            intent = new Intent(QzcManagerActivity.this, QzcSaleScanOutActivity.class); // 扫码出库（出库确认）
        } else if (400906 == menuTitleId) {
            intent = new Intent(QzcManagerActivity.this, SaleTireCodeQueryActivity.class); // 扫码出库公用（出库胎号查询）
            intent.putExtra("from", "出库胎号查询");
        } else if (400907 == menuTitleId) {
            intent = new Intent(QzcManagerActivity.this, AllocationOutstoreActivity.class);
        } else if (400908 == menuTitleId) {
            intent = new Intent(QzcManagerActivity.this, QzcAllotSaleScanOutActivity.class); // 调拨扫码出库（出库确认）
        } else if (400909 == menuTitleId) {
            intent = new Intent(QzcManagerActivity.this, SaleTireCodeQueryActivity.class); // 扫码出库公用（调拨胎号查询）
            intent.putExtra("from", "调拨胎号查询");
        } else if (400910 == menuTitleId) {
            intent = new Intent(QzcManagerActivity.this, AllocationActivity2.class);
        } else if (400911 == menuTitleId) {
            intent = new Intent(QzcManagerActivity.this, StorageSizeActivity.class);
        }else if (400912 == menuTitleId) {
            intent = new Intent(QzcManagerActivity.this, ServiceCostActivity.class); // 售后费用
        }else if (400915 == menuTitleId){
            intent = new Intent(QzcManagerActivity.this, OrderSendActivity.class);
        }else if (400916 == menuTitleId){
            intent = new Intent(QzcManagerActivity.this, OrderFahuoDetailActivity.class);
        } else if (123 == menuTitleId) {
            intent = new Intent(QzcManagerActivity.this, SystemMsgActivity.class);
            intent.putExtra("frontComWarehouseFlag", "1");
            intent.putExtra("menuTitle", menuTitle);
            startActivityForResult(intent, 0);
            return;
        }
        if (intent != null) {
            intent.putExtra("menuTitle", menuTitle);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            getUnreadMsg();
        }
    }

    /**
     * 功能描述：获取未读消息
     **/
    private void getUnreadMsg() {
        myProgressDialog.show();
        OkHttpUtils
                .post()
                .url(base_url + "/SystemMessageAction.do?method=pagedQuery4App")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("isReadSign", "0")
                .addParams("frontComWarehouseFlag", "1")//0为主仓、1为前置仓
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        myProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        try {
                            PoliceResult policeResult = ParseUtils.parseJson(response, PoliceResult.class);
                            if (policeResult.getState() == 1) {
                                int msgNumbers = policeResult.getResult().size();
                                qzcMenusAdapter.setMsgCount(msgNumbers);
                            }
                        } catch (Exception e) {
                            Log.e("hel", "onResponse: " + e);
                        }
                    }
                });
    }

}
