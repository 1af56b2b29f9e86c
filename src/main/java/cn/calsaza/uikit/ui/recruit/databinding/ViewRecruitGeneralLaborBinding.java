/*
 * Binds the general labor section, a RelativeLayout root with a RecyclerView list, title, subtitle
 * and count TextViews, and a LoadingView. The inflate overloads inflate the layout and delegate to
 * bind. Bind checks the five ids in order, throws a NullPointerException naming the first absent
 * one, and casts the root to RelativeLayout before building the holder.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.widget.LoadingView;

public final class ViewRecruitGeneralLaborBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Looked up under action_text, an id other recruit layouts bind to differently named fields.
     * The search covers only this root's subtree, so the shared id causes no clash here.
     */
    @NonNull
    public final TextView countText;

    @NonNull
    public final LoadingView loadingView;

    private ViewRecruitGeneralLaborBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RecyclerView list,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView countText,
            @NonNull LoadingView loadingView) {
        this.rootView = rootView;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The search starts at the root's children and goes down, never matching the root itself, so
     * giving the root one of these ids does not satisfy a lookup. Order is labor_list, title_text,
     * subtitle_text, action_text, loading_view. A layout missing title_text and loading_view
     * reports title_text.
     */
    @NonNull
    public static ViewRecruitGeneralLaborBinding bind(@NonNull View rootView) {
        int id;
        RecyclerView list = ViewBindings.findChildViewById(rootView, RecruitResources.Id.labor_list);
        if (list == null) {
            id = RecruitResources.Id.labor_list;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        TextView titleText = ViewBindings.findChildViewById(rootView, RecruitResources.Id.title_text);
        if (titleText == null) {
            id = RecruitResources.Id.title_text;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        TextView subtitleText = ViewBindings.findChildViewById(rootView, RecruitResources.Id.subtitle_text);
        if (subtitleText == null) {
            id = RecruitResources.Id.subtitle_text;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        TextView countText = ViewBindings.findChildViewById(rootView, RecruitResources.Id.action_text);
        if (countText == null) {
            id = RecruitResources.Id.action_text;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        LoadingView loadingView = ViewBindings.findChildViewById(rootView, RecruitResources.Id.loading_view);
        if (loadingView == null) {
            id = RecruitResources.Id.loading_view;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root cast happens last, so a non-RelativeLayout root fails only after all five
        // children were found.
        return new ViewRecruitGeneralLaborBinding(
                (RelativeLayout) rootView,
                list,
                titleText,
                subtitleText,
                countText,
                loadingView);
    }

    @NonNull
    public static ViewRecruitGeneralLaborBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching to get fitting layout params, then adds the root
     * only when asked. attachToParent true with a null parent throws from addView.
     */
    @NonNull
    public static ViewRecruitGeneralLaborBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(RecruitResources.Layout2.view_recruit_general_labor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
