/*
 * Binds the view_tieba_home_count_info layout. inflate creates the tree and bind resolves seven
 * views by id into final fields: the layoutCount container and three count texts, each with a
 * matching Label text. bind throws on the first id it cannot find, so a returned binding always
 * holds all seven.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_tieba_home_count_info layout. Every field is non-null once bind returns.
 */
public final class ViewTiebaHomeCountInfoBinding implements ViewBinding {
    /**
     * Top LinearLayout of the inflated layout, taken from bind's argument by cast rather than by
     * lookup.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id below the root, so it is a separate LinearLayout from rootView.
     */
    @NonNull
    public final LinearLayout layoutCount;

    @NonNull
    public final TextView tvPostCount;

    @NonNull
    public final TextView tvPostCountLabel;

    @NonNull
    public final TextView tvTodayCount;

    @NonNull
    public final TextView tvTodayCountLabel;

    @NonNull
    public final TextView tvUserCount;

    @NonNull
    public final TextView tvUserCountLabel;

    /**
     * Only called by bind once every lookup has returned a view.
     */
    private ViewTiebaHomeCountInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutCount, @NonNull TextView tvPostCount, @NonNull TextView tvPostCountLabel, @NonNull TextView tvTodayCount, @NonNull TextView tvTodayCountLabel, @NonNull TextView tvUserCount, @NonNull TextView tvUserCountLabel) {
        this.rootView = rootView;
        this.layoutCount = layoutCount;
        this.tvPostCount = tvPostCount;
        this.tvPostCountLabel = tvPostCountLabel;
        this.tvTodayCount = tvTodayCount;
        this.tvTodayCountLabel = tvTodayCountLabel;
        this.tvUserCount = tvUserCount;
        this.tvUserCountLabel = tvUserCountLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent to derive LayoutParams from.
     */
    @NonNull
    public static ViewTiebaHomeCountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTiebaHomeCountInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, which then returns the layout root itself
        // instead of parent; the root is added by hand below when asked.
        View root = inflater.inflate(R.layout.view_tieba_home_count_info, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up layoutCount, then the post, today and user count views with their labels, in that
     * order. For example, if tvTodayCount is absent, the first three lookups pass and the message
     * names tvTodayCount, even if later views are also absent.
     */
    @NonNull
    public static ViewTiebaHomeCountInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layoutCount;
            LinearLayout layoutCount = ViewBindings.findChildViewById(rootView, id);
            if (layoutCount == null) {
                break missingId;
            }

            id = R.id.tvPostCount;
            TextView tvPostCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPostCount == null) {
                break missingId;
            }

            id = R.id.tvPostCountLabel;
            TextView tvPostCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPostCountLabel == null) {
                break missingId;
            }

            id = R.id.tvTodayCount;
            TextView tvTodayCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayCount == null) {
                break missingId;
            }

            id = R.id.tvTodayCountLabel;
            TextView tvTodayCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayCountLabel == null) {
                break missingId;
            }

            id = R.id.tvUserCount;
            TextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUserCount == null) {
                break missingId;
            }

            id = R.id.tvUserCountLabel;
            TextView tvUserCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvUserCountLabel == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, after all
            // lookups have passed.
            return new ViewTiebaHomeCountInfoBinding((LinearLayout) rootView, layoutCount, tvPostCount, tvPostCountLabel, tvTodayCount, tvTodayCountLabel, tvUserCount, tvUserCountLabel);
        }
        // Turns the id left by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
