/*
 * Binds the available-position tab of an enterprise screen, rooted in a ConsecutiveScrollView.
 * bind requires fl_list, rv_list and tv_position_prompt, and throws an exception naming the first
 * of them that is missing. The constructor then fills three more fields with lookups on res.R IDs,
 * which bind does not check. inflate loads the layout and passes its root to bind.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;

public final class FragmentRecruitEnterpriseAvailablePositionTabBinding implements ViewBinding {
    @NonNull
    private final ConsecutiveScrollView rootView;

    @NonNull
    public final View container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final FrameLayout flList;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvPrompt;

    private FragmentRecruitEnterpriseAvailablePositionTabBinding(
            @NonNull ConsecutiveScrollView rootView, @NonNull FrameLayout flList,
            @NonNull RecyclerView rvList, @NonNull TextView tvPrompt) {
        this.rootView = rootView;
        // These three assignments take the views that bind has already found and checked for null.
        this.flList = flList;
        this.rvList = rvList;
        this.tvPrompt = tvPrompt;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.container = ViewBindings.findChildViewById(rootView, res.R.id.container);
        this.recyclerView = ViewBindings.findChildViewById(rootView, res.R.id.recyclerView);
        this.textView = ViewBindings.findChildViewById(rootView, res.R.id.textView);
    }

    @Override
    @NonNull
    public ConsecutiveScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecruitEnterpriseAvailablePositionTabBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecruitEnterpriseAvailablePositionTabBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so root is the ConsecutiveScrollView that bind
        // casts, not the parent.
        View root = inflater.inflate(RecruitResources.Layout2.fragment_recruit_enterprise_available_position_tab, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecruitEnterpriseAvailablePositionTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, with id set before each, so a failure reports the first
            // missing view. For example, if fl_list exists but rv_list does not, the message names
            // rv_list and tv_position_prompt is never looked up.
            id = RecruitResources.Id.fl_list;
            FrameLayout flList = ViewBindings.findChildViewById(rootView, id);
            if (flList == null) {
                break missingId;
            }

            id = RecruitResources.Id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // The view is found under tv_position_prompt but stored as tvPrompt. Renaming that ID
            // in the layout must be matched here.
            id = RecruitResources.Id.tv_position_prompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            // All three required views exist; the cast throws ClassCastException if the root is
            // not a ConsecutiveScrollView.
            return new FragmentRecruitEnterpriseAvailablePositionTabBinding(
                    (ConsecutiveScrollView) rootView, flList, rvList, tvPrompt);
        }
        // id is the one that failed; getResourceName turns it into the readable name shown in the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
