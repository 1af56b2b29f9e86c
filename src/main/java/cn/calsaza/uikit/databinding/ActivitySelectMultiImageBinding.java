/*
 * Inflates the activity_select_multi_image layout, or takes a root that is already inflated, and
 * resolves its views into final fields so callers need no lookups of their own. Both inflate
 * overloads end in bind. bind looks the required views up one at a time beneath the root, casts
 * the root itself to LinearLayout, and throws an exception naming the first id it cannot find. The
 * private root and the public container field hold the same LinearLayout object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

/**
 * 多选图片 - 图片选择器主界面
 * activity_select_multi_image.xml
 */
public final class ActivitySelectMultiImageBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it with rootView cast to LinearLayout, the same object
     * stored in container.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * Not found by id: bind casts rootView itself, so changes made through container apply to the
     * whole root.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView confirmText;

    private ActivitySelectMultiImageBinding(@NonNull LinearLayout rootLayout,
                                            @NonNull ImageView imageView,
                                            @NonNull LinearLayout container,
                                            @NonNull RecyclerView recyclerView,
                                            @NonNull TextView titleText,
                                            @NonNull TextView confirmText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySelectMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the inflated root gets no layout params from a parent
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectMultiImageBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent, and parent only supplies layout params; attaching is left to addView below,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.activity_select_multi_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectMultiImageBinding bind(@NonNull View rootView) {
        // id is set before each lookup and left alone after a null result, so when control falls
        // out of the nested ifs it still names the missing view; if multi_image_recycler is
        // absent, the message names that id.
        int id;
        id = AppResources.ViewIds.image_view;
        // findChildViewById is generic, so the assignment casts; a view of another class under
        // image_view throws ClassCastException, while an absent one gives null.
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // The cast runs only after image_view is found, and a root that is not a LinearLayout
            // raises ClassCastException here rather than the missing-view exception.
            LinearLayout container = (LinearLayout) rootView;
            id = AppResources.ViewIds.multi_image_recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = AppResources.ViewIds.multi_image_title;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = AppResources.ViewIds.confirm_text;
                    TextView confirmText = ViewBindings.findChildViewById(rootView, id);
                    if (confirmText != null) {
                        return new ActivitySelectMultiImageBinding(container, imageView, container, recyclerView, titleText, confirmText);
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
