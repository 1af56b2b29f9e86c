/*
 * Tests what BaseActivity does on a licence answer, an expired token and a lost network. It uses
 * OfflineActivity and HomeActivity against the "splash" fixtures. openWithLicenceAnswer swaps the
 * page's clientFactory for a ServerApiClient whose loadRefreshToken either fails with a forced
 * error or passes the real answer through and records failures. genuineDialog finds the licence
 * dialog. The session tests post an EventBus event or a connectivity broadcast, then use
 * nextScreen to catch the activity that gets started. Before each test, freshBus resets the
 * default EventBus and the static offline flag.
 */
package cn.calsaza.uikit.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnTokenExpired;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.service.NetworkService;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.ui.login.SignInActivity;
import error.ApiError;
import error.ApiException;
import res.R;

/** The licence check stays in force; session upkeep on the home shell. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Rule
    public SiteRule site = new SiteRule("splash");

    /** Pages of earlier tests stay subscribed to the process-wide bus: each test gets a fresh one. */
    @Before
    public void freshBus() throws Exception {
        // Clearing EventBus's private static defaultInstance makes getDefault build a new bus. The
        // static pageIsOffline flag is reset as well, since it also outlives a test.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        BaseActivity.pageIsOffline = false;
    }

    /** Opens a page behind the splash, its licence answer passed through the given hook. */
    private OfflineActivity openWithLicenceAnswer(ApiError[] seen, ApiError forced) {
        // The controller stops after create, so clientFactory can be replaced before start,
        // postCreate and resume run.
        ActivityController<OfflineActivity> controller = Robolectric.buildActivity(OfflineActivity.class).create();
        OfflineActivity page = controller.get();
        page.clientFactory = new ServerApiClient(page) {
            @Override
            public void loadRefreshToken(ResultCallback<String, ApiError> callback) {
                // A forced error skips the network entirely. Otherwise the real call runs and any
                // failure is recorded in seen[0] before being passed on, so seen may be null only
                // when an error is forced.
                if (forced != null) {
                    callback.onFail(forced);
                    return;
                }
                super.loadRefreshToken(new ResultCallback<String, ApiError>() {
                    @Override
                    public void onSuccess(String info) {
                        callback.onSuccess(info);
                    }

                    @Override
                    public void onFail(ApiError e) {
                        seen[0] = e;
                        callback.onFail(e);
                    }
                });
            }
        };
        controller.start().postCreate(null).resume();
        return page;
    }

    /**
     * Returns the first licence dialog fragment on the page, or null if none has been added.
     */
    private static CheckGenuineErrorDialogFragment genuineDialog(OfflineActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CheckGenuineErrorDialogFragment) {
                return (CheckGenuineErrorDialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void failedVendorCheckIsIgnored() throws Exception {
        ApiError[] seen = new ApiError[1];
        OfflineActivity page = openWithLicenceAnswer(seen, null);
        site.idleUntil(() -> seen[0] != null);
        // The fixture's answer fails with a code other than 200, and that failure must neither
        // show the dialog nor lead to a verifyAuthorization request.
        assertNotEquals(200, seen[0].getCode());
        assertNull(genuineDialog(page));
        assertFalse(site.requested("verifyAuthorization"));
    }

    @Test
    public void stateTwoHundredWouldBlockWithTheServersMessage() throws Exception {
        // Code 200 is the case that blocks. The message of the forced ApiException must appear in
        // the dialog, and seen is not needed since the forced path never writes it.
        OfflineActivity page = openWithLicenceAnswer(null, new ApiException(200, "not licensed"));
        // The fragment can exist while getDialog is still null, so the test waits for both before
        // reading views.
        site.idleUntil(() -> genuineDialog(page) != null && genuineDialog(page).getDialog() != null);
        TextView message = genuineDialog(page).getDialog().findViewById(R.id.tvErrorMessage);
        assertEquals("not licensed", message.getText().toString());
        TextView confirm = genuineDialog(page).getDialog().findViewById(R.id.tvConfirm);
        assertEquals(page.getString(R.string.confirm), confirm.getText().toString());
        assertTrue(message.getBottom() > 0 && confirm.getTop() >= message.getBottom()); // below the message, not over it
        // The dialog cannot be dismissed with back or an outside tap.
        assertFalse(genuineDialog(page).isCancelable());
    }

    @Test
    public void expiredTokenSignsOutAndOpensSignIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // User 7 is signed in. The expired-token event must start SignInActivity and leave the
        // stored user id empty.
        UserSessionStore.saveLoginInfo(app, new Gson().fromJson("{\"userId\":\"7\"}", LoginUserInfoResp.class));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        EventBus.getDefault().post(new EventOnTokenExpired());
        // nextScreen also stores the found intent in last, which the assertion then reads.
        site.idleUntil(() -> nextScreen(home) != null);
        assertEquals(SignInActivity.class.getName(), last.getComponent().getClassName());
        assertEquals("", UserSessionStore.getCurrentUserId(app));
    }

    @Test
    public void lostNetworkOpensOfflinePageUntilItReturns() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        // Restarted so the service is running when the connectivity broadcast below is sent.
        NetworkService.stop();
        NetworkService.start(app);
        network(app, NetworkInfo.State.DISCONNECTED);
        site.idleUntil(() -> nextScreen(home) != null);
        assertEquals(OfflineActivity.class.getName(), last.getComponent().getClassName());
        // The offline page is built from the very intent the home shell started.
        Activity offline = Robolectric.buildActivity(OfflineActivity.class, last).setup().get();
        // no language pack is stored: the page keeps its own texts
        assertTrue(ViewFinder.find(offline, offline.getString(R.string.offline_title)).isShown());
        // Once the network is back, the offline page finishes by itself.
        network(app, NetworkInfo.State.CONNECTED);
        site.idleUntil(offline::isFinishing);
    }

    /**
     * Set by nextScreen; read only after idleUntil has seen a non-null intent.
     */
    private Intent last;

    /**
     * Drains the started intents, skipping any without a component (implicit ones), and returns
     * the first explicit one. It returns null when none is left.
     */
    private Intent nextScreen(Activity activity) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                return last = next;
            }
        }
        return null;
    }

    /**
     * Makes Wi-Fi the active network in the given state, then sends CONNECTIVITY_ACTION so
     * receivers read the new state.
     */
    private static void network(Context app, NetworkInfo.State state) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0,
                true, state));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
