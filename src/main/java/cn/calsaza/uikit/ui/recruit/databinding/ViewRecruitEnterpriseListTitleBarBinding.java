/*
 * Binds the enterprise list title bar, a RelativeLayout root containing a search EditText, back
 * and search ImageViews, a filter LinearLayout and a title TextView. The inflate overloads create
 * the root and pass it to bind. Bind resolves the five children in order, throws a
 * NullPointerException naming the first absent id, and otherwise builds the holder that callers
 * read through its fields and getRoot.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class ViewRecruitEnterpriseListTitleBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final LinearLayout filterBar;

    /**
     * Populated from the action_text id, which the selected-position panel also uses for
     * confirmText and the general labor view for countText.
     */
    @NonNull
    public final TextView titleText;

    private ViewRecruitEnterpriseListTitleBarBinding(
            @NonNull RelativeLayout rootView,
            @NonNull EditText searchInput,
            @NonNull ImageView backButton,
            @NonNull ImageView searchIcon,
            @NonNull LinearLayout filterBar,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.backButton = backButton;
        this.searchIcon = searchIcon;
        this.filterBar = filterBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup result is cast explicitly to its field type. A view found under the right id but
     * of another class fails with a ClassCastException before its null check is reached; a plain
     * TextView under search_input is one example, since it is not an EditText. Lookups run from
     * search_input to action_text, and the first null one ends the method.
     */
    @NonNull
    public static ViewRecruitEnterpriseListTitleBarBinding bind(@NonNull View rootView) {
        int id;
        EditText searchInput = (EditText) ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.search_input);
        if (searchInput == null) {
            // The message names the missing id through getResourceName, so only the first absent
            // view of the five is ever reported.
            id = RecruitResources.Id.search_input;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        ImageView backButton = (ImageView) ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.back_button);
        if (backButton == null) {
            id = RecruitResources.Id.back_button;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        ImageView searchIcon = (ImageView) ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.search_icon);
        if (searchIcon == null) {
            id = RecruitResources.Id.search_icon;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        LinearLayout filterBar = (LinearLayout) ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.filter_bar);
        if (filterBar == null) {
            id = RecruitResources.Id.filter_bar;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        TextView titleText = (TextView) ViewBindings
                .findChildViewById(rootView, RecruitResources.Id.action_text);
        if (titleText == null) {
            id = RecruitResources.Id.action_text;
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast to RelativeLayout only after every lookup succeeds, so a wrong root
        // type with complete children fails here.
        return new ViewRecruitEnterpriseListTitleBarBinding(
                (RelativeLayout) rootView,
                searchInput,
                backButton,
                searchIcon,
                filterBar,
                titleText);
    }

    @NonNull
    public static ViewRecruitEnterpriseListTitleBarBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so the root gets layout params for that parent
     * type, and attaches it only when asked. attachToParent true with a null parent throws from
     * addView.
     */
    @NonNull
    public static ViewRecruitEnterpriseListTitleBarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(
                RecruitResources.Layout2.view_recruit_enterprise_list_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
