/*
 * Gives typed access to the views of one post row. inflate builds the row from the
 * recycler_item_custom_home_list_post layout and passes its root to bind. bind looks up thirteen
 * child views by ID in a fixed order. If all are found, it packs them into a new instance;
 * otherwise it throws, naming the first ID it could not find. The public fields then let callers
 * reach each view directly, and getRoot returns the row itself.
 */
package cn.calsaza.uikit.databinding;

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

import res.R;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;
import cn.calsaza.uikit.ui.customHome.widget.CHomeTiebaImageContainer;

/**
 * Holds the views of the recycler_item_custom_home_list_post layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListPostBinding implements ViewBinding {
    /**
     * The same view that bind received, cast to LinearLayout. It is kept private and exposed only
     * through getRoot, which satisfies the ViewBinding contract.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View clickArea;

    @NonNull
    public final View divider;

    /**
     * Typed as ViewGroup rather than a concrete layout class, so the layout may use any ViewGroup
     * subclass under this ID without breaking bind.
     */
    @NonNull
    public final ViewGroup itemContainer;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final CHomeTiebaImageContainer mediaView;

    @NonNull
    public final TextView tvClick;

    @NonNull
    public final TextView tvIpAddress;

    @NonNull
    public final TextView tvPublishDate;

    @NonNull
    public final TextView tvReplyCount;

    @NonNull
    public final MixedContentTextView tvTitle;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvUpCount;

    @NonNull
    public final TextView tvUsername;

    /**
     * Private, so bind is the only path to an instance, and bind calls this only after every
     * lookup has returned a view.
     */
    private RecyclerItemCustomHomeListPostBinding(@NonNull LinearLayout rootView, @NonNull View clickArea, @NonNull View divider, @NonNull ViewGroup itemContainer, @NonNull ImageView ivAvatar, @NonNull CHomeTiebaImageContainer mediaView, @NonNull TextView tvClick, @NonNull TextView tvIpAddress, @NonNull TextView tvPublishDate, @NonNull TextView tvReplyCount, @NonNull MixedContentTextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvUpCount, @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.clickArea = clickArea;
        this.divider = divider;
        this.itemContainer = itemContainer;
        this.ivAvatar = ivAvatar;
        this.mediaView = mediaView;
        this.tvClick = tvClick;
        this.tvIpAddress = tvIpAddress;
        this.tvPublishDate = tvPublishDate;
        this.tvReplyCount = tvReplyCount;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvUpCount = tvUpCount;
        this.tvUsername = tvUsername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListPostBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_* attributes are ignored and the row is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching. With true, inflate would return the parent instead of
        // the row, and bind would then search the wrong view. Passing the parent here still lets
        // the inflater create fitting layout params.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_post, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListPostBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID that failed, so
        // the code after the block can report it. Reaching the return means every view was found.
        missingId: {
            id = R.id.clickArea;
            // findChildViewById is generic in its result type. A view with the right ID but the
            // wrong class fails here with a ClassCastException, not with the missing-view message.
            View clickArea = ViewBindings.findChildViewById(rootView, id);
            if (clickArea == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.itemContainer;
            ViewGroup itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.mediaView;
            CHomeTiebaImageContainer mediaView = ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.tvClick;
            TextView tvClick = ViewBindings.findChildViewById(rootView, id);
            if (tvClick == null) {
                break missingId;
            }

            id = R.id.tvIpAddress;
            TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvIpAddress == null) {
                break missingId;
            }

            id = R.id.tvPublishDate;
            TextView tvPublishDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishDate == null) {
                break missingId;
            }

            id = R.id.tvReplyCount;
            TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MixedContentTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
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

            // The root must be a LinearLayout; any other class throws ClassCastException on this
            // cast.
            return new RecyclerItemCustomHomeListPostBinding((LinearLayout) rootView, clickArea, divider, itemContainer, ivAvatar, mediaView, tvClick, tvIpAddress, tvPublishDate, tvReplyCount, tvTitle, tvType, tvUpCount, tvUsername);
        }
        // Example: if tvType is absent, the checks from clickArea through tvTitle pass and id is
        // left as R.id.tvType. getResourceName turns that into a "package:id/tvType" form, which
        // is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
