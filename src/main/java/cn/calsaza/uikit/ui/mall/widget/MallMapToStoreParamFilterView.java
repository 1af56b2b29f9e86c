/*
 * Shows three filter check boxes (area, category and business) and reports each click to a
 * ParamFilterListener with the clicked box's new checked state. Before reporting, a click unchecks
 * the other two boxes, so at most one stays checked. initConfigBeforeView loads the three default
 * labels from the cached site text config, falling back to string resources, and initView applies
 * them when it inflates the layout. The business box also reflects a count set through
 * setBusinessSelectCount. While that count is positive or the box is checked, it takes the
 * highlighted color and icon, and a positive count is appended to its label.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.mall.MallResources;

public class MallMapToStoreParamFilterView extends BaseView {

    /**
     * Receives the checked state after each box click; it is null until
     * setOnClickParamFunctionListener runs.
     */
    private ParamFilterListener listener;

    public MallMapToStoreParamFilterView(@NonNull Context context) {
        super(context);
    }

    public MallMapToStoreParamFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallMapToStoreParamFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // 占位
    }

    private CheckBox areaBox;
    private CheckBox categoryBox;
    private CheckBox businessBox;

    /**
     * Default labels from initConfigBeforeView; resetFilters, resetArea and updateBusinessLabel
     * restore them.
     */
    private String businessText;
    private String categoryText;
    private String areaText;
    /**
     * Last count passed to setBusinessSelectCount. onBusinessChecked reads it, so unchecking the
     * box keeps the highlighted look while a selection is active.
     */
    private int selectCount;

    public interface ParamFilterListener {
        void onAreaChanged(boolean checked);

        void onCategoryChanged(boolean checked);

        void onBusinessChanged(boolean checked);

    }

    /**
     * A CheckBox toggles itself before its click listener runs, so isChecked here is already the
     * new state. The other boxes are unchecked first.
     */
    private void onAreaClick(View view) {
        uncheckOthers(areaBox);
        if (listener != null) {
            listener.onAreaChanged(areaBox.isChecked());
        }
    }

    private void onCategoryClick(View view) {
        uncheckOthers(categoryBox);
        if (listener != null) {
            listener.onCategoryChanged(categoryBox.isChecked());
        }
    }

    /**
     * Runs on every check change of businessBox, including those made by uncheckOthers. For
     * example, with selectCount 2 and isChecked false, the highlighted color and checked icon
     * stay.
     */
    private void onBusinessChecked(CompoundButton buttonView, boolean isChecked) {
        businessBox.setTextColor(Color.parseColor(selectCount > 0 || isChecked ? "#FFF72A34" : "#ff333333"));
        businessBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(context, selectCount > 0 || isChecked ? MallResources.DrawableRes2.filterIconChecked : MallResources.DrawableRes2.filterIconNormal), null);
    }

    private void onBusinessClick(View view) {
        uncheckOthers(businessBox);
        if (listener != null) {
            listener.onBusinessChanged(businessBox.isChecked());
        }
    }

    /**
     * Restores the default area and category labels and clears the business count, which also
     * resets its label. Checked states are left as they are.
     */
    public void resetFilters() {
        areaBox.setText(areaText);
        categoryBox.setText(categoryText);
        setBusinessSelectCount(0);
    }

    /**
     * Leaves expect alone and unchecks every other checked box; unchecking businessBox fires
     * onBusinessChecked and so updates its look. Passing null unchecks all three.
     */
    public void uncheckOthers(CheckBox expect) {
        if (areaBox.isChecked() && areaBox != expect) {
            areaBox.setChecked(false);
        }
        if (categoryBox.isChecked() && categoryBox != expect) {
            categoryBox.setChecked(false);
        }
        if (businessBox.isChecked() && businessBox != expect) {
            businessBox.setChecked(false);
        }
    }

    @Override
    public void initConfigBeforeView() {
        // A label falls back to its string resource only when the whole site config is null;
        // otherwise the config getter's value is used as is.
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        businessText = textSiteConfigResp == null ? context.getString(MallResources.StringIds.selection) : textSiteConfigResp.getTextSelection();
        categoryText = textSiteConfigResp == null ? context.getString(MallResources.StringIds.unlimitedCategory) : textSiteConfigResp.getTextUnlimitedCategory();
        areaText = textSiteConfigResp == null ? context.getString(MallResources.StringIds.area) : textSiteConfigResp.getTextArea();
    }

    @Override
    public void initView() {
        // Labels come from initConfigBeforeView, so it has to run first for the defaults to show.
        View contentView = View.inflate(context, MallResources.LayoutIds.mallMapToStoreParamFilterView, this);
        areaBox = getView(contentView, MallResources.ViewIds.areaFilterBox);
        areaBox.setText(areaText);
        areaBox.setOnClickListener(this::onAreaClick);

        categoryBox = getView(contentView, MallResources.ViewIds.categoryFilterBox);
        categoryBox.setText(categoryText);
        categoryBox.setOnClickListener(this::onCategoryClick);

        businessBox = getView(contentView, MallResources.ViewIds.businessFilterBox);
        businessBox.setText(businessText);
        // businessBox gets a check-change listener for its look and a click listener for
        // reporting, while area and category get only the click listener.
        businessBox.setOnCheckedChangeListener(this::onBusinessChecked);
        businessBox.setOnClickListener(this::onBusinessClick);

    }

    public void setArea(AreaParamResp areaParam) {
        // A null param or an empty name keeps the current label.
        if (areaParam == null || TextUtils.isEmpty(areaParam.getName())) return;
        areaBox.setText(areaParam.getName());
    }

    public void resetArea(){
        areaBox.setText(areaText);
    }

    public void setCategory(MallLowerCategoryResp categoryParam) {
        if (categoryParam == null || TextUtils.isEmpty(categoryParam.getName())) return;
        categoryBox.setText(categoryParam.getName());
    }

    /**
     * Storing the count first lets later check changes in onBusinessChecked see it.
     */
    public void setBusinessSelectCount(int count) {
        this.selectCount = count;
        updateBusinessLabel(count);
    }

    /**
     * A count of zero or below shows the plain label, in the normal color unless the box is checked. A positive count appends
     * it, e.g. businessText "Filter" with count 3 gives "Filter(3)".
     */
    private void updateBusinessLabel(int count) {
        // Applies the same highlight rule as onBusinessChecked, using the count argument and the
        // box's current checked state.
        businessBox.setTextColor(Color.parseColor(count > 0 || businessBox.isChecked() ? "#FFF72A34" : "#ff333333"));
        businessBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(context, count > 0 || businessBox.isChecked() ? MallResources.DrawableRes2.filterIconChecked : MallResources.DrawableRes2.filterIconNormal), null);
        if (count <= 0) {
            businessBox.setText(businessText);
        } else {
            String text = String.format(businessText + "(%1$s)", count);
            businessBox.setText(text);
        }
    }

    /**
     * Replaces any earlier listener; clicks made before one is set only toggle the boxes.
     */
    public void setOnClickParamFunctionListener(MallMapToStoreParamFilterView.ParamFilterListener listener) {
        this.listener = listener;
    }
}
