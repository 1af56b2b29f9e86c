/*
 * Collects typed references to the views of one member-card layout after it has been inflated or
 * supplied from elsewhere. inflate creates the tree, adds it to a parent if asked, and forwards
 * the root to bind. bind resolves fifteen child IDs in turn, and the first absent one aborts with
 * an exception naming it. The private constructor runs only with a full set, so every field of a
 * returned binding refers to a view.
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
import cn.calsaza.uikit.ui.widget.gradient.GradientLinearLayout;

import res.R;

/**
 * Holds the views of the view_mine_member_card_style3 layout. Every field is non-null once bind returns.
 */
public final class ViewMineMemberCardStyle3Binding implements ViewBinding {
    /**
     * Comes from a cast in bind that happens after the child lookups, so a root that is not a
     * LinearLayout is detected last.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBusinessIcon;

    /**
     * Declared as GradientLinearLayout rather than LinearLayout, so the layout must use that class
     * under this ID for bind to succeed.
     */
    @NonNull
    public final GradientLinearLayout layoutBusinessBtn;

    @NonNull
    public final LinearLayout layoutProfile;

    @NonNull
    public final LinearLayout layoutSystemNotice;

    @NonNull
    public final LinearLayout layoutTopBar;

    @NonNull
    public final LinearLayout layoutTopSetBtn;

    @NonNull
    public final LinearLayout layoutUserInfo;

    @NonNull
    public final LinearLayout layoutVipCard;

    @NonNull
    public final MineMemberVipTagView levelView;

    @NonNull
    public final RecyclerView rvNumberInfo;

    @NonNull
    public final RecyclerView rvTopSetBtn;

    @NonNull
    public final TextView tvBusinessText;

    @NonNull
    public final TextView tvLoginRegister;

    @NonNull
    public final TextView tvNickname;

    /**
     * Private, so only bind can create an instance, and it passes only views it has already found.
     */
    private ViewMineMemberCardStyle3Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivBusinessIcon, @NonNull GradientLinearLayout layoutBusinessBtn, @NonNull LinearLayout layoutProfile, @NonNull LinearLayout layoutSystemNotice, @NonNull LinearLayout layoutTopBar, @NonNull LinearLayout layoutTopSetBtn, @NonNull LinearLayout layoutUserInfo, @NonNull LinearLayout layoutVipCard, @NonNull MineMemberVipTagView levelView, @NonNull RecyclerView rvNumberInfo, @NonNull RecyclerView rvTopSetBtn, @NonNull TextView tvBusinessText, @NonNull TextView tvLoginRegister, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBusinessIcon = ivBusinessIcon;
        this.layoutBusinessBtn = layoutBusinessBtn;
        this.layoutProfile = layoutProfile;
        this.layoutSystemNotice = layoutSystemNotice;
        this.layoutTopBar = layoutTopBar;
        this.layoutTopSetBtn = layoutTopSetBtn;
        this.layoutUserInfo = layoutUserInfo;
        this.layoutVipCard = layoutVipCard;
        this.levelView = levelView;
        this.rvNumberInfo = rvNumberInfo;
        this.rvTopSetBtn = rvTopSetBtn;
        this.tvBusinessText = tvBusinessText;
        this.tvLoginRegister = tvLoginRegister;
        this.tvNickname = tvNickname;
    }

    /**
     * Returns the LinearLayout that bind was given; callers attach this view when inflate did not
     * attach it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMineMemberCardStyle3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to build LayoutParams, since attachToRoot is always false. The view
     * is then added with addView, so bind receives the new root and not the parent. If
     * attachToParent is true, parent must not be null.
     */
    @NonNull
    public static ViewMineMemberCardStyle3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_mine_member_card_style3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMineMemberCardStyle3Binding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so when a break leaves the block it holds the ID that
        // was not found. For example, with the first five views present and layoutTopBar absent,
        // the later lookups are skipped and the message ends with id/layoutTopBar.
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

            // If the view under this ID is a plain LinearLayout, the assignment throws
            // ClassCastException instead of breaking out with the missing-ID message.
            id = R.id.layoutBusinessBtn;
            GradientLinearLayout layoutBusinessBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutBusinessBtn == null) {
                break missingId;
            }

            id = R.id.layoutProfile;
            LinearLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
            if (layoutProfile == null) {
                break missingId;
            }

            id = R.id.layoutSystemNotice;
            LinearLayout layoutSystemNotice = ViewBindings.findChildViewById(rootView, id);
            if (layoutSystemNotice == null) {
                break missingId;
            }

            id = R.id.layoutTopBar;
            LinearLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopBar == null) {
                break missingId;
            }

            id = R.id.layoutTopSetBtn;
            LinearLayout layoutTopSetBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopSetBtn == null) {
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

            id = R.id.tvBusinessText;
            TextView tvBusinessText = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessText == null) {
                break missingId;
            }

            id = R.id.tvLoginRegister;
            TextView tvLoginRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginRegister == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // Runs only after all fifteen lookups have returned views. Arguments follow the
            // constructor's parameter order, which the compiler checks only by type.
            return new ViewMineMemberCardStyle3Binding((LinearLayout) rootView, ivAvatar, ivBusinessIcon, layoutBusinessBtn, layoutProfile, layoutSystemNotice, layoutTopBar, layoutTopSetBtn, layoutUserInfo, layoutVipCard, levelView, rvNumberInfo, rvTopSetBtn, tvBusinessText, tvLoginRegister, tvNickname);
        }
        // Resolves the failing ID to its package:id/name form for the message. An ID absent from
        // the resources makes getResourceName throw Resources.NotFoundException first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
