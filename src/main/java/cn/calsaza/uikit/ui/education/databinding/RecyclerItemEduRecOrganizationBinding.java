/*
 * Wraps the inflated list item layout in an object with typed, non-null references to its tag flow
 * layout, two images and four text views. Each inflate overload creates the layout and passes its
 * root to bind, which looks up every child by id and throws on the first one missing. The finished
 * binding never changes its references, and getRoot returns the same ShadowLayout that bind was
 * given.
 */
package cn.calsaza.uikit.ui.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.education.EducationResIds;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;

public final class RecyclerItemEduRecOrganizationBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout root;

    @NonNull
    public final SingleLineFlowLayout tagLayout;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView level;

    @NonNull
    public final TextView count;

    /**
     * Private so that bind is the only way to build an instance, and it does so only after every
     * child view has been found non-null.
     */
    private RecyclerItemEduRecOrganizationBinding(@NonNull ShadowLayout root,
                                                  @NonNull SingleLineFlowLayout tagLayout,
                                                  @NonNull ImageView logo,
                                                  @NonNull ImageView cover,
                                                  @NonNull TextView name,
                                                  @NonNull TextView address,
                                                  @NonNull TextView level,
                                                  @NonNull TextView count) {
        this.root = root;

        this.tagLayout = tagLayout;
        this.logo = logo;
        this.cover = cover;
        this.name = name;
        this.address = address;
        this.level = level;
        this.count = count;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemEduRecOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes are not applied until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemEduRecOrganizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so inflate returns the layout root
        // and not the parent. A non-null parent still supplies the root's layout params. Attaching
        // is then done by hand, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(EducationResIds.LayoutIds.recycler_item_edu_rec_organization, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemEduRecOrganizationBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup, so the error message always names the id that
        // failed.
        int id;

        // Lookups run in a fixed order. The first missing view throws a NullPointerException whose
        // message carries the full resource name from getResourceName, and the later views are not
        // checked.
        id = EducationResIds.ViewIds.flow_tags;
        SingleLineFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == tagLayout) { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }

        id = EducationResIds.ViewIds.iv_logo;
        ImageView logo = ViewBindings.findChildViewById(rootView, id);
        if (null == logo) { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }

        id = EducationResIds.ViewIds.iv_cover;
        ImageView cover = ViewBindings.findChildViewById(rootView, id);
        if (null == cover) { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }

        id = EducationResIds.ViewIds.tv_name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (null == name) { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }

        id = EducationResIds.ViewIds.tv_address;
        TextView address = ViewBindings.findChildViewById(rootView, id);
        if (null == address) { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }

        id = EducationResIds.ViewIds.tv_level;
        TextView level = ViewBindings.findChildViewById(rootView, id);
        if (null == level) { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }

        id = EducationResIds.ViewIds.tv_count;
        TextView count = ViewBindings.findChildViewById(rootView, id);
        if (null == count) { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }

        // Throws ClassCastException if the root view is not a ShadowLayout, even when all seven
        // children were found.
        return new RecyclerItemEduRecOrganizationBinding((ShadowLayout) rootView, tagLayout, logo, cover, name, address, level, count);
    }
}
