/*
 * Binds emphasized button entries to cells, each with a background image or a flat rounded fill,
 * an icon, a title and a subtitle, styled from a shared card response. Items come in through
 * refresh, which clears the list and then appends through addItems, sending range remove and
 * insert notifications rather than a full reset. Colors come from the card response, with fixed
 * fallbacks when it is null. An empty subtitle falls back to a string resource that the
 * constructor loads once. Clicks pass a fast-double-click check before they reach the listener
 * with the bound position and item.
 */
package cn.calsaza.uikit.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.BusinessMineEmphasisBtnGroupCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemBusinessMineEmphasisBtnBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BusinessMineEmphasisBtnAdapter extends RecyclerView.Adapter<BusinessMineEmphasisBtnAdapter.BtnViewHolder> implements ListRefreshable<BusinessMineEmphasisBtnGroupCardResp.EmphasisBtnInfo> {

    private final Context context;
    /**
     * May be null, in which case every color lookup in onBindViewHolder uses a fixed fallback.
     */
    private final BusinessMineEmphasisBtnGroupCardResp cardResp;
    /**
     * Loaded once here so that binds do not read the resource again for each cell.
     */
    private final String defaultSubTitle;

    private final List<BusinessMineEmphasisBtnGroupCardResp.EmphasisBtnInfo> items = new ArrayList<>();
    /**
     * Optional; while it is unset, clicks are checked and then dropped.
     */
    private CodedResultListener<BusinessMineEmphasisBtnGroupCardResp.EmphasisBtnInfo> clickListener;

    public BusinessMineEmphasisBtnAdapter(Context context, BusinessMineEmphasisBtnGroupCardResp cardResp) {
        this.context = context;
        this.cardResp = cardResp;
        defaultSubTitle = context.getString(AppResources.StringRes2.defaultSubTitle);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<BusinessMineEmphasisBtnGroupCardResp.EmphasisBtnInfo> data) {
        // Appends and reports only the new tail. With 3 items already held and 2 added, the list
        // grows to 5 and positions 3 and 4 are reported as inserted. Null or empty input changes
        // nothing.
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            int start = items.size() - data.size();
            notifyItemRangeInserted(start, data.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BtnViewHolder holder, int position) {

        BusinessMineEmphasisBtnGroupCardResp.EmphasisBtnInfo item = items.get(position);
        // A null entry returns early, so the recycled holder keeps the views and click listener
        // from its last bind.
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getBtnBg())) {
            // With no background URL the cell gets a rounded fill drawable built by ImageUtils
            // from fixed arguments.
            Drawable shape = ImageUtils.createColorRoundRect(
                    context,
                    "#FFF2F6FC",
                    0f,
                    "",
                    8f
            );
            holder.binding.secondImageView.setBackground(shape);
            // Drops any image, loaded or still loading, left from the item this holder showed before.
            Glide.with(context).clear(holder.binding.secondImageView);
        } else {

            // Background images are center-cropped first, then rounded on all four corners by 8dp
            // converted to pixels.
            RequestOptions transformOption = new RequestOptions().transform(
                    new CenterCrop(),
                    new RoundedCornersTransformation(
                            DensityUtil.dp2px(context, 8),
                            0,
                            RoundedCornersTransformation.CornerType.ALL
                    )
            );
            ImageLoader.loadStringWithListener(
                    context,
                    item.getBtnBg(),
                    transformOption,
                    null,
                    holder.binding.secondImageView
            );
            // Removes any fill drawable that an earlier item with no background set on this
            // recycled holder, so it does not show behind the image.
            holder.binding.secondImageView.setBackground(null);
        }

        // The icon size here is fixed at 34 rather than taken from the card's button size.
        ImageLoader.loadStringSizedScaled(
                context,
                item.getIcon(),
                34,
                34,
                0f,
                RoundedCornersTransformation.CornerType.ALL,
                20,
                Color.WHITE,
                holder.binding.imageView
        );
        // With a card present its color is used as given. A null or empty value leaves the color
        // from the last bind or the layout, and Color.parseColor throws IllegalArgumentException
        // on a string it cannot parse.
        String textColor = cardResp == null ? "#333333" : cardResp.getTextColor();
        if (!TextUtils.isEmpty(textColor)) {
            holder.binding.secondTextView.setTextColor(Color.parseColor(textColor));
        }
        holder.binding.secondTextView.setText(item.getText());
        float subAlpha = cardResp == null ? 1f : cardResp.getSubTitleAlpha();
        String subColor = cardResp == null ? "#999999" : cardResp.getSubTitleColor();
        // Combines the alpha with the hex color into one int. Without a card this is full opacity
        // and a fixed fallback color.
        int newColor = ImageUtils.withAlphaHex(subAlpha, subColor);
        holder.binding.firstTextView.setTextColor(newColor);
        String subTitle = item.getSubTitle();
        // A null or empty subtitle shows the default string loaded in the constructor.
        if (TextUtils.isEmpty(subTitle)) {
            subTitle = defaultSubTitle;
        }
        holder.binding.firstTextView.setText(subTitle);

        // The lambda captures this bind's position and item, so a click reports them as they were
        // when the cell was bound.
        holder.binding.getRoot().setOnClickListener(v -> handleItemClick(holder, position, item, v));
    }

    private void handleItemClick(BtnViewHolder holder, int position, BusinessMineEmphasisBtnGroupCardResp.EmphasisBtnInfo item, View v) {
        // Drops a tap that CommonUtil judges too soon after the last one on the same root view.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        if (clickListener != null) {
            // The middle argument is always 0 from this adapter.
            clickListener.onResult(position, 0, item);
        }
    }

    @NonNull
    @Override
    public BtnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerItemBusinessMineEmphasisBtnBinding binding = RecyclerItemBusinessMineEmphasisBtnBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BtnViewHolder(binding);
    }

    /**
     * Required by ListRefreshable; this adapter does nothing with exposure data.
     */
    @Override
    public void updateExposure(Map<BusinessMineEmphasisBtnGroupCardResp.EmphasisBtnInfo, Boolean> dataMap) {

    }


    @Override
    public void refresh(List<BusinessMineEmphasisBtnGroupCardResp.EmphasisBtnInfo> data) {
        // Reads the old count before clearing, so the removal notice covers every old position.
        // addItems then inserts the new items from position 0, and null or empty data leaves the
        // adapter empty.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addItems(data);
    }

    public void setOnClickItemListener(CodedResultListener<BusinessMineEmphasisBtnGroupCardResp.EmphasisBtnInfo> onClickItemListener) {
        this.clickListener = onClickItemListener;
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp configResp) {

    }


    /**
     * Keeps the inflated binding so binds can reach child views without lookups.
     */
    static class BtnViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemBusinessMineEmphasisBtnBinding binding;

        public BtnViewHolder(RecyclerItemBusinessMineEmphasisBtnBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
