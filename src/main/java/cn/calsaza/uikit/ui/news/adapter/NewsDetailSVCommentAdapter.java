/*
 * Shows a flat list of comments for a news detail screen, each row with at most one nested reply
 * and a link to the rest of that comment's replies. The adapter keeps its own comments list, which
 * refresh, appendList and insertAtTop change with matching notifications, and no extra status row
 * is counted. onBindViewHolder fills a row and routes taps through private handlers that send an
 * action code, the adapter position and the tapped comment or reply to the listener. After the
 * caller changes like state, updateComment and updateLowerComment send a Bundle payload whose key
 * selects which checkbox the partial bind refreshes, while addLowerComment causes a full rebind of
 * its row.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.os.Bundle;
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

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 新闻详情评论列表适配器
 */
public class NewsDetailSVCommentAdapter extends RecyclerView.Adapter<NewsDetailSVCommentAdapter.CommentViewHolder>
        implements ListRefreshable<ResoldCommentResp> {

    /**
     * Action codes sent to onResult; ACTION_COMMENT_CLICK, ACTION_COMMENT_REPLY and
     * ACTION_COMMENT_UP carry the row's comment, and the two lower codes carry its first reply.
     */
    public static final int ACTION_COMMENT_CLICK = 1;       //点击评论
    public static final int ACTION_COMMENT_REPLY = 2;       //评论回复点击
    public static final int ACTION_LOWER_REPLY = 3;         //同级回复点击
    public static final int ACTION_COMMENT_UP = 4;          //评论点赞
    public static final int ACTION_LOWER_UP = 5;            //同级回复点赞

    private final Context context;
    private final List<ResoldCommentResp> comments = new ArrayList<>();
    /**
     * Payload keys; only their presence in the Bundle matters, because the stored values are empty
     * strings.
     */
    private final String commentUpStatusKey = "refreshCommentUpStatus";
    private final String replyUpStatusKey = "refreshReplyUpStatus";
    private CodedResultListener<Object> onClickItemListener;
    /**
     * Format string for the more-replies link, taken from the site config, or from a string
     * resource when the config is null.
     */
    private String viewCommentText;

    public NewsDetailSVCommentAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    public void setOnClickItemListener(CodedResultListener<Object> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * No status row exists, so adding at 0 is always a plain insert; a null comment is stored as
     * given and its row binds nothing.
     */
    public void insertAtTop(ResoldCommentResp comment) {
        comments.add(0, comment);
        notifyItemInserted(0);
    }

    @Override
    public void refresh(List<ResoldCommentResp> list) {
        // The old count is taken before clearing so the removal covers every old row; e.g. 4 rows
        // are removed, then appendList inserts the new ones starting at 0.
        int itemCount = getItemCount();
        if (!comments.isEmpty()) {
            comments.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        appendList(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        viewCommentText = null == textSiteConfig ? context.getString(NewsResources.StringIds.view_comment) : textSiteConfig.getTextViewComment();
        int itemCount = getItemCount();
        // Skipped on an empty list, where there is nothing to rebind.
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    @Override
    public void updateExposure(Map<ResoldCommentResp, Boolean> list) {

    }

    public void appendList(List<ResoldCommentResp> list) {
        if (null != list && !list.isEmpty()) {
            comments.addAll(list);
            // New rows start at the old size; e.g. 6 comments after adding 2 means 2 rows inserted
            // at index 4. Null or empty input changes nothing.
            notifyItemRangeInserted(comments.size() - list.size(), list.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        ResoldCommentResp comment = comments.get(position);
        if (null == comment) {
            return;
        }

        //头像、用户名、评论内容、评论时间
        ImageLoader.loadCircleString(context, comment.getUserAvatar(), 32.0F, 32.0F, 22, NewsResources.DrawableIds.default_avatar, holder.avatar);
        holder.username.setText(comment.getUsername());
        holder.content.setText(comment.getContent());
        holder.commentTime.setText(comment.getCommentTime());

        //ip归属地，若为空则隐藏
        String ipCity = comment.getIpCity();
        holder.ipCity.setText(ipCity);
        // Hidden when the city is null or empty, so a recycled row does not show a value left from
        // an earlier bind.
        holder.ipCity.setVisibility(TextUtils.isEmpty(ipCity) ? View.GONE : View.VISIBLE);

        //点赞数量和状态
        holder.upCheckBox.setText(String.valueOf(comment.getUpCount()));
        // Checked state and count come from the model; the click listeners set below read
        // holder.getAdapterPosition() at tap time, so rows moved by insertAtTop still report their
        // current index.
        holder.upCheckBox.setChecked(comment.isUp());

        //点赞
        holder.upCheckBox.setOnClickListener(v -> onCommentUpClicked(holder, comment, holder.getAdapterPosition(), v));
        //评论
        holder.commentActionLayout.setOnClickListener(v -> onCommentReplyClicked(holder.getAdapterPosition(), comment, v));

        // The lower section shows only if the comment has a lower-comment object, a positive reply
        // count and a non-null first reply; each failing check hides lowerLayout and ends the
        // bind, so a recycled row does not keep an old reply.
        ResoldCommentResp.LowerComment lowerComment = comment.getLowerComment();
        if (null == lowerComment) {
            holder.lowerLayout.setVisibility(View.GONE);
            return;
        }

        //评论回复
        int lowerCount = comment.getLowerCommentCountValue();
        if (lowerCount <= 0) {
            holder.lowerLayout.setVisibility(View.GONE);
            return;
        }

        //同级评论回复
        ResoldCommentResp reply = null == comment.getLowerCommentReplyList() ? null : comment.getLowerCommentReplyList().get(0);
        if (null == reply) {
            holder.lowerLayout.setVisibility(View.GONE);
            return;
        }

        //唯一同级回复评论布局
        holder.lowerLayout.setVisibility(View.VISIBLE);

        ImageLoader.loadCircleString(context, reply.getUserAvatar(), 20.0F, 20.0F, 22, NewsResources.DrawableIds.default_avatar, holder.replyAvatar);
        holder.replyUsername.setText(reply.getUsername());
        holder.replyContent.setText(reply.getContent());
        holder.replyTime.setText(reply.getCommentTime());

        String replyIpCity = reply.getIpCity();
        holder.replyIpCity.setText(replyIpCity);
        holder.replyIpCity.setVisibility(TextUtils.isEmpty(replyIpCity) ? View.GONE : View.VISIBLE);

        //同级回复点赞数量和状态
        holder.replyUpCheckBox.setText(String.valueOf(reply.getUpCount()));
        holder.replyUpCheckBox.setChecked(reply.isUp());

        //点赞
        holder.replyUpCheckBox.setOnClickListener(v -> onLowerUpClicked(holder, reply, holder.getAdapterPosition(), v));
        //评论
        holder.replyActionLayout.setOnClickListener(v -> onLowerReplyClicked(holder.getAdapterPosition(), reply, v));

        //更多回复按钮
        if (lowerCount > 1) {
            // The link appears only with more than one reply, since one reply is already shown in
            // lowerLayout; e.g. a count of 1 hides it and a count of 3 shows it.
            holder.lowerContainer.setVisibility(View.VISIBLE);
            holder.lowerCountText.setText(String.format(viewCommentText, lowerComment.getCount()));
            //更多不可重复点击
            holder.lowerCountText.setOnClickListener(v -> onLowerCountClicked(holder, holder.getAdapterPosition(), comment, v));
        } else {
            holder.lowerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, as RecyclerView requests after a plain
        // notifyItemChanged such as the one in addLowerComment.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        // Every payload is handled, since RecyclerView may merge several pending changes for one
        // row; each non-null payload must be a Bundle.
        for (Object payload : payloads) {
            if (payload == null) continue;

            Bundle bundle = (Bundle) payload;
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                // The Bundle values are ignored; the checkbox is refreshed from the comment now
                // stored at this position.
                if (commentUpStatusKey.equals(key)) {
                    ResoldCommentResp item = comments.get(position);
                    holder.upCheckBox.setChecked(item.isUp());
                    holder.upCheckBox.setText(String.valueOf(item.getUpCount()));
                }

                if (replyUpStatusKey.equals(key)) {
                    ResoldCommentResp comment = comments.get(position);
                    // Same first-reply lookup as the full bind; when there is no reply, nothing
                    // changes.
                    ResoldCommentResp reply = null == comment.getLowerCommentReplyList() ? null : comment.getLowerCommentReplyList().get(0);
                    if (null != reply) {
                        holder.replyUpCheckBox.setChecked(reply.isUp());
                        holder.replyUpCheckBox.setText(String.valueOf(reply.getUpCount()));
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every row, so viewType is not used.
        View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.item_news_detail_sv_comment, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * 评论布局
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;                             //评论者头像
        private final MixedContentTextView username;                //评论者用户名
        private final TextView content;                             //评论内容
        private final TextView commentTime;                         //评论时间
        private final TextView ipCity;                              //ip所属城市
        private final TextView lowerCountText;                      //查看更多回复
        private final LinearLayout lowerContainer;                  //查看更多回复点击容器
        private final LinearLayout lowerLayout;                     //更多回复评论List容器，只会有1条

        private final CheckBox upCheckBox;                          //评论点赞对象
        private final RelativeLayout commentActionLayout;           //评论回复点击

        private final ImageView replyAvatar;                        //同级回复者头像
        private final TextView replyUsername;                       //同级回复者名称
        private final TextView replyTime;                           //同级回复时间
        private final TextView replyContent;                        //同级回复内容
        private final TextView replyIpCity;                         //同级回复IP城市
        private final CheckBox replyUpCheckBox;                     //同级回复点赞对象
        private final RelativeLayout replyActionLayout;             //同级回复点击

        CommentViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(NewsResources.ViewIds.avatar);
            upCheckBox = itemView.findViewById(NewsResources.ViewIds.up_check_box);
            username = itemView.findViewById(NewsResources.ViewIds.username);
            content = itemView.findViewById(NewsResources.ViewIds.content);
            commentTime = itemView.findViewById(NewsResources.ViewIds.comment_time);
            replyAvatar = itemView.findViewById(NewsResources.ViewIds.reply_avatar);
            replyUpCheckBox = itemView.findViewById(NewsResources.ViewIds.reply_up_check_box);
            replyUsername = itemView.findViewById(NewsResources.ViewIds.reply_username);
            replyContent = itemView.findViewById(NewsResources.ViewIds.reply_content);
            replyTime = itemView.findViewById(NewsResources.ViewIds.reply_time);
            lowerCountText = itemView.findViewById(NewsResources.ViewIds.lower_count);
            lowerLayout = itemView.findViewById(NewsResources.ViewIds.lower_layout);
            lowerContainer = itemView.findViewById(NewsResources.ViewIds.lower_container);
            commentActionLayout = itemView.findViewById(NewsResources.ViewIds.comment_action_layout);
            replyActionLayout = itemView.findViewById(NewsResources.ViewIds.reply_action_layout);
            ipCity = itemView.findViewById(NewsResources.ViewIds.ip_city);
            replyIpCity = itemView.findViewById(NewsResources.ViewIds.reply_ip_city);
        }
    }

    //评论点赞点击
    private void onCommentUpClicked(CommentViewHolder viewHolder, ResoldCommentResp comment, int currentPosition, View v) {
        // The click has already toggled the checkbox, and setting it back to the model's state
        // keeps it unchanged until the caller updates the model and calls updateComment.
        viewHolder.upCheckBox.setChecked(comment.isUp());
        if (null != onClickItemListener) {
            onClickItemListener.onResult(currentPosition, ACTION_COMMENT_UP, comment);
        }
    }

    //评论回复点击
    private void onCommentReplyClicked(int currentPosition, ResoldCommentResp comment, View v) {
        if (null != onClickItemListener) {
            onClickItemListener.onResult(currentPosition, ACTION_COMMENT_REPLY, comment);
        }
    }

    //同级回复点赞点击
    private void onLowerUpClicked(CommentViewHolder viewHolder, ResoldCommentResp reply, int currentPosition, View v) {
        // Same pattern as onCommentUpClicked for the reply checkbox, whose new state arrives
        // through updateLowerComment.
        viewHolder.replyUpCheckBox.setChecked(reply.isUp());
        if (null != onClickItemListener) {
            onClickItemListener.onResult(currentPosition, ACTION_LOWER_UP, reply);
        }
    }

    //同级回复评论点击
    private void onLowerReplyClicked(int currentPosition, ResoldCommentResp reply, View v) {
        if (null != onClickItemListener) {
            onClickItemListener.onResult(currentPosition, ACTION_LOWER_REPLY, reply);
        }
    }

    //查看更多点击
    private void onLowerCountClicked(CommentViewHolder holder, int currentPosition, ResoldCommentResp comment, View v) {
        // Taps that CommonUtil.isFastDoubleClick reports as repeats on lowerCountText are dropped
        // before they reach the listener.
        if (CommonUtil.isFastDoubleClick(holder.lowerCountText)) {
            return;
        }
        if (null != onClickItemListener) {
            onClickItemListener.onResult(currentPosition, ACTION_COMMENT_CLICK, comment);
        }
    }

    public void updateLowerComment(int commentPosition, ResoldCommentResp lowerComment) {
        // Out-of-range positions, including -1 from a detached holder, are ignored.
        if (commentPosition < 0 || commentPosition >= comments.size()) {
            return;
        }
        ResoldCommentResp comment = comments.get(commentPosition);
        if (null == comment) {
            return;
        }
        // Expects the comment to already hold a reply list with a first entry and a lower-comment
        // object; the new reply replaces entry 0, which is the one the row shows.
        List<ResoldCommentResp> lowerCommentResp = comment.getLowerCommentReplyList();
        lowerCommentResp.set(0, lowerComment);
        ResoldCommentResp.LowerComment lowerCommentObj = comment.getLowerComment();
        lowerCommentObj.setCommentReplyList(lowerCommentResp);
        comment.setLowerComment(lowerCommentObj);

        Bundle bundle = new Bundle();
        // This key makes the partial bind refresh only the reply checkbox and its count.
        bundle.putString(replyUpStatusKey, "");
        notifyItemChanged(commentPosition, bundle);
    }

    public void updateComment(int commentPosition, ResoldCommentResp newsCommentResp) {
        if (commentPosition < 0 || commentPosition >= comments.size()) {
            return;
        }
        // The whole comment object is replaced, but the payload refreshes only the like checkbox
        // and count; other changed fields appear on the next full bind.
        comments.set(commentPosition, newsCommentResp);
        Bundle bundle = new Bundle();
        bundle.putString(commentUpStatusKey, "");
        notifyItemChanged(commentPosition, bundle);
    }

    public void addLowerComment(int commentPosition, ResoldCommentResp lowerComment) {
        // There is no range check here, so commentPosition must be a valid index.
        ResoldCommentResp comment = comments.get(commentPosition);
        ResoldCommentResp.LowerComment lowerCommentObj = comment.getLowerComment();
        if (null == lowerCommentObj) {
            // A missing lower-comment object is created so that the first reply can be added.
            lowerCommentObj = new ResoldCommentResp.LowerComment();
        }
        // The count is stored as a string; e.g. "2" becomes "3".
        int lowerCount = lowerCommentObj.getCountValue();
        lowerCommentObj.setCount(String.valueOf(++lowerCount));

        // The reply list is read through getLowerCommentList, created if null, and then stored
        // back with setCommentReplyList before the object is set on the comment.
        List<ResoldCommentResp> lowerComments = lowerCommentObj.getLowerCommentList();
        if (null == lowerComments) {
            lowerComments = new ArrayList<>();
        }
        lowerComments.add(lowerComment);
        lowerCommentObj.setCommentReplyList(lowerComments);
        comment.setLowerComment(lowerCommentObj);
        // No payload is sent, so the whole row rebinds and the lower section and more-replies link
        // are checked again.
        notifyItemChanged(commentPosition);
    }
}
