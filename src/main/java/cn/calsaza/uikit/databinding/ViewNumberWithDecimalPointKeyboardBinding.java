/*
 * Gives typed access to the views of a numeric keyboard layout that has a decimal-point key.
 * inflate and inflateAndAttach inflate the layout and pass its root to bind. bind is the only way
 * to get an instance, because the constructor is private. It looks up each required child by id in
 * a fixed order and throws a NullPointerException naming the first id it cannot find. So every
 * child it returns has been checked for null, and the root LinearLayout is exposed twice: through
 * getRoot and as keyRowLayout.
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

import cn.calsaza.uikit.ui.widget.ShadowLayout;

import res.AppResources;

/**
 * Each field is final and set once in the constructor, so a binding keeps the view references it
 * was created with for as long as it lives.
 */
public final class ViewNumberWithDecimalPointKeyboardBinding implements ViewBinding {
    /**
     * This is the inflated top view that getRoot returns; in this layout it is the same object as
     * keyRowLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ShadowLayout leftShadowLayout;

    @NonNull
    public final ShadowLayout rightShadowLayout;

    /**
     * bind never looks this up by id; it casts the root view itself, so this field and getRoot()
     * refer to one LinearLayout.
     */
    @NonNull
    public final LinearLayout keyRowLayout;

    @NonNull
    public final ShadowLayout centerShadowLayout;

    /**
     * bind finds this key under the title_text id, not a key_text id, and keyText2 under
     * subtitle_text, so renaming those ids in the layout changes which views fill these fields.
     */
    @NonNull
    public final TextView keyText1;

    @NonNull
    public final TextView keyText2;

    @NonNull
    public final TextView keyText3;

    @NonNull
    public final TextView keyText4;

    @NonNull
    public final TextView keyText5;

    @NonNull
    public final TextView keyText6;

    @NonNull
    public final TextView keyText7;

    @NonNull
    public final TextView keyText8;

    @NonNull
    public final TextView keyText9;

    @NonNull
    public final TextView keyText10;

    @NonNull
    public final TextView keyText11;

    @NonNull
    public final TextView keyText12;

    @NonNull
    public final TextView keyText13;

    /**
     * The constructor is private so that instances come only from bind, which has already run the
     * null check on every looked-up argument.
     */
    private ViewNumberWithDecimalPointKeyboardBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView deleteIcon,
            @NonNull ShadowLayout leftShadowLayout, @NonNull ShadowLayout rightShadowLayout,
            @NonNull LinearLayout keyRowLayout, @NonNull ShadowLayout centerShadowLayout,
            @NonNull TextView keyText1, @NonNull TextView keyText2, @NonNull TextView keyText3,
            @NonNull TextView keyText4, @NonNull TextView keyText5, @NonNull TextView keyText6,
            @NonNull TextView keyText7, @NonNull TextView keyText8, @NonNull TextView keyText9,
            @NonNull TextView keyText10, @NonNull TextView keyText11, @NonNull TextView keyText12,
            @NonNull TextView keyText13) {
        this.rootView = rootView;
        this.deleteIcon = deleteIcon;
        this.leftShadowLayout = leftShadowLayout;
        this.rightShadowLayout = rightShadowLayout;
        this.keyRowLayout = keyRowLayout;
        this.centerShadowLayout = centerShadowLayout;
        this.keyText1 = keyText1;
        this.keyText2 = keyText2;
        this.keyText3 = keyText3;
        this.keyText4 = keyText4;
        this.keyText5 = keyText5;
        this.keyText6 = keyText6;
        this.keyText7 = keyText7;
        this.keyText8 = keyText8;
        this.keyText9 = keyText9;
        this.keyText10 = keyText10;
        this.keyText11 = keyText11;
        this.keyText12 = keyText12;
        this.keyText13 = keyText13;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This inflates with no parent, so the root's layout_* attributes get no parent to resolve
     * against; the caller must add the view somewhere before it is shown.
     */
    @NonNull
    public static ViewNumberWithDecimalPointKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ViewNumberWithDecimalPointKeyboardBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup attachParent, boolean attach) {
        // The parent is passed only so layout params from the XML are generated for it.
        // attachToRoot stays false so the returned view is the inflated root itself, which is what
        // bind needs, rather than the parent.
        View root = inflater.inflate(AppResources.LayoutIds.view_number_with_decimal_point_keyboard, attachParent, false);
        // When attach is true, attachParent must be non-null, because addView is called on it
        // directly; with attach false a null parent works like inflate.
        if (attach) {
            attachParent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNumberWithDecimalPointKeyboardBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so after a break it still holds the id that
        // failed. For example, if right_shadow_layout is absent, the two earlier lookups succeed,
        // id was last set to right_shadow_layout, and the exception names that id.
        int id = AppResources.ViewIds.delete_icon;
        // Left with a break when a required child view is missing.
        missingView: {
            ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingView;
            }
            id = AppResources.ViewIds.left_shadow_layout;
            ShadowLayout leftShadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftShadowLayout == null) {
                break missingView;
            }
            id = AppResources.ViewIds.right_shadow_layout;
            ShadowLayout rightShadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightShadowLayout == null) {
                break missingView;
            }
            // The root is cast, not searched, so this step has no null check and no break; a root
            // that is not a LinearLayout fails here with a ClassCastException instead of the
            // missing-view message.
            LinearLayout keyRowLayout = (LinearLayout) rootView;
            id = AppResources.ViewIds.center_shadow_layout;
            ShadowLayout centerShadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (centerShadowLayout == null) {
                break missingView;
            }
            id = AppResources.ViewIds.title_text;
            TextView keyText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyText1 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.subtitle_text;
            TextView keyText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyText2 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.key_text_3;
            TextView keyText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyText3 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.key_text_4;
            TextView keyText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyText4 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.key_text_5;
            TextView keyText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyText5 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.key_text_6;
            TextView keyText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyText6 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.key_text_7;
            TextView keyText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyText7 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.key_text_8;
            TextView keyText8 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyText8 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.key_text_9;
            TextView keyText9 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyText9 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.key_text_10;
            TextView keyText10 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyText10 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.key_text_11;
            TextView keyText11 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyText11 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.key_text_12;
            TextView keyText12 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyText12 == null) {
                break missingView;
            }
            id = AppResources.ViewIds.key_text_13;
            TextView keyText13 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyText13 == null) {
                break missingView;
            }
            // keyRowLayout is passed twice: once as the binding's root and once as the row field.
            return new ViewNumberWithDecimalPointKeyboardBinding(keyRowLayout,
                    deleteIcon,
                    leftShadowLayout, rightShadowLayout,
                    keyRowLayout, centerShadowLayout,
                    keyText1, keyText2, keyText3, keyText4, keyText5, keyText6, keyText7, keyText8, keyText9, keyText10, keyText11, keyText12, keyText13
            );
        }
        // This line is reached only through a break. getResourceName turns the numeric id into its
        // full resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
