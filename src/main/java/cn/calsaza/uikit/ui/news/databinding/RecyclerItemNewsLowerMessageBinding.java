/*
 * Binds a layout whose root view is itself the single TextView, so root and text refer to the same
 * object. The inflate methods create the view and pass it to bind, which does no child lookup.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.news.NewsResources;

public final class RecyclerItemNewsLowerMessageBinding implements ViewBinding {
    @NonNull
    private final TextView root;
    @NonNull
    public final TextView text;

    private RecyclerItemNewsLowerMessageBinding(@NonNull TextView root,
            @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemNewsLowerMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsLowerMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NewsResources.LayoutIds.recycler_item_news_lower_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemNewsLowerMessageBinding bind(@NonNull View rootView) {
        // The explicit check gives a named NullPointerException even though the parameter is
        // annotated non-null; a root that is not a TextView instead fails the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView text = (TextView) rootView;

        // Both constructor arguments are the same view, so changes made through text also show
        // through getRoot.
        return new RecyclerItemNewsLowerMessageBinding((TextView) rootView, text);
    }
}
