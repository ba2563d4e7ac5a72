package com.solrinix.app.client;

import com.solrinix.app.client.repaire.RepairePackApplyActivity;

/** 三包申请：与维修申请同一表单（新增 type "add"，或查看/修改 type "details"），请求走三包申请的服务器动作。 */
public class ThreePackApplyActivity extends RepairePackApplyActivity {

    @Override
    protected String getAction() {
        // The form is shared with the repair request, but requests from this screen go to the
        // three-pack action instead.
        return "/MobilePhoneClientApplyAction.do";
    }

    /** ClientSearchActivity lists the three-pack goods for any type but "repaire". */
    @Override
    protected String getSearchType() {
        return "threePack";
    }
}
