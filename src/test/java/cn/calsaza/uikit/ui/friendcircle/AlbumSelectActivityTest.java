/*
 * Exercises the flow from album picker to publish page against a site rule and a content provider
 * registered under the MediaStore authority, which lists one photo. setUp writes that photo file,
 * registers the provider, grants media permissions and stores a logged-in session. openPublish
 * chains a host activity, the album picker and the publish page by rebuilding each started intent
 * as the next activity. The tests cover the upload-before-publish requests, finger-sized grid
 * controls and their targets, the album grid drawn over its category list, and a delete tapped
 * twice.
 */
package cn.calsaza.uikit.ui.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.dynamic.PublishAlbumActivity;
import cn.calsaza.uikit.ui.dynamic.ShortVideoRecordActivity;
import res.R;

/** A photo picked from the album is uploaded and published as a circle dynamic. */
@RunWith(RobolectricTestRunner.class)
public class AlbumSelectActivityTest {
    /**
     * Built with the "album" name. Tests wait on it with idleUntil and check outgoing requests
     * with requested.
     */
    @Rule
    public SiteRule site = new SiteRule("album");
    /**
     * Static because Robolectric, not the test, instantiates Gallery, so query can reach the path
     * set in setUp only through this field.
     */
    private static File photo;

    /** The device's gallery: one photo. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are path, size and date taken. Only a URI containing "images" gets the
            // single row, so any other query, such as one for videos, returns an empty cursor and
            // the album holds one photo.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN});
            if (uri.toString().contains("images")) {
                cursor.addRow(new Object[]{photo.getPath(), photo.length(), 1700000000000L});
            }
            return cursor;
        }

        /**
         * The remaining overrides satisfy the abstract ContentProvider contract with null or zero
         * results.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file sits under the app's cache directory; the provider reports this path and the
        // file's length.
        photo = new File(app.getCacheDir(), "DCIM/kite.jpg");
        photo.getParentFile().mkdirs();
        // A few bytes are written so the file exists and has a non-zero length to report in the
        // SIZE column.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Registering under MediaStore.AUTHORITY sends the picker's MediaStore queries to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Grants both the per-media read permissions and the older storage permission, so the
        // picker can read media whichever of them the running SDK level checks.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // A session with user id 1 and a chat token is saved before any activity is built.
        UserSessionStore.saveLoginInfo(app, new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        UserSessionStore.saveChatToken("ct");
    }

    /** The publish page, with the gallery's photo picked in the album. */
    private Activity openPublish() throws Exception {
        // Each hop builds the next activity from the intent the previous one started, as
        // Robolectric does not follow starts itself.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumSelectActivity.launchForPublish(from, 2, 9);
        Activity album = Robolectric.buildActivity(AlbumSelectActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // Polls until the selection area can be found, since the picker's cells appear only after
        // its media query has been handled.
        site.idleUntil(() -> album.findViewById(R.id.fl_select_area) != null);
        // Selecting the single photo and then confirming starts the publish page with that photo
        // picked.
        album.findViewById(R.id.fl_select_area).performClick();
        album.findViewById(R.id.tv_confirm).performClick();
        return Robolectric.buildActivity(PublishAlbumActivity.class, Shadows.shadowOf(album).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pickedPhotoIsUploadedAndPublished() throws Exception {
        Activity publish = openPublish();
        // Waits for the upload endpoint to be requested for the picked photo before the caption is
        // typed.
        site.idleUntil(() -> site.requested("/include/upload.inc.php"));
        ((TextView) publish.findViewById(R.id.editContent)).setText("Kites at the beach");
        // Publish does nothing until the photo's upload has answered with its URL.
        site.idleUntil(() -> site.requested("action=putCircle") || !publish.findViewById(R.id.textPublish).performClick());
        site.idleUntil(publish::isFinishing); // closes once the site has answered
    }

    /** The picked photo's delete sits over its top-end corner and the add cell shows its picture, each a finger's size; by finger, add opens the album and delete takes the photo off, leaving the add cell.
     *  The album add opens shows its grid over the category list, and its camera cell's picture opens the camera by finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoGridAddsAndDeletesByFinger() throws Exception {
        // Both tests that use the grid expect two children: the picked photo and the add cell
        // after it.
        Activity publish = openPublish();
        RecyclerView grid = publish.findViewById(R.id.recyclerAlbum);
        ModuleStart.until(site, () -> grid.getChildCount() == 2);
        ImageView photo = grid.getChildAt(0).findViewById(R.id.imageAlbum);
        ImageView delete = grid.getChildAt(0).findViewById(R.id.imageDelete);
        ImageView add = grid.getChildAt(1).findViewById(R.id.imageAdd);
        // Each control must pass FingerPaging's finger-size picture check and lie wholly on
        // screen.
        for (ImageView button : new ImageView[]{delete, add}) {
            assertTrue(FingerPaging.fingerPicture(button) && FingerPaging.wholeOnScreen(button));
        }
        // The end edge and the top edge of delete match those of the photo, which places delete
        // over the photo's top-end corner.
        assertEquals(FingerPaging.windowX(photo) + photo.getWidth(), FingerPaging.windowX(delete) + delete.getWidth());
        assertEquals(FingerPaging.windowY(photo), FingerPaging.windowY(delete));
        ViewFinder.tap(publish, add);
        // Polls until the tap has queued a start; peek leaves the intent in place for
        // getNextStartedActivity to take on the next line.
        ModuleStart.until(site, () -> Shadows.shadowOf(publish).peekNextStartedActivity() != null);
        Intent pick = Shadows.shadowOf(publish).getNextStartedActivity();
        assertEquals(AlbumSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The album opens on its grid, which hides the category list under it; the camera cell shows its picture and a finger on it opens the camera
        Activity album = Robolectric.buildActivity(AlbumSelectActivity.class, pick).setup().get();
        RecyclerView pictures = album.findViewById(R.id.album_recycler_view);
        ModuleStart.until(site, () -> pictures.getChildCount() == 2);
        View window = album.getWindow().getDecorView();
        // The window is drawn twice, first with the category list as it is and then with it
        // invisible. Identical bitmaps mean no pixel of the list was visible, so the grid covers
        // it entirely.
        Bitmap seen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(seen));
        album.findViewById(R.id.album_category_view).setVisibility(View.INVISIBLE);
        Bitmap gridOnly = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(gridOnly));
        assertTrue(seen.sameAs(gridOnly));
        // The first child of the first grid cell is taken as the camera picture.
        ImageView camera = (ImageView) ((ViewGroup) pictures.getChildAt(0)).getChildAt(0);
        assertTrue(FingerPaging.fingerPicture(camera) && FingerPaging.wholeOnScreen(camera));
        ViewFinder.tap(album, camera);
        ModuleStart.until(site, () -> Shadows.shadowOf(album).peekNextStartedActivity() != null);
        assertEquals(ShortVideoRecordActivity.class.getName(), Shadows.shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        // The publish page built earlier still holds its grid, so delete is tapped there after the
        // album checks. Once the photo is removed, only the add cell remains.
        ViewFinder.tap(publish, delete);
        ModuleStart.until(site, () -> grid.getChildCount() == 1 && grid.getChildAt(0).findViewById(R.id.imageAdd) != null);
    }

    /** A second tap on the photo's delete while its removal is still pending takes nothing more off. */
    @Test
    public void photoDeleteTappedTwiceRemovesItOnce() throws Exception {
        // Opens the publish page with the one photo picked, as in the other tests.
        Activity publish = openPublish();
        RecyclerView grid = publish.findViewById(R.id.recyclerAlbum);
        ModuleStart.until(site, () -> grid.getChildCount() == 2);
        View delete = grid.getChildAt(0).findViewById(R.id.imageDelete);
        // Two direct clicks with no idling between them, so the second runs before the first
        // removal has been applied. The grid must still go from two children to one, the add cell.
        delete.performClick();
        delete.performClick();
        ModuleStart.until(site, () -> grid.getChildCount() == 1 && grid.getChildAt(0).findViewById(R.id.imageAdd) != null);
    }
}
