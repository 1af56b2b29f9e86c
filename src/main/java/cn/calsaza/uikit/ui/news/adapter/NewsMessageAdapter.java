/*
 * Shows top-level comments in a RecyclerView on top of NoMoreRecyclerAdapter, whose items list may
 * hold both comments and NoMore markers. While items is empty the list still shows one placeholder
 * row: a loading row while hasMore is set, otherwise a no-data row whose text and layout depend on
 * normalNewsMode. Each comment row uses its position as its view type, and taps on the avatar,
 * username, whole row, "more" or a lower reply are reported through one CodedResultListener with
 * the codes below. Like taps go to OnUpClickListener, and the caller then calls setUpState or
 * setUpStateInNormalNews, which changes the model and sends a Bundle payload so only the like
 * views are rebound.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.uikit.ui.news.widget.NewsLowerMessageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class NewsMessageAdapter extends NoMoreRecyclerAdapter
        implements ListRefreshable<ResoldCommentResp> {
    /**
     * Codes passed as the second argument of onResult; CLICK_CONTENT is sent for both avatar and
     * username taps.
     */
    public static final int CLICK_ITEM = 3;
    public static final int CLICK_MORE = 4;
    public static final int CLICK_CONTENT = 5;
    public static final int CLICK_LOWER_REPLY = 6;
    /**
     * Bundle keys that pick which partial rebind the payload form of onBindViewHolder runs.
     */
    private static final String KEY_UP = "up";
    private static final String KEY_UP_IN_NORMAL_NEWS = "upInNormalNews";
    private final Context context;
    private String noDataText;
    private String noCommentText;
    @Nullable
    private CodedResultListener<Object> onClickItemListener;
    /**
     * Selects the no-comment text and layout instead of the no-data ones for the empty placeholder
     * row.
     */
    private boolean normalNewsMode = false;
    @Nullable
    private OnUpClickListener onUpClickListener;

    public NewsMessageAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * An empty list already shows one placeholder row, so the first comment takes that row's slot
     * and is reported as a change at 0; the item count stays 1. A non-empty list gets a real
     * insertion at the top.
     */
    public void addTopComment(ResoldCommentResp comment) {
        if (comment == null) {
            return;
        }
        if (items.isEmpty()) {
            items.add(comment);
            notifyItemChanged(0);
        } else {
            items.add(0, comment);
            notifyItemInserted(0);
        }
    }

    /**
     * parentPos must index a ResoldCommentResp. The count is kept as a string and bumped by one, so
     * "4" becomes "5". A missing LowerComment or reply list is created and attached before the
     * parent row is fully rebound.
     */
    public void addLowerReply(int parentPos, ResoldCommentResp lowerReply) {
        if (lowerReply == null) {
            return;
        }
        // The cast fails when parentPos holds a NoMore marker, so callers must pass a comment's
        // position.
        ResoldCommentResp item = (ResoldCommentResp) items.get(parentPos);
        ResoldCommentResp.LowerComment lowerComment = item.getLowerComment();
        if (lowerComment == null) {
            lowerComment = new ResoldCommentResp.LowerComment();
        }
        int count = lowerComment.getCountValue();
        lowerComment.setCount(String.valueOf(count + 1));
        List<ResoldCommentResp> reply = lowerComment.getLowerCommentList();
        if (reply == null) {
            reply = new ArrayList<>();
        }
        reply.add(lowerReply);
        lowerComment.setCommentReplyList(reply);
        item.setLowerComment(lowerComment);
        notifyItemChanged(parentPos);
    }

    /**
     * Sends refresh results through refresh, which drops the old rows, and page results through
     * appendComments.
     */
    public void updateComments(boolean isRefresh, List<ResoldCommentResp> comments) {
        if (isRefresh) {
            refresh(comments);
        } else {
            appendComments(comments);
        }
    }

    /**
     * Every append clears hasMore, so the loading placeholder does not come back by itself. The
     * first comments replace the placeholder row that getItemCount reports, and when nothing is
     * appended to an empty list that row is only rebound.
     */
    public void appendComments(List<ResoldCommentResp> comments) {
        // Cleared before any check, so even an empty page switches the placeholder from loading to
        // no-data.
        hasMore = false;
        if (comments != null && !comments.isEmpty()) {
            if (items.isEmpty()) notifyItemRemoved(0);
            items.addAll(comments);
            notifyItemRangeInserted(items.size() - comments.size(), comments.size());
            // When the base class has recorded a no-more position, addNoMore is called again once
            // the new comments are added.
            if (noMorePosition > 0) {
                addNoMore();
            }
        } else {
            if (items.isEmpty()) {
                notifyItemChanged(0);
            }
        }
    }

    /**
     * Changes the model first, then sends a KEY_UP payload so only the checkbox and count are
     * rebound and liking plays the animation. With an upCount of 4, liking stores 5 and unliking
     * stores 3; nothing stops an unlike at 0 from storing -1, which setUpCount then hides.
     */
    public void setUpState(int pos, boolean isUp) {
        ResoldCommentResp item = (ResoldCommentResp) items.get(pos);
        item.setUp(isUp);
        int upCount = item.getUpCount();
        if (isUp) {
            upCount += 1;
        } else {
            upCount -= 1;
        }
        item.setUpCount(upCount);
        Bundle payload = new Bundle();
        payload.putBoolean(KEY_UP, isUp);
        notifyItemChanged(pos, payload);
    }

    /**
     * Same count change as setUpState, but with the KEY_UP_IN_NORMAL_NEWS payload, which updates
     * the checkbox and count at once without the animation.
     */
    public void setUpStateInNormalNews(int pos, boolean isUp) {
        ResoldCommentResp item = (ResoldCommentResp) items.get(pos);
        item.setUp(isUp);
        int upCount = item.getUpCount();
        if (isUp) {
            upCount += 1;
        } else {
            upCount -= 1;
        }
        item.setUpCount(upCount);
        Bundle payload = new Bundle();
        payload.putBoolean(KEY_UP_IN_NORMAL_NEWS, isUp);
        notifyItemChanged(pos, payload);
    }

    /**
     * Saves unsent draft text on the lower reply whose id matches, searching the parent's lower
     * reply list; no rebind is sent, so only later reads of the model see it.
     */
    public void setLowerUnCommitContent(int parentPos, @Nullable ResoldCommentResp lowerReply, String content) {
        if (parentPos < 0 || lowerReply == null) {
            return;
        }
        ResoldCommentResp item = (ResoldCommentResp) items.get(parentPos);
        if (item == null) {
            return;
        }
        List<ResoldCommentResp> lowerCommentReplyList = item.getLowerCommentReplyList();
        for (ResoldCommentResp resp : lowerCommentReplyList) {
            if (resp == null) {
                continue;
            }
            if (resp.getId().equals(lowerReply.getId())) {
                resp.setUnCommitContent(content);
                break;
            }
        }
    }

    /**
     * Keeps draft text on the comment model only; no row is rebound.
     */
    public void setUnCommitContent(int pos, String content) {
        if (pos < 0) {
            return;
        }
        ResoldCommentResp item = (ResoldCommentResp) items.get(pos);
        if (item == null) {
            return;
        }
        item.setUnCommitContent(content);
    }

    public void setNormalNewsMode(boolean normalNewsMode) {
        this.normalNewsMode = normalNewsMode;
    }

    public void setOnUpClickListener(@Nullable OnUpClickListener onUpClickListener) {
        this.onUpClickListener = onUpClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports 1 so the loading or no-data placeholder row can be shown.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -2 for loading and -1 for no data when empty, -4 for a NoMore marker, and
        // otherwise the position itself. Because comment types are non-negative they all fall into
        // the comment branch of onCreateViewHolder, but a holder is only reused for the same
        // position value.
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }
        return items.get(position) instanceof NoMore ? -4 : position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int itemViewType = getItemViewType(position);
        // Loading and no-more rows are bound by the base class's bindViewHolder.
        if (-2 == itemViewType || -4 == itemViewType) {
            bindViewHolder(context, holder, position, itemViewType, noDataText);
            return;
        }
        if (-1 == getItemViewType(position)) {
            ((NoDataHolder) holder).textView.setText(normalNewsMode ? noCommentText : noDataText);
            return;
        }

        ResoldCommentResp comment = (ResoldCommentResp) items.get(position);
        if (comment == null) {
            return;
        }

        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        // Only the first comment row hides its divider.
        if (position == 0) {
            commentViewHolder.divider.setVisibility(View.GONE);
        }
        ImageLoader.loadCircleString(context, comment.getUserAvatar(),
                32.0F, 32.0F, 22, NewsResources.DrawableIds.defaultAvatar,
                commentViewHolder.avatarView);
        // Taps read getAdapterPosition when they happen, so the position they report follows
        // inserts made after this bind.
        commentViewHolder.avatarView.setOnClickListener(view -> onContentClick(commentViewHolder.getAdapterPosition(), comment, view));

        if (comment.getUpCount() > 0) {
            commentViewHolder.upCountView.setText(String.valueOf(comment.getUpCount()));
            commentViewHolder.upCountView.setVisibility(View.VISIBLE);
        } else {
            commentViewHolder.upCountView.setVisibility(View.GONE);
        }
        commentViewHolder.upCheckBox.setChecked(comment.isUp());
        // Tapping the count forwards to the checkbox, so both taps go through onUpClicked.
        commentViewHolder.upCountView.setOnClickListener(view -> triggerUpClick(commentViewHolder, view));
        commentViewHolder.upCheckBox.setOnClickListener(view -> onUpClicked(commentViewHolder, comment, commentViewHolder.getAdapterPosition(), view));

        commentViewHolder.usernameView.setText(comment.getUsername());
        commentViewHolder.usernameView.setOnClickListener(view -> onUsernameClick(commentViewHolder.getAdapterPosition(), comment, view));

        String contentStr = comment.getContent();
        // 超过200个字符时只显示前10个字符加省略号
        if (!TextUtils.isEmpty(contentStr) && contentStr.length() > 200) {
            contentStr = contentStr.substring(0, 10) + "...";
        }
        commentViewHolder.contentView.setText(contentStr);
        commentViewHolder.timeView.setText(comment.getCommentTime());
        String ipCity = comment.getIpCity();
        commentViewHolder.ipCityView.setText(ipCity);
        commentViewHolder.ipCityView.setVisibility(TextUtils.isEmpty(ipCity) ? View.GONE : View.VISIBLE);

        // The level icon is hidden when there is no icon URL; otherwise it is loaded at 20x20 and
        // shown.
        if (TextUtils.isEmpty(comment.getUserLevelIcon())) {
            commentViewHolder.levelIconView.setVisibility(View.GONE);
        } else {
            ImageLoader.loadStringSizedScaled(context, comment.getUserLevelIcon(),
                    20.0F, 20.0F, 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, NewsResources.DrawableIds.defaultLevelIcon,
                    commentViewHolder.levelIconView);
            commentViewHolder.levelIconView.setVisibility(View.VISIBLE);
        }

        // "More" reports CLICK_MORE with this parent comment, and a reply tap reports
        // CLICK_LOWER_REPLY with the tapped lower comment, both at the parent row's current
        // position.
        commentViewHolder.lowerMessageView.bindComments(comment.getLowerCommentReplyList());
        commentViewHolder.lowerMessageView.setOnClickLowerMessageListener(new NewsLowerMessageView.LowerMessageListener() {
            @Override
            public void onMoreClick() {
                if (onClickItemListener != null) {
                    onClickItemListener.onResult(commentViewHolder.getAdapterPosition(), CLICK_MORE, comment);
                }
            }

            @Override
            public void onReplyClick(ResoldCommentResp lowerComment) {
                if (onClickItemListener != null) {
                    onClickItemListener.onResult(commentViewHolder.getAdapterPosition(), CLICK_LOWER_REPLY, lowerComment);
                }
            }
        });
        commentViewHolder.itemView.setOnClickListener(view -> onItemClick(commentViewHolder, commentViewHolder.getAdapterPosition(), comment, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The no-data layout is chosen from normalNewsMode when the holder is created, while its
        // text is set again at each bind.
        if (viewType == -2) {
            View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.viewLoading, parent, false);
            return new LoadingHolder(view);
        } else if (viewType == -4) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (viewType == -1) {
            View view = LayoutInflater.from(context).inflate(normalNewsMode ? NewsResources.LayoutIds.viewNoComment : NewsResources.LayoutIds.viewNoData, parent, false);
            return new NoDataHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.itemNewsMessage, parent, false);
            return new CommentViewHolder(view);
        }
    }

    @Override
    public void refresh(List<ResoldCommentResp> data) {
        hasMore = false;
        // previousCount is at least 1 here, so the old rows or the placeholder are always removed
        // first. The no-data row is then inserted again at 0, and appendComments replaces or
        // rebinds it.
        int previousCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (previousCount > 0) {
            notifyItemRangeRemoved(0, previousCount);
            notifyItemInserted(0);
        }
        appendComments(data);
    }

    @Override
    public void refreshText(@Nullable TextSiteConfigResp config) {
        // Each text falls back to a string resource when the config is null. Every row, including
        // the placeholder, is then rebound; getItemCount is at least 1, so the range is never
        // empty.
        noDataText = config == null ? context.getString(NewsResources.StringIds.noData) : config.getTextNoData();
        noCommentText = config == null ? context.getString(NewsResources.StringIds.videoNoCommentHint) : config.getTextVideoNoCommentHint();
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(@Nullable CodedResultListener<Object> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    private void onContentClick(int position, ResoldCommentResp comment, View view) {
        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, CLICK_CONTENT, comment);
        }
    }

    /**
     * performClick runs the checkbox's own click listener, that is onUpClicked, as if the box
     * itself had been tapped.
     */
    private static void triggerUpClick(CommentViewHolder commentViewHolder, View view) {
        commentViewHolder.upCheckBox.performClick();
    }

    private void onUpClicked(CommentViewHolder commentViewHolder,
                             ResoldCommentResp comment, int position, View view) {
        // A CheckBox has already toggled itself before its click listener runs, so this reverts
        // that toggle. The box keeps showing the model state until setUpState or
        // setUpStateInNormalNews sends its payload.
        commentViewHolder.upCheckBox.setChecked(!commentViewHolder.upCheckBox.isChecked());
        // The model's current state, not the box, picks the callback: a liked comment asks to
        // cancel and an unliked one asks to like.
        if (comment.isUp()) {
            if (onUpClickListener != null) {
                onUpClickListener.onCancelUp(commentViewHolder.upCheckBox, position, comment);
            }
        } else {
            if (onUpClickListener != null) {
                onUpClickListener.onUp(commentViewHolder.upCheckBox, position, comment);
            }
        }
    }

    private void onUsernameClick(int position, ResoldCommentResp comment, View view) {
        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, CLICK_CONTENT, comment);
        }
    }

    /**
     * The animator is loaded again on each call, set to 130 ms and aimed at the checkbox; the
     * listener is optional.
     */
    private void playUpAnimation(CommentViewHolder viewHolder, Animator.AnimatorListener animatorListener) {
        Animator animator = AnimatorInflater.loadAnimator(context, NewsResources.AnimatorIds.upAnimation);
        animator.setDuration(130L);
        animator.setTarget(viewHolder.upCheckBox);
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    private void onItemClick(CommentViewHolder viewHolder,
                             int position, ResoldCommentResp comment, View view) {
        // When CommonUtil reports a fast repeated tap on this row, the tap is dropped and nothing
        // is reported.
        if (CommonUtil.isFastDoubleClick(viewHolder.itemView)) {
            return;
        }
        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, CLICK_ITEM, comment);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // Without payloads the full bind runs. With payloads, each non-null entry is taken as a
        // Bundle and its keys pick the partial update, so the holder must be a CommentViewHolder
        // at a comment position.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payloadObject : payloads) {
                if (payloadObject == null) {
                    continue;
                }
                Bundle payload = (Bundle) payloadObject;
                CommentViewHolder viewHolder = (CommentViewHolder) holder;
                for (String key : payload.keySet()) {
                    ResoldCommentResp comment = (ResoldCommentResp) items.get(position);
                    switch (key) {
                        case KEY_UP: {
                            boolean up = payload.getBoolean(KEY_UP);
                            // The count is read now, when the payload is applied, not when the
                            // animation ends. Liking a comment with 4 likes checks the box at
                            // once, and the text changes to 5 only after the 130 ms animation has
                            // ended; unliking updates the count at once.
                            int upCount = comment.getUpCount();
                            viewHolder.upCheckBox.setChecked(up);
                            if (up) {
                                playUpAnimation(viewHolder, new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(@NonNull Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(@NonNull Animator animation) {
                                        viewHolder.setUpCount(upCount);
                                    }

                                    @Override
                                    public void onAnimationCancel(@NonNull Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(@NonNull Animator animation) {

                                    }
                                });
                            } else {
                                viewHolder.setUpCount(upCount);
                            }
                        }
                        break;

                        case KEY_UP_IN_NORMAL_NEWS: {
                            boolean up = payload.getBoolean(KEY_UP_IN_NORMAL_NEWS);
                            viewHolder.upCheckBox.setChecked(up);
                            viewHolder.setUpCount(comment.getUpCount());
                        }
                        break;

                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void updateExposure(Map<ResoldCommentResp, Boolean> map) {
        // ignore
    }

    /**
     * Gets the like checkbox as the view; onUp is called when the model is not liked and
     * onCancelUp when it is.
     */
    public interface OnUpClickListener {
        void onUp(View view, int position, ResoldCommentResp comment);

        void onCancelUp(View view, int position, ResoldCommentResp comment);
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        final private ImageView avatarView;
        final private TextView usernameView;
        final private CheckBox upCheckBox;
        final private TextView upCountView;
        final private TextView contentView;
        final private NewsLowerMessageView lowerMessageView;
        final private TextView timeView;
        final private View divider;
        final private TextView ipCityView;
        final private ImageView levelIconView;
        final private View itemView;

        CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = itemView.findViewById(NewsResources.ViewIds.avatar);
            levelIconView = itemView.findViewById(NewsResources.ViewIds.levelIcon);
            upCheckBox = itemView.findViewById(NewsResources.ViewIds.upCheckBox);
            upCountView = itemView.findViewById(NewsResources.ViewIds.upCount);
            usernameView = itemView.findViewById(NewsResources.ViewIds.username);
            contentView = itemView.findViewById(NewsResources.ViewIds.content);
            lowerMessageView = itemView.findViewById(NewsResources.ViewIds.lowerMessageView);
            timeView = itemView.findViewById(NewsResources.ViewIds.commentTime);
            divider = itemView.findViewById(NewsResources.ViewIds.divider);
            ipCityView = itemView.findViewById(NewsResources.ViewIds.ipCity);
        }

        /**
         * Used by the payload path; like the full bind, it hides the count when it is 0 or less
         * and shows it otherwise.
         */
        void setUpCount(int count) {
            if (count > 0) {
                upCountView.setText(String.valueOf(count));
                upCountView.setVisibility(View.VISIBLE);
            } else {
                upCountView.setVisibility(View.GONE);
            }
        }
    }
}
