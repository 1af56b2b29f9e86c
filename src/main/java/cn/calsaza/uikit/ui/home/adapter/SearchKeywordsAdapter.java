/*
 * Lists search keywords and marks one as selected by giving it the selected text color and showing
 * its check indicator. refresh replaces the whole list. setSelectedPosition moves the mark and
 * rebinds every row, so both the old and the new selected row redraw. A row click only reports the
 * position and keyword to the listener; the adapter does not change the selection, so the caller
 * must call setSelectedPosition to move the mark.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.uikit.model.SearchKeywords;

import java.util.ArrayList;
import java.util.List;

public class SearchKeywordsAdapter extends RecyclerView.Adapter<SearchKeywordsAdapter.SearchKeywordsViewHolder> {

    static class SearchKeywordsViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final CheckedTextView keywordView;
        private final View checkMarkView;

        SearchKeywordsViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            keywordView = itemView.findViewById(AppResources.ViewIds.keywordText);
            checkMarkView = itemView.findViewById(AppResources.ViewIds.keywordIndicator);
        }
    }

    private final List<SearchKeywords> keywords = new ArrayList<>();

    /**
     * Application context, used for inflating rows and looking up the keyword colors.
     */
    private final Context mCtx;
    /**
     * Starts at 0, so the first keyword is marked after the first refresh; an index outside 0 to
     * size-1 marks no row.
     */
    private int selectedPosition = 0;

    private OnKeywordClickListener onKeywordClickListener;

    public SearchKeywordsAdapter(Context ctx) {
        mCtx = ctx.getApplicationContext();
    }

    /**
     * Each click is forwarded at once, with no fast double click check.
     */
    private void handleItemClick(final int position, final SearchKeywords item, final View view) {
        if (onKeywordClickListener != null) {
            onKeywordClickListener.onKeywordClick(position, item);
        }
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }


    @Override
    public void onBindViewHolder(@NonNull SearchKeywordsViewHolder holder, int position) {
        final SearchKeywords item = keywords.get(position);
        if (item == null) {
            return;
        }

        holder.keywordView.setText(item.getKeyword());
        holder.rootView.setOnClickListener(v -> handleItemClick(position, item, v));
        // Both branches set the color and the indicator, because a recycled holder may still show
        // the other state from an earlier row.
        if (position == selectedPosition) {
            holder.keywordView.setTextColor(ImageUtils.getColorById(mCtx, AppResources.ColorIds.keywordSelected));
            holder.checkMarkView.setVisibility(View.VISIBLE);
        } else {
            holder.keywordView.setTextColor(ImageUtils.getColorById(mCtx, AppResources.ColorIds.keywordNormal));
            holder.checkMarkView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public SearchKeywordsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(AppResources.LayoutIds.itemSearchKeywords, parent, false);
        return new SearchKeywordsViewHolder(view);
    }

    /**
     * With 5 rows, moving the mark from 1 to 3 reports rows 0 to 4 as changed, so rows 1 and 3
     * both rebind.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        final int origin = getItemCount();
        if (origin > 0) {
            notifyItemRangeChanged(0, origin);
        }
    }

    public void setOnKeywordClickListener(OnKeywordClickListener onKeywordClickListener) {
        this.onKeywordClickListener = onKeywordClickListener;
    }

    /**
     * 按照搜索关键字根据要求 更新当前界面
     * @param list 关键字列表
     */
    public void refresh(List<SearchKeywords> list) {
        // The old count is taken before clearing so every old row is removed. selectedPosition is
        // not reset, so the same index stays marked in the new list.
        int origin = getItemCount();
        keywords.clear();
        if (origin > 0) {
            notifyItemRangeRemoved(0, origin);
        }
        if (list != null && !list.isEmpty()) {
            keywords.addAll(list);
            notifyItemRangeInserted(0, keywords.size());
        }
    }

    /**
     * Receives the clicked row's bound position and its keyword item.
     */
    public interface OnKeywordClickListener {

        void onKeywordClick(int position, SearchKeywords keywords);

    }

}
