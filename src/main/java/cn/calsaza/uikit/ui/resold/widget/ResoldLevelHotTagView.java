/*
 * Shows hot tags in a horizontal RecyclerView with an item decoration and reports the current
 * selection whenever a tag is tapped. The adapter is created by setIsResoldLevel1, so that call
 * must come before setTagList, which binds the click listener and refreshes the rows. A tap
 * reaches onTagClick, which hands the listener the adapter's selected ids rather than the tapped
 * item.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.ResoldLevelTagResp;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.adapter.ResoldLevelHotTagAdapter;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

public class ResoldLevelHotTagView extends FrameLayout {
    private final Context context;
    private RecyclerView recyclerView;
    private ResoldLevelHotTagAdapter adapter;
    private OnTagSelectListener tagSelectListener;

    public ResoldLevelHotTagView(@NonNull Context context) {
        this(context, null);
    }

    public ResoldLevelHotTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResoldLevelHotTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initRecyclerView();
    }

    private void initRecyclerView() {
        View view = View.inflate(context, R2.LayoutIds.layout_resold_level_hot_tag, this);
        recyclerView = view.findViewById(R2.ViewIds.rv_hot_tag);
        // Horizontal and not reversed, so tags appear in list order from the start edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        FlexibleDividerDecoration.a_2<VerticalDividerItemDecoration.b_2> dividerBuilder = new VerticalDividerItemDecoration.b_2(context);
        int dividerColorRes = R2.DimenIds.divider_hot_tag;
        // Both paints are built from the same resource; the chained builder calls turn them into
        // the decoration that is added below.
        VerticalDividerItemDecoration dividerDecoration = dividerBuilder
                .G(PaintFactory.createColorResPaint(context, dividerColorRes, 9.0F))
                .W(PaintFactory.createColorResPaint(context, dividerColorRes, 15.0F))
                .J(true)
                .U();
        recyclerView.addItemDecoration(dividerDecoration);
    }

    private void onTagClick(int page, int position, ResoldLevelTagResp item) {
        if (tagSelectListener != null) {
            // The whole selection set is reported, so the listener sees the state after the tap,
            // not just the tag that was tapped.
            tagSelectListener.onTagSelected(adapter.getSelectedIds());
        }
    }

    public void setTagList(List<ResoldLevelTagResp> list) {
        // A null or empty list hides the view and leaves the adapter's previous rows in place.
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        adapter.setOnClickItemListener((page, position, item) -> onTagClick(page, position, item));
        setVisibility(VISIBLE);
        if (adapter != null) {
            adapter.refresh(list);
        }
    }

    public void setIsResoldLevel1(boolean isResoldLevel1) {
        // Replaces any earlier adapter and its rows; the flag is passed to the new adapter as it
        // is.
        adapter = new ResoldLevelHotTagAdapter(context, isResoldLevel1);
        recyclerView.setAdapter(adapter);
    }

    public void setOnSelectTagListener(OnTagSelectListener onSelectTagListener) {
        tagSelectListener = onSelectTagListener;
    }

    public interface OnTagSelectListener {
        void onTagSelected(List<String> ids);
    }
}
