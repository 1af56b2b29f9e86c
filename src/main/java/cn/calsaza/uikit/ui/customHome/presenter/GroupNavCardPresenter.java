/*
 * Builds a grid navigation card and overlays small text labels on items that have a label name.
 * getRootView inflates the layout and sets up a RecyclerView with a GridLayoutManager of spanCount
 * columns, a divider decoration and an adapter loaded with the items. It then applies the cached
 * site text config. Labels can only be placed after the grid is laid out, so a one-shot global
 * layout listener reads each child's and icon's window position and shifts it back by
 * horizontalPadding usable widths. It then calls addLabel, which sizes and places a TextView in
 * labelContainer. Helper predicates over the adapter decide how far a label may stretch into
 * neighbouring columns.
 */
package cn.calsaza.uikit.ui.customHome.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CustomHomeNavCardResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.customHome.adapter.CHomePageGroupNavAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

/**
 * 组合导航卡片
 */
public class GroupNavCardPresenter extends ViewProvider {

    private final Context context;

    /**
     * In the layout pass this value is multiplied by the usable window width, which turns window X
     * coordinates into X coordinates within this card's page.
     */
    private final int horizontalPadding; // 所在页序号，按屏宽偏移
    private final int spanCount; // 一行个数
    private final boolean cardStyle; // 是否有卡片样式
    private final List<FuncResp> items;
    private final CustomHomeNavCardResp navCard;

    private CHomePageGroupNavAdapter adapter;
    private RecyclerView recyclerView;
    private FrameLayout labelContainer;
    /**
     * Window Y of item 0, captured in the layout pass. Each label's top is measured from it, so
     * labels use labelContainer-relative offsets.
     */
    private int firstItemTop = 0;

    private OnItemClickListener listener;

    public GroupNavCardPresenter(Context context, int horizontalPadding, int spanCount, List<FuncResp> items, CustomHomeNavCardResp navCard) {
        this.context = context;
        this.horizontalPadding = horizontalPadding;
        this.spanCount = spanCount;
        this.items = items;
        this.navCard = navCard;
        // False when navCard is null. In card style the side margin is subtracted from label
        // positions and is not given to the divider paint.
        this.cardStyle = navCard != null && navCard.isShowCardStyle();
    }

    @Override
    public View getRootView() {
        View root = View.inflate(context, AppResources.LayoutIds.custom_home_nav_card, null);
        setupRecycler(root);
        // Runs after setupRecycler has created the adapter, because applyTextConfig does nothing
        // while the adapter is null.
        applyTextConfig(LanguageConfigCache.getSiteConfig(context));
        return root;
    }

    /**
     * Has no effect until getRootView has built the adapter.
     */
    public void applyTextConfig(TextSiteConfigResp textSiteConfigResp) {
        if (adapter != null) {
            adapter.refreshText(textSiteConfigResp);
        }
    }

    private void setupRecycler(View root) {
        recyclerView = root.findViewById(AppResources.ViewIds.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        // Card side margin in pixels, or 0 without a navCard. It feeds both the divider paint and
        // the column width used for labels.
        int lineMargin = navCard == null ? 0 : DensityUtil.dpToPx(context, navCard.getHorizontalMargin());
        // The stroke paint receives lineMargin only when card style is off; in card style it
        // receives 0.
        VerticalDividerItemDecoration decoration = new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 0))
                .W(PaintFactory.createStrokePaint(0, cardStyle ? 0 : lineMargin))
                .J(true)
                .U();
        recyclerView.addItemDecoration(decoration);
        adapter = new CHomePageGroupNavAdapter(context, navCard);
        recyclerView.setAdapter(adapter);

        // Items are loaded before the click listener is attached. Clicks arrive through
        // onItemClick.
        adapter.refresh(items);
        adapter.setOnClickItemListener(this::onItemClick);

        // Window positions are only meaningful after layout. Labels are therefore built in the
        // first pass where the grid is taller than 10 px, and the listener removes itself so each
        // label is added only once.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (recyclerView.getMeasuredHeight() > 10) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    float labelText = navCard == null ? 0 : navCard.getBtnSize();
                    // 一列宽度
                    float lineWidth = (float) (BaseActivity.windowWidth - lineMargin * 2) / spanCount;
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        // getChildAt returns attached child views only. An item whose child is
                        // null gets no label.
                        View view = recyclerView.getChildAt(i);
                        if (view == null) {
                            continue;
                        }
                        int[] viewLocation = new int[2];
                        view.getLocationInWindow(viewLocation);
                        ImageView icon = view.findViewById(AppResources.ViewIds.iv_icon);
                        int[] labelLocation = new int[2];
                        icon.getLocationInWindow(labelLocation);
                        // Item 0 is visited first, so firstItemTop is set before any top is
                        // computed. If item 0 has no child, firstItemTop stays 0 and tops stay in
                        // window coordinates.
                        if (i == 0) {
                            firstItemTop = viewLocation[1];
                        }
                        // 标签左边位置
                        float labelStart = labelLocation[0] - horizontalPadding * (BaseActivity.windowWidth - (cardStyle ? lineMargin : 0) * 2);
                        // 标签所在列左边位置
                        float labelStartRow = viewLocation[0] - horizontalPadding * (BaseActivity.windowWidth - (cardStyle ? lineMargin : 0) * 2);
                        // Example: windowWidth 1080, card style, lineMargin 30, horizontalPadding
                        // 1 and an icon at window X 1200 give labelStart 1200 - 1020 = 180. The
                        // start margin then adds 0.6 of the button size in pixels and subtracts
                        // 30. rowMaxWidth is labelStartRow plus (1080 - 60) / spanCount, minus 30.
                        addLabel(i,
                                (int) (labelStart + DensityUtil.dpToPx(context, labelText) * 0.6f - (cardStyle ? lineMargin : 0)),
                                labelLocation[1] - firstItemTop,
                                labelStartRow + lineWidth - (cardStyle ? lineMargin : 0),
                                lineMargin);
                    }
                }
            }
        });

        // Assigned here, before any layout pass can run the listener above, so addLabel can add
        // views to it.
        labelContainer = root.findViewById(AppResources.ViewIds.label_container);
    }

    /**
     * Creates one label for item index when its label name is non-empty. top is the offset from
     * the first item and labelMargin is the start margin. The max width depends on the item's
     * place in its row. A row end may reach the row edge and, if its left neighbours are empty,
     * extend left. Other items may span two columns when the next item has no label.
     */
    private void addLabel(int index, int labelMargin, int top, float rowMaxWidth, float lineMargin) {
        // Example: windowWidth 1080, lineMargin 30 and spanCount 4 give (1080 - 60) / 4 = 255 px
        // per column.
        int columnMaxWidth = (int) ((BaseActivity.windowWidth - lineMargin * 2.0f) / spanCount);
        // 最多占一列宽度
        int maxWidth = columnMaxWidth - DensityUtil.dpToPx(context, 5);
        CustomHomeNavCardResp.LabInfo labInfo = adapter.getLabInfo(index);
        if (labInfo == null || TextUtils.isEmpty(labInfo.getLabelName())) {
            return;
        }

        TextView label = new TextView(context);
        label.setMaxLines(1);
        label.setMaxWidth(maxWidth);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setText(labInfo.getLabelName());
        label.setGravity(Gravity.CENTER);
        // An empty color falls back to white. Color.parseColor throws IllegalArgumentException on
        // an unparseable string.
        label.setTextColor(TextUtils.isEmpty(labInfo.getLabelTextColor()) ? Color.WHITE : Color.parseColor(labInfo.getLabelTextColor()));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        label.setPadding(DensityUtil.dpToPx(context, 6), 0, DensityUtil.dpToPx(context, 5), 0);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(context, 17));
        // A negative top is clamped to 0, then the label is shifted up 5 dp, which can make
        // topMargin negative.
        params.topMargin = Math.max(0, top) - DensityUtil.dpToPx(context, 5);

        if (isRowEnd(index)) {
            // 该行最后一个
            float labelMaxWidth;
            // Example: 7 items, spanCount 4, index 6 leaves 4 - 7 % 4 = 1 empty column. One extra
            // column width is added, so the last label may extend over the empty slot.
            if (index == adapter.getItemCount() - 1
                    && (index + 1) % spanCount != 0) {
                // 是最后一个且不是正好填满一行
                labelMaxWidth = rowMaxWidth - labelMargin + (cardStyle ? 0 : lineMargin) + (spanCount - (index + 1) % spanCount) * columnMaxWidth;
            } else {
                labelMaxWidth = rowMaxWidth - labelMargin + (cardStyle ? 0 : lineMargin);
            }
            label.setMaxWidth((int) labelMaxWidth);
            // previousInRow gives -1 for a column-0 item, which then simply keeps its start
            // margin.
            int prev = previousInRow(index);
            if (prev < 0) {
                params.setMarginStart(labelMargin);
                label.setLayoutParams(params);
            } else if (!hasLabel(prev)) {
                // 上一个元素没有标签，可以向前挤
                label.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed first so the width check runs only once.
                        label.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Text width plus 11 dp, the sum of the 6 dp and 5 dp side paddings.
                        float labelTextWidth = label.getPaint().measureText(labInfo.getLabelName()) + DensityUtil.dpToPx(context, 11);
                        // The neighbour test below passes only when prev is not in column 0,
                        // because (prev - 1 + 1) equals prev, and item prev - 1 has no label.
                        if (labelMaxWidth < labelTextWidth) {
                            // 标签文字宽度超过标签最大宽度
                            // 上一个不是该行第一个，且再上一个无标签文字
                            if ((prev - 1 + 1) % spanCount != 0 && !hasLabel(prev - 1)) {
                                // 向前挤了一个位置，所以这里的最大宽度为占两列
                                float twoColumnWidth = columnMaxWidth * 2 - DensityUtil.dpToPx(context, 5);
                                label.setMaxWidth((int) twoColumnWidth);
                                // Moves the start left by the overflow. Example: labelMaxWidth 100
                                // and text width 140 pull the margin 40 px left.
                                params.setMarginStart((int) (labelMargin - (labelTextWidth - labelMaxWidth)));
                            } else {
                                params.setMarginStart(labelMargin);
                            }
                        } else {
                            params.setMarginStart(labelMargin);
                        }
                        label.setLayoutParams(params);
                    }
                });
                // Params are applied now as well, so the label is laid out once before the
                // listener adjusts its margin.
                label.setLayoutParams(params);
            } else {
                params.setMarginStart(labelMargin);
                label.setLayoutParams(params);
            }
        } else if (!isLabelAbsentAfter(index)){
            // 不是该行最后一个，且下一个没有标签
            // 最多占两列宽
            label.setMaxWidth(columnMaxWidth * 2 - DensityUtil.dpToPx(context, 5));
            params.setMarginStart(labelMargin);
            label.setLayoutParams(params);
        } else {
            params.setMarginStart(labelMargin);
            label.setLayoutParams(params);
        }

        // Solid rounded background with a fixed fallback color when none is given. The radius 8.5
        // is half of the 17 used for the label height.
        label.setBackground(ImageUtils.createSolidRoundRect(context, Color.parseColor(TextUtils.isEmpty(
                labInfo.getLabelBgColor()) ? "#FFFB3823" : labInfo.getLabelBgColor()), 0, 0, 8.5f));

        // labelContainer is a FrameLayout that draws children in order, so where labels overlap, a
        // later label covers an earlier one.
        labelContainer.addView(label);
    }

    /**
     * True for the last column of a full row or for the last item. Example: spanCount 4 and size 6
     * give positions 3 and 5.
     */
    private boolean isRowEnd(int position) {
        if (adapter == null) {
            return false;
        }
        int size = adapter.getItemCount();
        if (position < 0 || position >= size) {
            return false;
        }
        return (position + 1) % spanCount == 0 || position + 1 == size;
    }

    /**
     * Returns true with no adapter, for an out-of-range position and for a row end. Otherwise it
     * returns hasLabel for the next item. addLabel widens a label to two columns only when this
     * returns false.
     */
    private boolean isLabelAbsentAfter(int position) {
        if (adapter == null) {
            return true;
        }
        int size = adapter.getItemCount();
        if (position < 0 || position >= size) {
            return true;
        }
        if (isRowEnd(position)) {
            return true;
        }
        int next = position + 1;
        return hasLabel(next);
    }

    private boolean hasLabel(int position) {
        if (adapter == null) {
            return false;
        }
        int size = adapter.getItemCount();
        if (position < 0 || position >= size) {
            return false;
        }
        CustomHomeNavCardResp.LabInfo labelInfo = adapter.getLabInfo(position);
        return labelInfo != null && !TextUtils.isEmpty(labelInfo.getLabelName());
    }

    /**
     * Returns position - 1, or -1 when position is out of range or in column 0.
     */
    private int previousInRow(int position) {
        if (adapter == null) {
            return -1;
        }
        int size = adapter.getItemCount();
        if (position < 0 || position >= size || position % spanCount == 0) {
            return -1;
        }
        return position - 1;
    }

    /**
     * The adapter's childPosition is dropped; the listener receives the parent position and the
     * item.
     */
    private void onItemClick(int parentPosition, int childPosition, FuncResp item) {
        if (listener != null) {
            listener.onItemClick(parentPosition, item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(int parentPosition, FuncResp item);
    }
}
