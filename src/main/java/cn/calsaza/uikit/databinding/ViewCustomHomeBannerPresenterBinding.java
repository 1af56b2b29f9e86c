/*
 * Binds the view_custom_home_banner_presenter layout, whose LinearLayout root holds an ImageView,
 * a TextView, a GradientLinearLayout and a ShadowLayout. Each inflate path ends in bind after an
 * optional addView. bind fetches the four views by id in order and throws on the first that is
 * missing, so the constructor only receives views that were found.
 */
package cn.calsaza.uikit.databinding;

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

import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.gradient.GradientLinearLayout;

import res.R;

/**
 * Holds the views of the view_custom_home_banner_presenter layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomeBannerPresenterBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as LinearLayout rather than View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final TextView bannerText;

    @NonNull
    public final GradientLinearLayout maskLayout;

    @NonNull
    public final ShadowLayout shadowLayout;

    private ViewCustomHomeBannerPresenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImage, @NonNull TextView bannerText, @NonNull GradientLinearLayout maskLayout, @NonNull ShadowLayout shadowLayout) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.bannerText = bannerText;
        this.maskLayout = maskLayout;
        this.shadowLayout = shadowLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomeBannerPresenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The returned binding's root is the inflated layout whether or not it was attached. With
     * attachToParent true the parent must be non-null, since addView is called on it directly.
     */
    @NonNull
    public static ViewCustomHomeBannerPresenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_custom_home_banner_presenter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomeBannerPresenterBinding bind(@NonNull View rootView) {
        // Tracks the current lookup's id so the code after the labeled block knows which view was
        // missing. For example, a layout lacking maskLayout leaves id at R.id.maskLayout, and the
        // message ends with its resource name.
        int id;
        missingId: {
            id = R.id.bannerImage;
            ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.bannerText;
            TextView bannerText = ViewBindings.findChildViewById(rootView, id);
            if (bannerText == null) {
                break missingId;
            }

            id = R.id.maskLayout;
            GradientLinearLayout maskLayout = ViewBindings.findChildViewById(rootView, id);
            if (maskLayout == null) {
                break missingId;
            }

            id = R.id.shadowLayout;
            ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            // The found views are stored as they are; no text, image or gradient is set here.
            return new ViewCustomHomeBannerPresenterBinding((LinearLayout) rootView, bannerImage, bannerText, maskLayout, shadowLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
