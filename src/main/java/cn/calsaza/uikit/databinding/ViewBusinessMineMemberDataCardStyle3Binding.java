/*
 * Gives typed access to the views of one inflated card: a LinearLayout root holding a title row, a
 * "more" row with a label and an arrow, two nested LinearLayouts that hold three text views, and a
 * RecyclerView. inflate builds the view tree and passes it to bind; bind can also be given a tree
 * the caller already owns. bind resolves twelve children in a fixed order and builds an instance
 * only if every one is present, otherwise it throws.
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
 * Holds the views of the view_business_mine_member_data_card_style3 layout. Every field is non-null once bind returns.
 */
public final class ViewBusinessMineMemberDataCardStyle3Binding implements ViewBinding {
    /**
     * Exposed through getRoot; it is the same view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMoreArrow;

    @NonNull
    public final LinearLayout layoutCard;

    /**
     * Both layoutFirstNum and layoutFirstNumInfo are plain LinearLayouts, so they carry only
     * layout; the three text views below are the parts callers write to.
     */
    @NonNull
    public final LinearLayout layoutFirstNum;

    @NonNull
    public final LinearLayout layoutFirstNumInfo;

    @NonNull
    public final LinearLayout layoutMore;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final RecyclerView rvNumList;

    /**
     * tvFirstBtn is typed as a TextView, so any click handling must be attached by the caller.
     */
    @NonNull
    public final TextView tvFirstBtn;

    @NonNull
    public final TextView tvFirstNum;

    @NonNull
    public final TextView tvFirstText;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private: instances come only from bind, after all twelve lookups have returned non-null
     * views.
     */
    private ViewBusinessMineMemberDataCardStyle3Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivMoreArrow, @NonNull LinearLayout layoutCard, @NonNull LinearLayout layoutFirstNum, @NonNull LinearLayout layoutFirstNumInfo, @NonNull LinearLayout layoutMore, @NonNull LinearLayout layoutTitle, @NonNull RecyclerView rvNumList, @NonNull TextView tvFirstBtn, @NonNull TextView tvFirstNum, @NonNull TextView tvFirstText, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivMoreArrow = ivMoreArrow;
        this.layoutCard = layoutCard;
        this.layoutFirstNum = layoutFirstNum;
        this.layoutFirstNumInfo = layoutFirstNumInfo;
        this.layoutMore = layoutMore;
        this.layoutTitle = layoutTitle;
        this.rvNumList = rvNumList;
        this.tvFirstBtn = tvFirstBtn;
        this.tvFirstNum = tvFirstNum;
        this.tvFirstText = tvFirstText;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so root layout_ attributes that need one are dropped and the root
     * is left detached.
     */
    @NonNull
    public static ViewBusinessMineMemberDataCardStyle3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach so parent only supplies layout params; when
     * attachToParent is true the root is added with addView, which needs parent to be non-null.
     */
    @NonNull
    public static ViewBusinessMineMemberDataCardStyle3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_business_mine_member_data_card_style3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBusinessMineMemberDataCardStyle3Binding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it holds the id that failed. The order
        // matters for the message: if tvFirstNum and tvTitle are both absent, tvFirstNum is
        // checked first, the block exits there, and only tvFirstNum is named.
        int id;
        missingId: {
            id = R.id.ivMoreArrow;
            // The search covers views beneath rootView; a match of another class throws
            // ClassCastException when assigned to the typed local.
            ImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreArrow == null) {
                break missingId;
            }

            id = R.id.layoutCard;
            LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutCard == null) {
                break missingId;
            }

            id = R.id.layoutFirstNum;
            LinearLayout layoutFirstNum = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirstNum == null) {
                break missingId;
            }

            id = R.id.layoutFirstNumInfo;
            LinearLayout layoutFirstNumInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirstNumInfo == null) {
                break missingId;
            }

            id = R.id.layoutMore;
            LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
            if (layoutMore == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            // Same lookup as the other cards' list, but under the id rvNumList, so this card needs
            // a layout that declares that id.
            id = R.id.rvNumList;
            RecyclerView rvNumList = ViewBindings.findChildViewById(rootView, id);
            if (rvNumList == null) {
                break missingId;
            }

            id = R.id.tvFirstBtn;
            TextView tvFirstBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstBtn == null) {
                break missingId;
            }

            id = R.id.tvFirstNum;
            TextView tvFirstNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstNum == null) {
                break missingId;
            }

            id = R.id.tvFirstText;
            TextView tvFirstText = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstText == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only after all twelve lookups succeed; the root must itself be a LinearLayout
            // or this cast throws.
            return new ViewBusinessMineMemberDataCardStyle3Binding((LinearLayout) rootView, ivMoreArrow, layoutCard, layoutFirstNum, layoutFirstNumInfo, layoutMore, layoutTitle, rvNumList, tvFirstBtn, tvFirstNum, tvFirstText, tvMore, tvTitle);
        }
        // getResourceName gives the "package:type/name" form of the failed id, so the exception
        // names the view instead of printing an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
