/*
 * Wraps the inflated view_recruit_news_ads layout and exposes its two AdvTagLayout children as
 * fields, with a LinearLayout as the root. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each child by id and builds the instance through the private
 * constructor. bind can also be called on a root that was inflated elsewhere, as long as it holds
 * both ids.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

/**
 * Holds the views of the view_recruit_news_ads layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitNewsAdsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AdvTagLayout adViewLeft;

    @NonNull
    public final AdvTagLayout adViewRight;

    private ViewRecruitNewsAdsBinding(@NonNull LinearLayout rootView, @NonNull AdvTagLayout adViewLeft, @NonNull AdvTagLayout adViewRight) {
        this.rootView = rootView;
        this.adViewLeft = adViewLeft;
        this.adViewRight = adViewRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitNewsAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitNewsAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies the root's layout params. A true
        // attachToParent then adds the root by hand, so it needs a non-null parent.
        View root = inflater.inflate(R.layout.view_recruit_news_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitNewsAdsBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the lookup that failed, so the message names the first missing
        // view. For example, if adViewLeft is found but adViewRight is absent, id is
        // R.id.adViewRight and its full resource name goes into the message.
        missingId: {
            id = R.id.adViewLeft;
            AdvTagLayout adViewLeft = ViewBindings.findChildViewById(rootView, id);
            if (adViewLeft == null) {
                break missingId;
            }

            id = R.id.adViewRight;
            AdvTagLayout adViewRight = ViewBindings.findChildViewById(rootView, id);
            if (adViewRight == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout; the two
            // children have already been found by then.
            return new ViewRecruitNewsAdsBinding((LinearLayout) rootView, adViewLeft, adViewRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
