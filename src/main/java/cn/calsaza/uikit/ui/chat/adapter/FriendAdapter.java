/*
 * Backs a RecyclerView list of friends with single-row selection, plus a placeholder row when the
 * list is empty. refresh() swaps the data and sends removal and insertion notices. While the list
 * is empty, getItemCount reports one row whose view type is RecyclerView.INVALID_TYPE, so
 * onCreateViewHolder builds a NoDataHolder and onBindViewHolder fills it with noDataText. A tap on
 * a friend row goes through onItemClicked, which moves the highlight via refreshSelect and then
 * reports to the listener. selectedPosition is shared by refreshSelect and onBindViewHolder, which
 * paints the selected background from it.
 */
package cn.calsaza.uikit.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.model.ChatFriendInfo;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * refresh() copies the caller's entries into this list, so later changes to the caller's list
     * are not seen here.
     */
    private final List<ChatFriendInfo> items = new ArrayList<>();

    /**
     * Looks up the container, avatar and name views once per inflated row, so binding does not
     * search the layout again.
     */
    static class FriendHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final LinearLayout container;
        private final ImageView avatar;
        private final TextView nameText;

        FriendHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            container = itemView.findViewById(AppResources.ViewIds.friend_item_container);
            avatar = itemView.findViewById(AppResources.ViewIds.friend_avatar);
            nameText = itemView.findViewById(AppResources.ViewIds.friend_name);
        }

    }

    private final Context context;
    /**
     * Optional; when null, taps still move the selection but nothing is reported.
     */
    private CodedResultListener<ChatFriendInfo> clickListener;
    private String noDataText;
    /**
     * Index of the highlighted row, or -1 when no row is selected.
     */
    private int selectedPosition = -1;

    public FriendAdapter(Context context) {
        this.context = context;
        // context must be assigned before this call because refreshText falls back to a string
        // resource read through it when the cached site config is null.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClicked(int position, ChatFriendInfo item, View view){
        // The selection moves first, so the highlight changes even with no listener; the listener
        // gets the row index, a fixed code of 0 and the item.
        refreshSelect(position);

        if(clickListener!=null){
            clickListener.onResult(position, 0, item);
        }
    }

    // 切换选中项
    private void refreshSelect(int position) {
        // Tapping the row that is already selected keeps it selected and sends no notice.
        if (selectedPosition == position) return;

        // 还原之前选中的项
        if (selectedPosition != -1 && selectedPosition >= 0 && selectedPosition<items.size()) {
            // notifyItemChanged only schedules a rebind, so when the old row is bound
            // selectedPosition already holds the new value and the old row gets the normal
            // background.
            notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }

        // 标记当前选中项
        if(position >= 0 && position<items.size()){
            selectedPosition = position;
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        //空的时候显示一条数据
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Friend rows use the base adapter's default type (0); only the empty-list placeholder
        // gets INVALID_TYPE, which both onCreateViewHolder and onBindViewHolder test.
        return items.isEmpty()?RecyclerView.INVALID_TYPE:super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(RecyclerView.INVALID_TYPE == getItemViewType(position)){
            //空数据
            ((NoDataHolder) holder).textView.setText(noDataText);
            return;
        }

        FriendHolder itemHolder = (FriendHolder) holder;
        ChatFriendInfo item = items.get(position);
        // A null entry leaves the recycled row as it was last bound.
        if(item==null){
            return;
        }

        //加载头像
        ImageLoader.loadCircleString(context, item.getAvatar(), 46.0F, 46.0F, 22, AppResources.Drawables.avatar_placeholder, itemHolder.avatar);

        itemHolder.nameText.setText(item.getName());

        itemHolder.itemView.setOnClickListener(v->{
            onItemClicked(position, item, v);
        });

        // Every bind sets one of the two backgrounds, so a recycled row never keeps another row's
        // highlight.
        if(position == selectedPosition){
            itemHolder.container.setBackgroundColor(ImageUtils.getColorById(context, AppResources.Colors.friend_item_selected_bg));
        } else {
            itemHolder.container.setBackgroundColor(ImageUtils.getColorById(context, AppResources.Colors.friend_item_normal_bg));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(RecyclerView.INVALID_TYPE == viewType){
            View view = LayoutInflater.from(context).inflate(AppResources.Layouts.layout_no_data_common_item, parent, false);
            return new NoDataHolder(view);
        }

        View itemView = LayoutInflater.from(context).inflate(AppResources.Layouts.item_friend_list_layout, parent, false);
        return new FriendHolder(itemView);
    }

    public void refresh(List<ChatFriendInfo> items) {
        // Read before clearing, because an empty list reports 1 for the placeholder. Example: from
        // empty to three friends, range 0..1 is removed and rows 0..2 are inserted; from three
        // friends to null, three rows are removed and one placeholder row is inserted.
        int itemCount = this.getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (itemCount > 0) {
            this.notifyItemRangeRemoved(0, itemCount);
        }
        // A null or empty argument leaves items empty, so the placeholder row is announced at
        // index 0.
        if (items == null || items.isEmpty()) {
            if(this.items.isEmpty()) {
                this.notifyItemInserted(0);
            }
        } else {
            this.items.addAll(items);
            this.notifyItemRangeInserted(0, items.size());
        }
    }

    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // Prefers the site config's no-data text and falls back to the bundled string when the
        // config is null.
        noDataText = textSiteConfig == null?context.getString(AppResources.Strings.no_data_text):textSiteConfig.getTextNoData();

        // Every row is marked changed so an existing placeholder shows the new text; friend rows
        // rebind as well.
        int count = this.getItemCount();
        if(count>0){
            this.notifyItemRangeChanged(0, count);
        }
    }

    public void setOnClickItemListener(CodedResultListener<ChatFriendInfo> listener){
        this.clickListener = listener;
    }

}
