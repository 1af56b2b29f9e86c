/*
 * Lists comments, each with author, text, date, location and a like box, plus a preview of the
 * first reply and a link to more replies when there is more than one. Every tap goes to one
 * listener as position, action code and payload. ACTION_REPLY and ACTION_VIEW_REPLIES carry the
 * comment, and ACTION_REPLY_TO_REPLY carries the first reply. ACTION_LIKE carries a DataResult
 * pairing the item with a callback that updates the like box when the listener reports back. Rows
 * come from refresh, addComments (at the tail) and prependComment (at the head), and addReply
 * grows a comment's reply data.
 */
package cn.calsaza.uikit.ui.friendcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback.DataCallback;
import callback.DataResult;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.CommunityVideoCommentResp;
import cn.calsaza.nativeui.server.resp.CommunityVideoCommentUser;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import res.R;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> implements ListRefreshable<CommunityVideoCommentResp> {
    /**
     * Action codes passed as the second argument of listener.onResult, so the listener can tell
     * which control was tapped.
     */
    public static final int ACTION_VIEW_REPLIES = 1;
    public static final int ACTION_REPLY = 2;
    public static final int ACTION_REPLY_TO_REPLY = 3;
    public static final int ACTION_LIKE = 4;
    private final Context context;
    private final List<CommunityVideoCommentResp> comments = new ArrayList<>();
    /**
     * Format string with one slot, filled with the reply count on the view-replies link.
     * refreshText replaces it.
     */
    private String commentLabel;
    private CodedResultListener<Object> listener;

    public CommentAdapter(Context context) {
        this.context = context;
        commentLabel = context.getString(R.string.view_comment);
    }

    /**
     * With no listener the tap does nothing beyond the CheckBox's own toggle. The callback keeps
     * this holder and the comment, so a success writes the server's state and count into this
     * row's like box. An error resets the box to the comment's isUp.
     */
    private void onTopLikeClick(CommunityVideoCommentResp comment, CommentHolder holder, int position, View v) {
        if (listener == null) return;
        DataCallback<CommunityVideoCommentResp> callback = new CommentLikeCallback(this, holder, comment);
        DataResult<CommunityVideoCommentResp> result = new DataResult<>(comment, callback);
        listener.onResult(position, ACTION_LIKE, result);
    }

    private void onReplyClick(int position, CommunityVideoCommentResp comment, View v) {
        if (listener != null) listener.onResult(position, ACTION_REPLY, comment);
    }

    /**
     * Uses the same ACTION_LIKE code as a top-level like. Only the payload item and its
     * ReplyLikeCallback, which drives replyLikeCheck, tell the two apart.
     */
    private void onReplyLikeClick(CommunityVideoCommentResp replyComment, CommentHolder holder, int position, View v) {
        if (listener == null) return;
        DataCallback<CommunityVideoCommentResp> callback = new ReplyLikeCallback(this, holder, replyComment);
        DataResult<CommunityVideoCommentResp> result = new DataResult<>(replyComment, callback);
        listener.onResult(position, ACTION_LIKE, result);
    }

    private void onReplyToReplyClick(int position, CommunityVideoCommentResp replyComment, View v) {
        if (listener != null) listener.onResult(position, ACTION_REPLY_TO_REPLY, replyComment);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Inserts at index 0 and notifies only that slot, so the rows below shift without being
     * rebound.
     */
    public void prependComment(CommunityVideoCommentResp resp) {
        comments.add(0, resp);
        notifyItemInserted(0);
    }

    @Override
    public void refresh(List<CommunityVideoCommentResp> list) {
        int lastCount = getItemCount();
        comments.clear();
        if (lastCount > 0) notifyItemRangeRemoved(0, lastCount);
        // refresh reuses addComments, so a null or empty list leaves the adapter empty.
        addComments(list);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {
        commentLabel = resp.getTextViewComment();
        int size = getItemCount();
        if (size > 0) notifyItemRangeChanged(0, size);
    }

    public void addComments(List<CommunityVideoCommentResp> list) {
        if (list == null || list.isEmpty()) return;
        comments.addAll(list);
        // The insert range starts at the old size. Example: with 10 rows, adding 5 makes the size
        // 15 and notifies positions 10 to 14.
        notifyItemRangeInserted(comments.size() - list.size(), list.size()); //插入到尾部
    }

    @Override
    public void updateExposure(Map<CommunityVideoCommentResp, Boolean> exposures) {
        //NOOP
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        CommunityVideoCommentResp comment = comments.get(position);
        if (comment == null) return;
        final CommunityVideoCommentUser commentUser = comment.getCommentUser();
        // A missing user gives an empty avatar string and an empty username, so the placeholder
        // avatar is shown.
        ImageLoader.loadCircleString(context, commentUser == null ? "" : commentUser.getAvatar(), 32, 32, 22, R.drawable.placeholder_avatar, holder.avatar);
        holder.usernameView.setText(commentUser == null ? "" : commentUser.getUsername());
        holder.contentView.setText(comment.getContent());
        holder.dateView.setText(comment.getDate());
        String ipCity = comment.getIpCity();
        holder.ipCityView.setText(ipCity);
        // The location label is hidden when ipCity is null or empty, so no blank gap is left.
        holder.ipCityView.setVisibility(TextUtils.isEmpty(ipCity) ? View.GONE : View.VISIBLE);
        CheckBox likeCheck = holder.likeCheck;
        likeCheck.setText(comment.getUpCount());
        likeCheck.setChecked(comment.isUp());
        // Listeners are reset on every bind, so they capture this row's current comment. The
        // position is read from the holder when clicked, so it is not stale.
        likeCheck.setOnClickListener(v -> onTopLikeClick(comment, holder, holder.getAdapterPosition(), v));
        
        holder.replyAction.setOnClickListener(v -> onReplyClick(holder.getAdapterPosition(), comment, v));
        
        // 处理评论回复
        CommunityVideoCommentResp.LowerComment lowerComment = comment.getLowerComment();
        // The reply block is hidden by each of three early returns: no LowerComment, a count of 0
        // or less, or no first reply in the list.
        if (lowerComment == null) {
            holder.repliesContainer.setVisibility(View.GONE);
            return;
        }
        final int count = lowerComment.getCount();
        if(count <= 0) {
            holder.repliesContainer.setVisibility(View.GONE);
            return;
        }
        List<CommunityVideoCommentResp> commentReplyList = lowerComment.getCommentReplyList();
        // Only the first reply is previewed. Any others are reached through the view-replies link.
        CommunityVideoCommentResp firstReply = (commentReplyList == null || commentReplyList.isEmpty()) ? null : commentReplyList.get(0);
        if(firstReply == null) {
            holder.repliesContainer.setVisibility(View.GONE);
            return;
        }
        final CommunityVideoCommentUser replyUser = firstReply.getCommentUser();
        holder.repliesContainer.setVisibility(View.VISIBLE);
        ImageLoader.loadCircleString(context, replyUser == null ? "" : replyUser.getAvatar(), 20, 20, 22, R.drawable.placeholder_avatar, holder.replyAvatar);
        holder.replyUsername.setText(replyUser == null ? "" : replyUser.getUsername());
        holder.replyContent.setText(firstReply.getContent());
        holder.replyDate.setText(firstReply.getDate());
        String replyIpCity = firstReply.getIpCity();
        holder.replyIpCity.setText(replyIpCity);
        holder.replyIpCity.setVisibility(TextUtils.isEmpty(replyIpCity) ? View.GONE : View.VISIBLE);
        CheckBox replyLikeCheck = holder.replyLikeCheck;
        replyLikeCheck.setText(firstReply.getUpCount());
        replyLikeCheck.setChecked(firstReply.isUp());
        replyLikeCheck.setOnClickListener(v -> onReplyLikeClick(firstReply, holder, holder.getAdapterPosition(), v));

        holder.replyToReplyAction.setOnClickListener(v -> onReplyToReplyClick(holder.getAdapterPosition(), firstReply, v));

        // Example: a count of 3 shows the link with the label filled with 3, while a count of 1
        // hides it because the only reply is already previewed.
        if (count > 1) {//超过一个才需要展示
            holder.viewRepliesContainer.setVisibility(View.VISIBLE);
            holder.viewRepliesText.setText(String.format(commentLabel, lowerComment.getCount()));
            holder.viewRepliesText.setOnClickListener(v -> onViewRepliesClick(holder, holder.getAdapterPosition(), comment, v));
        } else {
            holder.viewRepliesContainer.setVisibility(View.GONE);
        }
    }

    private void onViewRepliesClick(CommentHolder holder, int position, CommunityVideoCommentResp comment, View v) {
        // Rapid repeat taps on the link are dropped, so the listener is not asked twice to open
        // the replies.
        if (CommonUtil.isFastDoubleClick(holder.viewRepliesText)) return;
        if(listener != null) listener.onResult(position, ACTION_VIEW_REPLIES, comment);
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.friend_circle_video_comment_list_item, parent, false);
        return new CommentHolder(root);
    }

    /**
     * Updates the comment at selectedPosition in place, creating its LowerComment and reply list
     * when missing. The count is read as a number and stored back as a string, so a count of 2
     * becomes "3". The reply is appended, but binding previews only the first reply, so a new
     * reply shows only when the list was empty. Only that row is rebound.
     */
    public void addReply(int selectedPosition, CommunityVideoCommentResp replyData) {
        CommunityVideoCommentResp comment = comments.get(selectedPosition);
        CommunityVideoCommentResp.LowerComment lowerComment = comment.getLowerComment();
        if(lowerComment == null) lowerComment = new CommunityVideoCommentResp.LowerComment();
        lowerComment.setCount(String.valueOf(lowerComment.getCount() + 1)); //数量+1
        List<CommunityVideoCommentResp> commentReplyList = lowerComment.getCommentReplyList();
        if (commentReplyList == null) {
            commentReplyList = new ArrayList<>();
        }
        commentReplyList.add(replyData); //加入到尾部
        lowerComment.setCommentReplyList(commentReplyList);
        comment.setLowerComment(lowerComment);
        notifyItemChanged(selectedPosition);
    }

    public void setListener(CodedResultListener<Object> listener) {
        this.listener = listener;
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView contentView;
        private final MixedContentTextView usernameView;
        private final TextView dateView;
        /**
         * Package-visible, like replyLikeCheck, so the like callbacks can update the box directly.
         */
        final CheckBox likeCheck;// 评论点赞/取消点赞
        private final ImageView replyAvatar;
        private final TextView replyUsername;
        private final TextView replyContent;
        private final TextView replyDate;
        final CheckBox replyLikeCheck;// 回复点赞/取消点赞
        private final TextView viewRepliesText;
        private final LinearLayout repliesContainer;
        private final LinearLayout viewRepliesContainer;
        private final RelativeLayout replyAction;
        private final RelativeLayout replyToReplyAction;
        private final TextView ipCityView;
        private final TextView replyIpCity;

        CommentHolder(View root) {
            super(root);
            avatar = root.findViewById(R.id.user_avatar);
            likeCheck = root.findViewById(R.id.like_check);
            usernameView = root.findViewById(R.id.username);
            contentView = root.findViewById(R.id.content);
            dateView = root.findViewById(R.id.date);
            replyAvatar = root.findViewById(R.id.reply_user_avatar);
            replyUsername = root.findViewById(R.id.reply_username);
            replyContent = root.findViewById(R.id.reply_content);
            replyDate = root.findViewById(R.id.reply_date);
            replyLikeCheck = root.findViewById(R.id.reply_like_check);
            viewRepliesText = root.findViewById(R.id.view_comment);
            repliesContainer = root.findViewById(R.id.ll_comment_reply);
            viewRepliesContainer = root.findViewById(R.id.ll_more_reply_view);
            replyAction = root.findViewById(R.id.rl_write_reply);
            replyToReplyAction = root.findViewById(R.id.rl_reply_reply);
            ipCityView = root.findViewById(R.id.ip_city);
            replyIpCity = root.findViewById(R.id.reply_ip_city);
        }
    }
}
