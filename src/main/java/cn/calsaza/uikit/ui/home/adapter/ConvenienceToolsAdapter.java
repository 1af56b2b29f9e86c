/*
 * Lists convenience tools as a name plus an icon loaded from a drawable resource id with rounded
 * corners, and passes the tapped tool object to a listener. refresh replaces the whole list,
 * announcing the removal of the old rows and then the insertion of the new ones. Binding sets the
 * text, the image and a click handler for each row. Clicks pass a fast-double-click check before
 * reaching the listener set by setOnToolClickListener.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.uikit.model.ConvenienceTool;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ConvenienceToolsAdapter extends RecyclerView.Adapter<ConvenienceToolsAdapter.ToolViewHolder> {
    private final Context context;
    private final List<ConvenienceTool> tools = new ArrayList<>();
    private CodedResultListener<ConvenienceTool> itemClickListener;

    public ConvenienceToolsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_convenience_tool, parent, false);
        return new ToolViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
        ConvenienceTool item = tools.get(position);
        // Null entries are skipped without binding a name, an icon or a click handler.
        if (item == null) {
            return;
        }
        holder.nameText.setText(item.getToolName());
        // The icon is loaded from the tool's resource id with all corners rounded and
        // img_placeholder as the placeholder; the numeric arguments are passed to ImageLoader as
        // given.
        ImageLoader.loadResourceId(context, item.getToolResId(),
                0.0F, RoundedCornersTransformation.CornerType.ALL, 20,
                AppResources.DrawableIds.img_placeholder, holder.iconView);
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, position, item, v));
    }

    private void onItemClicked(ToolViewHolder holder, int position, ConvenienceTool item, View v) {
        // Drops a second tap that comes too quickly on the same row view.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (itemClickListener != null) {
            // The listener gets the whole ConvenienceTool object rather than a URL, together with
            // the position and a fixed code of 0.
            itemClickListener.onResult(position, 0, item);
        }
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    public void setOnToolClickListener(CodedResultListener<ConvenienceTool> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ToolViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView nameText;
        private final ImageView iconView;

        ToolViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(AppResources.ViewIds.tv_tool_name);
            iconView = itemView.findViewById(AppResources.ViewIds.iv_tool_icon);
        }
    }

    /**
     * The old count is captured, then the list is cleared so getItemCount agrees with the removal
     * event. For example, 6 tools replaced by 8 give a removal of rows 0 to 5 and an insertion of
     * rows 0 to 7. Null or empty input stops after the removal.
     */
    public void refresh(List<ConvenienceTool> tools) {
        int oldSize = getItemCount();
        this.tools.clear();
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        if (tools == null || tools.isEmpty()) {
            return;
        }
        this.tools.addAll(tools);
        notifyItemRangeInserted(0, tools.size());
    }
}
