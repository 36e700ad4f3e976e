/*
 * Start harness run under Robolectric on a 360x640 dp xhdpi screen. It looks up the launcher
 * activity through the package manager and loads it by class name rather than naming it in code,
 * then drives it through setup and drains the main looper. Text is printed from every visible
 * TextView of the activity window and of the latest dialog if that one is still showing. Only
 * notifications flagged as foreground-service are printed, and the PNG is written only when the
 * graphics mode property is NATIVE.
 */
package com.garnevel.appuninstall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README: {@code mvn -q test -Dstart}), not part of the test run: Robolectric
 * creates the Application that the manifest names; this launches the manifest's LAUNCHER activity,
 * prints the texts on the screen and the foreground service's notification and, where native
 * graphics render (x86_64), saves the screen with its dialog to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Needs a launcher activity in the manifest; without one, launch is null.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        // asSubclass checks the cast and throws ClassCastException if the named class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the activity is on screen
        // before its views are read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling the main looper runs work already posted during startup, such as a dialog shown
        // from a post, before anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked, and only while it is showing; a dismissed one
        // gives null and is neither printed nor drawn.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("-- dialog --");
            printTexts(dialogView);
        }
        // the foreground service that the Application bound
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // The bitwise test keeps only notifications posted with the foreground-service flag;
            // all others are skipped.
            if ((notification.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0) {
                System.out.println("-- notification --");
                System.out.println(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            savePicture(screen, dialogView, new File("target/start.png"));
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped with all its children.
        if (!view.isShown()) {
            return;
        }
        // Empty text prints nothing; subclasses of TextView such as buttons print as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void savePicture(View screen, View dialog, File file) throws Exception {
        // The bitmap takes the decor view's laid-out size; at xhdpi one dp is two pixels, so a
        // full-screen decor view gives 720x1280.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            // Alpha 0x80 is 128 of 255, about half-opaque black over the screen; the canvas is
            // then shifted to center the dialog, so a 600 px wide dialog on a 720 px screen starts
            // at x = 60.
            canvas.drawColor(Color.argb(0x80, 0, 0, 0));
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        // Creates the target directory if it is missing; the quality value 100 has no effect on
        // PNG, which is lossless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }
}
