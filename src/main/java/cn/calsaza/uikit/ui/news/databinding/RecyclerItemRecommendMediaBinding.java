/*
 * Binds a recommended-media card, whose root is a ShadowLayout, to its check box, cover image,
 * title and source text. inflate builds the card from its layout and hands the root to bind. bind
 * checks the four children in order and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding has all fields set.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class RecyclerItemRecommendMediaBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which returns the ShadowLayout type.
     */
    @NonNull
    private final ShadowLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView sourceText;

    private RecyclerItemRecommendMediaBinding(@NonNull ShadowLayout rootLayout, @NonNull CheckBox checkBox, @NonNull ImageView coverImage, @NonNull TextView titleText, @NonNull TextView sourceText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.sourceText = sourceText;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemRecommendMediaBinding bind(@NonNull View view) {
        // The four lookups run in this order, and id carries the id of whichever lookup ran last,
        // so a card without its title reports media_title_text even if the source text is absent
        // too.
        int id = NewsResources.ViewIds.media_check_box;
        CheckBox checkBox = ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            id = NewsResources.ViewIds.media_cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(view, id);
            if (coverImage != null) {
                id = NewsResources.ViewIds.media_title_text;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = NewsResources.ViewIds.media_source_text;
                    TextView sourceText = ViewBindings.findChildViewById(view, id);
                    if (sourceText != null) {
                        // The root itself must be a ShadowLayout; any other type throws
                        // ClassCastException here.
                        return new RecyclerItemRecommendMediaBinding((ShadowLayout) view, checkBox, coverImage,
                                titleText, sourceText);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemRecommendMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecommendMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that bind receives the card's own root; adding it to parent, when
        // requested, happens next.
        View view = inflater.inflate(NewsResources.LayoutIds.recycler_item_recommend_media, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
