package com.solrinix.app.client.menu;

import com.solrinix.app.aftersale.SaleTireCodeQueryActivity;

/** 胎号查询（商城客户）：同销售轮胎码查询，标题取自 menuTitle。 */
public class ClientTireCodeQueryActivity extends SaleTireCodeQueryActivity {
}
