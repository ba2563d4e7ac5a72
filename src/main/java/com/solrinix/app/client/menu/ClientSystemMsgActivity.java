/*
 * Reuses SystemMsgActivity unchanged, supplying ClientReadSysActivity as the class getReadActivity
 * reports.
 */
package com.solrinix.app.client.menu;

import com.solrinix.app.more.SystemMsgActivity;

/** 系统消息（商城客户）：已读页为 ClientReadSysActivity。 */
public class ClientSystemMsgActivity extends SystemMsgActivity {

    @Override
    protected Class<?> getReadActivity() {
        return ClientReadSysActivity.class;
    }
}
