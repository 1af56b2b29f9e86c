package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.calsaza.SiteRule;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.home.HomeCFragmentTest;
import res.R;

/** Job 45: the "job" module opens the recruitment home, titled from the module's config. */
@RunWith(RobolectricTestRunner.class)
public class RecruitHome2FragmentTest {
    @Rule
    public SiteRule site = new SiteRule("recruit");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void jobModuleShowsRecruitmentHome() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        site.idleUntil(() -> Screens.shows(activity, "Demo Jobs"));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof RecruitHome2Fragment);
    }

    /** Job 45: the custom menu under the banner shows the site's menu ad, its picture filling its cell's box. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void customMenuCellShowsItsPicture() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        ModuleStart.until(site, () -> {
            View menu = activity.findViewById(R.id.rv_custom_menu);
            return menu != null && menu.findViewById(R.id.adv_tag_layout) != null
                    && HomeCFragmentTest.picture(menu.findViewById(R.id.adv_tag_layout)) != null;
        });
        HomeCFragmentTest.fills(activity.findViewById(R.id.rv_custom_menu).findViewById(R.id.adv_tag_layout));
    }

    @Test
    public void famousEmployerStripHasItsLogoHeightAndNewsTypeSitsBesideTheTitle() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        // the home page comes once the module's navigation has loaded
        ModuleStart.until(site, () -> {
            ViewFlipper shown = activity.findViewById(R.id.vfFamousEnterprise);
            return shown != null && shown.getChildCount() > 0 && shown.getHeight() > 0
                    && Screens.find(activity.getWindow().getDecorView(), "Spring fair") != null;
        });
        ViewFlipper strip = activity.findViewById(R.id.vfFamousEnterprise);
        assertEquals(DensityUtil.dpToPx(activity, 43), strip.getHeight());
        View title = Screens.find(activity.getWindow().getDecorView(), "Spring fair");
        View type = ((View) title.getParent()).findViewById(R.id.tvRecruitInfoType);
        assertTrue(type.isShown() && type.getWidth() > 0 && type.getRight() <= title.getLeft());
    }

    /** Job 48: a page of the employer strip shows its four logos side by side at 33dp, loads each, and stays inside its box. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void famousEmployerPageShowsFourLogosInsideItsBox() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "job", "http://127.0.0.1:18080/job"));
        // the module's fragment is added by a commit that may run later on a loaded machine
        ModuleStart.until(site, () -> {
            ViewFlipper shown = activity.findViewById(R.id.vfFamousEnterprise);
            return shown != null && shown.getCurrentView() != null && shown.getHeight() > 0
                    && ((RecyclerView) shown.getCurrentView().findViewById(R.id.rvFamousEnterpriseLogo)).getChildCount() == 4;
        });
        ViewFlipper strip = activity.findViewById(R.id.vfFamousEnterprise);
        RecyclerView logos = strip.getCurrentView().findViewById(R.id.rvFamousEnterpriseLogo);
        int size = DensityUtil.dpToPx(activity, 33);
        for (int i = 0; i < 4; i++) {
            View item = logos.getChildAt(i);
            View logo = item.findViewById(R.id.enterpriseLogo);
            assertEquals(size, logo.getWidth());
            assertEquals(size, logo.getHeight());
            assertTrue(item.getRight() <= logos.getWidth() && (i == 0 || item.getLeft() >= logos.getChildAt(i - 1).getRight()));
        }
        site.idleUntil(() -> site.requested("/logo1.png") && site.requested("/logo2.png")
                && site.requested("/logo3.png") && site.requested("/logo4.png"));
        View box = activity.findViewById(R.id.layoutFamousEnterprise);
        int[] boxXy = new int[2];
        int[] stripXy = new int[2];
        box.getLocationInWindow(boxXy);
        strip.getLocationInWindow(stripXy);
        assertTrue(stripXy[1] + strip.getHeight() <= boxXy[1] + box.getHeight());
    }
}
