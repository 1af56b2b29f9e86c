/*
 * Shows reply comments as a RecyclerView list in which every row is a single text view with
 * colored user names, and it has no placeholder rows. Comments arrive through refresh, which
 * clears the list and reports the removal before appending, or through appendComments, which
 * reports an inserted range at the end. The reply word comes from the site config, or from a
 * string resource when the config is null, and refreshText rebinds every row when that word
 * changes. Each bind picks a plain or a replied-to form of the text and reports taps to the
 * optional listener with code 0.
 */
package cn.calsaza.uikit.ui.news.adapter;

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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import callback2.CodedResultListener;

public class NewsLowerMessageAdapter extends RecyclerView.Adapter<NewsLowerMessageAdapter.LowerMessageViewHolder>
        implements ListRefreshable<ResoldCommentResp> {

    private final Context context;
    private final List<ResoldCommentResp> comments = new ArrayList<>();
    /**
     * Placed between the two user names in a replied-to row; it is first set when the constructor
     * calls refreshText.
     */
    private String replyText;

    @Nullable
    private CodedResultListener<ResoldCommentResp> onClickItemListener;

    public NewsLowerMessageAdapter(Context context) {
        this.context = context;
        // The list is still empty here, so refreshText only stores the reply text and sends no
        // change notice.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * A null or empty list is ignored, so nothing is inserted and no notice is sent.
     */
    public void appendComments(List<ResoldCommentResp> comments) {
        if (comments != null && !comments.isEmpty()) {
            this.comments.addAll(comments);
            // The inserted range starts at the old size: with 3 rows already shown and 2 appended,
            // the new size is 5, so rows 3 and 4 are reported as inserted.
            notifyItemRangeInserted(this.comments.size() - comments.size(), comments.size());
        }
    }

    private void onItemClicked(int position, ResoldCommentResp comment, View view) {
        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, 0, comment);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LowerMessageViewHolder holder, int position) {
        final ResoldCommentResp comment = comments.get(position);
        if (comment == null) {
            return;
        }

        // Top padding is 12dp for the first row and 6dp for the rest, and bottom padding is 12dp
        // only on the last row of a list of fewer than 3, otherwise 6dp. With 1 comment, row 0
        // gets 12/12; with 2 comments, row 0 gets 12/6 and row 1 gets 6/12; with 5 comments, every
        // bottom is 6dp.
        if (position == 0) {
            int bottom;
            if (comments.size() < 3 && position == comments.size() - 1) {
                bottom = DensityUtil.dip2px(context, 12.0F);
            } else {
                bottom = DensityUtil.dip2px(context, 6.0F);
            }
            holder.textView.setPaddingRelative(holder.textView.getPaddingStart(), DensityUtil.dip2px(context, 12.0F), holder.textView.getPaddingEnd(), bottom);
        } else {
            int bottom;
            if (comments.size() < 3 && position == comments.size() - 1) {
                bottom = DensityUtil.dip2px(context, 12.0F);
            } else {
                bottom = DensityUtil.dip2px(context, 6.0F);
            }
            holder.textView.setPaddingRelative(holder.textView.getPaddingStart(), DensityUtil.dip2px(context, 6.0F), holder.textView.getPaddingEnd(), bottom);
        }

        // The plain form is used when there is no replied user or when sid equals pid; otherwise
        // the row names both users.
        if (comment.getRepliedUser() == null || comment.getSid().equals(comment.getPid())) {
            holder.bindComment(comment);
        } else {
            holder.bindRepliedComment(replyText, comment);
        }
        // The lambda keeps the position of this bind, so a tap reports the position the row had
        // when it was last bound.
        holder.textView.setOnClickListener(view -> onItemClicked(position, comment, view));
    }

    @NonNull
    @Override
    public LowerMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.itemNewsLowerMessage, parent, false);
        return new LowerMessageViewHolder(view);
    }

    @Override
    public void refresh(List<ResoldCommentResp> data) {
        // The count is read before clearing so the removal notice covers every old row;
        // appendComments then inserts the new rows from index 0.
        int previousCount = getItemCount();
        if (!comments.isEmpty()) {
            comments.clear();
        }
        if (previousCount > 0) {
            notifyItemRangeRemoved(0, previousCount);
        }
        appendComments(data);
    }

    @Override
    public void refreshText(@Nullable TextSiteConfigResp config) {
        // Because replied-to rows embed this text, every bound row is rebound once it changes; an
        // empty list skips the notice.
        replyText = config == null ? context.getString(NewsResources.StringIds.reply) : config.getTextReply();
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    public void setOnClickItemListener(@Nullable CodedResultListener<ResoldCommentResp> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void updateExposure(Map<ResoldCommentResp, Boolean> map) {
        // ignore
    }


    /**
     * Holds the single text view that both bind methods fill.
     */
    static class LowerMessageViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        LowerMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(NewsResources.ViewIds.lowerMessageText);

        }

        void bindRepliedComment(String replyText, @Nonnull ResoldCommentResp comment) {
            String username = comment.getUsername();
            String repliedUserName = comment.getRepliedUserName();
            // The spans are derived from the lengths of the parts: with a 3-character username, a
            // 7-character reply text and a 2-character replied name, the first colored span covers
            // [0,3) and the second covers [10,12), leaving the reply text, the ": " separator and
            // the content uncolored.
            String comments = username
                    + replyText
                    + repliedUserName
                    + ": "
                    + comment.getContent();

            SpannableString spannableString = new SpannableString(comments);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF03A9F4")),
                    0, username.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF03A9F4")),
                    username.length() + replyText.length(), username.length() + replyText.length()
                            + repliedUserName.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            textView.setText(spannableString);
        }

        void bindComment(@Nonnull ResoldCommentResp comment) {
            String username = comment.getUsername();
            // Only the username ahead of the ": " separator is colored.
            String comments = username + ": " + comment.getContent();

            SpannableString spannableString = new SpannableString(comments);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF03A9F4")),
                    0, username.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            textView.setText(spannableString);
        }
    }
}
