/*
 * Drives a RecyclerView of post comments, each with avatar, author tag, like box, HTML content,
 * level icon and nested replies. When the list is empty it shows one placeholder row: loading or
 * no data. Optional footer rows offer load more or no more. Every click is forwarded to a single
 * CodedResultListener as a position, an action code and a payload. Likes, nested replies and
 * drafts are written into the ResoldCommentResp objects held in items before the matching notify
 * call. A like change uses a Bundle payload so only the like views rebind. setCommentList removes
 * the footers when appending, so a footer must be added again with showLoadMoreFooter or
 * showNoMoreFooter.
 */
package cn.calsaza.uikit.ui.post.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListLoadMoreHolder;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.ListLoadMore;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.post.databinding.RecyclerItemTiebaDetailCommentBinding;
import cn.calsaza.uikit.ui.post.databinding.ViewTiebaDetailLoadMoreCommentBinding;
import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.post.widget.TiebaDetailLowerCommentView;
import cn.calsaza.uikit.ui.widget.BwvInfoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class TiebaDetailCommentAdapter extends NoMoreRecyclerAdapter
        implements ListRefreshable<ResoldCommentResp> {

    /**
     * Action codes are the second argument of clickItemListener.onResult. The third argument
     * depends on the code: a ResoldCommentResp for most codes, the base page for LOAD_MORE_ACTION,
     * and an image string for BWV_CLICK_ACTION.
     */
    public static final int UP_ACTION = 1;

    public static final int CANCEL_UP_ACTION = 2;

    public static final int REPLY_ACTION = 3;

    public static final int LOWER_COMMENT_ACTION = 4;

    public static final int LOAD_MORE_ACTION = 5;

    /**
     * Sent with the nested reply that was tapped as the payload, not with its parent comment.
     */
    public static final int LOWER_REPLY_ACTION = 6;

    public static final int BWV_CLICK_ACTION = 7;

    /**
     * A click that CommonUtil.isFastDoubleClick reports on the footer root is dropped. Otherwise
     * the listener gets LOAD_MORE_ACTION with the base page value as payload.
     */
    private void onLoadMoreClick(LoadMoreViewHolder loadMoreHolder, int position, View view) {
        if (CommonUtil.isFastDoubleClick(loadMoreHolder.binding.getRoot())) {
            return;
        }
        if (clickItemListener != null) {
            clickItemListener.onResult(position, LOAD_MORE_ACTION, page);
        }
    }

    /**
     * Inverts the box's current checked state. The action sent comes from the model's isUp(), not
     * from the box: a comment already liked yields CANCEL_UP_ACTION. The model changes later,
     * through setUpState.
     */
    private void onUpClick(CommentViewHolder commentHolder, int position, ResoldCommentResp comment, View view){
        commentHolder.binding.upCheckBox.setChecked(!commentHolder.binding.upCheckBox.isChecked());
        if (clickItemListener != null) {
            clickItemListener.onResult(position, comment.isUp() ? CANCEL_UP_ACTION : UP_ACTION, comment);
        }
    }

    /**
     * Fast repeated taps are filtered by CommonUtil.isFastDoubleClick before REPLY_ACTION is sent
     * with the tapped comment.
     */
    private void onReplyClick(CommentViewHolder commentHolder, int position, ResoldCommentResp comment, View view) {
        if (CommonUtil.isFastDoubleClick(commentHolder.binding.replyView)) {
            return;
        }
        if (clickItemListener != null) {
            clickItemListener.onResult(position, REPLY_ACTION, comment);
        }
    }

    /**
     * Sends the same REPLY_ACTION as a reply tap, so the listener cannot tell a user tap from a
     * reply tap.
     */
    private void onUserClick(CommentViewHolder commentHolder, int position, ResoldCommentResp comment, View view) {
        if (CommonUtil.isFastDoubleClick(commentHolder.binding.replyView)) {
            return;
        }
        if (clickItemListener != null) {
            clickItemListener.onResult(position, REPLY_ACTION, comment);
        }
    }

    private void onContentClick(CommentViewHolder commentHolder, int position, ResoldCommentResp comment, View view) {
        if (CommonUtil.isFastDoubleClick(commentHolder.binding.replyView)) {
            return;
        }
        if (clickItemListener != null) {
            clickItemListener.onResult(position, REPLY_ACTION, comment);
        }
    }

    /**
     * Holds the item binding so bind code can reach each child view. Backgrounds are built once
     * here, not on every bind.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder{

        private final RecyclerItemTiebaDetailCommentBinding binding;

        CommentViewHolder(Context context, @NonNull RecyclerItemTiebaDetailCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            //background
            binding.lowerCommentView.setBackground(
                    ImageUtils.createColorRoundRect(
                            context,
                            "#FFF8F9FB",
                            0.0F,
                            null,
                            5.0F));

            // Author tag: white fill with a 0.5 stroke in the given orange and a 3 corner radius.
            binding.authorTag.setBackground(
                    ImageUtils.createColorRoundRect(
                            context,
                            "#ffffff",
                            0.5f,
                            "#FFFF6501",
                            3.0F));

        }
    }

    /**
     * Null is ignored. Both branches insert at index 0, so a new top-level comment always lands
     * first.
     */
    public void addTopComment(ResoldCommentResp comment){
        if (comment == null){
            return;
        }
        if (items.isEmpty()){
            items.add(comment);
            notifyItemInserted(0);
        } else {
            items.add(0, comment);
            notifyItemInserted(0);
        }
    }

    /**
     * position must index a ResoldCommentResp row; the cast fails on a footer row. The reply count
     * is kept as a string and bumped by one. For example "2" becomes "3", and the reply is
     * appended to the end of the nested list.
     */
    public void addLowerComment(int position, ResoldCommentResp comment){
        if (comment == null){
            return;
        }
        ResoldCommentResp parentComment = (ResoldCommentResp) items.get(position);
        ResoldCommentResp.LowerComment lowerComment = parentComment.getLowerComment();
        // A parent without nested replies gets a fresh LowerComment, which is attached at the end.
        if (lowerComment == null){
            lowerComment = new ResoldCommentResp.LowerComment();
        }
        int count = lowerComment.getCountValue();
        lowerComment.setCount(String.valueOf(++count));

        List<ResoldCommentResp> lowerCommentList = lowerComment.getLowerCommentList();
        if (lowerCommentList == null) {
            lowerCommentList = new ArrayList<>();
        }
        lowerCommentList.add(comment);
        lowerComment.setCommentReplyList(lowerCommentList);
        parentComment.setLowerComment(lowerComment);
        // A full rebind without a payload, so the nested reply view redraws with the new list.
        notifyItemChanged(position);
    }

    /**
     * Routes to refresh when isRefresh is true and appendComments otherwise.
     */
    public void setComments(boolean isRefresh, List<ResoldCommentResp> list) {
        if (isRefresh) {
            refresh(list);
        } else {
            appendComments(list);
        }
    }

    /**
     * Clearing the base hasMore makes an empty list show the no-data row, not the loading row.
     */
    public void appendComments(List<ResoldCommentResp> list) {
        this.hasMore = false;
        if (list == null || list.isEmpty()) {
            if (items.isEmpty()) {
                // items is still empty, so getItemCount stays 1. This insert notice makes the
                // placeholder row appear.
                notifyItemInserted(0);
            }
            return;
        }

        this.items.addAll(list);
        // The new rows start where the old list ended. For example, 4 existing plus 3 new gives
        // size 7 and a notice for range (4, 3).
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    /**
     * Updates the model first, then sends a payload so only the like views rebind. For example,
     * upCount 5 with isUp true becomes 6. With isUp false it becomes 4.
     */
    public void setUpState(int position, boolean isUp) {
        ResoldCommentResp comment = (ResoldCommentResp) items.get(position);
        comment.setUp(isUp);

        int upCount = comment.getUpCount();
        upCount = isUp ? ++upCount : --upCount;
        comment.setUpCount(upCount);

        Bundle payload = new Bundle();
        payload.putBoolean(UP_KEY, isUp);
        notifyItemChanged(position, payload);
    }

    /**
     * 保存楼中楼回复框内容
     *
     * @param position 回复的评论位置
     * @param comment  被回复的楼中楼评论
     * @param content  当前回复框内容
     */
    public void setLowerCommentDraft(int position, ResoldCommentResp comment, String content) {
        // Negative positions, such as a missing position, are ignored.
        if (position < 0) {
            return;
        }
        if (comment == null) {
            return;
        }

        ResoldCommentResp parentComment = (ResoldCommentResp) items.get(position);
        if (parentComment == null) {
            return;
        }
        List<ResoldCommentResp> lowerCommentList = parentComment.getLowerCommentReplyList();
        if (lowerCommentList == null || lowerCommentList.isEmpty()) {
            return;
        }

        // Matches the nested reply by id and stores the draft on the first match only. If no id
        // matches, nothing changes.
        for (ResoldCommentResp lowerComment : lowerCommentList) {
            if (lowerComment == null) {
                continue;
            }
            if (lowerComment.getId().equals(comment.getId())) {
                lowerComment.setUnCommitContent(content);
                break;
            }
        }
    }

    /**
     * 设置回复内容
     *
     * @param position 列表位置
     * @param content  回复内容
     */
    public void setUnCommitContent(int position, String content) {
        // Stores the unsent reply text on the top-level comment itself. No rebind is triggered.
        if (position < 0) {
            return;
        }
        ResoldCommentResp comment = (ResoldCommentResp) items.get(position);
        if (comment == null) {
            return;
        }
        comment.setUnCommitContent(content);
    }

    private final Context context;
    /**
     * When null, every click and tap is ignored.
     */
    private CodedResultListener<Object> clickItemListener;
    /**
     * Bundle key that marks a like change in the partial bind payload.
     */
    private static final String UP_KEY = "doCommentUp";
    /**
     * Selects which no-data text the placeholder row shows.
     */
    private boolean onlyUploader = false;

    private String noDataText;
    private String onlyUploaderNoDataText;
    private String loadMoreText;
    private String uploaderText;

    /**
     * Passed to the content view on every bind.
     */
    private BaseActivity activity;

    public void setOnlyUploader(boolean onlyUploader) {
        this.onlyUploader = onlyUploader;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Comments whose user id equals this value show the author tag. When it is empty, the tag is
     * never shown.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public TiebaDetailCommentAdapter(Context context) {
        this.context = context;
        // Loads the row texts from the cached site config. items is empty at this point, so only
        // the single placeholder row is notified.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row: the loading or no-data placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // The placeholder type comes from the base hasMore flag: -2 means loading, -1 means no
            // data.
            return hasMore ? -2 : -1;
        }
        if (items.get(position) instanceof NoMore) {
            return -4;
        }
        if (items.get(position) instanceof ListLoadMore) {
            return -7;
        }
        // Each comment row returns its own position as view type. Any value other than -1, -2, -4
        // or -7 falls to the default branch in onCreateViewHolder.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Placeholder and no-more rows are bound by the base class with the chosen empty text.
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            bindViewHolder(context, holder, position, viewType, onlyUploader ? onlyUploaderNoDataText : noDataText);
            return;
        }

        TiebaDetailCommentAdapter adapter = this;
        if(-7 == viewType) {
            LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
            loadMoreHolder.binding.messageText.setText(loadMoreText);
            // The click handler captures position at bind time.
            loadMoreHolder.binding.getRoot().setOnClickListener(v -> adapter.onLoadMoreClick(loadMoreHolder, position, v));
            return;
        }

        ResoldCommentResp comment = (ResoldCommentResp) items.get(position);
        if (comment == null) {
            return;
        }

        // The divider is hidden on the first row only.
        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        //分割线
        commentHolder.binding.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        //头像
        ImageLoader.loadCircleString(context,
                comment.getUserAvatar(),
                32.0F,
                32.0F,
                22,
                PostResources.DrawableIds.AVATAR_PLACEHOLDER,
                commentHolder.binding.avatar);
        //用户名
        commentHolder.binding.username.setText(comment.getUsername());
        //楼主标签
        if (!TextUtils.isEmpty(userId) && userId.equals(comment.getUserId())) {
            commentHolder.binding.authorTag.setText(uploaderText);
            commentHolder.binding.authorTag.setVisibility(View.VISIBLE);
        } else {
            commentHolder.binding.authorTag.setVisibility(View.GONE);
        }
        //点赞
        if (comment.getUpCount() > 0) {
            commentHolder.binding.upCount.setVisibility(View.VISIBLE);
            commentHolder.binding.upCount.setText(String.valueOf(comment.getUpCount()));
        } else {
            commentHolder.binding.upCount.setVisibility(View.GONE);
        }
        // Restores the box from the model so a recycled row never keeps another comment's state.
        commentHolder.binding.upCheckBox.setChecked(comment.isUp());
        commentHolder.binding.upCheckBox.setOnClickListener(v -> adapter.onUpClick(commentHolder, position, comment, v));
        //评论内容
        String content = comment.getContent();
        if (content != null && !TextUtils.isEmpty(content)) {
            // HTML content is passed through whole. Plain text over 200 characters is cut to its
            // first 200 plus "...". For example, a 250-character string becomes 203 characters.
            if (CommonUtil.containsHtmlTag(content)) {
                commentHolder.binding.contentView.loadHtmlContent(content);
            } else {
                commentHolder.binding.contentView.loadHtmlContent(content.length() > 200 ? content.substring(0, 200) + "..." : content);
            }
        } else {
            // Null or empty content loads an empty string, which clears text left over from a
            // recycled row.
            commentHolder.binding.contentView.loadHtmlContent("");
        }
        commentHolder.binding.contentView.setPossessActivity(activity);
        // These callbacks read getAdapterPosition when they fire, so they report the row's current
        // position. An image tap sends the image string; a single tap asks to reply to the
        // comment.
        commentHolder.binding.contentView.setonBwvClickListener(new BwvInfoView.OnBwvClickListener() {
            @Override
            public void onImageAction(String img) {
                if (clickItemListener != null) {
                    clickItemListener.onResult(commentHolder.getAdapterPosition(), BWV_CLICK_ACTION, img);
                }
            }

            @Override
            public void onSingleTap() {
                if (clickItemListener != null) {
                    clickItemListener.onResult(commentHolder.getAdapterPosition(), REPLY_ACTION, comment);
                }
            }
        });
        //评论时间
        commentHolder.binding.commentTime.setText(comment.getCommentTime());
        //ip 归属地
        String ipCity = comment.getIpCity();
        commentHolder.binding.ipCity.setText(ipCity);
        // The IP city view is hidden when the value is empty.
        commentHolder.binding.ipCity.setVisibility(TextUtils.isEmpty(ipCity) ? View.GONE : View.VISIBLE);
        //用户等级
        if (TextUtils.isEmpty(comment.getUserLevelIcon())) {
            commentHolder.binding.levelIcon.setVisibility(View.GONE);
        } else {
            commentHolder.binding.levelIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadStringSizedScaled(context,
                    comment.getUserLevelIcon(),
                    20.0F,
                    20.0F,
                    0.0F,
                    RoundedCornersTransformation.CornerType.ALL,
                    20,
                    PostResources.DrawableIds.LEVEL_ICON_PLACEHOLDER,
                    commentHolder.binding.levelIcon);
        }
        //楼中楼评论
        commentHolder.binding.lowerCommentView.showLowerComments(comment.getUser(), comment.getLowerCommentReplyList());
        commentHolder.binding.lowerCommentView.setOnClickLowerCommentListener(new TiebaDetailLowerCommentView.LowerCommentListener() {
            @Override
            public void onMoreClick() {
                if (clickItemListener != null) {
                    clickItemListener.onResult(commentHolder.getAdapterPosition(), LOWER_COMMENT_ACTION, comment);
                }
            }

            @Override
            public void onReplyClick(ResoldCommentResp resp) {
                if (clickItemListener != null) {
                    clickItemListener.onResult(commentHolder.getAdapterPosition(), LOWER_REPLY_ACTION, resp);
                }
            }
        });
        //点击回复
        commentHolder.binding.replyView.setOnClickListener(v -> adapter.onReplyClick(commentHolder, position, comment, v));
        //点击用户
        commentHolder.binding.userView.setOnClickListener(v -> adapter.onUserClick(commentHolder, position, comment, v));
        commentHolder.binding.replyView.setOnClickListener(v -> adapter.onContentClick(commentHolder, position, comment, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types match getItemViewType. Every positive type, and 0, builds a comment holder.
        switch (viewType) {
            case -1:
                View noDataView = LayoutInflater.from(context).inflate(PostResources.LayoutIds.NO_DATA_LAYOUT, parent, false);
                return new NoDataHolder(noDataView);
            case -2:
                View loadingView = LayoutInflater.from(context).inflate(PostResources.LayoutIds.LOADING_LAYOUT, parent, false);
                return new LoadingHolder(loadingView);
            case -4:
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
            case -7: {
                return new LoadMoreViewHolder(ViewTiebaDetailLoadMoreCommentBinding.inflate(LayoutInflater.from(context), parent, false));
            }
            default: {
                return new CommentViewHolder(context, RecyclerItemTiebaDetailCommentBinding.inflate(LayoutInflater.from(context), parent, false));
            }
        }
    }

    @Override
    public void refresh(List<ResoldCommentResp> list) {
        // Clears the base flag so an empty result shows the no-data row.
        hasMore = false;
        // Read before clearing, so an empty list still counts its placeholder row. For example, 3
        // rows are removed as (0, 3), then appendComments inserts the new page from index 0.
        int size = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }

        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
        appendComments(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config falls back to local string resources; otherwise every text comes from the
        // site config. Every row is then rebound to pick up the new texts.
        this.noDataText = config == null ? context.getString(PostResources.StringIds.NO_DATA_TEXT) : config.getTextTiebaDetailCommentNoData();
        this.onlyUploaderNoDataText = config == null ? context.getString(PostResources.StringIds.DEFAULT_TEXT) : config.getTextTiebaDetailCommentOnlyUploaderNoData();
        this.loadMoreText = config == null ? context.getString(PostResources.StringIds.DEFAULT_TEXT) : config.getTextLoadMoreLeftMessage();
        this.uploaderText = config == null ? context.getString(PostResources.StringIds.UPLOADER_TEXT) : config.getTextUploader();

        int size = getItemCount();
        if (size > 0) notifyItemRangeChanged(0, size);
    }

    public void setOnClickItemListener(CodedResultListener<Object> listener) {
        this.clickItemListener = listener;
    }

    // Paging state for the comment view. The base hasMore only picks the placeholder row, and
    // appendComments clears it, so whether more pages exist is kept apart.
    private boolean morePages;

    public boolean hasMore() {
        return morePages;
    }

    public void setHasMore(boolean hasMore) {
        this.morePages = hasMore;
    }

    /**
     * Runs the base reset, then drops the paging flag.
     */
    public void resetPage() {
        reset();
        morePages = false;
    }

    /**
     * Empties the list and shows the loading row until the first page arrives.
     */
    public void showLoadingView() {
        // Setting the base hasMore to true makes the sole row the loading placeholder.
        items.clear();
        hasMore = true;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list (first page) or appends a page after dropping the footer rows.
     */
    public void setCommentList(boolean isRefresh, List<ResoldCommentResp> list) {
        // Clears the base loading flag so another page can be requested.
        loading = false;
        if (!isRefresh) {
            // On append, the footers are removed first so the new comments follow the last real
            // comment.
            removeFooters();
        }
        setComments(isRefresh, list);
    }

    public void showLoadMoreFooter() {
        removeFooters();
        addLoadMore();
    }

    public void showNoMoreFooter() {
        removeFooters();
        // With no comments, the placeholder row is enough and no footer is added.
        if (!items.isEmpty()) {
            addNoMore();
        }
    }

    /**
     * On an empty list the placeholder row becomes the comment. The count stays 1, so the row is
     * marked changed rather than inserted. Otherwise the comment goes to the top.
     */
    public void addComment(ResoldCommentResp comment) {
        if (comment != null && items.isEmpty()) {
            items.add(comment);
            notifyItemChanged(0);
            return;
        }
        addTopComment(comment);
    }

    private void removeFooters() {
        // Walks backwards so each removal leaves the indices still to be visited unchanged, and
        // each notifyItemRemoved uses the index the row had at that moment.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof ListLoadMore || items.get(i) instanceof NoMore) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
        // Marks the base footer positions as absent.
        loadMorePosition = -1;
        noMorePosition = -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, this falls back to the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payloadItem : payloads) {
                if (payloadItem == null) {
                    continue;
                }
                // Only Bundle payloads are expected here, as sent by setUpState.
                Bundle payload = (Bundle) payloadItem;
                CommentViewHolder commentHolder = (CommentViewHolder) holder;
                ResoldCommentResp comment = (ResoldCommentResp) items.get(position);
                if (comment == null) {
                    return;
                }

                for (String key : payload.keySet()) {
                    if (UP_KEY.equals(key)) {
                        boolean isUp = payload.getBoolean(UP_KEY);

                        // Reads the count already updated by setUpState. When liking, the animator
                        // plays first and the number appears only at its end. When unliking, the
                        // number updates at once.
                        int upCount = comment.getUpCount();
                        commentHolder.binding.upCheckBox.setChecked(isUp);
                        if (isUp) {
                            Animator animator = AnimatorInflater.loadAnimator(context, PostResources.AnimatorIds.UP_ANIMATOR);
                            animator.setTarget(commentHolder.binding.upCheckBox);
                            animator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(@NonNull Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(@NonNull Animator animation) {
                                    if (upCount > 0) {
                                        commentHolder.binding.upCount.setText(String.valueOf(upCount));
                                        commentHolder.binding.upCount.setVisibility(View.VISIBLE);
                                    } else {
                                        commentHolder.binding.upCount.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onAnimationCancel(@NonNull Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(@NonNull Animator animation) {
                                }
                            });
                            animator.start();
                        } else {
                            if (upCount > 0) {
                                commentHolder.binding.upCount.setText(String.valueOf(upCount));
                                commentHolder.binding.upCount.setVisibility(View.VISIBLE);
                            } else {
                                commentHolder.binding.upCount.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateExposure(Map<ResoldCommentResp, Boolean> exposureMap) {

    }

    /**
     * Keeps the footer binding so onBindViewHolder can set its text and click handler.
     */
    static class LoadMoreViewHolder extends ListLoadMoreHolder {

        private final ViewTiebaDetailLoadMoreCommentBinding binding;

        public LoadMoreViewHolder(@NonNull ViewTiebaDetailLoadMoreCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
