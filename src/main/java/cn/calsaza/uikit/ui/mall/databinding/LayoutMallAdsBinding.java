/*
 * Binds a LinearLayout-rooted layout that holds four AdvTagLayout tags and an inner container.
 * inflate() builds the tree from its layout resource and passes the root to bind(). bind() looks
 * up the five children by id, from first_tag to ads_container. It creates the binding only when
 * every lookup succeeds; otherwise it throws a NullPointerException carrying the resource name of
 * the first id that was not found.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

/**
 * Holds a fixed set of four tag slots, so a layout with a different number of tags needs both the
 * layout and this class changed.
 */
public final class LayoutMallAdsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AdvTagLayout firstTag;

    @NonNull
    public final AdvTagLayout secondTag;

    @NonNull
    public final AdvTagLayout thirdTag;

    @NonNull
    public final AdvTagLayout fourthTag;
    @NonNull
    public final LinearLayout adsContainer;

    private LayoutMallAdsBinding(@NonNull LinearLayout rootView,
                                 @NonNull AdvTagLayout firstTag,
                                 @NonNull AdvTagLayout secondTag,
                                 @NonNull AdvTagLayout thirdTag,
                                 @NonNull AdvTagLayout fourthTag,
                                 @NonNull LinearLayout adsContainer) {
        this.rootView = rootView;
        this.firstTag = firstTag;
        this.secondTag = secondTag;
        this.thirdTag = thirdTag;
        this.fourthTag = fourthTag;
        this.adsContainer = adsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMallAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMallAdsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates detached so that bind() receives the layout's own LinearLayout root. With
        // attachToParent true it is then added to parent, which must not be null.
        View root = inflater.inflate(MallResources.LayoutIds.layout_mall_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMallAdsBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read only after a break, so the error always
        // reports the lookup that failed.
        int id;
        missingId:
        {
            id = MallResources.ViewIds.first_tag;
            AdvTagLayout firstTag = ViewBindings.findChildViewById(rootView, id);
            if (firstTag == null) break missingId;

            id = MallResources.ViewIds.second_tag;
            AdvTagLayout secondTag = ViewBindings.findChildViewById(rootView, id);
            if (secondTag == null) break missingId;

            id = MallResources.ViewIds.third_tag;
            AdvTagLayout thirdTag = ViewBindings.findChildViewById(rootView, id);
            if (thirdTag == null) break missingId;

            // Example: if the first three tags are found but fourth_tag is not, the break happens
            // with id equal to fourth_tag, and ads_container is never looked up.
            id = MallResources.ViewIds.fourth_tag;
            AdvTagLayout fourthTag = ViewBindings.findChildViewById(rootView, id);
            if (fourthTag == null) break missingId;

            id = MallResources.ViewIds.ads_container;
            LinearLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
            if (adsContainer == null) break missingId;

            // The parameter order of the constructor must be kept in step with this call. The four
            // tags share a type, so swapping two of them would compile but mix them up. The cast
            // throws ClassCastException if the root is not a LinearLayout.
            return new LayoutMallAdsBinding((LinearLayout) rootView, firstTag, secondTag, thirdTag,
                    fourthTag, adsContainer);
        }
        // Resolved only on failure, turning the numeric id into its readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
