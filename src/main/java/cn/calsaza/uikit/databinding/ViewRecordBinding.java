/*
 * Binds the view_record layout, whose FrameLayout root holds an HNTabLayout, an AutoFitViewPager
 * and a RecordPlayView, into one object with a final field per view. inflate builds the tree and
 * gives its root to bind; bind checks the three children in order and builds the binding only when
 * all are found. Any pairing of the tabs with the pager is left to callers.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.AutoFitViewPager;
import cn.calsaza.uikit.ui.widget.record.RecordPlayView;
import cn.calsaza.uikit.ui.widget.tab.HNTabLayout;

import res.AppResources;

public final class ViewRecordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final HNTabLayout tabLayout;

    @NonNull
    public final AutoFitViewPager viewPager;

    @NonNull
    public final RecordPlayView playView;

    private ViewRecordBinding(@NonNull FrameLayout root, @NonNull HNTabLayout tabLayout,
            @NonNull AutoFitViewPager viewPager, @NonNull RecordPlayView playView) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.playView = playView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root is neither attached nor given parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root; the parent
        // still supplies LayoutParams, and attaching is done by hand next, which needs a non-null
        // parent.
        View root = inflater.inflate(AppResources.LayoutIds.view_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecordBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up id, so the error can name the missing view
        int id;
        // Order of lookup is tab_layout, view_pager, play_view; the first one absent is the one
        // named in the error.
        missingId: {
            id = AppResources.ViewIds.tab_layout;
            HNTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.view_pager;
            AutoFitViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = AppResources.ViewIds.play_view;
            RecordPlayView playView = ViewBindings.findChildViewById(rootView, id);
            if (playView == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null; the cast throws
            // ClassCastException if the root is not a FrameLayout.
            return new ViewRecordBinding((FrameLayout) rootView, tabLayout, viewPager, playView);
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
