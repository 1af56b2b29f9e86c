/*
 * Holds typed references to the views of the fragmentHomeA layout so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind finds each required child by id, casts it to its widget type and hands them all to the
 * private constructor. If any required child is absent, bind throws instead of returning a partly
 * filled binding, so every public field is set once and is non-null. The root view also serves as
 * contentLayout, so both fields refer to one RelativeLayout.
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

import cn.calsaza.uikit.ui.widget.CityResoldLayout;
import cn.calsaza.uikit.ui.widget.ConvenienceToolsLayout;
import cn.calsaza.uikit.ui.widget.EstateRecommendLayout;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.HomeARecommendBusinessLayout;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;
import cn.calsaza.uikit.ui.widget.JobApplyLayout;
import cn.calsaza.uikit.ui.widget.LifeNewsLayout;
import cn.calsaza.uikit.ui.widget.TopNewsLayout;
import cn.calsaza.uikit.ui.widget.YellowBookLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.AutoBannerLayout;

import res.AppResources;

public final class FragmentHomeABinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills this field and contentLayout with the same rootView object,
     * so a change made through one is seen through the other.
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
    public final FuncModuleLayout funcModule;

    @NonNull
    public final CityResoldLayout cityResold;

    @NonNull
    public final ConvenienceToolsLayout convenienceTools;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final EstateRecommendLayout estateRecommend;

    @NonNull
    public final JobApplyLayout jobApply;

    @NonNull
    public final LifeNewsLayout lifeNews;

    @NonNull
    public final HomeNestedScrollView scrollView;

    /**
     * Bound from the homeARecommendBusiness id, not an id named after this field, so a
     * missing-view error for it reports that id's name.
     */
    @NonNull
    public final HomeARecommendBusinessLayout recommendBusiness;

    /**
     * Bound from the homeATopNews id; FragmentHomeBBinding binds its own topNews field from
     * homeBTopNews.
     */
    @NonNull
    public final TopNewsLayout topNews;

    @NonNull
    public final YellowBookLayout yellowBook;

    /**
     * Not found by id: bind sets it to rootView itself.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView titleView;

    /**
     * Private, so bind is the only caller, and it calls this only after every lookup has
     * succeeded; the arguments are stored without further checks.
     */
    private FragmentHomeABinding(@NonNull RelativeLayout root, @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo, @NonNull AutoBannerLayout autoBanner,
            @NonNull FuncModuleLayout funcModule, @NonNull CityResoldLayout cityResold,
            @NonNull ConvenienceToolsLayout convenienceTools, @NonNull RelativeLayout contentContainer,
            @NonNull EstateRecommendLayout estateRecommend, @NonNull JobApplyLayout jobApply,
            @NonNull LifeNewsLayout lifeNews, @NonNull HomeNestedScrollView scrollView,
            @NonNull HomeARecommendBusinessLayout recommendBusiness, @NonNull TopNewsLayout topNews,
            @NonNull YellowBookLayout yellowBook, @NonNull RelativeLayout contentLayout,
            @NonNull TextView titleView) {
        this.root = root;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.autoBanner = autoBanner;
        this.funcModule = funcModule;
        this.cityResold = cityResold;
        this.convenienceTools = convenienceTools;
        this.contentContainer = contentContainer;
        this.estateRecommend = estateRecommend;
        this.jobApply = jobApply;
        this.lifeNews = lifeNews;
        this.scrollView = scrollView;
        this.recommendBusiness = recommendBusiness;
        this.topNews = topNews;
        this.yellowBook = yellowBook;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentHomeABinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for the root from,
        // and the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeABinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent while passing false lets the inflater size the root's layout params for
        // parent, and it then returns the inflated root rather than parent. Attaching is done by
        // hand below, so the root is what gets bound.
        View root = inflater.inflate(AppResources.LayoutIds.fragmentHomeA, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent; with null this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        // The view is attached before binding, so if bind throws, the root stays added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentHomeABinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // Each step writes id before its lookup, so a break out of the block leaves id holding
            // the id that was not found.
            id = AppResources.ViewIds.imageOne;
            // findChildViewById searches the views under rootView and gives null when none
            // matches. A match of the wrong class throws ClassCastException at this cast instead.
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

            id = AppResources.ViewIds.funcModule;
            FuncModuleLayout funcModule = (FuncModuleLayout) ViewBindings.findChildViewById(rootView, id);
            if (funcModule == null) {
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

            // Uses the root itself with no lookup, so id is not reassigned and this step cannot
            // break out. A root that is not a RelativeLayout fails this cast.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = AppResources.ViewIds.titleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.cityResold;
            CityResoldLayout cityResold = (CityResoldLayout) ViewBindings.findChildViewById(rootView, id);
            if (cityResold == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homeATopNews;
            TopNewsLayout topNews = (TopNewsLayout) ViewBindings.findChildViewById(rootView, id);
            if (topNews == null) {
                break missingId;
            }

            id = AppResources.ViewIds.convenienceTools;
            ConvenienceToolsLayout convenienceTools = (ConvenienceToolsLayout) ViewBindings.findChildViewById(rootView, id);
            if (convenienceTools == null) {
                break missingId;
            }

            id = AppResources.ViewIds.estateRecommend;
            EstateRecommendLayout estateRecommend = (EstateRecommendLayout) ViewBindings.findChildViewById(rootView, id);
            if (estateRecommend == null) {
                break missingId;
            }

            id = AppResources.ViewIds.jobApply;
            JobApplyLayout jobApply = (JobApplyLayout) ViewBindings.findChildViewById(rootView, id);
            if (jobApply == null) {
                break missingId;
            }

            id = AppResources.ViewIds.lifeNews;
            LifeNewsLayout lifeNews = (LifeNewsLayout) ViewBindings.findChildViewById(rootView, id);
            if (lifeNews == null) {
                break missingId;
            }

            id = AppResources.ViewIds.homeARecommendBusiness;
            HomeARecommendBusinessLayout recommendBusiness = (HomeARecommendBusinessLayout) ViewBindings.findChildViewById(rootView, id);
            if (recommendBusiness == null) {
                break missingId;
            }

            id = AppResources.ViewIds.yellowBook;
            YellowBookLayout yellowBook = (YellowBookLayout) ViewBindings.findChildViewById(rootView, id);
            if (yellowBook == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups found their views; rootView is passed both as
            // root and as contentLayout.
            return new FragmentHomeABinding((RelativeLayout) rootView, imageOne, imageTwo,
                    autoBanner, funcModule, cityResold, convenienceTools, contentContainer,
                    estateRecommend, jobApply, lifeNews, scrollView, recommendBusiness, topNews,
                    yellowBook, contentLayout, titleView);
        }
        // getResourceName turns the int id into its full name of the form package:type/entry. For
        // example, if imageOne and imageTwo are found but autoBanner is not, id holds
        // ViewIds.autoBanner and that entry's name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
