/*
 * Binds the recommendation block layout, giving typed access to its header row, its
 * GlideRecyclerView list and its title text under a RelativeLayout root. inflate creates the view
 * tree and passes it to bind. bind looks up the three children by id and throws if any is absent,
 * so a returned binding always holds all of them.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.mall.MallResources;

/**
 * Built only by bind, because the constructor is private.
 */
public final class ViewMallListRecommendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final GlideRecyclerView recommendList;

    @NonNull
    public final TextView titleText;

    private ViewMallListRecommendBinding(@NonNull RelativeLayout rootLayout,
        @NonNull LinearLayout headerLayout,
        @NonNull GlideRecyclerView recommendList,
        @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.recommendList = recommendList;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewMallListRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallListRecommendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflated unattached so that the root itself is returned; the parent, if given, still
        // supplies the root's layout parameters.
        View root = inflater.inflate(MallResources.LayoutIds.view_mall_list_recommend, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMallListRecommendBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break the exception names the child that
        // was missing.
        int id;
        missingId:
        {
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.header_layout);
            if (headerLayout == null) {
                break missingId;
            }

            GlideRecyclerView recommendList = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.recommend_list);
            if (recommendList == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.recommend_title_text);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all three lookups have succeeded.
            return new ViewMallListRecommendBinding((RelativeLayout) rootView, headerLayout, recommendList,
                titleText);
        }
        // Reached only through a break, with id naming the first absent child.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
