/*
 * Runs the app's launcher screen on the JVM against a local server and dumps what it shows.
 * start() finds the launcher from the package manager and builds it through its full setup
 * lifecycle. It then forces a full-screen measure and layout so every view has a size, and passes
 * the decor view to printTexts and to a bitmap canvas. The system property is set before the
 * activity is built, so requests made during setup already go to the local server. printTexts
 * walks the view tree depth first and prints texts in child order.
 */
package com.garranix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.LoanServer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command, not one of the tests (surefire's default includes skip this class):
 * `mvn -q test -Dtest=Start`. It starts the server stand-in on a free local port and points the app
 * at it (system property loan.server); then Robolectric, the host here, launches the manifest's
 * launcher activity, prints the texts on its screen and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and url() then reports the port that was
        // actually bound.
        LoanServer server = LoanServer.start(0);
        System.setProperty("loan.server", server.url());
        System.out.println("Server stand-in: " + server.url());
        Context context = RuntimeEnvironment.getApplication();
        // This resolves the activity with the MAIN/LAUNCHER filter. It gives null when the
        // manifest declares none, and the next statement would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, post-create, resume and visible, so the screen is in the
        // same state a user would first see.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // EXACTLY specs at the display size make the root fill the screen. Without measure and
        // layout, the views would have zero size and the drawing below would be empty.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);

        System.out.println("Screen: " + launcher.getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create a
        // missing target folder.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // INVISIBLE and GONE both end the walk here, so the children of a hidden group are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint, for example "phone number" greyed in the field.
            // An empty plain TextView keeps its empty text and prints nothing.
            CharSequence shown = text.getText().length() > 0 || !(text instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
