/*
 * Feeds a RecyclerView identical item views inflated from one layout with no data behind them.
 * Nothing is bound per position, so every mark looks the same.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.uikit.ui.mall.MallResources;

/**
 * 该类用于绘制限时抢购进度分割点，固定20个
 */
public class MallFlashProgressDecorationAdapter extends RecyclerView.Adapter<MallFlashProgressDecorationAdapter.DecorationViewHolder> {
    private final Context context;

    public MallFlashProgressDecorationAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DecorationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(MallResources.LayoutIds.layout_mall_flash_progress_decoration_item_view, parent, false);
        return new DecorationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 20 whatever the list's width; changing it changes how many marks
        // are drawn.
        return 20;
    }

    @Override
    public void onBindViewHolder(@NonNull DecorationViewHolder holder, int position) {
        // Do nothing
    }

    static class DecorationViewHolder extends RecyclerView.ViewHolder {
        DecorationViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
