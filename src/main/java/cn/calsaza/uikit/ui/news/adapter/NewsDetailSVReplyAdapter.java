/*
 * Shows a list of comment replies, one row per entry in an in-memory list of ResoldCommentResp.
 * Callers fill the list with refresh, appendComments and prependComment, and change one row's like
 * state with updateComment. updateComment sends a Bundle payload, so only the like checkbox and
 * its count are rebound, not the whole row. Row taps and like taps go to one CodedResultListener
 * with ACTION_REPLY or ACTION_UP, the current adapter position and the item. The reply prefix
 * comes from the site config at construction or in later refreshText calls, and changing it
 * rebinds every row.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

/**
 * 详情评论adapter
 */
public class NewsDetailSVReplyAdapter extends RecyclerView.Adapter<NewsDetailSVReplyAdapter.ReplyViewHolder> implements ListRefreshable<ResoldCommentResp> {
    private final Context context;
    private final List<ResoldCommentResp> comments = new ArrayList<>();
    private CodedResultListener<Object> clickListener;
    /**
     * Used as a String.format pattern with the replied user's name as its only argument;
     * refreshText always appends a full-width colon.
     */
    private String replyPrefix;
    /**
     * Marks a partial rebind; only the key's presence matters, and its value is an empty string
     * that is never read.
     */
    private final String upStatusPayloadKey = "refreshUpStatus";

    /**
     * Action codes passed as the second argument of clickListener.onResult.
     */
    public static final int ACTION_REPLY = 1;
    public static final int ACTION_UP = 2;

    /**
     * Runs before any comments exist, so refreshText only sets replyPrefix here; its notify branch
     * is skipped because the count is 0.
     */
    public NewsDetailSVReplyAdapter(Context context) {
        this.context = context;
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        refreshText(config);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Inserting at 0 shifts every existing row down by one; click handlers read getAdapterPosition
     * at tap time, so they still report the right index.
     */
    public void prependComment(ResoldCommentResp resp) {
        comments.add(0, resp);
        notifyItemInserted(0);
    }

    /**
     * Null or empty input changes nothing. The inserted range starts at the old size: with 5 rows
     * and 3 new items it notifies (5, 3).
     */
    public void appendComments(List<ResoldCommentResp> items) {
        if (null == items || items.isEmpty()) {
            return;
        }
        comments.addAll(items);
        notifyItemRangeInserted(comments.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {
        // A null entry is skipped, so the holder keeps whatever it showed before.
        ResoldCommentResp item = comments.get(position);
        if (null == item) {
            return;
        }
        // 头像
        ImageLoader.loadCircleString(context, item.getUserAvatar(), 32f, 32f,
                22, NewsResources.DrawableIds.avatar_placeholder, holder.avatarView);
        // 用户名
        holder.nameView.setText(item.getUsername());
        // 时间
        holder.timeView.setText(item.getCommentTime());
        // 城市
        String city = item.getIpCity();
        // A null or empty city hides the view so it leaves no blank gap in the row.
        holder.ipCityView.setText(city);
        if (TextUtils.isEmpty(city)) {
            holder.ipCityView.setVisibility(View.GONE);
        } else {
            holder.ipCityView.setVisibility(View.VISIBLE);
        }
        // 评论
        if (null == item.getRepliedUser() || item.getSid().equals(item.getPid())) {
            holder.contentView.setText(item.getContent());
        } else {
            // 回复内容
            String replyName = item.getRepliedUserName();
            // For example, with a pattern "Reply %s：" and name "Ann", the prefix becomes "Reply
            // Ann：" and the comment text follows it.
            String formattedPrefix = String.format(replyPrefix, replyName);
            String replyContent = formattedPrefix + item.getContent();
            SpannableString ss = new SpannableString(replyContent);
            // The grey span starts where the name sits in the formatted prefix and covers the
            // name plus the one character after it.
            int nameStart = formattedPrefix.indexOf(replyName);
            // indexOf returns -1 when the formatted prefix does not contain the name, and then the
            // text is shown with no colour span.
            if (nameStart >= 0) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#8D8E91")), nameStart, nameStart + replyName.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.contentView.setText(ss);
        }
        // 点赞
        holder.upCheckBox.setText(String.valueOf(item.getUpCount()));
        holder.upCheckBox.setChecked(item.isUp());
        // Listeners are set again on every bind, and the position is read when the tap happens
        // rather than when the row is bound.
        holder.upCheckBox.setOnClickListener(v -> onUpClick(holder, item, holder.getAdapterPosition(), v));
        // 点击事件
        holder.rootView.setOnClickListener(v -> onReplyClick(holder.getAdapterPosition(), item, v));
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload this falls back to the full bind; updateComment is the only method here
        // that sends a payload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload : payloads) {
                if (null == payload) {
                    continue;
                }
                // Each non-null payload is cast to Bundle, and only the upStatusPayloadKey key
                // triggers work.
                Bundle data = (Bundle) payload;
                for (String key : data.keySet()) {
                    if (upStatusPayloadKey.equals(key)) {
                        // Reads the entry that updateComment has just stored at this position.
                        ResoldCommentResp item = comments.get(position);
                        // 点赞
                        holder.upCheckBox.setChecked(item.isUp());
                        holder.upCheckBox.setText(String.valueOf(item.getUpCount()));
                    }
                }
            }
        }
    }

    @Override
    public void refresh(List<ResoldCommentResp> items) {
        // The count is taken before clearing, so the removal notice covers the old rows;
        // appendComments then inserts the new ones starting at 0.
        int count = getItemCount();
        if (!comments.isEmpty()) {
            comments.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        appendComments(items);
    }

    @Override
    public void updateExposure(Map<ResoldCommentResp, Boolean> items) {

    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // With no site config, the text falls back to the packaged string resource.
        if (null == siteConfig) {
            replyPrefix = context.getString(NewsResources.StringIds.reply_someone) + "：";
        } else {
            replyPrefix = siteConfig.getTextReplySomeone() + "：";
        }
        int count = getItemCount();
        if (count > 0) {
            // Rebinds the existing rows so their reply lines use the new prefix.
            notifyItemRangeChanged(0, count);
        }
    }


    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.item_sv_reply,
                parent, false);
        return new ReplyViewHolder(view);
    }

    /**
     * Positions outside the list are ignored. The Bundle routes the change to the payload bind, so
     * only the like box and count update.
     */
    public void updateComment(int position, ResoldCommentResp newItem) {
        if (position < 0 || position >= comments.size()) {
            return;
        }
        comments.set(position, newItem);
        Bundle extras = new Bundle();
        extras.putString(upStatusPayloadKey, "");
        notifyItemChanged(position, extras);

    }

    private void onUpClick(ReplyViewHolder holder, ResoldCommentResp item, int position, View v) {
        // The CheckBox flips itself when tapped; setting it back to item.isUp() keeps it showing
        // the model's state until the caller sends a new item through updateComment.
        holder.upCheckBox.setChecked(item.isUp());
        if (null != clickListener) {
            clickListener.onResult(position, ACTION_UP, item);
        }
    }

    private void onReplyClick(int position, ResoldCommentResp item, View v) {
        if (null != clickListener) {
            clickListener.onResult(position, ACTION_REPLY, item);
        }
    }

    public void setClickListener(CodedResultListener<Object> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Looks up its child views once, when the row is created, so later binds reuse them.
     */
    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatarView;
        private final CheckBox upCheckBox;
        private final TextView nameView;
        private final TextView contentView;
        private final TextView timeView;
        private final TextView ipCityView;
        private final View rootView;

        ReplyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            avatarView = itemView.findViewById(NewsResources.ViewIds.iv_avatar);
            upCheckBox = itemView.findViewById(NewsResources.ViewIds.cb_up);
            nameView = itemView.findViewById(NewsResources.ViewIds.tv_name);
            contentView = itemView.findViewById(NewsResources.ViewIds.tv_content);
            timeView = itemView.findViewById(NewsResources.ViewIds.tv_time);
            ipCityView = itemView.findViewById(NewsResources.ViewIds.tv_ip_city);
        }
    }
}
