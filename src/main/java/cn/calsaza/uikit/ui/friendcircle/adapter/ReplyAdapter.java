/*
 * Shows the replies under one video comment in a RecyclerView, each row with avatar, name, date,
 * an optional IP city, content and an up checkbox. The list is filled by refresh, appendItems and
 * prependItem, and each keeps the adapter notifications in step with the backing list. When a
 * reply answers another user, the content starts with a localized format holding that user's name,
 * and the name is greyed by a span; refreshText swaps that format and rebinds every row. Row
 * clicks and up clicks go to one CodedResultListener, and an up click also carries a callback that
 * later updates the same row's checkbox.
 */
package cn.calsaza.uikit.ui.friendcircle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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

import res.AppResources;
import callback.DataResult;
import callback2.CodedResultListener;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.CommunityVideoCommentResp;
import cn.calsaza.nativeui.server.resp.CommunityVideoCommentUser;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reply items under a video comment.
 */
public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder>
        implements ListRefreshable<CommunityVideoCommentResp> {

    /**
     * Codes passed as the second argument of onResult, so the listener can tell a row click from
     * an up click.
     */
    public final static int CLICK_ITEM = 1;
    public final static int CLICK_UP = 2;

    private final Context context;
    private final List<CommunityVideoCommentResp> items = new ArrayList<>();

    /**
     * Format into which the replied user's name is put with String.format, ending in a full-width
     * colon. It is set from a string resource in the constructor and replaced by refreshText.
     */
    private String replyPrefix;

    private CodedResultListener<Object> listener;

    public ReplyAdapter(Context context) {
        this.context = context;
        replyPrefix = context.getString(AppResources.StringRes.en) + "\uff1a";
    }

    /**
     * Does nothing without a listener. Otherwise the listener gets the row item together with an
     * UpClickCallback bound to this holder, so the outcome of the up request can be written back
     * to the checkbox of the row that was clicked.
     */
    private void onUpClick(CommunityVideoCommentResp item, ReplyViewHolder holder, int position, View v) {
        Logger.i("up click");
        if (null == listener) {
            return;
        }

        listener.onResult(position, CLICK_UP, new DataResult<>(item, new UpClickCallback(this, holder, item)));
    }

    private void onItemClick(int position, CommunityVideoCommentResp item, View v) {
        if (null != listener) {
            listener.onResult(position, CLICK_ITEM, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Index 0 is announced as inserted, and the rows below are rebound so their positions stay current.
     */
    public void prependItem(CommunityVideoCommentResp comment) {
        items.add(0, comment);
        notifyItemInserted(0);
        notifyItemRangeChanged(1, items.size() - 1);
    }

    /**
     * Null or empty input changes nothing. New rows go at the end: with 5 rows and 3 replies, the
     * inserted range starts at 8 - 3 = 5 and spans 3.
     */
    public void appendItems(List<CommunityVideoCommentResp> replies) {
        if (null == replies || replies.isEmpty()) {
            return;
        }
        this.items.addAll(replies);
        notifyItemRangeInserted(items.size() - replies.size(), replies.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {
        CommunityVideoCommentResp item = items.get(position);
        if (null == item) {
            return;
        }

        CommunityVideoCommentUser commentUser = item.getCommentUser();
        CommunityVideoCommentUser replyUser = item.getReplyUser();

        ImageLoader.loadCircleString(context,
                commentUser == null ? "" : commentUser.getAvatar(),
                32.0F, 32.0F, 22, AppResources.DrawableRes.D7,
                holder.avatar);
        holder.nameText.setText(commentUser == null ? "" : commentUser.getUsername());
        holder.dateText.setText(item.getDate());
        String ipCity = item.getIpCity();
        holder.ipCityText.setText(ipCity);
        holder.ipCityText.setVisibility(TextUtils.isEmpty(ipCity) ? View.GONE : View.VISIBLE);

        if (null == replyUser) {
            holder.contentText.setText(item.getContent());
        } else {
            // A null username becomes an empty string, so String.format and indexOf always get
            // text.
            String replyName = replyUser.getUsername() == null ? "" : replyUser.getUsername();
            String prefix = String.format(replyPrefix, replyName);
            String raw = prefix + item.getContent();
            SpannableString replyContent = new SpannableString(raw);
            // The grey span starts where the name sits in the formatted prefix and covers the
            // name plus the one character after it.
            int nameStart = prefix.indexOf(replyName);
            if (nameStart >= 0) {
                replyContent.setSpan(new ForegroundColorSpan(Color.parseColor("#8D8E91")),
                        nameStart, nameStart + replyName.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.contentText.setText(replyContent);
        }
        holder.upCheckBox.setText(item.getUpCount());
        holder.upCheckBox.setChecked(item.isUp());
        // Both click listeners are set again on each bind, replacing those left from the row's
        // previous item.
        holder.upCheckBox.setOnClickListener(v -> onUpClick(item, holder, position, v));

        holder.itemView.setOnClickListener(v -> onItemClick(position, item, v));
    }

    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(AppResources.LayoutIds.Y7, parent, false);
        return new ReplyViewHolder(view);
    }

    @Override
    public void refresh(List<CommunityVideoCommentResp> items) {
        // The count is taken before clearing, so the removal notice matches what the RecyclerView
        // last saw. appendItems then inserts from index 0 because the list is now empty.
        int count = getItemCount();
        this.items.clear();
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        appendItems(items);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp config) {
        // The new format replaces the one used by onBindViewHolder, and every row is rebound so
        // replies already on screen pick it up. With no rows, nothing is notified.
        replyPrefix = config.getTextReplySomeone() + "\uff1a";
        int count = getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    public void setListener(CodedResultListener<Object> listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's views once, at creation. upCheckBox is package-visible so UpClickCallback
     * can update it.
     */
    static class ReplyViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final ImageView avatar;
        final CheckBox upCheckBox;
        private final TextView nameText;
        private final TextView contentText;
        private final TextView dateText;
        private final TextView ipCityText;

        ReplyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.avatar = itemView.findViewById(AppResources.ViewIds.s6);
            this.upCheckBox = itemView.findViewById(AppResources.ViewIds.P1);
            this.nameText = itemView.findViewById(AppResources.ViewIds.yx);
            this.contentText = itemView.findViewById(AppResources.ViewIds.pu);
            this.dateText = itemView.findViewById(AppResources.ViewIds.np);
            this.ipCityText = itemView.findViewById(AppResources.ViewIds.ir);
        }
    }

    @Override
    public void updateExposure(Map<CommunityVideoCommentResp, Boolean> map) {
        // No-op for reply adapter
    }
}
