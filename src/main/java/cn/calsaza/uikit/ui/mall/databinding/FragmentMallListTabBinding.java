/*
 * Binds a layout whose ConsecutiveScrollerLayout root contains a GlideRecyclerView and a
 * MallListRecommendView. inflate() builds the tree from its layout resource and hands the root to
 * bind(). bind() finds the two children by id, in order, and creates the binding only if both
 * exist; otherwise it throws a NullPointerException naming the first id it could not find.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.widget.MallListRecommendView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentMallListTabBinding implements ViewBinding {
    @NonNull
    private final ConsecutiveScrollerLayout rootView;

    @NonNull
    public final GlideRecyclerView recyclerView;

    @NonNull
    public final MallListRecommendView recommendView;

    private FragmentMallListTabBinding(@NonNull ConsecutiveScrollerLayout rootView,
                                       @NonNull GlideRecyclerView recyclerView,
                                       @NonNull MallListRecommendView recommendView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.recommendView = recommendView;
    }

    @Override
    @NonNull
    public ConsecutiveScrollerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMallListTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMallListTabBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates detached so that bind() receives the scroller root itself. When attachToParent
        // is true the root is added to parent afterwards, so parent must be non-null.
        View root = inflater.inflate(MallResources.LayoutIds.fragment_mall_list_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMallListTabBinding bind(@NonNull View rootView) {
        // id keeps the id tried last. For example, if recycler_view is found but recommend_view is
        // not, the exception names recommend_view.
        int id;
        missingId:
        {
            id = MallResources.ViewIds.recycler_view;
            GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;

            id = MallResources.ViewIds.recommend_view;
            MallListRecommendView recommendView = ViewBindings.findChildViewById(rootView, id);
            if (recommendView == null) break missingId;

            // The cast throws ClassCastException if the root is not a ConsecutiveScrollerLayout.
            return new FragmentMallListTabBinding((ConsecutiveScrollerLayout) rootView, recyclerView,
                    recommendView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
