/*
 * Holds the two text views of a news flipper item under a LinearLayout root. inflate loads the
 * layout and passes the root to bind. bind looks up ll1 and then ll2, and it builds the holder
 * only when both are found. If either is missing, it throws an exception that names the first ID
 * it could not find.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class FlipperItemRecruitHome2NewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ll1;

    @NonNull
    public final TextView ll2;

    private FlipperItemRecruitHome2NewsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView ll1, @NonNull TextView ll2) {
        this.rootView = rootView;
        this.ll1 = ll1;
        this.ll2 = ll2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlipperItemRecruitHome2NewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlipperItemRecruitHome2NewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes the returned view the layout root rather than the parent. Attaching
        // is done separately below, so bind always sees the inflated tree.
        View root = inflater.inflate(RecruitResources.Layout2.flipper_item_recruit_home2_news, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlipperItemRecruitHome2NewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is overwritten before each lookup, so the exception names the first view not
            // found. For example, if ll1 exists but ll2 does not, id holds ll2 at the break.
            id = RecruitResources.Id.ll1;
            TextView ll1 = ViewBindings.findChildViewById(rootView, id);
            if (ll1 == null) {
                break missingId;
            }

            id = RecruitResources.Id.ll2;
            TextView ll2 = ViewBindings.findChildViewById(rootView, id);
            if (ll2 == null) {
                break missingId;
            }

            // Both lookups succeeded here; the cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new FlipperItemRecruitHome2NewsBinding((LinearLayout) rootView, ll1, ll2);
        }
        // Converts the numeric ID that failed into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
