/*
 * Binds four views of the activity_recruit_news_detail layout, an ImageView, two TextViews and an
 * HtmlInfoView, to one holder. inflate creates the layout and passes the root to bind. bind finds
 * ivBack, tvTitle, tvDate and contentView in that order, then either builds the holder or throws,
 * naming the first id it could not find.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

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

import cn.calsaza.uikit.ui.widget.HtmlInfoView;

import res.R;

/**
 * Holds the views of the activity_recruit_news_detail layout. Every field is non-null once bind returns.
 */
public final class ActivityRecruitNewsDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final HtmlInfoView contentView;

    /**
     * Only bind calls this, after all four views were found.
     */
    private ActivityRecruitNewsDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvDate, @NonNull HtmlInfoView contentView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvDate = tvDate;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecruitNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecruitNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params at inflation. Attaching, when asked for, is a
        // separate addView that needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_recruit_news_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecruitNewsDetailBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; the error path reads it after a break.
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.contentView;
            // A view with id contentView that is not an HtmlInfoView makes this assignment throw
            // ClassCastException rather than reach the null check.
            HtmlInfoView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // Requires the root itself to be a LinearLayout, or the cast throws.
            return new ActivityRecruitNewsDetailBinding((LinearLayout) rootView, ivBack, tvTitle, tvDate, contentView);
        }
        // If tvDate is missing, ivBack and tvTitle are found first, id is left at R.id.tvDate, and
        // that full resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
