/*
 * PostActivity is driven through its publish checks, its upload paths and its recorders. setUp
 * stores a signed-in user, an access token, location permissions and a map token before each test.
 * Every test opens the screen from a plain host through the Intent it records, then clicks views
 * and reads toasts or the requests SiteRule saw. The pets and secondLevel helpers find the
 * category labels on the category screen.
 */
package cn.calsaza.uikit.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.calsaza.AppConfig;
import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.CitySelectParams;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.ui.circle.CircleHomeFragmentTest;
import cn.calsaza.uikit.ui.record.RecordDialogFragmentTest;

/** A forum post needs a category, place, title and content; empty content is refused; a photo is uploaded, then the post is sent; a recorded voice clip shows its row. */
@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {
    @Rule
    public SiteRule site = new SiteRule("post");

    /**
     * One test, postWithoutTheSignInsAccessTokenAsksToSignIn, undoes part of this state by
     * clearing the tokens again.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        UserSessionStore.saveLoginInfo(app, new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        AppPreferenceUtils.saveRequestAccessToken(app, "at");
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppConfig.getInstance().setAppToken("map-key"); // the manifest's baidu_maps_key: the place picker opens
    }

    /**
     * Collects every TextView under the decor view that reads "Pets". Once the first level is
     * opened, that includes the second-level label as well.
     */
    private static java.util.List<TextView> pets(Activity activity) {
        return ViewFinder.findAll(activity.getWindow().getDecorView(), "Pets", new java.util.ArrayList<>());
    }

    /**
     * Returns null until a shown label with the category-name id exists, so it also works as a
     * wait condition.
     */
    private static TextView secondLevel(Activity activity) {
        return pets(activity).stream().filter(t -> t.getId() == PostResources.ViewIds.CATEGORY_NAME && t.isShown()).findFirst().orElse(null);
    }

    @Test
    public void emptyContentIsRefusedThenPostIsSent() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PostActivity.open(from);
        PostActivity post = Robolectric.buildActivity(PostActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();

        post.findViewById(PostResources.ViewIds.layout_category).performClick();
        // The category screen is built from the Intent the category row started, so a choice made
        // there reaches the post screen.
        Activity categories = Robolectric.buildActivity(PostCategoryActivity.class, Shadows.shadowOf(post).getNextStartedActivity()).setup().get();
        // first-level "Pets" opens on a tap to its own second-level "Pets", the one a post files under
        site.idleUntil(() -> pets(categories).size() == 1);
        ViewFinder.click(pets(categories).get(0));
        site.idleUntil(() -> secondLevel(categories) != null);
        ViewFinder.click(secondLevel(categories));

        // Posting the city-selection event directly sets the city without opening a picker. After
        // this, only the place is still missing.
        EventBus.getDefault().post(new EventOnSelectCity(new Gson().fromJson("{\"cityid\":\"1\",\"name\":\"Demo\"}", SiteCityResp.class),
                new CitySelectParams(true, "tieba")));
        post.findViewById(PostResources.ViewIds.tv_post).performClick(); // no place yet: the first check that fails speaks
        // The toast can come after the click returns, so the test waits until the latest toast
        // reads the choose-address hint.
        site.idleUntil(() -> post.getString(PostResources.StringIds.choose_address_hint).equals(ShadowToast.getTextOfLatestToast()));

        post.findViewById(PostResources.ViewIds.layout_location).performClick();
        Intent picker = Shadows.shadowOf(post).getNextStartedActivity();
        Location place = new Location();
        place.setLocationName("Town hall");
        // The place comes back as a Location extra under the key "location", as the result of the
        // activity the location row started.
        Shadows.shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("location", place));

        ((TextView) post.findViewById(PostResources.ViewIds.et_title)).setText("Lost cat");
        post.findViewById(PostResources.ViewIds.tv_post).performClick();
        // Title and place are set now but the content is empty, so the refusal toast comes and no
        // publish request has gone out.
        site.idleUntil(() -> post.getString(PostResources.StringIds.fill_in_post_content).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(site.requested("action=sendPublish"));

        ((TextView) post.findViewById(PostResources.ViewIds.et_content)).setText("Grey, answers to Tom.");
        post.findViewById(PostResources.ViewIds.iv_picture).performClick(); // a photo goes up before the post
        // A real 4x4 PNG file is written to the cache and returned as the result data of whatever
        // activity the picture button started.
        File photo = new File(post.getCacheDir(), "cat.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(post).receiveResult(Shadows.shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The upload request must be seen before the post is tapped again.
        site.idleUntil(() -> site.requested("/include/upload.inc.php"));
        post.findViewById(PostResources.ViewIds.tv_post).performClick();
        site.idleUntil(post::isFinishing); // the post's answer closes the screen
        // Exactly one publish POST goes out: the two refused taps sent none.
        assertEquals(1, site.server().getRequests().stream().filter(r -> r.startsWith("POST") && r.contains("sendPublish")).count());
    }

    /** With the content field tapped, the face panel shows under the toolbar at the window's foot, and a tapped face goes in. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void facePanelTypesAFace() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PostActivity.open(from);
        PostActivity post = Robolectric.buildActivity(PostActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        TextView content = post.findViewById(PostResources.ViewIds.et_content);
        // The tap puts the focus in the content field first; the shared helper then checks the
        // face panel's place under the toolbar and the face it types.
        ViewFinder.tap(post, content);
        CircleHomeFragmentTest.facePanelTypesAFace(site, post.getWindow().getDecorView(), post.findViewById(PostResources.ViewIds.iv_face),
                post.findViewById(PostResources.ViewIds.layout_toolbar), content);
    }

    @Test
    public void videoButtonOpensTheRecorderWithItsControls() {
        // With camera and audio granted, the recorder opens showing the record control but not the
        // done control.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PostActivity.open(from);
        PostActivity post = Robolectric.buildActivity(PostActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        post.findViewById(PostResources.ViewIds.iv_video).performClick();
        Activity recorder = Robolectric.buildActivity(VideoActivity.class, Shadows.shadowOf(post).getNextStartedActivity()).setup().get();
        assertTrue(recorder.findViewById(PostResources.ViewIds.iv_record).isShown());
        assertFalse(recorder.findViewById(PostResources.ViewIds.iv_done).isShown());
        recorder.findViewById(PostResources.ViewIds.iv_select_video).performClick(); // pick a recorded video instead
        assertEquals(SelectVideoActivity.class.getName(), Shadows.shadowOf(recorder).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordPressWithoutCameraPermissionAsksForIt() {
        // setUp grants only the location permissions, so the camera is not granted here.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PostActivity.open(from);
        PostActivity post = Robolectric.buildActivity(PostActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        post.findViewById(PostResources.ViewIds.iv_video).performClick();
        Activity recorder = Robolectric.buildActivity(VideoActivity.class, Shadows.shadowOf(post).getNextStartedActivity()).setup().get();
        // A bare ACTION_DOWN at (1,1), with zero down and event times, is enough to start the
        // press, which asks for the camera.
        recorder.findViewById(PostResources.ViewIds.iv_record).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(Arrays.asList(Shadows.shadowOf(recorder).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
    }

    @Test
    public void recordedVoiceClipShowsItsRow() throws Exception {
        // Only audio is granted: the voice recorder needs nothing else here.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PostActivity.open(from);
        PostActivity post = Robolectric.buildActivity(PostActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        post.findViewById(PostResources.ViewIds.iv_record).performClick();
        // The shared helper records three seconds, so the expected row text uses "3" in the time
        // format.
        RecordDialogFragmentTest.recordThreeSeconds(site, post);
        // the clip goes up, then its row shows its length in the content
        site.idleUntil(() -> ViewFinder.find(post, post.getString(PostResources.StringIds.record_time_format, "3")) != null);
        assertTrue(ViewFinder.find(post, post.getString(PostResources.StringIds.record_time_format, "3")).isShown());
        assertTrue(site.requested("filetype=audio"));
    }

    @Test
    public void postWithoutTheSignInsAccessTokenAsksToSignIn() throws Exception {
        // The signed-in user from setUp stays in place; only the request tokens are gone, so the
        // post tap must ask to sign in.
        AppPreferenceUtils.clearRequestTokens(RuntimeEnvironment.getApplication());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PostActivity.open(from);
        PostActivity post = Robolectric.buildActivity(PostActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        post.findViewById(PostResources.ViewIds.tv_post).performClick();
        // Any toast ends the wait; the next line then checks that it is the sign-in hint.
        site.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(post.getString(PostResources.StringIds.login_first_hint), ShadowToast.getTextOfLatestToast());
    }
}
