/*
 * Shows poster template cards at a fixed size scaled from the screen width. Each image is loaded
 * with center crop, a TopCropArcTransformation and rounded corners. Taps on a card's action text
 * go to an optional listener. The card size is computed once in the constructor and applied to
 * every row, and the action label comes from a string resource. refresh clears the list and
 * reports removal of the old rows before addPosters appends and reports the new range.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.PosterTemplateResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class RecruitEnterpriseMiniPosterTemplateAdapter extends RecyclerView.Adapter<RecruitEnterpriseMiniPosterTemplateAdapter.PosterTemplateViewHolder> implements ListRefreshable<PosterTemplateResp> {

    private final Context context;
    private final List<PosterTemplateResp> posters = new ArrayList<>();

    /**
     * Gets the position, code 0 and the tapped poster.
     */
    private CodedResultListener<PosterTemplateResp> onItemClickListener;
    /**
     * Pixel values computed once. They set every card's layout size and the Glide override size.
     */
    private final float itemWidth;
    private final float itemHeight;

    private String text;

    public RecruitEnterpriseMiniPosterTemplateAdapter(Context context) {
        this.context = context;
        // A non-positive screen width falls back to a fixed card of 160dp by 305dp.
        int screenWidth = AppPreferenceUtils.getScreenWidth(context);
        if (screenWidth > 0) {
            // The width is 160/375 of the screen width in dp, converted back to pixels. For
            // example, a 375dp screen gives 160dp and a 414dp screen gives about 176.6dp.
            itemWidth = DensityUtil.dpToPx(context, DensityUtil.pxToDp(context, screenWidth) / 375.0f * 160.0f);
            // The height keeps the 160:305 ratio. For example, a 160dp width gives 305dp and a
            // 176.6dp width gives about 336.7dp.
            itemHeight = DensityUtil.dpToPx(context, DensityUtil.pxToDp(context, itemWidth) / 160.0f * 305.0f);
        } else {
            itemWidth = DensityUtil.dpToPx(context, 160.0f);
            itemHeight = DensityUtil.dpToPx(context, 305.0f);
        }

        // Sets the action text. The list is still empty here, so no rows are rebound.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClick(PosterTemplateViewHolder holder, int position, PosterTemplateResp resp, View v) {
        // Fast repeated taps are dropped, as judged on the action text view.
        if (CommonUtil.isFastDoubleClick(holder.actionText)) {
            return;
        }
        if (null != onItemClickListener) {
            onItemClickListener.onResult(position, 0, resp);
        }
    }

    @Override
    public int getItemCount() {
        return posters.size();
    }

    public void addPosters(List<PosterTemplateResp> posters) {
        // A null or empty list returns before any notify call.
        if (null == posters || posters.isEmpty()) {
            return;
        }
        this.posters.addAll(posters);
        // The inserted range starts at the old size. For example, 4 existing plus 2 new starts at
        // 4 with count 2.
        notifyItemRangeInserted(this.posters.size() - posters.size(), posters.size());
    }

    @Override
    public void onBindViewHolder(@NonNull PosterTemplateViewHolder holder, int position) {
        PosterTemplateResp poster = posters.get(position);
        if (null == poster) {
            return;
        }

        // Every card is forced to the computed size, with the float values truncated to int.
        ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
        lp.width = (int) itemWidth;
        lp.height = (int) itemHeight;
        holder.container.setLayoutParams(lp);

        // Transforms run in order: center crop, the arc crop, then 5dp rounded corners on all
        // corners. The override sizes the result to the card, and the error drawable shows if
        // loading fails.
        RequestOptions requestOptions = new RequestOptions()
            .transform(
                new CenterCrop(),
                new TopCropArcTransformation(),
                new RoundedCornersTransformation(DensityUtil.dpToPx(context, 5.0f), 0, RoundedCornersTransformation.CornerType.ALL)
            ).override((int) itemWidth, (int) itemHeight)
            .error(RecruitResources.drawable.placeholder_poster_error);

        // No load listener is passed (null).
        ImageLoader.loadStringWithListener(context, poster.getPosterImage(), requestOptions, null, holder.poster);
        holder.actionText.setText(text);
        // Only the action text is clickable. It captures this bind's position and poster.
        holder.actionText.setOnClickListener(v -> onItemClick(holder, position, poster, v));
    }

    @NonNull
    @Override
    public PosterTemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(RecruitResources.layout.item_recruit_enterprise_mini_poster_template, parent, false);
        return new PosterTemplateViewHolder(view);
    }

    static class PosterTemplateViewHolder extends RecyclerView.ViewHolder {

        private final ViewGroup container;
        private final ImageView poster;
        private final TextView actionText;

        public PosterTemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(RecruitResources.id.layout_poster_container);
            poster = itemView.findViewById(RecruitResources.id.iv_poster);
            actionText = itemView.findViewById(RecruitResources.id.tv_action);
        }
    }

    @Override
    public void refresh(List<PosterTemplateResp> items) {
        // The count is read before clearing, so the removed range matches the rows the view holds.
        int itemCount = getItemCount();
        if (!posters.isEmpty()) {
            posters.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addPosters(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // The label always comes from the poster_template_action string resource.
        text = context.getString(RecruitResources.string.poster_template_action);
        int itemCount = getItemCount();
        // A rebind is reported only when rows exist.
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    public void setOnClickItemListener(CodedResultListener<PosterTemplateResp> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void updateExposure(Map<PosterTemplateResp, Boolean> exposureRecord) {
        // do nothing
    }

}
