/*
 * Shows a list of comment rows for a news detail screen, with one status row when the list is
 * empty and an optional end-of-list marker. Data arrives through refresh, appendList, updateList
 * and insertAtTop, which change the items list held by the base adapter and send matching
 * RecyclerView notifications. getItemViewType picks the row kind, onCreateViewHolder builds the
 * holder for it, and onBindViewHolder fills the row and sends its taps, with an action code, to
 * the listener set by setOnClickItemListener. Like changes go through updateUpStatus, which sends
 * a Bundle payload so that only the like state of that row is rebound.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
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
import cn.calsaza.uikit.ui.news.widget.NewsDetailReplyView;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 新闻详情评论列表适配器
 */
public class NewsDetailReplyAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<ResoldCommentResp> {

    /**
     * Action codes passed as the second argument of onResult; the callbacks set up in
     * onBindViewHolder decide which row event sends which code.
     */
    public static final int ACTION_ITEM_CLICK = 1;          //点击整个item
    public static final int ACTION_ITEM_REPLY = 2;          //回复
    public static final int ACTION_ITEM_OTHER = 3;          //查看更多评论
    public static final int ACTION_ITEM_UP = 4;             //点赞
    /**
     * Bundle key that updateUpStatus puts in its payload; the payload bind only checks that the
     * key is present.
     */
    private static final String UP_STATUS_KEY = "upStatus";

    private final Context context;
    private CodedResultListener<ResoldCommentResp> onClickItemListener;
    /**
     * Text for the empty-list row, set by refreshText from the site config, or from a string
     * resource when no config is available.
     */
    private String noDataText;

    public NewsDetailReplyAdapter(Context context) {
        this.context = context;
        // Fills noDataText before any row is bound.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    public void insertAtTop(ResoldCommentResp comment) {
        if (comment == null) {
            return;
        }
        // When the list was empty, row 0 was the status row and getItemCount stays 1 after the
        // add, so that row is changed rather than inserted; e.g. 0 items to 1 item keeps a count
        // of 1, while 2 items to 3 items inserts at 0.
        boolean wasEmpty = items.isEmpty();
        items.add(0, comment);
        if (wasEmpty) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
    }

    public void updateList(boolean isRefresh, List<ResoldCommentResp> comments) {
        if (isRefresh) {
            refresh(comments);
        } else {
            appendList(comments);
        }
    }

    public void appendList(List<ResoldCommentResp> comments) {
        // Any append ends the loading state, so an empty list then shows the no-data row instead
        // of the loading row.
        hasMore = false;
        if (null != comments && !comments.isEmpty()) {
            items.addAll(comments);
            // New rows start at the old size; e.g. 5 items after adding 2 gives an insert of 2
            // rows at index 3.
            notifyItemRangeInserted(items.size() - comments.size(), comments.size());
            if (noMorePosition > 0) {
                addNoMore();
            }
        } else {
            // With nothing added and no items, the status row is inserted again; refresh removes
            // it first, so this restores the single row that getItemCount reports.
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
        }
    }

    /**
     * position must point at a ResoldCommentResp, not at the NoMore row, or the cast fails. Example:
     * upCount 7 becomes 8 when checked and 6 when unchecked.
     */
    public void updateUpStatus(final int position, boolean checked) {
        final ResoldCommentResp comment = (ResoldCommentResp) items.get(position);
        comment.setUp(checked);
        int upCount = comment.getUpCount();
        if (checked) {
            upCount++;
        } else {
            upCount--;
        }
        comment.setUpCount(upCount);

        // The model is changed before notifying because the payload bind reads isUp and getUpCount
        // from the item, not the boolean stored in the Bundle.
        Bundle payload = new Bundle();
        payload.putBoolean(UP_STATUS_KEY, checked);
        notifyItemChanged(position, payload);
    }

    public void setItemUnCommitContent(int position, String unCommitContent) {
        // Negative positions, such as RecyclerView.NO_POSITION from a detached holder, are
        // ignored; any other position must be in range and point at a comment.
        if (position < 0) {
            return;
        }
        ResoldCommentResp comment = (ResoldCommentResp) items.get(position);
        if (comment == null) {
            return;
        }
        comment.setUnCommitContent(unCommitContent);
    }

    @Override
    public int getItemViewType(int position) {
        //列表为空时：-2 加载中，-1 无数据；-4 没有更多
        if (items.isEmpty()) {
            // The single status row is -2 (loading) while hasMore is true, otherwise -1 (no data).
            return hasMore ? -2 : -1;
        }
        // Each comment row uses its own position as its view type, so RecyclerView only reuses a
        // holder for the same position; the NoMore marker uses -4.
        return (items.get(position) instanceof NoMore) ? -4 : position;
    }

    @Override
    public int getItemCount() {
        // At least one row is reported so the status row can show when items is empty.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public void updateExposure(Map<ResoldCommentResp, Boolean> map) {

    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Loading and end-of-list rows are bound by the base class helper.
        int itemType = getItemViewType(position);
        if (-2 == itemType || -4 == itemType) {
            bindViewHolder(context, holder, position, itemType, noDataText);
            return;
        }

        if (-1 == getItemViewType(position)) {
            ((NoDataHolder) holder).textView.setText(noDataText);
            return;
        }
        // Past the status and marker checks the row is a comment, and its holder is a
        // ReplyViewHolder from the default case of onCreateViewHolder.
        final ResoldCommentResp comment = (ResoldCommentResp) items.get(position);
        if (comment == null) {
            return;
        }

        ReplyViewHolder viewHolder = (ReplyViewHolder) holder;
        //第一个item不显示分割线
        if (position == 0) {
            viewHolder.replyView.hideDivider();
        }

        viewHolder.replyView.bindComment(comment);
        // The listeners report the holder's current adapter position.
        viewHolder.replyView.setOnClickNewsDetailReplyListener(new NewsDetailReplyView.ReplyActionListener() {
            @Override
            public void onReplyGroupClick() {
                if (null != onClickItemListener) {
                    onClickItemListener.onResult(viewHolder.getAdapterPosition(), ACTION_ITEM_OTHER, comment);
                }
            }

            @Override
            public void onCommentHintClick() {

            }

            @Override
            public void onLikeChecked(View v, ResoldCommentResp comment) {
                if (null != onClickItemListener) {
                    onClickItemListener.onResult(viewHolder.getAdapterPosition(), ACTION_ITEM_REPLY, comment);
                }
            }

            @Override
            public void onLikeUnchecked(View v, ResoldCommentResp comment) {
                if (null != onClickItemListener) {
                    onClickItemListener.onResult(viewHolder.getAdapterPosition(), ACTION_ITEM_CLICK, comment);
                }
            }

            @Override
            public void onUserClick() {
                if (null != onClickItemListener) {
                    onClickItemListener.onResult(viewHolder.getAdapterPosition(), ACTION_ITEM_UP, comment);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cases mirror getItemViewType: negative values are status or marker rows, and any other
        // value is a comment position.
        switch (viewType) {
            //加载中
            case -2: {
                View loadingView = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.view_loading, parent, false);
                return new LoadingHolder(loadingView);
            }
            //无数据
            case -1: {
                View loadingView = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.view_no_data, parent, false);
                return new NoDataHolder(loadingView);
            }
            //没有更多
            case -4: {
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
            }
            default: {
                View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.item_news_detail_reply, parent, false);
                return new ReplyViewHolder(view);
            }
        }

    }

    @Override
    public void refresh(List<ResoldCommentResp> comments) {
        // Clearing hasMore first means that, if comments is empty, the status row added back is
        // the no-data row.
        this.hasMore = false;
        // Counted before clearing so the status row is included; e.g. 3 comments remove 3 rows, an
        // empty list removes its 1 status row, and appendList then adds rows back.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        appendList(comments);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        noDataText = null == textSiteConfig ? context.getString(NewsResources.StringIds.no_data) : textSiteConfig.getTextNoData();
        // getItemCount is at least 1, so the status row is always rebound with the new text.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<ResoldCommentResp> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads this is a full bind; otherwise only the first payload is read, and it
        // must be a Bundle for a comment row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle payload = (Bundle) payloads.get(0);
            Set<String> keys = payload.keySet();
            ReplyViewHolder viewHolder = (ReplyViewHolder) holder;
            for (String key : keys) {
                if (key.equals(UP_STATUS_KEY)) {
                    ResoldCommentResp comment = (ResoldCommentResp) items.get(position);
                    viewHolder.replyView.setLiked(comment.isUp(), comment.getUpCount());
                }
            }
        }
    }

    static class ReplyViewHolder extends RecyclerView.ViewHolder {

        private final NewsDetailReplyView replyView;

        ReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout must hold a NewsDetailReplyView with this id.
            replyView = itemView.findViewById(NewsResources.ViewIds.reply_view);
        }
    }
}
