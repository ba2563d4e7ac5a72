/*
 * Opens the lucky-draw web page through AgentWebActivity by putting url and title extras into its
 * own intent before super.onCreate runs. The url is base_url, then LUCKY_DRAW_URL, then the stored
 * token.
 */
package com.solrinix.app.client.menu;

import android.os.Bundle;

import com.solrinix.app.AgentWebActivity;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.SpUtils;

/** 抽奖：在网页中打开服务器的抽奖页（带当前 tokenId）。 */
public class LuckyDrawActivity extends AgentWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SpUtils spUtils = SpUtils.getInstance(this);
        getIntent().putExtra("url", spUtils.getString("base_url", null) + ConnectUtil.LUCKY_DRAW_URL
                + spUtils.getString("token_id", ""));
        getIntent().putExtra("title", "抽奖");
        super.onCreate(savedInstanceState);
    }
}
