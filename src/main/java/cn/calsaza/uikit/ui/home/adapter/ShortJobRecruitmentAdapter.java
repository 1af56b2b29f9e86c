/*
 * Shows recruitment posts, one row each with title, contact name, phone and publish date. refresh
 * clears the list and notifies removal of the old rows, then hands the new items to appendResults.
 * appendResults adds items to the end and notifies their insertion. A row click is dropped if it
 * is a fast double click; otherwise the listener gets the position and the whole item. Text config
 * and exposure calls are accepted and do nothing.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *   白日闪工 / 招工
 */

public class ShortJobRecruitmentAdapter extends RecyclerView.Adapter<ShortJobRecruitmentAdapter.ShortJobRecruitmentViewHolder>
        implements ListRefreshable<RecruitGeneralLaborRecruitmentResp> {

    /**
     * Holds a row's views, looked up by the ids of the itemShortJob layout, which the job search
     * adapter also inflates.
     */
    static class ShortJobRecruitmentViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView phoneView;
        private final TextView contactView;
        private final TextView publishDateView;
        private final View rootView;

        ShortJobRecruitmentViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(AppResources.ViewIds.shortJobTitle);
            phoneView = itemView.findViewById(AppResources.ViewIds.shortJobPhone);
            contactView = itemView.findViewById(AppResources.ViewIds.shortJobContact);
            publishDateView = itemView.findViewById(AppResources.ViewIds.shortJobPublishDate);
        }
    }

    /**
     * Backing list; its size is the item count and each change to it is followed by the matching
     * notify call.
     */
    private final List<RecruitGeneralLaborRecruitmentResp> items = new ArrayList<>();

     private final Context context;

    /**
     * May be null, in which case a click passes the double-click check and then does nothing.
     */
    private CodedResultListener<RecruitGeneralLaborRecruitmentResp> onClickItemListener;

    public ShortJobRecruitmentAdapter(Context ctx) {
        // The application context is kept and used only to inflate rows.
        context = ctx.getApplicationContext();
    }
    
    private void handleItemClick(final ShortJobRecruitmentViewHolder holder, final int position,
                                 final RecruitGeneralLaborRecruitmentResp item, final View v) {
        // 快速连点 响应第一次 其他不响应
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }

        if (onClickItemListener != null) {
            // The listener gets the position captured at bind time, a fixed code of 0 and the full
            // item.
            onClickItemListener.onResult(position, 0, item);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null or empty list returns early. With 4 rows and 6 new items, start is 4 and positions 4
     * to 9 are reported as inserted.
     */
    public void appendResults(List<RecruitGeneralLaborRecruitmentResp> resp) {
        if (resp == null || resp.isEmpty()) {
            return;
        }
        final int start = items.size();
        items.addAll(resp);

        notifyItemRangeInserted(start, resp.size());
    }


    @Override
    public void onBindViewHolder(@NonNull ShortJobRecruitmentViewHolder holder, int position) {
        // A null entry leaves the holder showing whatever it was last bound to.
        final RecruitGeneralLaborRecruitmentResp item = items.get(position);
        if (item == null) {
            return;
        }

        holder.titleView.setText(item.getTitle());
        holder.contactView.setText(item.getContactUsername());
        holder.phoneView.setText(item.getPhone());
        holder.publishDateView.setText(item.getPublishDate());
        // The lambda keeps this bind's position and item, and the listener is replaced on each
        // rebind.
        holder.rootView.setOnClickListener(v -> handleItemClick(holder, position, item, v));
    }

    @NonNull
    @Override
    public ShortJobRecruitmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemShortJob, parent, false);
        return new ShortJobRecruitmentViewHolder(view);
    }

    @Override
    public void refresh(List<RecruitGeneralLaborRecruitmentResp> resp) {
        // The count is read before clearing so the removal range covers every old row. With 6 old
        // rows and 2 new items, 0 to 5 are removed, then 0 to 1 are inserted.
        int origin = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (origin > 0) {
            notifyItemRangeRemoved(0, origin);
        }
        appendResults(resp);
    }

    /**
     * Replaces any earlier listener; null stops clicks from being delivered.
     */
    public void setOnClickItemListener(CodedResultListener<RecruitGeneralLaborRecruitmentResp> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * The exposure map is received and not used.
     */
    @Override
    public void updateExposure(Map<RecruitGeneralLaborRecruitmentResp, Boolean> exposureMap) {

    }

    /**
     * Nothing in this row is configured text, so the call does nothing.
     */
    @Override
    public void refreshText(@NonNull TextSiteConfigResp configKeyValue) {

    }
}
