/*
 * Lists the entries of a search dropdown menu, each an icon with a text label, and sends taps to
 * one listener. Items arrive through refresh or addItems. setDarkText switches every label between
 * black and white and rebinds the rows already shown. onBindViewHolder gives the first and last
 * rows extra vertical padding, so the list has more space at its top and bottom edges.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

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
import cn.calsaza.nativeui.server.resp.CustomHomeDropdownMenuResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeSearchDropdownMenuBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义首页搜索导航下拉菜单适配器
 */
public class CHomeSearchDropdownMenuAdapter extends RecyclerView.Adapter<CHomeSearchDropdownMenuAdapter.DropdownItemViewHolder>
    implements ListRefreshable<CustomHomeDropdownMenuResp.MenuItem> {

    /**
     * Menu entries in display order. A null entry is skipped in binding.
     */
    private final List<CustomHomeDropdownMenuResp.MenuItem> items = new ArrayList<>();
    private final Context context;

    /**
     * Read on every bind. Setting it directly skips the rebind that setDarkText performs, so rows
     * already shown keep their old color.
     */
    public boolean darkText;

    /**
     * Called as onResult(position, 0, menuItem) when a tap passes the double-click check.
     */
    private CodedResultListener<CustomHomeDropdownMenuResp.MenuItem> onItemClickListener;

    /**
     * 构造器
     * @param context 上下文
     */
    public CHomeSearchDropdownMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * 项点击处理
     * @param holder 视图
     * @param item 下拉菜单项
     * @param view 点击的视图
     */
    private void onItemClicked(DropdownItemViewHolder holder, int position, CustomHomeDropdownMenuResp.MenuItem item, View view) {
        // A second tap that comes too quickly on the same row is ignored.
        if(CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        // Copied to a local variable so the null check and the call use the same listener.
        CodedResultListener<CustomHomeDropdownMenuResp.MenuItem> listener = onItemClickListener;

        if(listener != null) {
            listener.onResult(position, 0, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 添加数据项
     * @param blocks 可用数据项
     */
    public void addItems(List<CustomHomeDropdownMenuResp.MenuItem> blocks) {

        if(blocks == null
                || blocks.isEmpty()) {
            return;
        }

        items.addAll(blocks);
        // New items go at the end, so the insert starts at the old size.
        notifyItemRangeInserted(items.size() - blocks.size(), blocks.size());
    }

    //## RecyclerView.Adapter

    @Override
    public void onBindViewHolder(@NonNull DropdownItemViewHolder holder, int position) {
        CustomHomeDropdownMenuResp.MenuItem item = items.get(position);

        if(item == null) { // ignore
            return;
        }

        // Padding in dp: the first row gets 16 top and 11 bottom, the last row 11 top and 22
        // bottom, and the others 11 and 11. A list with one row gets the first-row padding,
        // because position 0 is tested first.
        if(position == 0) {
            holder.binding.getRoot().setPaddingRelative(0, DensityUtil.dpToPx(context, 16), 0, DensityUtil.dpToPx(context, 11));
        } else if(position == items.size() - 1) {
            holder.binding.getRoot().setPaddingRelative(0, DensityUtil.dpToPx(context, 11), 0, DensityUtil.dpToPx(context, 22));
        } else {
            holder.binding.getRoot().setPaddingRelative(0, DensityUtil.dpToPx(context, 11), 0, DensityUtil.dpToPx(context, 11));
        }

        //更新图标
        ImageLoader.loadStringSigned(context, item.getIcon(), 0, RoundedCornersTransformation.CornerType.ALL, 20, -1, holder.binding.icon);

        //更新文本颜色
        holder.binding.labelText.setTextColor(darkText ? 0xFF000000 : 0xFFFFFFFF);

        //更新文本内容
        holder.binding.labelText.setText(item.getText());

        // The lambda keeps this bind's position and item for the listener.
        holder.binding.getRoot().setOnClickListener(v -> this.onItemClicked(holder, position, item, v));
    }

    @NonNull
    @Override
    public DropdownItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new DropdownItemViewHolder(RecyclerItemCustomHomeSearchDropdownMenuBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * 配置文本字体颜色
     * @param darkText true-黑色；反之白色
     */
    public void setDarkText(boolean darkText) {
        this.darkText = darkText;

        int size = getItemCount();
        if(size > 0) {
            // Rebinds every shown row so each label picks up the new color.
            notifyItemRangeChanged(0, size);
        }
    }

    //## ListRefreshable

    @Override
    public void refresh(List<CustomHomeDropdownMenuResp.MenuItem> items) {
        // Counted before clearing, so the removal notice covers every old row.
        int size = getItemCount();

        if(!this.items.isEmpty()) {
            this.items.clear();
        }

        if(size > 0) {
            // Removal is reported before addItems reports the new rows.
            notifyItemRangeRemoved(0, size);
        }

        addItems(items);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {

    }

    @Override
    public void updateExposure(Map<CustomHomeDropdownMenuResp.MenuItem, Boolean> exposureStatus) {

    }

    /**
     * Replaces the current listener; null turns off tap callbacks.
     */
    public void setOnClickItemListener(CodedResultListener<CustomHomeDropdownMenuResp.MenuItem> onClick) {
        this.onItemClickListener = onClick;
    }

    /**
     * Holds the generated binding for one dropdown row.
     */
    static class DropdownItemViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeSearchDropdownMenuBinding binding;

        public DropdownItemViewHolder(@NonNull RecyclerItemCustomHomeSearchDropdownMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
