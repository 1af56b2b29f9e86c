/*
 * Gives typed access to a bar layout whose RelativeLayout root holds three ImageViews, a
 * LinearLayout and two TextViews. inflate() builds the layout and passes its root to bind().
 * bind() looks up the six children by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. It then hands the views to the private constructor. The binding
 * keeps nothing but these final references, set once at construction.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

/**
 * ViewBinding for the message title bar layout.
 */
public final class ViewMessageTitleBarBinding implements ViewBinding {
    
    /**
     * Root of the inflated layout, returned by getRoot(); callers add this view, not the binding,
     * to their hierarchy.
     */
    @NonNull
    private final RelativeLayout rootView;
    
    @NonNull
    public final ImageView backButton;
    
    @NonNull
    public final ImageView shareButton;
    
    @NonNull
    public final ImageView moreButton;
    
    @NonNull
    public final LinearLayout actionsLayout;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView subtitleText;
    
    private ViewMessageTitleBarBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView backButton,
            @NonNull ImageView shareButton,
            @NonNull ImageView moreButton,
            @NonNull LinearLayout actionsLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.moreButton = moreButton;
        this.actionsLayout = actionsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    
    /**
     * Looks up back, share, more, actions, title and subtitle in that order and stops at the first
     * null. The root is cast to RelativeLayout only in the constructor call, so a root of another
     * type passes all six lookups before the ClassCastException.
     */
    @NonNull
    public static ViewMessageTitleBarBinding bind(@NonNull View root) {
        // One variable is reused for every lookup so the exception message reports the id that
        // just failed.
        int id;
        
        id = AppResources.ViewIds.back_button;
        // The generic result is cast to ImageView at assignment, so a view with this id but
        // another type throws ClassCastException instead of the NullPointerException below.
        ImageView backButton = ViewBindings.findChildViewById(root, id);
        if (backButton == null) {
            // getResourceName turns the numeric id into its package:type/name form, making the
            // failing view identifiable in the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        id = AppResources.ViewIds.share_button;
        ImageView shareButton = ViewBindings.findChildViewById(root, id);
        if (shareButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        id = AppResources.ViewIds.more_button;
        ImageView moreButton = ViewBindings.findChildViewById(root, id);
        if (moreButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        id = AppResources.ViewIds.actions_layout;
        LinearLayout actionsLayout = ViewBindings.findChildViewById(root, id);
        if (actionsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        id = AppResources.ViewIds.bar_title;
        TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        id = AppResources.ViewIds.bar_subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(root, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        
        return new ViewMessageTitleBarBinding(
                (RelativeLayout) root,
                backButton,
                shareButton,
                moreButton,
                actionsLayout,
                titleText,
                subtitleText
        );
    }
    
    /**
     * Overload with no parent: the view gets no parent-derived layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static ViewMessageTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * attachToParent true needs a non-null parent, since addView is then called on it.
     */
    @NonNull
    public static ViewMessageTitleBarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind() casts, not
        // the parent.
        View root = inflater.inflate(AppResources.LayoutIds.view_message_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
