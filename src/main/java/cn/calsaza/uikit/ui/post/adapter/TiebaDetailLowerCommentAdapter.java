/*
 * Shows a short preview of the replies under one comment. It holds at most three comment rows,
 * plus a fourth row when the batch held more than three; that row reports the total and opens all
 * replies. When nothing is stored it shows a single loading or no-data row instead. refresh clears
 * the rows and hands the new batch to appendComments, which stores the preview and records
 * totalCount. getItemCount and getItemViewType both read items, hasMore and totalCount, so all
 * three must be set before the matching notify call. Comment taps and view-all taps reach one
 * CodedResultListener and are told apart by their type code.
 */
package cn.calsaza.uikit.ui.post.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.post.databinding.RecyclerItemTiebaDetailLowerCommentBinding;
import cn.calsaza.uikit.ui.post.databinding.ViewTiebaDetailLowerCommentViewAllBinding;

import java.util.List;
import java.util.Map;

public class TiebaDetailLowerCommentAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<ResoldCommentResp> {
    /**
     * Type codes passed as the second listener argument: a comment tap also passes its comment,
     * while a view-all tap passes null.
     */
    public static final int ITEM_CLICK_TYPE = 1;
    public static final int VIEW_ALL_CLICK_TYPE = 2;

    private final Context context;
    /**
     * Format pattern for the view-all row, filled with totalCount by String.format, so it must
     * hold one placeholder that accepts an int.
     */
    private String allCountText;
    /**
     * Text placed between the author and the replied user's name in a second-level row.
     */
    private String replyText;

    private CodedResultListener<Object> itemClickListener;

    /**
     * Both texts come from the cached site config when one exists, otherwise from the app's string
     * resources; refreshText can replace them later.
     */
    public TiebaDetailLowerCommentAdapter(Context context) {
        this.context = context;
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        this.replyText = siteConfig == null ? context.getString(PostResources.StringIds.text_reply) : siteConfig.getTextReply();
        this.allCountText = siteConfig == null ? context.getString(PostResources.StringIds.text_all_count_of_reply) : siteConfig.getTextAllCountOfReply();
    }

    @Override
    public int getItemViewType(int position) {
        // items and hasMore are inherited. With no comments the only row is a loading row (-2)
        // while more may come, and a no-data row (-1) otherwise.
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }
        // only the first three comments are shown, the fourth row links to all replies
        if (totalCount > 3 && position == 3) {
            return CommentViewAllHolder.VIEW_ALL_TYPE;
        }
        // Each comment row uses its own position as view type, and onCreateViewHolder sends every
        // value other than -10, -2 and -1 to the comment layout.
        return position;
    }

    @Override
    public int getItemCount() {
        // One placeholder row when empty, otherwise the stored comments plus the view-all row: a
        // batch of 5 stores 3 comments and counts 4 rows, while a batch of 2 counts 2.
        if (items.isEmpty()) {
            return 1;
        }
        if (totalCount > 3) {
            return 4;
        }
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case CommentViewAllHolder.VIEW_ALL_TYPE:
                ViewTiebaDetailLowerCommentViewAllBinding allBinding = ViewTiebaDetailLowerCommentViewAllBinding.inflate(LayoutInflater.from(context), parent, false);
                return new CommentViewAllHolder(allBinding);
            case -2:
                View loadingView = LayoutInflater.from(context).inflate(PostResources.LayoutIds.view_loading, parent, false);
                return new LoadingHolder(loadingView);
            case -1:
                View emptyView = LayoutInflater.from(context).inflate(PostResources.LayoutIds.view_no_data, parent, false);
                return new NoDataHolder(emptyView);
            default:
                RecyclerItemTiebaDetailLowerCommentBinding binding = RecyclerItemTiebaDetailLowerCommentBinding.inflate(LayoutInflater.from(context), parent, false);
                return new CommentHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the current state, so the casts below assume the holder was
        // created for this same type, which holds only while every state change is followed by a
        // notify call.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case CommentViewAllHolder.VIEW_ALL_TYPE: {
                CommentViewAllHolder allHolder = (CommentViewAllHolder) holder;
                allHolder.bindCount(totalCount, allCountText);
                // The listener is set again on every bind, and the lambda keeps the position seen
                // at bind time.
                allHolder.binding.tvViewAll.setOnClickListener((view) -> {
                    onViewAllClick(allHolder, position, view);
                });
                break;
            }
            case -2:
                // Placeholder rows are bound by the inherited bindViewHolder with an empty text.
                bindViewHolder(context, holder, position, viewType, "");
                break;
            case -1:
                bindViewHolder(context, holder, position, viewType, "");
                break;
            default: {
                ResoldCommentResp resp = (ResoldCommentResp) items.get(position);
                // A null comment, or one without a replied user, is skipped without touching the
                // holder.
                if (resp == null) {
                    return;
                }
                if (resp.getRepliedUser() == null) {
                    return;
                }
                CommentHolder replyHolder = (CommentHolder) holder;
                // Outer edges get 14dp and gaps between rows get 7dp; start and end padding are
                // kept. The last row is found with getItemCount, which includes the view-all row.
                // With totalCount 5 the count is 4, so comment 2 gets 7dp on both sides. A single
                // comment is both first and last and gets 14dp on both sides.
                if (position == 0) {
                    replyHolder.binding.tvComment.setPaddingRelative(replyHolder.binding.tvComment.getPaddingStart(),
                            DensityUtil.dp2px(context, 14.f), replyHolder.binding.tvComment.getPaddingEnd(),
                            DensityUtil.dp2px(context, position != getItemCount() - 1 ? 7.f : 14.f));
                } else if (position == getItemCount() - 1) {
                    replyHolder.binding.tvComment.setPaddingRelative(replyHolder.binding.tvComment.getPaddingStart(),
                            DensityUtil.dp2px(context, 7.f), replyHolder.binding.tvComment.getPaddingEnd(),
                            DensityUtil.dp2px(context, 14.f));
                } else {
                    replyHolder.binding.tvComment.setPaddingRelative(replyHolder.binding.tvComment.getPaddingStart(),
                            DensityUtil.dp2px(context, 7.f), replyHolder.binding.tvComment.getPaddingEnd(),
                            DensityUtil.dp2px(context, 7.f));
                }
                replyHolder.bindComment(resp, replyText);

                // As with the view-all row, the bind-time position and comment are reported on
                // tap.
                replyHolder.binding.tvComment.setOnClickListener((view) -> {
                    onItemClick(replyHolder, position, resp, view);
                });
                break;
            }
        }
    }


    private void onItemClick(CommentHolder holder, int position, ResoldCommentResp resp, View view) {
        // A tap for which CommonUtil.isFastDoubleClick returns true is dropped, and nothing is
        // sent while no listener is set.
        if (!CommonUtil.isFastDoubleClick(holder.binding.tvComment)) {
            if (itemClickListener != null) {
                itemClickListener.onResult(position, ITEM_CLICK_TYPE, resp);
            }
        }
    }

    private void onViewAllClick(CommentViewAllHolder holder, int position, View view) {
        if (!CommonUtil.isFastDoubleClick(holder.binding.tvViewAll)) {
            if (itemClickListener != null) {
                itemClickListener.onResult(position, VIEW_ALL_CLICK_TYPE, null);
            }
        }
    }

    @Override
    public void refresh(List<ResoldCommentResp> datas) {
        // Clearing hasMore means an empty new batch ends with the no-data row, not the loading
        // row.
        hasMore = false;
        // This is read before clearing because getItemCount still counts the placeholder or
        // view-all row, so all old rows are removed. It is at least 1, since an empty list still
        // shows one row, and the emptied list's placeholder row is inserted again.
        int oldCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldCount > 0) notifyItemRangeRemoved(0, oldCount);
        notifyItemInserted(0);
        // appendComments then either rebinds the reinserted placeholder row or replaces it with
        // the new comments.
        appendComments(datas);
    }

    private int totalCount = 0;

    public void appendComments(List<ResoldCommentResp> datas) {
        hasMore = false;
        if (datas == null || datas.isEmpty()) {
            // An empty batch resets totalCount, so no view-all row shows. The placeholder row is
            // rebound only when nothing is listed.
            totalCount = 0;
            if (!items.isEmpty()) return;
            notifyItemChanged(0);
            return;
        }
        // totalCount keeps the full batch size for the view-all text, while only the first three
        // comments are stored. The first comments replace the placeholder row, and the view-all row
        // is announced with them.
        totalCount = datas.size();
        List<ResoldCommentResp> list = datas.subList(0, Math.min(3, datas.size()));
        if (items.isEmpty()) notifyItemRemoved(0);
        items.addAll(list);
        // Starting empty with a batch of 5, the placeholder is removed and 3 comments are stored.
        // The range starts at 3 - 3 = 0 and has length 4 - 3 + 3 = 4, covering the comments and
        // the view-all row. With a batch of 2 it is 0 and 2 - 2 + 2 = 2.
        notifyItemRangeInserted(items.size() - list.size(), getItemCount() - items.size() + list.size());
    }

    @Override
    public void updateExposure(Map<ResoldCommentResp, Boolean> map) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textConfig) {
        // Both texts are replaced and every row is rebound, since the texts appear in comment rows
        // and in the view-all row.
        replyText = textConfig.getTextReply();
        allCountText = textConfig.getTextAllCountOfReply();
        int itemCount = getItemCount();
        if (itemCount > 0) notifyItemRangeChanged(0, itemCount);
    }

    /**
     * The listener receives the row position, ITEM_CLICK_TYPE or VIEW_ALL_CLICK_TYPE, and the
     * comment or null.
     */
    public void setOnClickItemListener(CodedResultListener<Object> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemTiebaDetailLowerCommentBinding binding;

        CommentHolder(@NonNull RecyclerItemTiebaDetailLowerCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindComment(@NonNull ResoldCommentResp comment, String replyText) {
            String content = comment.getContent();
            // A row is written as first-level when sid equals pid or there is no replied user;
            // getSid must not return null here.
            if (comment.getSid().equals(comment.getPid()) || comment.getRepliedUser() == null) {// 一级评论
                String userName = comment.getUsername();
                // HTML content is reduced to plain text before the author's name and a colon are
                // put in front.
                String showContent = userName + ": " + (CommonUtil.containsHtmlTag(content) ? CommonUtil.htmlToText(content) : content);
                SpannableString spannableString = new SpannableString(showContent);
                ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(Color.parseColor("#FF03A9F4"));
                // The color and bold spans cover only the name: for "Ann: hi" they run from 0 to
                // 3.
                spannableString.setSpan(nameColorSpan, 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (binding != null) {
                    binding.tvComment.setText(spannableString);
                }

            } else {// 二级评论
                String userName = comment.getUsername();
                String replyUserName = comment.getRepliedUserName();
                // The text reads author, reply text, replied user, colon, then content.
                String showContent = userName + replyText + replyUserName + ": " + (CommonUtil.containsHtmlTag(content) ? CommonUtil.htmlToText(content) : content);
                SpannableString spannableString = new SpannableString(showContent);
                ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(Color.parseColor("#FF03A9F4"));
                spannableString.setSpan(nameColorSpan, 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan boldSpan1 = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan1, 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan replyColorSpan = new ForegroundColorSpan(Color.parseColor("#FF03A9F4"));
                // This second pair of spans starts after the author and the reply text. For "Ann",
                // a reply text of " reply " and "Bo", it runs from 3 + 7 = 10 to 10 + 2 = 12.
                spannableString.setSpan(replyColorSpan, userName.length() + replyText.length(),
                        userName.length() + replyText.length() + replyUserName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan boldSpan2 = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan2, userName.length() + replyText.length(),
                        userName.length() + replyText.length() + replyUserName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (binding != null) {
                    binding.tvComment.setText(spannableString);
                }
            }
        }
    }

    static class CommentViewAllHolder extends RecyclerView.ViewHolder {
        /**
         * Negative, so it never equals a comment row's type, which is its position.
         */
        public static final int VIEW_ALL_TYPE = -10;
        public final ViewTiebaDetailLowerCommentViewAllBinding binding;

        public CommentViewAllHolder(@NonNull ViewTiebaDetailLowerCommentViewAllBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindCount(int totalCount, String allCountText) {
            if (binding == null) return;
            // The number shown is the full batch size, not the three rows listed.
            binding.tvViewAll.setText(String.format(allCountText, totalCount));
        }
    }
}
