/*
 * Shows second-hand listing cards in a RecyclerView, or a single placeholder row with a
 * configurable no-data text when nothing is stored. Cards use the same placeholder scheme as the
 * home recruit list. refresh replaces the list, and appendItems removes the placeholder before the
 * first real rows are inserted. Each bind fills the avatar, a length-limited nickname, a shop icon
 * or guarantee badge, and a coloured title with an optional styled type prefix. It then shows the
 * images as a single picture or as a nested three-column grid driven by HomeCResoldImageAdapter.
 * Card taps pass a fast-double-click check and reach the registered listener with code 0.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.ResoldInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.notouch.NoTouchRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 首页适配器-二手信息
 */
public class HomeCResoldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListRefreshable<ResoldInfoResp> {
    private final Context context;
    /**
     * Stored listings in display order. When empty, the adapter reports one placeholder row at
     * index 0.
     */
    private final List<ResoldInfoResp> items = new ArrayList<>();

    /**
     * Set by refreshText and shown on the placeholder row.
     */
    private String emptyText;

    private CodedResultListener<ResoldInfoResp> clickListener;

    public HomeCResoldAdapter(Context context) {
        this.context = context;
        // Sets emptyText before the first bind, from cached site config or the bundled fallback.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Always removes at least one row, since the placeholder counts, then inserts the emptied
     * list's placeholder again. appendItems replaces it, or rebinds it for an empty or null list.
     */
    @Override
    public void refresh(List<ResoldInfoResp> items) {
        // At least 1, because the placeholder is counted when nothing is stored.
        final int count = getItemCount();
        if(!this.items.isEmpty()){
            this.items.clear();
        }
        if(count > 0) {
            notifyItemRangeRemoved(0, count);
            notifyItemInserted(0);
        }
        appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        this.emptyText = config == null ? context.getString(AppResources.StringRes2.no_data) : config.getTextNoData();
        // Rebinds all current rows so the placeholder shows the new text.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<ResoldInfoResp, Boolean> data) {}

    /**
     * Appends at the end. For example, 5 stored and 3 added notifies 3 inserted from index 5.
     * The first items replace the placeholder row. Empty input only rebinds the placeholder when
     * nothing is stored.
     */
    public void appendItems(List<ResoldInfoResp> newItems) {
        if(newItems != null && !newItems.isEmpty()){
            // With nothing stored, row 0 is the placeholder, so it is removed before the first
            // items are added and their insertion notified.
            if(this.items.isEmpty()) notifyItemRemoved(0);
            this.items.addAll(newItems);
            notifyItemRangeInserted(this.items.size() - newItems.size(), newItems.size());
        }else if(this.items.isEmpty()) {
            notifyItemChanged(0);
        }
    }

    public void setOnClickItemListener(CodedResultListener<ResoldInfoResp> listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Never 0: an empty list still reports one row, the placeholder.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the placeholder; cards use the base adapter's default type, 0.
        return this.items.isEmpty() ? -1 : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder row only shows emptyText and has no click handling.
        if(-1 == getItemViewType(position)){
            final NoDataHolder noData = (NoDataHolder) holder;
            noData.textView.setText(this.emptyText);
            return;
        }
        final ResoldViewHolder vh = (ResoldViewHolder) holder;
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vh.rootView.getLayoutParams();
        // The margin is set before the null check, so even a null entry's row gets it. With 5
        // items, position 4 gets 0 and the others get -20dp in pixels, so cards overlap.
        if(position == getItemCount() - 1) {
            params.setMargins(0, 0, 0, 0);
        }else{
            params.setMargins(0, 0, 0, DensityUtil.dp2px(context, -20.0F));
        }
        vh.rootView.setLayoutParams(params);
        final ResoldInfoResp data = this.items.get(position);
        // A null listing leaves the rest of the recycled holder as it was last bound.
        if(data == null) {
             return;
        }
        // 用户信息
        final ResoldInfoResp.UserInfoResp userInfo = data.getUserInfo();
        // 头像
        String avatar = userInfo == null ? "" : userInfo.getAvatar();
        ImageLoader.loadCircleString(context, avatar, 40.0F, 40.0F, 22,
                AppResources.DrawableRes2.avatar_placeholder, vh.avatar);
        
        // 昵称
        String nickname = userInfo == null ? "" : userInfo.getNickname();
        // Nicknames longer than 11 characters are cut to the first 11 plus "...". A 14-character
        // name shows 11 characters and the dots, while one of 11 or fewer is unchanged.
        if(nickname.length() > 11) {
            nickname = nickname.substring(0, 11) + "...";
        }
        vh.nickname.setText(nickname);
        // 店铺
        if(data.isShop()) {
            vh.nickname.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    ImageUtils.getDrawableById(context, AppResources.DrawableRes2.ic_shop), null);
            vh.nickname.setCompoundDrawablePadding(DensityUtil.dp2px(context, 4.0F));
            vh.guaranteeBadge.setVisibility(View.GONE);
        }else{
            vh.nickname.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            vh.nickname.setCompoundDrawablePadding(0);
            vh.guaranteeBadge.setVisibility(View.VISIBLE);
        }
        // 标题
        final String typeName = data.getTypename();
        final String title = data.getTitle();
        // The listing's own colour is used when it is non-empty, otherwise the fixed default.
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        vh.title.setTextColor(TextUtils.isEmpty(data.getColor()) ? Color.parseColor("#FF39393B") : Color.parseColor(data.getColor()));
        // Without a type prefix the title is shown plain, and boldness is applied through the
        // typeface.
        if (typeName == null || TextUtils.isEmpty(typeName)) {
            vh.title.setText(title);
            vh.title.setTypeface(data.isTitleBold() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }else{
            // With the prefix, one space separates it from the title. For "Sale" and "Bike" the
            // text is "Sale Bike": the colour span covers 0 to 4, and the style span starts at
            // nameStart 5 and runs to 9.
            String fullText = typeName + " " + title;
            SpannableString spannable = new SpannableString(fullText);

            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5B71AB")),
                    0, typeName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            int nameStart = typeName.length() + 1;
            spannable.setSpan(new StyleSpan(data.isTitleBold() ? Typeface.BOLD : Typeface.NORMAL),
                    nameStart, fullText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            vh.title.setText(spannable);
        }

        // 图片
        final List<ResoldInfoResp.ResoldImage> images = data.getResoldImages();
        // One image shows in the single ImageView at 258 by 155. Two or more go to the nested
        // grid. With none, both views are hidden, and each branch sets both visibilities for
        // recycled holders.
        if(images != null && !images.isEmpty()){
            if(images.size() == 1){
                vh.multiImageView.setVisibility(View.GONE);
                vh.singleImage.setVisibility(View.VISIBLE);
                final ResoldInfoResp.ResoldImage image = images.get(0);
                // A null single entry hides the single image view too, so nothing is shown for it.
                if(image == null) {
                    vh.singleImage.setVisibility(View.GONE);
                }else{
                    ImageLoader.loadStringSizedScaled(context, image.getImage(), 258.0F, 155.0F, 0.0F,
                            RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.image_placeholder, vh.singleImage);
                }
            }else{
                vh.singleImage.setVisibility(View.GONE);
                vh.multiImageView.setVisibility(View.VISIBLE);
                // Replaces the grid's whole list. The nested adapter notifies its own removals and
                // insertions.
                vh.imagesAdapter.refresh(images);
            }
        }else{
            vh.multiImageView.setVisibility(View.GONE);
            vh.singleImage.setVisibility(View.GONE);
        }
        // 地址等信息
        vh.address.setText(data.getAddress());
        // Set again on every bind so the listener captures this bind's position and data.
        vh.rootView.setOnClickListener(v -> onCardClick(vh, position, data, v));
    }

    private void onCardClick(ResoldViewHolder holder, int position, ResoldInfoResp data, View v) {
        // The repeat-tap check is keyed on the card's root view.
        if(CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }
        if(this.clickListener != null) {
            // Code 0 marks a card tap; the listing passed is the one captured at bind time.
            this.clickListener.onResult(position, 0, data);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 matches the placeholder type from getItemViewType; all other types inflate a listing
        // card.
        if(-1 == viewType){
            final View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_no_data, parent, false);
            return new NoDataHolder(view);
        }
        final View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_home_c_resold, parent, false);
        return new ResoldViewHolder(this.context, view);
    }

    /**
     * Finds the card views once and sets up the three-column image grid with its dividers and its
     * own image adapter, which is reused on every bind.
     */
    static class ResoldViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView avatar;
        private final TextView nickname;
        private final TextView guaranteeBadge;
        private final TextView title;
        private final ImageView singleImage;
        private final NoTouchRecyclerView multiImageView;
        private final HomeCResoldImageAdapter imagesAdapter;
        private final TextView address;

        ResoldViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.avatar = itemView.findViewById(AppResources.ViewIds.iv_avatar);
            this.nickname = itemView.findViewById(AppResources.ViewIds.tv_nickname);
            this.guaranteeBadge = itemView.findViewById(AppResources.ViewIds.tv_guarantee_badge);
            this.title = itemView.findViewById(AppResources.ViewIds.tv_title);

            this.singleImage = itemView.findViewById(AppResources.ViewIds.iv_single_image);
            this.multiImageView = itemView.findViewById(AppResources.ViewIds.rv_images);
            // Three columns: a listing with 4 images fills one full row and one image of a second
            // row.
            this.multiImageView.setLayoutManager(new GridLayoutManager(context, 3));
            // Both decorations use a divider paint built from the divider colour with a value of
            // 6. The vertical one is also passed into the horizontal builder, and both are added
            // to the grid.
            VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.Builder(context)
                    .G(PaintFactory.createColorResPaint(context, AppResources.ColorRes.divider_color, 6.0F))
                    .J(true)
                    .U();
            HorizontalDividerItemDecoration horizontalDiv = new HorizontalDividerItemDecoration.Builder(context)
                    .G(PaintFactory.createColorResPaint(context, AppResources.ColorRes.divider_color, 6.0F))
                    .m0(divider)
                    .J(true)
                    .Y();
            this.multiImageView.addItemDecoration(divider);
            this.multiImageView.addItemDecoration(horizontalDiv);
            this.imagesAdapter = new HomeCResoldImageAdapter(context);
            this.multiImageView.setAdapter(this.imagesAdapter);
            this.address = itemView.findViewById(AppResources.ViewIds.tv_address);
            // 需要调整item间距，先强制重置下底部margin
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // onBindViewHolder sets this margin again for each position and resets it to 0 for the
            // last row.
            params.setMargins(0, 0, 0, DensityUtil.dp2px(context, -20.0F));
            itemView.setLayoutParams(params);
        }
    }
}
