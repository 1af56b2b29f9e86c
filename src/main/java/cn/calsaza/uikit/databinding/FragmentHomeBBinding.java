/*
 * Holds typed references to the views of the fragmentHomeB layout, a home screen variant with ad
 * cells, listings and news sections. The inflate overloads create the view tree, optionally attach
 * it to a parent, and always finish in bind. bind checks one required child after another in a
 * fixed order and builds the binding only when all are present. Otherwise it throws, naming the
 * first absent view. The root view is also exposed as detailContainer, so those two fields share
 * one object.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.CityActivityLayout;
import cn.calsaza.uikit.ui.widget.ClassifiedInfoLayout;
import cn.calsaza.uikit.ui.widget.DatingLayout;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.HomeBJobApplyLayout;
import cn.calsaza.uikit.ui.widget.HomeBRecommendBusinessLayout;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;
import cn.calsaza.uikit.ui.widget.JobRecruitLayout;
import cn.calsaza.uikit.ui.widget.RentHouseLayout;
import cn.calsaza.uikit.ui.widget.TopNewsLayout;
import cn.calsaza.uikit.ui.widget.ads.AdsFlashSalesLayout;
import cn.calsaza.uikit.ui.widget.ads.HomeBCellAdsMiddleLayout;
import cn.calsaza.uikit.ui.widget.ads.HomeBCellAdsTopLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.AutoBannerLayout;

import res.AppResources;

public final class FragmentHomeBBinding implements ViewBinding {
    /**
     * The outermost view, returned by getRoot. bind also stores the same object in
     * detailContainer.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final AutoBannerLayout autoBanner;

    @NonNull
    public final HomeBCellAdsMiddleLayout cellAdsMiddle;

    @NonNull
    public final HomeBCellAdsTopLayout cellAdsTop;

    @NonNull
    public final CityActivityLayout cityActivity;

    /**
     * Bound from the homeBTopNews id, not an id named topNews, so an error for it reports that
     * name.
     */
    @NonNull
    public final TopNewsLayout topNews;

    @NonNull
    public final ClassifiedInfoLayout classifiedInfo;

    @NonNull
    public final DatingLayout dating;

    @NonNull
    public final AdsFlashSalesLayout flashSales;

    @NonNull
    public final FuncModuleLayout funcModule;

    /**
     * Bound from the homeBJobApply id and typed as the HomeB-specific layout class.
     */
    @NonNull
    public final HomeBJobApplyLayout jobApply;

    @NonNull
    public final JobRecruitLayout jobRecruit;

    /**
     * Bound from the homeBRecommendBusiness id; its class differs from the one the A-variant
     * binding uses for its field of the same name.
     */
    @NonNull
    public final HomeBRecommendBusinessLayout recommendBusiness;

    @NonNull
    public final RentHouseLayout rentHouse;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final HomeNestedScrollView scrollView;

    /**
     * Not found by id: bind assigns rootView itself, so this is the same object as root.
     */
    @NonNull
    public final RelativeLayout detailContainer;

    @NonNull
    public final TextView titleView;

    /**
     * Private, so instances come only from bind, which calls this after all eighteen lookups have
     * returned views; nothing here checks the arguments again.
     */
    private FragmentHomeBBinding(@NonNull RelativeLayout root, @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo, @NonNull AutoBannerLayout autoBanner,
            @NonNull HomeBCellAdsMiddleLayout cellAdsMiddle,
            @NonNull HomeBCellAdsTopLayout cellAdsTop, @NonNull CityActivityLayout cityActivity,
            @NonNull TopNewsLayout topNews, @NonNull ClassifiedInfoLayout classifiedInfo,
            @NonNull DatingLayout dating, @NonNull AdsFlashSalesLayout flashSales,
            @NonNull FuncModuleLayout funcModule, @NonNull HomeBJobApplyLayout jobApply,
            @NonNull JobRecruitLayout jobRecruit,
            @NonNull HomeBRecommendBusinessLayout recommendBusiness,
            @NonNull RentHouseLayout rentHouse, @NonNull RelativeLayout contentContainer,
            @NonNull HomeNestedScrollView scrollView, @NonNull RelativeLayout detailContainer,
            @NonNull TextView titleView) {
        this.root = root;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.autoBanner = autoBanner;
        this.cellAdsMiddle = cellAdsMiddle;
        this.cellAdsTop = cellAdsTop;
        this.cityActivity = cityActivity;
        this.topNews = topNews;
        this.classifiedInfo = classifiedInfo;
        this.dating = dating;
        this.flashSales = flashSales;
        this.funcModule = funcModule;
        this.jobApply = jobApply;
        this.jobRecruit = jobRecruit;
        this.recommendBusiness = recommendBusiness;
        this.rentHouse = rentHouse;
        this.contentContainer = contentContainer;
        this.scrollView = scrollView;
        this.detailContainer = detailContainer;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the object bind received as rootView, cast to RelativeLayout.
        return root;
    }

    @NonNull
    public static FragmentHomeBBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the inflated root instead
        // of parent. parent is still used to build the root's layout params.
        View root = inflater.inflate(AppResources.LayoutIds.fragmentHomeB, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; a null parent then throws a
            // NullPointerException from addView.
            parent.addView(root);
        }
        // The root is attached before bind runs, so a missing child throws while the view is
        // already in parent.
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // Because id is set before every lookup, it always holds the id of the step that broke
            // out of the block.
            id = AppResources.ViewIds.imageOne;
            // findChildViewById looks among the views under rootView and gives null when none has
            // this id. A view of another class with this id throws ClassCastException at the cast
            // instead.
            ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageTwo;
            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.autoBanner;
            AutoBannerLayout autoBanner = (AutoBannerLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoBanner == null) {
                break missingId;
            }

            id = AppResources.ViewIds.cellAdsMiddle;
            HomeBCellAdsMiddleLayout cellAdsMiddle = (HomeBCellAdsMiddleLayout) ViewBindings.findChildViewById(rootView, id);
            if (cellAdsMiddle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.cellAdsTop;
            HomeBCellAdsTopLayout cellAdsTop = (HomeBCellAdsTopLayout) ViewBindings.findChildViewById(rootView, id);
            if (cellAdsTop == null) {
                break missingId;
            }

            id = AppResources.ViewIds.cityActivity;
            CityActivityLayout cityActivity = (CityActivityLayout) ViewBindings.findChildViewById(rootView, id);
            if (cityActivity == null) {
                break missingId;
            }

            // The lookup order decides which absent view is reported. If both cityActivity and
            // this view were missing, cityActivity's id would be named, because its check runs
            // first.
            id = AppResources.ViewIds.homeBTopNews;
            TopNewsLayout topNews = (TopNewsLayout) ViewBindings.findChildViewById(rootView, id);
            if (topNews == null) {
                break missingId;
            }

            id = AppResources.ViewIds.classifiedInfo;
            ClassifiedInfoLayout classifiedInfo = (ClassifiedInfoLayout) ViewBindings.findChildViewById(rootView, id);
            if (classifiedInfo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.dating;
            DatingLayout dating = (DatingLayout) ViewBindings.findChildViewById(rootView, id);
            if (dating == null) {
                break missingId;
            }

            id = AppResources.ViewIds.flashSales;
            AdsFlashSalesLayout flashSales = (AdsFlashSalesLayout) ViewBindings.findChildViewById(rootView, id);
            if (flashSales == null) {
                break missingId;
            }

            id = AppResources.ViewIds.funcModule;
            FuncModuleLayout funcModule = (FuncModuleLayout) ViewBindings.findChildViewById(rootView, id);
            if (funcModule == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homeBJobApply;
            HomeBJobApplyLayout jobApply = (HomeBJobApplyLayout) ViewBindings.findChildViewById(rootView, id);
            if (jobApply == null) {
                break missingId;
            }

            id = AppResources.ViewIds.jobRecruit;
            JobRecruitLayout jobRecruit = (JobRecruitLayout) ViewBindings.findChildViewById(rootView, id);
            if (jobRecruit == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homeBRecommendBusiness;
            HomeBRecommendBusinessLayout recommendBusiness = (HomeBRecommendBusinessLayout) ViewBindings.findChildViewById(rootView, id);
            if (recommendBusiness == null) {
                break missingId;
            }

            id = AppResources.ViewIds.rentHouse;
            RentHouseLayout rentHouse = (RentHouseLayout) ViewBindings.findChildViewById(rootView, id);
            if (rentHouse == null) {
                break missingId;
            }

            id = AppResources.ViewIds.contentContainer;
            RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.scrollView;
            HomeNestedScrollView scrollView = (HomeNestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // No lookup and no id change here; a root that is not a RelativeLayout fails this cast
            // with ClassCastException.
            RelativeLayout detailContainer = (RelativeLayout) rootView;

            // Last lookup. If only titleView is missing, id still held scrollView's id after the
            // previous step. It is reset here, so titleView's name is the one reported.
            id = AppResources.ViewIds.titleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // rootView is passed twice, once as root and once as detailContainer; the order must
            // match the constructor's twenty parameters.
            return new FragmentHomeBBinding((RelativeLayout) rootView, imageOne, imageTwo,
                    autoBanner, cellAdsMiddle, cellAdsTop, cityActivity, topNews, classifiedInfo,
                    dating, flashSales, funcModule, jobApply, jobRecruit, recommendBusiness,
                    rentHouse, contentContainer, scrollView, detailContainer, titleView);
        }
        // getResourceName gives the full package:type/entry name of the id that failed. If, say,
        // only dating were absent, the message would end with dating's entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means a caller never receives a binding with an
        // unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
