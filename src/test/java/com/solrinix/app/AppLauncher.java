/*
 * Runs the app under Robolectric as a walk driven by -Dclick steps, with start() as the only entry
 * point. start() builds the launcher screen through show(), then for each step finds a view with
 * find(), which checks the screen first and then dialogs(), and clicks it or types into it. While
 * the server answers on its own thread, settle() keeps the main looper moving. The shared map
 * SCREENS keeps each screen's ActivityController, so a screen can later be paused, restarted,
 * resumed, stopped and destroyed in the order Android uses. Each screen reached or kept goes
 * through shot(), which lays it out with layout(), prints its visible tree through print() and
 * scrolls(), and writes a numbered PNG.
 */
package com.solrinix.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BooleanSupplier;

/**
 * Starts the app under Robolectric, its host: starts the dealer's server stand-in on ip_port with the answers folder
 * stubs/answers (or -Danswers=DIR), takes the launcher activity from the manifest, builds it, prints the screen's view
 * tree (class, id, text) and the dialogs it shows, and saves a PNG of it under target/screens/. Each step of
 * -Dclick=a,b,... clicks the view with that id (of the screen, else of a dialog that it shows), or for "-"
 * clicks nothing, or item N of a list or grid for "id#N", or row N's own view for "id!N" (its view "child" for
 * "id!N/child"); "@tag" shows the page of the tab with that tag. The launcher follows the activity that the screen
 * then starts, keeping the screen under it, paused and stopped; a screen that finishes goes back to the one under it,
 * which is restarted, given its result if it asked, and resumed, and follows a screen that the result makes it start;
 * where none is started, the next step acts on the same screen. "id=text" types the text into that view ("id#N=text"
 * into the Nth shown view with that id, as in a list's rows), and the next step acts on the same screen.
 * Run: mvn -q test -Dtest=AppLauncher [-Dclick=...] [-Danswers=DIR]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp") // the 360x740 dp phone that the screens are laid out and drawn as
public class AppLauncher {

    /** Each screen shown, with what moves it through its lifecycle. */
    private static final Map<Activity, ActivityController<Activity>> SCREENS = new HashMap<>();
    /** The screen's size in px, at the default density 1 px a dp. */
    private static final int WIDTH = 360, HEIGHT = 740;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is found the way a home screen finds it: an ACTION_MAIN intent in the
        // LAUNCHER category, limited to this package; resolveActivity gives null when no activity
        // of the package has that filter.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        if (info == null) {
            fail("the manifest names no launcher activity");
        }
        Class<?> cls;
        try {
            // fail() throws an AssertionError, so the return below is never reached; it only lets
            // cls count as assigned afterwards.
            cls = Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            fail(info.activityInfo.name + " is not in the build yet");
            return;
        }
        try { // the manifest starts WorkManager through its initializer provider, which Robolectric leaves out
            // initialize throws IllegalStateException when WorkManager is already set up in this
            // process, and that is ignored so the run goes on.
            WorkManager.initialize(context, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyStarted) {
        }
        // a phone's screens are in touch mode: lists then select no row (nor scroll to one)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // the dealer's server stand-in, on the port that the app's settings name (SplashActivity: ip_address, ip_port)
        int port = Integer.parseInt(context.getString(R.string.ip_port));
        // -Danswers overrides the folder; a relative path is taken from the process's working
        // directory.
        File answers = new File(System.getProperty("answers", "stubs/answers"));
        // try-with-resources closes the server after the last step, or when a fail() throws
        // midway, so the port is freed for the next run.
        try (DealerServerStandIn server = new DealerServerStandIn(port, answers)) {
            System.out.println("the dealer's server stand-in listens on port " + port + ", answers from " + answers);
            // n numbers the screens in the walk's order; every show() and shot() takes the next
            // number, which also names the PNG.
            int n = 1;
            Activity activity = show(cls, launch, n++);
            // the screens under this one, the top one the screen that started it, each with the request that started
            // the one above it (none for a tab's page)
            Deque<Activity> waiting = new ArrayDeque<>();
            // requests moves in step with waiting: every push or pop on one is matched on the
            // other, so the request popped always belongs to the screen popped with it.
            Deque<Optional<ShadowActivity.IntentForResult>> requests = new ArrayDeque<>();
            // An unset or empty property gives no steps, so only the launcher screen is shown;
            // steps are split on commas, so typed text can hold no comma. Example:
            // -Dclick=btn_login,lv_list#2 gives two steps.
            String[] steps = System.getProperty("click", "").isEmpty() ? new String[0] : System.getProperty("click").split(",");
            for (String step : steps) {
                if (step.contains("=")) { // types the text into the view; the next step acts on the same screen
                    // The step is split at its first '=', so the text may itself contain '=';
                    // "et_name=a=b" types "a=b" into et_name. The cast below fails for a view that
                    // is not a TextView.
                    String text = step.substring(step.indexOf('=') + 1), name = step.substring(0, step.indexOf('='));
                    System.out.println("type \"" + text + "\" into " + name);
                    if (name.contains("#")) { // the Nth shown view with that id, as printed: an input of a list's row N
                        List<View> found = new ArrayList<>();
                        // The id name is looked up without its "#N"; shown() collects only visible
                        // views, depth first, in the order print() lists them, so N counts from 0
                        // as in the printed tree. An N past the views found throws
                        // IndexOutOfBoundsException.
                        shown(activity.getWindow().getDecorView(), activity.getResources().getIdentifier(name.replaceAll("#.*", ""), "id", activity.getPackageName()), found);
                        ((TextView) found.get(Integer.parseInt(name.substring(name.indexOf('#') + 1)))).setText(text);
                    } else {
                        ((TextView) find(activity, name)).setText(text);
                    }
                    // Typing takes no shot and checks for no started screen; the text appears in
                    // the next shot taken.
                    continue;
                }
                if (step.startsWith("@")) { // the page of the tab with that tag, which Robolectric's TabHost starts none of, as the next screen
                    // The host is pushed before its page is built, so a finishing page returns to
                    // it; it is not paused, because a tab host stays in front.
                    waiting.push(activity);
                    requests.push(Optional.empty());
                    // The cast fails if the screen is not a TabActivity; getSpecByTag gives null
                    // for an unknown tag, and then the run fails.
                    TabHost.TabSpec tab = shadowOf(((TabActivity) activity).getTabHost()).getSpecByTag(step.substring(1));
                    if (tab == null) {
                        fail("no tab " + step.substring(1) + " on " + activity.getClass().getName());
                    }
                    Intent page = shadowOf(tab).getContentAsIntent();
                    System.out.println("tab " + step);
                    activity = show(Class.forName(page.getComponent().getClassName()), page, n++);
                    continue;
                }
                // The toast count before the click tells afterwards whether this step raised a new
                // toast, whose text is printed when no screen was started.
                int toasts = ShadowToast.shownToastCount();
                if (!step.equals("-")) {
                    // The list index and any "/child" are cut off, so "lv_x!2/btn" looks up lv_x;
                    // "-" skips the click but still waits below for a started or finishing screen.
                    View view = find(activity, step.replaceAll("[#!].*", ""));
                    Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
                    if (view instanceof RecyclerView) { // row N of a RecyclerView, once filled and laid out (or its view after '/')
                        RecyclerView rows = (RecyclerView) view;
                        // For a RecyclerView the step is "id!N" or "id!N/child": the regex drops
                        // everything up to the '!' and from the '/' on, so "rv!3/del" gives 3.
                        int item = Integer.parseInt(step.replaceAll(".*!|/.*", ""));
                        // settle() gives up after its rounds even if the adapter never reaches
                        // that many items; no holder is then found below and the run fails.
                        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > item);
                        rows.scrollToPosition(item);
                        // Scrolling only asks for a layout; layout() runs it so the row's holder
                        // is bound and can be found by position.
                        layout(activity);
                        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(item);
                        if (holder == null) {
                            fail(step + ": row " + item + " is not laid out");
                        }
                        System.out.println("click item " + step);
                        part(holder.itemView, step).performClick();
                    } else if (step.contains("#") || step.contains("!")) { // item N of a list or grid, once the server's answer has filled it
                        // a pull-to-refresh list's rows are in its inner list, after its header
                        AdapterView<?> list = (AdapterView<?>) (view instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) view).getRefreshableView() : view);
                        // Example: "lv!2/btn" on a ListView with one header gives 2 + 1 = 3, the
                        // adapter position of data row 2; a GridView adds 0.
                        int item = Integer.parseInt(step.replaceAll(".*[#!]|/.*", "")) + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
                        settle(() -> list.getAdapter() != null && list.getAdapter().getCount() > item);
                        // settle() only waits, so the count is checked again here, and a list
                        // still too short fails with the index it lacked.
                        if (list.getAdapter() == null || list.getAdapter().getCount() <= item) {
                            fail(step + ": the list has no item " + item);
                        }
                        System.out.println("click item " + step);
                        if (step.contains("#")) {
                            // For "#" the adapter makes a fresh row view that is never laid out,
                            // and the list's item click listener gets it with the header-adjusted
                            // position and the item id.
                            list.performItemClick(list.getAdapter().getView(item, null, list), item, list.getAdapter().getItemId(item));
                        } else { // the row's own view, as the list lays it out, for rows that take their own click
                            list.setSelection(item);
                            layout(activity);
                            // Only rows on screen are children, so the child index is the position
                            // less the first visible one: position 5 with position 3 first on
                            // screen is child 2.
                            View row = list.getChildAt(item - list.getFirstVisiblePosition());
                            if (row == null) {
                                fail(step + ": row " + item + " is not laid out");
                            }
                            part(row, step).performClick();
                        }
                    } else {
                        System.out.println("click " + step);
                        view.performClick();
                    }
                }
                // A final copy for the lambda, since activity is reassigned further down.
                Activity current = activity;
                // Waits until the screen starts an activity of the app or finishes; a step that
                // does neither just costs settle()'s full wait.
                settle(() -> started(current) != null || current.isFinishing());
                ShadowActivity.IntentForResult next = started(activity);
                // A finishing screen with nothing under it, such as the first one, falls through
                // to the else branch below and is shot as it is.
                if (next == null && activity.isFinishing() && !waiting.isEmpty()) { // back to the screen under it, with its result if it asked
                    Activity finished = activity;
                    // The finished screen is paused before the one under it comes back, the order
                    // Android uses.
                    SCREENS.get(finished).pause();
                    activity = waiting.pop();
                    Optional<ShadowActivity.IntentForResult> request = requests.pop();
                    if (request.isPresent()) { // it comes to the front again (a tab's host never left it)
                        SCREENS.get(activity).restart();
                        // A plain startActivity is recorded with request code -1, so only a screen
                        // that asked for a result receives the finished one's code and intent.
                        if (request.get().requestCode >= 0) {
                            shadowOf(activity).receiveResult(request.get().intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                        }
                        SCREENS.get(activity).resume();
                    }
                    // The finished screen is stopped and destroyed only after the one under it is
                    // resumed.
                    SCREENS.get(finished).stop().destroy();
                    next = started(activity); // a screen that the result makes it start (a blank form after 继续添加)
                    // When the result starts nothing, the screen under is shot and the next step
                    // acts on it; otherwise the started one is followed below.
                    if (next == null) {
                        shot(activity, n++);
                        continue;
                    }
                }
                if (next != null) {
                    // Takes the request off the screen's record, so started() on a later step sees
                    // only newer starts.
                    shadowOf(activity).getNextStartedActivityForResult();
                    // A screen that finishes while starting the next one is not kept under it and
                    // is neither paused nor stopped here.
                    Activity under = activity.isFinishing() ? null : activity;
                    if (under != null) { // the screen stays under the one it starts, paused, then stopped
                        waiting.push(under);
                        requests.push(Optional.of(next));
                        SCREENS.get(under).pause();
                    }
                    // The new screen is built before the one under it is stopped, as on a device,
                    // where the old screen stops once the new one shows.
                    activity = show(Class.forName(next.intent.getComponent().getClassName()), next.intent, n++);
                    if (under != null) {
                        SCREENS.get(under).stop();
                    }
                } else { // the next step acts on the same screen
                    // The toast is named only when the count rose during this step, so an older
                    // toast is not reported again.
                    System.out.println("no activity was started" + (ShadowToast.shownToastCount() == toasts ? ""
                            : "; the last toast: " + ShadowToast.getTextOfLatestToast()));
                    shot(activity, n++);
                }
            }
        }
    }

    /** The next activity of the app that the screen started, past the system's (a permission request). */
    private static ShadowActivity.IntentForResult started(Activity activity) {
        ShadowActivity.IntentForResult next;
        // Intents naming no component are taken off and dropped until an explicit one or none is
        // left; the explicit one is only peeked, so the caller decides when to take it.
        while ((next = shadowOf(activity).peekNextStartedActivityForResult()) != null && next.intent.getComponent() == null) {
            shadowOf(activity).getNextStartedActivityForResult();
        }
        return next;
    }

    /** The view with that id on the screen, else on the dialogs that show over it, the last shown first. */
    private static View find(Activity activity, String name) {
        // The id is resolved from its name in the app's own package at run time, so steps name ids
        // as the layouts do.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        List<Dialog> dialogs = dialogs(activity);
        // The loop stops at the first dialog holding the id, going from the newest back.
        for (int i = dialogs.size() - 1; view == null && i >= 0; i--) {
            view = dialogs.get(i).findViewById(id);
        }
        if (view == null) {
            fail("no view with id " + name + " on " + activity.getClass().getName());
        }
        return view;
    }

    /** The dialogs that the screen shows, in the order they were shown. */
    private static List<Dialog> dialogs(Activity activity) {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            // A dialog's context is usually a ContextThemeWrapper around the activity; unwrapping
            // until an Activity, or a context that wraps nothing, finds the owner.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // Only dialogs still showing and owned by this screen are kept, so dismissed ones and
            // those of screens below are left out.
            if (dialog.isShowing() && owner == activity) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /** The row itself, or the view of the row that the step names after '/' (id!N/child) when the row's part takes the click. */
    private static View part(View row, String step) {
        // Example: "lv!1/btn_edit" looks up btn_edit inside row 1 only, so the same id in other
        // rows is not hit; without '/', the row itself is returned.
        View part = step.contains("/") ? row.findViewById(row.getResources().getIdentifier(step.substring(step.indexOf('/') + 1), "id", row.getContext().getPackageName())) : row;
        if (part == null) {
            fail(step + ": the row has no such view");
        }
        return part;
    }

    /** The shown views with that id, in the order that the screen prints them. */
    private static void shown(View view, int id, List<View> found) {
        // A view that is not VISIBLE is skipped with all its children, as in print(), so the Nth
        // view found here is the Nth listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Runs the main looper until the condition holds or 5 s pass: the server answers on another thread. */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        // Each round runs the looper's clock 100 ms and sleeps 50 ms of real time so the server
        // thread can answer; it ends once the condition holds, else after 100 rounds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Class<?> cls, Intent intent, int n) throws Exception {
        // setup() takes the screen through create, start and resume and makes it visible; the
        // intent given is what the screen's getIntent() returns.
        ActivityController<Activity> screen = Robolectric.buildActivity((Class<Activity>) cls, intent).setup();
        Activity activity = screen.get();
        // The controller is kept so later steps can pause, restart, resume, stop and destroy this
        // screen.
        SCREENS.put(activity, screen);
        // Five seconds of looper time run whatever the screen posted with a delay before the
        // real-time waits below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (int i = 0; i < 10; i++) { // lets the answers to the screen's first requests arrive
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shot(activity, n);
        return activity;
    }

    /** Lays the screen out as a 360x740 phone does, again once the first layout's animations (a list row's change) have run. */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view by hand gives it the phone's size; after 1 s of
        // looper time the second pass lays out what posted work and animations changed.
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, WIDTH, HEIGHT);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static void shot(Activity activity, int n) throws Exception {
        Class<?> cls = activity.getClass();
        System.out.println("== screen " + n + ": " + cls.getName());
        View root = activity.getWindow().getDecorView();
        // Layout comes first, so the positions and sizes printed and drawn are current.
        layout(activity);
        print(root, "");
        for (Dialog dialog : dialogs(activity)) { // the dialogs that show over it, as a user sees them
            System.out.println("dialog " + dialog.getClass().getSimpleName() + ":");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // Only the screen's own window is drawn; dialogs have windows of their own and appear in
        // the printed tree but not in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Example: shot 3 of LoginActivity is target/screens/3-LoginActivity.png; a file of that
        // name from an earlier run is overwritten.
        File png = new File(dir, n + "-" + cls.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getPath());
    }

    /** Whether a parent of the view scrolls, so that a view outside the window is shown by scrolling. */
    private static boolean scrolls(View view) {
        // The walk stops at the top of the tree, where the parent is no longer a View.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof AdapterView
                    || parent instanceof RecyclerView || parent instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        // Views without an id print none; an id with no resource entry name throws, and its number
        // is printed instead.
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                id = " #" + view.getId();
            }
        }
        // Buttons and edit fields are TextViews too, so their text is printed as well.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect shown = new Rect();
        // a view of no size, or one that no scrolling shows: off the window or clipped away by a parent that doesn't scroll
        String fault = view.getWidth() == 0 || view.getHeight() == 0 ? " !! 0 px"
                : !view.getGlobalVisibleRect(shown) && !scrolls(view) ? " !! off the screen" : "";
        // Each line gives class, "#id", text, window position and size in px, e.g. TextView
        // #tv_title [0,56 360x48], then any fault mark.
        System.out.println(indent + view.getClass().getSimpleName() + id + text + " [" + at[0] + "," + at[1] + " "
                + view.getWidth() + "x" + view.getHeight() + "]" + fault);
        // Children are indented two more spaces, so the nesting shows in the output.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
