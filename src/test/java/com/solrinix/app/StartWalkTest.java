/*
 * Walks one path through the app's first screens by real touches, while a DealerServerStandIn on
 * ip_port answers from stubs/answers. next() waits through started() for the intent a screen
 * sends, checks its class and builds that screen. row() waits for a list to fill, and tap() checks
 * a view's size and place before dispatching a down and an up at its centre. settle() runs the
 * paused main looper between steps, because answers arrive from another thread. started() takes
 * each intent off the screen's record, so each check sees the next start.
 */
package com.solrinix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.solrinix.app.home.HomeActivity;
import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.login.ZTActivity;
import com.solrinix.app.more.MoreActivity;
import com.solrinix.app.supportsale.OrderQueryActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The way in from the start on a phone of 360x740 dp, by touch: the splash, the login with its account set, home, its
 * first sales menu and the more tab. Each control is touched at its centre as a finger does, so one of no size, off
 * the screen or under another view fails the walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {
    private static final int WIDTH = 360, HEIGHT = 740;

    @Test
    public void fromTheSplashThroughTheLoginToTheMenusByTouch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try { // the manifest starts WorkManager through its initializer provider, which Robolectric leaves out
            WorkManager.initialize(context, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyStarted) {
        }
        // the server that the start's settings name (ip_address, ip_port), answering as the launcher does
        int port = Integer.parseInt(context.getString(R.string.ip_port));
        try (DealerServerStandIn server = new DealerServerStandIn(port, new File("stubs/answers"))) {
            // SplashActivity must start LoginActivity, which is built from that intent; the splash
            // takes no further part.
            LoginActivity login = (LoginActivity) next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
            tap(login, login.findViewById(R.id.tv_login_database));
            // The request is peeked before next() takes it off, so its intent can be handed back
            // to receiveResult below.
            ShadowActivity.IntentForResult asked = shadowOf(login).peekNextStartedActivityForResult();
            ZTActivity accountSets = (ZTActivity) next(login, ZTActivity.class);
            tap(accountSets, row(accountSets, R.id.lv_ztdialog, 0));
            // Choosing a row must finish the account-set screen; its result is then delivered by
            // hand.
            assertTrue(accountSets.isFinishing());
            shadowOf(login).receiveResult(asked.intent, shadowOf(accountSets).getResultCode(), shadowOf(accountSets).getResultIntent());
            // The result reaches the login and must show in tv_login_database.
            assertEquals("总账套", ((TextView) login.findViewById(R.id.tv_login_database)).getText().toString());
            // Each field is tapped first to prove a finger can reach it; the text is then set
            // directly.
            tap(login, login.findViewById(R.id.et_login_username));
            ((TextView) login.findViewById(R.id.et_login_username)).setText("zhang");
            tap(login, login.findViewById(R.id.et_login_pwd));
            ((TextView) login.findViewById(R.id.et_login_pwd)).setText("secret");
            tap(login, login.findViewById(R.id.btn_login));

            HomeActivity home = (HomeActivity) next(login, HomeActivity.class);
            // The first item of the sales grid must open OrderQueryActivity; started() consumes
            // that intent, so the next check sees only the more tab's start.
            tap(home, row(home, R.id.gv_home_supportsale, 0));
            assertEquals(OrderQueryActivity.class.getName(), started(home).getComponent().getClassName());
            tap(home, home.findViewById(R.id.rb_more));
            assertEquals(MoreActivity.class.getName(), started(home).getComponent().getClassName());
        }
    }

    /** The screen that this one starts, waited for: none means that the touch reached no control. */
    private static Intent started(Activity screen) throws InterruptedException {
        settle(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertNotNull(screen.getClass().getSimpleName() + " started nothing: the touch reached no control", intent);
        return intent;
    }

    /** Waits for the screen to start the next one, checks that it is of that class, and shows it. */
    private static Activity next(Activity screen, Class<? extends Activity> cls) throws InterruptedException {
        Intent intent = started(screen);
        assertEquals(screen.getClass().getSimpleName() + " went elsewhere", cls.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // With a condition that always holds, settle() runs just its fixed 10 rounds, 1 s of
        // looper time.
        settle(() -> true); // its first requests are answered
        // A width of 360 proves the decor view was laid out at the phone's size.
        assertEquals(WIDTH, activity.getWindow().getDecorView().getWidth());
        return activity;
    }

    /** Row N of the list or grid, once the server's answer has filled it and it is laid out. */
    private static View row(Activity screen, int list, int n) throws InterruptedException {
        AdapterView<?> rows = screen.findViewById(list);
        settle(() -> rows.getChildCount() > n);
        // Only rows on screen are children, so the index is n less the first visible position.
        return rows.getChildAt(n - rows.getFirstVisiblePosition());
    }

    /** Touches the view at its centre, once it has a size and lies on the screen; what the touch does is the caller's check. */
    private static void tap(Activity screen, View view) throws InterruptedException {
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        // Example: a view 100 px wide at x 300 ends at 400, past 360, so it fails as off the
        // screen.
        assertTrue(name + " lies off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= WIDTH && at[1] + view.getHeight() <= HEIGHT);
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        // Example: a view at (20,600) of 320x48 is touched at (180,624).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The touch enters through the screen, so a view lying over the target takes it and the
        // walk fails at the start check.
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows 50 ms after the down, which makes a tap rather than a long press.
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(() -> true);
    }

    /** Runs the main looper, its clock going on, for 1 s and then until the condition holds or 10 s pass: the server answers on another thread. */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        // The first 10 rounds always run; after that the loop ends when the condition holds or at
        // 100 rounds, 10 s of looper time.
        for (int i = 0; i < 10 || i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
