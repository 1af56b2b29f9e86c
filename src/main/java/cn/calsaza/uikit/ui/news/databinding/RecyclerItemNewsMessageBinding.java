/*
 * Binds the message item layout, rooted at a RelativeLayout, to a check box, a generic content
 * view, two images, a LinearLayout, a FrameLayout, five text views and a NewsLowerMessageView.
 * Inflation runs through the two inflate methods into bind, which resolves the twelve children by
 * resource ID in field order and throws on the first that is absent. Once built, the binding holds
 * these references unchanged in its final fields.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.widget.NewsLowerMessageView;

public final class RecyclerItemNewsMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final CheckBox checkBox;
    /**
     * Typed only as View, so callers must cast before using anything specific to the actual
     * widget.
     */
    @NonNull
    public final View contentView;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final NewsLowerMessageView lowerMessage;

    private RecyclerItemNewsMessageBinding(@NonNull RelativeLayout root,
            @NonNull CheckBox checkBox, @NonNull View contentView,
            @NonNull ImageView imageView1, @NonNull ImageView imageView2,
            @NonNull LinearLayout layout, @NonNull FrameLayout frame,
            @NonNull TextView textView1, @NonNull TextView textView2,
            @NonNull TextView textView3, @NonNull TextView textView4,
            @NonNull TextView textView5, @NonNull NewsLowerMessageView lowerMessage) {
        this.root = root;
        this.checkBox = checkBox;
        this.contentView = contentView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.layout = layout;
        this.frame = frame;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.lowerMessage = lowerMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemNewsMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so no container layout params are applied and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemNewsMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the parent's layout params on the root
        // and leaves attaching to the next step.
        View root = inflater.inflate(NewsResources.LayoutIds.recycler_item_news_message, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemNewsMessageBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported below.
        int id;
        // The order of lookups decides which ID is reported when several are absent: with both
        // message_image_2 and lower_message missing, the block breaks at message_image_2 and only
        // that name appears.
        missingId: {
            id = NewsResources.ViewIds.message_check_box;
            // findChildViewById infers its return type from the assignment, so a view with the
            // right ID but a different class raises ClassCastException rather than being reported
            // as missing.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.message_view;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.message_image_1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.message_image_2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.message_layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.message_frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.message_text_1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.message_text_2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // textView3 is read from news_text_2, an ID from the news_text family rather than the
            // message_text family used by its neighbours, so the layout must define that ID under
            // this root.
            id = NewsResources.ViewIds.news_text_2;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.message_text_3;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.message_text_4;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = NewsResources.ViewIds.lower_message;
            NewsLowerMessageView lowerMessage = ViewBindings.findChildViewById(rootView, id);
            if (lowerMessage == null) {
                break missingId;
            }

            // Casting to RelativeLayout requires the inflated root to be that type.
            return new RecyclerItemNewsMessageBinding((RelativeLayout) rootView, checkBox,
                    contentView, imageView1, imageView2, layout, frame, textView1, textView2,
                    textView3, textView4, textView5, lowerMessage);
        }
        // id still holds the last ID tried, which is the missing one; getResourceName expands it
        // to the full package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
