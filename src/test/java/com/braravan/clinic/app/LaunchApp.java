/*
 * Finds the activity that answers a MAIN/LAUNCHER intent for the app's package, starts it through
 * Robolectric on top of AppTest's setup and drains the main looper. It then prints the visible
 * texts of a showing dialog and of the activity. Finally it renders the dialog, or the activity
 * when no dialog shows, into a PNG file.
 */
package com.braravan.clinic.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not a test: surefire runs it only when named): starts the back-end
 * stand-in, launches the activity the manifest names as launcher, as Android would, prints the
 * texts on screen and saves a screenshot of the first screen to target/first-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match; when no launcher activity is found, get(0) throws and the run
        // fails.
        String launcher = found.get(0).activityInfo.name;
        System.out.println("Launcher: " + launcher);
        // This cast is unchecked, which is why the method carries @SuppressWarnings.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        idle();

        View screen = activity.getWindow().getDecorView();
        // A dialog shown during start becomes the picture's subject instead of the activity, but
        // both are printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog --");
            print(dialog.getWindow().getDecorView());
            screen = dialog.getWindow().getDecorView();
        }
        System.out.println("-- " + activity.getClass().getSimpleName() + " --");
        print(activity.getWindow().getDecorView());

        // A view that was never laid out has zero size, so 320 by 480 is the floor; a decor
        // already 1080 wide stays 1080 wide.
        int w = Math.max(screen.getWidth(), 320), h = Math.max(screen.getHeight(), 480);
        // The width is fixed exactly and the height capped at h, so the picture takes the
        // content's measured height rather than a padded one.
        screen.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
        // Both the layout and the bitmap use at least one pixel of height, because createBitmap
        // rejects a zero size.
        screen.layout(0, 0, w, Math.max(screen.getMeasuredHeight(), 1));
        Bitmap bitmap = Bitmap.createBitmap(w, Math.max(screen.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File out = new File("target/first-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts print nothing, and hints are not printed at all.
            if (text != null && text.length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
