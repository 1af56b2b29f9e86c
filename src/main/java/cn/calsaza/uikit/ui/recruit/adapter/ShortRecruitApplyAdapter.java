/*
 * Shows ShortJobInfo rows in a RecyclerView, each with a 1-based index, title, phone, contact,
 * recent date and a site-configured phone label. The label is set by refreshText, first from the
 * cached site config in the constructor and again whenever callers pass a new config. refresh
 * swaps the whole list by announcing removal of the old rows and then insertion of the new ones.
 * Row taps are debounced and forwarded with the row position, code 0 and the item's URL.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.ShortJobInfo;
import cn.calsaza.uikit.ui.recruit.R;

import java.util.ArrayList;
import java.util.List;

import callback2.CodedResultListener;

public class ShortRecruitApplyAdapter extends RecyclerView.Adapter<ShortRecruitApplyAdapter.ShortRecruitApplyViewHolder> {

    private final List<ShortJobInfo> items = new ArrayList<>();
    private final Context context;
    private CodedResultListener<String> onClickItemListener;
    private String textPhone;

    public ShortRecruitApplyAdapter(Context context) {
        // Only the application context is kept; it serves both string lookups in refreshText and
        // row inflation in onCreateViewHolder.
        this.context = context.getApplicationContext();
        // No items exist yet, so this only sets textPhone; itemCount is 0 and no change
        // notification is sent.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClicked(ShortRecruitApplyViewHolder holder, int position, ShortJobInfo item, View view) {
        // A tap that follows the previous tap on the same row view too quickly is dropped. Without
        // a listener, taps do nothing.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) return;
        if (null != onClickItemListener) onClickItemListener.onResult(position, 0, item.getUrl());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShortRecruitApplyViewHolder holder, int position) {
        ShortJobInfo item = this.items.get(position);
        // A null entry returns before any text is set, so the recycled holder keeps whatever it
        // last displayed.
        if (null == item) return;
        holder.siteTextPhone.setText(this.textPhone);
        // The displayed index is 1-based; position 0 shows "1" and position 4 shows "5".
        holder.indexText.setText(String.valueOf(position + 1));
        holder.titleText.setText(item.getTitle());
        holder.phoneText.setText(item.getPhone());
        holder.contactText.setText(item.getContact());
        holder.dateText.setText(item.getPublishRecentDate());

        // The position handed to the listener is the one captured when this row was last bound.
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, position, item, view));
    }

    @NonNull
    @Override
    public ShortRecruitApplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_short_recruit_apply, parent, false);
        return new ShortRecruitApplyViewHolder(view);
    }

    public void refresh(List<ShortJobInfo> items) {
        // The old count is read before clearing because the removal notice needs it. For example,
        // with 5 old rows and 3 new ones, rows 0 to 4 are reported removed and then rows 0 to 2
        // inserted.
        int itemCount = getItemCount();
        if (!this.items.isEmpty()) this.items.clear();
        if (itemCount > 0) this.notifyItemRangeRemoved(0, itemCount);
        // Null or empty input leaves the adapter empty after the removal notice, with nothing
        // inserted.
        if (items == null || items.isEmpty()) return;
        this.items.addAll(items);
        this.notifyItemRangeInserted(0, items.size());
    }

    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // A null config falls back to the R.string.text_phone resource; otherwise the config's
        // value is used as given.
        this.textPhone = null == siteConfigResp ? this.context.getString(R.string.text_phone) : siteConfigResp.getTextPhone();
        int itemCount = this.getItemCount();
        // Every current row is marked changed so onBindViewHolder runs again and shows the new
        // label.
        if (itemCount > 0) this.notifyItemRangeChanged(0, itemCount);
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.onClickItemListener = listener;
    }

    static class ShortRecruitApplyViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView indexText;
        private final TextView titleText;
        private final TextView phoneText;
        private final TextView contactText;
        private final TextView dateText;
        private final TextView siteTextPhone;

        ShortRecruitApplyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.indexText = itemView.findViewById(R.id.index_text);
            this.titleText = itemView.findViewById(R.id.title_text);
            this.phoneText = itemView.findViewById(R.id.phone_text);
            this.contactText = itemView.findViewById(R.id.contact_text);
            this.dateText = itemView.findViewById(R.id.date_text);
            this.siteTextPhone = itemView.findViewById(R.id.site_text_phone);
        }
    }

}
