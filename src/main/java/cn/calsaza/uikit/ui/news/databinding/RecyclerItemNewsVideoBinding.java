/*
 * Binds the views of a video news item to typed final fields: a FrameLayout root holding a
 * BridgeWebView, title, source, time, comment, like and share counts, a NewsVideoPlayer and a
 * duration label. Either inflate overload ends in bind, which finds the nine children by id in
 * order and throws on the first absent one, naming its resource. The root is cast to FrameLayout,
 * and the web view and player are assigned to their own classes, so the layout must use those
 * types or subclasses, or bind throws ClassCastException.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.widget.NewsVideoPlayer;
import cn.calsaza.uiplatform.webview.BridgeWebView;

public final class RecyclerItemNewsVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * The view under this id must be a BridgeWebView or a subclass for the assignment in bind to
     * succeed.
     */
    @NonNull
    public final BridgeWebView webView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView sourceText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView commentCountText;

    @NonNull
    public final TextView likeCountText;

    @NonNull
    public final TextView shareCountText;

    /**
     * Assigned from the generic lookup with no cast in source, so a view of another class under
     * this id fails at that assignment.
     */
    @NonNull
    public final NewsVideoPlayer videoPlayer;

    @NonNull
    public final TextView durationText;

    private RecyclerItemNewsVideoBinding(@NonNull FrameLayout rootLayout, @NonNull BridgeWebView webView, @NonNull TextView titleText, @NonNull TextView sourceText, @NonNull TextView timeText, @NonNull TextView commentCountText, @NonNull TextView likeCountText, @NonNull TextView shareCountText, @NonNull NewsVideoPlayer videoPlayer, @NonNull TextView durationText) {
        this.rootLayout = rootLayout;
        this.webView = webView;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.timeText = timeText;
        this.commentCountText = commentCountText;
        this.likeCountText = likeCountText;
        this.shareCountText = shareCountText;
        this.videoPlayer = videoPlayer;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemNewsVideoBinding bind(@NonNull View view) {
        // Nine lookups nest inside one another, and id is updated before each; a layout without
        // the player passes seven checks and reports the video_player id.
        int id = NewsResources.ViewIds.video_web_view;
        BridgeWebView webView = ViewBindings.findChildViewById(view, id);
        if (webView != null) {
            id = NewsResources.ViewIds.video_title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = NewsResources.ViewIds.video_source_text;
                TextView sourceText = ViewBindings.findChildViewById(view, id);
                if (sourceText != null) {
                    // The time label is read from the view with the summary_text id, so a missing
                    // time label is reported under that name.
                    id = NewsResources.ViewIds.summary_text;
                    TextView timeText = ViewBindings.findChildViewById(view, id);
                    if (timeText != null) {
                        id = NewsResources.ViewIds.video_comment_count_text;
                        TextView commentCountText = ViewBindings.findChildViewById(view, id);
                        if (commentCountText != null) {
                            id = NewsResources.ViewIds.video_like_count_text;
                            TextView likeCountText = ViewBindings.findChildViewById(view, id);
                            if (likeCountText != null) {
                                id = NewsResources.ViewIds.video_share_count_text;
                                TextView shareCountText = ViewBindings.findChildViewById(view, id);
                                if (shareCountText != null) {
                                    id = NewsResources.ViewIds.video_player;
                                    NewsVideoPlayer videoPlayer = ViewBindings.findChildViewById(view, id);
                                    if (videoPlayer != null) {
                                        id = NewsResources.ViewIds.video_duration_text;
                                        TextView durationText = ViewBindings.findChildViewById(view, id);
                                        if (durationText != null) {
                                            // All nine children exist at this point; the cast of
                                            // the root is the only step left that can fail.
                                            return new RecyclerItemNewsVideoBinding((FrameLayout) view, webView,
                                                    titleText, sourceText, timeText, commentCountText, likeCountText,
                                                    shareCountText, videoPlayer, durationText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a lookup returned null, since the successful path returns above.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and nothing attached, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflated root as the return value, while a non-null parent still lets
        // the inflater build layout params for it.
        View view = inflater.inflate(NewsResources.LayoutIds.recycler_item_news_video, parent, false);
        // Passing true with a null parent fails here, so callers that attach must supply the
        // container.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
