/*
 * Lists life-news categories as single-text rows. A tap sends the category's URL, not the category
 * object, to one listener. refresh replaces all rows and sends a removal notice and then an
 * insertion notice.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.uikit.model.LifeNewsType;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活资讯分类adapter
 */
public class LifeNewsTypeAdapter extends RecyclerView.Adapter<LifeNewsTypeAdapter.LifeNewsTypeViewHolder>
{

    private final List<LifeNewsType> items = new ArrayList<>();
    private final Context context;

    private CodedResultListener<String> clickListener;

    public LifeNewsTypeAdapter(Context context)
    {
        // Only the application context is stored and used for inflation.
        this.context = context.getApplicationContext();
    }

    static class LifeNewsTypeViewHolder extends RecyclerView.ViewHolder
    {

        private final View rootView;
        private final TextView nameView;

        LifeNewsTypeViewHolder(@NonNull View itemView)
        {
            super(itemView);
            this.rootView = itemView;
            this.nameView = itemView.findViewById(AppResources.ViewIds.news_type_name);
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LifeNewsTypeViewHolder holder, int position)
    {
        LifeNewsType type = items.get(position);
        if (type == null) return;
        holder.nameView.setText(type.getType());
        // The lambda captures the bind-time position and category for the click callback.
        holder.rootView.setOnClickListener(v -> onItemClick(holder, position, type, v));
    }

    private void onItemClick(LifeNewsTypeViewHolder holder, int position, LifeNewsType type, View v)
    {
        // Taps that CommonUtil.isFastDoubleClick flags for this row are dropped.
        if (CommonUtil.isFastDoubleClick(holder.rootView))
        {
            return;
        }
        if (clickListener != null)
        {
            // The listener gets the position, code 0 and the category's URL string, which may be
            // whatever getUrl returns, including null.
            clickListener.onResult(position, 0, type.getUrl());
        }
    }

    @NonNull
    @Override
    public LifeNewsTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_life_news_type, parent, false);
        return new LifeNewsTypeViewHolder(view);

    }

    /**
     * 刷新列表
     */
    public void refresh(List<LifeNewsType> items)
    {
        // The size is taken before clearing so the removal notice covers exactly the previous
        // rows. New rows are then inserted from 0, and null or empty input leaves the list empty.
        int size = getItemCount();
        this.items.clear();
        if (size > 0)
        {
            this.notifyItemRangeRemoved(0, size);
        }
        if (items != null && !items.isEmpty())
        {
            this.items.addAll(items);
            this.notifyItemRangeInserted(0, items.size());
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> listener)
    {
        // Replaces any earlier listener. Passing null stops click delivery.
        this.clickListener = listener;
    }
}
