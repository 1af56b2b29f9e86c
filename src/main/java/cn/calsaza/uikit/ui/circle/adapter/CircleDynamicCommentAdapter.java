/*
 * Shows up to three of a dynamic's latest replies under it. Once three or more replies are held,
 * it adds a fourth row that prints the total comment count through a format string taken from the
 * site config or from resources. refresh removes every row and hands the new list to
 * appendReplies, which notifies only the rows the capped count gained. Both row kinds share one
 * layout, and the holder toggles which of its two TextViews is visible. A reply click reports code
 * 0 with that reply, and a count-row click reports TYPE_MORE with null, both through the same
 * listener.
 */
package cn.calsaza.uikit.ui.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CircleLastReplyResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.circle.CircleResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class CircleDynamicCommentAdapter extends RecyclerView.Adapter<CircleDynamicCommentAdapter.CommentViewHolder>
        implements ListRefreshable<CircleLastReplyResp> {

    /**
     * Result code sent for the count row, kept apart from the 0 sent for a reply click.
     */
    static final int TYPE_MORE = 1;
    private final List<CircleLastReplyResp> replies = new ArrayList<>();

    private final Context context;
    /**
     * Total printed in the count row; it can differ from replies.size(), since the displayed rows
     * are capped.
     */
    private int commentCount;
    private CodedResultListener<CircleLastReplyResp> listener;

    /**
     * Passed to String.format with commentCount, so it must accept one integer argument.
     */
    private String commentCountText;

    CircleDynamicCommentAdapter(Context context, int commentCount) {
        this.context = context;
        this.commentCount = commentCount;
        // context is assigned first because refreshText falls back to context.getString when no
        // site config is cached.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onReplyClicked(CommentViewHolder holder, int pos, CircleLastReplyResp reply, View v) {
        // Returns without notifying when CommonUtil.isFastDoubleClick reports true for the content
        // view.
        if (CommonUtil.isFastDoubleClick(holder.contentText)) return;
        if (listener != null) {
            listener.onResult(pos, 0, reply);
        }
    }

    private void appendReplies(List<CircleLastReplyResp> data) {
        if (data != null && !data.isEmpty()) {
            int before = getItemCount();
            replies.addAll(data);
            // Inserts only the rows that getItemCount gained. For example, 2 existing plus 3 new
            // goes from 2 rows to 4, so 2 rows are inserted at index 2.
            int after = getItemCount();
            // With three or more replies already held, the count is already 4 and stays 4, so
            // nothing is inserted.
            if (after > before)
                notifyItemRangeInserted(before, after - before);
        }
    }

    // At most three replies, followed by one "all comments" row.
    @Override
    public int getItemCount() {
        return replies.size() < 3 ? replies.size() : 4;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        // Position 3 exists only when getItemCount returned 4, so this branch always draws the
        // count row.
        if (position >= 3) {
            holder.showCount(commentCountText, commentCount);
            holder.countText.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onResult(position, TYPE_MORE, null);
                }
            });
            return;
        }
        CircleLastReplyResp reply = replies.get(position);
        if (reply == null) return;
        holder.showContent();
        String user = reply.getUsername();
        String text = user + ": " + reply.getContent();
        SpannableString styledText = new SpannableString(text);
        // Colours only the username prefix; an empty username gives a zero-length span, so the
        // whole text keeps its default colour.
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF03A9F4"))
                , 0, TextUtils.isEmpty(user) ? 0 : user.length()
                , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.contentText.setText(styledText);
        holder.contentText.setOnClickListener(v -> onReplyClicked(holder, position, reply, v));
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.recycler_item_circle_dynamic_comment, parent, false);
        return new CommentViewHolder(root);
    }

    void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        // Row 3 exists only when three or more replies are held, so it is refreshed only then.
        if (replies.size() >= 3)
            notifyItemChanged(3);
    }

    void setListener(CodedResultListener<CircleLastReplyResp> listener) {
        this.listener = listener;
    }

    @Override
    public void refresh(List<CircleLastReplyResp> data) {
        // Read before clearing so the removal covers every shown row, including the count row.
        int size = getItemCount();
        if (!replies.isEmpty())
            replies.clear();
        if (size > 0)
            notifyItemRangeRemoved(0, size);
        appendReplies(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        commentCountText = siteConfig == null ? context.getString(CircleResources.StringIds.all_comments_count) : siteConfig.getTextAllCommentsCount();
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<CircleLastReplyResp, Boolean> removeMap) {
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        private final TextView contentText;
        private final TextView countText;

        CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(CircleResources.ViewIds.tv_comment_content);
            countText = itemView.findViewById(CircleResources.ViewIds.tv_comment_count);
        }

        void showContent() {
            contentText.setVisibility(View.VISIBLE);
            countText.setVisibility(View.GONE);
        }

        void showCount(String countText, int count) {
            this.countText.setText(String.format(countText, count));
            this.countText.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
        }
    }

}
