/*
 * Binds a LinearLayout-rooted list-item layout that holds a cover image and a topic label.
 * inflate() inflates CircleResources.LayoutIds.recyclerItemCircleHomeHotTopic, adds it to a parent
 * if asked, and calls bind(), which looks up coverImage and then topicText.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.CircleResources;

/**
 * Only bind() creates instances, so both view fields are set from successful lookups.
 */
public final class RecyclerItemCircleHomeHotTopicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView topicText;

    private RecyclerItemCircleHomeHotTopicBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView coverImage, @NonNull TextView topicText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.topicText = topicText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCircleHomeHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the layout root's layout_ attributes yield no LayoutParams until
        // the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCircleHomeHotTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root, not the parent, is returned because attachToRoot is false. A true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(CircleResources.LayoutIds.recyclerItemCircleHomeHotTopic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCircleHomeHotTopicBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If coverImage is absent, the later topicText lookup is skipped and the message names
            // coverImage's id.
            id = CircleResources.ViewIds.coverImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.topicText;
            TextView topicText = ViewBindings.findChildViewById(rootView, id);
            if (topicText == null) {
                break missingId;
            }

            return new RecyclerItemCircleHomeHotTopicBinding((LinearLayout) rootView, coverImage,
                    topicText);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        // An unchecked exception, so a layout missing either view fails at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
