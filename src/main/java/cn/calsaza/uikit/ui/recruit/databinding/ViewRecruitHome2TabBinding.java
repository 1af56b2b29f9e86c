/*
 * Binds the view_recruit_home2_tab layout, whose LinearLayout root must hold a TextView with id
 * tvTabName, and exposes that text view.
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

import res.R;

/**
 * Holds the views of the view_recruit_home2_tab layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitHome2TabBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to LinearLayout, so another root class throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTabName;

    private ViewRecruitHome2TabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTabName) {
        this.rootView = rootView;
        this.tvTabName = tvTabName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitHome2TabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitHome2TabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; addView below does it when requested, and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.view_recruit_home2_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitHome2TabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup; if it finds nothing, id stays R.id.tvTabName and the code after the
            // block reports that name.
            id = R.id.tvTabName;
            TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
            if (tvTabName == null) {
                break missingId;
            }

            return new ViewRecruitHome2TabBinding((LinearLayout) rootView, tvTabName);
        }
        // getResourceName returns the package:type/entry form, so the message ends in
        // id/tvTabName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
