/*
 * Shows the tyre standards of one car type. onCreate sets the title, name and brand image from the
 * intent and binds the names list to a plain ArrayAdapter. When a connection is present, it sends
 * one request built from tokenId, shopComId and the addParams fields to the getUrl address.
 * addRows walks a successful reply into two parallel lists, and tapping a row opens
 * ClientAddGoodsActivity for that standard. getUrl and addParams are the hooks a subclass
 * overrides.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型的轮胎规格（服务器老版接口）：按品牌 parentId 与车型名 carTypeName 查询车型信息，列出其规格；
 * 点一个规格进入该规格的商品列表。
 */
public class ChooseCarBandActivity extends BaseActivity {

    /**
     * These are parallel lists: index i in names and standardIds describes the same standard,
     * which the click handler relies on. addRows adds to both in one step.
     */
    private final List<String> names = new ArrayList<String>();
    private final List<String> standardIds = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    /**
     * This endpoint hook queries by brand id and car type name here, and subclasses may point it
     * elsewhere.
     */
    protected String getUrl() {
        return Murl.queryCarTypeInfo(this);
    }

    /**
     * Adds the query fields for the getUrl endpoint; a missing extra is sent as an empty string.
     */
    protected void addParams(RequestParams params) {
        params.addBodyParameter("parentId", StringUtils.null2Length0(getIntent().getStringExtra("parentId")));
        params.addBodyParameter("carTypeName", StringUtils.null2Length0(getIntent().getStringExtra("carTypeName")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_choose_car_band);
        mRadioGroup.setVisibility(View.GONE);
        String carTypeName = getIntent().getStringExtra("carTypeName");
        mTextViewTitle.setText(carTypeName);
        ((TextView) findViewById(R.id.tv_car_type_name)).setText(carTypeName);
        GlideLoader.getInstance().loadImage((ImageView) findViewById(R.id.iv_car_brand),
                getIntent().getStringExtra("imgPath"), R.drawable.loading_small);
        ListView lvStandard = (ListView) findViewById(R.id.lv_car_standard);
        // The adapter works on the names list itself, so rows added to names show once
        // notifyDataSetChanged is called.
        adapter = new ArrayAdapter<String>(this, R.layout.item_filter_textview, R.id.tv_item_filter, names);
        lvStandard.setAdapter(adapter);
        lvStandard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChooseCarBandActivity.this, ClientAddGoodsActivity.class);
                // The row position indexes both lists, which holds because each name has its id at
                // the same index.
                intent.putExtra("standardId", standardIds.get(position));
                intent.putExtra("name", names.get(position));
                intent.putExtra("source", "查找");
                intent.putExtra("sourceDetail", "车型");
                startActivity(intent);
            }
        });
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                // Replies that arrive while the screen is finishing are dropped, so no dialog or
                // message is touched.
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    // A state of "1" marks success; any other state shows the server message
                    // instead.
                    if ("1".equals(json.optString("state"))) {
                        addRows(json.optJSONArray("result"));
                        adapter.notifyDataSetChanged();
                        // This is checked after the walk, so a missing result array, an empty one,
                        // or one with no standardId rows all give the no-data message.
                        if (names.isEmpty()) {
                            ZCUtils.showMsg(ChooseCarBandActivity.this, "暂无数据");
                        }
                    } else {
                        ZCUtils.showMsg(ChooseCarBandActivity.this, json.optString("message"));
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(ChooseCarBandActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                ZCUtils.showMsg(ChooseCarBandActivity.this, error);
            }
        });
        judgeNetWork();
        // Without a connection no request is sent and the list stays empty.
        if (isConnected) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            addParams(params);
            myProgressDialog.show();
            netUtil.getNetGetRequest(getUrl(), params);
        }
    }

    /** Car type rows nest their standards under "items"; every row that has a standardId is listed. */
    private void addRows(JSONArray rows) {
        // The walk is depth-first: a row's own standard is listed before those nested in its
        // items. For [{name:A, standardId:1, items:[{name:B, standardId:2}]}], names becomes A, B.
        // A null array ends the loop at once, and non-object entries are skipped.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null) continue;
            if (row.has("standardId")) {
                names.add(row.optString("name"));
                standardIds.add(row.optString("standardId"));
            }
            addRows(row.optJSONArray("items"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
