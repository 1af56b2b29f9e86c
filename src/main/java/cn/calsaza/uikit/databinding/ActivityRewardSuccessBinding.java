/*
 * Binds the reward success layout. inflate() builds the activity_reward_success tree and passes
 * its root to bind(), which requires an icon, a result list, a title bar and three text views
 * under a RelativeLayout root. The lookups sit in a labeled block, where any null breaks out to a
 * single throw naming the missing resource. Apart from the result list and a success-specific
 * title id, it looks up the same ids as the reward failure binding.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;

import res.AppResources;

public final class ActivityRewardSuccessBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final ModuleTitleBar titleBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView actionText;

    private ActivityRewardSuccessBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView iconImage, @NonNull RecyclerView resultList, @NonNull ModuleTitleBar titleBar, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull TextView actionText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.resultList = resultList;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
    }

    @NonNull
    public static ActivityRewardSuccessBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw can still name the id whose lookup
        // failed.
        int id;
        missingId: {
            id = AppResources.ViewIds.iv_reward_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The one view this layout adds over the failure screen. It is checked second: with
            // the icon present but the list absent, id holds rv_reward_result and that name is
            // reported.
            id = AppResources.ViewIds.rv_reward_result;
            RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            id = AppResources.ViewIds.reward_title_bar;
            ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Uses a success-specific id, unlike the description and action ids below, which are
            // shared with the failure screen.
            id = AppResources.ViewIds.tv_reward_success_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_reward_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_reward_action;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Reached only after all six lookups returned views. A root that is not a
            // RelativeLayout fails this cast with ClassCastException.
            return new ActivityRewardSuccessBinding((RelativeLayout) rootView, iconImage, resultList,
                    titleBar, titleText, descriptionText, actionText);
        }
        // Runs only after a break. It converts the failed id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityRewardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRewardSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent gives layout parameters only. addView attaches the root when requested, so a
        // true flag needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.activity_reward_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
