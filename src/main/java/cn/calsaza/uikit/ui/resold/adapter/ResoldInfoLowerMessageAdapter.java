/*
 * Lists comments as single styled lines, either "name: content" or, for a reply, name + reply word
 * + replied name + ": content", with the names coloured. The reply word comes from the site text
 * config in the constructor. It is read again whenever refreshText is called, and then all rows
 * are rebound so the new word shows. onBindViewHolder sets each row's top and bottom padding from
 * its position and the list size, then picks the reply or comment form. A tap on a row passes its
 * position and comment to the click listener.
 */
package cn.calsaza.uikit.ui.resold.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.resold.R2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class ResoldInfoLowerMessageAdapter extends RecyclerView.Adapter<ResoldInfoLowerMessageAdapter.MessageViewHolder> implements ListRefreshable<ResoldCommentResp> {
    private final Context context;
    private final List<ResoldCommentResp> items = new ArrayList<>();
    /**
     * Filled by refreshText; it is inserted between the two names of a reply.
     */
    private String replyText;
    private CodedResultListener<ResoldCommentResp> clickListener;

    public ResoldInfoLowerMessageAdapter(Context context) {
        this.context = context;
        // No items exist yet at this point, so this call only loads the reply word and sends no
        // notification.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * The view argument is not passed on, and the result code is 0 for every tap.
     */
    private void notifyItemClick(int position, ResoldCommentResp item, View view) {
        if (clickListener != null) {
            clickListener.onResult(position, 0, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null or empty input does nothing; otherwise the inserted range starts at the old size.
     */
    public void appendItems(List<ResoldCommentResp> newItems) {
        if (newItems != null && !newItems.isEmpty()) {
            items.addAll(newItems);
            notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        ResoldCommentResp item = items.get(position);
        if (item == null) {
            return;
        }

        // 设置底部间距
        int bottomPadding;
        // Example: with 2 comments, position 1 gets 12 dp at the bottom and position 0 gets 6 dp.
        // With 3 or more comments, every row gets 6 dp.
        if (items.size() < 3 && position == items.size() - 1) {
            // 只有1个或2个评论时，最后一个底部距离+12
            bottomPadding = DensityUtil.dpToPx(context, 12.0F);
        } else {
            // 3个及以上评论，或非最后项底部距离+6
            bottomPadding = DensityUtil.dpToPx(context, 6.0F);
        }

        // 设置间距
        if (position == 0) {
            // 第一个 +12
            holder.contentView.setPaddingRelative(
                    holder.contentView.getPaddingStart(),
                    DensityUtil.dpToPx(context, 12.0F), holder.contentView.getPaddingEnd(), bottomPadding);
        } else {
            // 其它项 +6
            holder.contentView.setPaddingRelative(
                    holder.contentView.getPaddingStart(),
                    DensityUtil.dpToPx(context, 6.0F), holder.contentView.getPaddingEnd(), bottomPadding);
        }

        // 判断是否是回复
        if (!item.getSid().equals(item.getPid()) && item.getRepliedUser() != null) {
            // 这是一个回复
            holder.bindReply(replyText, item);
        } else {
            // 这是一个评论
            holder.bindComment(item);
        }

        // The position is captured when the row is bound, so the listener receives the row's index
        // as of its last bind.
        holder.contentView.setOnClickListener(view -> notifyItemClick(position, item, view));
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R2.LayoutIds.item_resold_info_lower_message, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * 此方法由入参驱动
     *
     * @param newItems 新内容
     */
    @Override
    public void refresh(List<ResoldCommentResp> newItems) {
        // The old range is removed and notified before the append. Null or empty input leaves the
        // list empty.
        int oldItemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldItemCount > 0) {
            notifyItemRangeRemoved(0, oldItemCount);
        }
        appendItems(newItems);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // A null config falls back to the bundled string resource. After the word is updated,
        // every existing row is rebound so that replies show the new word.
        replyText = textSiteConfigResp == null
                ? context.getString(R2.ResoldStrings.text_reply)
                : textSiteConfigResp.getTextReply();
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    @Override
    public void updateExposure(Map<ResoldCommentResp, Boolean> dataOperationStates) {

    }

    public void setOnClickItemListener(CodedResultListener<ResoldCommentResp> listener) {
        clickListener = listener;
    }

    /**
     * Holds the one TextView that carries the whole row, including its padding and the click
     * handler.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        private final TextView contentView;

        MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R2.ViewIds.tv_message_content);
        }

        /**
         * Span ranges follow the order of concatenation. With a 2-character name, a 3-character
         * reply word and a 4-character replied name, the coloured ranges are [0,2) and [5,9).
         */
        void bindReply(String replyText, @Nonnull ResoldCommentResp item) {
            final String name = item.getUsername();
            final String repliedName = item.getRepliedUserName();
            final String text = name + replyText + repliedName + ": " + item.getContent();
            final SpannableString spannableString = new SpannableString(text);
            // 设置用户名文字颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF03A9F4")), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 设置回复的用户名文字颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF03A9F4")), name.length() + replyText.length(), name.length() + replyText.length() + repliedName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentView.setText(spannableString);
        }

        /**
         * Only the leading name is coloured; the ": " separator and the content keep the view's
         * default text colour.
         */
        void bindComment(@Nonnull ResoldCommentResp item) {
            final String name = item.getUsername();
            final String text = name + ": " + item.getContent();
            final SpannableString spannableString = new SpannableString(text);
            // 设置用户名文字颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF03A9F4")), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentView.setText(spannableString);
        }
    }
}
