/*
 * Binds the selection item layout, whose root is a LinearLayout, to typed fields. inflate creates
 * the view unattached, optionally adds it to a parent, and then calls bind. bind requires seven
 * children to be present and builds the binding only when all of them are found, so every public
 * field comes from a successful lookup.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources.Id;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Layout;

public final class ViewRecruitSelectionItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final EditText nameInput;
    @NonNull public final EditText valueInput;
    @NonNull public final FrameLayout optionContainer;
    @NonNull public final LinearLayout itemContainer;
    @NonNull public final RecyclerView tagList;
    @NonNull public final TextView labelText;
    @NonNull public final TextView hintText;
    /**
     * Stores the views in the order bind found them; the root is held privately and exposed
     * through getRoot.
     */
    private ViewRecruitSelectionItemBinding(@NonNull LinearLayout linearLayout, @NonNull EditText editText, @NonNull EditText editText2, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.nameInput = editText;
        this.valueInput = editText2;
        this.optionContainer = frameLayout;
        this.itemContainer = linearLayout2;
        this.tagList = recyclerView;
        this.labelText = textView;
        this.hintText = textView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewRecruitSelectionItemBinding bind(@NonNull View view) {
        // Lookups run in a fixed order: nameInput, valueInput, optionContainer, itemContainer,
        // tagList, labelText, then the view with ID title. i is updated before each lookup so the
        // exception names the first absent ID; a layout lacking only tagList fails with i equal to
        // Id.tagList.
        int i = Id.nameInput;
        EditText editText = ViewBindings.findChildViewById(view, i);
        if (editText != null) {
            i = Id.valueInput;
            EditText editText2 = ViewBindings.findChildViewById(view, i);
            if (editText2 != null) {
                i = Id.optionContainer;
                FrameLayout frameLayout = ViewBindings.findChildViewById(view, i);
                if (frameLayout != null) {
                    i = Id.itemContainer;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = Id.tagList;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
                        if (recyclerView != null) {
                            i = Id.labelText;
                            TextView textView = ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                // The hintText field is filled from the view whose ID is Id.title.
                                i = Id.title;
                                TextView textView2 = ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    // The root is cast only after all seven children are found, so
                                    // a missing child is reported before a root of the wrong type.
                                    // A wrong root type throws ClassCastException here.
                                    return new ViewRecruitSelectionItemBinding((LinearLayout) view, editText, editText2, frameLayout, linearLayout, recyclerView, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reachable from a failed lookup; getResourceName turns i into the full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewRecruitSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller decides where getRoot() is added.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and binds first. When attachToParent is true, parent must be non-null for addView.
     */
    @NonNull
    public static ViewRecruitSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layout.viewRecruitSelectionItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
