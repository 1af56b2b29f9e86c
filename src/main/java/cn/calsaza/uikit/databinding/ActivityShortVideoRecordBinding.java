/*
 * Inflates activity_short_video_record, or binds an existing root, and gathers its views into
 * final fields. These include custom widgets such as SVBeautyView, SVCaptureRecordButton,
 * SVFilterView, RecordTimelineView, SVBottomCaptureView and SVRecordRateView, alongside a
 * SurfaceView, three ImageViews and seven TextViews. Both inflate overloads hand the root to bind,
 * which makes 22 lookups by id in a fixed order, each nested inside the success of the one before,
 * and casts the root to RelativeLayout partway through. The first lookup that returns null ends
 * the chain, and bind throws NullPointerException naming that id. The root RelativeLayout is
 * stored twice, as rootLayout and as secondRelativeLayout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.dynamic.widget.RecordTimelineView;
import cn.calsaza.uikit.ui.widget.SVBeautyView;
import cn.calsaza.uikit.ui.widget.SVBottomCaptureView;
import cn.calsaza.uikit.ui.widget.SVCaptureRecordButton;
import cn.calsaza.uikit.ui.widget.SVFilterView;
import cn.calsaza.uikit.ui.widget.SVRecordRateView;

import res.AppResources;

/**
 * 短视频录制界面 - 短视频录制界面
 * activity_short_video_record.xml
 */
public final class ActivityShortVideoRecordBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it with rootView cast to RelativeLayout, the same object
     * stored in secondRelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final SVBeautyView beautyView;

    @NonNull
    public final SVCaptureRecordButton captureButton;

    /**
     * Typed as plain View, so any view class placed under the divider id binds without a
     * ClassCastException, unlike the typed fields.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final CheckedTextView checkedText;

    @NonNull
    public final SVFilterView filterView;

    /**
     * Found under video_image_view, the id ActivityShortVideoBinding also uses for its imageView;
     * the lookups stay separate because each bind searches only the root it is given.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final ImageView thirdImageView;

    /**
     * Found under record_linear_layout, a child beneath the root, not the root itself.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * Not found by id: bind fills it with rootView itself, so it is the same RelativeLayout that
     * getRoot returns, not a child.
     */
    @NonNull
    public final RelativeLayout secondRelativeLayout;

    @NonNull
    public final RelativeLayout thirdRelativeLayout;

    @NonNull
    public final RecordTimelineView timelineView;

    @NonNull
    public final SurfaceView surfaceView;

    /**
     * The seven TextViews come from record_text, then record_second_text through
     * record_seventh_text, looked up in that order.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView fifthTextView;

    @NonNull
    public final TextView sixthTextView;

    @NonNull
    public final TextView seventhTextView;

    /**
     * Found under bottom_capture_view; this and recordRateView are the last two lookups, so a
     * layout missing either fails only after every other view has been resolved.
     */
    @NonNull
    public final SVBottomCaptureView bottomCaptureView;

    @NonNull
    public final SVRecordRateView recordRateView;

    /**
     * Only stores the references; the constructor is private and called solely from bind, so every
     * field is non-null once an instance exists.
     */
    private ActivityShortVideoRecordBinding(@NonNull RelativeLayout rootLayout,
                                            @NonNull SVBeautyView beautyView,
                                            @NonNull SVCaptureRecordButton captureButton,
                                            @NonNull View divider,
                                            @NonNull CheckedTextView checkedText,
                                            @NonNull SVFilterView filterView,
                                            @NonNull ImageView imageView,
                                            @NonNull ImageView secondImageView,
                                            @NonNull ImageView thirdImageView,
                                            @NonNull LinearLayout linearLayout,
                                            @NonNull RelativeLayout relativeLayout,
                                            @NonNull RelativeLayout secondRelativeLayout,
                                            @NonNull RelativeLayout thirdRelativeLayout,
                                            @NonNull RecordTimelineView timelineView,
                                            @NonNull SurfaceView surfaceView,
                                            @NonNull TextView textView,
                                            @NonNull TextView secondTextView,
                                            @NonNull TextView thirdTextView,
                                            @NonNull TextView fourthTextView,
                                            @NonNull TextView fifthTextView,
                                            @NonNull TextView sixthTextView,
                                            @NonNull TextView seventhTextView,
                                            @NonNull SVBottomCaptureView bottomCaptureView,
                                            @NonNull SVRecordRateView recordRateView) {
        this.rootLayout = rootLayout;
        this.beautyView = beautyView;
        this.captureButton = captureButton;
        this.divider = divider;
        this.checkedText = checkedText;
        this.filterView = filterView;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.thirdRelativeLayout = thirdRelativeLayout;
        this.timelineView = timelineView;
        this.surfaceView = surfaceView;
        this.textView = textView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.bottomCaptureView = bottomCaptureView;
        this.recordRateView = recordRateView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityShortVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent supplies layout params, and the view
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShortVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own RelativeLayout root rather
        // than parent; bind relies on this because it casts rootView to RelativeLayout and
        // searches beneath it. Attaching is done by addView below, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.activity_short_video_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShortVideoRecordBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup and never changed after a null result, so when
        // control falls out of the nesting it names the view that was missing.
        int id;
        id = AppResources.ViewIds.beauty_view;
        // findChildViewById is generic and casts on assignment; a view of another class under
        // beauty_view throws ClassCastException here, while an absent one yields null and leads to
        // the throw at the end.
        SVBeautyView beautyView = ViewBindings.findChildViewById(rootView, id);
        // Each successful lookup opens the next nested if; a null at any depth skips every later
        // lookup and the constructor call, and lands on the throw at the end.
        if (beautyView != null) {
            id = AppResources.ViewIds.capture_button;
            SVCaptureRecordButton captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton != null) {
                id = AppResources.ViewIds.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = AppResources.ViewIds.checked_text;
                    CheckedTextView checkedText = ViewBindings.findChildViewById(rootView, id);
                    if (checkedText != null) {
                        id = AppResources.ViewIds.filter_view;
                        SVFilterView filterView = ViewBindings.findChildViewById(rootView, id);
                        if (filterView != null) {
                            id = AppResources.ViewIds.video_image_view;
                            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                            if (imageView != null) {
                                id = AppResources.ViewIds.record_second_image;
                                ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
                                if (secondImageView != null) {
                                    id = AppResources.ViewIds.record_third_image;
                                    ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
                                    if (thirdImageView != null) {
                                        id = AppResources.ViewIds.record_linear_layout;
                                        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (linearLayout != null) {
                                            id = AppResources.ViewIds.record_relative_layout;
                                            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (relativeLayout != null) {
                                                // The cast needs no lookup and cannot yield null; it
                                                // runs only after ten views are found, and throws
                                                // ClassCastException if the layout root is not a
                                                // RelativeLayout. id still holds
                                                // record_relative_layout here, and the cast does not
                                                // change it.
                                                RelativeLayout rlRecordButton = (RelativeLayout) rootView;
                                                id = AppResources.ViewIds.record_third_relative_layout;
                                                RelativeLayout thirdRelativeLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (thirdRelativeLayout != null) {
                                                    id = AppResources.ViewIds.timeline_view;
                                                    RecordTimelineView timelineView = ViewBindings.findChildViewById(rootView, id);
                                                    if (timelineView != null) {
                                                        id = AppResources.ViewIds.surface_view;
                                                        SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
                                                        if (surfaceView != null) {
                                                            // For example, if record_fourth_text is absent,
                                                            // record_text, record_second_text and
                                                            // record_third_text resolve, id is set to
                                                            // record_fourth_text, the lookup returns null, and
                                                            // control skips to the throw with that id.
                                                            id = AppResources.ViewIds.record_text;
                                                            TextView textView = ViewBindings.findChildViewById(rootView, id);
                                                            if (textView != null) {
                                                                id = AppResources.ViewIds.record_second_text;
                                                                TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
                                                                if (secondTextView != null) {
                                                                    id = AppResources.ViewIds.record_third_text;
                                                                    TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (thirdTextView != null) {
                                                                        id = AppResources.ViewIds.record_fourth_text;
                                                                        TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (fourthTextView != null) {
                                                                            id = AppResources.ViewIds.record_fifth_text;
                                                                            TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (fifthTextView != null) {
                                                                                id = AppResources.ViewIds.record_sixth_text;
                                                                                TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                if (sixthTextView != null) {
                                                                                    id = AppResources.ViewIds.record_seventh_text;
                                                                                    TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (seventhTextView != null) {
                                                                                        id = AppResources.ViewIds.bottom_capture_view;
                                                                                        SVBottomCaptureView bottomCaptureView = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (bottomCaptureView != null) {
                                                                                            id = AppResources.ViewIds.record_rate_view;
                                                                                            SVRecordRateView recordRateView = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (recordRateView != null) {
                                                                                                // Reached only once all 22 lookups succeed. Argument
                                                                                                // order must match the constructor's parameters,
                                                                                                // because same-typed views such as the three
                                                                                                // ImageViews or seven TextViews could be swapped
                                                                                                // without a compile error.
                                                                                                return new ActivityShortVideoRecordBinding(rlRecordButton, beautyView, captureButton, divider, checkedText, filterView, imageView, secondImageView, thirdImageView, linearLayout, relativeLayout, rlRecordButton, thirdRelativeLayout, timelineView, surfaceView, textView, secondTextView, thirdTextView, fourthTextView, fifthTextView, sixthTextView, seventhTextView, bottomCaptureView, recordRateView);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form of id; it only ever receives an id
        // that was assigned just before a null lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException rather than a dedicated type, so callers
        // that want to catch it must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
