/*
 * Wraps the inflated area-selection layout, whose root is a FrameLayout, and holds fourteen of its
 * descendants as final fields, including a RecruitPositionListNearbyAddressView. The inflate
 * overloads create the tree and hand its root to bind. bind looks up each required view in a fixed
 * order and stops at the first missing one, throwing with that id's resource name. Many field
 * names do not match the ids they are read from, so a maintainer tracing a field back to the
 * layout has to follow bind rather than the field name.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionListNearbyAddressView;

/**
 * 地区扩展选择界面 View Binding
 */
public final class ViewRecruitPositionListAreaExpandBinding implements ViewBinding {
    /**
     * Filled by casting the root in bind; a layout whose top element is not a FrameLayout fails
     * there with ClassCastException.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RelativeLayout areaPanel;

    @NonNull
    public final FrameLayout areaContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RelativeLayout regionPanel;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final View shadowView;

    /**
     * The view with id nearby_address_view must be this custom class. findChildViewById returns it
     * under the requested generic type, so a view of another class fails with ClassCastException
     * at the assignment in bind.
     */
    @NonNull
    public final RecruitPositionListNearbyAddressView nearbyAddressView;

    /**
     * Only bind calls this, after every child argument has passed its null check. The parameter
     * order follows the lookup order in bind, not the field order above.
     */
    private ViewRecruitPositionListAreaExpandBinding(
            @NonNull FrameLayout root,
            @NonNull View divider,
            @NonNull RelativeLayout areaPanel,
            @NonNull FrameLayout areaContainer,
            @NonNull RelativeLayout regionPanel,
            @NonNull FrameLayout overlayContainer,
            @NonNull LinearLayout listContainer,
            @NonNull RecyclerView primaryList,
            @NonNull RecyclerView secondaryList,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText,
            @NonNull View shadowView,
            @NonNull RecruitPositionListNearbyAddressView nearbyAddressView) {
        this.root = root;
        this.areaPanel = areaPanel;
        this.areaContainer = areaContainer;
        this.divider = divider;
        this.overlayContainer = overlayContainer;
        this.primaryList = primaryList;
        this.regionPanel = regionPanel;
        this.listContainer = listContainer;
        this.secondaryList = secondaryList;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.shadowView = shadowView;
        this.nearbyAddressView = nearbyAddressView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
     * until the caller attaches it somewhere.
     */
    @NonNull
    public static ViewRecruitPositionListAreaExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitPositionListAreaExpandBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, not parent, which keeps
        // bind working on the right view while still using parent to create matching LayoutParams.
        View root = inflater.inflate(RecruitResources.layout.view_recruit_position_list_area_expand, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitPositionListAreaExpandBinding bind(@NonNull View rootView) {
        // Holds the last id tried; it is only reassigned after the previous lookup succeeds, so on
        // failure it names the missing view.
        int id;

        // The lookup order decides which id the exception reports when several are absent:
        // area_divider is checked first and nearby_address_view last.
        id = RecruitResources.id.area_divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = RecruitResources.id.area_panel;
            RelativeLayout areaPanel = ViewBindings.findChildViewById(rootView, id);
            if (areaPanel != null) {
                id = RecruitResources.id.area_container;
                FrameLayout areaContainer = ViewBindings.findChildViewById(rootView, id);
                if (areaContainer != null) {
                    // regionPanel is read from the selection_container id. Here that id must
                    // belong to a RelativeLayout or the assignment fails with ClassCastException.
                    id = RecruitResources.id.selection_container;
                    RelativeLayout regionPanel = ViewBindings.findChildViewById(rootView, id);
                    if (regionPanel != null) {
                        id = RecruitResources.id.overlay_container;
                        FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
                        if (overlayContainer != null) {
                            id = RecruitResources.id.list_container;
                            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
                            if (listContainer != null) {
                                id = RecruitResources.id.primary_list;
                                RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
                                if (primaryList != null) {
                                    id = RecruitResources.id.secondary_list;
                                    RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
                                    if (secondaryList != null) {
                                        id = RecruitResources.id.first_text;
                                        TextView firstText = ViewBindings.findChildViewById(rootView, id);
                                        if (firstText != null) {
                                            id = RecruitResources.id.primary_label;
                                            // secondText comes from primary_label and fourthText
                                            // from secondary_label, while firstText and thirdText
                                            // use ids matching their own names.
                                            TextView secondText = ViewBindings.findChildViewById(rootView, id);
                                            if (secondText != null) {
                                                id = RecruitResources.id.third_text;
                                                TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                                if (thirdText != null) {
                                                    id = RecruitResources.id.secondary_label;
                                                    TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                                    if (fourthText != null) {
                                                        // The id named divider fills shadowView; the divider
                                                        // field itself was read from area_divider at the top
                                                        // of this method.
                                                        id = RecruitResources.id.divider;
                                                        View shadowView = ViewBindings.findChildViewById(rootView, id);
                                                        if (shadowView != null) {
                                                            id = RecruitResources.id.nearby_address_view;
                                                            RecruitPositionListNearbyAddressView nearbyAddressView = ViewBindings.findChildViewById(rootView, id);
                                                            if (nearbyAddressView != null) {
                                                                // Reached only when all fourteen lookups return
                                                                // non-null views.
                                                                return new ViewRecruitPositionListAreaExpandBinding((FrameLayout)rootView, divider, areaPanel, areaContainer, regionPanel, overlayContainer, listContainer, primaryList, secondaryList, firstText, secondText, thirdText, fourthText, shadowView, nearbyAddressView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if every view through secondary_label exists but divider does not, id equals
        // the divider id here, and the message ends with its full resource name from
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
