/*
 * Binds the industry selection layout to typed view fields. inflate creates the layout without
 * attaching it, adds it to the parent only when asked, and then passes the new view to bind. bind
 * looks up each required child by ID and throws as soon as one is absent. The root RelativeLayout
 * is stored both as the private rootView returned by getRoot and as the public container field.
 * Five more fields are looked up in the constructor and are not checked by bind.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources.Id;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Layout;

public final class ViewRecruitSelectionIndustryBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;
    @NonNull public final RelativeLayout emptyLayout;
    @NonNull public final TextView emptyViewAllTextView;
    @NonNull public final RecyclerView industryRecyclerView;
    @NonNull public final TextView titleTextView;
    @NonNull public final TextView viewAllTextView;
    @NonNull public final RelativeLayout container;
    @NonNull public final FrameLayout emptyContainer;
    @NonNull public final RecyclerView industryList;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView confirmText;
    /**
     * Receives only views that bind has already found. The first two arguments are the same root
     * object, so rootView and container always refer to one view.
     */
    private ViewRecruitSelectionIndustryBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = relativeLayout;
        this.container = relativeLayout2;
        this.emptyContainer = frameLayout;
        this.industryList = recyclerView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.confirmText = textView3;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.emptyLayout = ViewBindings.findChildViewById(relativeLayout, res.R.id.emptyLayout);
        this.emptyViewAllTextView = ViewBindings.findChildViewById(relativeLayout, res.R.id.emptyViewAllTextView);
        this.industryRecyclerView = ViewBindings.findChildViewById(relativeLayout, res.R.id.industryRecyclerView);
        this.titleTextView = ViewBindings.findChildViewById(relativeLayout, res.R.id.titleTextView);
        this.viewAllTextView = ViewBindings.findChildViewById(relativeLayout, res.R.id.viewAllTextView);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewRecruitSelectionIndustryBinding bind(@NonNull View view) {
        // The root itself must be a RelativeLayout; any other view type fails this cast with a
        // ClassCastException before any child is searched.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // Children are searched in a fixed order: emptyContainer, industryList, titleText,
        // subtitleText, confirmText. i holds the ID being looked up, so when the chain stops it
        // names the first missing view. For example, if emptyContainer and industryList are found
        // but titleText is not, i is Id.titleText when the exception is built.
        int i = Id.emptyContainer;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = Id.industryList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = Id.titleText;
                TextView textView = ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = Id.subtitleText;
                    TextView textView2 = ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = Id.confirmText;
                        TextView textView3 = ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            return new ViewRecruitSelectionIndustryBinding(relativeLayout, relativeLayout, frameLayout, recyclerView, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null. The message carries the full resource
        // name of that ID, resolved through the view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewRecruitSelectionIndustryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the inflated root gets no layout params generated
        // from a parent, and the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached so that bind runs on the new view itself. When attachToParent is true it
     * is then added to parent, which must be non-null in that case.
     */
    @NonNull
    public static ViewRecruitSelectionIndustryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layout.viewRecruitSelectionIndustry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
