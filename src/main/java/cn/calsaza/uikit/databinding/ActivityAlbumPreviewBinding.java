/*
 * Binds the album preview layout's eleven named views to typed final fields. The inflate overloads
 * create the layout and hand the root to bind. bind runs the lookups in a fixed order and stops at
 * the first child that is absent, throwing NullPointerException that names that id. The root must
 * be a FrameLayout, because it fills rootView and also bottomBar. Several fields are filled from
 * ids with other names, so a field name does not always match the id in the layout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ActivityAlbumPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * First in the lookup order, so this is the id reported when several children are missing.
     */
    @NonNull
    public final CheckBox selectCheckBox;

    /**
     * Filled from the view whose id is AppResources.ViewIds.backImage.
     */
    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final FrameLayout toolbar;

    /**
     * The same object as rootView, not a child; it is never looked up by id.
     */
    @NonNull
    public final FrameLayout bottomBar;

    @NonNull
    public final FrameLayout previewContainer;

    /**
     * Filled from the view whose id is AppResources.ViewIds.contentPanel.
     */
    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final RecyclerView thumbnailList;

    @NonNull
    public final RecyclerView previewList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView doneText;

    /**
     * Filled from the view whose id is AppResources.ViewIds.tipText.
     */
    @NonNull
    public final TextView countText;

    private ActivityAlbumPreviewBinding(@NonNull FrameLayout rootView,
                                        @NonNull CheckBox selectCheckBox,
                                        @NonNull ImageView previewImage,
                                        @NonNull FrameLayout toolbar,
                                        @NonNull FrameLayout bottomBar,
                                        @NonNull FrameLayout previewContainer,
                                        @NonNull RelativeLayout footerLayout,
                                        @NonNull RecyclerView thumbnailList,
                                        @NonNull RecyclerView previewList,
                                        @NonNull TextView titleText,
                                        @NonNull TextView doneText,
                                        @NonNull TextView countText) {
        this.rootView = rootView;
        this.selectCheckBox = selectCheckBox;
        this.previewImage = previewImage;
        this.toolbar = toolbar;
        this.bottomBar = bottomBar;
        this.previewContainer = previewContainer;
        this.footerLayout = footerLayout;
        this.thumbnailList = thumbnailList;
        this.previewList = previewList;
        this.titleText = titleText;
        this.doneText = doneText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout params until the caller
        // adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater derive layout params from the
        // parent without adding the view. When attachToParent is true, the add happens just below,
        // which needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.activityAlbumPreview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws with the root already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumPreviewBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // In this labeled block, each break jumps past the return to the throw, with id still set
        // to the failed lookup.
        missingId: {
            id = AppResources.ViewIds.selectCheckBox;
            CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (selectCheckBox == null) {
                break missingId;
            }

            id = AppResources.ViewIds.backImage;
            // findChildViewById's generic result is cast to the declared type at this assignment.
            // A view with this id but of another class throws ClassCastException rather than
            // breaking out to the missing-id message.
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.toolbar;
            FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // findChildViewById skips the root itself, so the root is taken by a cast. id is left
            // unchanged, and a root that is not a FrameLayout throws ClassCastException here,
            // after three lookups have already succeeded.
            FrameLayout bottomBar = (FrameLayout) rootView;

            id = AppResources.ViewIds.previewContainer;
            FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.contentPanel;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.thumbnailList;
            RecyclerView thumbnailList = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailList == null) {
                break missingId;
            }

            id = AppResources.ViewIds.previewList;
            RecyclerView previewList = ViewBindings.findChildViewById(rootView, id);
            if (previewList == null) {
                break missingId;
            }

            id = AppResources.ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.doneText;
            TextView doneText = ViewBindings.findChildViewById(rootView, id);
            if (doneText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tipText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // The arguments are positional. The FrameLayouts, RecyclerViews and TextViews each
            // share a type, so swapping two of the same type would compile and silently bind the
            // wrong view.
            return new ActivityAlbumPreviewBinding((FrameLayout) rootView, selectCheckBox, previewImage,
                    toolbar, bottomBar, previewContainer, footerLayout, thumbnailList, previewList,
                    titleText, doneText, countText);
        }
        // getResourceName gives the id's package:type/entry name for the message, and throws
        // Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
