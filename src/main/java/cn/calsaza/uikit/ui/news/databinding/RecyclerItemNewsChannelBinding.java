/*
 * Wraps an inflated channel list item, a FrameLayout root with one TextView. inflate builds the
 * channel layout and always finishes through bind, which finds the text view by id and throws
 * NullPointerException naming that id when it is missing.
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

public final class RecyclerItemNewsChannelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found beneath the root by the channel_text id.
     */
    @NonNull
    public final TextView textView;

    private RecyclerItemNewsChannelBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemNewsChannelBinding bind(@NonNull View rootView) {
        int id = NewsResources.ViewIds.channel_text;
        // The search runs only beneath rootView, so the text view must be inside the item root.
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to FrameLayout, so any other root type throws ClassCastException.
        return new RecyclerItemNewsChannelBinding((FrameLayout) rootView, textView);
    }

    @NonNull
    public static RecyclerItemNewsChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = NewsResources.LayoutIds.recycler_item_news_channel;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
