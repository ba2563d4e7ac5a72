/*
 * Shows a read-only summary of order lines: it takes a list of goods groups from the launching
 * intent, collapses each group's qualifying detail rows into one list row, and shows grand totals
 * for quantity, money, discount and settlement amount. All the work happens once, in initData,
 * after view binding in onCreate; the back button only finishes the screen.
 */
package com.solrinix.app.orderaccept;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderAcceptMingxiActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sumNum)
    TextView tv_sumNum;
    @BindView(R.id.tv_sumMoney)
    TextView tv_sumMoney;
    @BindView(R.id.tv_sumDivMoney)
    TextView tv_sumDivMoney;
    @BindView(R.id.tv_sumJsMoney)
    TextView tv_sumJsMoney;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private OrderAcceptMintxiAdapter listAdapter;

    /**
     * Backing list shared with the adapter; initData fills it and then calls notifyDataSetChanged
     * once.
     */
    private List<OrderAcceptDetailBean.DetailsBean> retailStoreList = new ArrayList<>();

    private static final int GET_DATA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_accept_mingxi);

        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {

        ibBack.setOnClickListener(this);
        listAdapter = new OrderAcceptMintxiAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // The caller must put a List of OrderAcceptDetailTitleBean under the key
        // "retailStoreList"; the loop below reads its size directly, and the cast is unchecked.
        List<OrderAcceptDetailTitleBean> retailStoreListDetails = (List<OrderAcceptDetailTitleBean>) getIntent().getSerializableExtra("retailStoreList");


        BigDecimal sumMoney = BigDecimal.ZERO;
        BigDecimal sumDivMoney = BigDecimal.ZERO;
        BigDecimal sumJsMoney = BigDecimal.ZERO;
        int sumNum = 0;

        int itemNo = 0;
        // Example: a group with rows (remain 2, money 10.5, not cancelled), (remain 0) and (remain
        // 3, cancelled) has one qualifying row, so its summary row shows quantity 2 and money
        // 10.5.
        for (int i = 0; i < retailStoreListDetails.size(); i++) {
            List<OrderAcceptDetailBean.DetailsBean> details = retailStoreListDetails.get(i).getDetails();
            int groupNum = 0;
            BigDecimal groupMoney = BigDecimal.ZERO;
            BigDecimal groupDivMoney = BigDecimal.ZERO;
            BigDecimal groupJsMoney = BigDecimal.ZERO;
            for (int j = 0; j < details.size(); j++) {
                // A row counts only if it is not marked cancelled and its remaining quantity
                // parses to more than zero; money fields go through string2double, which drops
                // commas and maps blank or unparsable text to 0.
                if (!details.get(j).isCancelCheck() && Mutils.string2int(details.get(j).getRemainNum()) > 0) {
                    itemNo++;
                    groupNum += Mutils.string2int(details.get(j).getRemainNum());
                    // BigDecimal.valueOf(double) goes through Double.toString, so 10.5 is added as
                    // 10.5 rather than as a long binary expansion.
                    groupMoney = groupMoney.add(BigDecimal.valueOf(string2double(details.get(j).getMoney())));
                    groupDivMoney = groupDivMoney.add(BigDecimal.valueOf(string2double(details.get(j).getFavourable())));
                    groupJsMoney = groupJsMoney.add(BigDecimal.valueOf(string2double(details.get(j).getTotal())));
                }
            }

            // itemNo counts the qualifying rows of the current group and is reset after use, so a
            // group with none adds no row and nothing to the totals.
            if (itemNo > 0) {
                // The group's first detail row is reused as the summary row and overwritten with
                // the group sums; fields not set here, such as price and goods name, keep that
                // first row's values.
                OrderAcceptDetailBean.DetailsBean detailsBean = details.get(0);
                // removeZero trims the sums for display: 12.50 becomes 12.5 and 100.00 becomes
                // 100, because toPlainString avoids the 1E+2 form that stripTrailingZeros alone
                // would print.
                detailsBean.setRemainNum(removeZero(groupNum + ""));
                detailsBean.setMoney(removeZero(groupMoney + ""));
                detailsBean.setFavourable(removeZero(groupDivMoney + ""));
                detailsBean.setTotal(removeZero(groupJsMoney + ""));
                retailStoreList.add(detailsBean);
                sumNum += groupNum;
                sumMoney = sumMoney.add(groupMoney);
                sumDivMoney = sumDivMoney.add(groupDivMoney);
                sumJsMoney = sumJsMoney.add(groupJsMoney);

                itemNo = 0;
            }
        }

        tv_sumNum.setText(removeZero(sumNum + ""));
        tv_sumMoney.setText(removeZero(sumMoney + ""));
        tv_sumDivMoney.setText(removeZero(sumDivMoney + ""));
        tv_sumJsMoney.setText(removeZero(sumJsMoney + ""));

        listAdapter.notifyDataSetChanged();

    }

    /**
     * Returns 0 for blank or unparsable text; removeZero first turns "3.00" into "3" so it parses,
     * while "2.5" still fails Integer.valueOf and gives 0.
     */
    public int string2int(String string) {
        int result = 0;
        try {
            if (TextUtils.isEmpty(string)) {
                return 0;
            }
            result = Integer.valueOf(removeZero(string));
        } catch (Exception e) {
            return 0;
        }
        return result;
    }

    /**
     * Commas are removed before parsing, so "1,234.5" gives 1234.5; blank or unparsable text gives
     * 0 instead of throwing.
     */
    public double string2double(String string) {
        double result = 0;
        try {
            if (TextUtils.isEmpty(string)) {
                return 0;
            }
            result = Double.valueOf(string.replaceAll(",", ""));
        } catch (Exception e) {
            return 0;
        }
        return result;
    }

    /**
     * Text that is not a valid decimal is returned unchanged, because the parse error is swallowed
     * before numStr is reassigned.
     */
    public String removeZero(String numStr) {
        try {
            BigDecimal big = new BigDecimal(numStr);
            numStr = big.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
        }
        return numStr;
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, in initData.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

}
