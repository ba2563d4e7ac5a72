/*
 * Reuses the whole tyre-standard screen and swaps only its two hooks, so the same list and click
 * flow run against the car-type-id endpoint.
 */
package com.solrinix.app.supportsale;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.utils.ConnectUtil;

/** 车型的轮胎规格（服务器新版接口）：按车型 id carTypeId（及商品 goodsId）查询车型明细。 */
public class ChooseCarBandActivity2 extends ChooseCarBandActivity {

    @Override
    protected String getUrl() {
        return base_url + ConnectUtil.pageQueryAllCarTypeDetailByCarTypeId;
    }

    @Override
    protected void addParams(RequestParams params) {
        // Missing extras are sent as empty strings.
        params.addBodyParameter("carTypeId", StringUtils.null2Length0(getIntent().getStringExtra("carTypeId")));
        params.addBodyParameter("goodsId", StringUtils.null2Length0(getIntent().getStringExtra("goodsId")));
    }
}
