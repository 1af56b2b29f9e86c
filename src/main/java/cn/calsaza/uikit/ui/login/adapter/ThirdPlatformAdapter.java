/*
 * Lists login platforms, each showing an icon and, for the platform whose code is "oneKeyLogin",
 * an extra label. Unlike the area-code list there is no placeholder, so an empty list shows zero
 * rows. refresh clears the list, announces the removal and then appends through appendPlatforms;
 * refreshText swaps the label text and rebinds every row. Taps pass a fast-double-click filter
 * before reaching the listener with the position, 0 and the platform.
 */
package cn.calsaza.uikit.ui.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.LoginThirdPlatformResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.R;

public class ThirdPlatformAdapter extends RecyclerView.Adapter<ThirdPlatformAdapter.ThirdPlatformViewHolder> implements ListRefreshable<LoginThirdPlatformResp> {

    private final Context context;
    private final List<LoginThirdPlatformResp> platforms = new ArrayList<>();
    private CodedResultListener<LoginThirdPlatformResp> onItemClickListener;
    /**
     * Label for the one-key row; it comes from the one_key_login string resource until refreshText
     * replaces it.
     */
    private String oneKeyText;

    public ThirdPlatformAdapter(Context context) {
        this.context = context;
        oneKeyText = context.getString(R.string.one_key_login);
    }

    /**
     * Taps that CommonUtil.isFastDoubleClick flags for this row's view are dropped; otherwise the
     * listener, if set, gets the position, a fixed 0 and the platform.
     */
    private void onItemClicked(ThirdPlatformViewHolder holder, int position, LoginThirdPlatformResp platform, View view) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) return;
        if (null != onItemClickListener) {
            onItemClickListener.onResult(position, 0, platform);
        }
    }

    @Override
    public int getItemCount() {
        return platforms.size();
    }

    /**
     * Public, so callers can add to the list without clearing it; null or empty input changes and
     * announces nothing. With 2 held and 3 appended, the announced range starts at 5 - 3 = 2 with
     * count 3.
     */
    public void appendPlatforms(List<LoginThirdPlatformResp> platforms) {
        if (null == platforms || platforms.isEmpty()) return;
        this.platforms.addAll(platforms);
        notifyItemRangeInserted(this.platforms.size() - platforms.size(), platforms.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ThirdPlatformViewHolder holder, int position) {
        LoginThirdPlatformResp platform = platforms.get(position);
        if (null == platform) return;
        // With no icon string the item's drawable id is loaded instead. Both paths pass the same
        // corner settings, and the string path also passes 35.0F for both sizes.
        if (TextUtils.isEmpty(platform.getIcon())) {
            ImageLoader.loadResourceId(context, platform.getIconDrawableId(), 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, -1, holder.iconView);
        } else {
            ImageLoader.loadStringSizedScaled(context, platform.getIcon(), 35.0F, 35.0F, 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, -1, holder.iconView);
        }
        String code = platform.getCode();
        // Visibility is set on every bind, both ways, because a recycled holder may last have
        // shown the one-key row.
        holder.oneKeyView.setVisibility("oneKeyLogin".equals(code) ? View.VISIBLE : View.GONE);
        holder.oneKeyView.setText(oneKeyText);
        // The lambda captures the position and platform of this bind.
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, position, platform, view));
    }

    @NonNull
    @Override
    public ThirdPlatformViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_third_platform, parent, false);
        return new ThirdPlatformViewHolder(view);
    }

    public void setOnItemClickListener(CodedResultListener<LoginThirdPlatformResp> listener) {
        onItemClickListener = listener;
    }

    @Override
    public void refresh(List<LoginThirdPlatformResp> items) {
        // The count is read before clearing so every old row is announced as removed; with zero
        // rows, no removal is announced.
        int itemCount = getItemCount();
        if (!this.platforms.isEmpty()) this.platforms.clear();
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        appendPlatforms(items);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp text) {
        // Every row is rebound, though only the one-key row shows this label.
        oneKeyText = text.getTextOneKeyLogin();
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    @Override
    public void updateExposure(Map<LoginThirdPlatformResp, Boolean> map) {

    }

    /**
     * Holds the row view, its icon and its one-key label, looked up once per inflated row.
     */
    static class ThirdPlatformViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final ImageView iconView;
        private final TextView oneKeyView;

        ThirdPlatformViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.iconView = itemView.findViewById(R.id.iv_platform_icon);
            this.oneKeyView = itemView.findViewById(R.id.tv_one_key_login);
        }
    }
}
