/*
 * Inflates activity_short_video, or binds an existing root, and exposes its views as final fields,
 * among them a LoadingFooter, two ImageViews, a RecyclerView and a SmartRefreshLayout. Both
 * inflate paths end in bind. bind resolves seven views by id beneath the root, casts the root to
 * FrameLayout, and throws NullPointerException naming the first id it cannot find. The root
 * FrameLayout is stored in both rootLayout and frameLayout, so they are the same object.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.AppResources;

/**
 * 短视频主页 - 短视频主页
 * activity_short_video.xml
 */
public final class ActivityShortVideoBinding implements ViewBinding {
    /**
     * Holds the cast root view; getRoot returns it, and frameLayout refers to it too.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final LoadingFooter loadingFooter;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * Not found by id: it is rootView itself, so it is the same object getRoot returns.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * SmartRefreshLayout comes from the com.scwang.smartrefresh library; bind looks it up under
     * refresh_layout like any other view.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView textView;

    private ActivityShortVideoBinding(@NonNull FrameLayout rootLayout,
                                      @NonNull LoadingFooter loadingFooter,
                                      @NonNull ImageView imageView,
                                      @NonNull ImageView secondImageView,
                                      @NonNull RelativeLayout relativeLayout,
                                      @NonNull FrameLayout frameLayout,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull SmartRefreshLayout refreshLayout,
                                      @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.loadingFooter = loadingFooter;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.relativeLayout = relativeLayout;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without parent-derived layout params and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflated with attachToRoot false, so inflate returns the layout's own root rather than
        // parent, and that root is the one bind needs; when attachToParent is true, addView adds
        // it, which requires a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.activity_short_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShortVideoBinding bind(@NonNull View rootView) {
        // Lookups run in order: loading_footer, video_image_view, video_second_image,
        // video_relative_layout, video_recycler, refresh_layout, video_text. id is overwritten
        // before each one, so it names the lookup that failed when control falls through.
        int id;
        id = AppResources.ViewIds.loading_footer;
        // The generic findChildViewById casts on assignment, so a view under loading_footer that
        // is not a LoadingFooter throws ClassCastException instead of returning null.
        LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
        if (loadingFooter != null) {
            id = AppResources.ViewIds.video_image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = AppResources.ViewIds.video_second_image;
                ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
                if (secondImageView != null) {
                    id = AppResources.ViewIds.video_relative_layout;
                    RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
                    if (relativeLayout != null) {
                        // The cast comes after four successful lookups; a root that is not a
                        // FrameLayout raises ClassCastException here, not the missing-view
                        // exception.
                        FrameLayout frameLayout = (FrameLayout) rootView;
                        id = AppResources.ViewIds.video_recycler;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = AppResources.ViewIds.refresh_layout;
                            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                            if (refreshLayout != null) {
                                id = AppResources.ViewIds.video_text;
                                TextView textView = ViewBindings.findChildViewById(rootView, id);
                                if (textView != null) {
                                    // frameLayout is passed twice, as the root and as the
                                    // frameLayout field; the two ImageViews share a type, so
                                    // swapping them in this call would still compile.
                                    return new ActivityShortVideoBinding(frameLayout, loadingFooter, imageView, secondImageView, relativeLayout, frameLayout, recyclerView, refreshLayout, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout without video_recycler leaves id at that value, and
        // getResourceName gives its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
