/*
 * Shows a list of area codes, or a single placeholder row with a "no data" text when the list is
 * empty. refresh replaces the whole list: it announces the removal of every current row,
 * placeholder included, and then appends the new items. refreshText swaps the placeholder text and
 * rebinds all rows. A row tap passes a fast-double-click check and then reaches the registered
 * CodedResultListener with the position, 0 and the item.
 */
package cn.calsaza.uikit.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.LoginAreaCodeResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import res.R;

public class AreaCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<LoginAreaCodeResp> {

    /**
     * Text of the placeholder row; it starts from the no_data string resource and is replaced by
     * refreshText.
     */
    private String noDataText;
    private CodedResultListener<LoginAreaCodeResp> onItemClickListener;
    private final List<LoginAreaCodeResp> areaCodes = new ArrayList<>();
    private final Context context;

    public AreaCodeAdapter(Context context) {
        this.context = context;
        this.noDataText = context.getString(R.string.no_data);
    }

    /**
     * Taps that CommonUtil.isFastDoubleClick flags for this row's view are dropped; otherwise the
     * listener, if set, gets the bound position, a fixed 0 and the item.
     */
    private void onItemClicked(AreaCodeViewHolder areaCodeViewHolder, int position, LoginAreaCodeResp   areaCode, View view) {
        if (CommonUtil.isFastDoubleClick(areaCodeViewHolder.itemView)) return;
        if (null != onItemClickListener) {
            onItemClickListener.onResult(position, 0, areaCode);
        }
    }

    /**
     * Adds items at the end and announces the inserted range: with 3 items held and 2 appended,
     * the size becomes 5, so the range starts at 5 - 2 = 3 with count 2. On null or empty input
     * with an empty list, a single insertion at 0 is announced for the placeholder row.
     */
    private void appendAreaCodes(List<LoginAreaCodeResp> areaCodes) {
        if (null == areaCodes || areaCodes.isEmpty()) {
            if (this.areaCodes.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }
        this.areaCodes.addAll(areaCodes);
        notifyItemRangeInserted(this.areaCodes.size() - areaCodes.size(), areaCodes.size());
    }

    @Override
    public int getItemCount() {
        // An empty list still counts as one row, the placeholder, which keeps the counts announced
        // by refresh and appendAreaCodes consistent.
        return areaCodes.isEmpty() ? 1 : areaCodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the placeholder; otherwise the position itself is the view type, and
        // onCreateViewHolder only tells -1 apart from all other values.
        return areaCodes.isEmpty() ? -1 : position;
    }

    public void setOnItemClickListener(CodedResultListener<LoginAreaCodeResp> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (-1 == getItemViewType(position)) {
            ((NoDataHolder)holder).textView.setText(noDataText);
            return;
        }
        LoginAreaCodeResp areaCode = areaCodes.get(position);
        if (null == areaCode) return;
        AreaCodeViewHolder areaCodeViewHolder = (AreaCodeViewHolder)holder;
        areaCodeViewHolder.nameView.setText(areaCode.getName());
        // getEditableText is null while the view's text is not editable, so the clear is guarded;
        // clearing first stops a recycled holder from keeping the previous row's code before the
        // append.
        if (null != areaCodeViewHolder.codeView.getEditableText()) {
            areaCodeViewHolder.codeView.getEditableText().clear();
        }
        // A code "86" is shown as "+86".
        areaCodeViewHolder.codeView.append("+" + areaCode.getCode());
        // The lambda captures the position and item of this bind.
        areaCodeViewHolder.itemView.setOnClickListener(view -> onItemClicked(areaCodeViewHolder, position, areaCode, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_no_data, parent, false);
            return new NoDataHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_area_code, parent, false);
        return new AreaCodeViewHolder(view);
    }

    @Override
    public void refresh(List<LoginAreaCodeResp> items) {
        // The count is read before clearing so the removal covers the rows shown until now: an
        // empty list still removes its 1 placeholder row, and appendAreaCodes then inserts either
        // the new items or the placeholder again.
        int itemCount = getItemCount();
        if (!this.areaCodes.isEmpty()) this.areaCodes.clear();
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        appendAreaCodes(items);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp text) {
        // Only the placeholder shows this text, but every row is announced as changed so whichever
        // is visible gets rebound.
        noDataText = text.getTextNoData();
        int itemCount = getItemCount();
        if (0 < itemCount) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    @Override
    public void updateExposure(Map<LoginAreaCodeResp, Boolean> map) {

    }

    /**
     * Holds the row view and its name and code text views, looked up once per inflated row.
     */
    static class AreaCodeViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final TextView nameView;
        private final TextView codeView;

        AreaCodeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.nameView = itemView.findViewById(R.id.tv_area_name);
            this.codeView = itemView.findViewById(R.id.tv_area_code);
        }
    }
}
