/*
 * Binds the member card view tree: thirty views below the root become typed final fields. These
 * are six ImageViews, eleven LinearLayouts, one RecyclerView, eleven TextViews and one plain View.
 * inflate builds the tree from its layout resource and passes the root to bind. bind resolves
 * every id in a fixed order and gives all thirty, with the root cast to LinearLayout, to the
 * private constructor. The first id that yields no view stops the sequence with a
 * NullPointerException naming it, so no partly filled instance exists. Once built, the binding
 * only holds references and does no further lookups.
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
 * Holds the views of the view_business_mine_member_card layout. Every field is non-null once bind returns.
 */
public final class ViewBusinessMineMemberCardBinding implements ViewBinding {
    /**
     * Root of the card, returned by getRoot. bind casts it, so the layout's top element has to be
     * a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field keeps the exact view bind found under the id of the same name. Reading it does
     * not search the tree again.
     */
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBtnIcon;

    @NonNull
    public final ImageView ivPersonalIcon;

    @NonNull
    public final ImageView ivRightIcon;

    @NonNull
    public final ImageView ivRightTextIcon;

    @NonNull
    public final ImageView ivScoreIcon;

    /**
     * The eleven LinearLayout fields are typed by bind's assignments. A view of another class
     * under any of these ids throws ClassCastException there.
     */
    @NonNull
    public final LinearLayout layoutBasicInfo;

    @NonNull
    public final LinearLayout layoutCard;

    @NonNull
    public final LinearLayout layoutMerchant;

    @NonNull
    public final LinearLayout layoutPersonalBtn;

    @NonNull
    public final LinearLayout layoutRightArea;

    @NonNull
    public final LinearLayout layoutRightBtn;

    @NonNull
    public final LinearLayout layoutRightIconText;

    @NonNull
    public final LinearLayout layoutRightScore;

    @NonNull
    public final LinearLayout layoutRightText;

    @NonNull
    public final LinearLayout layoutServiceMeal;

    @NonNull
    public final LinearLayout layoutTopHeader;

    /**
     * Held as a RecyclerView, so list setup on it goes through this field.
     */
    @NonNull
    public final RecyclerView rvSettingBtn;

    @NonNull
    public final TextView tvBtnText;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvMerchantTitle;

    @NonNull
    public final TextView tvOneLineText;

    @NonNull
    public final TextView tvPersonalText;

    @NonNull
    public final TextView tvRightText;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvServiceMealDesc;

    @NonNull
    public final TextView tvServiceMealTitle;

    @NonNull
    public final TextView tvTwoLineText;

    @NonNull
    public final TextView tvUserEnter;

    /**
     * Declared as plain View, so any view class under R.id.viewServiceMealDivider satisfies bind.
     */
    @NonNull
    public final View viewServiceMealDivider;

    /**
     * Takes its thirty-one views by position. Reordering the parameters without changing the call
     * in bind would store views in the wrong fields wherever their types match.
     */
    private ViewBusinessMineMemberCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivBtnIcon, @NonNull ImageView ivPersonalIcon, @NonNull ImageView ivRightIcon, @NonNull ImageView ivRightTextIcon, @NonNull ImageView ivScoreIcon, @NonNull LinearLayout layoutBasicInfo, @NonNull LinearLayout layoutCard, @NonNull LinearLayout layoutMerchant, @NonNull LinearLayout layoutPersonalBtn, @NonNull LinearLayout layoutRightArea, @NonNull LinearLayout layoutRightBtn, @NonNull LinearLayout layoutRightIconText, @NonNull LinearLayout layoutRightScore, @NonNull LinearLayout layoutRightText, @NonNull LinearLayout layoutServiceMeal, @NonNull LinearLayout layoutTopHeader, @NonNull RecyclerView rvSettingBtn, @NonNull TextView tvBtnText, @NonNull TextView tvLogin, @NonNull TextView tvMerchantTitle, @NonNull TextView tvOneLineText, @NonNull TextView tvPersonalText, @NonNull TextView tvRightText, @NonNull TextView tvScore, @NonNull TextView tvServiceMealDesc, @NonNull TextView tvServiceMealTitle, @NonNull TextView tvTwoLineText, @NonNull TextView tvUserEnter, @NonNull View viewServiceMealDivider) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBtnIcon = ivBtnIcon;
        this.ivPersonalIcon = ivPersonalIcon;
        this.ivRightIcon = ivRightIcon;
        this.ivRightTextIcon = ivRightTextIcon;
        this.ivScoreIcon = ivScoreIcon;
        this.layoutBasicInfo = layoutBasicInfo;
        this.layoutCard = layoutCard;
        this.layoutMerchant = layoutMerchant;
        this.layoutPersonalBtn = layoutPersonalBtn;
        this.layoutRightArea = layoutRightArea;
        this.layoutRightBtn = layoutRightBtn;
        this.layoutRightIconText = layoutRightIconText;
        this.layoutRightScore = layoutRightScore;
        this.layoutRightText = layoutRightText;
        this.layoutServiceMeal = layoutServiceMeal;
        this.layoutTopHeader = layoutTopHeader;
        this.rvSettingBtn = rvSettingBtn;
        this.tvBtnText = tvBtnText;
        this.tvLogin = tvLogin;
        this.tvMerchantTitle = tvMerchantTitle;
        this.tvOneLineText = tvOneLineText;
        this.tvPersonalText = tvPersonalText;
        this.tvRightText = tvRightText;
        this.tvScore = tvScore;
        this.tvServiceMealDesc = tvServiceMealDesc;
        this.tvServiceMealTitle = tvServiceMealTitle;
        this.tvTwoLineText = tvTwoLineText;
        this.tvUserEnter = tvUserEnter;
        this.viewServiceMealDivider = viewServiceMealDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBusinessMineMemberCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching. The returned root is detached and carries no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBusinessMineMemberCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns this layout's own root, which bind
        // needs, rather than the parent.
        View root = inflater.inflate(R.layout.view_business_mine_member_card, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true. The root is attached before the
            // lookups in bind start.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBusinessMineMemberCardBinding bind(@NonNull View rootView) {
        int id;
        // The thirty lookups run in field order. Each sets id first, so a break leaves id naming
        // the view that was missing, and later lookups are skipped.
        missingId: {
            id = R.id.ivAvatar;
            // Each lookup searches the views below rootView. Keeping the returned binding instead
            // of calling bind again avoids repeating the thirty searches.
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBtnIcon;
            ImageView ivBtnIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnIcon == null) {
                break missingId;
            }

            id = R.id.ivPersonalIcon;
            ImageView ivPersonalIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonalIcon == null) {
                break missingId;
            }

            id = R.id.ivRightIcon;
            ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRightIcon == null) {
                break missingId;
            }

            id = R.id.ivRightTextIcon;
            ImageView ivRightTextIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRightTextIcon == null) {
                break missingId;
            }

            id = R.id.ivScoreIcon;
            ImageView ivScoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivScoreIcon == null) {
                break missingId;
            }

            // From here the next eleven lookups expect LinearLayouts, matching their field types.
            id = R.id.layoutBasicInfo;
            LinearLayout layoutBasicInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutBasicInfo == null) {
                break missingId;
            }

            id = R.id.layoutCard;
            LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutCard == null) {
                break missingId;
            }

            id = R.id.layoutMerchant;
            LinearLayout layoutMerchant = ViewBindings.findChildViewById(rootView, id);
            if (layoutMerchant == null) {
                break missingId;
            }

            id = R.id.layoutPersonalBtn;
            LinearLayout layoutPersonalBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutPersonalBtn == null) {
                break missingId;
            }

            id = R.id.layoutRightArea;
            LinearLayout layoutRightArea = ViewBindings.findChildViewById(rootView, id);
            if (layoutRightArea == null) {
                break missingId;
            }

            id = R.id.layoutRightBtn;
            LinearLayout layoutRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutRightBtn == null) {
                break missingId;
            }

            id = R.id.layoutRightIconText;
            LinearLayout layoutRightIconText = ViewBindings.findChildViewById(rootView, id);
            if (layoutRightIconText == null) {
                break missingId;
            }

            id = R.id.layoutRightScore;
            LinearLayout layoutRightScore = ViewBindings.findChildViewById(rootView, id);
            if (layoutRightScore == null) {
                break missingId;
            }

            id = R.id.layoutRightText;
            LinearLayout layoutRightText = ViewBindings.findChildViewById(rootView, id);
            if (layoutRightText == null) {
                break missingId;
            }

            id = R.id.layoutServiceMeal;
            LinearLayout layoutServiceMeal = ViewBindings.findChildViewById(rootView, id);
            if (layoutServiceMeal == null) {
                break missingId;
            }

            id = R.id.layoutTopHeader;
            LinearLayout layoutTopHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopHeader == null) {
                break missingId;
            }

            // The only RecyclerView lookup. A different view class under R.id.rvSettingBtn fails
            // with ClassCastException rather than the missing-view exception.
            id = R.id.rvSettingBtn;
            RecyclerView rvSettingBtn = ViewBindings.findChildViewById(rootView, id);
            if (rvSettingBtn == null) {
                break missingId;
            }

            // Example: if tvLogin and tvScore are both missing, tvLogin is checked first and named
            // in the message. tvScore is reported only once tvLogin exists.
            id = R.id.tvBtnText;
            TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnText == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tvMerchantTitle;
            TextView tvMerchantTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMerchantTitle == null) {
                break missingId;
            }

            id = R.id.tvOneLineText;
            TextView tvOneLineText = ViewBindings.findChildViewById(rootView, id);
            if (tvOneLineText == null) {
                break missingId;
            }

            id = R.id.tvPersonalText;
            TextView tvPersonalText = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalText == null) {
                break missingId;
            }

            id = R.id.tvRightText;
            TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
            if (tvRightText == null) {
                break missingId;
            }

            id = R.id.tvScore;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tvServiceMealDesc;
            TextView tvServiceMealDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceMealDesc == null) {
                break missingId;
            }

            id = R.id.tvServiceMealTitle;
            TextView tvServiceMealTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceMealTitle == null) {
                break missingId;
            }

            id = R.id.tvTwoLineText;
            TextView tvTwoLineText = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoLineText == null) {
                break missingId;
            }

            id = R.id.tvUserEnter;
            TextView tvUserEnter = ViewBindings.findChildViewById(rootView, id);
            if (tvUserEnter == null) {
                break missingId;
            }

            // Last lookup, so a missing divider is reported only when all twenty-nine earlier
            // views were found.
            id = R.id.viewServiceMealDivider;
            View viewServiceMealDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewServiceMealDivider == null) {
                break missingId;
            }

            // Reached only after every lookup returned a view. The arguments follow the
            // constructor's parameter order.
            return new ViewBusinessMineMemberCardBinding((LinearLayout) rootView, ivAvatar, ivBtnIcon, ivPersonalIcon, ivRightIcon, ivRightTextIcon, ivScoreIcon, layoutBasicInfo, layoutCard, layoutMerchant, layoutPersonalBtn, layoutRightArea, layoutRightBtn, layoutRightIconText, layoutRightScore, layoutRightText, layoutServiceMeal, layoutTopHeader, rvSettingBtn, tvBtnText, tvLogin, tvMerchantTitle, tvOneLineText, tvPersonalText, tvRightText, tvScore, tvServiceMealDesc, tvServiceMealTitle, tvTwoLineText, tvUserEnter, viewServiceMealDivider);
        }
        // Example: if layoutCard is absent, id holds R.id.layoutCard at the break and the message
        // ends in id/layoutCard. getResourceName supplies the package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
