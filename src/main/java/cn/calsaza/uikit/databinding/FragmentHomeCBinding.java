/*
 * Turns the fragmentHomeC layout into a binding whose public fields point straight at its
 * home-screen widgets. inflate builds the view tree and hands its root to bind, which looks up
 * each required child in a fixed order and throws a NullPointerException naming the first absent
 * id. Once every lookup succeeds, the private constructor stores the views and then resolves
 * further views through res.R.id with requireView, so construction can fail in the same way. The
 * root doubles as rlRoot and is what getRoot returns.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.HomeCActivityView;
import cn.calsaza.uikit.ui.widget.HomeCBusinessChannelView;
import cn.calsaza.uikit.ui.widget.HomeCCountInfoView;
import cn.calsaza.uikit.ui.widget.HomeCDatingView;
import cn.calsaza.uikit.ui.widget.HomeCFlashSaleView;
import cn.calsaza.uikit.ui.widget.HomeCHouseView;
import cn.calsaza.uikit.ui.widget.HomeCLiveView;
import cn.calsaza.uikit.ui.widget.HomeCPostView;
import cn.calsaza.uikit.ui.widget.HomeCRecruitView;
import cn.calsaza.uikit.ui.widget.HomeCResoldView;
import cn.calsaza.uikit.ui.widget.HomeCTopicsView;
import cn.calsaza.uikit.ui.widget.TopNewsLayout;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.AutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.HomeTitleBar;

import res.AppResources;

/**
 * Typed references to the views of the fragmentHomeC layout, resolved once in bind. Every public
 * field is non-null once an instance exists, because bind throws if any child is absent.
 */
public final class FragmentHomeCBinding implements ViewBinding {
    /**
     * The inflated root; bind casts the passed view to FrameLayout, so a layout with another root
     * type fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Filled by the constructor, not by bind, from res.R.id.advTag; it is a separate lookup from
     * tagView even though both are AdvTagLayout.
     */
    @NonNull
    public final AdvTagLayout advTag;

    @NonNull
    public final ViewGroup contentFrame;

    @NonNull
    public final FuncModuleLayout funcModule;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConsecutiveScrollView scrollView;

    @NonNull
    public final HomeTitleBar titleBar;

    @NonNull
    public final HomeCActivityView activityView;

    @NonNull
    public final AutoBannerLayout autoBanner;

    @NonNull
    public final HomeCBusinessChannelView businessChannel;

    @NonNull
    public final ConsecutiveScrollView contentLayout;

    @NonNull
    public final HomeCCountInfoView countInfo;

    @NonNull
    public final HomeCDatingView dating;

    @NonNull
    public final HomeCFlashSaleView flashSale;

    @NonNull
    public final HomeCHouseView house;

    @NonNull
    public final HomeCLiveView live;

    @NonNull
    public final FuncModuleLayout mbtnGridView;

    @NonNull
    public final HomeCPostView post;

    @NonNull
    public final HomeCRecruitView recruit;

    @NonNull
    public final ImageView imageView;

    /**
     * The same object as rootView, taken by casting the root rather than by lookup, because
     * findChildViewById searches only the root's children and never matches the root itself.
     */
    @NonNull
    public final FrameLayout rlRoot;

    @NonNull
    public final HomeCResoldView resold;

    @NonNull
    public final AdvTagLayout tagView;

    @NonNull
    public final TopNewsLayout topNews;

    @NonNull
    public final HomeCTopicsView topics;

    @NonNull
    public final HomeTitleBar topTitle;

    /**
     * Private so instances come only from bind, which has already null-checked every argument; the
     * trailing requireView calls search the same rootView and can still throw.
     */
    private FragmentHomeCBinding(@NonNull FrameLayout rootView, @NonNull HomeCActivityView activityView,
            @NonNull AutoBannerLayout autoBanner, @NonNull HomeCBusinessChannelView businessChannel,
            @NonNull ConsecutiveScrollView contentLayout, @NonNull HomeCCountInfoView countInfo,
            @NonNull HomeCDatingView dating, @NonNull HomeCFlashSaleView flashSale,
            @NonNull HomeCHouseView house, @NonNull HomeCLiveView live,
            @NonNull FuncModuleLayout mbtnGridView, @NonNull HomeCPostView post,
            @NonNull HomeCRecruitView recruit, @NonNull ImageView imageView,
            @NonNull FrameLayout rlRoot,
            @NonNull HomeCResoldView resold, @NonNull AdvTagLayout tagView,
            @NonNull TopNewsLayout topNews, @NonNull HomeCTopicsView topics,
            @NonNull HomeTitleBar topTitle) {
        this.rootView = rootView;
        this.activityView = activityView;
        this.autoBanner = autoBanner;
        this.businessChannel = businessChannel;
        this.contentLayout = contentLayout;
        this.countInfo = countInfo;
        this.dating = dating;
        this.flashSale = flashSale;
        this.house = house;
        this.live = live;
        this.mbtnGridView = mbtnGridView;
        this.post = post;
        this.recruit = recruit;
        this.imageView = imageView;
        this.rlRoot = rlRoot;
        this.resold = resold;
        this.tagView = tagView;
        this.topNews = topNews;
        this.topics = topics;
        this.topTitle = topTitle;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.advTag = requireView(rootView, res.R.id.advTag);
        this.contentFrame = requireView(rootView, res.R.id.contentFrame);
        this.funcModule = requireView(rootView, res.R.id.funcModule);
        this.icon = requireView(rootView, res.R.id.icon);
        this.scrollView = requireView(rootView, res.R.id.scrollView);
        this.titleBar = requireView(rootView, res.R.id.titleBar);
    }

    /**
     * The type T is inferred from the field being assigned, so a view of another class under that
     * id fails with ClassCastException at the caller's assignment, while an absent view throws
     * NullPointerException with the same message format as bind.
     */
    @NonNull
    private static <T extends View> T requireView(@NonNull View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName maps the int id to its full package:type/entry name, so a missing
            // advTag is reported with a name ending in id/advTag.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Also exposed as rlRoot; both refer to the view given to bind.
        return rootView;
    }

    /**
     * Passing no parent means the layout root's layout_ attributes produce no LayoutParams, and
     * the tree stays detached until the caller adds getRoot() somewhere.
     */
    @NonNull
    public static FragmentHomeCBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeCBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets parent generate the root's
        // LayoutParams while attaching is left to the explicit step below.
        View root = inflater.inflate(AppResources.LayoutIds.fragmentHomeC, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        // bind runs after any attach, so if it throws, the root has already been added to parent.
        return bind(root);
    }

    /**
     * Each step stores its id before the lookup, so a break leaves id naming the view that was
     * absent: if autoBanner is missing, id still holds AppResources.ViewIds.autoBanner and
     * businessChannel is never searched for.
     */
    @NonNull
    public static FragmentHomeCBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below.
        int id;
        missingId: {
            id = AppResources.ViewIds.activityView;
            HomeCActivityView activityView = ViewBindings.findChildViewById(rootView, id);
            if (activityView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.autoBanner;
            AutoBannerLayout autoBanner = ViewBindings.findChildViewById(rootView, id);
            if (autoBanner == null) {
                break missingId;
            }

            id = AppResources.ViewIds.businessChannel;
            HomeCBusinessChannelView businessChannel = ViewBindings.findChildViewById(rootView, id);
            if (businessChannel == null) {
                break missingId;
            }

            // The contentLayout field is filled from the bodyLayout id, so the layout must keep
            // that id on this ConsecutiveScrollView.
            id = AppResources.ViewIds.bodyLayout;
            ConsecutiveScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.countInfo;
            HomeCCountInfoView countInfo = ViewBindings.findChildViewById(rootView, id);
            if (countInfo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.dating;
            HomeCDatingView dating = ViewBindings.findChildViewById(rootView, id);
            if (dating == null) {
                break missingId;
            }

            id = AppResources.ViewIds.flashSale;
            HomeCFlashSaleView flashSale = ViewBindings.findChildViewById(rootView, id);
            if (flashSale == null) {
                break missingId;
            }

            id = AppResources.ViewIds.house;
            HomeCHouseView house = ViewBindings.findChildViewById(rootView, id);
            if (house == null) {
                break missingId;
            }

            id = AppResources.ViewIds.live;
            HomeCLiveView live = ViewBindings.findChildViewById(rootView, id);
            if (live == null) {
                break missingId;
            }

            id = AppResources.ViewIds.mbtnGridView;
            FuncModuleLayout mbtnGridView = ViewBindings.findChildViewById(rootView, id);
            if (mbtnGridView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.post;
            HomeCPostView post = ViewBindings.findChildViewById(rootView, id);
            if (post == null) {
                break missingId;
            }

            id = AppResources.ViewIds.recruit;
            HomeCRecruitView recruit = ViewBindings.findChildViewById(rootView, id);
            if (recruit == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.resold;
            HomeCResoldView resold = ViewBindings.findChildViewById(rootView, id);
            if (resold == null) {
                break missingId;
            }

            // Done mid-sequence, so a root that is not a FrameLayout throws ClassCastException
            // here before tagView, topNews, topics and topTitle are checked.
            FrameLayout rlRoot = (FrameLayout) rootView;

            id = AppResources.ViewIds.tagView;
            AdvTagLayout tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topNews;
            TopNewsLayout topNews = ViewBindings.findChildViewById(rootView, id);
            if (topNews == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topics;
            HomeCTopicsView topics = ViewBindings.findChildViewById(rootView, id);
            if (topics == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topTitle;
            HomeTitleBar topTitle = ViewBindings.findChildViewById(rootView, id);
            if (topTitle == null) {
                break missingId;
            }

            // Reached only when every lookup above found a view; the second cast yields the same
            // object already held as rlRoot.
            return new FragmentHomeCBinding((FrameLayout) rootView, activityView, autoBanner,
                    businessChannel, contentLayout, countInfo, dating, flashSale, house, live,
                    mbtnGridView, post, recruit, imageView, rlRoot, resold, tagView, topNews, topics,
                    topTitle);
        }
        // Runs only after a break, with id holding the absent view's id; getResourceName throws
        // Resources.NotFoundException if that id is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
