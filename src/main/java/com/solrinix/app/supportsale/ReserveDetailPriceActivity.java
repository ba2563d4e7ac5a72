/*
 * Shows the detail list that ReserveDetailAdapter sends in the "resultData" extra, in a vertical
 * RecyclerView with ReserveDetailPricedapter, under a fixed title with a back button.
 * ViewUtils.inject runs after setContentView so the @ViewInject fields are filled before they are
 * used.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ReserveDetailPriceActivity extends BaseActivity {
    @ViewInject(R.id.ib_baseactivity_back)
    private ImageButton ib_baseactivity_back;

    @ViewInject(R.id.tv_baseactivity_title)
    private TextView tv_baseactivity_title;

    @ViewInject(R.id.mRecyclerView)
    private RecyclerView mRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_detail_price);
        ViewUtils.inject(this);
        tv_baseactivity_title.setText("促销政策明细");
        // The raw List is unchecked; the adapter binds each element as a
        // ReserveDetailInfoPriceBean.DetailBean, so the extra must hold that type.
        List reserveDetailList = (List) getIntent().getSerializableExtra("resultData");

        ReserveDetailPricedapter promotionPolicyDetailAdapter = new ReserveDetailPricedapter(reserveDetailList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(promotionPolicyDetailAdapter);
        ib_baseactivity_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps before the switch so the back action isn't handled twice.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;

        }
    }
}
