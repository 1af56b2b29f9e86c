/*
 * Binds the strategy layout, whose root is a LinearLayout, to typed references for an image, an
 * AutoMaxHeightViewPager, a TabLayout and two text views. The inflate overloads inflate the layout
 * and then delegate to bind, which resolves the five children one at a time by resource ID. If any
 * lookup returns null, bind stops and throws with that ID's resource name. The field names do not
 * match every ID: firstText is read from tabTitleText and secondText from moreText, so any layout
 * change has to keep those IDs.
 */
package cn.calsaza.uikit.ui.travel.databinding;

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

import cn.calsaza.uikit.ui.travel.TravelResources;
import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;

import com.google.android.material.tabs.TabLayout;

public final class LayoutTravelStrategyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * A custom pager type from this UI kit. The lookup returns it without a cast check, so the
     * view carrying this ID in the layout must actually be an AutoMaxHeightViewPager.
     */
    @NonNull
    public final AutoMaxHeightViewPager viewPager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private LayoutTravelStrategyBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull AutoMaxHeightViewPager viewPager, @NonNull TabLayout tabLayout,
            @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.image = image;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTravelStrategyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTravelStrategyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the root gets fitting layout params. Attaching happens
        // separately through addView, and only when attachToParent is true.
        View root = inflater.inflate(TravelResources.Layout2.layout_travel_strategy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTravelStrategyBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. The first missing view ends the block, and the views after
        // it are never searched.
        missingId: {
            id = TravelResources.Id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = TravelResources.Id.viewPager;
            AutoMaxHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = TravelResources.Id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The ID looked up is tabTitleText, not a firstText ID, so renaming either side breaks
            // the lookup.
            id = TravelResources.Id.tabTitleText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            // secondText comes from the moreText ID, the same ID name that the spot-recommendation
            // binding uses for its moreText field.
            id = TravelResources.Id.moreText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            return new LayoutTravelStrategyBinding((LinearLayout) rootView, image, viewPager, tabLayout,
                    firstText, secondText);
        }
        // This is reached only by a break, with id still set to the ID that failed. The exception
        // carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
