/*
 * Discussion posts shown in two alternating layouts by row parity, with a single no-data row when
 * the list is empty. The constructor loads the hot label, reply-count format and empty text from
 * the cached site configuration. refresh clears the list, resets the rows to the placeholder and
 * passes the new list to appendItems. Each bound row shows the label, title and formatted reply
 * count. A tap passes its position and link to the listener, after a fast double-click check.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.PostResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeCPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<PostResp> {
    /**
     * View type for positions 0, 2, 4 and so on; typeOdd covers 1, 3, 5.
     */
    private final int typeEven = 1;
    private final int typeOdd = 2;
    private final List<PostResp> posts = new ArrayList<>();
    private final Context context;
    /**
     * 站点配置中的文案，配置为空时使用本地默认文案
     */
    private String hotLabelText;
    /**
     * Format string that takes the post's reply count.
     */
    private String replyCountFormat;
    private String noDataText;
    private CodedResultListener<String> clickListener;

    public HomeCPostAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        return posts.isEmpty() ? 1 : posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with posts present, position 3 gives 3 % 2 = 1, so typeOdd.
        return posts.isEmpty() ? -1 : position % 2 == 0 ? typeEven : typeOdd;
    }

    /**
     * New rows are appended after the existing ones; the first rows replace the placeholder row.
     * When nothing is added to an empty list, the placeholder row is only rebound.
     */
    public void appendItems(final List<PostResp> items) {
        if (null != items && !items.isEmpty()) {
            if (posts.isEmpty()) notifyItemRemoved(0);
            posts.addAll(items);
            // The insert range starts at the old size; after an empty list that is 0, just after
            // the placeholder's removal.
            notifyItemRangeInserted(posts.size() - items.size(), items.size());
            return;
        }
        if (posts.isEmpty()) {
            notifyItemChanged(0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (-1 == getItemViewType(position)) {
            ((NoDataHolder) holder).textView.setText(noDataText);
            return;
        }
        final PostHolder hold = (PostHolder) holder;
        final PostResp item = posts.get(position);
        if (null == item) {
            return;
        }
        hold.hotLabel.setText(hotLabelText);
        hold.titleText.setText(item.getTitle());
        // The reply count is formatted into the site text, and the first character is enlarged to
        // 1.077 times its size.
        SpannableString replyCount = new SpannableString(String.format(replyCountFormat, item.getReplyCount()));
        replyCount.setSpan(new RelativeSizeSpan(1.077f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        hold.replyCountText.setText(replyCount);
        // The click handler keeps the position from bind time.
        hold.itemView.setOnClickListener((v) -> onItemClick(hold, position, item, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemNoData, parent, false);
            return new NoDataHolder(view);
        }
        // The view type chooses between the even and odd post layouts; both bind through the same
        // holder views.
        View view = LayoutInflater.from(context).inflate(viewType == typeEven ? AppResources.LayoutIds.itemHomeCPostEven : AppResources.LayoutIds.itemHomeCPostOdd, parent, false);
        return new PostHolder(view);
    }

    @Override
    public void refresh(List<PostResp> items) {
        // This includes the placeholder row, so at least one row is always reported as removed;
        // the emptied list's placeholder row is inserted again for appendItems to replace or rebind.
        int removeCount = getItemCount();
        if (!posts.isEmpty()) {
            posts.clear();
        }
        if (removeCount > 0) {
            notifyItemRangeRemoved(0, removeCount);
            notifyItemInserted(0);
        }
        appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // A null config switches all three texts to local strings. Otherwise each text is taken
        // from the config as it is.
        replyCountFormat = (null == resp) ? context.getString(AppResources.StringRes2.textCountOfParticipateDiscuss) : resp.getTextCountOfParticipateDiscuss();
        hotLabelText = (null == resp) ? context.getString(AppResources.StringRes2.textHotDiscussPost) : resp.getTextHotDiscussPost();
        noDataText = (null == resp) ? context.getString(AppResources.StringRes2.textNoData) : resp.getTextNoData();
        // Rebinds every row, the placeholder included, so the new texts show at once.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<PostResp, Boolean> postRespBooleanMap) {
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    private void onItemClick(PostHolder hold, int position, PostResp item, View v) {
        if (CommonUtil.isFastDoubleClick(hold.itemView)) {
            return;
        }

        if (null != clickListener) {
            // Sends the position, a constant code 0 and the post's link.
            clickListener.onResult(position, 0, item.getLink());
        }
    }

    /**
     * Caches the label, title and reply-count views, which both post layouts share.
     */
    static class PostHolder extends RecyclerView.ViewHolder {
        private final TextView hotLabel;
        private final TextView titleText;
        private final TextView replyCountText;
        private final View itemView;

        PostHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            hotLabel = itemView.findViewById(AppResources.ViewIds.hotLabelText);
            titleText = itemView.findViewById(AppResources.ViewIds.postTitleText);
            replyCountText = itemView.findViewById(AppResources.ViewIds.replyCountText);
        }
    }
}
