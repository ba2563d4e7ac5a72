package com.solrinix.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric, its host: takes the launcher activity from the manifest, builds it, prints the
 * screen's view tree (class, id, text) and saves a PNG of it under target/screens/. Each step of -Dclick=a,b,...
 * clicks the view with that id (or, for "-", clicks nothing) and follows the activity that the screen then starts.
 * Run: mvn -q test -Dtest=AppLauncher [-Dclick=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        if (info == null) {
            fail("the manifest names no launcher activity");
        }
        Class<?> cls;
        try {
            cls = Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            fail(info.activityInfo.name + " is not in the build yet");
            return;
        }
        Activity activity = show(cls, launch, 1);
        String[] steps = System.getProperty("click", "").isEmpty() ? new String[0] : System.getProperty("click").split(",");
        for (int i = 0; i < steps.length; i++) {
            if (!steps[i].equals("-")) {
                int id = activity.getResources().getIdentifier(steps[i], "id", context.getPackageName());
                View view = activity.findViewById(id);
                if (view == null) {
                    fail("no view with id " + steps[i] + " on " + activity.getClass().getName());
                }
                System.out.println("click " + steps[i]);
                view.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                System.out.println("no activity was started");
                return;
            }
            activity = show(Class.forName(next.getComponent().getClassName()), next, i + 2);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Class<?> cls, Intent intent, int n) throws Exception {
        Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("== screen " + n + ": " + cls.getName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, n + "-" + cls.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getPath());
        return activity;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
