/*
 * Wraps view_recruit_position_selection, a LinearLayout root holding two AdvTagLayouts, a
 * LinearLayout, three TextViews and two ViewFlippers. All eight are required. Either inflate
 * overload inflates the layout and passes the root to bind. bind checks the ids in field order and
 * builds the instance only when every one is found; the first one missing is reported by name.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

/**
 * Holds the views of the view_recruit_position_selection layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitPositionSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * ivAdFirst and ivAdSecond are typed AdvTagLayout, the same widget class used by the news ads
     * binding. Declaring either as ImageView would make bind fail with ClassCastException.
     */
    @NonNull
    public final AdvTagLayout ivAdFirst;

    @NonNull
    public final AdvTagLayout ivAdSecond;

    /**
     * A LinearLayout container that the binding only finds; nothing is added to it here.
     */
    @NonNull
    public final LinearLayout layoutFamousEnterprise;

    @NonNull
    public final TextView tvEnterpriseArea;

    @NonNull
    public final TextView tvFamousCompaniesTip;

    @NonNull
    public final TextView tvPositionSelection;

    /**
     * bind only finds the two ViewFlippers. Their child views and whether they flip come from the
     * layout or from the caller.
     */
    @NonNull
    public final ViewFlipper vfFamousEnterprise;

    @NonNull
    public final ViewFlipper vfRecruitNews;

    private ViewRecruitPositionSelectionBinding(@NonNull LinearLayout rootView, @NonNull AdvTagLayout ivAdFirst, @NonNull AdvTagLayout ivAdSecond, @NonNull LinearLayout layoutFamousEnterprise, @NonNull TextView tvEnterpriseArea, @NonNull TextView tvFamousCompaniesTip, @NonNull TextView tvPositionSelection, @NonNull ViewFlipper vfFamousEnterprise, @NonNull ViewFlipper vfRecruitNews) {
        this.rootView = rootView;
        this.ivAdFirst = ivAdFirst;
        this.ivAdSecond = ivAdSecond;
        this.layoutFamousEnterprise = layoutFamousEnterprise;
        this.tvEnterpriseArea = tvEnterpriseArea;
        this.tvFamousCompaniesTip = tvFamousCompaniesTip;
        this.tvPositionSelection = tvPositionSelection;
        this.vfFamousEnterprise = vfFamousEnterprise;
        this.vfRecruitNews = vfRecruitNews;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitPositionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitPositionSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only gives layout params. The explicit
        // addView below attaches the root only when attachToParent is true, and needs a non-null
        // parent then.
        View root = inflater.inflate(R.layout.view_recruit_position_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitPositionSelectionBinding bind(@NonNull View rootView) {
        int id;
        // There are eight lookups under one label. A null result breaks out with id set to that
        // lookup's id, so only the first missing view is named. For example, if the first five are
        // present and tvPositionSelection is absent, the later flippers are never searched and the
        // message names tvPositionSelection.
        missingId: {
            id = R.id.ivAdFirst;
            AdvTagLayout ivAdFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivAdFirst == null) {
                break missingId;
            }

            id = R.id.ivAdSecond;
            AdvTagLayout ivAdSecond = ViewBindings.findChildViewById(rootView, id);
            if (ivAdSecond == null) {
                break missingId;
            }

            id = R.id.layoutFamousEnterprise;
            LinearLayout layoutFamousEnterprise = ViewBindings.findChildViewById(rootView, id);
            if (layoutFamousEnterprise == null) {
                break missingId;
            }

            id = R.id.tvEnterpriseArea;
            TextView tvEnterpriseArea = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterpriseArea == null) {
                break missingId;
            }

            id = R.id.tvFamousCompaniesTip;
            TextView tvFamousCompaniesTip = ViewBindings.findChildViewById(rootView, id);
            if (tvFamousCompaniesTip == null) {
                break missingId;
            }

            id = R.id.tvPositionSelection;
            TextView tvPositionSelection = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionSelection == null) {
                break missingId;
            }

            id = R.id.vfFamousEnterprise;
            ViewFlipper vfFamousEnterprise = ViewBindings.findChildViewById(rootView, id);
            if (vfFamousEnterprise == null) {
                break missingId;
            }

            id = R.id.vfRecruitNews;
            ViewFlipper vfRecruitNews = ViewBindings.findChildViewById(rootView, id);
            if (vfRecruitNews == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ViewRecruitPositionSelectionBinding((LinearLayout) rootView, ivAdFirst, ivAdSecond, layoutFamousEnterprise, tvEnterpriseArea, tvFamousCompaniesTip, tvPositionSelection, vfFamousEnterprise, vfRecruitNews);
        }
        // Maps the int id to its resource name for a readable message. The thrown exception is a
        // NullPointerException, so callers catching other types will not see it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
