/*
 * Binds the activity_custom_home_capture_choose layout: its FrameLayout root plus a LinearLayout
 * and three TextViews found by ID. The inflate methods inflate the layout and hand the root to
 * bind, which checks the children in order and throws an exception naming the first missing one.
 * The root serves both as rootLayout and as overlayFrame.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ActivityCustomHomeCaptureChooseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Not found by a child lookup. bind sets it to the root, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    private ActivityCustomHomeCaptureChooseBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout overlayFrame,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.overlayFrame = overlayFrame;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public static ActivityCustomHomeCaptureChooseBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.content_layout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            // The cast happens after content_layout is found, so a root that is not a FrameLayout
            // throws ClassCastException only once that lookup has succeeded.
            FrameLayout overlayFrame = (FrameLayout) view;
            id = AppResources.ViewIds.first_text;
            TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
            if (firstText != null) {
                // The second and third texts use home_second_text and home_third_text, while the
                // first uses first_text, so the IDs here decide which views are bound.
                id = AppResources.ViewIds.home_second_text;
                TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
                if (secondText != null) {
                    id = AppResources.ViewIds.home_third_text;
                    TextView thirdText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (thirdText != null) {
                        return new ActivityCustomHomeCaptureChooseBinding(
                                overlayFrame,
                                contentLayout,
                                overlayFrame,
                                firstText,
                                secondText,
                                thirdText
                        );
                    }
                }
            }
        }
        // id still holds the last ID tried, e.g. home_third_text when only that view is missing,
        // so the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityCustomHomeCaptureChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomHomeCaptureChooseBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false, so the inflater returns the layout root itself; addView then
        // attaches it when requested.
        View root = inflater.inflate(AppResources.LayoutIds.activity_custom_home_capture_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
