/*
 * Starts the app in Robolectric the way the launcher would, then saves its first screen as a PNG
 * and prints the texts on it. The launch intent's component names the activity class, so the test
 * does not fix which activity starts. The test waits until the games list has rows, measures and
 * lays out the window at the display size, and draws it into a bitmap. It then prints each
 * visible, non-empty text in tree order.
 */
package com.sollazo.nbascore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): Robolectric as the host, the app launched as Android launches it,
 * the first screen saved to target/screenshot.png and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity; only its class
        // name is used, loaded below and checked to be an Activity subclass.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist before they are looked up.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView games = activity.findViewById(R.id.frag_schedule_rec);
        // Both conditions are needed: the adapter may be unset at first, and an empty list would
        // give a screenshot with no games.
        Backend.waitFor(() -> games.getAdapter() != null && games.getAdapter().getItemCount() > 0);

        View decor = activity.getWindow().getDecorView();
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;
        // The window is never attached to a real screen here, so measure and layout are done by
        // hand with EXACTLY specs that make the decor fill the display; without them its size is
        // zero and nothing draws.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because the class runs in NATIVE graphics mode.
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if the target directory does not exist.
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        printTexts(decor);
    }

    /**
     * Walks the tree depth first. A view that is INVISIBLE or GONE is skipped together with all
     * its children, and a TextView with empty text prints nothing. Any TextView subclass, such as
     * a button, is printed too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
