/*
 * Shows hot-search keywords as a list of tappable text chips in a RecyclerView. Callers fill it
 * with refresh, which empties the list and then appends the new entries through addItems. They may
 * also call setSearchBar, which makes every bound row pick up the configured text and background
 * colors. Tapping a chip passes its bound index, a result code of 0 and the entry's URL to the
 * listener set with setOnClickItemListener.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.CustomHomeSearchBarResp;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeHotSearchBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class CHomeHotSearchAdapter extends RecyclerView.Adapter<CHomeHotSearchAdapter.HotSearchViewHolder> implements ListRefreshable<HotSearchResp> {

    private final Context context;
    private final List<HotSearchResp> items = new ArrayList<>();
    /**
     * Style source for the chips. It stays null until setSearchBar is called, and while it is null
     * onBindViewHolder keeps the layout's text color and uses the fixed default background.
     */
    private CustomHomeSearchBarResp searchBar;
    private CodedResultListener<String> clickListener;

    public CHomeHotSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reports a tap only when CommonUtil.isFastDoubleClick does not flag the keyword view. The
     * listener gets the bound index, result code 0 and the item's URL; nothing happens when no
     * listener is set.
     */
    private void onItemClick(@NonNull HotSearchViewHolder holder, int index, HotSearchResp item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.tvKeyword)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onResult(index, 0, item.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<HotSearchResp> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        items.addAll(list);
        // New rows start where the old list ended. With 4 items and 3 added, the size becomes 7
        // and the insert is announced at index 4 for 3 rows.
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    @Override
    public void onBindViewHolder(@NonNull HotSearchViewHolder holder, int position) {
        HotSearchResp item = items.get(position);
        // Entries with no keyword show no text and take no clicks.
        if (item == null || TextUtils.isEmpty(item.getKeyword())) {
            holder.binding.tvKeyword.setText(null);
            holder.binding.tvKeyword.setOnClickListener(null);
            return;
        }
        holder.binding.tvKeyword.setText(item.getKeyword());

        // Colors go through Color.parseColor, so the configured strings must be in a format it
        // accepts.
        if (searchBar != null && !TextUtils.isEmpty(searchBar.getHotKeywordsTextColor())) {
            holder.binding.tvKeyword.setTextColor(Color.parseColor(searchBar.getHotKeywordsTextColor()));
        }
        if (searchBar != null && !TextUtils.isEmpty(searchBar.getHotKeywordsBgColor())) {
            // The background merges the configured alpha and color through ImageUtils.withAlphaHex
            // and is drawn as a filled round rect with corner value 9.5.
            int newColor = ImageUtils.withAlphaHex(searchBar.getHotKeywordsBgAlpha(), searchBar.getHotKeywordsBgColor());
            holder.binding.tvKeyword.setBackground(ImageUtils.createSolidRoundRect(context, newColor, 0F, 0, 9.5F));
        } else {
            // Without a configured background color, every chip gets the same fixed rounded
            // background.
            holder.binding.tvKeyword.setBackground(ImageUtils.createColorRoundRect(context, "#99FFFFFF", 0F, "", 9.5F));
        }
        // The lambda captures the position given to this bind, so the index reported on tap is the
        // one from bind time.
        holder.binding.tvKeyword.setOnClickListener(view -> onItemClick(holder, position, item, view));
    }

    @NonNull
    @Override
    public HotSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotSearchViewHolder(RecyclerItemCustomHomeHotSearchBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Stores the style and rebinds every current row so existing chips switch colors at once. With
     * no rows there is nothing to notify.
     */
    public void setSearchBar(@NonNull CustomHomeSearchBarResp searchBarResp) {
        this.searchBar = searchBarResp;
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    @Override
    public void refresh(List<HotSearchResp> list) {
        // The count is read before clearing so the removal notice covers exactly the rows that
        // were shown. addItems then announces the new rows from index 0.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addItems(list);
    }

    @Override
    public void updateExposure(Map<HotSearchResp, Boolean> map) {

    }

    /**
     * Replaces any earlier listener; passing null stops tap reports.
     */
    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    static class HotSearchViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeHotSearchBinding binding;

        public HotSearchViewHolder(@NonNull RecyclerItemCustomHomeHotSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {

    }
}
