/*
 * Binds the views of the recycler_item_circle_hot_topic_rank layout on a FrameLayout root. bind
 * requires rank_icon, rank_title and rank_subtitle, in that order, and throws a
 * NullPointerException naming the first one it cannot find. Once those three are found, the
 * constructor looks up two further text views on its own from the same root. A binding therefore
 * holds three views that bind has checked and two that the constructor finds without a check.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.R;

public final class RecyclerItemCircleHotTopicRankBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Set by the constructor's own lookup and not by bind's checked chain, so bind never reports
     * this view as missing.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView subtitle;

    /**
     * Takes only the three views bind checks; the other two fields are filled inside this
     * constructor.
     */
    private RecyclerItemCircleHotTopicRankBinding(@NonNull FrameLayout rootView,
                                                  @NonNull ImageView icon, @NonNull TextView tvTitle, @NonNull TextView subtitle) {
        this.root = rootView;
        this.icon = icon;
        this.tvTitle = tvTitle;
        this.subtitle = subtitle;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.subtitleText = ViewBindings.findChildViewById(rootView, res.R.id.subtitleText);
        this.titleText = ViewBindings.findChildViewById(rootView, res.R.id.titleText);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemCircleHotTopicRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCircleHotTopicRankBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and attaches manually, so root is the layout's own
        // root and not the parent.
        View root = inflater.inflate(R.layout.recycler_item_circle_hot_topic_rank, parent, false);
        // A true flag needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCircleHotTopicRankBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = R.id.rank_icon;
        // Lookups run in order icon, title, subtitle; each one runs only if the one before it was
        // found.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.rank_title;
            TextView tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv != null) {
                id = R.id.rank_subtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    // For example, with rank_title absent, id stays R.id.rank_title, rank_subtitle
                    // is never looked up, and the message names rank_title.
                    return new RecyclerItemCircleHotTopicRankBinding((FrameLayout) rootView, icon, tv, subtitle);
                }
            }
        }
        // The message uses the full resource name of the first id that could not be found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
