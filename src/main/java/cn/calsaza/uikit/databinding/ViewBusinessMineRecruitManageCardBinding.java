/*
 * Binds the recruit manage card layout, which has a LinearLayout root and nine required children,
 * including two RecyclerViews and several nested layouts. Inflate creates the tree from the layout
 * resource and passes it to bind; bind also accepts a tree the caller already holds. Lookups run
 * in declaration order, and the first absent id ends the search with a NullPointerException, so
 * any holder returned has all nine views set. Each call builds a new, independent holder.
 */
package cn.calsaza.uikit.databinding;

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

import res.R;

/**
 * Holds the views of the view_business_mine_recruit_manage_card layout. Every field is non-null once bind returns.
 */
public final class ViewBusinessMineRecruitManageCardBinding implements ViewBinding {
    /**
     * Same object bind received, exposed through getRoot with its LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnRecycler and numberRecycler are separate RecyclerViews; this class sets neither an
     * adapter nor a layout manager on them.
     */
    @NonNull
    public final RecyclerView btnRecycler;

    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView moreArrowImage;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final RecyclerView numberRecycler;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView titleText;

    private ViewBusinessMineRecruitManageCardBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView btnRecycler, @NonNull LinearLayout cardLayout, @NonNull LinearLayout contentLayout, @NonNull ImageView moreArrowImage, @NonNull LinearLayout moreLayout, @NonNull TextView moreText, @NonNull RecyclerView numberRecycler, @NonNull RelativeLayout titleLayout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.btnRecycler = btnRecycler;
        this.cardLayout = cardLayout;
        this.contentLayout = contentLayout;
        this.moreArrowImage = moreArrowImage;
        this.moreLayout = moreLayout;
        this.moreText = moreText;
        this.numberRecycler = numberRecycler;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBusinessMineRecruitManageCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a holder whose root has no parent and no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBusinessMineRecruitManageCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the inflater can take the root's layout params
        // from it. addView below then attaches on request, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_business_mine_recruit_manage_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBusinessMineRecruitManageCardBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so only the first missing view is ever reported. A
        // null at the fourth lookup, for example, leaves id equal to R.id.moreArrowImage and skips
        // the remaining five.
        missingId: {
            id = R.id.btnRecycler;
            // The inferred RecyclerView type inserts a cast, so a view with this id of another
            // class throws ClassCastException instead of breaking out.
            RecyclerView btnRecycler = ViewBindings.findChildViewById(rootView, id);
            if (btnRecycler == null) {
                break missingId;
            }

            id = R.id.cardLayout;
            LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.moreArrowImage;
            ImageView moreArrowImage = ViewBindings.findChildViewById(rootView, id);
            if (moreArrowImage == null) {
                break missingId;
            }

            id = R.id.moreLayout;
            LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            id = R.id.moreText;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.numberRecycler;
            RecyclerView numberRecycler = ViewBindings.findChildViewById(rootView, id);
            if (numberRecycler == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The LinearLayout cast runs last, only after all nine children were found.
            return new ViewBusinessMineRecruitManageCardBinding((LinearLayout) rootView, btnRecycler, cardLayout, contentLayout, moreArrowImage, moreLayout, moreText, numberRecycler, titleLayout, titleText);
        }
        // Converts the id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
