/*
 * Wraps an inflated reply item: a FrameLayout root containing one NewsDetailReplyView. inflate
 * builds the reply layout and passes its root to bind, which finds the reply view by
 * news_detail_reply_view and throws NullPointerException naming that id if it is missing.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.widget.NewsDetailReplyView;

public final class RecyclerItemNewsDetailReplyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Non-null for every instance, since bind throws before construction when the lookup fails.
     */
    @NonNull
    public final NewsDetailReplyView replyView;

    private RecyclerItemNewsDetailReplyBinding(@NonNull FrameLayout rootView,
                                                   @NonNull NewsDetailReplyView replyView) {
        this.rootView = rootView;
        this.replyView = replyView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemNewsDetailReplyBinding bind(@NonNull View rootView) {
        int id = NewsResources.ViewIds.news_detail_reply_view;
        NewsDetailReplyView replyView = ViewBindings.findChildViewById(rootView, id);
        if (replyView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to FrameLayout, so any other root type throws ClassCastException.
        return new RecyclerItemNewsDetailReplyBinding((FrameLayout) rootView, replyView);
    }

    @NonNull
    public static RecyclerItemNewsDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsDetailReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = NewsResources.LayoutIds.recycler_item_news_detail_reply;
        // Inflating with attachToRoot false keeps root as the returned view, so bind receives the
        // item root even when parent is given.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }
}
