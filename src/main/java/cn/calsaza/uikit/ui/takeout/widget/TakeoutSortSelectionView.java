/*
 * Builds a bar of four check boxes that drive sorting and filtering: a general sort box plus
 * sales, distance and selection boxes. Labels come from the site config, or from local strings,
 * and are cached before initView applies them. Sales, distance and selection are styled by
 * on-checked-change listeners, so any setChecked call restyles them. Their click handlers invert
 * the current checked state and then pass the box to the listener. The general sort box is styled
 * by hand through showGeneralSortSelected and showGeneralSortUnselected, not by its checked state.
 * refreshText does nothing, so labels are set only when the view is built.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;

public class TakeoutSortSelectionView extends BaseView {
    /**
     * This may be null; every click handler checks it before calling.
     */
    private SortSelectionListener listener;

    private CheckBox sortCategoryCB;
    private CheckBox salesCB;
    private CheckBox distanceCB;
    private CheckBox selectionCB;

    /**
     * Cached by initConfigBeforeView. sortCategoryText is also the default label that resetSort
     * and showGeneralSortUnselected put back.
     */
    private String sortCategoryText;
    private String salesText;
    private String distanceText;
    private String selectionText;

    public TakeoutSortSelectionView(@NonNull Context context) {
        super(context);
    }

    public TakeoutSortSelectionView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TakeoutSortSelectionView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        sortCategoryText = siteConfig == null ? context.getString(TakeoutResources.StringRes.GENERAL_SORT) : siteConfig.getTextGeneralSort();
        selectionText = siteConfig == null ? context.getString(TakeoutResources.StringRes.SELECTION) : siteConfig.getTextSelection();
        salesText = siteConfig == null ? context.getString(TakeoutResources.StringRes.SALES) : siteConfig.getTextSales();
        distanceText = siteConfig == null ? context.getString(TakeoutResources.StringRes.DISTANCE) : siteConfig.getTextDistance();
    }

    @Override
    public void initView() {
        // The layout is inflated into this view, and each box is looked up and labelled from the
        // cached texts.
        View content = inflate(context, TakeoutResources.LayoutIds.VIEW_TAKEOUT_SORT_SELECTION, this);
        sortCategoryCB = content.findViewById(TakeoutResources.ViewIds.SORT_CATEGORY);
        sortCategoryCB.setText(sortCategoryText);
        sortCategoryCB.setOnClickListener(this::onGeneralSortClick);

        // At build time the bar starts with general sort shown as the active sort.
        showGeneralSortSelected();

        salesCB = content.findViewById(TakeoutResources.ViewIds.SALES);
        salesCB.setText(salesText);
        // Styling hangs on the checked-change event, not the click, so programmatic changes from
        // resetSort or setSelectionStatus restyle the box too.
        salesCB.setOnCheckedChangeListener(((buttonView, isChecked) -> applySalesStyle(buttonView, isChecked)));
        salesCB.setOnClickListener(this::onSalesClick);

        distanceCB = content.findViewById(TakeoutResources.ViewIds.DISTANCE);
        distanceCB.setText(distanceText);
        distanceCB.setOnCheckedChangeListener((buttonView, isChecked) -> applyDistanceStyle(buttonView, isChecked));
        distanceCB.setOnClickListener(this::onDistanceClick);

        selectionCB = getView(content, TakeoutResources.ViewIds.SELECTION);
        selectionCB.setText(selectionText);
        selectionCB.setOnCheckedChangeListener(((buttonView, isChecked) -> applySelectionStyle(buttonView, isChecked)));
        selectionCB.setOnClickListener(this::onSelectionClick);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {}

    public void showGeneralSortSelected() {
        // The active look is the highlight colour in bold with the selected arrow at the end. The
        // box's checked state plays no part in it.
        sortCategoryCB.setTextColor(Color.parseColor("#FFFFA800"));
        sortCategoryCB.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        Drawable icon = ImageUtils.getDrawableById(context, TakeoutResources.DrawableResources.SORT_ARROW_SELECTED);
        sortCategoryCB.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
    }

    /**
     * The box is restyled before the listener hears of it, so the listener can switch it back to
     * unselected if needed.
     */
    private void onGeneralSortClick(View view) {
        showGeneralSortSelected();

        if (listener != null) {
            listener.onGeneralSortClicked(sortCategoryCB);
        }
    }

    /**
     * Checked boxes get the highlight colour and bold text; unchecked ones get a muted colour and
     * normal weight. The distance and selection styles below are identical.
     */
    private static void applySalesStyle(CompoundButton buttonView, boolean isChecked) {
        buttonView.setTextColor(Color.parseColor(isChecked ? "#FFFFA800" : "#FF636466"));
        buttonView.getPaint().setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * The box's state is inverted as it stands when this handler runs. The box itself goes to the
     * listener so it can read isChecked.
     */
    private void onSalesClick(View view) {
        salesCB.setChecked(!salesCB.isChecked());
        if (listener != null) {
            listener.onSalesClicked(salesCB);
        }
    }

    private static void applyDistanceStyle(CompoundButton buttonView, boolean isChecked) {
        buttonView.setTextColor(Color.parseColor(isChecked ? "#FFFFA800" : "#FF636466"));
        buttonView.getPaint().setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    private void onDistanceClick(View view) {
        distanceCB.setChecked(!distanceCB.isChecked());
        if (listener != null) {
            listener.onDistanceClicked(distanceCB);
        }
    }

    private static void applySelectionStyle(CompoundButton buttonView, boolean isChecked) {
        buttonView.setTextColor(Color.parseColor(isChecked ? "#FFFFA800" : "#FF636466"));
        buttonView.getPaint().setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    private void onSelectionClick(View view) {
        selectionCB.setChecked(!selectionCB.isChecked());
        if (listener != null) {
            listener.onSelectionClicked(selectionCB);
        }
    }


    /**
     * Unchecks sales and distance and leaves selection as it is. The general sort box gets back
     * its default label, is checked, and shown as active.
     */
    public void resetSort() {
        salesCB.setChecked(false);
        distanceCB.setChecked(false);
        selectGeneralSort(sortCategoryText);
        showGeneralSortSelected();
    }

    /**
     * Replaces the label, for example with a chosen sort option's name, and checks the box. It
     * does not restyle; call showGeneralSortSelected for the active look.
     */
    public void selectGeneralSort(String text) {
        sortCategoryCB.setText(text);
        sortCategoryCB.setChecked(true);
    }

    /**
     * The inactive look: dark text, normal weight, the default label and the normal arrow. Any
     * label set by selectGeneralSort is dropped.
     */
    public void showGeneralSortUnselected() {
        sortCategoryCB.setTextColor(Color.parseColor("#FF222222"));
        sortCategoryCB.getPaint().setTypeface(Typeface.DEFAULT);
        sortCategoryCB.setText(sortCategoryText);
        Drawable icon = ImageUtils.getDrawableById(context, TakeoutResources.DrawableResources.SORT_ARROW_NORMAL);
        sortCategoryCB.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
    }

    public void setOnClickSortSelectionBarListener(SortSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The selection box is restyled through its change listener, but no SortSelectionListener
     * callback fires, since those come only from clicks.
     */
    public void setSelectionStatus(boolean status) {
        selectionCB.setChecked(status);
    }

    /**
     * Callers get the general sort box itself; changes made to it directly skip this class's
     * styling.
     */
    public CheckBox getSortCategoryCB() {
        return sortCategoryCB;
    }


    /**
     * Each callback receives the box that was clicked, so the host can read its checked state.
     */
    public interface SortSelectionListener {

        void onGeneralSortClicked(CheckBox compoundButton);

        void onSalesClicked(CheckBox compoundButton);

        void onDistanceClicked(CheckBox compoundButton);

        void onSelectionClicked(CheckBox compoundButton);
    }

}
