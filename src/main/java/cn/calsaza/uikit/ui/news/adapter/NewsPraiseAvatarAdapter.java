/*
 * Shows one circular avatar row per praise user and overlaps the rows through a negative end
 * margin on every row but the last. addAvatars appends items. refresh clears the list, announces
 * the removal and then appends again. There is no placeholder row, so an empty list shows nothing.
 * A tap on an avatar that passes a fast-double-click guard sends the position and the user's URL
 * to the listener with action code 0.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.server.resp.NewsPraiseUserResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 点赞用户头像适配器
 */
public class NewsPraiseAvatarAdapter extends RecyclerView.Adapter<NewsPraiseAvatarAdapter.AvatarHolder> implements ListRefreshable<NewsPraiseUserResp> {
    /**
     * Backing list; getItemCount is its size, with no extra rows.
     */
    private final List<NewsPraiseUserResp> avatars = new ArrayList<>();

    private final Context context;
    private CodedResultListener<String> onClickItemListener;

    public NewsPraiseAvatarAdapter(Context context) {
        // The context is kept as given, not converted to the application context.
        this.context = context;
    }

    /**
     * Action code 0 is the only one this adapter sends; the guard keys on the avatar view, which
     * is also the click target.
     */
    private void onAvatarClick(AvatarHolder holder, int position, NewsPraiseUserResp entry, View view) {
        if (CommonUtil.isFastDoubleClick(holder.avatarView)) return;
        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, 0, entry.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    /**
     * Null or empty input does nothing. Example: with 4 avatars, adding 3 inserts positions 4 to
     * 6.
     */
    public void addAvatars(List<NewsPraiseUserResp> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        avatars.addAll(items);
        notifyItemRangeInserted(avatars.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarHolder holder, int position) {
        // The cast holds because RecyclerView.LayoutParams extends MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.root.getLayoutParams();
        // 头像之间重叠显示，最后一个不偏移
        layoutParams.setMarginEnd(DensityUtil.dpToPx(context, position == getItemCount() - 1 ? 0.0F : -12.0F));
        // The margin is written on every bind, including the zero case, because a recycled holder
        // keeps the margin of the position it showed before; with 5 avatars, only position 4 gets
        // 0 dp and the others get -12 dp.
        holder.root.setLayoutParams(layoutParams);
        NewsPraiseUserResp entry = avatars.get(position);
        if (entry == null) return;
        ImageLoader.loadCircleString(context, entry.getAvatar(), 30.0F, 30.0F, 22, NewsResources.DrawableIds.avatar_placeholder,  holder.avatarView);
        holder.avatarView.setOnClickListener(view -> onAvatarClick(holder, position, entry, view));
    }

    @NonNull
    @Override
    public AvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.item_news_praise_avatar, parent, false);
        return new AvatarHolder(view);
    }

    public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void refresh(List<NewsPraiseUserResp> newList) {
        // Example: with 4 avatars, 4 rows are removed and addAvatars then inserts the new list
        // from position 0; a null or empty list leaves the adapter empty.
        int size = getItemCount();
        if (!avatars.isEmpty()) {
            avatars.clear();
        }
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
        addAvatars(newList);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp configResp) {

    }

    @Override
    public void updateExposure(Map<NewsPraiseUserResp, Boolean> map) {

    }

    /**
     * root carries the overlap margin, and avatarView takes the tap.
     */
    static class AvatarHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final ImageView avatarView;

        AvatarHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            avatarView = itemView.findViewById(NewsResources.ViewIds.news_praise_avatar_image_view);
        }
    }
}
