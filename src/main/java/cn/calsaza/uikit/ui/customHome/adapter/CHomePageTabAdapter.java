/*
 * Shows the custom home page tabs in a RecyclerView, in one of five layouts chosen once per
 * adapter from the theme's style type. Each bind runs the holder's bindTexts, then bindContent,
 * then applyState. bindContent records whether the tab name is an image URL, and applyState colors
 * the tab as selected or unselected based on that flag. A click goes through selectItem, which
 * moves selectedPosition and posts Bundle payloads so the old and new tabs only rerun applyState,
 * and then forwards the tab to the registered listener. After layout, each label container is
 * widened to at least minItemWidth.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomePageTabResp;
import cn.calsaza.nativeui.server.resp.CustomHomeTabInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.ViewCustomHomePageTabStyle1Binding;
import cn.calsaza.uikit.databinding.ViewCustomHomePageTabStyle2Binding;
import cn.calsaza.uikit.databinding.ViewCustomHomePageTabStyle3Binding;
import cn.calsaza.uikit.databinding.ViewCustomHomePageTabStyle4Binding;
import cn.calsaza.uikit.databinding.ViewCustomHomePageTabStyle5Binding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义首页 Tab 列表 适配器
 */
public class CHomePageTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListRefreshable<CustomHomeTabInfoResp> {

    /**
     * Holder for style 1. The subtitleText view carries the tab name, or imageIcon does when the
     * name is an image, and the titleText view carries the subtitle. The subtitle sits in a badge
     * frame that has a colored background only while the tab is selected. hasImage and imageUrl
     * are written by bindContent and read by applyState, so bindContent must run first on each
     * bind.
     */
    public static class Style1TabHolder extends RecyclerView.ViewHolder {
        private final ViewCustomHomePageTabStyle1Binding binding;

        /**
         * True when the tab name is an image URL. In applyState it chooses between tinting
         * imageIcon and coloring the name text.
         */
        private boolean hasImage = false;
        /**
         * URL of the image tab name, kept so applyState can load it again. It is replaced only
         * when bindContent gets an image title, so it may still hold an earlier tab's URL while
         * hasImage is false.
         */
        private String imageUrl = "";

        /**
         * Fallback strings set by bindTexts. titleText prefixes the generated name of a tab with
         * no name, and subtitleText replaces an empty subtitle.
         */
        private String titleText;
        private String subtitleText;

        public Style1TabHolder(@NonNull ViewCustomHomePageTabStyle1Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Takes the fallback strings from the site config when there is one, otherwise from the
         * default string resources. With a null context it returns without touching the fields, so
         * they keep what the previous bind left, or null on a new holder.
         */
        private void bindTexts(Context context, TextSiteConfigResp config) {
            if (context == null) {
                return;
            }
            titleText = config == null ? context.getString(AppResources.StringRes.tab_default_title) : config.getTextTitle();
            subtitleText = config == null ? context.getString(AppResources.StringRes.tab_default_subtitle) : config.getTextSubtitle();
        }

        // 定义选中/非选中的样式
        public void applyState(Context context, boolean isSelected,
                               String defaultTitleColor, String selectedTitleColor,
                               String defaultDescColor, String selectedDescColor,
                               float defaultTitleAlpha, float selectedTitleAlpha,
                               float defaultDescAlpha, float selectedDescAlpha) {
            if (binding == null) {
                return;
            }
            // In the selected branch, the name gets the selected title color and alpha, and the
            // subtitle gets the selected desc color and alpha. Both the badge frame and the
            // subtitle view also get backgrounds here, which the unselected branch resets to
            // transparent.
            if (isSelected) {
                if (hasImage) {
                    // The image is loaded again so the tint can be applied in onResourceReady,
                    // after Glide has the drawable. Both callbacks return false, so Glide still
                    // puts the result into imageIcon itself. On failure nothing is tinted.
                    ImageLoader.loadStringWithListener(context, imageUrl, new RequestOptions().transform(new CenterInside()), new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            if (!TextUtils.isEmpty(selectedTitleColor)) {
                                // withAlphaHex combines an alpha and a hex color string into the
                                // int color used for the tint. The texts below use the same
                                // pairing.
                                ImageUtils.tintImageView(binding.imageIcon, ImageUtils.withAlphaHex(selectedTitleAlpha, selectedTitleColor));
                            }
                            return false;
                        }
                    }, binding.imageIcon);
                } else {
                    // With a text name, the selected title color goes to subtitleText, the view
                    // bindContent fills with the tab name. An empty color leaves the current text
                    // color unchanged.
                    if (!TextUtils.isEmpty(selectedTitleColor)) {
                        binding.subtitleText.setTextColor(ImageUtils.withAlphaHex(selectedTitleAlpha, selectedTitleColor));
                    }
                }
                // The titleText view holds the subtitle, so it takes the desc color pair rather
                // than the title pair.
                if (!TextUtils.isEmpty(selectedDescColor)) {
                    binding.titleText.setTextColor(ImageUtils.withAlphaHex(selectedDescAlpha, selectedDescColor));
                }
                // With no selected title color, the badge falls back to a fixed two-color
                // left-to-right gradient. Otherwise it is a solid fill in the selected title
                // color. Both branches pass the same corner arguments.
                if (TextUtils.isEmpty(selectedTitleColor)){
                    binding.frameBadge.setBackground(ImageUtils.createGradientDrawable(context,
                            new int[]{Color.parseColor("#F75F42"), Color.parseColor("#F22A18")},
                            GradientDrawable.Orientation.LEFT_RIGHT, 0f, 0, 8.5f, 0f, 8.5f, 0f));
                } else {
                    binding.frameBadge.setBackground(ImageUtils.createCornerColorDrawable(context, selectedTitleColor, 0f, "", 8.5f, 0f, 8.5f, 0f));
                }
                // Whatever the theme colors are, the subtitle view gets a left-to-right gradient
                // between two white values that differ only in alpha.
                binding.titleText.setBackground(ImageUtils.createGradientDrawable(context,
                        new int[]{Color.parseColor("#44ffffff"), Color.parseColor("#00ffffff")},
                        GradientDrawable.Orientation.LEFT_RIGHT, 0f, 0, 8.5f, 0f, 8.5f, 0f));
            } else {
                // The unselected branch mirrors the selected one, using the default colors and
                // alphas.
                if (hasImage) {
                    ImageLoader.loadStringWithListener(context, imageUrl, new RequestOptions().transform(new CenterInside()), new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            if (!TextUtils.isEmpty(defaultTitleColor)) {
                                ImageUtils.tintImageView(binding.imageIcon, ImageUtils.withAlphaHex(defaultTitleAlpha, defaultTitleColor));
                            }
                            return false;
                        }
                    }, binding.imageIcon);
                } else {
                    if (!TextUtils.isEmpty(defaultTitleColor)) {
                        binding.subtitleText.setTextColor(ImageUtils.withAlphaHex(defaultTitleAlpha, defaultTitleColor));
                    }
                }
                if (!TextUtils.isEmpty(defaultDescColor)) {
                    binding.titleText.setTextColor(ImageUtils.withAlphaHex(defaultDescAlpha, defaultDescColor));
                }
                // Both backgrounds are cleared so that a recycled or previously selected holder
                // does not keep its badge fill or gradient.
                binding.titleText.setBackgroundColor(Color.TRANSPARENT);
                binding.frameBadge.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        /**
         * Shows either the image name or the text name, then the subtitle. hasImage is stored
         * before the binding check, so applyState always sees the current tab's mode. An empty
         * text name becomes titleText plus the one-based position: with fallback "Tab" at position
         * 2 the label reads "Tab3".
         */
        public void bindContent(Context context, int position, boolean imageTitle, String tabName, String subtitle) {
            this.hasImage = imageTitle;
            if (binding == null) {
                return;
            }
            if (imageTitle) {
                // Here tabName holds the image URL, because onBindViewHolder passes the image URL
                // instead of the text when the name is an image.
                this.imageUrl = tabName;
                binding.imageIcon.setVisibility(View.VISIBLE);
                binding.subtitleText.setVisibility(View.GONE);
                // First load of the name image, using loadStringSigned with corner type ALL.
                // applyState later loads the same URL again with center-inside in order to tint
                // it.
                ImageLoader.loadStringSigned(context, tabName, 0f, RoundedCornersTransformation.CornerType.ALL, 21, -1, binding.imageIcon);
            } else {
                binding.imageIcon.setVisibility(View.GONE);
                binding.subtitleText.setVisibility(View.VISIBLE);
                binding.subtitleText.setText(TextUtils.isEmpty(tabName) ? titleText + (position + 1) : tabName);
            }
            // An empty or null subtitle falls back to subtitleText from bindTexts.
            binding.titleText.setText(TextUtils.isEmpty(subtitle) ? subtitleText : subtitle);
        }
    }

    /**
     * Holder for style 2. It shows a single name, in labelText or, for an image name, in
     * imageBadge, plus an imageIcon that holds the indicator drawable only while selected. It
     * takes no subtitle and no desc colors.
     */
    public static class Style2TabHolder extends RecyclerView.ViewHolder {
        private final ViewCustomHomePageTabStyle2Binding binding;

        private boolean hasImage = false;
        private String imageUrl = "";

        private String titleText;
        private String subtitleText;

        public Style2TabHolder(@NonNull ViewCustomHomePageTabStyle2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Same fallback selection as in Style1TabHolder, including the early return on a null
         * context.
         */
        private void bindTexts(Context context, TextSiteConfigResp config) {
            if (context == null) {
                return;
            }
            titleText = config == null ? context.getString(AppResources.StringRes.tab_default_title) : config.getTextTitle();
            subtitleText = config == null ? context.getString(AppResources.StringRes.tab_default_subtitle) : config.getTextSubtitle();
        }

        // 定义选中/非选中的样式
        public void applyState(Context context, boolean isSelected,
                               String defaultTextColor, String selectedTextColor,
                               String indicatorColor, float defaultTextAlpha, float selectedTextAlpha) {
            // When selected, the name is colored or tinted with the selected text color and alpha,
            // and imageIcon gets the indicator drawable tinted with indicatorColor. When
            // unselected, that drawable is removed, so the indicator shows only on the selected
            // tab.
            if (isSelected) {
                if (hasImage) {
                    // In style 2, imageBadge carries the name image, while imageIcon is the
                    // indicator. The tint therefore targets imageBadge.
                    ImageLoader.loadStringWithListener(context, imageUrl, new RequestOptions().transform(new CenterInside()), new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            if (!TextUtils.isEmpty(selectedTextColor)) {
                                ImageUtils.tintImageView(binding.imageBadge, ImageUtils.withAlphaHex(selectedTextAlpha, selectedTextColor));
                            }
                            return false;
                        }
                    }, binding.imageBadge);
                } else {
                    if (!TextUtils.isEmpty(selectedTextColor)) {
                        binding.labelText.setTextColor(ImageUtils.withAlphaHex(selectedTextAlpha, selectedTextColor));
                    }
                }
                binding.imageIcon.setImageResource(AppResources.DrawableRes.tab_indicator);
                // The indicator uses indicatorColor as given, without an alpha pairing.
                ImageUtils.tintImageViewFromHex(binding.imageIcon, indicatorColor);
            } else {
                if (hasImage) {
                    ImageLoader.loadStringWithListener(context, imageUrl, new RequestOptions().transform(new CenterInside()), new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            if (!TextUtils.isEmpty(defaultTextColor)) {
                                ImageUtils.tintImageView(binding.imageBadge, ImageUtils.withAlphaHex(defaultTextAlpha, defaultTextColor));
                            }
                            return false;
                        }
                    }, binding.imageBadge);
                } else {
                    if (!TextUtils.isEmpty(defaultTextColor)) {
                        binding.labelText.setTextColor(ImageUtils.withAlphaHex(defaultTextAlpha, defaultTextColor));
                    }
                }
                // Clearing the drawable hides the indicator without changing the view's
                // visibility.
                binding.imageIcon.setImageDrawable(null);
            }
        }

        /**
         * Works like style 1's bindContent without a subtitle. The image goes into imageBadge and
         * the text into labelText, with the same fallback of titleText plus the one-based
         * position.
         */
        public void bindContent(Context context, int position, boolean imageTitle, String tabName) {
            this.hasImage = imageTitle;
            if (binding == null) {
                return;
            }
            if (imageTitle) {
                this.imageUrl = tabName;
                binding.imageBadge.setVisibility(View.VISIBLE);
                binding.labelText.setVisibility(View.GONE);
                ImageLoader.loadStringSigned(context, tabName, 0f, RoundedCornersTransformation.CornerType.ALL, 21, -1, binding.imageBadge);
            } else {
                binding.imageBadge.setVisibility(View.GONE);
                binding.labelText.setVisibility(View.VISIBLE);
                binding.labelText.setText(TextUtils.isEmpty(tabName) ? titleText + (position + 1) : tabName);
            }
        }
    }

    /**
     * Holder for style 3. The name is shown in labelText or imageIcon, and indicatorView marks the
     * selection. Its container, indicatorLayout, is sized to the name's width in bindContent.
     */
    public static class Style3TabHolder extends RecyclerView.ViewHolder {
        private final ViewCustomHomePageTabStyle3Binding binding;

        private boolean hasImage = false;
        private String imageUrl = "";

        private String titleText;
        private String subtitleText;

        public Style3TabHolder(@NonNull ViewCustomHomePageTabStyle3Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bindTexts(Context context, TextSiteConfigResp config) {
            if (context == null) {
                return;
            }
            titleText = config == null ? context.getString(AppResources.StringRes.tab_default_title) : config.getTextTitle();
            subtitleText = config == null ? context.getString(AppResources.StringRes.tab_default_subtitle) : config.getTextSubtitle();
        }

        // 定义选中/非选中的样式
        public void applyState(Context context, boolean isSelected,
                               String defaultTextColor, String selectedTextColor,
                               String indicatorColor, float defaultTextAlpha, float selectedTextAlpha) {
            // When selected, indicatorView gets a rounded background and is made visible. The
            // background is the fixed gradient when indicatorColor is empty, otherwise a solid
            // round rect in indicatorColor.
            if (isSelected) {
                if (hasImage) {
                    ImageLoader.loadStringWithListener(context, imageUrl, new RequestOptions().transform(new CenterInside()), new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            if (!TextUtils.isEmpty(selectedTextColor)) {
                                ImageUtils.tintImageView(binding.imageIcon, ImageUtils.withAlphaHex(selectedTextAlpha, selectedTextColor));
                            }
                            return false;
                        }
                    }, binding.imageIcon);
                } else {
                    if (!TextUtils.isEmpty(selectedTextColor)) {
                        binding.labelText.setTextColor(ImageUtils.withAlphaHex(selectedTextAlpha, selectedTextColor));
                    }
                }
                if (TextUtils.isEmpty(indicatorColor)) {
                    binding.indicatorView.setBackground(ImageUtils.createGradientDrawable(context, new int[]{Color.parseColor("#F75F42"), Color.parseColor("#F22A18")}, GradientDrawable.Orientation.LEFT_RIGHT, 0, 0, 2, 2, 2, 2));
                } else {
                    binding.indicatorView.setBackground(ImageUtils.createColorRoundRect(context, indicatorColor, 0f, "", 2));
                }
                binding.indicatorView.setVisibility(View.VISIBLE);
            } else {
                if (hasImage) {
                    ImageLoader.loadStringWithListener(context, imageUrl, new RequestOptions().transform(new CenterInside()), new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            if (!TextUtils.isEmpty(defaultTextColor)) {
                                ImageUtils.tintImageView(binding.imageIcon, ImageUtils.withAlphaHex(defaultTextAlpha, defaultTextColor));
                            }
                            return false;
                        }
                    }, binding.imageIcon);
                } else {
                    if (!TextUtils.isEmpty(defaultTextColor)) {
                        binding.labelText.setTextColor(ImageUtils.withAlphaHex(defaultTextAlpha, defaultTextColor));
                    }
                }
                // INVISIBLE, unlike GONE, keeps the indicator's space, so the tab's layout size
                // does not change when the selection moves.
                binding.indicatorView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Besides showing the name, this sets indicatorLayout's width so the indicator matches the
         * name. It uses the measured text width, or the image's intrinsic width once the image has
         * loaded.
         */
        public void bindContent(Context context, int position, boolean imageTitle, String tabName) {
            this.hasImage = imageTitle;
            if (binding == null) {
                return;
            }
            if (imageTitle) {
                this.imageUrl = tabName;
                binding.imageIcon.setVisibility(View.VISIBLE);
                binding.labelText.setVisibility(View.GONE);
                // Unlike the other styles, the first image load here uses center-inside with a
                // listener. The listener lets the loaded drawable's intrinsic width size
                // indicatorLayout.
                ImageLoader.loadStringWithListener(context, tabName, new RequestOptions().transform(new CenterInside()), new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // The layout params are changed in place, without setLayoutParams, so the
                        // new width takes effect when the view is next laid out.
                        binding.indicatorLayout.getLayoutParams().width = drawable.getIntrinsicWidth();
                        return false;
                    }
                }, binding.imageIcon);
            } else {
                binding.imageIcon.setVisibility(View.GONE);
                binding.labelText.setVisibility(View.VISIBLE);
                // The label is computed once so that the same string is both shown and measured.
                String shownText = TextUtils.isEmpty(tabName) ? titleText + (position + 1) : tabName;
                // measureText returns the drawn width in pixels using labelText's current paint,
                // such as its font size. Padding is not included, and the int cast drops the
                // fraction.
                binding.labelText.setText(shownText);
                // 按实际显示的文字测量宽度
                binding.indicatorLayout.getLayoutParams().width = (int) binding.labelText.getPaint().measureText(shownText);
            }
        }
    }

    /**
     * Holder for style 4. The name is handled as in style 2, but in imageIcon and labelText.
     * indicatorView always stays visible; selection only swaps its background between a rounded
     * fill and transparent.
     */
    public static class Style4TabHolder extends RecyclerView.ViewHolder {
        private final ViewCustomHomePageTabStyle4Binding binding;

        private boolean hasImage = false;
        private String imageUrl = "";

        private String titleText;
        private String subtitleText;

        public Style4TabHolder(@NonNull ViewCustomHomePageTabStyle4Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bindTexts(Context context, TextSiteConfigResp config) {
            if (context == null) {
                return;
            }
            titleText = config == null ? context.getString(AppResources.StringRes.tab_default_title) : config.getTextTitle();
            subtitleText = config == null ? context.getString(AppResources.StringRes.tab_default_subtitle) : config.getTextSubtitle();
        }

        // 定义选中/非选中的样式
        public void applyState(Context context, boolean isSelected,
                               String defaultTextColor, String selectedTextColor,
                               String indicatorColor, float defaultTextAlpha, float selectedTextAlpha) {
            // The indicator fill follows the same rule as style 3: the fixed gradient when
            // indicatorColor is empty, otherwise a solid round rect in that color.
            if (isSelected) {
                if (hasImage) {
                    ImageLoader.loadStringWithListener(context, imageUrl, new RequestOptions().transform(new CenterInside()), new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            if (!TextUtils.isEmpty(selectedTextColor)) {
                                ImageUtils.tintImageView(binding.imageIcon, ImageUtils.withAlphaHex(selectedTextAlpha, selectedTextColor));
                            }
                            return false;
                        }
                    }, binding.imageIcon);
                } else {
                    if (!TextUtils.isEmpty(selectedTextColor)) {
                        binding.labelText.setTextColor(ImageUtils.withAlphaHex(selectedTextAlpha, selectedTextColor));
                    }
                }
                if (TextUtils.isEmpty(indicatorColor)) {
                    binding.indicatorView.setBackground(ImageUtils.createGradientDrawable(context, new int[]{Color.parseColor("#F75F42"), Color.parseColor("#F22A18")}, GradientDrawable.Orientation.LEFT_RIGHT, 0, 0, 2, 2, 2, 2));
                } else {
                    binding.indicatorView.setBackground(ImageUtils.createColorRoundRect(context, indicatorColor, 0f, "", 2));
                }
            } else {
                if (hasImage) {
                    ImageLoader.loadStringWithListener(context, imageUrl, new RequestOptions().transform(new CenterInside()), new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            if (!TextUtils.isEmpty(defaultTextColor)) {
                                ImageUtils.tintImageView(binding.imageIcon, ImageUtils.withAlphaHex(defaultTextAlpha, defaultTextColor));
                            }
                            return false;
                        }
                    }, binding.imageIcon);
                } else {
                    if (!TextUtils.isEmpty(defaultTextColor)) {
                        binding.labelText.setTextColor(ImageUtils.withAlphaHex(defaultTextAlpha, defaultTextColor));
                    }
                }
                // A transparent background hides the indicator while it keeps its place in the
                // layout.
                binding.indicatorView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        /**
         * Same as style 2's bindContent, but imageIcon holds the image name.
         */
        public void bindContent(Context context, int position, boolean imageTitle, String tabName) {
            this.hasImage = imageTitle;
            if (binding == null) {
                return;
            }
            if (imageTitle) {
                this.imageUrl = tabName;
                binding.imageIcon.setVisibility(View.VISIBLE);
                binding.labelText.setVisibility(View.GONE);
                ImageLoader.loadStringSigned(context, tabName, 0f, RoundedCornersTransformation.CornerType.ALL, 21, -1, binding.imageIcon);
            } else {
                binding.imageIcon.setVisibility(View.GONE);
                binding.labelText.setVisibility(View.VISIBLE);
                binding.labelText.setText(TextUtils.isEmpty(tabName) ? titleText + (position + 1) : tabName);
            }
        }
    }

    /**
     * Holder for style 5. The name goes in nameText or imageIcon and the subtitle in descText.
     * Both are colored with the title and desc color pairs as in style 1, but without the badge
     * and gradient backgrounds.
     */
    public static class Style5TabHolder extends RecyclerView.ViewHolder {
        private final ViewCustomHomePageTabStyle5Binding binding;

        private boolean hasImage = false;
        private String imageUrl = "";

        private String titleText;
        private String subtitleText;

        public Style5TabHolder(@NonNull ViewCustomHomePageTabStyle5Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bindTexts(Context context, TextSiteConfigResp config) {
            if (context == null) {
                return;
            }
            titleText = config == null ? context.getString(AppResources.StringRes.tab_default_title) : config.getTextTitle();
            subtitleText = config == null ? context.getString(AppResources.StringRes.tab_default_subtitle) : config.getTextSubtitle();
        }

        // 定义选中/非选中的样式
        public void applyState(Context context, boolean isSelected,
                               String defaultTitleColor, String selectedTitleColor,
                               String defaultDescColor, String selectedDescColor,
                               float defaultTitleAlpha, float selectedTitleAlpha,
                               float defaultDescAlpha, float selectedDescAlpha,
                               String indicatorColor) {
            if (binding == null) {
                return;
            }
            // When selected, the title pair colors the name or tints its image, and the desc pair
            // colors descText.
            if (isSelected) {
                if (hasImage) {
                    ImageLoader.loadStringWithListener(context, imageUrl, new RequestOptions().transform(new CenterInside()), new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            if (!TextUtils.isEmpty(selectedTitleColor)) {
                                ImageUtils.tintImageView(binding.imageIcon, ImageUtils.withAlphaHex(selectedTitleAlpha, selectedTitleColor));
                            }
                            return false;
                        }
                    }, binding.imageIcon);
                } else {
                    if (!TextUtils.isEmpty(selectedTitleColor)) {
                        binding.nameText.setTextColor(ImageUtils.withAlphaHex(selectedTitleAlpha, selectedTitleColor));
                    }
                }
                if (!TextUtils.isEmpty(selectedDescColor)) {
                    binding.descText.setTextColor(ImageUtils.withAlphaHex(selectedDescAlpha, selectedDescColor));
                }
            } else {
                if (hasImage) {
                    ImageLoader.loadStringWithListener(context, imageUrl, new RequestOptions().transform(new CenterInside()), new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            if (!TextUtils.isEmpty(defaultTitleColor)) {
                                ImageUtils.tintImageView(binding.imageIcon, ImageUtils.withAlphaHex(defaultTitleAlpha, defaultTitleColor));
                            }
                            return false;
                        }
                    }, binding.imageIcon);
                } else {
                    if (!TextUtils.isEmpty(defaultTitleColor)) {
                        binding.nameText.setTextColor(ImageUtils.withAlphaHex(defaultTitleAlpha, defaultTitleColor));
                    }
                }
                if (!TextUtils.isEmpty(defaultDescColor)) {
                    binding.descText.setTextColor(ImageUtils.withAlphaHex(defaultDescAlpha, defaultDescColor));
                }
                // descText's background is reset to transparent when unselected; the selected
                // branch does not change it.
                binding.descText.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        /**
         * Same as style 1's bindContent, with nameText for the text name and descText for the
         * subtitle.
         */
        public void bindContent(Context context, int position, boolean imageTitle, String tabName, String subtitle) {
            this.hasImage = imageTitle;
            if (binding == null) {
                return;
            }
            if (imageTitle) {
                this.imageUrl = tabName;
                binding.imageIcon.setVisibility(View.VISIBLE);
                binding.nameText.setVisibility(View.GONE);
                ImageLoader.loadStringSigned(context, tabName, 0f, RoundedCornersTransformation.CornerType.ALL, 21, -1, binding.imageIcon);
            } else {
                binding.imageIcon.setVisibility(View.GONE);
                binding.nameText.setVisibility(View.VISIBLE);
                binding.nameText.setText(TextUtils.isEmpty(tabName) ? titleText + (position + 1) : tabName);
            }
            binding.descText.setText(TextUtils.isEmpty(subtitle) ? subtitleText : subtitle);
        }
    }

    /**
     * Bundle key that marks a selection-only change. The payload bind checks only that this key is
     * present and recomputes the state from selectedPosition, never from the int stored under it.
     */
    private static final String SELECT_STATUS_KEY = "selectStatus";

    /**
     * Tabs in display order, owned by the adapter. They change only through refresh and
     * appendItems, and each change is followed by the matching notify call.
     */
    private final List<CustomHomeTabInfoResp> items = new ArrayList<>();

    private final Context context;

    /**
     * Layout style for every row, fixed at construction. Values 2 to 5 pick their own holders and
     * any other value uses style 1. getItemViewType is not overridden here, so all rows share one
     * view type.
     */
    private final int styleType;

    /**
     * Theme colors as hex strings, null without a theme. Styles 2, 3 and 4 receive only the title
     * pair, which they apply to their single name.
     */
    private final String defaultTitleColor;
    private final String selectedTitleColor;
    private final String defaultDescColor;
    private final String selectedDescColor;

    /**
     * Alphas paired with the colors through withAlphaHex; each is 1 when there is no theme.
     */
    private final float defaultTitleAlpha;
    private final float selectedTitleAlpha;

    private final float defaultDescAlpha;
    private final float selectedDescAlpha;
    /**
     * Indicator color for the styles with an indicator. A null or empty value makes styles 3 and 4
     * use the built-in gradient.
     */
    private final String indicatorColor;

    // 当前选中位置
    private int selectedPosition;
    /**
     * Position that selectItem last unselected, or -1 before the first change. It is used to
     * decide which row needs a payload refresh.
     */
    private int previousPosition;

    private final boolean fixedWidth;
    /**
     * Lower bound for each label container's width, in the same units as the measured view width.
     * It is applied after layout in onBindViewHolder.
     */
    private final float minItemWidth;

    /**
     * Reads every theme value once. A null themeTab gives style 1, null colors and alpha 1.
     * selectedPosition is stored as given, including -1 for no selection. The final refreshText
     * call loads the site text config before the first bind; the list is still empty, so it
     * notifies nothing.
     */
    public CHomePageTabAdapter(Context context, CustomHomePageTabResp themeTab, int selectedPosition, boolean fixedWidth, float minItemWidth) {
        this.context = context;

        this.styleType = themeTab == null ? 1 : themeTab.getStyleType();

        this.defaultTitleColor = themeTab == null ? null : themeTab.getDefaultTitleColor();
        this.selectedTitleColor = themeTab == null ? null : themeTab.getSelectedTitleColor();
        this.defaultDescColor = themeTab == null ? null : themeTab.getDefaultDescColor();
        this.selectedDescColor = themeTab == null ? null : themeTab.getSelectedDescColor();

        this.defaultTitleAlpha = themeTab == null ? 1 : themeTab.getDefaultTitleAlpha();
        this.selectedTitleAlpha = themeTab == null ? 1 : themeTab.getSelectedTitleAlpha();
        this.defaultDescAlpha = themeTab == null ? 1 : themeTab.getDefaultDescAlpha();
        this.selectedDescAlpha = themeTab == null ? 1 : themeTab.getSelectedDescAlpha();
        this.indicatorColor = themeTab == null ? null : themeTab.getIndicatorColor();

        this.selectedPosition = selectedPosition;
        this.previousPosition = -1;

        this.fixedWidth = fixedWidth;
        this.minItemWidth = minItemWidth;

        this.refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Site text config passed to each holder's bindTexts. refreshText replaces it and makes every
     * row bind again.
     */
    private TextSiteConfigResp siteConfig;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder type depends only on styleType, never on viewType. The casts in both
        // onBindViewHolder methods hold only while all three switches keep the same cases.
        switch (styleType) {
            case 2:
                return new Style2TabHolder(ViewCustomHomePageTabStyle2Binding.inflate(LayoutInflater.from(context), parent, false));
            case 3:
                return new Style3TabHolder(ViewCustomHomePageTabStyle3Binding.inflate(LayoutInflater.from(context), parent, false));
            case 4:
                return new Style4TabHolder(ViewCustomHomePageTabStyle4Binding.inflate(LayoutInflater.from(context), parent, false));
            case 5:
                return new Style5TabHolder(ViewCustomHomePageTabStyle5Binding.inflate(LayoutInflater.from(context), parent, false));
            default:
                return new Style1TabHolder(ViewCustomHomePageTabStyle1Binding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry returns early, so a recycled holder keeps the content of the tab it showed
        // before.
        CustomHomeTabInfoResp item = items.get(position);
        if (item == null) {
            return;
        }
        // 显示图文标题
        boolean imageTitle = item.isTabNameImage();
        // Both the text name and the image URL are read, but only one reaches bindContent,
        // depending on isTabNameImage.
        String textTitle = item.getTabNameText();
        String imageTitleUrl = item.getTabNameImage();
        // 显示图文副标题
        String subtitle = item.getSubtitle();
        // 是否选中
        boolean isSelected = (selectedPosition == position);
        // 根据样式类型绑定数据
        switch (styleType) {
            // Order matters in every case: bindTexts sets the fallbacks that bindContent uses, and
            // bindContent sets hasImage and imageUrl, which applyState uses.
            case 2:
                Style2TabHolder style2 = (Style2TabHolder) holder;
                style2.bindTexts(context, siteConfig);
                style2.bindContent(context, position, imageTitle, imageTitle ? imageTitleUrl : textTitle);
                style2.applyState(context, isSelected, defaultTitleColor, selectedTitleColor, indicatorColor, defaultTitleAlpha, selectedTitleAlpha);
                // The lambda captures this bind's position and item. A full bind replaces them,
                // but the selection-only payload path does not.
                style2.binding.getRoot().setOnClickListener(view -> onStyle2ItemClick(style2, position, item, view));
                // Width is reset to WRAP_CONTENT first so a recycled holder does not start from
                // the width computed for an earlier tab.
                ViewGroup.LayoutParams wrapParams = style2.binding.labelContainer.getLayoutParams();
                wrapParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                style2.binding.labelContainer.setLayoutParams(wrapParams);
                // 监听布局完成后的回调
                style2.binding.labelContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 移除监听器以避免重复触发
                        style2.binding.labelContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 拿到最终宽度
                        int itemWidth = style2.binding.labelContainer.getWidth();
                        // 设置最小宽度
                        ViewGroup.LayoutParams params = style2.binding.labelContainer.getLayoutParams();
                        // Example: with minItemWidth 120.5, a measured width of 90 becomes 120
                        // after the int cast, while a measured 150 stays 150.
                        params.width = (int) Math.max(minItemWidth, itemWidth);
                        style2.binding.labelContainer.setLayoutParams(params);
                    }
                });
                break;
            case 3:
                Style3TabHolder style3 = (Style3TabHolder) holder;
                style3.bindTexts(context, siteConfig);
                // Styles 2, 3 and 4 receive only the title color pair and no subtitle.
                style3.bindContent(context, position, imageTitle, imageTitle ? imageTitleUrl : textTitle);
                style3.applyState(context, isSelected, defaultTitleColor, selectedTitleColor, indicatorColor, defaultTitleAlpha, selectedTitleAlpha);
                style3.binding.getRoot().setOnClickListener(view -> onStyle3ItemClick(style3, position, item, view));
                ViewGroup.LayoutParams wrapParams3 = style3.binding.labelContainer.getLayoutParams();
                wrapParams3.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                style3.binding.labelContainer.setLayoutParams(wrapParams3);
                // 监听布局完成后的回调
                style3.binding.labelContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 移除监听器以避免重复触发
                        style3.binding.labelContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 拿到最终宽度
                        int itemWidth = style3.binding.labelContainer.getWidth();
                        // 设置最小宽度
                        ViewGroup.LayoutParams params = style3.binding.labelContainer.getLayoutParams();
                        // Same minimum width rule as style 2, applied to style 3's label
                        // container.
                        params.width = (int) Math.max(minItemWidth, itemWidth);
                        style3.binding.labelContainer.setLayoutParams(params);
                    }
                });
                break;
            case 4:
                Style4TabHolder style4 = (Style4TabHolder) holder;
                style4.bindTexts(context, siteConfig);
                style4.bindContent(context, position, imageTitle, imageTitle ? imageTitleUrl : textTitle);
                style4.applyState(context, isSelected, defaultTitleColor, selectedTitleColor, indicatorColor, defaultTitleAlpha, selectedTitleAlpha);
                style4.binding.getRoot().setOnClickListener(view -> onStyle4ItemClick(style4, position, item, view));
                ViewGroup.LayoutParams wrapParams4 = style4.binding.labelContainer.getLayoutParams();
                wrapParams4.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                style4.binding.labelContainer.setLayoutParams(wrapParams4);
                // 监听布局完成后的回调
                style4.binding.labelContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 移除监听器以避免重复触发
                        style4.binding.labelContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 拿到最终宽度
                        int itemWidth = style4.binding.labelContainer.getWidth();
                        // 设置最小宽度
                        ViewGroup.LayoutParams params = style4.binding.labelContainer.getLayoutParams();
                        // Same minimum width rule, applied to style 4's label container.
                        params.width = (int) Math.max(minItemWidth, itemWidth);
                        style4.binding.labelContainer.setLayoutParams(params);
                    }
                });
                break;
            case 5:
                Style5TabHolder style5 = (Style5TabHolder) holder;
                style5.bindTexts(context, siteConfig);
                // Style 5, like style 1, also receives the subtitle and the desc color pair.
                style5.bindContent(context, position, imageTitle, imageTitle ? imageTitleUrl : textTitle, subtitle);
                style5.applyState(context, isSelected,
                        defaultTitleColor, selectedTitleColor,
                        defaultDescColor, selectedDescColor,
                        defaultTitleAlpha, selectedTitleAlpha,
                        defaultDescAlpha, selectedDescAlpha,
                        indicatorColor);
                style5.binding.getRoot().setOnClickListener(view -> onStyle5ItemClick(style5, position, item, view));
                ViewGroup.LayoutParams wrapParams5 = style5.binding.labelContainer.getLayoutParams();
                wrapParams5.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                style5.binding.labelContainer.setLayoutParams(wrapParams5);
                // 监听布局完成后的回调
                style5.binding.labelContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 移除监听器以避免重复触发
                        style5.binding.labelContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 拿到最终宽度
                        int itemWidth = style5.binding.labelContainer.getWidth();
                        // 设置最小宽度
                        ViewGroup.LayoutParams params = style5.binding.labelContainer.getLayoutParams();
                        params.width = (int) Math.max(minItemWidth, itemWidth);
                        style5.binding.labelContainer.setLayoutParams(params);
                    }
                });
                break;
            // Case 1 and every unknown styleType share the style 1 path, matching the default in
            // onCreateViewHolder.
            case 1:
            default:
                Style1TabHolder style1 = (Style1TabHolder) holder;
                style1.bindTexts(context, siteConfig);
                style1.bindContent(context, position, imageTitle, imageTitle ? imageTitleUrl : textTitle, subtitle);
                style1.applyState(context, isSelected,
                        defaultTitleColor, selectedTitleColor,
                        defaultDescColor, selectedDescColor,
                        defaultTitleAlpha, selectedTitleAlpha,
                        defaultDescAlpha, selectedDescAlpha);
                style1.binding.getRoot().setOnClickListener(view -> onStyle1ItemClick(style1, position, item, view));
                ViewGroup.LayoutParams wrapParams1 = style1.binding.labelContainer.getLayoutParams();
                wrapParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                style1.binding.labelContainer.setLayoutParams(wrapParams1);
                // 监听布局完成后的回调
                style1.binding.labelContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 移除监听器以避免重复触发
                        style1.binding.labelContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // 拿到最终宽度
                        int itemWidth = style1.binding.labelContainer.getWidth();

                        // 设置最小宽度
                        ViewGroup.LayoutParams params = style1.binding.labelContainer.getLayoutParams();
                        // Same rule as the other styles: for example, minItemWidth 100 and a
                        // measured width of 64 give 100.
                        params.width = (int) Math.max(minItemWidth, itemWidth);
                        style1.binding.labelContainer.setLayoutParams(params);
                    }
                });
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. That happens for notifications without a
        // payload, such as the one from refreshText.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be a Bundle or the cast throws.
            // selectItem is where these Bundles are created.
            Object information = payloads.get(0);
            Set<String> keys = ((Bundle) information).keySet();
            // 差量刷新
            for (String key : keys) {
                // Only applyState runs here, so the text, image and click listener stay as the
                // last full bind left them. With an image name, applyState still reloads the image
                // in order to retint it.
                if (SELECT_STATUS_KEY.equals(key)) {
                    boolean isSelected = (selectedPosition == position);
                    switch (styleType) {
                        case 2:
                            Style2TabHolder style2 = (Style2TabHolder) holder;
                            style2.applyState(context, isSelected, defaultTitleColor, selectedTitleColor, indicatorColor, defaultTitleAlpha, selectedTitleAlpha);
                            break;
                        case 3:
                            Style3TabHolder style3 = (Style3TabHolder) holder;
                            style3.applyState(context, isSelected, defaultTitleColor, selectedTitleColor, indicatorColor, defaultTitleAlpha, selectedTitleAlpha);
                            break;
                        case 4:
                            Style4TabHolder style4 = (Style4TabHolder) holder;
                            style4.applyState(context, isSelected, defaultTitleColor, selectedTitleColor, indicatorColor, defaultTitleAlpha, selectedTitleAlpha);
                            break;
                        case 5:
                            Style5TabHolder style5 = (Style5TabHolder) holder;
                            style5.applyState(context, isSelected,
                                    defaultTitleColor, selectedTitleColor,
                                    defaultDescColor, selectedDescColor,
                                    defaultTitleAlpha, selectedTitleAlpha,
                                    defaultDescAlpha, selectedDescAlpha,
                                    indicatorColor);
                            break;
                        case 1:
                        default:
                            Style1TabHolder style1 = (Style1TabHolder) holder;
                            style1.applyState(context, isSelected,
                                    defaultTitleColor, selectedTitleColor,
                                    defaultDescColor, selectedDescColor,
                                    defaultTitleAlpha, selectedTitleAlpha,
                                    defaultDescAlpha, selectedDescAlpha);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns the constructor's value until selectItem changes it. The constructor does not check
     * that value against the list size.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void updateExposure(Map<CustomHomeTabInfoResp, Boolean> map) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void refresh(List<CustomHomeTabInfoResp> items) {
        // count is taken before clearing so the removal notice covers the old rows. For example, 3
        // old rows and 5 new ones give a removal of 3 at index 0, then an insert of 5 at index 0.
        // selectedPosition is not reset, so the same index stays selected in the new list.
        int count = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        // A null or empty list leaves the adapter empty after the removal.
        appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Notifying a change with no payload sends every row through the full bind, where
        // bindTexts reads the new config.
        this.siteConfig = siteConfig;
        int count = getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    /**
     * The fast double click check uses the row's root view. A click that passes it selects the tab
     * and then sends the position, code 0 and the tab to the listener. The listener is called even
     * when selectItem ignores the click, as on the already selected tab or a tab with type value
     * 3.
     */
    private void onStyle1ItemClick(Style1TabHolder holder, int position, CustomHomeTabInfoResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        selectItem(position);
        // 转发点击事件
        if (clickListener != null) {
            clickListener.onResult(position, 0, item);
        }
    }

    /**
     * Same guard, selection and forwarding as onStyle1ItemClick.
     */
    private void onStyle2ItemClick(Style2TabHolder holder, int position, CustomHomeTabInfoResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        selectItem(position);
        // 转发点击事件
        if (clickListener != null) {
            clickListener.onResult(position, 0, item);
        }
    }

    /**
     * Same guard, selection and forwarding as onStyle1ItemClick.
     */
    private void onStyle3ItemClick(Style3TabHolder holder, int position, CustomHomeTabInfoResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        selectItem(position);
        // 转发点击事件
        if (clickListener != null) {
            clickListener.onResult(position, 0, item);
        }
    }

    /**
     * Same guard, selection and forwarding as onStyle1ItemClick.
     */
    private void onStyle4ItemClick(Style4TabHolder holder, int position, CustomHomeTabInfoResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        selectItem(position);
        // 转发点击事件
        if (clickListener != null) {
            clickListener.onResult(position, 0, item);
        }
    }

    /**
     * Same guard, selection and forwarding as onStyle1ItemClick.
     */
    private void onStyle5ItemClick(Style5TabHolder holder, int position, CustomHomeTabInfoResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        selectItem(position);
        // 转发点击事件
        if (clickListener != null) {
            clickListener.onResult(position, 0, item);
        }
    }

    // 点击监听器
    private CodedResultListener<CustomHomeTabInfoResp> clickListener;

    /**
     * 添加点击监听器
     */
    public void setOnClickItemListener(CodedResultListener<CustomHomeTabInfoResp> listener) {
        // Only one listener is kept: a later call replaces it, and null stops forwarding.
        this.clickListener = listener;
    }

    /**
     * Appends after the existing rows; null or empty input does nothing.
     */
    public void appendItems(List<CustomHomeTabInfoResp> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        // The insert starts at the new size minus the added count. For example, 4 rows plus 3
        // gives size 7 and an insert of 3 at index 4.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    /**
     * Moves the selection and refreshes only the two affected rows through the payload path.
     * Negative positions and the current position are ignored. position must be below
     * getItemCount, since items.get throws otherwise.
     */
    public void selectItem(int position) {
        if (position < 0) {
            return;
        }
        if (position == selectedPosition) {
            return;
        }
        CustomHomeTabInfoResp item = items.get(position);
        // 类型值为 3 的 Tab 不参与选中
        if (item != null && item.getTypeValue() == 3) {
            return;
        }
        // The old selection may be -1 or out of range when it came from the constructor. In that
        // case the bounds check below skips its refresh.
        this.previousPosition = selectedPosition;
        this.selectedPosition = position;
        if (this.previousPosition >= 0 && this.previousPosition < items.size()) {
            // 刷新之前选中的Tab，以刷新其状态
            Bundle bundle = new Bundle();
            bundle.putInt(SELECT_STATUS_KEY, previousPosition);
            notifyItemChanged(previousPosition, bundle);
        }
        // 刷新当前选中的Tab，以刷新其状态
        Bundle bundle = new Bundle();
        // The new row always gets a payload refresh, so it switches to its selected look without a
        // full bind.
        bundle.putInt(SELECT_STATUS_KEY, position);
        notifyItemChanged(position, bundle);
    }
}
