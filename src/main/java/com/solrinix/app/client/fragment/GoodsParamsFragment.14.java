package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import java.util.List;

/**
 * 商品信息碎片
 */
@SuppressLint("ValidFragment")
public class GoodsParamsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Callbacks the host uses to receive goods, price, quantity and warehouse choices made in this
     * fragment.
     */
    public interface FragmentInteraction {

        void process(String goodsId, String goodsName, String orderUnit, String goodsType, String storeStatus, String pk_Client, String pk_Agent, boolean hasHead, String moveOutWarehouseCode, String IsXM);

        /**
         * 设置固定商品批次排序
         *
         * @param goodsBatchSort
         */
        void setGoodsBatchSort(String goodsBatchSort);

        /**
         * 设置政策固定商品批次排序
         *
         * @param policyGoodsBatchSortList
         */
        void setPolicyGoodsBatchSort(List<GoodsBean.GoodsBatchSortsBean> policyGoodsBatchSortList);

        /**
         * 设置库存状态
         *
         * @param storeStatus
         */
        void setStoreStatus(String storeStatus);

        void setLimit(int limit);

        void setPrice(String price);

        void setInputNum(int inputNum);

        void setOrderNum(String orderNum);

        void showAddWindow();

        void setPromotionId(String promotionId);

        void setFavoutableOne(String goodsCode, String promotionId);

        void setMoveoutComeWarehouseId(String moveoutComeWarehouseId, int sign, boolean isMorePromotion);

        void setlimitClientSalesPolicyPriceSign(String limitClientSalesPolicyPriceSign, String promotionId, String PRO_GOODS_CODE);
    }

    /**
     * Network failure handler for this fragment's requests. It does nothing once the host activity
     * is gone or finishing, so no dialog is dismissed and no message is shown on a dead window.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseFailure(String message, String type) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            // The progress dialog is dismissed before the message so the error is not hidden
            // behind it.
            myProgressDialog.dismiss();
            // The message text decides the hint. Timeouts and refused connections get fixed
            // Chinese hints, and any other failure text is shown as it stands. A null message
            // would throw here.
            if (message.contains("timed out") || message.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (message.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, message);
            }
        }

    }
}
