/*
 * Renders one classified listing as a card: avatar, name, date, sticky badge, a two-line title, a
 * type badge followed by up to four tags, an image strip or a standalone red-packet banner,
 * counters and a phone button. Localised texts are read in initConfigBeforeView, from the cached
 * site config when present and from string resources otherwise. initView uses two of them, so the
 * texts must be loaded before the views are built. bindData fills every part from a
 * ResoldInfoItemResp and can run again for another item, because the title and tag areas are
 * cleared first. Taps on the card, the phone button and the comment count go to one
 * OnResoldLineClickListener.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ResoldInfoItemResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;

import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ResoldLineView extends BaseView {

    private ImageView avatarView;
    private TextView topTagView;
    private TextView nameView;
    private TextView dateView;
    private MixedContentTextView contentView;
    private TextView viewCountView;
    private TextView commentCountView;
    private TextView collectCountView;
    private TextView phoneView;
    private ResoldImageContainer imageContainer;
    private SingleLineFlowLayout tagLayout;
    private ViewGroup redPacketLayout;
    private TextView hintView;
    private ImageView iconView;

    /**
     * Localised labels filled by initConfigBeforeView and read by initView and bindData.
     */
    private String textSticky;
    private String textCollectFormat;
    private String textPhone;
    private String textCommentEmpty;
    private String textRedHint;
    private String textNoUsername;


    private OnResoldLineClickListener listener;

    public ResoldLineView(@NonNull Context context) {
        super(context);
    }

    public ResoldLineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResoldLineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the type badge: 11sp white text on a left-to-right two-colour gradient with 5dp
     * corners, 5dp horizontal padding, a 5dp end margin and a fixed 20dp height. It returns null
     * for empty text so that callers can skip it.
     */
    private static TextView createTypeTag(@NonNull Context context, String text) {
        if (TextUtils.isEmpty(text)) return null;
        TextView tag = new TextView(context);
        tag.setText(text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tag.setTextColor(Color.WHITE);
        tag.setBackground(ImageUtils.createGradientDrawable(context, new int[]{
                        Color.parseColor("#FF00BF8F"),
                        Color.parseColor("#FF06C485")}, GradientDrawable.Orientation.LEFT_RIGHT,
                0.0F, 0, 5.0F, 5.0F, 5.0F, 5.0F));
        tag.setGravity(Gravity.CENTER_VERTICAL);
        tag.setPaddingRelative(DensityUtil.dp2px(context, 5.0F), 0, DensityUtil.dp2px(context, 5.0F), 0);
        // The margin is set on a MarginLayoutParams first and then copied into the LinearLayout
        // params, which keep it. Width and height are set on the copy afterwards.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        margin.setMargins(0, 0, DensityUtil.dp2px(context, 5.0F), 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margin);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = DensityUtil.dp2px(context, 20.0F);
        tag.setLayoutParams(params);
        return tag;
    }

    /**
     * True only when excitation is on, showRed holds, and either reading rewards are configured or
     * sharing rewards are configured with shares left. For example, sharing rewards alone with 0
     * shares left give false, so no red packet is shown.
     */
    private boolean shouldShowRedPacket(ResoldInfoItemResp item) {
        if (item == null) return false;
        return item.isTurnOnExcitation() && item.showRed() &&
                (item.isConfigReadRed() || (item.isConfigShareRed() && item.getShareLeftCountValue() > 0));
    }

    private void onCardClick(View view) {
        if (listener != null) {
            listener.onCardClick();
        }
    }

    private void onPhoneClick(View view) {
        // Phone taps that follow too quickly after an earlier one are dropped, so one press does
        // not fire the listener twice.
        if (CommonUtil.isFastDoubleClick(phoneView)) return;
        if (listener != null) {
            listener.onPhoneClick();
        }
    }

    private void onCommentClick(View view) {
        if (listener != null) {
            listener.onCommentClick();
        }
    }

    private static boolean isTagValid(String tag) {
        return !TextUtils.isEmpty(tag);
    }

    private void addTag(String tag) {
        tagLayout.addView(ResoldInfoTag.create(context, tag));
    }

    private void bindTitle(ResoldInfoItemResp item) {
        // Clearing first stops the previous item's title from staying when the view is rebound.
        contentView.clear();
        String title = item.getTitleNew();
        contentView.insertText(title);
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp cfg = LanguageConfigCache.getSiteConfig(context);
        // Each label falls back to its string resource when no site config is cached.
        textSticky = cfg == null ? context.getString(R2.ResoldStrings.text_sticky) : cfg.getTextSticky();
        textCollectFormat = cfg == null ? context.getString(R2.ResoldStrings.text_count_of_person_collect) : cfg.getTextCountOfPersonCollect();
        textPhone = cfg == null ? context.getString(R2.ResoldStrings.text_phone) : cfg.getTextPhone();
        textCommentEmpty = cfg == null ? context.getString(R2.ResoldStrings.text_leave_message) : cfg.getTextLeaveMessage();
        textRedHint = cfg == null ? context.getString(R2.ResoldStrings.text_red_motivation_hint) : cfg.getTextRedMotivationHint();
        textNoUsername = cfg == null ? context.getString(R2.ResoldStrings.text_no_username_holder) : cfg.getTextNoUsernameHolder();
    }

    @Override
    public void initView() {
        View view = View.inflate(context, R2.LayoutIds.layout_resold_line, this);
        // The whole inflated card takes clicks. The phone button and comment count register their
        // own listeners, so their taps go there instead.
        view.setOnClickListener(this::onCardClick);
        avatarView = view.findViewById(R2.ViewIds.iv_avatar);
        topTagView = view.findViewById(R2.ViewIds.tv_top);
        topTagView.setBackground(ImageUtils.createGradientDrawable(context, new int[]{
                        Color.parseColor("#FFFFEBD6"),
                        Color.parseColor("#FFFAC8AC")}, GradientDrawable.Orientation.LEFT_RIGHT,
                0.0F, 0, 8.0F, 8.0F, 8.0F, 8.0F));
        nameView = view.findViewById(R2.ViewIds.tv_name);
        dateView = view.findViewById(R2.ViewIds.tv_publish_date);
        contentView = view.findViewById(R2.ViewIds.tv_title);
        // Titles are capped at two lines.
        contentView.setMaxLine(2);
        viewCountView = view.findViewById(R2.ViewIds.tv_browse_count);
        commentCountView = view.findViewById(R2.ViewIds.tv_comment_count);
        collectCountView = view.findViewById(R2.ViewIds.tv_collect_count);
        phoneView = view.findViewById(R2.ViewIds.tv_phone);
        // textPhone and textRedHint must already be loaded at this point, which
        // initConfigBeforeView does.
        phoneView.setText(textPhone);
        phoneView.setOnClickListener(this::onPhoneClick);
        imageContainer = view.findViewById(R2.ViewIds.image_container);
        tagLayout = view.findViewById(R2.ViewIds.flow_tags);
        redPacketLayout = view.findViewById(R2.ViewIds.layout_red_packet);
        hintView = view.findViewById(R2.ViewIds.tv_red_hint);
        hintView.setText(textRedHint);
        iconView = view.findViewById(R2.ViewIds.iv_red_icon);
    }

    /**
     * The item must not be null, because its getters are called without a check. The avatar is
     * loaded as a 34 by 34 circle with a default drawable.
     */
    public void bindData(ResoldInfoItemResp item) {
        ImageLoader.loadCircleString(context, item.getMemberAvatar(), 34.0F, 34.0F,
                22, R2.DrawableIds.default_avatar, avatarView);
        String name = item.getMemberName();
        // A missing member name is replaced by the placeholder label.
        nameView.setText(TextUtils.isEmpty(name) ? textNoUsername : name);
        topTagView.setText(textSticky);
        topTagView.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
        dateView.setText(item.getPublishDate());
        bindTitle(item);
        bindTags(item);
        ImageLoader.loadResourceId(context, R2.DrawableIds.ic_red_packet, 4.0F,
                RoundedCornersTransformation.CornerType.ALL, 20, -1, iconView);
        List<String> multiImages = item.getMultiImages();
        // With no multi-image list and no cover, there is nothing for the image strip, so the red
        // packet, when due, shows in its own layout. Otherwise the standalone layout is hidden and
        // the red-packet flag goes to the image container, so the packet appears in one place at
        // most.
        if ((multiImages == null || multiImages.isEmpty()) && TextUtils.isEmpty(item.getCover())) {
            imageContainer.setVisibility(View.GONE);
            if (shouldShowRedPacket(item)) {
                redPacketLayout.setVisibility(View.VISIBLE);
            } else {
                redPacketLayout.setVisibility(View.GONE);
            }
        } else {
            redPacketLayout.setVisibility(View.GONE);
            imageContainer.setVisibility(View.VISIBLE);
            // The multi-image list takes priority over the cover; a lone cover is wrapped in a
            // one-element list.
            if (multiImages != null && !multiImages.isEmpty()) {
                imageContainer.bindData(multiImages, shouldShowRedPacket(item), item.getDizhi(), item.getDistance());
            } else {
                imageContainer.bindData(Collections.singletonList(item.getCover()), shouldShowRedPacket(item), item.getDizhi(), item.getDistance());
            }
        }
        // From 500 collects upward, the collect count replaces the browse count. For example, 500
        // shows the formatted collect text and 499 shows the browse count. Only one of the two
        // counters is ever visible.
        if (item.getCollectCountValue() >= 500) {
            viewCountView.setVisibility(View.GONE);
            collectCountView.setVisibility(View.VISIBLE);
            collectCountView.setText(String.format(textCollectFormat, item.getCollectCount()));
        } else {
            viewCountView.setVisibility(View.VISIBLE);
            collectCountView.setVisibility(View.GONE);
            viewCountView.setText(item.getBrowseCount());
        }
        // The phone button shows only when the item has a phone number.
        phoneView.setVisibility(TextUtils.isEmpty(item.getPhone()) ? View.GONE : View.VISIBLE);
        // With zero comments, the leave-a-message label is shown instead of a count.
        commentCountView.setText(item.getCommentCountValue() > 0 ? item.getCommentCount() : textCommentEmpty);
        commentCountView.setOnClickListener(this::onCommentClick);
    }

    public void bindTags(ResoldInfoItemResp item) {
        if (item == null) return;
        // Old badges and tags are removed so that rebinding does not pile them up.
        tagLayout.removeAllViews();
        if (!TextUtils.isEmpty(item.getType())) {
            TextView typeTag = createTypeTag(context, item.getType());
            if (typeTag != null) {
                tagLayout.addView(typeTag);
            }
        }
        List<String> tags = item.getTags();
        if (tags == null || tags.isEmpty()) return;
        // Empty tags are filtered out before the limit, so they do not use any of the four slots.
        // For example, an empty tag followed by five others yields the first four non-empty ones.
        tags.stream().filter(ResoldLineView::isTagValid).limit(4).forEach(this::addTag);
    }

    @Override
    public void refreshText(TextSiteConfigResp cfg) {
        // Re-applies the hint text stored by initConfigBeforeView.
        hintView.setText(textRedHint);
    }

    public void setOnClickResoldLineViewListener(OnResoldLineClickListener listener) {
        this.listener = listener;
    }

    /**
     * The callbacks carry no data, so the listener must know which item this view is showing.
     */
    public interface OnResoldLineClickListener {
        void onPhoneClick();

        void onCommentClick();

        void onCardClick();
    }
}
