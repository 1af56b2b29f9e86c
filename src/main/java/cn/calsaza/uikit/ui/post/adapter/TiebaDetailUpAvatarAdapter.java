/*
 * Shows the avatars of users who praised a post as a row in a RecyclerView, with a count label on
 * the first avatar only. Rows come in through addItems, which appends, or through refresh, which
 * removes every row and then appends. setPraiseCount stores the total and rebinds all rows so the
 * label changes. Tapping an avatar hands that user's URL to the registered CodedResultListener.
 * The label suffix is read once in the constructor from the cached site config, or from a string
 * resource when none is cached.
 */
package cn.calsaza.uikit.ui.post.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.PostPraiseUserResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.post.databinding.RecyclerItemTiebaDetailUpAvatarBinding;
import cn.calsaza.uikit.ui.post.PostResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class TiebaDetailUpAvatarAdapter extends RecyclerView.Adapter<TiebaDetailUpAvatarAdapter.UpAvatarHolder>
        implements ListRefreshable<PostPraiseUserResp> {

    private final Context context;
    private final List<PostPraiseUserResp> praiseUsers;
    /**
     * Fixed at construction; refreshText is empty, so later site config changes do not reach this
     * label.
     */
    private final String upText;
    /**
     * Shown only on the first row; it stays 0 until setPraiseCount is called.
     */
    private int praiseCount;

    private CodedResultListener<String> clickListener;

    public TiebaDetailUpAvatarAdapter(Context context) {
        this.praiseUsers = new ArrayList<>();
        this.context = context;
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(context);
        upText = siteConfigResp == null ? context.getString(PostResources.StringIds.textThumbUp) :
                siteConfigResp.getTextThumbUp();
    }

    @Override
    public int getItemCount() {
        return praiseUsers.size();
    }

    /**
     * Null or empty input is ignored. The start index is the old size: with 3 rows and 2 new ones,
     * rows 3 and 4 are announced as inserted.
     */
    public void addItems(List<PostPraiseUserResp> postPraiseUserResps) {
        if (null == postPraiseUserResps || postPraiseUserResps.isEmpty()) return;

        praiseUsers.addAll(postPraiseUserResps);
        notifyItemRangeInserted(praiseUsers.size() - postPraiseUserResps.size(),
                postPraiseUserResps.size());
    }

    @Override
    public void onBindViewHolder(@NonNull UpAvatarHolder holder, int position) {
        // Avatars overlap each other except for the last one
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.binding.layoutAvatar
                .getLayoutParams();
        // Set on both branches because holders are recycled: a holder bound as the last row and
        // later reused elsewhere must get its negative margin back.
        layoutParams.setMarginStart(DensityUtil.dpToPx(context, position ==
                getItemCount() - 1 ? 0.0F : -9.0F));
        holder.binding.layoutAvatar.setLayoutParams(layoutParams);

        // Hidden on all other rows, since a recycled holder may still carry a visible label from
        // position 0.
        if (position == 0) {
            holder.binding.tvUpCount.setBackground(ImageUtils.createSolidRoundRect(context,
                    ImageUtils.withAlphaHex(0.77f, "#FF333333"), 0f, 0, 11f));
            // The count and the suffix are joined with no separator, e.g. 12 followed directly by
            // upText.
            holder.binding.tvUpCount.setText(TextUtils.concat(String.valueOf(praiseCount), upText));
            holder.binding.tvUpCount.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvUpCount.setVisibility(View.GONE);
        }

        PostPraiseUserResp praiseUserResp = praiseUsers.get(position);
        if (null == praiseUserResp) return;

        ImageLoader.loadCircleString(context, praiseUserResp.getAvatar(), 22f, 22f, 22,
                PostResources.DrawableRes2.defaultAvatar, holder.binding.ivAvatar);

        // The position and entry are captured at bind time and passed to the handler.
        holder.binding.ivAvatar.setOnClickListener(v -> onAvatarClick(holder, position, praiseUserResp, v));
    }

    private void onAvatarClick(UpAvatarHolder holder, int position, PostPraiseUserResp resp, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.ivAvatar)) return;

        if (null != clickListener) {
            // Result code 0 carries the praised user's URL, not the whole entry.
            clickListener.onResult(position, 0, resp.getUrl());
        }
    }

    @NonNull
    @Override
    public UpAvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UpAvatarHolder(RecyclerItemTiebaDetailUpAvatarBinding
                .inflate(LayoutInflater.from(context), parent, false));
    }

    public void setOnItemClickListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    /**
     * Every row is rebound although only row 0 shows the count; nothing is notified while the list
     * is empty.
     */
    public void setPraiseCount(int count) {
        this.praiseCount = count;

        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    @Override
    public void updateExposure(Map<PostPraiseUserResp, Boolean> exposeStats) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfigResp) {

    }

    @Override
    public void refresh(List<PostPraiseUserResp> postPraiseUserResps) {
        // The count is read before clearing so the removal covers every old row; addItems then
        // inserts the new ones from index 0.
        int itemCount = getItemCount();
        if (!praiseUsers.isEmpty()) {
            praiseUsers.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }

        addItems(postPraiseUserResps);
    }

    static class UpAvatarHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemTiebaDetailUpAvatarBinding binding;

        UpAvatarHolder(@NonNull RecyclerItemTiebaDetailUpAvatarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
