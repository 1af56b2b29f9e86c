/*
 * Binds a banner view, a FrameLayout root holding an AdvTagLayout and a title, to typed fields.
 * bind checks the tag layout first and the title second, then throws naming whichever is absent
 * first; both inflate overloads inflate the banner layout and end in bind.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

public final class ViewNewsBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final AdvTagLayout advTagLayout;

    @NonNull
    public final TextView titleText;

    private ViewNewsBannerBinding(@NonNull FrameLayout rootLayout, @NonNull AdvTagLayout advTagLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.advTagLayout = advTagLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewNewsBannerBinding bind(@NonNull View view) {
        // If both children are absent, the message names the tag layout, because its check comes
        // first and id is never advanced.
        int id = NewsResources.ViewIds.banner_adv_tag_layout;
        AdvTagLayout advTagLayout = ViewBindings.findChildViewById(view, id);
        if (advTagLayout != null) {
            id = NewsResources.ViewIds.banner_title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                // The root is cast to FrameLayout, so a banner layout with another root type
                // throws ClassCastException.
                return new ViewNewsBannerBinding((FrameLayout) view, advTagLayout, titleText);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewNewsBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNewsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Kept detached by the inflater so bind searches the banner root rather than parent;
        // attaching happens separately below and requires a non-null parent.
        View view = inflater.inflate(NewsResources.LayoutIds.view_news_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
