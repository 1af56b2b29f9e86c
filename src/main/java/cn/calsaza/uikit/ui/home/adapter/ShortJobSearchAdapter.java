/*
 * Shows job seeker posts, one row each with title, user name, phone and publish date. It uses the
 * same itemShortJob row layout and ids as the recruitment adapter. refresh clears the list and
 * notifies removal of the old rows, then hands the new items to appendResults. appendResults adds
 * items to the end and notifies their insertion. A row click is dropped if it is a fast double
 * click; otherwise the listener gets the position and the item. Text config and exposure calls are
 * accepted and do nothing.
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
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *     白日闪工 / 求职
 */

public class ShortJobSearchAdapter extends RecyclerView.Adapter<ShortJobSearchAdapter.ShortJobSearchViewHolder>
            implements ListRefreshable<RecruitGeneralLaborJobSearchResp> {

    /**
     * The user name is shown in the view with the shortJobContact id, the slot the recruitment
     * rows use for the contact name.
     */
    static class ShortJobSearchViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView phoneView;
        private final TextView usernameView;
        private final TextView publishDateView;
        private final View rootView;

        ShortJobSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(AppResources.ViewIds.shortJobTitle);
            phoneView = itemView.findViewById(AppResources.ViewIds.shortJobPhone);
            usernameView = itemView.findViewById(AppResources.ViewIds.shortJobContact);
            publishDateView = itemView.findViewById(AppResources.ViewIds.shortJobPublishDate);
        }
    }

    /**
     * Backing list whose size is the item count; changes to it are always followed by a notify
     * call.
     */
    private final List<RecruitGeneralLaborJobSearchResp> items = new ArrayList<>();

     private final Context context;

    /**
     * May be null, in which case a click passes the double-click check and then does nothing.
     */
    private CodedResultListener<RecruitGeneralLaborJobSearchResp> onClickItemListener;

    public ShortJobSearchAdapter(Context ctx) {
        // The application context is kept and used only to inflate rows.
        context = ctx.getApplicationContext();
    }
    
    private void handleItemClick(final ShortJobSearchViewHolder holder, final int position, final RecruitGeneralLaborJobSearchResp item, final View v) {
        // 快速连点 响应第一次 其他不响应
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }
        if (onClickItemListener != null) {
            // Sends the position captured at bind time, a fixed code of 0 and the full item.
            onClickItemListener.onResult(position, 0, item);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null or empty list returns early. With 3 rows and 2 new items, start is 3 and positions 3
     * to 4 are reported as inserted.
     */
    public void appendResults(List<RecruitGeneralLaborJobSearchResp> resp) {
        if (resp == null || resp.isEmpty()) {
            return;
        }
        final int start = items.size();
        items.addAll(resp);

        notifyItemRangeInserted(start, resp.size());
    }


    @Override
    public void onBindViewHolder(@NonNull ShortJobSearchViewHolder holder, int position) {
        // A null entry returns early, leaving the holder's earlier content in place.
        final RecruitGeneralLaborJobSearchResp item = items.get(position);
        if (item == null) {
            return;
        }
        holder.titleView.setText(item.getTitle());
        holder.usernameView.setText(item.getUsername());
        holder.phoneView.setText(item.getPhone());
        holder.publishDateView.setText(item.getPublishDate());
        // The lambda keeps this bind's position and item, and the listener is replaced on each
        // rebind.
        holder.rootView.setOnClickListener(v -> handleItemClick(holder, position, item, v));
    }

    @NonNull
    @Override
    public ShortJobSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemShortJob, parent, false);
        return new ShortJobSearchViewHolder(view);
    }

    @Override
    public void refresh(List<RecruitGeneralLaborJobSearchResp> resp) {
        // The count is read before clearing so the removal covers every old row. With 5 old rows
        // and no new items, 0 to 4 are removed and nothing is inserted.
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
    public void setOnClickItemListener(CodedResultListener<RecruitGeneralLaborJobSearchResp> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * The exposure map is received and not used.
     */
    @Override
    public void updateExposure(Map<RecruitGeneralLaborJobSearchResp, Boolean> exposureMap) {

    }

    /**
     * No configured text is shown here, so the call does nothing.
     */
    @Override
    public void refreshText(@NonNull TextSiteConfigResp configKeyValue) {

    }
}
