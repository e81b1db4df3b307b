/*
 * Robolectric entry point that drives the real launcher and leaves its output on standard output
 * and in a PNG. It asserts nothing, so it passes whenever no step throws. Native graphics mode is
 * what lets window.draw produce real pixels.
 */
package com.media.kannadanews.kannadanews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

/**
 * Starts the app under Robolectric, its host here (see README.md): launches the manifest's
 * launcher activity, runs the main looper until the channel grid's config fetch has completed,
 * prints the labels of the tiles on screen and saves the window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is resolved from the manifest rather than named, so this follows
        // whichever activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its window is
        // attached and laid out.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View progress = activity.findViewById(R.id.progress);
        // Waits up to 500 rounds of 20 ms, about ten seconds, while the spinner shows. The sleep
        // gives the fetch thread real time, and idle() delivers what it posts to the main thread.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // An extra pause and idle let work posted after the spinner hides run before the grid is
        // read.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup grid = activity.findViewById(R.id.recycler_view);
        System.out.println("Tiles on screen: " + grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each grid child must hold a TextView with id txtview; a child without one throws a
            // NullPointerException here.
            System.out.println(((TextView) grid.getChildAt(i).findViewById(R.id.txtview)).getText());
        }

        View window = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a width or height of zero would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
