/*
 * Shows a list of news types with one type highlighted; tapping a type moves the highlight and
 * reports it to a listener. selectedPosition starts at 0, and a change is sent as a partial rebind
 * keyed by REFRESH_SELECT_STATUS that only restyles the two affected rows. A full bind sets the
 * name, the style and the click handler. refresh removes every row and then appends the new list,
 * keeping the selection until resetSelection is called.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.RecruitNewsTypeResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitNewsTypeBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class RecruitNewsTypeAdapter extends RecyclerView.Adapter<RecruitNewsTypeAdapter.RecruitNewsTypeViewHolder>
        implements ListRefreshable<RecruitNewsTypeResp> {

    /**
     * Payload key; when it appears in the first payload Bundle, a partial bind only updates the
     * selected style.
     */
    private static final String REFRESH_SELECT_STATUS = "refreshSelectStatus";
    private final Context context;
    private final List<RecruitNewsTypeResp> types = new ArrayList<>();
    private CodedResultListener<RecruitNewsTypeResp> clickListener;
    /**
     * Starts at 0 so the first type is highlighted before any tap; refresh leaves it unchanged and
     * resetSelection sets it back to 0.
     */
    private int selectedPosition = 0;
    /**
     * Used only to rebind the row losing the highlight; -1 means none.
     */
    private int previousPosition = -1;

    public RecruitNewsTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Taps too close together on the row are dropped; the restyle is queued before the listener,
     * which always gets result code 0.
     */
    private void onTypeClicked(RecruitNewsTypeViewHolder vh, int position, RecruitNewsTypeResp item, View view) {
        if (CommonUtil.isFastDoubleClick(vh.binding.getRoot())) {
            return;
        }

        setSelectedPosition(position);
        if (clickListener != null) {
            clickListener.onResult(position, 0, item);
        }
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    /**
     * Null or empty input is ignored; with 4 stored and 3 appended, 3 rows are inserted from index
     * 4, and existing rows are not rebound.
     */
    public void appendTypes(List<RecruitNewsTypeResp> typeList) {
        if (typeList == null || typeList.isEmpty()) {
            return;
        }
        types.addAll(typeList);
        notifyItemRangeInserted(types.size() - typeList.size(), typeList.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecruitNewsTypeViewHolder vh, int position) {
        RecruitNewsTypeResp item = types.get(position);
        // A null entry returns early, so a recycled view keeps its previous text and click
        // handler.
        if (item == null) {
            return;
        }

        vh.binding.tvTypeName.setText(item.getTypeName());
        vh.updateSelectedStyle(selectedPosition == position);

        // The lambda captures the bind-time position; rows are only added at the end or all
        // removed, so this index stays valid.
        vh.binding.getRoot().setOnClickListener(view -> this.onTypeClicked(vh, position, item, view));
    }

    @Override
    public void onBindViewHolder(@NonNull RecruitNewsTypeViewHolder vh, int position, @NonNull List<Object> payloads) {
        // With no payload this is a full bind; otherwise only the first payload's keys are
        // checked.
        if (payloads.isEmpty()) {
            onBindViewHolder(vh, position);
        } else {
            for (String key : ((Bundle) payloads.get(0)).keySet()) {
                if (REFRESH_SELECT_STATUS.equals(key)) {
                    vh.updateSelectedStyle(selectedPosition == position);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecruitNewsTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecruitNewsTypeViewHolder(
                RecyclerItemRecruitNewsTypeBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Rebinds every row in full so the highlight moves back to row 0.
     */
    public void resetSelection() {
        selectedPosition = 0;
        previousPosition = -1;
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    /**
     * Re-selecting the current row does nothing; for example, moving from 0 to 3 sends payload
     * rebinds to rows 3 and 0.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        previousPosition = selectedPosition;
        selectedPosition = position;
        Bundle bundle = new Bundle();
        bundle.putBoolean(REFRESH_SELECT_STATUS, true);
        if (position >= 0) {
            notifyItemChanged(position, bundle);
        }
        if (previousPosition >= 0) {
            notifyItemChanged(previousPosition, bundle);
        }
    }

    @Override
    public void refresh(List<RecruitNewsTypeResp> dataList) {
        // The count is read before clearing so the removal covers every former row.
        int listSize = getItemCount();
        if (!types.isEmpty()) {
            types.clear();
        }
        if (listSize > 0) {
            notifyItemRangeRemoved(0, listSize);
        }
        appendTypes(dataList);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {
    }

    @Override
    public void updateExposure(Map<RecruitNewsTypeResp, Boolean> exposureMap) {

    }

    public void setOnClickItemListener(CodedResultListener<RecruitNewsTypeResp> listener) {
        clickListener = listener;
    }

    static class RecruitNewsTypeViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemRecruitNewsTypeBinding binding;

        public RecruitNewsTypeViewHolder(RecyclerItemRecruitNewsTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Each branch sets the color, the typeface and the background, so a recycled holder never
         * keeps the other state.
         */
        void updateSelectedStyle(boolean selected) {
            if (selected) {
                binding.tvTypeName.setTextColor(Color.parseColor("#FF256CFA"));
                binding.tvTypeName.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                binding.tvTypeName.setBackgroundResource(R.drawable.bg_news_type_selected);
            } else {
                binding.tvTypeName.setTextColor(Color.parseColor("#FF666666"));
                binding.tvTypeName.getPaint().setTypeface(Typeface.DEFAULT);
                binding.tvTypeName.setBackgroundResource(R.drawable.bg_news_type_normal);
            }
        }
    }
}
