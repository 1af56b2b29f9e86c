/*
 * Shows a list of channel name strings as rows and reports taps to a listener. refresh replaces
 * the whole list. Each bound row's click handler calls dispatchItemClick with that row's position
 * and string, and dispatchItemClick forwards them to the listener set through
 * setOnItemClickListener.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.news.NewsResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class NewsChannelAdapter extends RecyclerView.Adapter<NewsChannelAdapter.ChannelViewHolder> implements ListRefreshable<String> {

    private final List<String> items = new ArrayList<>();
    private final Context context;
    private CodedResultListener<String> itemClickListener;

    public NewsChannelAdapter(Context context) {
        // Keeps the application context rather than the one passed in, so the adapter holds no
        // reference to a shorter-lived context; it is used only to inflate rows.
        this.context = context.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        final String group = items.get(position);
        if (group == null) return;
        holder.titleView.setText(group);
        // The lambda captures the position at bind time; the clicked view is passed along, but
        // dispatchItemClick does not use it.
        holder.rootView.setOnClickListener(v -> {
            dispatchItemClick(position, group, v);
        });
    }

    private void dispatchItemClick(int position, String group, View v) {
        if (itemClickListener != null) {
            // Reports the row position, a fixed code of 0 and the channel string; with no listener
            // set, the tap is dropped.
            itemClickListener.onResult(position, 0, group);
        }
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(NewsResources.layout.item_news_channel, parent, false);
        return new ChannelViewHolder(view);
    }

    public void setOnItemClickListener(CodedResultListener<String> listener) {
        itemClickListener = listener;
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final TextView titleView;

        ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(NewsResources.id.tv_channel_name);
        }
    }

    @Override
    public void refresh(List<String> data) {
        // Counts before clearing so the removal notice covers every old row; for example, 5 old
        // rows and 3 new ones give a removal of rows 0..4, then an insertion of 3 rows at index 0.
        final int oldItemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldItemCount > 0) {
            notifyItemRangeRemoved(0, oldItemCount);
        }

        final boolean noData = data == null || data.isEmpty();
        // Null or empty input leaves the list empty after the removal notice.
        if (noData) return;
        items.addAll(data);
        notifyItemRangeInserted(0, data.size());
    }

    @Override
    public void updateExposure(Map<String, Boolean> showStatus) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {

    }
}
