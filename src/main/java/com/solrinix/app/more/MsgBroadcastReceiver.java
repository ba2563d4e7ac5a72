/*
 * Handles the JPush broadcast sent when a notification is opened. It adds one to the badge count
 * and then picks a target screen by looking for "callBoard" or "systemMessage" in the raw extras
 * JSON. Stored preferences decide between the customer screens and the staff screens. If no target
 * is chosen, nothing is started.
 */
package com.solrinix.app.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solrinix.app.client.DiscoverDetailActivity;
import com.solrinix.app.client.menu.ClientSystemMsgActivity;
import com.solrinix.app.utils.BadgeUtil;
import com.solrinix.app.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MsgBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("jieshouqi", "onReceive - " + intent.getAction());
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            //打开自定义的Activity
            String extras = bundle.getString("cn.jpush.android.EXTRA", "");
            Intent i = null;
            // The customer screens are chosen only when correlation_type is "客户" or "多客户" and
            // mall_sgin is 1. A missing mall_sgin counts as 1.
            int isMall = SpUtils.getInstance(context).getInt("mall_sgin", 1);
            String correlationType = SpUtils.getInstance(context).getString("correlation_type", "");
            // The badge goes up before routing, so opened notifications that match neither type
            // are counted too.
            BadgeUtil.addBadgeCount(context, 1);
            if (extras.contains("callBoard")) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(extras);
                    String id = jsonObject.getString("id");
                    String type = jsonObject.getString("type");
                    // The detail title is the type with "详情" after it. For example, a type of "公告"
                    // gives "公告详情".
                    String title = type + "详情";
                    if ((correlationType.equals("客户") || correlationType.equals("多客户")) && isMall == 1) {
                        i = new Intent(context, DiscoverDetailActivity.class);
                        i.putExtra("id", id);
                        i.putExtra("title", title);
                    } else {
                        i = new Intent(context, ReceivePoliceActivity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (extras.contains("systemMessage")) {
                if ((correlationType.equals("客户") || correlationType.equals("多客户")) && isMall == 1) {
                    i = new Intent(context, ClientSystemMsgActivity.class);
                } else {
                    i = new Intent(context, SystemMsgActivity.class);
                }
            }
            // 未匹配到目标页面时不跳转
            if (i == null) {
                return;
            }
            // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP removes
            // any activities above an existing instance of the target in its task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        }
    }
}
