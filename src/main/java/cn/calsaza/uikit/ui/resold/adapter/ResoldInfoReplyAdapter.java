/*
 * Shows replies to a resold item's comment, on top of NoMoreRecyclerAdapter's items list and
 * hasMore flag, and adds a placeholder row while items is empty. The view type picks the row: -2
 * is loading (empty with hasMore set), -1 is no data, -4 is a NoMore entry, and a reply uses its
 * position. refresh and appendComments clear hasMore and keep notifications in step with items;
 * setComments chooses between the two. Clicks become action codes sent with the position and
 * comment to one CodedResultListener. updateUpState stores the new like state and count and sends
 * both in a Bundle payload that rebinds only the like box.
 */
package cn.calsaza.uikit.ui.resold.adapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.databinding.RecyclerItemResoldInfoReplyBinding;

import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 信息详情留言评论列表适配器
 */
public class ResoldInfoReplyAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<ResoldCommentResp> {
    /**
     * Payload keys that updateUpState writes and the payload-aware onBindViewHolder reads.
     */
    private static final String KEY_UP = "up";
    private static final String KEY_UP_COUNT = "upCount";

    /**
     * Action codes sent as the second argument to clickItemListener.onResult; the numbers differ
     * from ResoldInfoMessageAdapter's, where user profile is 5 rather than 4.
     */
    public static final int ACTION_LIKE = 1;
    public static final int ACTION_CANCEL_LIKE = 2;
    public static final int ACTION_REPLY = 3;
    public static final int ACTION_USER_PROFILE = 4;

    private final Context context;
    private String noDataText;
    /**
     * Prefix placed before the replied user's name in bindContent; set by refreshText.
     */
    private String replyText;
    private CodedResultListener<Object> clickItemListener;

    public ResoldInfoReplyAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onAvatarClick(int position, ResoldCommentResp comment, View view) {
        if (clickItemListener != null) {
            clickItemListener.onResult(position, ACTION_USER_PROFILE, comment);
        }
    }

    private void onLikeClick(ReplyViewHolder messageHolder, int position, ResoldCommentResp comment, View view) {
        // Flips the box at once; the comment's up flag changes only through updateUpState.
        messageHolder.binding.likeCheckBox.setChecked(!messageHolder.binding.likeCheckBox.isChecked());

        if (clickItemListener != null) {
            // The action comes from the stored up flag: a liked comment reports
            // ACTION_CANCEL_LIKE, any other reports ACTION_LIKE.
            clickItemListener.onResult(position, comment.isUp() ? ACTION_CANCEL_LIKE : ACTION_LIKE, comment);
        }
    }

    private void onUsernameClick(int position, ResoldCommentResp comment, View view) {
        if (clickItemListener != null) {
            clickItemListener.onResult(position, ACTION_USER_PROFILE, comment);
        }
    }

    private void onReplyClick(ReplyViewHolder messageHolder, int position, ResoldCommentResp comment, View view) {
        // The reply button and the content text both report ACTION_REPLY, each guarded against
        // fast repeat taps on its own view.
        if (CommonUtil.isFastDoubleClick(messageHolder.binding.replyButton)) return;

        if (clickItemListener != null) {
            clickItemListener.onResult(position, ACTION_REPLY, comment);
        }
    }

    private void onContentClick(ReplyViewHolder messageHolder, int position, ResoldCommentResp comment, View view) {
        if (CommonUtil.isFastDoubleClick(messageHolder.binding.contentText)) return;

        if (clickItemListener != null) {
            clickItemListener.onResult(position, ACTION_REPLY, comment);
        }
    }

    /**
     * true replaces all rows through refresh; false appends to the current rows.
     */
    public void setComments(boolean clear, List<ResoldCommentResp> comments) {
        if (clear) {
            refresh(comments);
        } else {
            appendComments(comments);
        }
    }

    public void appendComments(List<ResoldCommentResp> list) {
        // Clears hasMore so that an empty adapter shows the no-data row rather than the loading
        // row.
        hasMore = false;

        if (null == list || list.isEmpty()) {
            // 资源为空且没有视图更新
            if (items.isEmpty()) notifyItemChanged(0);
            return;
        }

        // Removes the placeholder before the first replies go in, keeping notified counts in step
        // with getItemCount.
        if (items.isEmpty()) notifyItemRemoved(0);
        items.addAll(list);
        // The inserted range starts at the old size: 2 existing plus 3 new notifies positions 2 to
        // 4.
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    public void updateUpState(int position, boolean isUp) {
        // The cast needs a reply at this position; a NoMore entry there would fail it.
        final ResoldCommentResp resoldCommentResp = (ResoldCommentResp) items.get(position);
        resoldCommentResp.setUp(isUp);
        int upCount = resoldCommentResp.getUpCount();
        upCount = isUp ? upCount + 1 : upCount - 1;
        resoldCommentResp.setUpCount(upCount);

        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_UP, isUp);
        // Sends both the flag and the new count, so a like on a count of 3 sends true and 4, and
        // the payload bind needs nothing from items.
        bundle.putInt(KEY_UP_COUNT, upCount);
        notifyItemChanged(position, bundle);
    }

    @Override
    public int getItemCount() {
        // Never zero; an empty list yields one placeholder row.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // Empty with hasMore set shows loading (-2); otherwise it shows no data (-1).
            return hasMore ? -2 : -1;
        }

        // A NoMore entry gets -4; a reply uses its position, so each reply position has its own
        // view type.
        return items.get(position) instanceof NoMore ?
                -4 :
                position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final int viewType = getItemViewType(position);

        // Placeholder and end rows go to the inherited bindViewHolder, together with the no-data
        // text.
        if (-1 == viewType ||
                -2 == viewType ||
                -4 == viewType) {
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }

        ResoldCommentResp comment = (ResoldCommentResp) items.get(position);
        if (comment == null) return;

        final ReplyViewHolder messageHolder = (ReplyViewHolder) holder;
        if (position == 0) {
            // The first row hides its divider line.
            messageHolder.binding.divider.setVisibility(View.GONE);
        }

        ImageLoader.loadCircleString(context, comment.getUserAvatar(), 32.0F, 32.0F, 22, R2.DrawableIds.defaultAvatar, messageHolder.binding.avatarImage);

        messageHolder.binding.avatarImage.setOnClickListener(v -> onAvatarClick(position, comment, v));

        // The count is the box's own text and is shown even when it is zero.
        messageHolder.binding.likeCheckBox.setText(String.valueOf(comment.getUpCount()));
        messageHolder.binding.likeCheckBox.setChecked(comment.isUp());
        messageHolder.binding.likeCheckBox.setOnClickListener(v -> onLikeClick(messageHolder, position, comment, v));

        messageHolder.binding.usernameText.setText(comment.getUsername());

        messageHolder.binding.usernameText.setOnClickListener(v -> onUsernameClick(position, comment, v));

        messageHolder.binding.replyButton.setOnClickListener(v -> onReplyClick(messageHolder, position, comment, v));

        // The content is bound with the reply prefix when the comment replies to another user.
        messageHolder.bindContent(comment, replyText);

        messageHolder.binding.contentText.setOnClickListener(v -> onContentClick(messageHolder, position, comment, v));

        messageHolder.binding.timeText.setText(comment.getCommentTime());

        /// 留言者位置
        final String ipCityContent = comment.getIpCity();
        messageHolder.binding.ipCityText.setText(ipCityContent);

        messageHolder.binding.ipCityText.setVisibility(TextUtils.isEmpty(ipCityContent) ? View.GONE : View.VISIBLE);

        if (TextUtils.isEmpty(comment.getUserLevelIcon())) {
            messageHolder.binding.levelIcon.setVisibility(View.GONE);
        } else {
            ImageLoader.loadStringSizedScaled(context, comment.getUserLevelIcon(), 20.0F, 20.0F, 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, R2.DrawableIds.defaultLevelIcon, messageHolder.binding.levelIcon);
            messageHolder.binding.levelIcon.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps each view type from getItemViewType to its holder; any non-negative type is a reply
        // row.
        switch (viewType) {
            case -4:
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
            case -2:
                return new LoadingHolder(LayoutInflater.from(context).inflate(R2.LayoutIds.loading, parent, false));
            case -1:
                return new NoDataHolder(LayoutInflater.from(context).inflate(R2.LayoutIds.noData, parent, false));
            default:
                return new ReplyViewHolder(RecyclerItemResoldInfoReplyBinding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    @Override
    public void refresh(List<ResoldCommentResp> list) {
        // Cleared first, so the emptied adapter reports the no-data type rather than loading.
        hasMore = false;
        final int oldCount = getItemCount();
        if (!items.isEmpty()) items.clear();
        if (oldCount > 0) notifyItemRangeRemoved(0, oldCount);
        // The emptied list's placeholder row is inserted again; appendComments replaces or rebinds it.
        notifyItemInserted(0);
        appendComments(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSite) {
        // A null config falls back to the bundled no-data and reply strings.
        noDataText = null == textSite ? context.getString(R2.ResoldStrings.noData) : textSite.getTextNoData();

        replyText = null == textSite ? context.getString(R2.ResoldStrings.reply) : textSite.getTextReply();

        // Rebinds the existing rows so they pick up the new texts.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<ResoldCommentResp, Boolean> exposures) {

    }

    public void setOnClickItemListener(CodedResultListener<Object> listener) {
        this.clickItemListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload : payloads) {
                if (null == payload) continue;

                Bundle bundle = (Bundle) payload;
                Set<String> keys = bundle.keySet();
                ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;
                for (String key : keys) {
                    // Each key updates one part of the like box: the count sets its text and the
                    // flag sets its checked state.
                    switch (key) {
                        case KEY_UP_COUNT:
                            replyViewHolder.binding.likeCheckBox.setText(String.valueOf((bundle.getInt(key))));
                            break;
                        case KEY_UP:
                            final boolean isUp = bundle.getBoolean(key);
                            replyViewHolder.binding.likeCheckBox.setChecked(isUp);
                            break;
                    }
                }
            }
        }
    }

    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemResoldInfoReplyBinding binding;

        ReplyViewHolder(@NonNull RecyclerItemResoldInfoReplyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Shows the content as-is when sid equals pid or there is no replied user; otherwise it
         * prefixes the reply text and the replied user's name, each in its own color. getSid()
         * must not be null, since equals is called on it.
         */
        void bindContent(@NonNull ResoldCommentResp repliedComment, String replyText) {
            if (repliedComment.getSid().equals(repliedComment.getPid()) ||
                    repliedComment.getRepliedUser() == null) {
                binding.contentText.setText(repliedComment.getContent());
                return;
            }

            String repliedUserName = repliedComment.getRepliedUserName();
            // For example, a prefix of "Reply " (6 chars) and the name "Ann" give "Reply Ann:
            // text"; the prefix span covers 0 to 6 and the name span covers 6 to 9.
            String content = replyText + repliedUserName + ": " + repliedComment.getContent();

            SpannableString spannableString = new SpannableString(content);
            // The first color covers only the prefix and the name gets the second; the colon and
            // the content keep the view's own color.
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FF4A4B4D")),
                    0,
                    replyText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FF131626")),
                    replyText.length(),
                    replyText.length() + repliedUserName.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            binding.contentText.setText(spannableString);
        }
    }
}
