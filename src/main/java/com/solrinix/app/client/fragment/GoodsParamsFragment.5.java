package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class GoodsParamsFragment extends BaseFragment implements View.OnClickListener {

  private String from;
  private GoodsBean.GoodBean goodsEntity;

  private String goodsId, comId;
  private int limit;
  private int mPromotionTime = 0;
  private String mPromotionId = "";
  private Timer mTimer;
  private TimerTask mTimerTask;
  private String mStartDate;
  private String mStopDate;

  /**
   * 获取系统时间，限时抢购计时用
   */
  private void getSystemTime() {
    String url = base_url + "/PhoneHomePageAction.do?method=getNowDate";
    OkHttpUtils.post().url(url).addParams("tokenId", tokenId)
        .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)).build().execute(
        new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            myProgressDialog.dismiss();
          }

          @Override
          public void onResponse(String response, int id) {
            if (getActivity() == null) {
              return;
            }
            // The response can arrive after the screen is gone; touching the dialog or handler
            // then would act on a dead activity.
            if (getActivity() == null || getActivity().isFinishing()) {
              return;
            }
            myProgressDialog.dismiss();
            try {
              JSONObject jsonObject = new JSONObject(response);
              if (jsonObject.getString("state").equals("1")) {
                String nowDate = jsonObject.getString("nowDate");
                // Before the start date the countdown runs to the start, so the seconds shown are
                // the wait until the sale opens.
                if (!TextUtils.isEmpty(mStartDate) && nowDate.compareTo(mStartDate) < 0) {
                  mPromotionTime = DateUtil.differentDaySecond(nowDate, mStartDate);
                } else if (mStopDate.compareTo(nowDate) >= 0) {
                  mPromotionTime = DateUtil.differentDaySecond(nowDate, mStopDate);
                }else{
                  // The sale has ended, so the countdown starts at zero.
                  mPromotionTime = 0;
                }
                mTimer = new Timer();
                //新建一个task，这个是对应上面的定时操作来做的
                if (mTimerTask == null) {
                  mTimerTask = new TimerTask() {
                    public void run() {
                      // Runs on the timer thread, so the new value reaches the screen only through
                      // the handler message.
                      mPromotionTime = mPromotionTime - 1;
                      handler.sendEmptyMessage(0);
                    }
                  };
                  // First tick after 10 ms, then every 1000 ms, so mPromotionTime drops by one
                  // each second.
                  mTimer.scheduleAtFixedRate(mTimerTask, 10, 1000);
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
              myProgressDialog.dismiss();
            }
          }
        });
  }

  /**
   * 获取商品详情
   */
  private void getGoodsDetail() {
    condition = 1;
    RequestParams params = new RequestParams();
    params.addBodyParameter("goodsId", goodsId);
    params.addBodyParameter("comId", comId);
    params.addBodyParameter("tokenId", tokenId);
    params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
    String url;
    // limit == 1 selects the limited-time, limited-quantity detail request.
    if (limit == 1) {
      url = base_url + "/MobilePhoneAction.do?method=getGoodsInfo4AppLimitTimeAndNum";
    } else {
      url = base_url + "/MobilePhoneAction.do?method=getGoodsInfo4App";
    }
    // A promotion id takes precedence, so the shopping-cart batch parameters are sent only without
    // one.
    if (!TextUtils.isEmpty(mPromotionId)) {
      params.addBodyParameter("clientSalesPolicyGoodsNewId", mPromotionId);
    } else if (from.equals("shopCar")) {
      params.addBodyParameter("isUseGoodsBatchPolicy", "0");
      if (TextUtils.isEmpty(goodsEntity.getGoodsBatchSort())) {
        // With no batch sort stored on the cart item, -1 is sent in its place.
        params.addBodyParameter("goodsBatchSorts", "-1");
      } else {
        params.addBodyParameter("goodsBatchSorts", goodsEntity.getGoodsBatchSort());
      }
    }
    myProgressDialog.show();
    netUtil.getNetGetRequest(url, params);
    getRecommendGoods();
    getUserIntegral();
    getPingjiaData();
    getWebData();
  }
}
