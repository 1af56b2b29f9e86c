/*
 * Turns the activity_recruit_search_list layout into a typed holder of 23 named child views plus
 * its root. Control runs from either inflate overload into bind, which looks up every id under the
 * root in a fixed order and only then calls the private constructor, so a holder never exists with
 * a missing view. The fields are final and set once, so the object holds no changing state of its
 * own, while the views themselves stay mutable. The layout's root must be a LinearLayout, because
 * bind casts it to one when building the holder.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.widget.RecruitEnterpriseDetailTabView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitSearchListTitleBar;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.pager.AutoFitHeightViewPager;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the activity_recruit_search_list layout. Every field is non-null once bind returns.
 */
public final class ActivityRecruitSearchListBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot; it is the view passed to bind, cast to
     * LinearLayout, not a view found by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout batchDeliveryLayout;

    @NonNull
    public final TextView batchDeliveryTv;

    @NonNull
    public final RecruitEnterpriseDetailTabView companyTab;

    @NonNull
    public final LinearLayout deliverLayout;

    @NonNull
    public final TextView deliverTv;

    @NonNull
    public final LinearLayout deliveryBarLayout;

    @NonNull
    public final TextView enterpriseFilterTv;

    @NonNull
    public final TextView enterpriseSortTv;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final TextView positionFilterTv;

    @NonNull
    public final TextView positionSortTv;

    @NonNull
    public final RecruitEnterpriseDetailTabView positionTab;

    @NonNull
    public final LoadingFooter refreshFooter;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Looked up by the id rootLayout rather than taken from the argument to bind, so it need not
     * be the view getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ConsecutiveScrollView scrollView;

    @NonNull
    public final CheckBox selectAllCheckBox;

    @NonNull
    public final TextView selectAllTv;

    @NonNull
    public final TextView selectedCountTv;

    @NonNull
    public final RelativeLayout sortLayout;

    @NonNull
    public final LinearLayout tabFilterLayout;

    @NonNull
    public final RecruitSearchListTitleBar titleBar;

    @NonNull
    public final AutoFitHeightViewPager viewPager;

    /**
     * Private, so bind is the only way in; the arguments arrive in the alphabetical order of the
     * field names, the same order bind checks them, and each is stored as is.
     */
    private ActivityRecruitSearchListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout batchDeliveryLayout, @NonNull TextView batchDeliveryTv, @NonNull RecruitEnterpriseDetailTabView companyTab, @NonNull LinearLayout deliverLayout, @NonNull TextView deliverTv, @NonNull LinearLayout deliveryBarLayout, @NonNull TextView enterpriseFilterTv, @NonNull TextView enterpriseSortTv, @NonNull LinearLayout filterLayout, @NonNull TextView positionFilterTv, @NonNull TextView positionSortTv, @NonNull RecruitEnterpriseDetailTabView positionTab, @NonNull LoadingFooter refreshFooter, @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout rootLayout, @NonNull ConsecutiveScrollView scrollView, @NonNull CheckBox selectAllCheckBox, @NonNull TextView selectAllTv, @NonNull TextView selectedCountTv, @NonNull RelativeLayout sortLayout, @NonNull LinearLayout tabFilterLayout, @NonNull RecruitSearchListTitleBar titleBar, @NonNull AutoFitHeightViewPager viewPager) {
        this.rootView = rootView;
        this.batchDeliveryLayout = batchDeliveryLayout;
        this.batchDeliveryTv = batchDeliveryTv;
        this.companyTab = companyTab;
        this.deliverLayout = deliverLayout;
        this.deliverTv = deliverTv;
        this.deliveryBarLayout = deliveryBarLayout;
        this.enterpriseFilterTv = enterpriseFilterTv;
        this.enterpriseSortTv = enterpriseSortTv;
        this.filterLayout = filterLayout;
        this.positionFilterTv = positionFilterTv;
        this.positionSortTv = positionSortTv;
        this.positionTab = positionTab;
        this.refreshFooter = refreshFooter;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.selectAllCheckBox = selectAllCheckBox;
        this.selectAllTv = selectAllTv;
        this.selectedCountTv = selectedCountTv;
        this.sortLayout = sortLayout;
        this.tabFilterLayout = tabFilterLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    /**
     * Returns the LinearLayout given to bind, so code that holds only a ViewBinding can still
     * reach the top view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; with no parent, LayoutInflater does not turn
     * the layout_ attributes on the layout's root element into layout params.
     */
    @NonNull
    public static ActivityRecruitSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because the attach step
     * calls parent.addView directly. With a parent and false, the parent only supplies layout
     * params and the returned root stays detached.
     */
    @NonNull
    public static ActivityRecruitSearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching by hand afterwards makes inflate return the layout's
        // own root rather than the parent, which is the view bind needs to search and cast.
        View root = inflater.inflate(R.layout.activity_recruit_search_list, parent, false);
        // Attaching happens before bind, so a missing-view failure leaves the root already added
        // to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required id under rootView in a fixed order and stops at the first one that is
     * absent; on success it returns a holder, on failure it throws NullPointerException naming
     * that id. If a view with the right id exists but is not of the declared type, the assignment
     * after the generic lookup throws ClassCastException instead.
     */
    @NonNull
    public static ActivityRecruitSearchListBinding bind(@NonNull View rootView) {
        // Holds the id being tried, so after a break it still names the view that was not found;
        // it is the only value carried out of the labelled block.
        int id;
        // Every failed check breaks out of this labelled block to the shared throw below; only the
        // final return leaves the block normally.
        missingId: {
            id = R.id.batchDeliveryLayout;
            // Each lookup searches the views under rootView by id; a null result means no view
            // with that id exists below the root.
            LinearLayout batchDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
            if (batchDeliveryLayout == null) {
                break missingId;
            }

            id = R.id.batchDeliveryTv;
            TextView batchDeliveryTv = ViewBindings.findChildViewById(rootView, id);
            if (batchDeliveryTv == null) {
                break missingId;
            }

            id = R.id.companyTab;
            RecruitEnterpriseDetailTabView companyTab = ViewBindings.findChildViewById(rootView, id);
            if (companyTab == null) {
                break missingId;
            }

            id = R.id.deliverLayout;
            LinearLayout deliverLayout = ViewBindings.findChildViewById(rootView, id);
            if (deliverLayout == null) {
                break missingId;
            }

            id = R.id.deliverTv;
            TextView deliverTv = ViewBindings.findChildViewById(rootView, id);
            if (deliverTv == null) {
                break missingId;
            }

            id = R.id.deliveryBarLayout;
            LinearLayout deliveryBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (deliveryBarLayout == null) {
                break missingId;
            }

            id = R.id.enterpriseFilterTv;
            TextView enterpriseFilterTv = ViewBindings.findChildViewById(rootView, id);
            if (enterpriseFilterTv == null) {
                break missingId;
            }

            id = R.id.enterpriseSortTv;
            TextView enterpriseSortTv = ViewBindings.findChildViewById(rootView, id);
            if (enterpriseSortTv == null) {
                break missingId;
            }

            id = R.id.filterLayout;
            LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.positionFilterTv;
            TextView positionFilterTv = ViewBindings.findChildViewById(rootView, id);
            if (positionFilterTv == null) {
                break missingId;
            }

            id = R.id.positionSortTv;
            TextView positionSortTv = ViewBindings.findChildViewById(rootView, id);
            if (positionSortTv == null) {
                break missingId;
            }

            id = R.id.positionTab;
            RecruitEnterpriseDetailTabView positionTab = ViewBindings.findChildViewById(rootView, id);
            if (positionTab == null) {
                break missingId;
            }

            id = R.id.refreshFooter;
            // Example: if the layout lacked refreshFooter, the first twelve lookups would succeed,
            // id would be left at R.id.refreshFooter, the block would break here, and the message
            // would end with that id's resource name in package:id/refreshFooter form.
            LoadingFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
            if (refreshFooter == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.selectAllCheckBox;
            CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (selectAllCheckBox == null) {
                break missingId;
            }

            id = R.id.selectAllTv;
            TextView selectAllTv = ViewBindings.findChildViewById(rootView, id);
            if (selectAllTv == null) {
                break missingId;
            }

            id = R.id.selectedCountTv;
            TextView selectedCountTv = ViewBindings.findChildViewById(rootView, id);
            if (selectedCountTv == null) {
                break missingId;
            }

            id = R.id.sortLayout;
            RelativeLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
            if (sortLayout == null) {
                break missingId;
            }

            id = R.id.tabFilterLayout;
            LinearLayout tabFilterLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabFilterLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            RecruitSearchListTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            AutoFitHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all 23 lookups returned non-null; the LinearLayout cast comes
            // last, so a root of another type fails here with ClassCastException rather than the
            // missing-view message.
            return new ActivityRecruitSearchListBinding((LinearLayout) rootView, batchDeliveryLayout, batchDeliveryTv, companyTab, deliverLayout, deliverTv, deliveryBarLayout, enterpriseFilterTv, enterpriseSortTv, filterLayout, positionFilterTv, positionSortTv, positionTab, refreshFooter, refreshLayout, rootLayout, scrollView, selectAllCheckBox, selectAllTv, selectedCountTv, sortLayout, tabFilterLayout, titleBar, viewPager);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // it throws Resources.NotFoundException if the id has no name in rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported, even if several views are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
