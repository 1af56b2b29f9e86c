/*
 * Shows one news item. onCreate builds a bare FrameLayout with a centred status TextView and, on a
 * fresh start, fetches the detail through NewsClient. The fetch result either forwards to a
 * redirect page or puts a type-specific fragment into that container. The status text shows the
 * empty or error state until a fragment replaces it. The activity also saves pictures handed to it
 * by its fragments: the bitmap waits in pendingImage while the storage permission is requested,
 * and one of the permission outcomes then saves it or drops it.
 */
package cn.calsaza.uikit.ui.news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

/**
 * News detail page. Loads the article by id (extra "NewsDetailActivity.newsId") and shows the
 * fragment for its kind ("mold"): 1 atlas, 2 video, 3 short video, anything else the normal
 * article. An article with a redirect url opens that page instead.
 */
public class NewsDetailActivity extends BaseActivity {

    /**
     * Key shared by open(), which writes the id, and onCreate, which reads it back from the
     * launching intent.
     */
    public static final String EXTRA_NEWS_ID = "NewsDetailActivity.newsId";

    private FrameLayout container;
    private TextView messageText;
    /**
     * Bitmap waiting for the permission outcome. It is set before the request and cleared after a
     * save or a denial, so an earlier picture is never written later by mistake.
     */
    @Nullable
    private Bitmap pendingImage;

    /**
     * Does nothing when there is no usable activity or no id, so callers need no checks of their
     * own.
     */
    public static void open(FragmentActivity activity, String newsId) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(newsId)) return;
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra(EXTRA_NEWS_ID, newsId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        // The fragment transaction in showDetail replaces into this id, so the container must
        // carry it before any fragment is shown.
        container.setId(NewsResources.ViewIds.fragmentContainer);
        messageText = new TextView(this);
        messageText.setGravity(Gravity.CENTER);
        // The message view fills the whole container and carries the no-data or error text until
        // showDetail clears it.
        container.addView(messageText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(container);
        setPageAttrs();
        // Fetches only on a fresh start. A recreated activity with saved state skips the request
        // and relies on the fragment manager to bring back the shown fragment.
        if (savedInstanceState == null) loadDetail(getIntent().getStringExtra(EXTRA_NEWS_ID));
    }

    private void loadDetail(String newsId) {
        // With no id there is nothing to request, so the page just shows the no-data text.
        if (TextUtils.isEmpty(newsId)) {
            messageText.setText(NewsResources.StringIds.noData);
            return;
        }
        new NewsClient(this).fetchNewsDetail(newsId, new ResultCallback<NewsDetailResp, ApiError>() {
            @Override
            public void onSuccess(NewsDetailResp detail) {
                // The response can arrive after the user has left. Dropping it here keeps the code
                // from touching views or committing fragments on a dying activity.
                if (isFinishing() || isDestroyed()) return;
                showDetail(detail);
            }

            @Override
            public void onFail(ApiError error) {
                if (isFinishing() || isDestroyed()) return;
                // Uses the server's message when there is one; a null error or an empty message
                // falls back to the no-data string.
                messageText.setText(error == null || TextUtils.isEmpty(error.getMessage())
                        ? getString(NewsResources.StringIds.noData) : error.getMessage());
            }
        });
    }

    private void showDetail(@NonNull NewsDetailResp detail) {
        // A redirect url takes priority over the kind. The activity finishes after opening it, so
        // Back does not land on an empty page.
        if (!TextUtils.isEmpty(detail.getRedirectUrl())) {
            openDetailPage(detail.getRedirectUrl());
            finish();
            return;
        }
        Fragment fragment;
        // Chooses the fragment from the numeric kind. For example, 2 gives the video fragment,
        // while 0, 7 or any other unlisted value falls to the normal article fragment.
        switch (detail.getNewsTypeValue()) {
            case 1:
                fragment = NewsDetailAtlasFragment.newInstance(detail);
                break;
            case 2:
                fragment = NewsDetailVideoFragment.newInstance(detail);
                break;
            case 3:
                fragment = NewsDetailShortVideoFragment.newInstance(detail);
                break;
            default:
                fragment = NewsDetailNormalFragment.newInstance(detail);
                break;
        }
        // Clears the status text so it does not show through behind the fragment.
        messageText.setText("");
        // The callback can fire after the state has been saved. Allowing state loss avoids an
        // exception there, at the cost that the commit may not survive a restore.
        getSupportFragmentManager().beginTransaction()
                .replace(NewsResources.ViewIds.fragmentContainer, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Saves a picture (the article poster) to the album once storage access is granted.
     */
    public void saveImage(Bitmap bitmap) {
        // Keeps the bitmap before asking, because the permission result comes back later and the
        // no-argument saveImage() reads it from this field.
        pendingImage = bitmap;
        NewsDetailActivityPermissions.requestPermissionsWithCheck(this);
    }

    /**
     * Runs once access is granted. It writes the pending bitmap to the media store under a title
     * of "article_" plus the current millisecond time, with no description. It clears the field,
     * then shows a toast only when the store returns a uri.
     */
    void saveImage() {
        if (pendingImage == null) return;
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), pendingImage,
                "article_" + System.currentTimeMillis(), null);
        pendingImage = null;
        if (uri != null) Toast.makeText(this, res.R.string.has_save_image_to_album, Toast.LENGTH_SHORT).show();
    }

    /**
     * Access was refused, so the waiting picture is discarded.
     */
    void onStoragePermissionDenied() {
        pendingImage = null;
    }

    /**
     * The same discard applies when the user has chosen never to be asked again.
     */
    void onStoragePermissionNeverAskAgain() {
        pendingImage = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the outcome, with this activity, to NewsDetailActivityPermissions.
        NewsDetailActivityPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
