/*
 * Binds the views of the video news list item, including a CustomHomeNewsVideoPlayer and a
 * BridgeWebView, to typed fields. inflate creates the layout and passes its root to bind, and bind
 * can also wrap a root inflated elsewhere. bind looks up twelve ids in a fixed order, from
 * layoutCard to webView, and constructs the binding only after all of them resolve. A failed
 * lookup stops the search and throws a NullPointerException naming that id's resource.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import cn.calsaza.uiplatform.webview.BridgeWebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;
import cn.calsaza.uikit.ui.widget.CustomHomeNewsVideoPlayer;

/**
 * Holds the views of the recycler_item_custom_home_list_news_video layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListNewsVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewGroup layoutCard;

    @NonNull
    public final LinearLayout layoutNews;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvPublishDate;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTop;

    @NonNull
    public final TextView tvUploader;

    @NonNull
    public final TextView tvViewNum;

    /**
     * Typed as the app's own player view, so a view with this id in the layout must be that class.
     * A view of another class would make bind fail with a ClassCastException.
     */
    @NonNull
    public final CustomHomeNewsVideoPlayer videoPlayer;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final View viewSeparator;

    /**
     * Typed as BridgeWebView, so the view with this id must be that class for bind to succeed.
     */
    @NonNull
    public final BridgeWebView webView;

    /**
     * Private, so instances come only from bind, which passes only views it has found.
     */
    private RecyclerItemCustomHomeListNewsVideoBinding(@NonNull LinearLayout rootView, @NonNull ViewGroup layoutCard, @NonNull LinearLayout layoutNews, @NonNull TextView tvDuration, @NonNull TextView tvPublishDate, @NonNull TextView tvTitle, @NonNull TextView tvTop, @NonNull TextView tvUploader, @NonNull TextView tvViewNum, @NonNull CustomHomeNewsVideoPlayer videoPlayer, @NonNull View viewDivider, @NonNull View viewSeparator, @NonNull BridgeWebView webView) {
        this.rootView = rootView;
        this.layoutCard = layoutCard;
        this.layoutNews = layoutNews;
        this.tvDuration = tvDuration;
        this.tvPublishDate = tvPublishDate;
        this.tvTitle = tvTitle;
        this.tvTop = tvTop;
        this.tvUploader = tvUploader;
        this.tvViewNum = tvViewNum;
        this.videoPlayer = videoPlayer;
        this.viewDivider = viewDivider;
        this.viewSeparator = viewSeparator;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false. A non-null parent only provides LayoutParams, and
        // attaching is done below only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_news_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListNewsVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when several are missing.
            // For example, with tvDuration and webView both absent, the error names tvDuration.
            id = R.id.layoutCard;
            ViewGroup layoutCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutCard == null) {
                break missingId;
            }

            id = R.id.layoutNews;
            LinearLayout layoutNews = ViewBindings.findChildViewById(rootView, id);
            if (layoutNews == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvPublishDate;
            TextView tvPublishDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishDate == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTop;
            TextView tvTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTop == null) {
                break missingId;
            }

            id = R.id.tvUploader;
            TextView tvUploader = ViewBindings.findChildViewById(rootView, id);
            if (tvUploader == null) {
                break missingId;
            }

            id = R.id.tvViewNum;
            TextView tvViewNum = ViewBindings.findChildViewById(rootView, id);
            if (tvViewNum == null) {
                break missingId;
            }

            id = R.id.videoPlayer;
            // The assignment to CustomHomeNewsVideoPlayer casts the result. A view with this id of
            // another class throws a ClassCastException here, before the null check.
            CustomHomeNewsVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            id = R.id.webView;
            // webView is the last lookup, so a missing webView is reported only when all eleven
            // earlier ids were found.
            BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws a ClassCastException when the layout's root
            // has another class, even after every child lookup succeeded.
            return new RecyclerItemCustomHomeListNewsVideoBinding((LinearLayout) rootView, layoutCard, layoutNews, tvDuration, tvPublishDate, tvTitle, tvTop, tvUploader, tvViewNum, videoPlayer, viewDivider, viewSeparator, webView);
        }
        // id still holds the failed lookup after the break, and getResourceName turns it into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
