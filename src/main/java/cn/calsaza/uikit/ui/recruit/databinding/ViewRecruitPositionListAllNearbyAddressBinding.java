/*
 * Wraps the inflated nearby-address layout, whose root is a LinearLayout, and holds its child
 * views in final fields so callers avoid repeated id lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up nine required children in a fixed order, and
 * either constructs the binding or throws an exception naming the first id it could not find. The
 * constructor stores the checked views, then looks up nine more views from the same root through a
 * second id source. A binding describes one inflated tree, so a newly inflated tree needs its own
 * bind call.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

/**
 * 附近全部地址界面 View Binding
 */
public final class ViewRecruitPositionListAllNearbyAddressBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the passed view to LinearLayout, so a layout
     * whose root is another type fails with ClassCastException before any field is set.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout layoutCurrentLocation;

    @NonNull
    public final RecyclerView rvAddress;

    @NonNull
    public final View selectedMark;

    @NonNull
    public final TextView tvCurrentLocation;

    @NonNull
    public final TextView tvLocationName;

    @NonNull
    public final TextView tvSetAddressHint;

    @NonNull
    public final TextView tvSetOtherAddress;

    @NonNull
    public final View unselectedMark;

    @NonNull
    public final View viewClear;

    @NonNull
    public final RecyclerView addressList;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView trailingIcon;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument
     * except the root.
     */
    private ViewRecruitPositionListAllNearbyAddressBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView leadingIcon,
            @NonNull ImageView trailingIcon,
            @NonNull RelativeLayout headerLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull RecyclerView addressList,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView emptyText,
            @NonNull TextView actionText) {
        this.root = root;
        this.addressList = addressList;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.leadingIcon = leadingIcon;
        this.actionText = actionText;
        this.emptyText = emptyText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.trailingIcon = trailingIcon;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.layoutCurrentLocation = ViewBindings.findChildViewById(root, res.R.id.layoutCurrentLocation);
        this.rvAddress = ViewBindings.findChildViewById(root, res.R.id.rvAddress);
        this.selectedMark = ViewBindings.findChildViewById(root, res.R.id.selectedMark);
        this.tvCurrentLocation = ViewBindings.findChildViewById(root, res.R.id.tvCurrentLocation);
        this.tvLocationName = ViewBindings.findChildViewById(root, res.R.id.tvLocationName);
        this.tvSetAddressHint = ViewBindings.findChildViewById(root, res.R.id.tvSetAddressHint);
        this.tvSetOtherAddress = ViewBindings.findChildViewById(root, res.R.id.tvSetOtherAddress);
        this.unselectedMark = ViewBindings.findChildViewById(root, res.R.id.unselectedMark);
        this.viewClear = ViewBindings.findChildViewById(root, res.R.id.viewClear);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the inflater ignores the layout_ attributes on the root until
     * the caller adds the view to a container that supplies LayoutParams.
     */
    @NonNull
    public static ViewRecruitPositionListAllNearbyAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitPositionListAllNearbyAddressBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to
        // the parent type. It still returns the layout's own root rather than the parent, and bind
        // needs that root; attaching is then done by hand below.
        View root = inflater.inflate(RecruitResources.layout.view_recruit_position_list_all_nearby_address, parent, false);
        // Passing true with a null parent fails at addView with NullPointerException, so true is
        // only meaningful together with a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitPositionListAllNearbyAddressBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup and left alone when one fails, so the code after
        // the nested checks knows which view was missing.
        int id;

        id = RecruitResources.id.leading_icon;
        // findChildViewById searches the descendants of rootView, not rootView itself. It returns
        // null rather than throwing when nothing has the id, which is why each result is tested
        // before the next lookup.
        ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
        if (leadingIcon != null) {
            id = RecruitResources.id.trailing_icon;
            ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
            if (trailingIcon != null) {
                id = RecruitResources.id.header_layout;
                RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                if (headerLayout != null) {
                    id = RecruitResources.id.content_layout;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = RecruitResources.id.address_list;
                        RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
                        if (addressList != null) {
                            id = RecruitResources.id.title_text;
                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = RecruitResources.id.subtitle_text;
                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = RecruitResources.id.empty_text;
                                    TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                                    if (emptyText != null) {
                                        id = RecruitResources.id.action_text;
                                        TextView actionText = ViewBindings.findChildViewById(rootView, id);
                                        if (actionText != null) {
                                            // Reached only when all nine lookups succeed. The
                                            // constructor takes its arguments in this order, which
                                            // differs from the order the fields are declared in.
                                            return new ViewRecruitPositionListAllNearbyAddressBinding((LinearLayout)rootView, leadingIcon, trailingIcon, headerLayout, contentLayout, addressList, titleText, subtitleText, emptyText, actionText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if leading_icon, trailing_icon and header_layout are found but content_layout
        // is not, id still holds content_layout here. getResourceName turns it into the full
        // package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
