/*
 * Binds a layout whose root is a ShadowLayout holding one required text view, found by the
 * more_specific_text ID. The inflate methods hand the new root to bind, which returns the binding
 * or throws NullPointerException naming that ID when the text view is absent.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class RecyclerItemNewsMoreSpecificBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout root;
    @NonNull
    public final TextView textView;

    private RecyclerItemNewsMoreSpecificBinding(@NonNull ShadowLayout root,
            @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemNewsMoreSpecificBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsMoreSpecificBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent but not attached, so a true attachToParent needs a
        // non-null parent for the addView below.
        View root = inflater.inflate(NewsResources.LayoutIds.recycler_item_news_more_specific, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemNewsMoreSpecificBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported below.
        int id;
        missingId: {
            id = NewsResources.ViewIds.more_specific_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast needs the layout root to be a ShadowLayout; any other root type raises
            // ClassCastException.
            return new RecyclerItemNewsMoreSpecificBinding((ShadowLayout) rootView, textView);
        }
        // Reached only when the single lookup returned null, so id always equals
        // more_specific_text here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
