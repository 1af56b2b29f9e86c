/*
 * Binds the fragmentHomeETuanTab layout, whose root is a ConsecutiveScrollerLayout, to typed
 * fields for its image, title label and recycler. inflate builds the tree and hands the root to
 * bind. bind resolves the three children in order and throws a NullPointerException naming the
 * first absent id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.base.GlideRecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

import res.AppResources;

public final class FragmentHomeETuanTabBinding implements ViewBinding {
    /**
     * Cast from the view given to bind only after all three lookups succeed, so a root of the
     * wrong type throws ClassCastException at construction rather than a missing-view error.
     */
    @NonNull
    private final ConsecutiveScrollerLayout rootView;

    @NonNull
    public final ImageView imgDh;

    @NonNull
    public final GlideRecyclerView tuanRecyclerView;

    @NonNull
    public final TextView tvTitleLabel;

    private FragmentHomeETuanTabBinding(@NonNull ConsecutiveScrollerLayout rootView,
            @NonNull ImageView imgDh, @NonNull GlideRecyclerView tuanRecyclerView,
            @NonNull TextView tvTitleLabel) {
        this.rootView = rootView;
        this.imgDh = imgDh;
        this.tuanRecyclerView = tuanRecyclerView;
        this.tvTitleLabel = tvTitleLabel;
    }

    @Override
    @NonNull
    public ConsecutiveScrollerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeETuanTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams, and the caller
        // must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeETuanTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams only; the attach below is explicit and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.fragmentHomeETuanTab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before each lookup so that, if tuanRecyclerView is absent, the message names
     * tuanRecyclerView and tvTitleLabel is never searched for.
     */
    @NonNull
    public static FragmentHomeETuanTabBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below.
        int id;
        missingId: {
            id = AppResources.ViewIds.imgDh;
            ImageView imgDh = ViewBindings.findChildViewById(rootView, id);
            if (imgDh == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tuanRecyclerView;
            GlideRecyclerView tuanRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tuanRecyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvTitleLabel;
            TextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLabel == null) {
                break missingId;
            }

            return new FragmentHomeETuanTabBinding((ConsecutiveScrollerLayout) rootView, imgDh,
                    tuanRecyclerView, tvTitleLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
