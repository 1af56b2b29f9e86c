/*
 * Lists the replies under a post in full, with one loading or no-data row when empty and an
 * inherited no-more marker row. Batches arrive through setComments, which either resets the list
 * through refresh or appends to it, while addComment puts a new reply on top. A like change
 * updates the stored comment, then rebinds only the like state through a Bundle payload read by
 * the three-argument onBindViewHolder. The more, like and cancel-like controls go to one listener
 * with a type code, the row's current position and the comment.
 */
package cn.calsaza.uikit.ui.post.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.post.databinding.RecyclerItemTiebaDetailReplyBinding;
import cn.calsaza.uikit.ui.post.widget.TiebaDetailReplyView;

import java.util.List;
import java.util.Map;

public class TiebaDetailReplyAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<ResoldCommentResp> {
    /**
     * Listener codes: cancel-like sends CLICK_ITEM, like sends CLICK_ACTION and the more control
     * sends CLICK_MORE.
     */
    public static final int CLICK_ITEM = 1;
    public static final int CLICK_ACTION = 2;
    public static final int CLICK_MORE = 3;

    private final Context context;

    private CodedResultListener<ResoldCommentResp> itemClickListener;

    /**
     * Set on the no-data row and passed to the loading and no-more rows; it starts from string
     * resources and is later replaced by refreshText.
     */
    private String noDataText;

    public TiebaDetailReplyAdapter(Context context) {
        this.context = context;
        this.noDataText = context.getString(PostResources.StringIds.text_no_data);
    }

    public void addComment(ResoldCommentResp comment) {
        // A null comment is ignored.
        if (comment == null) return;
        // New comments are prepended so they show first. The first one replaces the placeholder row.
        if (items.isEmpty()) notifyItemRemoved(0);
        items.add(0, comment);
        notifyItemInserted(0);
    }

    /**
     * true clears the list before adding the batch; false adds to it.
     */
    public void setComments(boolean refresh, List<ResoldCommentResp> datas) {
        if (refresh) {
            refresh(datas);
        } else {
            appendComments(datas);
        }
    }

    public void appendComments(List<ResoldCommentResp> datas) {
        hasMore = false;
        if (datas == null || datas.isEmpty()) {
            // An empty batch only rebinds the placeholder row, and only when nothing is listed.
            // Because hasMore is false, that row shows no data.
            if (!items.isEmpty()) return;
            notifyItemChanged(0);
            return;
        }
        // The first batch replaces the placeholder row, and later batches are inserted after the
        // stored items.
        if (items.isEmpty()) notifyItemRemoved(0);
        items.addAll(datas);
        notifyItemRangeInserted(items.size() - datas.size(), datas.size());
        // noMorePosition and addNoMore are inherited, and the marker is added only when
        // noMorePosition is above zero.
        if (noMorePosition > 0) {// 显示没有更多
            addNoMore();
        }
    }

    private static final String UP_STATUS_KEY = "upStatus";

    /**
     * position must point to a comment row, because a NoMore entry fails the cast. The count moves
     * by one per call, without reading the current flag: 5 with up true becomes 6.
     */
    public void updateUpState(int position, boolean up) {
        ResoldCommentResp commentResp = (ResoldCommentResp) items.get(position);
        commentResp.setUp(up);
        int upCount = commentResp.getUpCount();
        if (up) {
            upCount++;
        } else {
            upCount--;
        }
        commentResp.setUpCount(upCount);

        Bundle payload = new Bundle();
        payload.putBoolean(UP_STATUS_KEY, up);
        // The payload makes RecyclerView use the three-argument onBindViewHolder, which refreshes
        // only the like state instead of the whole row.
        notifyItemChanged(position, payload);
    }

    public void setDraftContent(int position, String draftContent) {
        // Negative positions are ignored; the draft is kept on the comment object itself.
        if (position < 0) return;
        ResoldCommentResp commentResp = (ResoldCommentResp) items.get(position);
        if (commentResp == null) return;
        commentResp.setUnCommitContent(draftContent);
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            return 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // With no items the only row is a loading row (-2) while hasMore is set, and a no-data
            // row (-1) otherwise.
            return hasMore ? -2 : -1;
        }
        // NoMore marker entries get -4, and each comment row uses its position as type.
        if (items.get(position) instanceof NoMore) {
            return -4;
        }
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case -2:
                View loadingView = LayoutInflater.from(context).inflate(PostResources.LayoutIds.view_loading, parent, false);
                return new LoadingHolder(loadingView);
            case -4:
                ViewNoMoreBinding noMoreBinding = ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false);
                return new NoMoreHolder(noMoreBinding);
            case -1:
                View emptyView = LayoutInflater.from(context).inflate(PostResources.LayoutIds.view_no_data, parent, false);
                return new NoDataHolder(emptyView);
            default:
                RecyclerItemTiebaDetailReplyBinding binding = RecyclerItemTiebaDetailReplyBinding.inflate(LayoutInflater.from(context), parent, false);
                return new ReplyHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case -2:
                // Loading and no-more rows are bound by the inherited bindViewHolder.
                bindViewHolder(context, holder, position, viewType, noDataText);
                break;
            case -4:
                bindViewHolder(context, holder, position, viewType, noDataText);
                break;
            case -1:
                NoDataHolder emptyHolder = (NoDataHolder) holder;
                // The no-data row's text is set here directly from noDataText.
                emptyHolder.textView.setText(noDataText);
                break;
            default:
                ResoldCommentResp resp = (ResoldCommentResp) items.get(position);
                if (resp == null) {
                    return;
                }
                ReplyHolder replyHolder = (ReplyHolder) holder;
                // Only the first row hides its divider.
                if (position == 0) {
                    replyHolder.binding.replyView.hideDivider();
                }
                replyHolder.binding.replyView.bindComment(resp);

                // A new listener is set on each bind. Positions come from getAdapterPosition at
                // tap time, so a reply prepended by addComment without rebinding this row still
                // reports the current index.
                replyHolder.binding.replyView.setOnClickTiebaDetailReplyListener(new TiebaDetailReplyView.ReplyClickListener() {
                    @Override
                    public void onMoreClick() {
                        if (itemClickListener != null) {
                            itemClickListener.onResult(replyHolder.getAdapterPosition(), CLICK_MORE, resp);
                        }
                    }

                    @Override
                    public void onCancelLike(View view, ResoldCommentResp resp) {
                        if (itemClickListener != null) {
                            itemClickListener.onResult(replyHolder.getAdapterPosition(), CLICK_ITEM, resp);
                        }
                    }

                    // Input and link taps are not forwarded to the listener.
                    @Override
                    public void onInputClick() {
                    }

                    @Override
                    public void onLinkClick(String url) {
                    }

                    @Override
                    public void onLike(View view, ResoldCommentResp resp) {
                        if (itemClickListener != null) {
                            itemClickListener.onResult(replyHolder.getAdapterPosition(), CLICK_ACTION, resp);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without a payload the row gets a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be a Bundle. The view takes the stored
            // comment's current flag and count, not the Bundle's value.
            Bundle bundle = (Bundle) payloads.get(0);
            ReplyHolder replyHolder = (ReplyHolder) holder;
            for (String key : bundle.keySet()) {
                if (UP_STATUS_KEY.equals(key)) {
                    ResoldCommentResp resp = (ResoldCommentResp) items.get(position);
                    replyHolder.binding.replyView.setLikeState(resp.isUp(), resp.getUpCount());
                }
            }
        }
    }

    @Override
    public void refresh(List<ResoldCommentResp> datas) {
        // Clearing hasMore means an empty new batch shows the no-data row rather than loading.
        hasMore = false;
        // Counted before clearing so the placeholder row is removed too; the emptied list's
        // placeholder row is then inserted again.
        int oldCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
            notifyItemInserted(0);
        }
        appendComments(datas);
    }

    @Override
    public void updateExposure(Map<ResoldCommentResp, Boolean> map) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textConfig) {
        // Every row is rebound, since the text appears in the placeholder and marker rows.
        noDataText = textConfig.getTextNoData();
        int itemCount = getItemCount();
        if (itemCount > 0) notifyItemRangeChanged(0, itemCount);
    }

    public void setOnClickItemListener(CodedResultListener<ResoldCommentResp> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ReplyHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemTiebaDetailReplyBinding binding;

        ReplyHolder(@NonNull RecyclerItemTiebaDetailReplyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
