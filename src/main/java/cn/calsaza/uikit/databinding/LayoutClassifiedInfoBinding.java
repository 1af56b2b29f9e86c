/*
 * Binds a layout with a LinearLayout root holding a RecyclerView and three TextViews. bind looks
 * them up in a fixed order: recycler, first text, second text, then trailingText for the third. It
 * either returns a binding with all four set or throws naming the first one missing. The inflate
 * overloads build the view from layoutClassifiedInfo and always finish through bind.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

/***
 * 分类信息
 */
public final class LayoutClassifiedInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    /**
     * Found through the shared trailingText id, not through an id named for this layout.
     */
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final RecyclerView recyclerView;

    private LayoutClassifiedInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
                                        @NonNull TextView firstTextView,
                                        @NonNull TextView secondTextView,
                                        @NonNull TextView thirdTextView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutClassifiedInfoBinding bind(@NonNull View rootView) {
        int id;
        // Worked case: the recycler and first text are found but the second text is not. The block
        // breaks with id equal to classifiedInfoSecondText, and the third text lookup never runs.
        missingId:
        {
            id = AppResources.ViewIds.classifiedInfoRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.classifiedInfoFirstText;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.classifiedInfoSecondText;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trailingText;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, and only after
            // all four lookups have succeeded.
            return new LayoutClassifiedInfoBinding((LinearLayout) rootView,
                    recyclerView,
                    firstTextView,
                    secondTextView,
                    thirdTextView);
        }
        // Reached only through a break, so id is always the view id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutClassifiedInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment; the root gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutClassifiedInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.layoutClassifiedInfo, parent, false);
        // A true flag requires a non-null parent; calling addView on null throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
