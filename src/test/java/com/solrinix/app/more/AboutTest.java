/*
 * Checks the About screen of the mine tab under Robolectric. The test first sets the replies for
 * getAboutUs and getPrivacyPolicy on the DealerServerStandIn that setUp points the app at. It then
 * builds ZCMessageActivity, waits until the agreements text shows, and checks the request's token
 * and the fields filled from the reply. Finally it checks that the version row starts
 * VersionInfoActivity. setUp stores the token and operator type in SpUtils before any screen is
 * built, and tearDown closes the server after each test.
 */
package com.solrinix.app.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About (ZCMessageActivity, from the mine tab): the company's details from the server, the agreements, version info. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        // The token stored here is what the screen sends as tokenId, checked after the wait below.
        SpUtils.getInstance(context).putString("token_id", "T1");
        SpUtils.getInstance(context).putString("correlation_type", "业务员");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aboutShowsTheCompanyAndOpensTheVersionInfo() throws Exception {
        server.answer("method=getAboutUs", "{\"state\":1,\"companyIntroduction\":\"专营轮胎二十年\",\"address\":\"南宁市民族大道1号\","
                + "\"webSite\":\"www.example.com\",\"tel1\":\"0771-1234567\",\"tel2\":\"13800000000\"}");
        server.answer("method=getPrivacyPolicy", "{\"state\":\"1\",\"privacyPolicy\":\"<p>隐私</p>\",\"serviceAgreement\":\"<p>协议</p>\"}");
        ZCMessageActivity about = Robolectric.buildActivity(ZCMessageActivity.class).setup().get();
        TextView agreements = about.findViewById(R.id.tv_agreen);
        // The screen fills itself only after the replies come back, so every check below waits for
        // this view first.
        assertTrue(DealerServerStandIn.await(() -> agreements.getVisibility() == View.VISIBLE));
        assertEquals("T1", server.last("method=getAboutUs").param("tokenId"));
        assertEquals("专营轮胎二十年", text(about, R.id.tv_about_us_com));
        assertEquals("南宁市民族大道1号", text(about, R.id.tv_about_us_address));
        assertEquals("www.example.com", text(about, R.id.tv_netaddress));
        assertEquals("13800000000", text(about, R.id.tv_about_us_phone2));
        // The expected text is a fixed string, not the HTML bodies from the getPrivacyPolicy
        // reply.
        assertEquals("《服务协议》和《隐私政策》", agreements.getText().toString());

        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        about.findViewById(R.id.llVersionInfo).performClick();
        Intent version = shadowOf(about).getNextStartedActivity();
        assertEquals(VersionInfoActivity.class.getName(), version.getComponent().getClassName());
        // The default of true makes this fail if the extra is missing, so it proves isClient is
        // sent as false.
        assertFalse(version.getBooleanExtra("isClient", true));
    }

    /**
     * Reads a view's current text by id; a ClassCastException here means the id is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
