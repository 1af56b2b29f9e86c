/*
 * Boots the app the way a device would and then walks it forward on its own. After the first
 * activity is set up and focused, the main looper is advanced in fixed steps and any showing
 * consent dialog is accepted. Each activity the current one starts is built from its intent and
 * becomes the current one. The local site server answers the app's requests throughout and is
 * stopped in the finally block, so its port is freed even when a step throws.
 */
package cn.calsaza;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import site.SiteServer;

/**
 * Starts the app for a person: the site stand-in with the start's data, the Application from the
 * manifest, then the launcher activity (or -Dactivity=<class>); prints the view tree and writes
 * target/screenshots/<Activity>.png. Run: mvn -q test -Dtest=AppLauncher [-Dactivity=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        SiteServer site = new SiteServer(new File("stubs/site/data")).start();
        try {
            String name = System.getProperty("activity", "cn.calsaza.uikit.ui.splash.SplashActivity");
            // The cast is unchecked, so a class that is not an Activity is not rejected here; a
            // missing class throws ClassNotFoundException.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            // a device runs the manifest's androidx.startup provider, which attaches ProcessLifecycleOwner
            // (HnApplication starts its services on the process resume); Robolectric starts no providers
            Robolectric.setupContentProvider(InitializationProvider.class);
            // a device gives the shown window focus; Robolectric's setup() does not
            Activity activity = Robolectric.buildActivity(type).setup().windowFocusChanged(true).get();
            // Fifty rounds of 200 ms give ten seconds of main-looper time in total, shared by
            // however many screens the chain passes through; whatever is current when the rounds
            // run out is the one dumped.
            for (int i = 0; i < 50; i++) {
                // idleFor moves the looper's clock forward and runs every message due by then, so
                // delayed posts fire within the round they fall in.
                Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                clickAgree(activity);
                // getNextStartedActivity takes the intent off the queue, so each start is followed
                // once; intents with no component are skipped.
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    System.out.println("started " + next.getComponent().getClassName());
                    // The activity being left is captured before the switch; the new one is built
                    // with the intent so it sees its extras, while the old one is not destroyed.
                    snap(activity);
                    activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().windowFocusChanged(true).get();
                }
            }
            dump(activity.getWindow().getDecorView(), "");
            snap(activity);
            // The request list shows which site paths the run reached.
            System.out.println("requests: " + site.getRequests());
        } finally {
            site.stop();
        }
    }

    /** Accepts the privacy consent as a person would: a click on the dialog's own agree button. */
    private static void clickAgree(Activity activity) {
        // Only a FragmentActivity has a fragment manager to search; for any other activity nothing
        // is clicked.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            View agree = dialog == null ? null : dialog.findViewById(res.R.id.AGREE_BUTTON);
            if (agree != null && dialog.isShowing()) {
                System.out.println("consent dialog: clicking \"" + ((TextView) agree).getText() + "\"");
                agree.performClick();
            }
        }
    }

    private static void snap(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void dump(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Ids not defined as resources make getResourceEntryName throw; the line is then
            // printed without a name.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
