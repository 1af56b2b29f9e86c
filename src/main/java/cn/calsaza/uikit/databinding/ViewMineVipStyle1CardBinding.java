/*
 * Gives typed access to the view_mine_vip_style1_card layout: a root LinearLayout with eighteen
 * child views, including four ImageViews, six nested LinearLayouts, four TextViews, two untyped
 * Views and two views of this package's own widget classes. The two inflate overloads create the
 * tree and pass it to bind. bind resolves the children one by one in a fixed order and stops at
 * the first missing one by throwing, so the private constructor runs only with a complete set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mine.widget.MineMemberVipBtnCardView;
import cn.calsaza.uikit.ui.mine.widget.MineVipStyleHintFlipper;

import res.R;

/**
 * Holds the views of the view_mine_vip_style1_card layout. Every field is non-null once bind returns.
 */
public final class ViewMineVipStyle1CardBinding implements ViewBinding {
    /**
     * The layout's outermost LinearLayout, which getRoot returns. The eighteen public fields are
     * all found below it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCardBg;

    @NonNull
    public final ImageView ivLevelIcon;

    @NonNull
    public final ImageView ivTitleIcon;

    @NonNull
    public final ImageView ivVipBtnBg;

    @NonNull
    public final LinearLayout layoutHint;

    @NonNull
    public final LinearLayout layoutLevel;

    @NonNull
    public final LinearLayout layoutRoundBtn;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final LinearLayout layoutVipBtn;

    @NonNull
    public final LinearLayout layoutVipCard;

    @NonNull
    public final TextView tvLevelName;

    @NonNull
    public final TextView tvRoundBtn;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVipBtn;

    /**
     * Declared as plain View, so a view of any class carrying this ID satisfies the lookup.
     */
    @NonNull
    public final View viewRoundBtnBg;

    @NonNull
    public final View viewRoundBtnShadow;

    /**
     * Typed as MineMemberVipBtnCardView, so the view with this ID must be of that widget class or
     * bind fails with a ClassCastException.
     */
    @NonNull
    public final MineMemberVipBtnCardView vipBtnListView;

    /**
     * Typed as MineVipStyleHintFlipper, with the same requirement on the class of the view
     * carrying this ID.
     */
    @NonNull
    public final MineVipStyleHintFlipper vipHintView;

    /**
     * Only bind calls this, after all eighteen lookups succeeded. It stores the references without
     * further checks.
     */
    private ViewMineVipStyle1CardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCardBg, @NonNull ImageView ivLevelIcon, @NonNull ImageView ivTitleIcon, @NonNull ImageView ivVipBtnBg, @NonNull LinearLayout layoutHint, @NonNull LinearLayout layoutLevel, @NonNull LinearLayout layoutRoundBtn, @NonNull LinearLayout layoutTitle, @NonNull LinearLayout layoutVipBtn, @NonNull LinearLayout layoutVipCard, @NonNull TextView tvLevelName, @NonNull TextView tvRoundBtn, @NonNull TextView tvTitle, @NonNull TextView tvVipBtn, @NonNull View viewRoundBtnBg, @NonNull View viewRoundBtnShadow, @NonNull MineMemberVipBtnCardView vipBtnListView, @NonNull MineVipStyleHintFlipper vipHintView) {
        this.rootView = rootView;
        this.ivCardBg = ivCardBg;
        this.ivLevelIcon = ivLevelIcon;
        this.ivTitleIcon = ivTitleIcon;
        this.ivVipBtnBg = ivVipBtnBg;
        this.layoutHint = layoutHint;
        this.layoutLevel = layoutLevel;
        this.layoutRoundBtn = layoutRoundBtn;
        this.layoutTitle = layoutTitle;
        this.layoutVipBtn = layoutVipBtn;
        this.layoutVipCard = layoutVipCard;
        this.tvLevelName = tvLevelName;
        this.tvRoundBtn = tvRoundBtn;
        this.tvTitle = tvTitle;
        this.tvVipBtn = tvVipBtn;
        this.viewRoundBtnBg = viewRoundBtnBg;
        this.viewRoundBtnShadow = viewRoundBtnShadow;
        this.vipBtnListView = vipBtnListView;
        this.vipHintView = vipHintView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMineVipStyle1CardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach set to false, so the returned root is detached
        // and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMineVipStyle1CardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params when given, while attaching waits for the explicit
        // addView. A true attachToParent with a null parent throws from parent.addView.
        View root = inflater.inflate(R.layout.view_mine_vip_style1_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child still throws after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static ViewMineVipStyle1CardBinding bind(@NonNull View rootView) {
        // Updated before every lookup. On a break it holds the ID of the first child that was not
        // found.
        int id;
        missingId: {
            // Lookups follow the fixed order of these blocks, and the search covers the views
            // below the root. The first failure skips all later lookups.
            id = R.id.ivCardBg;
            ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
            if (ivCardBg == null) {
                break missingId;
            }

            id = R.id.ivLevelIcon;
            ImageView ivLevelIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLevelIcon == null) {
                break missingId;
            }

            id = R.id.ivTitleIcon;
            ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleIcon == null) {
                break missingId;
            }

            id = R.id.ivVipBtnBg;
            ImageView ivVipBtnBg = ViewBindings.findChildViewById(rootView, id);
            if (ivVipBtnBg == null) {
                break missingId;
            }

            id = R.id.layoutHint;
            LinearLayout layoutHint = ViewBindings.findChildViewById(rootView, id);
            if (layoutHint == null) {
                break missingId;
            }

            id = R.id.layoutLevel;
            LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
            if (layoutLevel == null) {
                break missingId;
            }

            id = R.id.layoutRoundBtn;
            LinearLayout layoutRoundBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoundBtn == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.layoutVipBtn;
            LinearLayout layoutVipBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutVipBtn == null) {
                break missingId;
            }

            id = R.id.layoutVipCard;
            LinearLayout layoutVipCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutVipCard == null) {
                break missingId;
            }

            id = R.id.tvLevelName;
            TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelName == null) {
                break missingId;
            }

            id = R.id.tvRoundBtn;
            TextView tvRoundBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvRoundBtn == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvVipBtn;
            TextView tvVipBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvVipBtn == null) {
                break missingId;
            }

            // The lookup returns View here, so no subclass cast can fail for this ID. Only a
            // missing view stops bind.
            id = R.id.viewRoundBtnBg;
            View viewRoundBtnBg = ViewBindings.findChildViewById(rootView, id);
            if (viewRoundBtnBg == null) {
                break missingId;
            }

            id = R.id.viewRoundBtnShadow;
            View viewRoundBtnShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewRoundBtnShadow == null) {
                break missingId;
            }

            // The generic lookup casts to MineMemberVipBtnCardView. A view with this ID but
            // another class throws ClassCastException instead of the missing-view error.
            id = R.id.vipBtnListView;
            MineMemberVipBtnCardView vipBtnListView = ViewBindings.findChildViewById(rootView, id);
            if (vipBtnListView == null) {
                break missingId;
            }

            // The last lookup. If it fails, the error message names vipHintView even though the
            // seventeen lookups before it succeeded.
            id = R.id.vipHintView;
            MineVipStyleHintFlipper vipHintView = ViewBindings.findChildViewById(rootView, id);
            if (vipHintView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only at this point, so a layout with another root
            // type passes all child checks and then fails here.
            return new ViewMineVipStyle1CardBinding((LinearLayout) rootView, ivCardBg, ivLevelIcon, ivTitleIcon, ivVipBtnBg, layoutHint, layoutLevel, layoutRoundBtn, layoutTitle, layoutVipBtn, layoutVipCard, tvLevelName, tvRoundBtn, tvTitle, tvVipBtn, viewRoundBtnBg, viewRoundBtnShadow, vipBtnListView, vipHintView);
        }
        // getResourceName converts the ID into its package:type/entry form for the message. For
        // example, a missing layoutHint stops bind at the fifth lookup and reports that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
