package com.solrinix.app.client.menu;

import com.solrinix.app.more.PushMsgActivity;

/** 系统消息详情（商城客户）：同 PushMsgActivity，按 "Id" 载入一条消息。 */
public class ClientSysDetailActivity extends PushMsgActivity {
}
