/*
 * Wraps an inflated group section of a topic detail page: a LinearLayout root holding a
 * FrameLayout container, a RecyclerView and a group title. The inflate overloads create the view
 * and pass it to bind, which looks up the three children by ID and builds the binding only when
 * all are present. Otherwise it throws naming the first missing ID. The binding does not set up
 * the RecyclerView; adapters and layout managers must be attached by the caller.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

/**
 * 新闻专题详情页，分组组件
 */
public final class RecyclerItemNewsSpecificDetailGroupBinding implements ViewBinding {
    /**
     * bind casts its argument to LinearLayout, so another root type fails with ClassCastException
     * before construction.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    private RecyclerItemNewsSpecificDetailGroupBinding(@NonNull LinearLayout root,
            @NonNull FrameLayout container, @NonNull RecyclerView recyclerView,
            @NonNull TextView titleView) {
        this.root = root;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemNewsSpecificDetailGroupBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsSpecificDetailGroupBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to resolve layout parameters since attachToRoot is false; with
        // attachToParent true it must be non-null for addView.
        View root = inflater.inflate(NewsResources.layout.recycler_item_news_specific_detail_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemNewsSpecificDetailGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Setting id before each lookup means a break leaves the ID of the child that was not
            // found.
            id = NewsResources.id.fl_container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = NewsResources.id.rv_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = NewsResources.id.tv_group_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // All three children were found at this point, so every field is non-null.
            return new RecyclerItemNewsSpecificDetailGroupBinding((LinearLayout) rootView, container,
                    recyclerView, titleView);
        }
        // The remembered ID is turned into its resource name, e.g. a layout lacking rv_list
        // reports that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
