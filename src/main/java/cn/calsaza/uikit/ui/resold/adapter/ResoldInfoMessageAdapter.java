/*
 * Shows a resold item's comments in a RecyclerView, with one placeholder row carrying the no-data
 * text whenever the list is empty, so getItemCount never returns zero. refresh and appendComments
 * keep the comments list and the adapter notifications in step, and swap the placeholder out when
 * the first comments arrive. Taps on the avatar, name, like box, row and nested replies become
 * action codes, sent with the position and comment to one CodedResultListener. updateUpState
 * changes the stored like state and sends a Bundle payload, which the payload-aware
 * onBindViewHolder applies; when the like box turns on, it plays an animation.
 */
package cn.calsaza.uikit.ui.resold.adapter;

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
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.widget.ResoldLowerMessageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 二手信息留言列表适配器
 */
public class ResoldInfoMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<ResoldCommentResp> {
    /**
     * Bundle key for the like state in the change payload that updateUpState sends and the
     * payload-aware onBindViewHolder reads.
     */
    private static final String KEY_UP = "up";
    /**
     * Action codes passed as the second argument to clickItemListener.onResult; the first argument
     * is the row position and the third is the comment.
     */
    public static final int ACTION_LIKE = 1;
    public static final int ACTION_UNLIKE = 2;
    public static final int ACTION_REPLY = 3;
    public static final int ACTION_LOWER_COMMENT = 4;
    public static final int ACTION_USER_PROFILE = 5;
    private final Context context;
    /**
     * Backing list; when it is empty the adapter shows a single placeholder row at position 0
     * instead of comments.
     */
    private final List<ResoldCommentResp> comments = new ArrayList<>();
    /**
     * Text bound into the placeholder row; refreshText sets it from the site text config or from
     * the local no-data string.
     */
    private String noDataText;
    /**
     * Receives every click action; while it is null, clicks report nothing. Set through
     * setOnClickItemListener.
     */
    private CodedResultListener<Object> clickItemListener;

    public ResoldInfoMessageAdapter(Context context) {
        this.context = context;

        // Loads the no-data text at once, so the placeholder row has text before any refresh.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Avatar and username taps both report ACTION_USER_PROFILE with the tapped comment.
     */
    private void onAvatarClick(int position, ResoldCommentResp message, View view) {
        if (clickItemListener != null) {
            clickItemListener.onResult(position, ACTION_USER_PROFILE, message);
        }
    }

    private void onLikeClick(MessageViewHolder holder, int position, ResoldCommentResp message, View view) {
        // Flips the box at once for visual feedback; the comment's own up flag and count stay as
        // they are until updateUpState runs.
        holder.likeCheckBox.setChecked(!holder.likeCheckBox.isChecked());

        if (clickItemListener != null) {
            // The action comes from the stored up flag, not the box: an already liked comment
            // reports ACTION_UNLIKE, any other reports ACTION_LIKE.
            clickItemListener.onResult(position, message.isUp() ? ACTION_UNLIKE : ACTION_LIKE, message);
        }
    }

    private void onUsernameClick(int position, ResoldCommentResp message, View view) {
        if (clickItemListener != null) {
            clickItemListener.onResult(position, ACTION_USER_PROFILE, message);
        }
    }

    private void onContentClick(MessageViewHolder holder, int position, ResoldCommentResp message, View view) {
        // Drops a tap that CommonUtil reports as too close to the previous one, so one reply
        // action is sent per tap.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) return;

        if (clickItemListener != null) {
            clickItemListener.onResult(position, ACTION_REPLY, message);
        }
    }

    @Override
    public int getItemCount() {
        // Never zero: an empty list still yields the placeholder row.
        return comments.isEmpty() ? 1 : comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the placeholder; a comment row uses its position as its view type, so each
        // position has its own type and RecyclerView reuses a holder only for the same position.
        return comments.isEmpty() ? -1 : position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final int viewType = getItemViewType(position);

        // Placeholder row: only its text is bound.
        if (-1 == viewType) {
            ((NoDataHolder) holder).textView.setText(noDataText);
            return;
        }

        ResoldCommentResp resoldCommentResp = comments.get(position);
        // A null entry leaves the row unbound.
        if (resoldCommentResp == null) return;

        final MessageViewHolder messageHolder = (MessageViewHolder) holder;
        // The first row hides its divider line.
        if (position == 0) {
            messageHolder.divider.setVisibility(View.GONE);
        }

        // Loads the avatar as a 32 by 32 circle, with the default avatar drawable as fallback.
        ImageLoader.loadCircleString(context, resoldCommentResp.getUserAvatar(), 32.0F, 32.0F, 22, R2.DrawableIds.defaultAvatar, messageHolder.avatarImage);

        messageHolder.avatarImage.setOnClickListener(v -> onAvatarClick(position, resoldCommentResp, v));

        // The count label is shown only for a positive count; zero or a negative count hides it.
        if (resoldCommentResp.getUpCount() > 0) {
            messageHolder.likeCountText.setText(String.valueOf(resoldCommentResp.getUpCount()));
            messageHolder.likeCountText.setVisibility(View.VISIBLE);
        } else {
            messageHolder.likeCountText.setVisibility(View.GONE);
        }

        messageHolder.likeCheckBox.setChecked(resoldCommentResp.isUp());
        messageHolder.likeCheckBox.setOnClickListener(v -> onLikeClick(messageHolder, position, resoldCommentResp, v));

        messageHolder.usernameText.setText(resoldCommentResp.getUsername());

        messageHolder.usernameText.setOnClickListener(v -> onUsernameClick(position, resoldCommentResp, v));

        String content = resoldCommentResp.getContent();
        // Content longer than 200 characters is cut to its first 200 plus an ellipsis, so 250
        // characters show as 203; null or shorter text is shown whole.
        if (!TextUtils.isEmpty(content) && content.length() > 200)
            content = content.substring(0, 200) + "...";
        messageHolder.contentText.setText(content);

        messageHolder.timeText.setText(resoldCommentResp.getCommentTime());

        /// 留言者位置
        final String ipCityContent = resoldCommentResp.getIpCity();
        messageHolder.ipCityText.setText(ipCityContent);
        // The location label is hidden when the value is null or empty.
        messageHolder.ipCityText.setVisibility(TextUtils.isEmpty(ipCityContent) ? View.GONE : View.VISIBLE);

        // With no icon URL the level icon is hidden; otherwise it loads at 20 by 20 with rounded
        // corners and a default fallback.
        if (TextUtils.isEmpty(resoldCommentResp.getUserLevelIcon())) {
            messageHolder.levelIcon.setVisibility(View.GONE);
        } else {
            ImageLoader.loadStringSizedScaled(context, resoldCommentResp.getUserLevelIcon(), 20.0F, 20.0F, 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, R2.DrawableIds.defaultLevelIcon, messageHolder.levelIcon);
            messageHolder.levelIcon.setVisibility(View.VISIBLE);
        }

        // Hands the total nested reply count and the nested reply list to the embedded view, which
        // decides what to show.
        messageHolder.lowerMessageView.setComments(resoldCommentResp.getLowerCommentCountValue(), resoldCommentResp.getLowerCommentReplyList());

        // Nested reply clicks read the holder's adapter position when the click happens, not the
        // position captured at bind.
        messageHolder.lowerMessageView.setOnClickLowerMessageListener(new ResoldLowerMessageView.OnLowerMessageClickListener() {
            @Override
            public void onViewAllClick() {
                if (clickItemListener != null) {
                    // View-all reports the parent comment with ACTION_LOWER_COMMENT.
                    clickItemListener.onResult(messageHolder.getAdapterPosition(), ACTION_LOWER_COMMENT, resoldCommentResp);
                }
            }

            @Override
            public void onCommentSelected(ResoldCommentResp comment) {
                if (clickItemListener != null) {
                    // A chosen nested reply is reported as ACTION_REPLY with that reply, not with
                    // the parent.
                    clickItemListener.onResult(messageHolder.getAdapterPosition(), ACTION_REPLY, comment);
                }
            }
        });

        // A tap anywhere else on the row reports ACTION_REPLY for this comment.
        messageHolder.itemView.setOnClickListener(v -> onContentClick(messageHolder, position, resoldCommentResp, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 inflates the no-data layout; every other type is a comment row.
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(R2.LayoutIds.noData, parent, false);
            return new NoDataHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(R2.LayoutIds.resoldInfoMessageItem, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void refresh(List<ResoldCommentResp> list) {
        // Always at least 1, because the placeholder counts when the list is empty.
        final int oldCount = getItemCount();
        if (!comments.isEmpty()) comments.clear();
        if (oldCount > 0) notifyItemRangeRemoved(0, oldCount);
        // The emptied list's placeholder row is inserted again, so the removed and inserted counts
        // stay balanced; appendComments replaces or rebinds it.
        notifyItemInserted(0);
        // Example: 5 old rows are removed and the placeholder is inserted at 0; a 3-item list then
        // removes the placeholder and inserts rows 0 to 2.
        appendComments(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSite) {
        // A null config falls back to the bundled no-data string.
        noDataText = null == textSite ? context.getString(R2.ResoldStrings.noData) : textSite.getTextNoData();
        // Rebinds every current row so the placeholder picks up the new text.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<ResoldCommentResp, Boolean> exposures) {

    }

    public void setOnClickItemListener(CodedResultListener<Object> listener) {
        this.clickItemListener = listener;
    }

    /**
     * Null or empty input adds nothing. On an empty adapter it only rebinds the placeholder row,
     * and the first comments replace that row.
     */
    public void appendComments(List<ResoldCommentResp> list) {
        if (null == list || list.isEmpty()) {
            // 资源为空且没有视图更新
            if (comments.isEmpty()) notifyItemChanged(0);
            return;
        }

        // The placeholder at 0 is removed before the first comments go in, so the notified counts
        // match getItemCount.
        if (comments.isEmpty()) notifyItemRemoved(0);
        comments.addAll(list);
        // The inserted range starts at the old size: 4 existing plus 3 new gives start 4 and count
        // 3.
        notifyItemRangeInserted(comments.size() - list.size(), list.size());
    }

    public void updateUpState(int position, boolean isUp) {
        // The position must index a comment, not the placeholder, or comments.get throws.
        final ResoldCommentResp resoldCommentResp = comments.get(position);
        resoldCommentResp.setUp(isUp);
        int upCount = resoldCommentResp.getUpCount();
        // The count moves by one in the flag's direction: 3 becomes 4 on like and 2 on unlike. It
        // is not held at zero.
        upCount = isUp ? upCount + 1 : upCount - 1;
        resoldCommentResp.setUpCount(upCount);

        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_UP, isUp);
        // Sends the flag as a payload, so only the like views update instead of the whole row
        // being rebound.
        notifyItemChanged(position, bundle);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position, @NonNull List<Object> payloads) {
        // With no payload the row is fully bound; otherwise each Bundle is applied in order.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload : payloads) {
                if (null == payload) continue;

                // Payloads are taken as the Bundles from updateUpState, and the holder cast
                // assumes a comment row.
                Bundle bundle = (Bundle) payload;
                Set<String> keys = bundle.keySet();
                MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
                for (String key : keys) {
                    if (KEY_UP.equals(key)) {
                        boolean isUp = bundle.getBoolean(key);
                        // Read from the model, which updateUpState has already changed.
                        final int upCount = comments.get(position).getUpCount();
                        messageViewHolder.likeCheckBox.setChecked(isUp);
                        if (isUp) {
                            // Turning on plays the like animation on the box and shows the new
                            // count only when the animation ends.
                            Animator animator = AnimatorInflater.loadAnimator(context, R2.AnimatorIds.likeAnimator);
                            animator.setTarget(messageViewHolder.likeCheckBox);
                            animator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(@NonNull Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(@NonNull Animator animation) {
                                    if (upCount > 0) {
                                        messageViewHolder.likeCountText.setText(String.valueOf(upCount));
                                        messageViewHolder.likeCountText.setVisibility(View.VISIBLE);
                                    } else {
                                        messageViewHolder.likeCountText.setVisibility(View.GONE);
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
                            // Turning off updates the count at once and hides it at zero or below.
                            if (upCount > 0) {
                                messageViewHolder.likeCountText.setText(String.valueOf(upCount));
                                messageViewHolder.likeCountText.setVisibility(View.VISIBLE);
                            } else {
                                messageViewHolder.likeCountText.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Caches the row's child views, each looked up once by id when the row is inflated.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final ImageView avatarImage;
        private final ImageView levelIcon;
        private final CheckBox likeCheckBox;
        private final TextView likeCountText;
        private final TextView usernameText;
        private final TextView contentText;
        private final ResoldLowerMessageView lowerMessageView;
        private final TextView timeText;
        private final View divider;
        private final TextView ipCityText;

        MessageViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;
            avatarImage = itemView.findViewById(R2.ViewIds.avatarImage);
            levelIcon = itemView.findViewById(R2.ViewIds.levelIcon);
            likeCheckBox = itemView.findViewById(R2.ViewIds.likeCheckBox);
            likeCountText = itemView.findViewById(R2.ViewIds.likeCountText);
            usernameText = itemView.findViewById(R2.ViewIds.usernameText);
            contentText = itemView.findViewById(R2.ViewIds.contentText);
            lowerMessageView = itemView.findViewById(R2.ViewIds.lowerMessageView);
            timeText = itemView.findViewById(R2.ViewIds.timeText);
            divider = itemView.findViewById(R2.ViewIds.divider);
            ipCityText = itemView.findViewById(R2.ViewIds.ipCityText);
        }
    }
}
