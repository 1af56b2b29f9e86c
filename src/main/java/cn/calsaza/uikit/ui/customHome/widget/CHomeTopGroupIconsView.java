/*
 * Shows a configurable grid of icon buttons and overlays small text badges next to chosen icons.
 * bindGroup applies the height and margins from the response, builds a new grid layout manager and
 * adapter, registers a global-layout listener, and then fills the adapter. Once the list has been
 * laid out, the listener reads each icon's position on screen and calls addTagView, which adds a
 * badge TextView to containerLayout at that spot. Each bind first calls clearTagLayout, so badges
 * and a pending listener from an earlier bind do not pile up. Icon clicks open the item's link,
 * except in preview mode, where they only show a hint.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeTopBtnGroupResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomeTopGroupIconsBinding;
import cn.calsaza.uikit.ui.customHome.CustomHomeFragment;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeTopGroupIconAdapter;
import cn.calsaza.uikit.ui.widget.layoutManager.ScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CHomeTopGroupIconsView extends BaseBindingView<ViewCustomHomeTopGroupIconsBinding> {

    /**
     * Replaced on every bindGroup. While it is null, refreshText does nothing.
     */
    private CHomeTopGroupIconAdapter iconAdapter;
    private CustomHomeFragment fragment;
    private BaseActivity activity;

    /**
     * Height in pixels of one grid cell, taken from the first laid-out child. Nothing resets it to
     * zero, so the first value found is kept across later binds.
     */
    private int itemHeight  ;
    private CustomHomeTopBtnGroupResp groupResp;
    /**
     * The listener from the latest bind, kept so that clearTagLayout or setIcons can unregister
     * it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener tagLayoutListener;
    /**
     * Every badge added to containerLayout, tracked so that clearTagLayout can remove exactly
     * these views.
     */
    private final List<View> tagViews = new ArrayList<>();

    public CHomeTopGroupIconsView(@NonNull Context context) {
        super(context);
    }

    public CHomeTopGroupIconsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeTopGroupIconsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // Sends the cached site texts to the adapter. It has no effect while iconAdapter is still
        // null.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void addTagView(int pos, int marginStart , int marginTop , int maxWidth){
        CustomHomeTopBtnGroupResp.BtnInfo itemInfo = iconAdapter.getItem(pos);
        String tagText = itemInfo == null ? "" : itemInfo.getTagText();
        boolean isShowTag = itemInfo != null && itemInfo.isShowTag();
        // Adds nothing when the item is missing, its tag text is empty, or showing the tag is
        // turned off.
        if (itemInfo == null || TextUtils.isEmpty(tagText) || !isShowTag) return;

        final TextView tagView = new TextView(context);
        tagView.setMaxLines(1);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setText(tagText);
        tagView.setGravity(Gravity.CENTER);
        // A non-empty color string must be one that Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        tagView.setTextColor(TextUtils.isEmpty(itemInfo.getTagTextColor()) ? Color.WHITE : Color.parseColor(itemInfo.getTagTextColor()));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP , 10);
        tagView.setPadding(DensityUtil.dpToPx(context , 6) , 0 , DensityUtil.dpToPx(context , 5) , 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(context, 17));

        // This is half of the space left between the container height and one cell, which is where
        // a vertically centred cell begins. For example, 80 dp at density 2 is 160 px; with
        // itemHeight 120 that gives 20, and minus 3 dp (6 px) the top margin is 14. A negative
        // value is clamped to 0.
        float topDistance = groupResp == null ? 0 : (DensityUtil.dpToPx(context , groupResp.getHeight()) - itemHeight) / 2f;
        params.topMargin = (int) Math.max(0, topDistance - DensityUtil.dpToPx(context , 3));
        // Only the last item is checked for running past the edge, and only when the item before
        // it has no tag text. In every other case the badge starts at the icon's x.
        if (pos == iconAdapter.getItemCount() - 1) {
            if (pos - 1 >= 0 && TextUtils.isEmpty(iconAdapter.getItemTagText(pos - 1))) {
                tagView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tagView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Shift the last tag to the start if it would run past the screen edge
                        float marginEnd = groupResp == null ? 0 : groupResp.getHorizontalMargin();
                        // The space from the badge start to the end margin, measured against the
                        // window width in pixels.
                        float availableWidth = BaseActivity.windowWidth - DensityUtil.dpToPx(context, marginEnd) - marginStart;
                        float tagWidth = tagView.getMeasuredWidth() + DensityUtil.dpToPx(context , 11);
                        if (availableWidth < tagWidth) {
                            // Example: window 1080, end margin 15 dp at density 3 is 45,
                            // marginStart 950, so 85 px are free. A badge measuring 90 plus 33 is
                            // 123, so it moves 38 px to a start of 912.
                            params.setMarginStart((int) (marginStart - (tagWidth - availableWidth)));
                        } else {
                            params.setMarginStart(marginStart);
                        }
                        tagView.setLayoutParams(params);
                    }
                });
                // The params are applied now so the badge is laid out once. The listener above
                // then corrects the margin a single time after that layout.
                tagView.setLayoutParams(params);
            } else {
                params.setMarginStart(marginStart);
                tagView.setLayoutParams(params);
            }
        } else {
            params.setMarginStart(marginStart);
            // A badge that is not the last is capped at the gap to the next icon's start point.
            // The last badge has no cap.
            tagView.setMaxWidth(maxWidth);
            tagView.setLayoutParams(params);
        }

        // Uses the configured background color if there is one, otherwise a fixed fallback color.
        // Both have the same corner radius.
        if (!TextUtils.isEmpty(itemInfo.getTagBgColor())){
            tagView.setBackground(ImageUtils.createSolidRoundRect(context , Color.parseColor(itemInfo.getTagBgColor()) , 0 , 0 , 8.5f));
        }else {
            tagView.setBackground(ImageUtils.createSolidRoundRect(context , Color.parseColor("#FFFB3823") , 0 , 0 , 8.5f));
        }
        getBinding().containerLayout.addView(tagView);
        // Recorded so that the next bind can remove it.
        tagViews.add(tagView);
    }

    private void clearTagLayout() {
        if (tagLayoutListener != null) {
            // The listener may still be waiting if the previous bind was never laid out with
            // enough height.
            getBinding().recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(tagLayoutListener);
            tagLayoutListener = null;
        }
        for (View tag : tagViews) getBinding().containerLayout.removeView(tag);
        tagViews.clear();
    }

    /**
     * getChildAt counts the children that are attached, not adapter positions. The two match only
     * while the first child is item 0. Returns null when no child sits at that index, otherwise
     * the icon's x and y on screen.
     */
    private int[] getIconLocation(int pos){
        View childAt = getBinding().recyclerView.getChildAt(pos);
        if (childAt == null) return null;
        ImageView iconView = childAt.findViewById(AppResources.ViewIds.group_icon);
        int[] locations = new int[2];
        iconView.getLocationOnScreen(locations);
        return locations;
    }

    @Override
    public void initView() {
        super.initView();
    }

    private void onIconClick(int parentPos , int childPos , CustomHomeTopBtnGroupResp.BtnInfo itemInfo){
        // In preview mode a click only shows the hint. If no fragment was set, activity is null
        // and the click goes on to open the link.
        if (activity != null && AppPreferenceUtils.isDiyHomePreview(context)){
            activity.showPreviewHint();
            return;
        }
        HomeLinkRouter.openLinkFromFragment(fragment , itemInfo.getLinkInfo() , itemInfo.getLink());
    }

    public void setPossessFragment(CustomHomeFragment fragment){
        this.fragment = fragment;
        if (fragment != null) {
            // The cast throws ClassCastException if the host activity is not a BaseActivity. A
            // null fragment keeps the previously stored activity.
            activity = (BaseActivity) fragment.getActivity();
        }
    }

    public void bindGroup(CustomHomeTopBtnGroupResp groupResp) {
        this.groupResp = groupResp;
        // The response is stored before this check, so later tag layout uses it even if the view
        // is not bound yet.
        if (getBinding() == null) return;
        clearTagLayout();
        if (groupResp == null) {
            getBinding().containerLayout.setVisibility(GONE);
            return;
        } else {
            getBinding().containerLayout.setVisibility(VISIBLE);
        }
        // This assumes the parent gives containerLayout margin-capable layout params. Otherwise
        // the cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().containerLayout.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dpToPx(context , groupResp.getMarginTop());
        layoutParams.height = DensityUtil.dpToPx(context , groupResp.getHeight());
        getBinding().containerLayout.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) getBinding().recyclerView.getLayoutParams();
        margins.leftMargin = DensityUtil.dpToPx(context , groupResp.getHorizontalMargin());
        margins.rightMargin = DensityUtil.dpToPx(context , groupResp.getHorizontalMargin());
        getBinding().recyclerView.setLayoutParams(margins);
        int column = groupResp.getColumn();
        ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(context,column);
        getBinding().recyclerView.setLayoutManager(gridLayoutManager);
        // Cell width is the window width minus both horizontal margins, divided by the column
        // count. For example, 1080 px with 16 dp at density 3 (48 px each side) gives 984 / 4 =
        // 246 px per cell.
        float itemWidth = ((float) (BaseActivity.windowWidth - DensityUtil.dpToPx(context , groupResp.getHorizontalMargin() * 2))) / column;
        iconAdapter = new CHomeTopGroupIconAdapter(context , (int) itemWidth , groupResp);
        getBinding().recyclerView.setAdapter(iconAdapter);
        iconAdapter.setOnClickItemListener(this::onIconClick);
        // Runs on every global layout until the list is taller than 10 px. It then removes itself,
        // so badges are placed once per bind.
        getBinding().recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(tagLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getBinding() == null) return;
                if (getBinding().recyclerView.getMeasuredHeight() > 10) {
                    getBinding().recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int i = 0; i < iconAdapter.getItemCount(); i++) {
                        View childAt = getBinding().recyclerView.getChildAt(i);
                        if (childAt == null) continue;
                        int[] locations = getIconLocation(i);
                        if (locations == null) continue;
                        // Only the first child that has a position sets itemHeight. That value is
                        // then used for the vertical offset of every badge.
                        if (itemHeight <= 0) itemHeight = childAt.getMeasuredHeight();
                        // A badge's x is the icon's left edge on screen plus half the configured
                        // icon height, converted to pixels.
                        float iconStart = locations[0] + DensityUtil.dpToPx(context, groupResp.getIconHeight()) / 2f;
                        int frameLayoutMarginStart = (int) iconStart;
                        final int maxWidth;
                        // For any i within range the two conditions are the same: the last item
                        // gets maxWidth 0, which addTagView never applies.
                        if (i == iconAdapter.getItemCount() - 1 || i + 1 >= iconAdapter.getItemCount()) {
                            maxWidth = 0;
                        } else {
                            // If the next cell is not attached, this item gets no badge at all.
                            if (getBinding().recyclerView.getChildAt(i + 1) == null) continue;
                            int[] nextLocations = getIconLocation(i + 1);
                            if (nextLocations == null) continue;
                            float nextIconStart = nextLocations[0] + DensityUtil.dpToPx(context, groupResp.getIconHeight()) / 2f;
                            maxWidth = (int) (nextIconStart - iconStart);
                        }
                        // The marginTop argument is the icon's screen y minus the group's top
                        // margin in pixels.
                        addTagView(i , frameLayoutMarginStart , locations[1] - DensityUtil.dpToPx(context , groupResp.getMarginTop()) , maxWidth);
                    }
                }
            }
        });
        // The items are set after the listener is registered, so the listener sees the layout that
        // includes them.
        setIcons(groupResp.getBtnList());
    }

    @Override
    protected ViewCustomHomeTopGroupIconsBinding createBinding() {
        return ViewCustomHomeTopGroupIconsBinding.inflate(LayoutInflater.from(context) , this , true);
    }

    private void setIcons(List<CustomHomeTopBtnGroupResp.BtnInfo> btnList){
        if (getBinding() == null) return;
        if (btnList == null || btnList.isEmpty()){
            // With no buttons, the listener is unregistered and the group is hidden. The field
            // still refers to the listener.
            getBinding().recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(tagLayoutListener);
            getBinding().containerLayout.setVisibility(View.GONE);
            return;
        }else {
            getBinding().containerLayout.setVisibility(View.VISIBLE);
        }
        // The adapter was just rebuilt by bindGroup, so this list fully sets its items.
        iconAdapter.refresh(btnList);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        if (iconAdapter != null){
            iconAdapter.refreshText(siteConfig);
        }
    }
}
