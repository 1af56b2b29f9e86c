/*
 * Gives typed access to the view_mine_vip_style2_card layout: a root LinearLayout with seventeen
 * child views, among them ImageViews, nested LinearLadouts, TextViews and two views of this
 * package's own widget classes. inflate produces the tree and delegates to bind. bind checks all
 * seventeen IDs and throws on the first absent one. The constructor takes sixteen of the children
 * as arguments and looks up ivCardBg itself from the root.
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
 * Holds the views of the view_mine_vip_style2_card layout. Every field is non-null once bind returns.
 */
public final class ViewMineVipStyle2CardBinding implements ViewBinding {
    /**
     * The layout's outermost LinearLayout. The constructor also searches below it to fill
     * ivCardBg.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBtnArrow;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Not a constructor parameter. It is assigned by a lookup inside the constructor, and when
     * built through bind it is non-null because bind already checked this ID.
     */
    @NonNull
    public final ImageView ivCardBg;

    @NonNull
    public final ImageView ivLevelIcon;

    @NonNull
    public final LinearLayout layoutLevel;

    @NonNull
    public final LinearLayout layoutRectBtn;

    @NonNull
    public final LinearLayout layoutRoundBtn;

    @NonNull
    public final LinearLayout layoutRoundBtnBg;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final LinearLayout layoutUserName;

    @NonNull
    public final LinearLayout layoutVipCard;

    /**
     * Typed as MineVipStyleHintFlipper, the same class that the style1 card binds under
     * vipHintView. Here it sits under a different ID.
     */
    @NonNull
    public final MineVipStyleHintFlipper memberInfoView;

    @NonNull
    public final TextView tvLevelName;

    @NonNull
    public final TextView tvRectBtn;

    @NonNull
    public final TextView tvRoundBtn;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as MineMemberVipBtnCardView, the class the style1 card binds as vipBtnListView. A view
     * with this ID of another class makes bind throw ClassCastException.
     */
    @NonNull
    public final MineMemberVipBtnCardView vipPrivilegeView;

    /**
     * The parameter order matches bind's lookup order, not the field order, and leaves out
     * ivCardBg. Callers from bind pass the sixteen views in exactly this sequence.
     */
    private ViewMineVipStyle2CardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnArrow, @NonNull ImageView ivIcon, @NonNull ImageView ivLevelIcon, @NonNull LinearLayout layoutLevel, @NonNull LinearLayout layoutRectBtn, @NonNull LinearLayout layoutRoundBtn, @NonNull LinearLayout layoutRoundBtnBg, @NonNull LinearLayout layoutTitle, @NonNull LinearLayout layoutUserName, @NonNull LinearLayout layoutVipCard, @NonNull MineVipStyleHintFlipper memberInfoView, @NonNull TextView tvLevelName, @NonNull TextView tvRectBtn, @NonNull TextView tvRoundBtn, @NonNull TextView tvTitle, @NonNull MineMemberVipBtnCardView vipPrivilegeView) {
        this.rootView = rootView;
        this.ivBtnArrow = ivBtnArrow;
        this.ivIcon = ivIcon;
        this.ivLevelIcon = ivLevelIcon;
        this.layoutLevel = layoutLevel;
        this.layoutRectBtn = layoutRectBtn;
        this.layoutRoundBtn = layoutRoundBtn;
        this.layoutRoundBtnBg = layoutRoundBtnBg;
        this.layoutTitle = layoutTitle;
        this.layoutUserName = layoutUserName;
        this.layoutVipCard = layoutVipCard;
        this.memberInfoView = memberInfoView;
        this.tvLevelName = tvLevelName;
        this.tvRectBtn = tvRectBtn;
        this.tvRoundBtn = tvRoundBtn;
        this.tvTitle = tvTitle;
        this.vipPrivilegeView = vipPrivilegeView;
        // Searches the same root that bind searched, so through bind it finds the same view bind
        // checked. It runs after the other fields are set, but none of them depend on it.
        this.ivCardBg = ViewBindings.findChildViewById(rootView, R.id.ivCardBg);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMineVipStyle2CardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMineVipStyle2CardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when non-null, only lends layout params. Attaching happens through addView,
        // which needs a parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_mine_vip_style2_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMineVipStyle2CardBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so the code after the block can name the view that
        // was missing.
        int id;
        missingId: {
            // Lookups run in this fixed order below the root. The first null breaks out and skips
            // all later IDs.
            id = R.id.ivBtnArrow;
            ImageView ivBtnArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnArrow == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivLevelIcon;
            ImageView ivLevelIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLevelIcon == null) {
                break missingId;
            }

            id = R.id.layoutLevel;
            LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
            if (layoutLevel == null) {
                break missingId;
            }

            id = R.id.layoutRectBtn;
            LinearLayout layoutRectBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutRectBtn == null) {
                break missingId;
            }

            id = R.id.layoutRoundBtn;
            LinearLayout layoutRoundBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoundBtn == null) {
                break missingId;
            }

            id = R.id.layoutRoundBtnBg;
            LinearLayout layoutRoundBtnBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoundBtnBg == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.layoutUserName;
            LinearLayout layoutUserName = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserName == null) {
                break missingId;
            }

            id = R.id.layoutVipCard;
            LinearLayout layoutVipCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutVipCard == null) {
                break missingId;
            }

            id = R.id.memberInfoView;
            MineVipStyleHintFlipper memberInfoView = ViewBindings.findChildViewById(rootView, id);
            if (memberInfoView == null) {
                break missingId;
            }

            id = R.id.tvLevelName;
            TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelName == null) {
                break missingId;
            }

            id = R.id.tvRectBtn;
            TextView tvRectBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvRectBtn == null) {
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

            id = R.id.vipPrivilegeView;
            MineMemberVipBtnCardView vipPrivilegeView = ViewBindings.findChildViewById(rootView, id);
            if (vipPrivilegeView == null) {
                break missingId;
            }

            // Checked last and then not passed on, because the constructor looks it up again. If
            // only ivCardBg is missing, bind passes sixteen lookups and then throws naming it.
            id = R.id.ivCardBg;
            ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
            if (ivCardBg == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child check passes. A root of
            // another type fails here with ClassCastException.
            return new ViewMineVipStyle2CardBinding((LinearLayout) rootView, ivBtnArrow, ivIcon, ivLevelIcon, layoutLevel, layoutRectBtn, layoutRoundBtn, layoutRoundBtnBg, layoutTitle, layoutUserName, layoutVipCard, memberInfoView, tvLevelName, tvRectBtn, tvRoundBtn, tvTitle, vipPrivilegeView);
        }
        // getResourceName turns the failed ID into its package:type/entry name. The explicit
        // NullPointerException carries that name in its message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
