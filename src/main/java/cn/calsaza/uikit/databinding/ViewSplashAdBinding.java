/*
 * Binds children that inflate places straight into a caller-supplied parent: an image, an ad
 * label, a skip container and its skip text. inflate adds them there and binds against that
 * parent, which then serves as the binding's root. bind can also be called on any view that
 * already holds those children. A missing child is reported through a NullPointerException naming
 * its resource id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewSplashAdBinding implements ViewBinding {
    /**
     * Typed as View because the root is whatever view bind receives, not a view created from this
     * layout.
     */
    @NonNull
    private final View root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView adLabel;
    @NonNull
    public final FrameLayout skipContainer;
    @NonNull
    public final TextView skipText;

    private ViewSplashAdBinding(
            @NonNull View root,
            @NonNull ImageView image,
            @NonNull FrameLayout skipContainer,
            @NonNull TextView skipText,
            @NonNull TextView adLabel) {
        this.root = root;
        this.image = image;
        this.skipContainer = skipContainer;
        this.skipText = skipText;
        this.adLabel = adLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    // The layout is a <merge> root, so it is inflated straight into the parent.
    @NonNull
    public static ViewSplashAdBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        // Fails fast with the message parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(AppResources.LayoutIds.view_splash_ad, parent);
        // The two-argument inflate attaches to parent and returns parent, so binding parent finds
        // the new children among its descendants.
        return bind(parent);
    }

    @NonNull
    public static ViewSplashAdBinding bind(@NonNull View root) {
        ImageView image;
        FrameLayout skipContainer;
        TextView skipText;
        TextView adLabel;
        // Lookup order is image, skip container, skip text, label. id holds the one being tried,
        // so the message names the first missing child in that order.
        int id = AppResources.ViewIds.splash_ad_image;
        image = ViewBindings.findChildViewById(root, id);
        if (image != null) {
            id = AppResources.ViewIds.splash_ad_skip_container;
            skipContainer = ViewBindings.findChildViewById(root, id);
            if (skipContainer != null) {
                id = AppResources.ViewIds.splash_ad_skip_text;
                skipText = ViewBindings.findChildViewById(root, id);
                if (skipText != null) {
                    id = AppResources.ViewIds.splash_ad_label;
                    adLabel = ViewBindings.findChildViewById(root, id);
                    if (adLabel != null) {
                        return new ViewSplashAdBinding(root, image, skipContainer, skipText, adLabel);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
