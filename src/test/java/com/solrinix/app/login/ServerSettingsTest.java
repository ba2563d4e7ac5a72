package com.solrinix.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.bean.IPOrPortBean;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The login screen's server settings (company, address, port) and its list of servers used before. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingsTest {
    private DealerServerStandIn server;
    private SpUtils sp;
    private String port;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn();
        // The port is the text after the last colon of the server's url, because the dialog and
        // the kept entries hold the port as a separate field.
        port = server.url().substring(server.url().lastIndexOf(':') + 1);
        sp = SpUtils.getInstance(context);
        // as the splash leaves them: the build's server, kept as the first of the list
        sp.putString("com_name", "总公司");
        sp.putString("ip_address", "127.0.0.1");
        sp.putString("post", "1");
        // base_url is what the tests compare with server.url() to see whether a switch took
        // effect.
        sp.putString("base_url", "http://127.0.0.1:1");
        sp.putBoolean("is_setting", true);
        // Set for every test; an answered listAccounts shows that the app's requests now reach
        // this server.
        server.answer("method=listAccounts", "{\"state\":1,\"result\":[{\"id\":\"9\",\"name\":\"三账套\"}]}");
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Replaces ip_histry with the given entries, in order, in the string form that
     * SceneList2String makes.
     */
    private void keepServers(IPOrPortBean... servers) throws Exception {
        List<IPOrPortBean> list = new ArrayList<>();
        for (IPOrPortBean s : servers) {
            list.add(s);
        }
        sp.putString("ip_histry", SpUtils.SceneList2String(list));
    }

    private static IPOrPortBean server(String company, String port, String user, String accountSet) {
        IPOrPortBean bean = new IPOrPortBean();
        bean.setComName(company);
        bean.setIp("127.0.0.1");
        bean.setPort(port);
        bean.setNickname(user);
        bean.setZhangtao(accountSet);
        return bean;
    }

    @Test
    public void theSettingsNameTheServerThatTheLoginThenAsks() throws Exception {
        keepServers(server("总公司", "1", null, null));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_setting).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        EditText company = settings.findViewById(R.id.et_setting_com);
        assertEquals("总公司", company.getText().toString());
        // An empty company name is refused with a toast, and the dialog stays open.
        company.setText("");
        Thread.sleep(250);
        settings.findViewById(R.id.btn_setconfig_set).performClick();
        assertEquals("请您务必填写公司名称", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isShowing());

        // The address is typed with a leading space, yet the saved base_url equals the server's
        // url, so the space is dropped when saving.
        company.setText("南宁轮胎");
        ((EditText) settings.findViewById(R.id.et_setting_ip)).setText(" 127.0.0.1");
        ((EditText) settings.findViewById(R.id.et_setting_post)).setText(port);
        Thread.sleep(250);
        settings.findViewById(R.id.btn_setconfig_set).performClick();
        assertFalse(settings.isShowing());
        // Saving closes the dialog, rebuilds base_url from the address and port, and appends the
        // new server after the existing entry in ip_histry.
        assertEquals(server.url(), sp.getString("base_url", ""));
        List<IPOrPortBean> kept = SpUtils.String2SceneList(sp.getString("ip_histry", ""));
        assertEquals(2, kept.size());
        assertEquals("南宁轮胎", kept.get(1).getComName());

        Thread.sleep(250);
        login.findViewById(R.id.tv_login_database).performClick(); // the account sets come from the new server
        ZTActivity accountSets = Robolectric.buildActivity(ZTActivity.class, shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        ListView sets = accountSets.findViewById(R.id.lv_ztdialog);
        // Only this server answers listAccounts, so a single row shows where ZTActivity's request
        // went.
        assertTrue(DealerServerStandIn.await(() -> sets.getAdapter() != null && sets.getAdapter().getCount() == 1));
    }

    @Test
    public void choosingAKeptServerSwitchesToItAndItsAccountSet() throws Exception {
        keepServers(server("总公司", "1", null, null), server("南宁轮胎", port, "zhang", "二账套"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With two kept servers the ipLayout row is shown and labelled with the current company,
        // and no account sets have been fetched yet.
        assertEquals(View.VISIBLE, login.findViewById(R.id.ipLayout).getVisibility());
        TextView current = login.findViewById(R.id.ipTv);
        assertEquals("总公司", current.getText().toString());
        assertNull(server.last("method=listAccounts"));

        current.performClick();
        ListView servers = ShadowDialog.getLatestDialog().findViewById(R.id.ipList);
        assertEquals(2, servers.getAdapter().getCount());
        // Choosing the second entry sets base_url from its port and fills in its user name. The
        // account sets are then fetched from that server, so 三账套 replaces the kept 二账套 and zt_id
        // becomes 9.
        servers.performItemClick(servers.getAdapter().getView(1, null, servers), 1, 1);
        assertEquals("南宁轮胎", current.getText().toString());
        assertEquals(server.url(), sp.getString("base_url", ""));
        assertEquals("zhang", ((EditText) login.findViewById(R.id.et_login_username)).getText().toString());
        TextView accountSet = login.findViewById(R.id.tv_login_database);
        assertTrue(DealerServerStandIn.await(() -> "三账套".equals(accountSet.getText().toString())));
        assertEquals("9", sp.getString("zt_id", ""));
    }
}
