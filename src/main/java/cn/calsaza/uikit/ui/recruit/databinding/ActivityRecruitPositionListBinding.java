/*
 * Binds twenty-six views of the activity_recruit_position_list layout, mostly LinearLayout
 * containers and TextViews, plus a CheckBox, two RecyclerViews, a SmartRefreshLayout, a
 * ConsecutiveScrollView and a title bar. inflate builds the layout and passes its root to bind.
 * bind resolves the ids in a fixed order and passes them to the private constructor, which only
 * stores them. All but one lookup search the whole tree below the root; one is scoped to a
 * container found earlier in the same run. A missing id ends binding with an exception naming it.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionListTitleBar;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the activity_recruit_position_list layout. Every field is non-null once bind returns.
 */
public final class ActivityRecruitPositionListBinding implements ViewBinding {
    /**
     * The root passed to bind and cast to LinearLayout; it is a different object from layoutRoot,
     * which bind finds below the root.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Plain View, so any element with id btnDeliver satisfies the lookup, and callers get only
     * View members without a cast.
     */
    @NonNull
    public final View btnDeliver;

    /**
     * Typed CheckBox; the element with id cbSelectAll must be a CheckBox or a subclass, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final CheckBox cbSelectAll;

    @NonNull
    public final LinearLayout layoutArea;

    @NonNull
    public final LinearLayout layoutBatchDelivery;

    @NonNull
    public final LinearLayout layoutDeliveryAction;

    @NonNull
    public final LinearLayout layoutFilterBar;

    @NonNull
    public final LinearLayout layoutNoMore;

    @NonNull
    public final LinearLayout layoutPositionNature;

    /**
     * A TextView, although it shares the layout prefix with the LinearLayout fields; bind looks it
     * up as a TextView.
     */
    @NonNull
    public final TextView layoutRecommendTitle;

    /**
     * Found as a descendant of the root, never the root itself, because the lookup only searches
     * the root's children and their subtrees.
     */
    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final LinearLayout layoutSelectAll;

    @NonNull
    public final LinearLayout layoutSelection;

    @NonNull
    public final LinearLayout layoutSort;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvPosition;

    @NonNull
    public final RecyclerView rvRecommendPosition;

    @NonNull
    public final ConsecutiveScrollView scrollView;

    @NonNull
    public final RecruitPositionListTitleBar titleBar;

    @NonNull
    public final TextView tvArea;

    /**
     * Comes only from inside layoutBatchDelivery; a view with this id placed elsewhere in the
     * layout would not be found.
     */
    @NonNull
    public final TextView tvBatchDelivery;

    @NonNull
    public final TextView tvDeliver;

    @NonNull
    public final TextView tvPositionNature;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvSelectedCount;

    @NonNull
    public final TextView tvSelection;

    @NonNull
    public final TextView tvSort;

    /**
     * Parameter order must match the single call in bind. With nine TextViews and ten
     * LinearLayouts besides rootView among the parameters, swapping two of one type still compiles
     * and stores views under the wrong fields.
     */
    private ActivityRecruitPositionListBinding(@NonNull LinearLayout rootView, @NonNull View btnDeliver, @NonNull CheckBox cbSelectAll, @NonNull LinearLayout layoutArea, @NonNull LinearLayout layoutBatchDelivery, @NonNull LinearLayout layoutDeliveryAction, @NonNull LinearLayout layoutFilterBar, @NonNull LinearLayout layoutNoMore, @NonNull LinearLayout layoutPositionNature, @NonNull TextView layoutRecommendTitle, @NonNull LinearLayout layoutRoot, @NonNull LinearLayout layoutSelectAll, @NonNull LinearLayout layoutSelection, @NonNull LinearLayout layoutSort, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvPosition, @NonNull RecyclerView rvRecommendPosition, @NonNull ConsecutiveScrollView scrollView, @NonNull RecruitPositionListTitleBar titleBar, @NonNull TextView tvArea, @NonNull TextView tvBatchDelivery, @NonNull TextView tvDeliver, @NonNull TextView tvPositionNature, @NonNull TextView tvSelectAll, @NonNull TextView tvSelectedCount, @NonNull TextView tvSelection, @NonNull TextView tvSort) {
        this.rootView = rootView;
        this.btnDeliver = btnDeliver;
        this.cbSelectAll = cbSelectAll;
        this.layoutArea = layoutArea;
        this.layoutBatchDelivery = layoutBatchDelivery;
        this.layoutDeliveryAction = layoutDeliveryAction;
        this.layoutFilterBar = layoutFilterBar;
        this.layoutNoMore = layoutNoMore;
        this.layoutPositionNature = layoutPositionNature;
        this.layoutRecommendTitle = layoutRecommendTitle;
        this.layoutRoot = layoutRoot;
        this.layoutSelectAll = layoutSelectAll;
        this.layoutSelection = layoutSelection;
        this.layoutSort = layoutSort;
        this.refreshLayout = refreshLayout;
        this.rvPosition = rvPosition;
        this.rvRecommendPosition = rvRecommendPosition;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.tvArea = tvArea;
        this.tvBatchDelivery = tvBatchDelivery;
        this.tvDeliver = tvDeliver;
        this.tvPositionNature = tvPositionNature;
        this.tvSelectAll = tvSelectAll;
        this.tvSelectedCount = tvSelectedCount;
        this.tvSelection = tvSelection;
        this.tvSort = tvSort;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecruitPositionListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecruitPositionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is not given to the inflater; the parent, if any, only supplies layout
        // params, and addView below attaches.
        View root = inflater.inflate(R.layout.activity_recruit_position_list, parent, false);
        // Needs a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs on the root after the optional attach, so getRoot returns the view now
        // inside the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityRecruitPositionListBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path after the block can name the id that failed.
        int id;
        // Every null check breaks out of this labeled block. Its last statement is a return, so
        // control gets past the block only through a break.
        missingId: {
            id = R.id.btnDeliver;
            // Searches the root's children and their subtrees, taking the first match in child
            // order. A root that is not a ViewGroup yields null here, so btnDeliver is reported
            // missing.
            View btnDeliver = ViewBindings.findChildViewById(rootView, id);
            if (btnDeliver == null) {
                break missingId;
            }

            id = R.id.cbSelectAll;
            CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectAll == null) {
                break missingId;
            }

            id = R.id.layoutArea;
            LinearLayout layoutArea = ViewBindings.findChildViewById(rootView, id);
            if (layoutArea == null) {
                break missingId;
            }

            id = R.id.layoutBatchDelivery;
            LinearLayout layoutBatchDelivery = ViewBindings.findChildViewById(rootView, id);
            if (layoutBatchDelivery == null) {
                break missingId;
            }

            id = R.id.layoutDeliveryAction;
            LinearLayout layoutDeliveryAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeliveryAction == null) {
                break missingId;
            }

            id = R.id.layoutFilterBar;
            LinearLayout layoutFilterBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutFilterBar == null) {
                break missingId;
            }

            id = R.id.layoutNoMore;
            LinearLayout layoutNoMore = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoMore == null) {
                break missingId;
            }

            id = R.id.layoutPositionNature;
            LinearLayout layoutPositionNature = ViewBindings.findChildViewById(rootView, id);
            if (layoutPositionNature == null) {
                break missingId;
            }

            id = R.id.layoutRecommendTitle;
            TextView layoutRecommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecommendTitle == null) {
                break missingId;
            }

            id = R.id.layoutRoot;
            // If only the layout's root element carried id layoutRoot, this lookup would return
            // null and binding would fail, because the root is not searched.
            LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.layoutSelectAll;
            LinearLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectAll == null) {
                break missingId;
            }

            id = R.id.layoutSelection;
            LinearLayout layoutSelection = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelection == null) {
                break missingId;
            }

            id = R.id.layoutSort;
            LinearLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
            if (layoutSort == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvPosition;
            RecyclerView rvPosition = ViewBindings.findChildViewById(rootView, id);
            if (rvPosition == null) {
                break missingId;
            }

            id = R.id.rvRecommendPosition;
            RecyclerView rvRecommendPosition = ViewBindings.findChildViewById(rootView, id);
            if (rvRecommendPosition == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            RecruitPositionListTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvArea;
            TextView tvArea = ViewBindings.findChildViewById(rootView, id);
            if (tvArea == null) {
                break missingId;
            }

            id = R.id.tvBatchDelivery;
            // Unlike the other lookups, this one starts from layoutBatchDelivery, found earlier in
            // this block, so tvBatchDelivery must lie in that container's child subtrees. The
            // earlier lookup has to stay above this one, where its variable is declared.
            TextView tvBatchDelivery = ViewBindings.findChildViewById(layoutBatchDelivery, id);
            if (tvBatchDelivery == null) {
                break missingId;
            }

            id = R.id.tvDeliver;
            TextView tvDeliver = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliver == null) {
                break missingId;
            }

            id = R.id.tvPositionNature;
            TextView tvPositionNature = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionNature == null) {
                break missingId;
            }

            id = R.id.tvSelectAll;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tvSelectedCount;
            TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedCount == null) {
                break missingId;
            }

            id = R.id.tvSelection;
            TextView tvSelection = ViewBindings.findChildViewById(rootView, id);
            if (tvSelection == null) {
                break missingId;
            }

            id = R.id.tvSort;
            // tvSort is the last lookup, so reaching the return means all twenty-six views were
            // found.
            TextView tvSort = ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) {
                break missingId;
            }

            // The cast of rootView throws ClassCastException if the layout root is not a
            // LinearLayout, even after all lookups passed.
            return new ActivityRecruitPositionListBinding((LinearLayout) rootView, btnDeliver, cbSelectAll, layoutArea, layoutBatchDelivery, layoutDeliveryAction, layoutFilterBar, layoutNoMore, layoutPositionNature, layoutRecommendTitle, layoutRoot, layoutSelectAll, layoutSelection, layoutSort, refreshLayout, rvPosition, rvRecommendPosition, scrollView, titleBar, tvArea, tvBatchDelivery, tvDeliver, tvPositionNature, tvSelectAll, tvSelectedCount, tvSelection, tvSort);
        }
        // Example: with tvBatchDelivery placed outside layoutBatchDelivery, the first nineteen
        // lookups pass and the scoped lookup returns null. id then holds R.id.tvBatchDelivery, and
        // its full resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups after the failed one never run, so a failure names only one missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
