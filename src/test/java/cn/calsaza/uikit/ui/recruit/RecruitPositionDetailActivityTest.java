package cn.calsaza.uikit.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ad.FragmentVisibilityHelper;
import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.ui.login.SignInActivity;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragmentTest;
import res.R;

import java.util.ArrayList;

/** The job detail shows the position; applying sends the default resume, and without sign-in opens sign-in and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class RecruitPositionDetailActivityTest {
    @Rule
    public SiteRule site = new SiteRule("recruit-detail");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void applyWithoutSignInOpensSignIn() throws Exception {
        RecruitPositionDetailActivity activity = Screens.open(a -> FragmentVisibilityHelper.openJobDetail(a, "7", ""));
        site.idleUntil(() -> Screens.shows(activity, "Java Developer") && Screens.shows(activity, "Web Designer"));
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // At the top the bar's name is hidden and the page's own name line lies whole below the bar; a drag fades it in.
        View bar = activity.findViewById(R.id.titleBar);
        View barName = bar.findViewById(R.id.layout_position_name);
        assertEquals(0f, barName.getAlpha(), 0f);
        assertTrue(FingerPaging.windowY(ViewText.find(refresh, "Java Developer")) >= FingerPaging.windowY(bar) + bar.getHeight());
        assertTrue(FingerPaging.shownWhole(refresh, "Java Developer"));
        // There the coloured band lies behind the status bar, the title row and the content's top; the drag fades it out.
        View band = activity.findViewById(R.id.headerBgView);
        int statusBar = ((ViewGroup.MarginLayoutParams) bar.getLayoutParams()).topMargin;
        int rowX = activity.getWindow().getDecorView().getWidth() / 2;
        int rowY = FingerPaging.windowY(bar) + bar.getHeight() / 2;
        assertTrue(band.getAlpha() == 1 && FingerPaging.windowY(band) <= FingerPaging.windowY(bar) - statusBar && band.getHeight() >= statusBar + DensityUtil.dpToPx(activity, 44));
        assertTrue(FingerPaging.windowY(band) + band.getHeight() > FingerPaging.windowY(refresh));
        assertEquals(0xFFEEF3FF, pixel(activity, rowX, rowY));
        // The employer's logo is a small picture with the name beside it and the description below the name, all on screen.
        View logo = activity.findViewById(R.id.iv_enterprise_logo);
        View name = ViewText.find(refresh, "Acme Works");
        View info = ViewText.find(refresh, "50-99 people");
        assertTrue(logo.getWidth() > 0 && logo.getWidth() <= 96 && logo.getHeight() <= 96);
        assertTrue(x(name) >= x(logo) + logo.getWidth() && FingerPaging.windowY(name) < FingerPaging.windowY(logo) + logo.getHeight());
        assertTrue(x(info) == x(name) && FingerPaging.windowY(info) >= FingerPaging.windowY(name) + name.getHeight());
        assertTrue(FingerPaging.shownWhole(refresh, "Acme Works") && FingerPaging.shownWhole(refresh, "50-99 people"));
        ViewFinder.drag(refresh, 3000); // a pull-up past the end does nothing
        assertEquals(RefreshState.None, refresh.getState());
        assertTrue(barName.getAlpha() > 0f);
        assertTrue(band.getAlpha() <= 0 && pixel(activity, rowX, rowY) != 0xFFEEF3FF);
        activity.findViewById(R.id.applyLayout).performClick();
        site.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(site.requested("action=delivery"));
        // The bar's back and share show their art at a finger's size (24dp at xhdpi); a tap on back leaves.
        for (int id : new int[]{R.id.iv_back, R.id.iv_share}) {
            ImageView icon = bar.findViewById(id);
            assertTrue(FingerPaging.fingerPicture(icon));
        }
        ViewFinder.tap(activity, bar.findViewById(R.id.iv_back));
        site.idleUntil(activity::isFinishing);
    }

    /** The colour the window shows at (x, y). */
    private static int pixel(Activity activity, int x, int y) {
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    private static int x(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    @Test
    public void applySendsDefaultResume() throws Exception {
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        AppPreferenceUtils.setPromptDeliveryDefaultResume(RuntimeEnvironment.getApplication(), true); // "no more prompt" ticked before
        RecruitPositionDetailActivity activity = Screens.open(a -> FragmentVisibilityHelper.openJobDetail(a, "7", ""));
        site.idleUntil(() -> site.requested("action=resumeDetail") && Screens.shows(activity, "Java Developer"));
        activity.findViewById(R.id.applyLayout).performClick();
        site.idleUntil(() -> site.requested("action=delivery&rid=21&pid=7"));
        site.idleUntil(() -> ShadowToast.getLatestToast() != null); // the answer handled here, not in the next test
    }

    /**
     * A first delivery's Apply opens the confirm sheet, white at the window's foot with its Deliver button,
     * under a dim that a finger closes it on; Deliver tapped sends the default resume.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void applyConfirmSheetByFinger() throws Exception {
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        RecruitPositionDetailActivity activity = Screens.open(a -> FragmentVisibilityHelper.openJobDetail(a, "7", ""));
        site.idleUntil(() -> site.requested("action=resumeDetail") && Screens.shows(activity, "Java Developer"));
        View deliver = activity.findViewById(R.id.tv_delivery);
        View sheet = (View) deliver.getParent().getParent();
        View mask = ((View) sheet.getParent()).findViewById(R.id.view_mask);
        ViewFinder.tap(activity, activity.findViewById(R.id.applyLayout));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(deliver));
        assertEquals(R.id.layout_content, sheet.getId());
        assertTrue(sheet.getBackground() != null && mask.getBackground() != null && mask.getHeight() > activity.getWindow().getDecorView().getHeight() / 3);
        assertTrue(FingerPaging.windowY(mask) + mask.getHeight() <= FingerPaging.windowY(sheet) && ((TextView) activity.findViewById(R.id.tv_resume_title)).getText().length() > 0);
        ViewFinder.tap(activity, mask);
        ModuleStart.until(site, () -> !deliver.isShown());
        Thread.sleep(1000); // a pause, as Apply drops a second tap within a second (wall clock)
        ViewFinder.tap(activity, activity.findViewById(R.id.applyLayout));
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(deliver));
        assertFalse(site.requested("action=delivery"));
        ViewFinder.tap(activity, deliver);
        site.idleUntil(() -> site.requested("action=delivery&rid=21&pid=7"));
        site.idleUntil(() -> ShadowToast.getLatestToast() != null); // the answer handled here, not in the next test
    }

    /**
     * From the confirm sheet, "change resume" opens the resume list; a resume not matching the job opens
     * the intention hint, whose own "change resume" picks a matching one, asked for in the other-resume dialog. Each
     * dialog shows its texts on white, not on the dim; the list and the hint show their title above the other texts,
     * the hint its Delivery below them.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changeResumeDialogsReadOnWhite() throws Exception {
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        RecruitPositionDetailActivity activity = Screens.open(a -> FragmentVisibilityHelper.openJobDetail(a, "7", ""));
        site.idleUntil(() -> site.requested("action=resumeDetail") && Screens.shows(activity, "Java Developer"));
        ViewFinder.tap(activity, activity.findViewById(R.id.applyLayout));
        View change = activity.findViewById(R.id.tv_change_resume);
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(change));
        ViewFinder.tap(activity, change);
        View list = dialogShowing(R.id.resumeRecyclerView, "Night resume");
        assertEquals(Color.WHITE, CommonPayDialogFragmentTest.seenBehind(list, list.findViewById(R.id.titleTextView)));
        titleFirstActionLast(list, R.id.titleTextView, 0);
        ViewFinder.tap(list, ViewText.find(list, "Night resume"));
        View notMatch = dialogShowing(R.id.tv_intention_hint, "Night resume");
        assertEquals(Color.WHITE, CommonPayDialogFragmentTest.seenBehind(notMatch, notMatch.findViewById(R.id.tv_intention_hint)));
        ModuleStart.until(site, () -> notMatch.findViewById(R.id.tv_change_resume).isShown());
        titleFirstActionLast(notMatch, R.id.tv_confirm_title, R.id.tv_delivery);
        ViewFinder.tap(notMatch, notMatch.findViewById(R.id.tv_change_resume));
        View list2 = dialogShowing(R.id.resumeRecyclerView, "Coder resume");
        ViewFinder.tap(list2, ViewText.find(list2, "Coder resume"));
        View other = dialogShowing(R.id.confirmDeliveryText, "Coder resume");
        assertEquals(Color.WHITE, CommonPayDialogFragmentTest.seenBehind(other, other.findViewById(R.id.confirmDeliveryText)));
    }

    /**
     * With several resumes, Apply on an unaudited default resume that has no title opens the in-audit hint
     * with its "change resume", and sends nothing.
     */
    @Test
    public void untitledUnauditedResumeOffersChange() throws Exception {
        site.serve("recruit-detail-unchecked");
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        AppPreferenceUtils.setPromptDeliveryDefaultResume(RuntimeEnvironment.getApplication(), true);
        RecruitPositionDetailActivity activity = Screens.open(a -> FragmentVisibilityHelper.openJobDetail(a, "7", ""));
        site.idleUntil(() -> site.requested("action=resumeDetail") && Screens.shows(activity, "Java Developer"));
        activity.findViewById(R.id.applyLayout).performClick();
        View hint = dialogShowing(R.id.tvResumeHint, "Default resume is in audit");
        assertTrue(hint.findViewById(R.id.tvChangeResume).isShown());
        assertFalse(site.requested("action=delivery"));
    }

    /** The dialog's title lies above its other shown texts, its action (an id, or 0 for none) below them. */
    static void titleFirstActionLast(View window, int title, int action) {
        View top = window.findViewById(title);
        View bottom = action == 0 ? null : window.findViewById(action);
        for (TextView text : ViewFinder.findAll(window.findViewById(android.R.id.content), "", new ArrayList<>())) {
            if (text.isShown() && text != top && text != bottom) {
                assertTrue(FingerPaging.windowY(top) + top.getHeight() <= FingerPaging.windowY(text));
                assertTrue(bottom == null || FingerPaging.windowY(text) + text.getHeight() <= FingerPaging.windowY(bottom));
            }
        }
    }

    /** The window of the latest dialog once it shows the view with the id and the text. */
    private View dialogShowing(int id, String text) throws InterruptedException {
        ModuleStart.until(site, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null && ViewText.find(dialog.getWindow().getDecorView(), text) != null;
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
