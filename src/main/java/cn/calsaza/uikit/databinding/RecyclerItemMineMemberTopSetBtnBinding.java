/*
 * Binds a settings button item with eight views below the root, text views, images, a content
 * layout and a plain View container, to typed fields. Either inflate overload, or inflateAttached,
 * inflates the tree and hands the root to bind. bind checks each id in a fixed order and builds
 * the instance only when all eight are found. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package cn.calsaza.uikit.databinding;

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

import res.R;

/**
 * Holds the views of the recycler_item_mine_member_top_set_btn layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemMineMemberTopSetBtnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnText;

    /**
     * Declared as plain View, so whatever view class sits under R.id.container passes the lookup.
     */
    @NonNull
    public final View container;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final ImageView iconImage;

    /**
     * Filled from R.id.settingBtnIcon, so the field name and the layout id differ.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView largeBtnText;

    @NonNull
    public final TextView secondTextView;

    private RecyclerItemMineMemberTopSetBtnBinding(@NonNull LinearLayout rootView, @NonNull TextView btnText, @NonNull View container, @NonNull LinearLayout contentLayout, @NonNull TextView firstTextView, @NonNull ImageView iconImage, @NonNull ImageView imageView, @NonNull TextView largeBtnText, @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.btnText = btnText;
        this.container = container;
        this.contentLayout = contentLayout;
        this.firstTextView = firstTextView;
        this.iconImage = iconImage;
        this.imageView = imageView;
        this.largeBtnText = largeBtnText;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemMineMemberTopSetBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemMineMemberTopSetBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches below. The parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.recycler_item_mine_member_top_set_btn, parent, false);
        if (attachToParent) {
            // The root now has a parent, so adding getRoot() to another container without removing
            // it first throws IllegalStateException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(LayoutInflater, ViewGroup, boolean), under the name its callers use. */
    @NonNull
    public static RecyclerItemMineMemberTopSetBtnBinding inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Forwards all three arguments unchanged, so the null-parent rule of inflate holds here
        // too.
        return inflate(inflater, parent, attachToParent);
    }

    @NonNull
    public static RecyclerItemMineMemberTopSetBtnBinding bind(@NonNull View rootView) {
        int id;
        // The eight lookups run in field order, and each one sets id first so the error names the
        // view that failed.
        missingId: {
            id = R.id.btnText;
            TextView btnText = ViewBindings.findChildViewById(rootView, id);
            if (btnText == null) {
                break missingId;
            }

            id = R.id.container;
            View container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.firstTextView;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.settingBtnIcon;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.largeBtnText;
            TextView largeBtnText = ViewBindings.findChildViewById(rootView, id);
            if (largeBtnText == null) {
                break missingId;
            }

            id = R.id.secondTextView;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top element is not a
            // LinearLayout.
            return new RecyclerItemMineMemberTopSetBtnBinding((LinearLayout) rootView, btnText, container, contentLayout, firstTextView, iconImage, imageView, largeBtnText, secondTextView);
        }
        // Example: if settingBtnIcon is missing, id is R.id.settingBtnIcon at the break, so the
        // message names settingBtnIcon, not imageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
