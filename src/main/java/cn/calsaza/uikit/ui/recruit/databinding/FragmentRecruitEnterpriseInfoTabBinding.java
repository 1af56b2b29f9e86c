/*
 * Binds the info tab of an enterprise screen under a ConsecutiveScrollView root. bind checks seven
 * IDs in order (container, rv_list1, rv_list2, tv1, tv2, tv_list, tv_info_prompt) and either
 * builds the holder or throws an exception that names the first one absent. The constructor adds
 * seven more fields from res.R lookups that bind does not check. inflate produces the root and
 * defers to bind.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.ExpandableTextView;

public final class FragmentRecruitEnterpriseInfoTabBinding implements ViewBinding {
    @NonNull
    private final ConsecutiveScrollView rootView;

    @NonNull
    public final View descDivider;

    @NonNull
    public final LinearLayout layoutAlbum;

    @NonNull
    public final RecyclerView rvAlbum;

    @NonNull
    public final RecyclerView rvRegisterInfo;

    @NonNull
    public final TextView tvAlbumTitle;

    @NonNull
    public final TextView tvCommercialInfoTitle;

    @NonNull
    public final ExpandableTextView tvDesc;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView rvList1;

    @NonNull
    public final RecyclerView rvList2;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final ExpandableTextView tvList;

    @NonNull
    public final TextView tvPrompt;

    private FragmentRecruitEnterpriseInfoTabBinding(@NonNull ConsecutiveScrollView rootView,
            @NonNull LinearLayout container, @NonNull RecyclerView rvList1,
            @NonNull RecyclerView rvList2, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull ExpandableTextView tvList, @NonNull TextView tvPrompt) {
        this.rootView = rootView;
        // These seven assignments take bind's checked lookup results one for one, in the same
        // order as the parameters.
        this.container = container;
        this.rvList1 = rvList1;
        this.rvList2 = rvList2;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvList = tvList;
        this.tvPrompt = tvPrompt;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.descDivider = ViewBindings.findChildViewById(rootView, res.R.id.descDivider);
        this.layoutAlbum = ViewBindings.findChildViewById(rootView, res.R.id.layoutAlbum);
        this.rvAlbum = ViewBindings.findChildViewById(rootView, res.R.id.rvAlbum);
        this.rvRegisterInfo = ViewBindings.findChildViewById(rootView, res.R.id.rvRegisterInfo);
        this.tvAlbumTitle = ViewBindings.findChildViewById(rootView, res.R.id.tvAlbumTitle);
        this.tvCommercialInfoTitle = ViewBindings.findChildViewById(rootView, res.R.id.tvCommercialInfoTitle);
        this.tvDesc = ViewBindings.findChildViewById(rootView, res.R.id.tvDesc);
    }

    @Override
    @NonNull
    public ConsecutiveScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecruitEnterpriseInfoTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecruitEnterpriseInfoTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the ConsecutiveScrollView root itself; attaching
        // with true would return the parent instead.
        View root = inflater.inflate(RecruitResources.Layout2.fragment_recruit_enterprise_info_tab, parent, false);
        if (attachToParent) {
            // Precondition: when attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecruitEnterpriseInfoTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before every lookup so a failure can be reported by name. If container is
            // present but rv_list1 is missing, the message names rv_list1, and the later IDs are
            // never looked up.
            id = RecruitResources.Id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = RecruitResources.Id.rv_list1;
            RecyclerView rvList1 = ViewBindings.findChildViewById(rootView, id);
            if (rvList1 == null) {
                break missingId;
            }

            id = RecruitResources.Id.rv_list2;
            RecyclerView rvList2 = ViewBindings.findChildViewById(rootView, id);
            if (rvList2 == null) {
                break missingId;
            }

            id = RecruitResources.Id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = RecruitResources.Id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = RecruitResources.Id.tv_list;
            // findChildViewById is generic, so the cast to ExpandableTextView happens at this
            // assignment. A view of another type under tv_list throws ClassCastException here
            // rather than returning null.
            ExpandableTextView tvList = ViewBindings.findChildViewById(rootView, id);
            if (tvList == null) {
                break missingId;
            }

            // tv_info_prompt is stored as tvPrompt. The position tab binding uses the same field
            // name for tv_position_prompt, so the two IDs must not be confused.
            id = RecruitResources.Id.tv_info_prompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            // Only reached when all seven views were found; the cast throws ClassCastException if
            // the root is not a ConsecutiveScrollView.
            return new FragmentRecruitEnterpriseInfoTabBinding((ConsecutiveScrollView) rootView,
                    container, rvList1, rvList2, tv1, tv2, tvList, tvPrompt);
        }
        // id still holds the ID whose lookup returned null; its resource name is the one reported
        // in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
