/*
 * Shows one store's details from a ClientStoreBean passed in the launching Intent under the "bean"
 * extra: its image, name, number, phone line and address. onCreate sets the layout, injects the
 * annotated views, fills them in initView and then calls judgeNetWork. The fields are filled only
 * when the extra is present; without it the views keep their layout defaults. The back button and
 * the shared alert's OK button are both handled in onClick.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClientStoreBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.zhichengsoft.R;

public class StoreDetailActivity extends BaseActivity {


    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.iv_store)
    private ImageView ivStore;
    @ViewInject(R.id.tv_store_name)
    private TextView tvStoreName;
    @ViewInject(R.id.tv_store_num)
    private TextView tvStoreNumber;
    @ViewInject(R.id.tv_store_phone)
    private TextView tvStorePhone;
    @ViewInject(R.id.tv_store_location)
    private TextView tvStoreLoaction;

    private ClientStoreBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_store_detail);
        ViewUtils.inject(this);
        initView();
        judgeNetWork();
    }

    private void initView() {
        // Hides the inherited title bar, radio group and operate text; ibBack is this screen's way
        // back.
        rlTitle.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewOperate.setVisibility(View.GONE);

        bean = getIntent().getParcelableExtra("bean");
        ibBack.setOnClickListener(this);
        if(bean != null){
            // The image URL is built from base_url, a slash, the bean's image path and a tokenId
            // query part, with loading_small passed as the drawable argument.
            GlideLoader.getInstance().loadImage(ivStore, base_url+"/"+bean.getImgSrc()+"&tokenId="+tokenId,R.drawable.loading_small);
            tvStoreName.setText(bean.getComName());
            tvStoreNumber.setText(bean.getComNum());
            // Both numbers are joined with " / " only when both are non-empty. With exactly one
            // number, the two are joined by a space, so tel1 "5550" and an empty tel2 give "5550
            // ". With neither, a no-contact placeholder is shown.
            if(TextUtils.isEmpty(bean.getTel1()) || TextUtils.isEmpty(bean.getTel2())){
                if(TextUtils.isEmpty(bean.getTel1()) && (TextUtils.isEmpty(bean.getTel2()))){
                    tvStorePhone.setText("暂无店铺联系方式");
                }else {
                    tvStorePhone.setText(bean.getTel1()+" "+bean.getTel2());
                }
            }else {
                tvStorePhone.setText(bean.getTel1()+" / "+bean.getTel2());
            }
            // An empty or null address falls back to a fixed placeholder text.
            if(!TextUtils.isEmpty(bean.getAddress())){
                tvStoreLoaction.setText(bean.getAddress());
            }else {
                tvStoreLoaction.setText("未知星球");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // OK on the base class alert dismisses it and then ends all activities via
            // activityManager.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
