/*
 * Gathers the views of one member-card layout into typed fields so callers can fill them in
 * directly. Both inflate overloads build the tree and pass its root to bind. bind searches
 * eighteen child IDs in a fixed order, and the first ID not found ends the search with an
 * exception naming it. A binding is constructed only when every lookup succeeds, and each field
 * then refers to a view of framework or androidx type.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_mine_member_card_style4 layout. Every field is non-null once bind returns.
 */
public final class ViewMineMemberCardStyle4Binding implements ViewBinding {
    /**
     * Filled by a cast in bind after all child lookups, so a root of another class fails with a
     * ClassCastException only when every ID was found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBusinessIcon;

    @NonNull
    public final ImageView ivCheckInIcon;

    @NonNull
    public final LinearLayout layoutBusinessBtn;

    @NonNull
    public final LinearLayout layoutCard;

    @NonNull
    public final LinearLayout layoutCheckIn;

    @NonNull
    public final LinearLayout layoutCheckInArea;

    @NonNull
    public final LinearLayout layoutProfile;

    @NonNull
    public final LinearLayout layoutTopHeader;

    @NonNull
    public final LinearLayout layoutUserInfo;

    @NonNull
    public final LinearLayout layoutVipCard;

    /**
     * rvNumber and rvSetting are the two lists in this layout; this class gives neither an adapter
     * nor a layout manager.
     */
    @NonNull
    public final RecyclerView rvNumber;

    @NonNull
    public final RecyclerView rvSetting;

    @NonNull
    public final TextView tvBusinessText;

    @NonNull
    public final TextView tvCheckIn;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvNickname;

    /**
     * Private, so instances come only from bind, which has already rejected any missing view; no
     * checks are made here.
     */
    private ViewMineMemberCardStyle4Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull ImageView ivAvatar, @NonNull ImageView ivBusinessIcon, @NonNull ImageView ivCheckInIcon, @NonNull LinearLayout layoutBusinessBtn, @NonNull LinearLayout layoutCard, @NonNull LinearLayout layoutCheckIn, @NonNull LinearLayout layoutCheckInArea, @NonNull LinearLayout layoutProfile, @NonNull LinearLayout layoutTopHeader, @NonNull LinearLayout layoutUserInfo, @NonNull LinearLayout layoutVipCard, @NonNull RecyclerView rvNumber, @NonNull RecyclerView rvSetting, @NonNull TextView tvBusinessText, @NonNull TextView tvCheckIn, @NonNull TextView tvLogin, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.ivBusinessIcon = ivBusinessIcon;
        this.ivCheckInIcon = ivCheckInIcon;
        this.layoutBusinessBtn = layoutBusinessBtn;
        this.layoutCard = layoutCard;
        this.layoutCheckIn = layoutCheckIn;
        this.layoutCheckInArea = layoutCheckInArea;
        this.layoutProfile = layoutProfile;
        this.layoutTopHeader = layoutTopHeader;
        this.layoutUserInfo = layoutUserInfo;
        this.layoutVipCard = layoutVipCard;
        this.rvNumber = rvNumber;
        this.rvSetting = rvSetting;
        this.tvBusinessText = tvBusinessText;
        this.tvCheckIn = tvCheckIn;
        this.tvLogin = tvLogin;
        this.tvNickname = tvNickname;
    }

    /**
     * Returns the root LinearLayout that bind received; it is the view a caller attaches when
     * inflate left it detached.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root's layout attributes are not turned into LayoutParams until the
     * caller adds it somewhere.
     */
    @NonNull
    public static ViewMineMemberCardStyle4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, because LayoutInflater returns the parent when it
     * attaches, while bind needs the inflated root. Giving parent still makes LayoutParams from
     * the root's attributes. addView then attaches it when asked, which requires a non-null
     * parent.
     */
    @NonNull
    public static ViewMineMemberCardStyle4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_mine_member_card_style4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMineMemberCardStyle4Binding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that, after a break, it still holds the ID that
        // failed.
        int id;
        // Every step assigns id before searching, and a null result breaks out at once. For
        // example, if ivArrow through layoutCheckIn are found but layoutCheckInArea is not, the
        // remaining lookups are skipped and the message names layoutCheckInArea. A view of the
        // wrong class under an ID throws ClassCastException at the assignment instead.
        missingId: {
            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBusinessIcon;
            ImageView ivBusinessIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBusinessIcon == null) {
                break missingId;
            }

            id = R.id.ivCheckInIcon;
            ImageView ivCheckInIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckInIcon == null) {
                break missingId;
            }

            id = R.id.layoutBusinessBtn;
            LinearLayout layoutBusinessBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutBusinessBtn == null) {
                break missingId;
            }

            id = R.id.layoutCard;
            LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutCard == null) {
                break missingId;
            }

            id = R.id.layoutCheckIn;
            LinearLayout layoutCheckIn = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckIn == null) {
                break missingId;
            }

            id = R.id.layoutCheckInArea;
            LinearLayout layoutCheckInArea = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckInArea == null) {
                break missingId;
            }

            id = R.id.layoutProfile;
            LinearLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
            if (layoutProfile == null) {
                break missingId;
            }

            id = R.id.layoutTopHeader;
            LinearLayout layoutTopHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopHeader == null) {
                break missingId;
            }

            id = R.id.layoutUserInfo;
            LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserInfo == null) {
                break missingId;
            }

            id = R.id.layoutVipCard;
            LinearLayout layoutVipCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutVipCard == null) {
                break missingId;
            }

            id = R.id.rvNumber;
            RecyclerView rvNumber = ViewBindings.findChildViewById(rootView, id);
            if (rvNumber == null) {
                break missingId;
            }

            id = R.id.rvSetting;
            RecyclerView rvSetting = ViewBindings.findChildViewById(rootView, id);
            if (rvSetting == null) {
                break missingId;
            }

            id = R.id.tvBusinessText;
            TextView tvBusinessText = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessText == null) {
                break missingId;
            }

            id = R.id.tvCheckIn;
            TextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckIn == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups have produced views. Arguments must follow
            // the constructor's order, because same-typed neighbours such as the LinearLayouts can
            // be swapped without a compile error.
            return new ViewMineMemberCardStyle4Binding((LinearLayout) rootView, ivArrow, ivAvatar, ivBusinessIcon, ivCheckInIcon, layoutBusinessBtn, layoutCard, layoutCheckIn, layoutCheckInArea, layoutProfile, layoutTopHeader, layoutUserInfo, layoutVipCard, rvNumber, rvSetting, tvBusinessText, tvCheckIn, tvLogin, tvNickname);
        }
        // getResourceName yields a package:id/name string for the message. For an unknown ID it
        // throws Resources.NotFoundException, so no NullPointerException is created.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
