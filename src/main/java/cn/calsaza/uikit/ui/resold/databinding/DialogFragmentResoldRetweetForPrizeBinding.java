/*
 * Binds the views of the dialog_fragment_resold_retweet_for_prize layout under a LinearLayout
 * root. It holds two ImageViews, a RelativeLayout and seven TextViews. Most fields come from
 * retweet-prefixed ids, but secondTextView, sixthTextView and seventhTextView are looked up by ids
 * without that prefix. Both inflate overloads inflate the layout and hand its root to bind. bind
 * checks all ten ids in order and throws a NullPointerException naming the first one it cannot
 * find, so a returned binding has every field set.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.resold.R;

/**
 * FileName : DialogFragmentResoldRetweetForPrizeBinding.java
 */
public final class DialogFragmentResoldRetweetForPrizeBinding implements ViewBinding {

    /**
     * Root of the layout, returned by getRoot; bind fills it by casting the passed view to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Found under R.id.retweetImageView; the ids of the next two fields carry the same retweet
     * prefix.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView firstTextView;

    /**
     * Bound from R.id.firstTextView, not from an id that matches this field's name; see the lookup
     * in bind.
     */
    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView fifthTextView;

    /**
     * This field and seventhTextView are bound from R.id.sixthTextView and R.id.seventhTextView,
     * which have no retweet prefix.
     */
    @NonNull
    public final TextView sixthTextView;

    @NonNull
    public final TextView seventhTextView;

    /**
     * Private; only bind calls it, once all ten lookups have succeeded.
     */
    private DialogFragmentResoldRetweetForPrizeBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView imageView,
            @NonNull ImageView secondImageView,
            @NonNull RelativeLayout relativeLayout,
            @NonNull TextView firstTextView,
            @NonNull TextView secondTextView,
            @NonNull TextView thirdTextView,
            @NonNull TextView fourthTextView,
            @NonNull TextView fifthTextView,
            @NonNull TextView sixthTextView,
            @NonNull TextView seventhTextView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.relativeLayout = relativeLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes are not applied.
     */
    @NonNull
    public static DialogFragmentResoldRetweetForPrizeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root to the parent itself, so the return is
     * always the layout root. parent must not be null when attachToParent is true.
     */
    @NonNull
    public static DialogFragmentResoldRetweetForPrizeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_resold_retweet_for_prize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentResoldRetweetForPrizeBinding bind(@NonNull View rootView) {
        // Holds the id of the view currently being looked up, so that after a break it names the
        // missing view.
        int id;
        // A break from any lookup skips the return and reaches the throw. For example, if the
        // three retweet-prefixed views before the text views and retweetFirstTextView are found
        // but firstTextView is not, the message names R.id.firstTextView.
        missingId: {
            id = R.id.retweetImageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.retweetSecondImageView;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = R.id.retweetRelativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.retweetFirstTextView;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            // This id is shared with the filter params dialog layout
            id = R.id.firstTextView;
            // The view found here is stored as secondTextView, while the firstTextView field was
            // filled from R.id.retweetFirstTextView just above.
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.retweetThirdTextView;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.retweetFourthTextView;
            TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            id = R.id.retweetFifthTextView;
            TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fifthTextView == null) {
                break missingId;
            }

            id = R.id.sixthTextView;
            TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
            if (sixthTextView == null) {
                break missingId;
            }

            id = R.id.seventhTextView;
            TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
            if (seventhTextView == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound view's root is not a LinearLayout.
            return new DialogFragmentResoldRetweetForPrizeBinding((LinearLayout) rootView, imageView,
                    secondImageView, relativeLayout, firstTextView, secondTextView, thirdTextView,
                    fourthTextView, fifthTextView, sixthTextView, seventhTextView);
        }
        // Looks up the resource name of the failing id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
