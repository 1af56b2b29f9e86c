/*
 * Gives typed access to the single text view in an inflated recycler_item_recruit_news_type
 * layout. inflate builds the view tree and delegates to bind, which is the only path to the
 * private constructor. An instance therefore exists only when the tvTypeName lookup succeeded and
 * the root is a LinearLayout.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_recruit_news_type layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitNewsTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTypeName;

    private RecyclerItemRecruitNewsTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTypeName) {
        this.rootView = rootView;
        this.tvTypeName = tvTypeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitNewsTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitNewsTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout parameters, and attaching is
        // done by hand so bind receives the layout's own root.
        View root = inflater.inflate(R.layout.recycler_item_recruit_news_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitNewsTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvTypeName;
            // The search runs below the root. On null, id still holds R.id.tvTypeName, which the
            // code after the block turns into a readable name in the exception.
            TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeName == null) {
                break missingId;
            }

            return new RecyclerItemRecruitNewsTypeBinding((LinearLayout) rootView, tvTypeName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
