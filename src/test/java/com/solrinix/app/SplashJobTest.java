package com.solrinix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: the splash screen sets up the server from the build's settings and goes on to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    @Test
    public void theSplashSetsUpTheServerAndOpensTheLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SpUtils.getInstance(context).putString("base_url", "http://elsewhere:1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SpUtils sp = SpUtils.getInstance(context);
        assertEquals("http://" + context.getString(R.string.ip_address) + ":" + context.getString(R.string.ip_port),
                sp.getString("base_url", ""));
        assertTrue(sp.getBoolean("is_setting", false));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) { // the version check runs in the background, then the splash waits out its animation
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
