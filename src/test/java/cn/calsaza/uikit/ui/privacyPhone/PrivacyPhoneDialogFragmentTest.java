package cn.calsaza.uikit.ui.privacyPhone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.PayParams;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.uikit.base.OfflineActivity;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragment;

/** Job 37: revealing a paid phone number asks to pay; the rewarded ad, with no ad, falls back to paying. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPhoneDialogFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("pay");

    private OfflineActivity host;

    @Before
    public void setUp() {
        CommonPayDialogFragment.activeCount = 0;
        host = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        AppPreferenceUtils.saveAppConfig(host, new Gson().fromJson("{\"cfg_payPhoneState\":\"1\"}", AppConfigModel.class));
    }

    static boolean hasCashier(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonPayDialogFragment);
    }

    @Test
    public void payToRevealCreatesOrderAndOpensCashier() throws Exception {
        PrivacyPhoneDialogFragment.launchPrivacyPhone(host, "9", "info", "detail", "13800000000", "Ann");
        site.idleUntil(() -> hasCashier(host));
        assertTrue(site.requested("POST /include/ajax.php?service=siteConfig&action=payPhoneDeal&module=info&temp=detail&aid=9"));
    }

    @Test
    public void noRewardAdFallsBackToCashier() throws Exception {
        RewardVideoAdActivity.start(host, new PayParams("2.00", "", "P1", "", "4102444800", "siteConfig", false, "9"), "13800000000", "Ann", null);
        RewardVideoAdActivity ad = Robolectric.buildActivity(RewardVideoAdActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> hasCashier(ad));
    }
}
