/*
 * Lists hot search keywords as tappable rows whose text is parsed from HTML markup. There is no
 * placeholder row, so an empty list gives zero rows. refresh replaces the data and appendItems
 * adds to it, and a tap passes the row position and the keyword URL to the listener after a
 * double-click guard.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import res.AppResources;

import java.util.ArrayList;
import java.util.List;

public class HomeDSearchKeywordsAdapter extends RecyclerView.Adapter<HomeDSearchKeywordsAdapter.SearchKeywordHolder> {
    private final Context context;
    private final List<HotSearchResp> items = new ArrayList<>();
    private CodedResultListener<String> onClickItemListener;

    public HomeDSearchKeywordsAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(final SearchKeywordHolder holder, final int index, final HotSearchResp item, View view) {
        // The guard is keyed on the keyword TextView, which is also the click target; its buffer
        // is cleared only when the view holds editable text.
        if (CommonUtil.isFastDoubleClick(holder.keywordText)) {
            return;
        }
        if (holder.keywordText.getEditableText()!=null){
            holder.keywordText.getEditableText().clear();
        }
        if (onClickItemListener != null) {
            onClickItemListener.onResult(index, 0, item.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0 rows, so no view type handling is needed.
        return items.size();
    }

    public void appendItems(List<HotSearchResp> newItems) {
        if (newItems != null && !newItems.isEmpty()) {
            items.addAll(newItems);
            // The new block starts at the old size: 4 existing plus 2 new inserts 2 rows at index
            // 4; null or empty input announces nothing.
            notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SearchKeywordHolder holder, int position) {
        final HotSearchResp item = items.get(position);
        if (item==null){
            return;
        }
        // Flags 0 select legacy HTML parsing, with no image getter or tag handler supplied.
        holder.keywordText.setText(Html.fromHtml(item.getHtmlKeyword(),0,null,null));
        // The click listener sits on the text view, not the whole row, and captures the position
        // of this bind.
        holder.keywordText.setOnClickListener(v -> onItemClick(holder,position,item,v));
    }

    @NonNull
    @Override
    public SearchKeywordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemHomeDSearchKeyword, parent, false);
        return new SearchKeywordHolder(view);
    }

    public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void refresh(List<HotSearchResp> newItems) {
        // Here the count can be 0, so the removal notice is skipped when nothing was shown.
        final int itemCountBefore = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCountBefore > 0) {
            notifyItemRangeRemoved(0, itemCountBefore);
        }
        appendItems(newItems);
    }

    static class SearchKeywordHolder extends RecyclerView.ViewHolder {
        private final TextView keywordText;

        SearchKeywordHolder(@NonNull View itemView) {
            super(itemView);
            keywordText = itemView.findViewById(AppResources.ViewIds.keywordText);
        }
    }
}
