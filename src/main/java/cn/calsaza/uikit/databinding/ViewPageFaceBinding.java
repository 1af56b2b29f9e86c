/*
 * Gives typed access to a layout with a FrameLayout root that holds one RecyclerView. Both inflate
 * paths hand the inflated root to bind, which finds the list by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewPageFaceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView faceList;

    private ViewPageFaceBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView faceList) {
        this.rootView = rootView;
        this.faceList = faceList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPageFaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ViewPageFaceBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup attachParent, boolean attach) {
        // attachToRoot is false so that bind receives the inflated FrameLayout; when attach is
        // true the parent must be non-null, since addView is called on it.
        View root = inflater.inflate(AppResources.LayoutIds.view_page_face, attachParent, false);
        if (attach) {
            attachParent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPageFaceBinding bind(@NonNull View rootView) {
        int id = AppResources.ViewIds.face_list;
        RecyclerView faceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        // With a single required view there is no labelled block; the failure message is built
        // right here from the one id that was looked up.
        if (faceList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to FrameLayout without a check, so binding a view of another type
        // throws ClassCastException rather than the missing-view message.
        return new ViewPageFaceBinding((FrameLayout) rootView, faceList);
    }
}
