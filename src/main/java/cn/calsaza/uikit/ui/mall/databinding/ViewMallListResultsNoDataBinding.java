/*
 * Binds the empty-results layout, a LinearLayout root with a title text and a message text.
 * inflate creates it and bind resolves both texts by id. The binding is returned only when both
 * exist; otherwise bind throws with the missing id's name.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;

public final class ViewMallListResultsNoDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    private ViewMallListResultsNoDataBinding(@NonNull LinearLayout rootLayout,
        @NonNull TextView titleText,
        @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewMallListResultsNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMallListResultsNoDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating unattached returns the root itself; a parent passed here still supplies its
        // layout parameters.
        View root = inflater.inflate(MallResources.LayoutIds.view_mall_list_results_no_data, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMallListResultsNoDataBinding bind(@NonNull View rootView) {
        // Assigned before each search, so if no_data_title_text is absent the message names it and
        // the message text is never looked up.
        int id;
        missingId:
        {
            TextView titleText = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.no_data_title_text);
            if (titleText == null) {
                break missingId;
            }

            TextView messageText = ViewBindings.findChildViewById(rootView, id = MallResources.ViewIds.no_data_message_text);
            if (messageText == null) {
                break missingId;
            }

            // Casting the root requires the layout's root element to be a LinearLayout, or a
            // ClassCastException is thrown.
            return new ViewMallListResultsNoDataBinding((LinearLayout) rootView, titleText, messageText);
        }
        // Converts the saved numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
