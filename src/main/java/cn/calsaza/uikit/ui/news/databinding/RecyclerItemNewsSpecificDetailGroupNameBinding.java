/*
 * Wraps an inflated group-name header of a topic detail page: a LinearLayout root with an icon
 * image and a name text. The inflate overloads build the view from the layout resource and pass it
 * to bind, which looks up both children by ID. It constructs the binding only when both are found,
 * and otherwise throws naming the missing ID.
 */
package cn.calsaza.uikit.ui.news.databinding;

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

import cn.calsaza.uikit.ui.news.NewsResources;

/**
 * 新闻专题详情页，分组标题组件
 */
public final class RecyclerItemNewsSpecificDetailGroupNameBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so a layout with another root type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView nameView;

    private RecyclerItemNewsSpecificDetailGroupNameBinding(@NonNull LinearLayout root,
            @NonNull ImageView image, @NonNull TextView nameView) {
        this.root = root;
        this.image = image;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemNewsSpecificDetailGroupNameBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsSpecificDetailGroupNameBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view because attachToRoot is false; parent only supplies
        // layout parameters, and addView below needs it non-null when attachToParent is true.
        View root = inflater.inflate(NewsResources.layout.recycler_item_news_specific_detail_group_name, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemNewsSpecificDetailGroupNameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup so that, after a break, it names the missing
            // child, iv_group_icon or tv_group_name.
            id = NewsResources.id.iv_group_icon;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = NewsResources.id.tv_group_name;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            return new RecyclerItemNewsSpecificDetailGroupNameBinding((LinearLayout) rootView, image,
                    nameView);
        }
        // Reached only by a break; getResourceName gives the readable name of the missing ID for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
