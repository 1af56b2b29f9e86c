/*
 * Drives a feed of posts in a RecyclerView, backed by the inherited items list and hasMore flag,
 * where rows can also be a no-more marker or an ad. When the list is empty the adapter still
 * reports one row, bound as a loading placeholder while hasMore is true and as a no-data row with
 * a post button otherwise; addItems and refresh both clear hasMore, so that row turns into no-data
 * after any load. Post rows show author, title, expandable content, media and counters, and taps
 * are passed to one CodedResultListener with a result code saying what was tapped. Like changes go
 * through setUpStatus, which updates the post and requests a payload rebind that redraws only the
 * like icon and count. Display texts come from the site config through refreshText, falling back
 * to string resources.
 */
package cn.calsaza.uikit.ui.post.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.PostResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.post.databinding.RecyclerItemTiebaHomeInfoBinding;
import cn.calsaza.uikit.ui.post.databinding.ViewTiebaCategoryListNoDataBinding;
import cn.calsaza.uikit.ui.post.PostResources;

import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class TiebaListAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<PostResp>, RecyclerViewHelper {

    /**
     * These are result codes for the click listener, not view types; getItemViewType uses negative
     * codes for special rows and the position itself for posts.
     */
    public static final int TYPE_POST = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_AD = 3;
    public static final int TYPE_NO_MORE = 4;
    public static final int TYPE_UP = 5;

    /**
     * Key in the payload Bundle that marks a like-state change for the partial rebind.
     */
    private static final String UP_STATUS_KEY = "upStatus";

    private final Context context;
    /**
     * Display strings; all of them are assigned by refreshText, first from the constructor.
     */
    private String stickyText;
    private String upText;
    private String categoryEmptyText;
    private String userCancelText;
    private String expandText;
    private String shrinkText;
    private String noDataText;
    private String postHintText;

    private CodedResultListener<PostResp> clickItemListener;

    public TiebaListAdapter(Context context) {
        this.context = context;

        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(context);
        // A null config is allowed here: refreshText then takes every text from string resources.
        refreshText(siteConfigResp);
    }

    public void addItems(List<PostResp> productResps) {
        // Cleared whether or not data arrived, so an empty list is drawn as no-data rather than
        // loading.
        hasMore = false;

        if (null != productResps && !productResps.isEmpty()) {
            items.addAll(productResps);
            // Rows are appended after the current ones: with 10 items and 5 new ones, positions 10
            // to 14 are announced.
            notifyItemRangeInserted(items.size() - productResps.size(), productResps.size());
        } else {
            if (items.isEmpty()) {
                // An empty list still counts as one placeholder row. It switches from loading to
                // no-data, so the row is rebound.
                notifyItemChanged(0);
            }
        }
    }

    /**
     * reset true replaces the whole list through refresh; false appends through addItems.
     */
    public void updateItems(boolean reset, List<PostResp> productResps) {
        if (reset) {
            refresh(productResps);
        } else {
            addItems(productResps);
        }
    }

    /**
     * Out-of-range positions are ignored. The item at pos is cast to PostResp, so this is only for
     * post rows. The count moves by one in the new direction: 7 becomes 8 for up, 6 for not up.
     */
    public void setUpStatus(int pos, boolean up) {
        if (pos < 0 || pos >= items.size()) {
            return;
        }

        PostResp postResp = (PostResp) items.get(pos);
        postResp.setUp(up);
        int upCount = postResp.getUpCountValue();
        if (up) {
            upCount++;
        } else {
            upCount--;
        }
        postResp.setUpCount(upCount);

        Bundle payloads = new Bundle();
        payloads.putBoolean(UP_STATUS_KEY, up);
        // Passing the Bundle as payload routes the update to the payload overload of
        // onBindViewHolder, which redraws only the like state instead of reloading avatar and
        // media.
        notifyItemChanged(pos, payloads);
    }

    @Override
    public void onReset() {
        // These hooks hand the shared items list and this adapter to the matching
        // RecyclerViewHelper methods.
        addPlaceholder(items, this);
    }

    @Override
    public void onViewAttached(View view) {
        insertView(view, items, this);
    }

    @Override
    public void onViewDetached(View view) {
        removeView(view, items, this);
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row for the loading or no-data placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Empty list: -2 for loading while hasMore, else -1 for no-data. Otherwise NoMore is -4,
        // any other non-post item -3, and a post returns its own position, so each post position
        // is a separate view type and RecyclerView reuses a post holder only for the same
        // position.
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }

        if (items.get(position) instanceof NoMore) {
            return -4;
        }

        if (items.get(position) instanceof PostResp) {
            return position;
        }

        return -3;
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        // Placeholder and no-more rows go to the inherited bindViewHolder; the no-data row then
        // also gets its texts and post button listener.
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            bindViewHolder(context, holder, position, viewType, categoryEmptyText);

            if (-1 == viewType) {
                // 无数据
                CategoryEmptyHolder categoryHolder = (CategoryEmptyHolder) holder;
                categoryHolder.binding.tvNoData.setText(noDataText);
                categoryHolder.binding.tvPost.setText(postHintText);
                categoryHolder.binding.tvPost.setOnClickListener(v -> onCategoryEmptyClick(categoryHolder, position, v));
            }
        } else if (-3 == viewType) {
            // 广告
            recordExposure(holder, position, RecyclerViewHelper.viewPositions);
        } else {
            PostResp postResp = (PostResp) items.get(position);
            if (null == postResp) return;

            PostHolder postHolder = (PostHolder) holder;
            ImageLoader.loadCircleString(context, postResp.getAvatarUrl(),
                    34f, 34f, 22, PostResources.DrawableRes2.defaultAvatar, postHolder.binding.ivAvatar);
            // An empty or missing username is shown as userCancelText.
            if (null != postResp.getUsername() && !TextUtils.isEmpty(postResp.getUsername())) {
                postHolder.binding.tvUsername.setText(postResp.getUsername());
            } else {
                postHolder.binding.tvUsername.setText(userCancelText);
            }
            postHolder.binding.tvPublishDate.setText(postResp.getPublishDate1());
            postHolder.binding.tvType.setText(postResp.getType());
            postHolder.bindTitle(context, postResp, stickyText);

            postHolder.binding.tvTitle.setOnClickListener(v -> onPostClick(postHolder, position, postResp, v));

            postHolder.binding.tvContent.setToExpandHint(expandText);
            postHolder.binding.tvContent.setToShrinkHint(shrinkText);
            // Content is HTML; it is converted to plain text and the view is hidden when nothing
            // remains after conversion.
            if (TextUtils.isEmpty(CommonUtil.htmlToText(postResp.getContent()))) {
                postHolder.binding.tvContent.setVisibility(View.GONE);
            } else {
                postHolder.binding.tvContent.setVisibility(View.VISIBLE);
                postHolder.binding.tvContent.updateText(CommonUtil.htmlToText(postResp.getContent()),
                        0);
            }

            List<String> imageList = postResp.getImageList();
            // Video takes precedence over images. With any media the collapsed content shows 2
            // lines; text-only posts show 4 and hide the media view.
            if (postResp.isVideo()) {
                postHolder.binding.tvContent.setMaxLinesOnShrink(2);

                postHolder.binding.mediaView.setVisibility(View.VISIBLE);
                postHolder.binding.mediaView.setVideo(postResp.getVideoUrl());
            } else if (null != imageList && !imageList.isEmpty()) {
                postHolder.binding.tvContent.setMaxLinesOnShrink(2);

                postHolder.binding.mediaView.setVisibility(View.VISIBLE);
                postHolder.binding.mediaView.setImageList(imageList);
            } else {
                postHolder.binding.tvContent.setMaxLinesOnShrink(4);

                postHolder.binding.mediaView.setVisibility(View.GONE);
            }
            postHolder.binding.tvContent.setOnClickNormalTextListener(() -> onContentClick(postHolder, position, postResp));

            postHolder.binding.tvClick.setText(postResp.getClick());
            postHolder.binding.tvReply.setText(postResp.getReplyCount());
            postHolder.binding.tvReply.setOnClickListener(v -> onReplyClick(postHolder, position, postResp, v));

            // Called on every full bind; when the post is liked this also replays the like
            // animation.
            bindUpState(postHolder, postResp.isUp(), postResp.getUpCountValue());
            postHolder.binding.layoutUp.setOnClickListener(v -> onUpClick(position, postResp, v));

            postHolder.binding.getRoot().setOnClickListener(v -> onCardClick(postHolder, position, postResp, v));
        }
    }

    /**
     * The no-data row's post button reports code 2 with a null item, since there is no post.
     */
    private void onCategoryEmptyClick(CategoryEmptyHolder categoryHolder, int position, View view) {
        if (CommonUtil.isFastDoubleClick(categoryHolder.binding.tvPost)) {
            return;
        }

        if (null != clickItemListener) {
            clickItemListener.onResult(position, 2, null);
        }
    }

    /**
     * Title, content and card taps all report TYPE_POST with the post.
     */
    private void onPostClick(PostHolder postHolder, int position, PostResp postResp, View view) {
        if (CommonUtil.isFastDoubleClick(postHolder.binding.tvTitle)) {
            return;
        }

        if (null != clickItemListener) {
            clickItemListener.onResult(position, TYPE_POST, postResp);
        }
    }

    private void onContentClick(PostHolder holder, int position, PostResp resp) {
        if (CommonUtil.isFastDoubleClick(holder.binding.tvContent)) return;

        if (null != clickItemListener) {
            clickItemListener.onResult(position, TYPE_POST, resp);
        }
    }

    /**
     * Reply taps report code 3.
     */
    private void onReplyClick(PostHolder holder, int position, PostResp postResp, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.tvReply)) return;

        if (null != clickItemListener) {
            clickItemListener.onResult(position, 3, postResp);
        }
    }

    /**
     * Reports the state before the tap: TYPE_UP when the post is already liked, TYPE_NO_MORE when
     * not. The adapter changes nothing here; the new state is applied through setUpStatus.
     */
    private void onUpClick(int position, PostResp resp, View v) {
        if (null != clickItemListener) {
            clickItemListener.onResult(position, resp.isUp() ? TYPE_UP : TYPE_NO_MORE, resp);
        }
    }

    private void onCardClick(PostHolder holder, int position, PostResp resp, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) return;

        if (null != clickItemListener) {
            clickItemListener.onResult(position, TYPE_POST, resp);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Negative types map to the special rows; every other value, the position of a post,
        // builds a PostHolder.
        if (-4 == viewType) {
            return new NoMoreHolder(ViewNoMoreBinding
                    .inflate(LayoutInflater.from(context),
                            parent, false));
        } else if (-3 == viewType) {
            return new ExpressAdHolder(ViewExpressAdBinding
                    .inflate(LayoutInflater.from(context),
                            parent, false));
        } else if (-2 == viewType) {
            View loadingView = LayoutInflater
                    .from(context)
                    .inflate(PostResources.LayoutIds.itemLoading, parent, false);
            return new LoadingHolder(loadingView);
        } else if (-1 == viewType) {
            // 空布局
            return new CategoryEmptyHolder(context, ViewTiebaCategoryListNoDataBinding
                    .inflate(LayoutInflater.from(context), parent, false));
        }

        return new PostHolder(context, RecyclerItemTiebaHomeInfoBinding
                .inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void refresh(List<PostResp> list) {
        hasMore = false;

        // The count is read before clearing. With an empty list this is 1, so the placeholder row
        // is removed too, and the new rows or the placeholder are inserted afterwards.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        // Example: 3 posts refreshed with an empty list remove rows 0 to 2, insert the placeholder
        // at 0, and addItems then rebinds it as no-data. Going from the placeholder to 4 posts
        // removes row 0 and addItems inserts rows 0 to 3.
        if (null == list || list.isEmpty()) {
            notifyItemInserted(0);
        }
        addItems(list);
    }

    @Override
    public void updateExposure(Map<PostResp, Boolean> exposeStatus) {
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // Each text is read from the config, or from a string resource when the config is null;
        // categoryEmptyText and noDataText come from the same entry.
        this.stickyText = siteConfigResp == null ? context.getString(PostResources.StringIds.textSticky) :
                siteConfigResp.getTextSticky();
        this.upText = siteConfigResp == null ? context.getString(PostResources.StringIds.textUp) :
                siteConfigResp.getTextUp();
        this.categoryEmptyText = siteConfigResp == null ? context.getString(
                PostResources.StringIds.textTiebaCategoryListNoData) : siteConfigResp
                .getTextTiebaCategoryListNoData();
        this.userCancelText = siteConfigResp == null ? context.getString(PostResources.StringIds
                .textUserHasCancel) : siteConfigResp.getTextUserHasCancel();
        this.expandText = siteConfigResp == null ? context.getString(PostResources.StringIds.textFullText) : siteConfigResp.getTextFullText();
        this.shrinkText = siteConfigResp == null ? context.getString(PostResources.StringIds.textCollapseUp) : siteConfigResp.getTextCollapseUp();
        this.noDataText = siteConfigResp == null ? context.getString(PostResources.StringIds.textTiebaCategoryListNoData) : siteConfigResp.getTextTiebaCategoryListNoData();
        this.postHintText = siteConfigResp == null ? context.getString(PostResources.StringIds.textIWillPost) : siteConfigResp.getTextIWillPost();
    }

    public void setOnClickItemListener(CodedResultListener<PostResp> clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise the row is taken to be a post, only
        // the first payload Bundle is read, and for UP_STATUS_KEY the like state is redrawn from
        // the post itself, not from the Bundle value.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            PostHolder postHolder = (PostHolder) holder;

            PostResp postResp = (PostResp) items.get(position);
            if (null == postResp) return;

            Bundle setPayload = (Bundle) payloads.get(0);
            for (String key : setPayload.keySet()) {
                if (UP_STATUS_KEY.equals(key)) {
                    bindUpState(postHolder, postResp.isUp(), postResp.getUpCountValue());
                }
            }
        }
    }


    /**
     * Liked: active icon, then the like animation, and the count text is set only when the
     * animation ends. Not liked: inactive icon and the text at once. A count above 0 is shown as a
     * number; 0 or less shows upText instead.
     */
    public void bindUpState(PostHolder postHolder, boolean up, int upCount) {
        if (null == postHolder || null == postHolder.binding) return;

        if (up) {
            postHolder.binding.ivUp.setImageResource(PostResources.DrawableRes2.upIconActive);

            // A new animator is inflated for each call and targeted at this holder's icon.
            Animator upAnimator = AnimatorInflater.loadAnimator(context, PostResources.AppResources.upAnimator);
            upAnimator.setTarget(postHolder.binding.ivUp);
            upAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    if (upCount > 0) {
                        postHolder.binding.tvUpCount.setText(String.valueOf(upCount));
                    } else {
                        postHolder.binding.tvUpCount.setText(upText);
                    }
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {

                }
            });
            upAnimator.start();
        } else {
            postHolder.binding.ivUp.setImageResource(PostResources.DrawableRes2.upIconInactive);
            if (upCount > 0) {
                postHolder.binding.tvUpCount.setText(String.valueOf(upCount));
            } else {
                postHolder.binding.tvUpCount.setText(upText);
            }
        }
    }

    static class CategoryEmptyHolder extends NoDataHolder {

        private final ViewTiebaCategoryListNoDataBinding binding;

        public CategoryEmptyHolder(Context context, @NonNull ViewTiebaCategoryListNoDataBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            // The post button gets its rounded gradient background once, when the holder is
            // created.
            binding.tvPost.setBackground(ImageUtils.createGradientDrawable(context,
                    new int[]{Color.parseColor("#FF4D6FFF"), Color.parseColor("#FF5C99FF")},
                    GradientDrawable.Orientation.LEFT_RIGHT, 0f, 0,
                    20f, 20f, 20f, 20f));
        }
    }

    static class PostHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemTiebaHomeInfoBinding binding;

        PostHolder(Context context, @NonNull RecyclerItemTiebaHomeInfoBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // Card background and title line limit are set once per holder, not per bind.
            binding.layoutCard.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0f, 0, 15f));

            binding.tvTitle.setLineLimit(2, true);
            // The title opens the post, so it takes touches.
            binding.tvTitle.setCanClickable(true);
        }

        /**
         * Skips when context or post is null, and hides the title when it is empty. The title view
         * is cleared first because holders are reused and inserts would otherwise add to the old
         * text.
         */
        private void bindTitle(Context context, PostResp postResp, String stickyText) {
            if (null == context || null == postResp) return;

            if (TextUtils.isEmpty(postResp.getTitle())) {
                binding.tvTitle.setVisibility(View.GONE);
                return;
            }

            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.clear();

            // Sticky posts get a tag in front of the title
            if (postResp.isTop()) {
                GradientDrawable topBgDrawable = ImageUtils.createGradientDrawable(context, new int[]{
                                Color.parseColor("#FFFFEBD6"), Color.parseColor("#FFFAC8AC")}, GradientDrawable.Orientation.LEFT_RIGHT,
                        0f, 0, 8f, 8f, 8f, 8f);
                binding.tvTitle.insertTextIcon(stickyText, 11, Typeface.DEFAULT,
                        Color.parseColor("#FF653715"), topBgDrawable,
                        DensityUtil.dpToPx(context, 8.0F), DensityUtil.dpToPx(context, 6.0F), DensityUtil.dpToPx(context, 16.0F));

                // A space separates the tag from the title text.
                binding.tvTitle.insertText(" ");
            }

            binding.tvTitle.insertText(postResp.getTitle());
        }

    }

}
