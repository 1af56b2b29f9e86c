package cn.calsaza.uikit.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.SiteRule;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.uikit.ui.home.HomeActivity;
import error.ApiError;

/**
 * Test help for the module pages: the site's config stored the way the splash stores it (privacy
 * accepted), and the screens opened through the app's own open methods.
 */
public final class ModuleStart {
    private ModuleStart() {
    }

    /** Loads appConfig.json from the stand-in through the app's client and saves it as the splash does. */
    public static void config(SiteRule site) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferenceUtils.setShowPrivacy(context, true);
        AtomicBoolean saved = new AtomicBoolean();
        new ServerApiClient(context).loadAppConfig(new ResultCallback<AppConfigModel, ApiError>() {
            @Override
            public void onSuccess(AppConfigModel model) {
                AppPreferenceUtils.saveAppConfig(context, model);
                saved.set(true);
            }

            @Override
            public void onFail(ApiError error) {
                throw new AssertionError("appConfig.json: " + error);
            }
        });
        site.idleUntil(saved::get);
    }

    /**
     * Lets the main looper run until the condition holds, the clock moving a frame at a time so
     * that layout passes (and the lists they fill) happen.
     */
    public static void until(SiteRule site, BooleanSupplier condition) throws InterruptedException {
        site.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /** An activity to call the app's open methods from. */
    public static Activity from() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Waits for the activity the app starts from the given one, and builds it from the app's Intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(SiteRule site, Activity from) throws InterruptedException {
        until(site, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The module as the home page, the way the splash opens it for a module skin. */
    public static <T extends Activity> T home(SiteRule site, String moduleCode) throws InterruptedException {
        Activity from = from();
        HomeActivity.openHomePage(from, "", moduleCode);
        return next(site, from);
    }

    /** Clicks the shown text the way a finger would: on its nearest view that takes clicks. */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no shown text " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True when a shown TextView under the view holds the text (as part of its own). */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
