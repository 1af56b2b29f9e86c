package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.FragmentVisibilityHelper;
import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.login.SignInActivity;
import res.R;

/** Job 47: the job detail shows the position; applying without sign-in opens sign-in and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class RecruitPositionDetailActivityTest {
    @Rule
    public SiteRule site = new SiteRule("recruit");

    @Test
    public void applyWithoutSignInOpensSignIn() throws Exception {
        RecruitScreens.loadConfig(site);
        RecruitPositionDetailActivity activity = RecruitScreens.open(a -> FragmentVisibilityHelper.openJobDetail(a, "7", ""));
        site.idleUntil(() -> RecruitScreens.shows(activity, "Java Developer"));
        activity.findViewById(R.id.applyLayout).performClick();
        site.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(site.requested("action=delivery"));
    }
}
