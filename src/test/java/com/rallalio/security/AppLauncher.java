/*
 * Boots the app under Robolectric as a device launcher would, then reports what stays on screen.
 * It resolves the launcher activity from the package manager, builds it, and keeps building
 * whichever activity the current one starts until none starts another. It remembers the windows it
 * passes through. The final screen's window and any other visible window not in that list are
 * printed, then drawn into one bitmap. ApiStandIn runs for the whole run.
 */
package com.rallalio.security;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.rallalio.apistub.ApiStandIn;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the API stand-in on this machine, launches the manifest's launcher
 * activity under Robolectric with the real App class, follows the screens it opens, prints the screen that
 * stays (activity and visible texts, dialogs and a side drawer included) and saves target/screen.png.
 * Not a test: surefire runs it only when named with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        ApiStandIn api = ApiStandIn.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo;
        // A launcher entry may be an activity-alias; targetActivity then names the real class,
        // which Class.forName needs.
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        List<View> passed = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
        // Each left screen's decor view goes into passed, so its window is not later taken for a
        // dialog over the final screen.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            passed.add(activity.getWindow().getDecorView());
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        Screens.settle(3000);
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the final screen's laid-out size; every other window is drawn over it
        // at its own size.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        List<View> windows = new ArrayList<>();
        windows.add(root);
        for (String window : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View view = WindowManagerGlobal.getInstance().getRootView(window);
            // Windows of earlier screens and hidden windows are left out, leaving windows such as
            // dialogs opened over the final screen.
            if (view != root && !passed.contains(view) && view.getVisibility() == View.VISIBLE) windows.add(view);
        }
        for (View view : windows) {
            printTexts(view);
            // save and restore keep one window's translation from shifting the next.
            canvas.save();
            if (view != root) {
                // A dialog: dim what is under it and place it by its window gravity.
                canvas.drawColor(0x80000000);
                // Only the vertical gravity is read: BOTTOM puts the window on the bottom edge,
                // any other value centres it, and horizontally it is always centred. A 1080x600
                // bottom dialog on a 1080x1920 shot is drawn at x 0, y 1320.
                int gravity = ((WindowManager.LayoutParams) view.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK;
                canvas.translate((shot.getWidth() - view.getWidth()) / 2f,
                        gravity == Gravity.BOTTOM ? shot.getHeight() - view.getHeight() : (shot.getHeight() - view.getHeight()) / 2f);
            }
            view.draw(canvas);
            canvas.restore();
        }
        // The path is relative, so the file lands under the working directory, and the stream
        // throws when target does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
        DrawerLayout drawer = find(root, DrawerLayout.class);
        if (drawer != null) {
            // A side drawer is printed too, as it shows when opened.
            drawer.openDrawer(GravityCompat.START, false);
            Screens.settle(100);
            System.out.println("Drawer:");
            // The DrawerLayout's last child is taken as the drawer panel.
            printTexts(drawer.getChildAt(drawer.getChildCount() - 1));
        }
        api.stop();
    }

    /**
     * Depth-first search that returns the first view of the type, the starting view included, or
     * null.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
