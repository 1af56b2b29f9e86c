package cn.calsaza.uikit.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import NetworkCallbacks.ResultCallback;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.client.PayClient;
import cn.calsaza.nativeui.server.resp.PayTypeResp;
import cn.calsaza.uikit.base.OfflineActivity;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import error.ApiError;
import res.AppResources;

/** The cashier lists the site's pay types and a balance payment sends the password. */
@RunWith(RobolectricTestRunner.class)
public class CommonPayDialogFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("pay");

    /** The cashier's toasts use their own layout; this reads the text shown in it. */
    private static boolean toastShows(String text) {
        return ShadowToast.getLatestToast() != null && ViewText.find(ShadowToast.getLatestToast().getView(), text) != null;
    }

    /** The colour a user sees in the window at the end of a (short) text's line, behind no letter. */
    public static int seenBehind(View window, View text) {
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        return shot.getPixel(FingerPaging.windowX(text) + text.getWidth() - 2, FingerPaging.windowY(text) + text.getHeight() / 2);
    }

    /** Lets frames come as the clock moves until the condition holds. */
    private static void framesUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The keypad's delete key takes back a digit, the password panel's close and then the pay sheet's close shut them, each by finger;
     *  the sheet lies at the window's foot on a white of its own. The password panel is white to its foot, the chosen
     *  pay type's check is drawn apart from the other's and the divider is drawn. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void balancePaySendsPasswordAndShowsRefusal() throws Exception {
        CommonPayDialogFragment.activeCount = 0;
        OfflineActivity host = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        AppPreferenceUtils.saveAppConfig(host, new Gson().fromJson("{\"cfg_payPhoneState\":\"1\"}", AppConfigModel.class));
        PrivacyPhoneDialogFragment.launchPrivacyPhone(host, "9", "info", "detail", "13800000000", "Ann");
        View[] root = new View[1];
        site.idleUntil(() -> {
            CommonPayDialogFragment cashier = (CommonPayDialogFragment) host.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof CommonPayDialogFragment).findFirst().orElse(null);
            root[0] = cashier == null || cashier.getDialog() == null ? null : cashier.getDialog().getWindow().getDecorView();
            return root[0] != null && ViewText.find(root[0], "WeChat Pay") != null;
        });
        assertNotNull(ViewText.find(root[0], "Balance"));
        assertFalse(root[0].findViewById(AppResources.ViewIds.loading_view).isShown()); // the paying dots wait for the pay tap
        root[0].findViewById(AppResources.ViewIds.pay_type_third_text).performClick();
        View password = root[0].findViewById(res.R.id.common_pay_enter_password_view);
        ImageView delete = password.findViewById(AppResources.ViewIds.iv_delete);
        framesUntil(() -> delete.isShown() && delete.getWidth() > 0);
        assertTrue(FingerPaging.fingerPicture(delete) && FingerPaging.wholeOnScreen(delete));
        // Slid up, the password panel is white to its foot: the sheet's pay text below it does not show through
        framesUntil(() -> password.getTranslationY() == 0);
        View pay = root[0].findViewById(AppResources.ViewIds.pay_type_third_text);
        Bitmap shot = Bitmap.createBitmap(root[0].getWidth(), root[0].getHeight(), Bitmap.Config.ARGB_8888);
        root[0].draw(new Canvas(shot));
        int[] seen = new int[pay.getWidth() * pay.getHeight()];
        shot.getPixels(seen, 0, pay.getWidth(), FingerPaging.windowX(pay), FingerPaging.windowY(pay), pay.getWidth(), pay.getHeight());
        assertTrue(Arrays.stream(seen).allMatch(c -> c == Color.WHITE));
        ViewFinder.tap(root[0], password.findViewById(AppResources.ViewIds.tv_number_2));
        ViewFinder.tap(root[0], delete); // the 2 is taken back: the six 1s below are the password sent
        shadowOf(Looper.getMainLooper()).idle();
        View one = root[0].findViewById(AppResources.ViewIds.tv_number_1);
        for (int i = 0; i < 6; i++) {
            one.performClick();
        }
        // the paying dots animate for ever: let frames come only as the clock moves
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < 250 && !toastShows("Wrong password"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(site.server().getRequests().toString(), toastShows("Wrong password"));
        assertTrue(site.requested("action=payPhone&service=siteConfig"));
        assertTrue(site.requested("paytype=balance&ordernum=P1&paypwd=111111&balance=2.00&check=1"));

        ImageView close = password.findViewById(AppResources.ViewIds.close);
        assertTrue(FingerPaging.fingerPicture(close) && FingerPaging.wholeOnScreen(close));
        ViewFinder.tap(root[0], close);
        framesUntil(() -> !password.isShown());
        ImageView sheetClose = root[0].findViewById(AppResources.ViewIds.image_view);
        assertTrue(FingerPaging.fingerPicture(sheetClose) && FingerPaging.wholeOnScreen(sheetClose));
        View sheet = root[0].findViewById(res.R.id.common_pay_type_view); // at the window's foot, white under its texts
        assertTrue(FingerPaging.windowY(sheet) > root[0].getHeight() / 2 && FingerPaging.windowY(sheet) + sheet.getHeight() == root[0].getHeight());
        assertEquals(Color.WHITE, seenBehind(root[0], root[0].findViewById(AppResources.ViewIds.pay_type_second_text)));
        // The chosen pay type's check is drawn apart from the other's; the divider above the get-a-phone text is drawn
        RecyclerView types = root[0].findViewById(res.R.id.pay_type_recycler_view);
        assertNotEquals(seenBehind(root[0], types.getChildAt(0).findViewById(res.R.id.ctv_pay_check)),
                seenBehind(root[0], types.getChildAt(1).findViewById(res.R.id.ctv_pay_check)));
        assertNotEquals(Color.WHITE, seenBehind(root[0], root[0].findViewById(res.R.id.pay_type_divider)));
        ViewFinder.tap(root[0], sheetClose); // paying to get a phone closes at once
        framesUntil(() -> host.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof CommonPayDialogFragment));
    }

    @Test
    public void balanceShortOfTheAmountIsListedLast() throws Exception {
        List<String> codes = new ArrayList<>();
        new PayClient(RuntimeEnvironment.getApplication()).getPayTypes("", 50f, new ResultCallback<List<PayTypeResp>, ApiError>() {
            @Override
            public void onSuccess(List<PayTypeResp> types) {
                types.forEach(t -> codes.add(t.getCode()));
            }

            @Override
            public void onFail(ApiError error) {
                codes.add("failed");
            }
        });
        site.idleUntil(() -> !codes.isEmpty());
        assertEquals(Arrays.asList("wxpay", "balance"), codes);
    }
}
