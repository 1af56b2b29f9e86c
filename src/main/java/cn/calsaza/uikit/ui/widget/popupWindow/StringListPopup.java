/*
 * Shows a list of strings in a fixed-size popup and reports the tapped entry to a listener.
 * setItems hands the list to the inner adapter, which clears its own copy and refills it. Each
 * bound row calls back through the outer class's selectListener, which is read at click time, so
 * the listener may be set before or after the items. Choosing an entry does not dismiss the popup.
 */
package cn.calsaza.uikit.ui.widget.popupWindow;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import res.AppResources;
import callback2.CodedResultListener;

public class StringListPopup extends PopupWindow {
    private CodedResultListener<String> selectListener;

    private StringAdapter adapter;

    public StringListPopup(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = View.inflate(context, AppResources.LayoutIds.popup_string_list, null);
        setContentView(contentView);

        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        // The popup is 240 by 148 dp, converted to pixels, so longer lists scroll within that
        // height.
        setWidth(DensityUtil.dp2px(context, 240.0F));
        setHeight(DensityUtil.dp2px(context, 148.0F));

        RecyclerView listView = contentView.findViewById(AppResources.ViewIds.rv_string_list);
        listView.setLayoutManager(new FixLinearLayoutManager(context, FixLinearLayoutManager.VERTICAL, false));
        adapter = new StringAdapter(context);
        // The same paint, 16 dp thick in the divider color, serves as both divider paints, and
        // showLastDivider adds a divider after the final row as well.
        Paint mVerticalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mVerticalPaint.setStrokeWidth(DensityUtil.dp2px(context, 16.0F));
        mVerticalPaint.setColor(ImageUtils.getColorById(context, AppResources.ColorIds.divider_color));
        RecyclerView.ItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration
                .HorizontalDividerBuilder(context)
                .paint(mVerticalPaint)
                .secondaryPaint(mVerticalPaint)
                .showLastDivider(true)
                .build();
        listView.addItemDecoration(dividerItemDecoration);
        listView.setAdapter(adapter);
    }

    public void setItems(List<String> data) {
        // A null list is ignored and the current rows stay, while an empty list clears them.
        if (data == null) {
            return;
        }
        adapter.refresh(data);
    }

    public void setSelectListener(CodedResultListener<String> selectListener) {
        this.selectListener = selectListener;
    }

    public void showAt(View anchor, int xOff, int yOff) {
        showAsDropDown(anchor, xOff, yOff, Gravity.CENTER_HORIZONTAL);
    }


    /**
     * Keeps its own copy of the strings, so later changes to the list passed to setItems do not
     * appear until refresh is called again.
     */
    class StringAdapter extends RecyclerView.Adapter<StringAdapter.ItemViewHolder> {
        private final List<String> items = new ArrayList<>();
        private final Context context;

        StringAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            String item = items.get(position);
            // Rows are recycled, so a null entry must clear both the text and the listener, or the
            // row would keep the previous string and its click action.
            if (item == null) {
                holder.textView.setText(null);
                holder.textView.setOnClickListener(null);
                return;
            }

            holder.textView.setText(item);
            StringAdapter self = this;
            // The position is captured at bind time and handed to the listener together with the
            // string.
            holder.textView.setOnClickListener(v -> self.onItemClick(position, item, v));
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_string_list, parent, false);
            return new ItemViewHolder(view);
        }

        void refresh(List<String> data) {
            // The old size has to be read before clear because getItemCount reads the live list.
            // For example, replacing 3 rows with 2 reports removal of rows 0 to 2 and then
            // insertion of rows 0 to 1.
            int oldSize = getItemCount();
            items.clear();
            if (oldSize > 0) {
                notifyItemRangeRemoved(0, oldSize);
            }
            if (data == null || data.isEmpty()) {
                return;
            }
            items.addAll(data);
            notifyItemRangeInserted(0, data.size());
        }

        private void onItemClick(int position, String item, View v) {
            if (selectListener != null) {
                // The listener receives the row position, a fixed code of 0 and the string, and
                // with no listener set the tap is dropped.
                selectListener.onResult(position, 0, item);
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private final CheckedTextView textView;

            ItemViewHolder(View itemView) {
                super(itemView);

                textView = itemView.findViewById(AppResources.ViewIds.ctv_item);
            }
        }
    }

}
