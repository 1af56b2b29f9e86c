/*
 * Shows the users who praised a post as a row of overlapping round avatars, kept in one growing
 * list. appendAvatars adds a batch and announces only the new range. refresh announces the removal
 * of every old row before appending, so the item count and the announced changes stay in step. A
 * tap reports the avatar's index and the user's URL to the registered listener.
 */
package cn.calsaza.uikit.ui.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.PostPraiseUserResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.post.databinding.RecyclerItemTiebaDetailPraiseAvatarBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TiebaDetailPraiseAvatarAdapter extends RecyclerView.Adapter<TiebaDetailPraiseAvatarAdapter.AvatarHolder> implements ListRefreshable<PostPraiseUserResp> {
    /**
     * Every avatar shown; rows index straight into this list, with no placeholder rows.
     */
    private final List<PostPraiseUserResp> avatars = new ArrayList<>();
    private final Context context;

    private CodedResultListener<String> itemClickListener;

    public TiebaDetailPraiseAvatarAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    public void appendAvatars(List<PostPraiseUserResp> authorList) {
        // A null or empty batch changes nothing.
        if (authorList == null || authorList.isEmpty()) {
            return;
        }

        avatars.addAll(authorList);
        // New rows start where the old list ended: with 4 shown and 3 added, rows 4 to 6 are
        // announced.
        notifyItemRangeInserted(avatars.size() - authorList.size(), authorList.size());
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarHolder holder, int index) {
        // avatars overlap each other except for the last one
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.binding.ivAvatar.getLayoutParams();
        // Holders are reused, so both margins are set on each bind: three avatars get -12dp, -12dp
        // and 0, and the negative end margin pulls the next avatar over the previous one.
        layoutParams.setMarginEnd(DensityUtil.dp2px(context, index == getItemCount() - 1 ? 0.f : -12.f));
        holder.binding.ivAvatar.setLayoutParams(layoutParams);
        PostPraiseUserResp avatar = avatars.get(index);
        // A null entry keeps its margin but loads no image and gets no click listener.
        if (avatar == null) return;
        ImageLoader.loadCircleString(context,
                avatar.getAvatar(), 38.f, 38.f, 22, PostResources.DrawableRes2.default_avatar, holder.binding.ivAvatar);

        holder.binding.ivAvatar.setOnClickListener((view) -> {
            onAvatarClick(holder, index, avatar, view);
        });
    }

    private void onAvatarClick(AvatarHolder holder, int index, PostPraiseUserResp avatar, View view) {
        if (!CommonUtil.isFastDoubleClick(holder.binding.ivAvatar)) {
            if (itemClickListener != null) {
                // The code argument is always 0, and the payload is the user's URL taken from the
                // entry.
                itemClickListener.onResult(index, 0, avatar.getUrl());
            }
        }
    }


    @NonNull
    @Override
    public AvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerItemTiebaDetailPraiseAvatarBinding binding = RecyclerItemTiebaDetailPraiseAvatarBinding.inflate(LayoutInflater.from(context), parent, false);
        return new AvatarHolder(binding);
    }

    @Override
    public void updateExposure(Map<PostPraiseUserResp, Boolean> map) {
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textConfig) {
    }

    public void setOnClickItemListener(CodedResultListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void refresh(List<PostPraiseUserResp> list) {
        // Counted before clearing, so every old row is announced as removed.
        int oldCount = getItemCount();
        if (!avatars.isEmpty()) {
            avatars.clear();
        }
        if (oldCount > 0) notifyItemRangeRemoved(0, oldCount);
        appendAvatars(list);
    }

    static class AvatarHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemTiebaDetailPraiseAvatarBinding binding;

        AvatarHolder(@NonNull RecyclerItemTiebaDetailPraiseAvatarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
