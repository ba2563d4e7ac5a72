/*
 * Runs SplashActivity under Robolectric against the SpUtils settings. The first test stores a
 * different base_url first, checks the splash replaces it with the address built from resources,
 * and then polls until LoginActivity starts. The second points the app at a DealerServerStandIn
 * that answers getPrivacyPolicy. A preference listener keeps it pointed there. The test then
 * follows the prompt's second link and its OK button.
 */
package com.solrinix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: the splash screen sets up the server from the build's settings and goes on to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    @Test
    public void theSplashSetsUpTheServerAndOpensTheLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The value is set beforehand so that the check below shows the splash overwrote it rather
        // than relying on a default.
        SpUtils.getInstance(context).putString("base_url", "http://elsewhere:1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SpUtils sp = SpUtils.getInstance(context);
        assertEquals("http://" + context.getString(R.string.ip_address) + ":" + context.getString(R.string.ip_port),
                sp.getString("base_url", ""));
        assertTrue(sp.getBoolean("is_setting", false));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) { // the version check runs in the background, then the splash waits out its animation
            // Sleeping gives the background work real time; idling the main looper 500 ms at a
            // time moves the splash's delays forward. After 100 rounds, about 5 s, next can still
            // be null.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it has started the login screen.
        assertTrue(splash.isFinishing());
    }

    /** A server that sends a privacy policy gets the prompt first; its link opens the policy, and agreeing is remembered. */
    @Test
    public void thePrivacyPromptShowsThePolicyTheServerSends() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DealerServerStandIn server = new DealerServerStandIn().point(context)
                .answer("getPrivacyPolicy", "{\"state\":\"1\",\"privacyPolicy\":\"Policy text\",\"serviceAgreement\":\"Service text\"}");
        // The splash sets the build's server address before it asks for the policy; the stand-in takes its place.
        SharedPreferences prefs = context.getSharedPreferences("solrinix", Context.MODE_PRIVATE); // SpUtils' settings
        SharedPreferences.OnSharedPreferenceChangeListener keep = (p, key) -> {
            if ("base_url".equals(key) && !server.url().equals(p.getString(key, ""))) {
                server.point(context);
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(keep);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertTrue(DealerServerStandIn.await(() -> ShadowDialog.getLatestDialog() != null));
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.diy_dialog_msg);
            Spanned text = (Spanned) message.getText();
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            assertEquals(2, links.length);
            // Of the two clickable spans, the second covers the privacy-policy title.
            assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
            links[1].onClick(message);
            Intent policy = shadowOf(splash).getNextStartedActivity();
            assertEquals(YsWebActivity.class.getName(), policy.getComponent().getClassName());
            assertEquals("Policy text", policy.getStringExtra("content"));
            ShadowDialog.getLatestDialog().findViewById(R.id.diy_dialog_ok).performClick();
            // showYS is read with a default of true, so false proves that agreeing stored it.
            assertEquals(false, SpUtils.getInstance(context).getBoolean("showYS", true));
        } finally {
            prefs.unregisterOnSharedPreferenceChangeListener(keep);
            server.close();
        }
    }
}
