/*
 * Shows share targets and a star toggle as rows of a RecyclerView and reports taps to one
 * CodedResultListener with an action code. Rows whose item is starable show a checkbox whose title
 * switches between the collect and collected texts; other rows show an icon and share on tap. The
 * star state is driven from outside: the caller sets it with updateStarStatus, which sends a
 * Bundle payload so only the star part of matching rows is rebound. refresh replaces the whole
 * list, appendItems adds to it, and refreshText swaps the star texts and rebinds every row.
 */
package cn.calsaza.uikit.ui.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SharePlatformAdapter extends RecyclerView.Adapter<SharePlatformAdapter.ShareViewHolder> implements ListRefreshable<ShareItem> {
    /**
     * Action codes passed as the second argument of listener.onResult, so the listener can tell a
     * share tap from a star tap.
     */
    public static final int ACTION_SHARE = 10;
    public static final int ACTION_STAR = 11;

    private final List<ShareItem> items = new ArrayList<>();
    private final Context appContext;
    /**
     * Bundle key for partial rebinds; its boolean value is the new starred state.
     */
    private final String starStatusKey = "key_refreshStarStatus";
    private String collectText;
    private String collectedText;
    private CodedResultListener<ShareItem> listener;

    SharePlatformAdapter(Context context) {
        // The application context is kept for inflating rows and reading strings.
        appContext = context.getApplicationContext();
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<ShareItem> _items) {
        if (_items != null && !_items.isEmpty()) {
            items.addAll(_items);
            // The inserted range starts where the old list ended. With 3 items and 2 appended, the
            // size becomes 5 and rows 3 and 4 are reported.
            notifyItemRangeInserted(items.size() - _items.size(), _items.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ShareViewHolder holder, int position) {
        ShareItem item = items.get(position);
        if (item == null) return;
        String title = item.getTitle();
        holder.titleText.setText(title);
        if (item.isStarable()) {
            //提供星级
            holder.bindStarStatus(item.isStarred(), collectText, collectedText);

            holder.checkBox.setOnClickListener(v -> onCheckBoxClicked(holder, position, item, v));
            // Holders are recycled, so the row click left by an earlier share binding is cleared;
            // on a star row only the checkbox reacts.
            holder.itemView.setOnClickListener(null);

        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(item.getIconRes());
            holder.itemView.setOnClickListener(v -> onShareClicked(holder, position, item, v));
        }
    }

    private void onCheckBoxClicked(ShareViewHolder holder, int positon, ShareItem item, View v) {
        //传递事件到外部
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        if (listener != null)
            listener.onResult(positon, ACTION_STAR, item);

    }

    private void onShareClicked(ShareViewHolder holder, int position, ShareItem item, View v) {
        // Returns without notifying when CommonUtil.isFastDoubleClick reports true for this row.
        if (CommonUtil.isFastDoubleClick(holder.itemView))
            return;
        if (listener != null)
            listener.onResult(position, ACTION_SHARE, item);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload the row is fully rebound. Otherwise each non-null payload is cast to a
        // Bundle, as updateStarStatus sends, and only the star key is applied.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload : payloads) {
                if (payload == null) continue;
                Bundle bundle = (Bundle) payload;
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    if (starStatusKey.equals(key)) {
                        //设置状态
                        holder.bindStarStatus(bundle.getBoolean(key), collectText, collectedText);
                    }
                }

            }
        }
    }

    @NonNull
    @Override
    public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(appContext).inflate(AppResources.LayoutIds.item_share_platform, parent, false);
        return new ShareViewHolder(itemView);
    }

    @Override
    public void refresh(List<ShareItem> _items) {
        // Old rows are reported removed before the new ones are appended as an insertion, so each
        // notification matches the list at that step.
        int oldSize = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        appendItems(_items);
    }

    @Override
    public void updateExposure(Map<ShareItem, Boolean> items) {
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        //reset text
        collectText = resp == null ? appContext.getString(AppResources.StringRes2.text_collect) : resp.getTextCollect();
        collectedText = resp == null ? appContext.getString(AppResources.StringRes2.text_has_collect) : resp.getTextHasCollect();
        int itemSize = this.getItemCount();
        if (itemSize > 0)
            notifyItemRangeChanged(0, itemSize);
    }

    public void updateStarStatus(boolean star) {
        if (items.isEmpty()) return;
        for (int i = 0; i < items.size(); i++) {
            ShareItem shareItem = items.get(i);
            if (shareItem == null) continue;
            // Star entries are found by the -1 icon value, not by the starable flag. Each match is
            // updated in place and rebound with a payload carrying only the new state.
            if (shareItem.getIconRes() == -1) {
                shareItem.setStarred(star);
                Bundle bundle = new Bundle();
                bundle.putBoolean(starStatusKey, star);
                notifyItemChanged(i, bundle);
            }
        }
    }

    public void setListener(CodedResultListener<ShareItem> listener) {
        this.listener = listener;
    }

    static class ShareViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final ImageView icon;
        private final TextView titleText;
        private final CheckBox checkBox;

        ShareViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            icon = itemView.findViewById(AppResources.ViewIds.iv_share_icon);
            titleText = itemView.findViewById(AppResources.ViewIds.tv_share_title);
            checkBox = itemView.findViewById(AppResources.ViewIds.cb_star);
        }

        /**
         * Switches a row to star mode: it hides the icon and shows the checkbox with the given
         * state. The title is the collected text when starred and the collect text otherwise.
         */
        void bindStarStatus(boolean star, String checkedTextNormal, String checkedTextSuc) {
            icon.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(star);
            titleText.setText(star ? checkedTextSuc : checkedTextNormal);
        }

    }
}
