/*
 * Binds the video layout, whose root is a RelativeLayout, to its video RecyclerView and title
 * text. The inflate overloads inflate the layout and defer to bind. bind resolves the two children
 * in order and throws with the resource name of the first one that is missing. It builds the
 * binding only when both are present.
 */
package cn.calsaza.uikit.ui.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.travel.TravelResources;

public final class LayoutTravelVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView videoList;

    /**
     * Looked up by the videoTitleText ID, not a titleText ID, so the layout has to keep that ID on
     * the title view.
     */
    @NonNull
    public final TextView titleText;

    private LayoutTravelVideoBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView videoList,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.videoList = videoList;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTravelVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTravelVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater, and the parent is still used
        // for layout params.
        View root = inflater.inflate(TravelResources.Layout2.layout_travel_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTravelVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = TravelResources.Id.videoList;
            RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
            if (videoList == null) {
                break missingId;
            }

            // Checked after videoList. A layout missing both views reports only videoList, because
            // the first break ends the block.
            id = TravelResources.Id.videoTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the given root to be a RelativeLayout; any other root type throws
            // here after both children are found.
            return new LayoutTravelVideoBinding((RelativeLayout) rootView, videoList, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
