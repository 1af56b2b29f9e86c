/*
 * Resolves the views of one member-card layout into typed final fields so callers can fill them in
 * without searching the tree. The inflate overloads create the view tree, optionally add it to a
 * parent, and then hand the root to bind. bind checks twenty child IDs in a fixed order, and the
 * first absent one ends the search with an exception. Only a complete set reaches the private
 * constructor, so a returned binding never holds a partial set of views.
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

import cn.calsaza.uikit.ui.mine.widget.MineMemberVipTagView;

import res.R;

/**
 * Holds the views of the view_mine_member_card_style1 layout. Every field is non-null once bind returns.
 */
public final class ViewMineMemberCardStyle1Binding implements ViewBinding {
    /**
     * Assigned from a cast in bind that runs after all lookups, so a wrong root class is reported
     * only once every child ID has been found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBusinessIcon;

    @NonNull
    public final ImageView ivCheckInArrow;

    @NonNull
    public final ImageView ivCheckInIcon;

    @NonNull
    public final LinearLayout layoutBusinessBtn;

    @NonNull
    public final LinearLayout layoutCard;

    @NonNull
    public final LinearLayout layoutCheckInArea;

    @NonNull
    public final LinearLayout layoutCheckInBtn;

    @NonNull
    public final LinearLayout layoutNumberCard;

    @NonNull
    public final LinearLayout layoutTopHeader;

    @NonNull
    public final LinearLayout layoutUser;

    @NonNull
    public final LinearLayout layoutUserInfo;

    @NonNull
    public final LinearLayout layoutVipCard;

    /**
     * The only field of an app-specific view type. The lookup result must be a
     * MineMemberVipTagView, so a plain view under this ID fails the cast rather than reporting a
     * missing ID.
     */
    @NonNull
    public final MineMemberVipTagView levelView;

    /**
     * rvNumberInfo and rvTopSetBtn are bound separately; this class sets no adapter or layout
     * manager on either of them.
     */
    @NonNull
    public final RecyclerView rvNumberInfo;

    @NonNull
    public final RecyclerView rvTopSetBtn;

    @NonNull
    public final TextView tvBusinessBtn;

    @NonNull
    public final TextView tvCheckIn;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvNickname;

    /**
     * Private, so every instance is built by bind, which has already rejected null views; the
     * constructor only stores its arguments.
     */
    private ViewMineMemberCardStyle1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivBusinessIcon, @NonNull ImageView ivCheckInArrow, @NonNull ImageView ivCheckInIcon, @NonNull LinearLayout layoutBusinessBtn, @NonNull LinearLayout layoutCard, @NonNull LinearLayout layoutCheckInArea, @NonNull LinearLayout layoutCheckInBtn, @NonNull LinearLayout layoutNumberCard, @NonNull LinearLayout layoutTopHeader, @NonNull LinearLayout layoutUser, @NonNull LinearLayout layoutUserInfo, @NonNull LinearLayout layoutVipCard, @NonNull MineMemberVipTagView levelView, @NonNull RecyclerView rvNumberInfo, @NonNull RecyclerView rvTopSetBtn, @NonNull TextView tvBusinessBtn, @NonNull TextView tvCheckIn, @NonNull TextView tvLogin, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBusinessIcon = ivBusinessIcon;
        this.ivCheckInArrow = ivCheckInArrow;
        this.ivCheckInIcon = ivCheckInIcon;
        this.layoutBusinessBtn = layoutBusinessBtn;
        this.layoutCard = layoutCard;
        this.layoutCheckInArea = layoutCheckInArea;
        this.layoutCheckInBtn = layoutCheckInBtn;
        this.layoutNumberCard = layoutNumberCard;
        this.layoutTopHeader = layoutTopHeader;
        this.layoutUser = layoutUser;
        this.layoutUserInfo = layoutUserInfo;
        this.layoutVipCard = layoutVipCard;
        this.levelView = levelView;
        this.rvNumberInfo = rvNumberInfo;
        this.rvTopSetBtn = rvTopSetBtn;
        this.tvBusinessBtn = tvBusinessBtn;
        this.tvCheckIn = tvCheckIn;
        this.tvLogin = tvLogin;
        this.tvNickname = tvNickname;
    }

    /**
     * Returns the same LinearLayout that bind received, not a copy. This is the view to add to a
     * parent when inflate was called without attaching.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout attributes have no parent to turn them into
     * LayoutParams, so the caller decides the sizes when it adds the root.
     */
    @NonNull
    public static ViewMineMemberCardStyle1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes attachToRoot false in every case, because LayoutInflater returns the parent when it
     * attaches, and bind needs the new root itself. The parent is still given so that LayoutParams
     * are built from it. Setting attachToParent to true with a null parent makes addView fail.
     */
    @NonNull
    public static ViewMineMemberCardStyle1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_mine_member_card_style1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMineMemberCardStyle1Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value survives the break and
        // identifies the missing view.
        int id;
        // Lookups run in a fixed order and each stores its ID before searching. A break therefore
        // exits with id naming the first view not found. For example, if the first four image
        // views are present but layoutBusinessBtn is absent, the remaining fifteen are never
        // searched and the message names layoutBusinessBtn.
        missingId: {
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

            id = R.id.ivCheckInArrow;
            ImageView ivCheckInArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckInArrow == null) {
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

            id = R.id.layoutCheckInArea;
            LinearLayout layoutCheckInArea = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckInArea == null) {
                break missingId;
            }

            id = R.id.layoutCheckInBtn;
            LinearLayout layoutCheckInBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckInBtn == null) {
                break missingId;
            }

            id = R.id.layoutNumberCard;
            LinearLayout layoutNumberCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutNumberCard == null) {
                break missingId;
            }

            id = R.id.layoutTopHeader;
            LinearLayout layoutTopHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopHeader == null) {
                break missingId;
            }

            id = R.id.layoutUser;
            LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
            if (layoutUser == null) {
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

            id = R.id.levelView;
            MineMemberVipTagView levelView = ViewBindings.findChildViewById(rootView, id);
            if (levelView == null) {
                break missingId;
            }

            id = R.id.rvNumberInfo;
            RecyclerView rvNumberInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvNumberInfo == null) {
                break missingId;
            }

            id = R.id.rvTopSetBtn;
            RecyclerView rvTopSetBtn = ViewBindings.findChildViewById(rootView, id);
            if (rvTopSetBtn == null) {
                break missingId;
            }

            id = R.id.tvBusinessBtn;
            TextView tvBusinessBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessBtn == null) {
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

            // Reached only when all twenty lookups have returned non-null. The argument order must
            // match the constructor, whose parameters share types, so swapping two LinearLayouts
            // would still compile but bind the wrong views.
            return new ViewMineMemberCardStyle1Binding((LinearLayout) rootView, ivAvatar, ivBusinessIcon, ivCheckInArrow, ivCheckInIcon, layoutBusinessBtn, layoutCard, layoutCheckInArea, layoutCheckInBtn, layoutNumberCard, layoutTopHeader, layoutUser, layoutUserInfo, layoutVipCard, levelView, rvNumberInfo, rvTopSetBtn, tvBusinessBtn, tvCheckIn, tvLogin, tvNickname);
        }
        // getResourceName turns the ID into a package:id/name string. For an ID the resources do
        // not know, it throws Resources.NotFoundException before the NullPointerException is
        // created.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
