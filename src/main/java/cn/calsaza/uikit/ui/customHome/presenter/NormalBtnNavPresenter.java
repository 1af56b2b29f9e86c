/*
 * Builds a grid of normal navigation buttons and overlays tag text on buttons that have one.
 * getRootView inflates the shared nav card layout, and setupRecycler attaches a GridLayoutManager,
 * a divider decoration and an adapter loaded with btns. A one-shot layout listener reads each
 * icon's window position and converts it to page-relative X using horizontalPadding and the card
 * margin. It measures the gap to the next icon in the row, then calls addTag to place a TextView
 * in labelContainer. Text config reaches the adapter only when a caller invokes applyTextConfig.
 * Button clicks are forwarded to OnBtnClickListener.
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
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CustomHomeNormalBtnNavCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.customHome.adapter.CHomePageNormalGroupBtnAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 普通样式
 */
public class NormalBtnNavPresenter extends ViewProvider {

    private final Context context;

    /**
     * In the layout pass this value is multiplied by the window width minus both card margins, to
     * bring window X coordinates back into this page.
     */
    private final int horizontalPadding; // 所在页序号，按屏宽偏移
    private final int spanCount; // 一行个数
    private final List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> btns;
    private final CustomHomeNormalBtnNavCardResp navCard;

    private CHomePageNormalGroupBtnAdapter adapter;
    private RecyclerView recyclerView;
    private FrameLayout labelContainer;
    /**
     * Window Y of item 0's view; each tag's top is measured from it.
     */
    private int firstItemTop = 0;

    private OnBtnClickListener listener;

    public NormalBtnNavPresenter(Context context, int horizontalPadding, int spanCount, List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> btns, CustomHomeNormalBtnNavCardResp navCard) {
        this.context = context;
        this.horizontalPadding = horizontalPadding;
        this.spanCount = spanCount;
        this.btns = btns;
        // navCard is read without a null check in the layout pass, so a non-null card is expected.
        this.navCard = navCard;
    }

    @Override
    public View getRootView() {
        View root = View.inflate(context, AppResources.LayoutIds.custom_home_nav_card, null);
        setupRecycler(root);
        return root;
    }

    /**
     * Has no effect until getRootView has created the adapter.
     */
    public void applyTextConfig(TextSiteConfigResp textSiteConfigResp) {
        if (adapter != null) {
            adapter.refreshText(textSiteConfigResp);
        }
    }

    private void setupRecycler(View root) {
        recyclerView = root.findViewById(AppResources.ViewIds.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        // Both paints come from the divider color resource and differ only in the last argument, 0
        // and 7.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 0))
                .c0(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 7))
                .J(true)
                .Y();
        recyclerView.addItemDecoration(decoration);
        adapter = new CHomePageNormalGroupBtnAdapter(context, navCard);
        recyclerView.setAdapter(adapter);

        // Buttons are loaded before the click listener is attached; clicks arrive through
        // onBtnClick.
        adapter.refresh(btns);
        adapter.setOnClickItemListener(this::onBtnClick);

        // Icon positions exist only after layout. Tags are therefore added in the first pass where
        // the grid is taller than 10 px, and the listener then removes itself.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int measuredHeight = recyclerView.getMeasuredHeight();
                // The card margin is in dp and converted to pixels at each use below.
                float cardLineMargin = navCard.getHorizontalMargin();
                if (measuredHeight > 10) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        View view = recyclerView.getChildAt(i);
                        if (view == null) {
                            continue;
                        }
                        int[] viewLocation = getItemLocation(i);
                        if (viewLocation == null) {
                            continue;
                        }
                        // Example: windowWidth 1080, a 15 dp margin at density 2 (30 px),
                        // horizontalPadding 1, icon X 1200 and button size 40 dp (80 px) give 1200
                        // - 1020 - 30 + 40 = 190.
                        float labelStart = viewLocation[0] - horizontalPadding * (BaseActivity.windowWidth - DensityUtil.dpToPx(context, cardLineMargin * 2)) - DensityUtil.dpToPx(context, cardLineMargin)
                                + DensityUtil.dpToPx(context, navCard.getBtnSize()) / 2.0f;
                        // 与下一个Icon之间的宽度
                        float labelNextWidth = 0;
                        // Only an item followed by another item in the same row gets a gap width.
                        // Row ends keep 0, and addTag does not use maxWidth for them.
                        if ((i + 1) % spanCount != 0 && i != adapter.getItemCount() - 1 && i + 1 < adapter.getItemCount()) {
                            // If the next child is missing, continue also skips this item's own
                            // tag.
                            if (recyclerView.getChildAt(i + 1) == null) {
                                continue;
                            }
                            int[] nextViewLocation = getItemLocation(i + 1);
                            if (nextViewLocation == null) {
                                continue;
                            }
                            float next = nextViewLocation[0] - horizontalPadding * (BaseActivity.windowWidth - DensityUtil.dpToPx(context, cardLineMargin * 2)) - DensityUtil.dpToPx(context, cardLineMargin)
                                    + DensityUtil.dpToPx(context, navCard.getBtnSize()) / 2.0f;
                            // Both points use the same offsets, so the gap equals the difference
                            // of the two icons' window X values.
                            labelNextWidth = next - labelStart;
                        }
                        // firstItemTop comes from item 0's view, while each top uses its icon's Y.
                        // The top passed on is therefore the icon's offset below the first item's
                        // top.
                        if (i == 0) {
                            int[] firstLocation = new int[2];
                            view.getLocationInWindow(firstLocation);
                            firstItemTop = firstLocation[1];
                        }
                        addTag(i, (int) labelStart, viewLocation[1] - firstItemTop, (int) labelNextWidth);
                    }
                }
            }
        });

        labelContainer = root.findViewById(AppResources.ViewIds.label_container);
    }

    /**
     * Adds a tag only when the button has non-empty tag text and isShowTag is true. A row-end tag
     * keeps its computed start. If the previous item in its row has empty tag text, a layout
     * listener pulls the tag left by however much it overruns the window width minus one card
     * margin. Other tags are capped at maxWidth, the gap to the next icon.
     */
    private void addTag(int position, int labelMargin, int top, int maxWidth) {
        CustomHomeNormalBtnNavCardResp.NormalNavBtn advResp = adapter.getItem(position);
        if (advResp == null) {
            return;
        }
        String tagText = advResp.getTagText();
        boolean isShowTag = advResp.isShowTag();
        if (!TextUtils.isEmpty(tagText) && isShowTag) {
            String tagTextColor = advResp.getTagTextColor();
            String tagBgColor = advResp.getTagBgColor();
            TextView textView = new TextView(context);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(tagText);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(TextUtils.isEmpty(tagTextColor) ? Color.WHITE : Color.parseColor(tagTextColor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setPadding(DensityUtil.dpToPx(context, 6), 0, DensityUtil.dpToPx(context, 5), 0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(context, 17));
            // A negative top is clamped to 0, then moved 3 dp down.
            params.topMargin = Math.max(0, top) + DensityUtil.dpToPx(context, 3);
            if ((position + 1) % spanCount == 0 || position == adapter.getItemCount() - 1) {
                // position 0 already satisfies position % spanCount == 0. A row end in column 0
                // keeps its start margin.
                if (position % spanCount == 0 || position - 1 < 0) {
                    params.setMarginStart(labelMargin);
                    textView.setLayoutParams(params);
                } else {
                    String prevTag = adapter.getTagText(position - 1);
                    if (TextUtils.isEmpty(prevTag)) {
                        // 上一个元素标签为空，让它向前挤
                        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                float cardLineMargin = navCard == null ? 0 : navCard.getHorizontalMargin();
                                // Room from labelMargin to the window width minus one card margin.
                                // Example: 1080 - 30 - 950 = 100 px, so a 130 px tag moves 30 px
                                // left.
                                float labelMaxWidth = BaseActivity.windowWidth - DensityUtil.dpToPx(context, cardLineMargin) - labelMargin;
                                // Uses the width measured in the first layout, plus 11 dp.
                                float labelTextWidth = textView.getMeasuredWidth() + DensityUtil.dpToPx(context, 11);
                                if (labelMaxWidth < labelTextWidth) {
                                    params.setMarginStart((int) (labelMargin - (labelTextWidth - labelMaxWidth)));
                                } else {
                                    params.setMarginStart(labelMargin);
                                }
                                textView.setLayoutParams(params);
                            }
                        });
                        // Params are applied now as well, so the tag gets its first layout before
                        // the listener adjusts the margin.
                        textView.setLayoutParams(params);
                    } else {
                        params.setMarginStart(labelMargin);
                        textView.setLayoutParams(params);
                    }
                }
            } else {
                params.setMarginStart(labelMargin);
                textView.setMaxWidth(maxWidth);
                textView.setLayoutParams(params);
            }

            // A fixed fallback color is used when none is given. Color.parseColor throws on an
            // unparseable string.
            textView.setBackground(ImageUtils.createSolidRoundRect(context, Color.parseColor(TextUtils.isEmpty(
                    tagBgColor) ? "#FFFB3823" : tagBgColor), 0, 0, 8.5f));

            labelContainer.addView(textView);
        }
    }

    /**
     * Returns the icon's window X and Y inside the child at position, or null when that child is
     * not attached.
     */
    private int[] getItemLocation(int position) {
        View view = recyclerView.getChildAt(position);
        if (view == null) {
            return null;
        }
        ImageView icon = view.findViewById(AppResources.ViewIds.iv_icon);
        int[] labelLocation = new int[2];
        icon.getLocationInWindow(labelLocation);
        return labelLocation;
    }

    /**
     * The adapter's childPosition is dropped; the listener receives the parent position and the
     * button.
     */
    private void onBtnClick(int parentPosition, int childPosition, CustomHomeNormalBtnNavCardResp.NormalNavBtn item) {
        if (listener != null) {
            listener.onBtnClick(parentPosition, item);
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {

        void onBtnClick(int position, CustomHomeNormalBtnNavCardResp.NormalNavBtn item);
    }
}
