/*
 * Binds a poster layout with a LinearLayout root and twelve children: four image views, a
 * ViewGroup, a TiebaPosterQrCodeView, five text views and a plain View. The inflate overloads
 * inflate the layout and pass it to bind. bind finds the twelve children by id in declaration
 * order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find, and no binding object exists for
 * that root.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.widget.TiebaPosterQrCodeView;

import res.R;

/**
 * Holds the views of the view_tieba_detail_poster layout. Every field is non-null once bind returns.
 */
public final class ViewTiebaDetailPosterBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. bind casts the given root to LinearLayout before storing
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBottomBg;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivTopBg;

    /**
     * Typed as ViewGroup rather than a specific layout class, so any container carrying this id
     * satisfies bind.
     */
    @NonNull
    public final ViewGroup layoutPoster;

    @NonNull
    public final TiebaPosterQrCodeView recommendView;

    @NonNull
    public final TextView tvMoreNews;

    @NonNull
    public final TextView tvShareDesc;

    @NonNull
    public final TextView tvShareTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUsername;

    /**
     * Typed as plain View, so any view class under this id is accepted.
     */
    @NonNull
    public final View vCoverMask;

    /**
     * Only bind constructs instances, after every lookup has passed, so the constructor itself
     * does no checks.
     */
    private ViewTiebaDetailPosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivBottomBg, @NonNull ImageView ivCover, @NonNull ImageView ivTopBg, @NonNull ViewGroup layoutPoster, @NonNull TiebaPosterQrCodeView recommendView, @NonNull TextView tvMoreNews, @NonNull TextView tvShareDesc, @NonNull TextView tvShareTitle, @NonNull TextView tvTitle, @NonNull TextView tvUsername, @NonNull View vCoverMask) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBottomBg = ivBottomBg;
        this.ivCover = ivCover;
        this.ivTopBg = ivTopBg;
        this.layoutPoster = layoutPoster;
        this.recommendView = recommendView;
        this.tvMoreNews = tvMoreNews;
        this.tvShareDesc = tvShareDesc;
        this.tvShareTitle = tvShareTitle;
        this.tvTitle = tvTitle;
        this.tvUsername = tvUsername;
        this.vCoverMask = vCoverMask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Supplies no parent, so the root's layout parameters are not built against any container and
     * the view stays detached.
     */
    @NonNull
    public static ViewTiebaDetailPosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the view is added with addView afterwards.
     * parent must therefore be non-null whenever attachToParent is true.
     */
    @NonNull
    public static ViewTiebaDetailPosterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tieba_detail_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTiebaDetailPosterBinding bind(@NonNull View rootView) {
        // Each step writes its id here before looking it up, so a break carries the failing id out
        // of the block. For example, if the first four image views resolve but layoutPoster does
        // not, the message names layoutPoster.
        int id;
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBottomBg;
            ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomBg == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ivTopBg;
            ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.layoutPoster;
            ViewGroup layoutPoster = ViewBindings.findChildViewById(rootView, id);
            if (layoutPoster == null) {
                break missingId;
            }

            id = R.id.recommendView;
            // If the view under this id is not a TiebaPosterQrCodeView, the assignment throws a
            // ClassCastException rather than reaching the missing-view exception.
            TiebaPosterQrCodeView recommendView = ViewBindings.findChildViewById(rootView, id);
            if (recommendView == null) {
                break missingId;
            }

            id = R.id.tvMoreNews;
            TextView tvMoreNews = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreNews == null) {
                break missingId;
            }

            id = R.id.tvShareDesc;
            TextView tvShareDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvShareDesc == null) {
                break missingId;
            }

            id = R.id.tvShareTitle;
            TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.vCoverMask;
            View vCoverMask = ViewBindings.findChildViewById(rootView, id);
            if (vCoverMask == null) {
                break missingId;
            }

            // Runs only when all twelve lookups returned non-null. The root must be a LinearLayout
            // for the cast to succeed.
            return new ViewTiebaDetailPosterBinding((LinearLayout) rootView, ivAvatar, ivBottomBg, ivCover, ivTopBg, layoutPoster, recommendView, tvMoreNews, tvShareDesc, tvShareTitle, tvTitle, tvUsername, vCoverMask);
        }
        // Only a break reaches this point. getResourceName converts the stored id into its
        // resource name, so only the first missing child in order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
