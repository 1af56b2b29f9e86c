/*
 * Wraps a layout whose root is itself a TextView. bind does no child lookup: it stores the same
 * view as both the root and ll, so it cannot fail on a missing ID.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class FlipperItemRecruitNewsHotSearchBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView ll;

    private FlipperItemRecruitNewsHotSearchBinding(@NonNull TextView rootView, @NonNull TextView ll) {
        this.rootView = rootView;
        this.ll = ll;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FlipperItemRecruitNewsHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlipperItemRecruitNewsHotSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the TextView itself, which bind needs in order to cast it;
        // attaching happens on the next lines.
        View root = inflater.inflate(RecruitResources.Layout2.flipper_item_recruit_news_hot_search, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlipperItemRecruitNewsHotSearchBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so this check is what stops a binding from holding a null
        // root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ll and the root are one object; a root that is not a TextView throws ClassCastException
        // here.
        TextView ll = (TextView) rootView;

        return new FlipperItemRecruitNewsHotSearchBinding((TextView) rootView, ll);
    }
}
