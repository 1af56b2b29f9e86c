/*
 * Binds the capture layout's views, including the ZXingView scanner widget, to typed final fields.
 * The inflate overloads create the layout and pass the root to bind. bind looks up six children in
 * order and throws NullPointerException naming the first id it cannot find. The root must be a
 * RelativeLayout, since it fills rootView and also bottomLayout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.zxing.ZXingView;

import res.AppResources;

public final class ActivityCaptureBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View maskView;

    @NonNull
    public final ImageView backImage;

    /**
     * The same object as rootView; it is taken from the root, not found by id.
     */
    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final CheckedTextView flashToggle;

    /**
     * Filled from the view whose id is AppResources.ViewIds.scanHintText.
     */
    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView tipText;

    /**
     * Last in the lookup order, so it is reported only when every earlier child is present.
     */
    @NonNull
    public final ZXingView scannerView;

    private ActivityCaptureBinding(@NonNull RelativeLayout rootView,
                                   @NonNull View maskView,
                                   @NonNull ImageView backImage,
                                   @NonNull RelativeLayout bottomLayout,
                                   @NonNull CheckedTextView flashToggle,
                                   @NonNull TextView hintText,
                                   @NonNull TextView tipText,
                                   @NonNull ZXingView scannerView) {
        this.rootView = rootView;
        this.maskView = maskView;
        this.backImage = backImage;
        this.bottomLayout = bottomLayout;
        this.flashToggle = flashToggle;
        this.hintText = hintText;
        this.tipText = tipText;
        this.scannerView = scannerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root without container layout params until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false gives the inflater the parent's layout params
        // without adding the view. When attachToParent is true, the add below requires a non-null
        // parent.
        View root = inflater.inflate(AppResources.LayoutIds.activityCapture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws with the root already in parent.
        return bind(root);
    }

    @NonNull
    public static ActivityCaptureBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // In this labeled block, each break jumps past the return to the throw, keeping id set to
        // the lookup that failed.
        missingId: {
            id = AppResources.ViewIds.maskView;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.backImage;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            // findChildViewById never matches the root itself, so the root is cast here. id keeps
            // the previous lookup's value, and a root that is not a RelativeLayout throws
            // ClassCastException rather than the missing-id message.
            RelativeLayout bottomLayout = (RelativeLayout) rootView;

            id = AppResources.ViewIds.flashToggle;
            CheckedTextView flashToggle = ViewBindings.findChildViewById(rootView, id);
            if (flashToggle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.scanHintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tipText;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.scannerView;
            // The generic result is cast to ZXingView on assignment, so a view with this id but of
            // another class throws ClassCastException.
            ZXingView scannerView = ViewBindings.findChildViewById(rootView, id);
            if (scannerView == null) {
                break missingId;
            }

            // The arguments are positional. hintText and tipText are both TextViews, so swapping
            // them would compile and bind each to the other's view.
            return new ActivityCaptureBinding((RelativeLayout) rootView, maskView, backImage, bottomLayout,
                    flashToggle, hintText, tipText, scannerView);
        }
        // getResourceName gives the id's package:type/entry name for the message, and throws
        // Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
