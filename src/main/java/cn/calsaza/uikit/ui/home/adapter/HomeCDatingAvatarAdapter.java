/*
 * Stacked circular user avatars, each drawn over the next through a negative end margin. refresh
 * replaces the list and reports removal, then insertion. A tap on an avatar image passes its
 * position and link to clickListener, after a fast double-click check. The listener can be set
 * through the public field or through setClickListener.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.uikit.model.DatingUserAvatar;

import java.util.ArrayList;
import java.util.List;

public class HomeCDatingAvatarAdapter extends RecyclerView.Adapter<HomeCDatingAvatarAdapter.DatingAvatarHolder> {
    private final List<DatingUserAvatar> avatars = new ArrayList<>();
    private final Context context;
    /**
     * Called with the tapped position, a constant code 0 and the avatar's link.
     */
    public CodedResultListener<String> clickListener;

    public HomeCDatingAvatarAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DatingAvatarHolder holder, int position) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Every avatar except the last gets a -40dp end margin, so it sits partly under its
        // neighbour. The last one keeps 0, so the row ends at its real width.
        marginLayoutParams.setMarginEnd(DensityUtil.dp2px(context, position == getItemCount() - 1 ? 0.0F : -40.0F));
        holder.itemView.setLayoutParams(marginLayoutParams);
        // A null avatar keeps only the margin set just above and gets no image or click handler.
        final DatingUserAvatar avatar = avatars.get(position);
        if (null == avatar) {
            return;
        }
        // Circle crop at 33 by 33, with the avatar placeholder while loading.
        ImageLoader.loadCircleString(
                context,
                avatar.getUserAvatarUrl(),
                33.0F,
                33.0F,
                22,
                AppResources.DrawableRes2.avatarPlaceholder,
                holder.avatarImage
        );
        // The click goes on the image view, not the whole row; the position is fixed at bind time.
        holder.avatarImage.setOnClickListener((v) -> onItemClick(holder, position, avatar, v));
    }

    @NonNull
    @Override
    public DatingAvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemHomeCDatingAvatar, parent, false);
        return new DatingAvatarHolder(view);
    }

    public void setClickListener(final CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    private void onItemClick(DatingAvatarHolder holder, int position, DatingUserAvatar avatar, View v) {
        // The double-click check is keyed on the image view.
        if (CommonUtil.isFastDoubleClick(holder.avatarImage)) {
            return;
        }

        if (null != clickListener) {
            clickListener.onResult(position, 0, avatar.getLink());
        }
    }

    /**
     * The old rows are reported as removed first; null or empty input leaves the adapter with zero
     * rows.
     */
    public void refresh(List<DatingUserAvatar> avatars) {
        int removeCount = getItemCount();
        this.avatars.clear();
        if (removeCount > 0) {
            notifyItemRangeRemoved(0, removeCount);
        }
        if (null != avatars && !avatars.isEmpty()) {
            this.avatars.addAll(avatars);
            notifyItemRangeInserted(0, avatars.size());
        }
    }

    static class DatingAvatarHolder extends RecyclerView.ViewHolder {
        private final ImageView avatarImage;
        private final View itemView;

        DatingAvatarHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarImage = itemView.findViewById(AppResources.ViewIds.avatarImage);
        }
    }
}
