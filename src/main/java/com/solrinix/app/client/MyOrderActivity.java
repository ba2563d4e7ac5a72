/*
 * Links a ViewPager of five order fragments to a radio group so each follows the other: swiping
 * checks the matching button, and checking a button moves the pager. TABS lists the button ids in
 * the same order as the fragment list, so index i ties a button to its page. The starting tab is
 * set by checking its button and then moving the pager.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.fragment.OrderAllFragment;
import com.solrinix.app.client.fragment.OrderAssessFragment;
import com.solrinix.app.client.fragment.OrderUnPayFragment;
import com.solrinix.app.client.fragment.OrderUnReceiveFragment;
import com.solrinix.app.client.fragment.OrderUnSendFragment;
import com.solrinix.app.position.adapter.TabFragmentPagerAdapter;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/** 我的订单：全部、待付款、待发货、待收货、待评价五页，position 选定打开的一页。 */
public class MyOrderActivity extends BaseActivity {
    /**
     * Order must match the fragments added in onCreate; reordering one without the other makes
     * tabs open the wrong page.
     */
    private static final int[] TABS = {R.id.rb_order_all, R.id.rb_order_unpay, R.id.rb_order_unsend,
            R.id.rb_order_unreceive, R.id.rb_order_assess};

    private ViewPager vpOrder;
    private RadioGroup rgOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_my_order);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("我的订单");
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new OrderAllFragment());
        fragments.add(new OrderUnPayFragment());
        fragments.add(new OrderUnSendFragment());
        fragments.add(new OrderUnReceiveFragment());
        fragments.add(new OrderAssessFragment());
        vpOrder = (ViewPager) findViewById(R.id.vp_my_order);
        rgOrder = (RadioGroup) findViewById(R.id.rg_my_order);
        vpOrder.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all five fragments alive once created, so
        // switching tabs does not rebuild them.
        vpOrder.setOffscreenPageLimit(fragments.size());
        vpOrder.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Checking the button here fires the group listener, which calls setCurrentItem for
            // the page already shown, so no further page change follows.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) findViewById(TABS[position])).setChecked(true);
            }
        });
        rgOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A linear search maps the checked id back to its page index; an id not in TABS
                // moves nothing.
                for (int i = 0; i < TABS.length; i++) {
                    if (TABS[i] == checkedId) {
                        vpOrder.setCurrentItem(i);
                    }
                }
            }
        });
        // Defaults to 0, the first tab. Example: position 2 checks rb_order_unsend and shows the
        // third fragment.
        int position = getIntent().getIntExtra("position", 0);
        ((RadioButton) findViewById(TABS[position])).setChecked(true);
        // Checking the button already moved the pager through the listener; this sets the same
        // page again directly.
        vpOrder.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
