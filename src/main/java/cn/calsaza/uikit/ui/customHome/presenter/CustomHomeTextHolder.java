/*
 * Keeps the title, icon, tag and container views of one item and restyles them for the checked and
 * unchecked states. Callers set colours with setColors and the leading content with
 * setLeadingContent before calling applyTheme, which reads the stored colours and the useIcon
 * flag. In icon mode the title is hidden, and every applyTheme call reloads the icon and tints it
 * with the title colour once the load finishes. Without an icon, the title's text colour is
 * changed directly. The checked state puts rounded backgrounds on the container and tag, and the
 * unchecked state clears both to transparent.
 */
package cn.calsaza.uikit.ui.customHome.presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.AppResources;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.ImageLoader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CustomHomeTextHolder {

    private final Context context;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView tagView;
    private final ViewGroup containerView;

    /**
     * setLeadingContent sets this flag, and it decides whether applyTheme tints the icon or
     * colours the title.
     */
    private boolean useIcon = false;

    /**
     * This holds the last icon URL from setLeadingContent; applyTheme reloads it on every state
     * change.
     */
    private String iconUrl = "";

    private String normalTitleColor;
    private String selectedTitleColor;
    private String normalTagColor;
    private String selectedTagColor;
    /**
     * Each alpha is paired with its colour string through withAlphaHex. Colours never set stay
     * null, and the isEmpty checks skip them.
     */
    private float normalTitleAlpha;
    private float selectedTitleAlpha;
    private float normalTagAlpha;
    private float selectedTagAlpha;

    /**
     * The non-null fields rely on the layout containing the title, icon and tag ids.
     */
    public CustomHomeTextHolder(@NonNull Context context, @NonNull View view) {
        this.context = context;
        titleView = view.findViewById(AppResources.ViewIds.titleText);
        iconView = view.findViewById(AppResources.ViewIds.iconImage);
        tagView = view.findViewById(AppResources.ViewIds.tagText);
        containerView = view.findViewById(AppResources.ViewIds.contentLayout);
    }

    /**
     * This only stores the values; they take effect on the next applyTheme call.
     */
    public void setColors(String normalTitleColor, String selectedTitleColor, String normalTagColor, String selectedTagColor,
                          float normalTitleAlpha, float selectedTitleAlpha, float normalTagAlpha, float selectedTagAlpha) {
        this.normalTitleColor = normalTitleColor;
        this.selectedTitleColor = selectedTitleColor;
        this.normalTagColor = normalTagColor;
        this.selectedTagColor = selectedTagColor;

        this.normalTitleAlpha = normalTitleAlpha;
        this.selectedTitleAlpha = selectedTitleAlpha;
        this.normalTagAlpha = normalTagAlpha;
        this.selectedTagAlpha = selectedTagAlpha;
    }

    public void applyTheme(boolean isChecked) {
        if (isChecked) {
            // use icon
            if (useIcon) {
                // icon
                ImageLoader.loadStringWithListener(context, iconUrl, new RequestOptions().transform(new CenterInside()), new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to the loader's normal path.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (!TextUtils.isEmpty(CustomHomeTextHolder.this.selectedTitleColor))
                            ImageUtils.tintImageView(iconView, ImageUtils.withAlphaHex(selectedTitleAlpha, selectedTitleColor));
                        return false;
                    }
                }, iconView);
            } else {
                // title text
                if (!TextUtils.isEmpty(selectedTitleColor))
                    titleView.setTextColor(ImageUtils.withAlphaHex(selectedTitleAlpha, selectedTitleColor));
            }
            // tag text
            if (!TextUtils.isEmpty(this.selectedTagColor))
                tagView.setTextColor(ImageUtils.withAlphaHex(selectedTagAlpha, selectedTagColor));
            // bg
            containerView.setBackground(ImageUtils.createCornerColorDrawable(context, selectedTitleColor, 0, "", 8.5f, 0, 8.5f, 0));

            // The checked tag gets a left-to-right gradient between two fixed translucent whites,
            // with the same 8.5 corner values as the container background.
            tagView.setBackground(ImageUtils.createGradientDrawable(context, new int[]{Color.parseColor("#44ffffff"), Color.parseColor("#00ffffff")}, GradientDrawable.Orientation.LEFT_RIGHT, 0, 0, 8.5f, 0, 8.5f, 0));

        } else {
            // use icon
            if (useIcon) {
                // icon
                ImageLoader.loadStringWithListener(context, iconUrl, new RequestOptions().transform(new CenterInside()), new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // This mirrors the checked branch, using the normal title colour and
                        // alpha.
                        if (!TextUtils.isEmpty(CustomHomeTextHolder.this.normalTitleColor))
                            ImageUtils.tintImageView(iconView, ImageUtils.withAlphaHex(normalTitleAlpha, normalTitleColor));
                        return false;
                    }
                }, iconView);
            } else {
                // title text
                if (!TextUtils.isEmpty(this.normalTitleColor))
                    titleView.setTextColor(ImageUtils.withAlphaHex(normalTitleAlpha, normalTitleColor));
            }
            // tag text
            if (!TextUtils.isEmpty(this.normalTagColor))
                tagView.setTextColor(ImageUtils.withAlphaHex(normalTagAlpha, normalTagColor));
            // bg
            tagView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            // Setting both to transparent removes the drawables that the checked state set.
            containerView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }
    }

    /**
     * In icon mode, leadingContent is an image URL and is also kept for applyTheme; otherwise it
     * becomes the title text. The tag text is set in both cases.
     */
    public void setLeadingContent(boolean useIcon, String leadingContent, String tag) {
        this.useIcon = useIcon;
        if (useIcon) {
            iconUrl = leadingContent;
            iconView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            ImageLoader.loadStringSigned(context, leadingContent, 0, RoundedCornersTransformation.CornerType.ALL, 21, -1, iconView);
        } else {
            iconView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(leadingContent);
        }
        tagView.setText(tag);
    }

}
