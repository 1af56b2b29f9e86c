/*
 * Binds the two child views of the recycler_item_custom_home_list_recruit_enterprise_info layout,
 * a divider and a text view. inflate creates the row and passes its root to bind. bind looks up
 * both views by ID, then either wraps them with the root or throws naming the missing ID.
 */
package cn.calsaza.uikit.databinding;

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
 * Holds the views of the recycler_item_custom_home_list_recruit_enterprise_info layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListRecruitEnterpriseInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvInfo;

    /**
     * Only bind creates instances, and only once both lookups have succeeded.
     */
    private RecyclerItemCustomHomeListRecruitEnterpriseInfoBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull TextView tvInfo) {
        this.rootView = rootView;
        this.divider = divider;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListRecruitEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListRecruitEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the row root, which bind
        // searches. Attaching, when asked, happens separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_recruit_enterprise_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListRecruitEnterpriseInfoBinding bind(@NonNull View rootView) {
        int id;
        // divider is checked before tvInfo. If both are absent, only divider is reported, because
        // the first null breaks out of the block.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            return new RecyclerItemCustomHomeListRecruitEnterpriseInfoBinding((LinearLayout) rootView, divider, tvInfo);
        }
        // Example: a layout holding divider but not tvInfo leaves id as R.id.tvInfo. The exception
        // text ends with that ID's "package:id/tvInfo" name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
