/*
 * Binds the view_tieba_detail_reply layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up each of the sixteen child ids in a fixed order. It then either
 * builds the binding or throws, naming the first id it could not find. Callers use the public
 * final fields for the child views and getRoot for the top LinearLayout.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.BwvInfoView;

import res.R;

/**
 * Holds the views of the view_tieba_detail_reply layout. Every field is non-null once bind returns.
 */
public final class ViewTiebaDetailReplyBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout there rather than looked up by id, so a root
     * of another type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind assigns the found view straight to this custom type, so a view of another class under
     * this id throws ClassCastException.
     */
    @NonNull
    public final BwvInfoView bwvContent;

    @NonNull
    public final CheckBox cbLike;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final ImageView ivMyAvatar;

    @NonNull
    public final LinearLayout llAction;

    @NonNull
    public final LinearLayout llFooter;

    @NonNull
    public final LinearLayout llReplyBox;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvInputHint;

    @NonNull
    public final TextView tvIpCity;

    @NonNull
    public final TextView tvReplyTitle;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUpCount;

    @NonNull
    public final TextView tvUsername;

    /**
     * Held as a plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View vDivider;

    private ViewTiebaDetailReplyBinding(@NonNull LinearLayout rootView, @NonNull BwvInfoView bwvContent, @NonNull CheckBox cbLike, @NonNull ImageView ivAvatar, @NonNull ImageView ivLevel, @NonNull ImageView ivMyAvatar, @NonNull LinearLayout llAction, @NonNull LinearLayout llFooter, @NonNull LinearLayout llReplyBox, @NonNull TextView tvContent, @NonNull TextView tvInputHint, @NonNull TextView tvIpCity, @NonNull TextView tvReplyTitle, @NonNull TextView tvTime, @NonNull TextView tvUpCount, @NonNull TextView tvUsername, @NonNull View vDivider) {
        this.rootView = rootView;
        this.bwvContent = bwvContent;
        this.cbLike = cbLike;
        this.ivAvatar = ivAvatar;
        this.ivLevel = ivLevel;
        this.ivMyAvatar = ivMyAvatar;
        this.llAction = llAction;
        this.llFooter = llFooter;
        this.llReplyBox = llReplyBox;
        this.tvContent = tvContent;
        this.tvInputHint = tvInputHint;
        this.tvIpCity = tvIpCity;
        this.tvReplyTitle = tvReplyTitle;
        this.tvTime = tvTime;
        this.tvUpCount = tvUpCount;
        this.tvUsername = tvUsername;
        this.vDivider = vDivider;
    }

    /**
     * Returns the same LinearLayout handed to bind, the view to add to a window or list row.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from one; the
     * caller attaches the root itself.
     */
    @NonNull
    public static ViewTiebaDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTiebaDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach, so it returns the layout's own root rather than the
        // parent, which bind needs; a non-null parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.view_tieba_detail_reply, parent, false);
        // When attaching, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first null lookup leaves the labeled block with id still set to that lookup's id, and
     * the code after the block turns it into the thrown message.
     */
    @NonNull
    public static ViewTiebaDetailReplyBinding bind(@NonNull View rootView) {
        // Written before each lookup so that, after a break, it names the view that was missing.
        int id;
        missingId: {
            id = R.id.bwvContent;
            BwvInfoView bwvContent = ViewBindings.findChildViewById(rootView, id);
            if (bwvContent == null) {
                break missingId;
            }

            id = R.id.cbLike;
            CheckBox cbLike = ViewBindings.findChildViewById(rootView, id);
            if (cbLike == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivLevel;
            ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.ivMyAvatar;
            ImageView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivMyAvatar == null) {
                break missingId;
            }

            id = R.id.llAction;
            LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
            if (llAction == null) {
                break missingId;
            }

            id = R.id.llFooter;
            LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
            if (llFooter == null) {
                break missingId;
            }

            id = R.id.llReplyBox;
            LinearLayout llReplyBox = ViewBindings.findChildViewById(rootView, id);
            if (llReplyBox == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvInputHint;
            TextView tvInputHint = ViewBindings.findChildViewById(rootView, id);
            if (tvInputHint == null) {
                break missingId;
            }

            id = R.id.tvIpCity;
            TextView tvIpCity = ViewBindings.findChildViewById(rootView, id);
            if (tvIpCity == null) {
                break missingId;
            }

            id = R.id.tvReplyTitle;
            TextView tvReplyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyTitle == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvUpCount;
            TextView tvUpCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUpCount == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned a view.
            return new ViewTiebaDetailReplyBinding((LinearLayout) rootView, bwvContent, cbLike, ivAvatar, ivLevel, ivMyAvatar, llAction, llFooter, llReplyBox, tvContent, tvInputHint, tvIpCity, tvReplyTitle, tvTime, tvUpCount, tvUsername, vDivider);
        }
        // getResourceName gives the full resource name; for example, a missing tvTime gives a
        // message ending in :id/tvTime.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is returned on this path, so callers never see a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
