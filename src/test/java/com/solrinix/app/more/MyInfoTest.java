/*
 * Checks the mine tab after a full login. setUp presets the account values, starts WorkManager,
 * sets an applogin reply with a menu tree, and logs in through LoginActivity. It waits until the
 * login starts the next screen, so the reply's values are stored before any test runs. One test
 * lists the menus, opens the leave-words menu and my info, and checks what the login stored. The
 * other drives ChangePswActivity through a mismatched retype and then a valid change.
 */
package com.solrinix.app.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "mine" tab after a login: its menus, my info as the login stored it, and the password change. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        SpUtils sp = SpUtils.getInstance(context);
        // The account values are stored before LoginActivity is built; zt_name matches the
        // accountName the login reply returns.
        sp.putBoolean("is_setting", true);
        sp.putString("zt_name", "总账套");
        sp.putString("zt_id", "7");
        try { // the app's manifest starts WorkManager through its initializer provider, which Robolectric leaves out
            // initialize throws IllegalStateException when WorkManager is already set up, so the
            // catch lets setUp run before every test.
            WorkManager.initialize(context, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyStarted) {
        }
        // One parent menu holds three children, but only two become rows in the mine tab. tokenId,
        // currentOperatorId and the name fields are what the later screens read back.
        server.answer("method=applogin", "{\"state\":1,\"data\":{\"tokenId\":\"T1\",\"currentOperatorType\":\"业务员\","
                + "\"currentOperatorId\":\"op5\",\"currentOperatorName\":\"张三\",\"accountName\":\"总账套\","
                + "\"currentOperatorComName\":\"南宁轮胎\",\"currentOperatorComDepartmentName\":\"销售部\",\"currentOperatorlinkMain\":\"李经理\","
                + "\"menu\":[{\"menuId\":5,\"title\":\"更多\",\"children\":[{\"menuId\":400717,\"title\":\"收公告\"},"
                + "{\"menuId\":400721,\"title\":\"留言板\"},{\"menuId\":400722,\"title\":\"留言回复\"}]}]}}");
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText("zhang");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // peekNextStartedActivity leaves the intent in place; the wait ends once the login reply
        // is handled and the next screen requested.
        assertTrue(DealerServerStandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theMineTabOpensItsMenusAndMyInfo() throws Exception {
        MoreActivity mine = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.listView);
        assertEquals(2 + 1, list.getAdapter().getCount()); // 400717 and 400721 (400722 is a right, not a menu), and the footer
        Thread.sleep(250);
        // Row 1 is the second menu, 400721, the leave-words board.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent words = shadowOf(mine).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), words.getComponent().getClassName());
        assertEquals(4, words.getIntExtra("powerId", 0)); // may leave words and reply
        assertEquals("留言板", words.getStringExtra("menuTitle"));

        Thread.sleep(250);
        mine.findViewById(R.id.ll_more_my_message).performClick();
        Intent info = shadowOf(mine).getNextStartedActivity();
        // My info is built from the intent that the click recorded, since Robolectric launches
        // nothing itself.
        MyMessageActivity myInfo = Robolectric.buildActivity(MyMessageActivity.class, info).setup().get();
        assertEquals("总账套", text(myInfo, R.id.tv_my_account_name));
        assertEquals("张三", text(myInfo, R.id.tv_my_operator_name));
        assertEquals("南宁轮胎", text(myInfo, R.id.tv_my_com));
        assertEquals("销售部", text(myInfo, R.id.tv_com_bumen));
        assertEquals("业务员", text(myInfo, R.id.tv_my_operator_type));
        assertEquals("李经理", text(myInfo, R.id.tv_current_link_main));
        Thread.sleep(250);
        myInfo.findViewById(R.id.tv_baseactivity_operate).performClick();
        assertEquals(ChangePswActivity.class.getName(), shadowOf(myInfo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePasswordChangeSendsBothPasswordsForTheLoggedInOperator() throws Exception {
        server.answer("method=updatePassword", "{\"state\":1}");
        ChangePswActivity change = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        EditText old = change.findViewById(R.id.et_original_psw), fresh = change.findViewById(R.id.et_new_psw),
                again = change.findViewById(R.id.et_next_new_psw);
        old.setText("secret");
        fresh.setText("n3w");
        // The retype differs from the new password, so the first attempt is refused locally with a
        // toast and sends nothing.
        again.setText("n3x");
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the login's
        change.findViewById(R.id.btn_to_change).performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("method=updatePassword"));

        Thread.sleep(250);
        again.setText("n3w");
        change.findViewById(R.id.btn_to_change).performClick();
        assertTrue(DealerServerStandIn.await(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast())));
        DealerServerStandIn.Request request = server.last("method=updatePassword");
        // id comes from the login's currentOperatorId and tokenId from its token, which is why
        // setUp performs a real login.
        assertEquals("op5", request.param("id"));
        assertEquals("T1", request.param("tokenId"));
        // Both passwords are sent in the form ZCUtils.encode gives, so the expected values are
        // computed by calling it on the same inputs.
        assertEquals(ZCUtils.encode("secret"), request.param("oldPassword"));
        assertEquals(ZCUtils.encode("n3w"), request.param("password"));
        // The original password field is cleared after a successful change.
        assertEquals("", old.getText().toString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
