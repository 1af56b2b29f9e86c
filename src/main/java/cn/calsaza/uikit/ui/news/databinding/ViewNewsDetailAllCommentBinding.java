/*
 * Binds the all-comments panel: a FrameLayout root holding a loading footer, a content
 * LinearLayout, a RecyclerView of comments inside a SmartRefreshLayout, a ShadowLayout bottom bar,
 * a title and a count label. bind resolves the children by id in a fixed order and throws on the
 * first absent one, naming its resource. The two inflate overloads inflate the panel layout and
 * then call bind. The root is stored twice, as the private field returned by getRoot and as the
 * public containerLayout, and both point to the same FrameLayout.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ViewNewsDetailAllCommentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final LoadingFooter loadingFooter;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Not looked up by id; it is the same object as the root, so changes made through it apply to
     * the whole panel.
     */
    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final ShadowLayout bottomBar;

    @NonNull
    public final TextView titleText;

    /**
     * Found under the summary_text id rather than an all_comment-prefixed one.
     */
    @NonNull
    public final TextView countText;

    private ViewNewsDetailAllCommentBinding(@NonNull FrameLayout rootLayout, @NonNull LoadingFooter loadingFooter, @NonNull LinearLayout contentLayout, @NonNull RecyclerView commentList, @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout containerLayout, @NonNull ShadowLayout bottomBar, @NonNull TextView titleText, @NonNull TextView countText) {
        this.rootLayout = rootLayout;
        this.loadingFooter = loadingFooter;
        this.contentLayout = contentLayout;
        this.commentList = commentList;
        this.refreshLayout = refreshLayout;
        this.containerLayout = containerLayout;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewNewsDetailAllCommentBinding bind(@NonNull View view) {
        // Seven of the eight public fields come from lookups, and id is set before each one; a
        // panel without its bottom bar passes the footer, content, list and refresh checks and
        // reports all_comment_bottom_bar.
        int id = NewsResources.ViewIds.all_comment_loading_footer;
        LoadingFooter loadingFooter = ViewBindings.findChildViewById(view, id);
        if (loadingFooter != null) {
            id = NewsResources.ViewIds.all_comment_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = NewsResources.ViewIds.all_comment_list;
                RecyclerView commentList = ViewBindings.findChildViewById(view, id);
                if (commentList != null) {
                    id = NewsResources.ViewIds.all_comment_refresh_layout;
                    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                    if (refreshLayout != null) {
                        // The root view itself also serves as the container layout
                        FrameLayout containerLayout = (FrameLayout) view;
                        // The root was already cast to FrameLayout just above, so a layout with
                        // another root type throws ClassCastException there, before this lookup
                        // runs.
                        id = NewsResources.ViewIds.all_comment_bottom_bar;
                        ShadowLayout bottomBar = ViewBindings.findChildViewById(view, id);
                        if (bottomBar != null) {
                            id = NewsResources.ViewIds.all_comment_title_text;
                            TextView titleText = ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                id = NewsResources.ViewIds.summary_text;
                                TextView countText = ViewBindings.findChildViewById(view, id);
                                if (countText != null) {
                                    // The root is cast again for the private field; both casts
                                    // give the same object.
                                    return new ViewNewsDetailAllCommentBinding((FrameLayout) view, loadingFooter,
                                            contentLayout, commentList, refreshLayout, containerLayout, bottomBar,
                                            titleText, countText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed lookup; containerLayout is never null-checked, so it never
        // leads here.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewNewsDetailAllCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNewsDetailAllCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the panel root that bind casts; with
        // true the inflater would return parent instead.
        View view = inflater.inflate(NewsResources.LayoutIds.view_news_detail_all_comment, parent, false);
        // When true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
