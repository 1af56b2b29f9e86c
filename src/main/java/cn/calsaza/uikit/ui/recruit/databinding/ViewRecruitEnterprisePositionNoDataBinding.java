/*
 * Binds the enterprise position empty-state layout, a LinearLayout root with one message TextView
 * found under the message_text id. Both inflate overloads end in bind. Bind throws a
 * NullPointerException naming message_text if that view is absent; otherwise it wraps the root and
 * the text view.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class ViewRecruitEnterprisePositionNoDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView messageText;

    private ViewRecruitEnterprisePositionNoDataBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitEnterprisePositionNoDataBinding bind(@NonNull View rootView) {
        int id;
        // The explicit cast fails with a ClassCastException if message_text marks a view that is
        // not a TextView. A null result passes through the cast and is caught below.
        TextView messageText = (TextView) ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.message_text);
        if (messageText == null) {
            id = RecruitResources.Id.message_text;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new ViewRecruitEnterprisePositionNoDataBinding(
                (LinearLayout) rootView,
                messageText);
    }

    @NonNull
    public static ViewRecruitEnterprisePositionNoDataBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, to pick up its layout params, and adds the root
     * only when attachToParent is true; in that case a null parent throws.
     */
    @NonNull
    public static ViewRecruitEnterprisePositionNoDataBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(
                RecruitResources.Layout2.view_recruit_enterprise_position_no_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
