/*
 * Shows one titled group of recruit filter options in a three-column grid, in single-choice or
 * multi-choice mode as fixed by the selectionMode attribute. Single mode can also take a custom
 * salary range typed into two text fields. Only the adapter for the chosen mode is created, and
 * grid taps and salary field edits or clicks are forwarded to SingleParamListener or
 * MultiParamListener. In single mode, picking a list item stashes and clears the typed range,
 * while tapping the custom button clears the list selection and brings the stashed range back.
 * Callers set state through applySelection or restoreSelection and read it back through the
 * getters.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.KeyboardUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.RecruitSelectionParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitSelectionContentMultiChoiceAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitSelectionContentSingleChoiceAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

public class RecruitSelectionItemView extends BaseView {

    /**
     * Values of the selectionMode attribute; the mode is read once in initAttr and decides which
     * adapter initView builds.
     */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    private String title;
    private int selectionMode;
    private String buttonText;
    private String hintText;
    /**
     * True while the custom salary range is the active single-mode choice. Tapping either salary
     * field, tapping the custom button or calling applySelection with the custom id and a value
     * sets it, and resetCustomSalary clears it.
     */
    private boolean customSelected = false;

    private ViewGroup salaryContainer;
    private ViewGroup customPanel;
    private TextView titleView;
    private EditText minSalaryEdit;
    private EditText maxSalaryEdit;
    private TextView customButton;

    private MultiParamListener multiListener;
    private SingleParamListener singleListener;
    private RecruitSelectionContentSingleChoiceAdapter singleAdapter;
    private RecruitSelectionContentMultiChoiceAdapter multiAdapter;

    /**
     * Custom range stashed when the user leaves the custom option for a list item, so
     * onCustomButtonClick can refill the fields; only clearSavedSalary empties it.
     */
    private String savedMinSalary = "";
    private String savedMaxSalary = "";

    public RecruitSelectionItemView(@NonNull Context context) {
        super(context);
    }

    public RecruitSelectionItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitSelectionItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Handles a tap in single mode, judged by the adapter's selected position at callback time. A
     * position of 0 or more reports the tapped item, and -1 reports onParamCleared, except when
     * leaving the custom option, where -1 reports nothing.
     */
    private void onSingleItemClick(int position, int type, RecruitSelectionParamResp data) {
        clearSalaryFocus();
        if (customSelected) {
            // The text is copied before resetCustomSalary because that call blanks both fields,
            // and the blanking fires the text watchers, so the listener hears empty salary values
            // before onParamSelected.
            savedMinSalary = minSalaryEdit.getText().toString();
            savedMaxSalary = maxSalaryEdit.getText().toString();
            resetCustomSalary();
            if (singleListener != null && singleAdapter.getSelectedPosition() >= 0) {
                singleListener.onParamSelected(data);
            }
        } else {
            if (singleListener != null) {
                if (singleAdapter.getSelectedPosition() >= 0) {
                    singleListener.onParamSelected(data);
                } else {
                    singleListener.onParamCleared();
                }
            }
        }
    }

    /**
     * Multi mode reports only the tapped item; the whole selection is read through the
     * getMultiSelected getters.
     */
    private void onMultiItemClick(int position, int type, RecruitSelectionParamResp data) {
        clearSalaryFocus();
        if (multiListener != null) {
            multiListener.onMultiParamSelected(data);
        }
    }

    /**
     * Returns the raw field text, possibly empty, with no parsing or range check.
     */
    public String getDefinedMaxSalary() {
        return maxSalaryEdit.getText().toString();
    }

    public String getDefinedMinSalary() {
        return minSalaryEdit.getText().toString();
    }

    /**
     * These multi-mode getters return null in single mode, so callers must test for null as well
     * as for an empty list.
     */
    public List<String> getMultiSelectedSelectionParamIdList() {
        if (MODE_MULTI == selectionMode && multiAdapter != null) {
            return multiAdapter.getSelectedIds();
        }
        return null;
    }

    public List<RecruitSelectionParamResp> getMultiSelectedSelectionParamList() {
        if (MODE_MULTI == selectionMode && multiAdapter != null) {
            return multiAdapter.getSelectedItems();
        }
        return null;
    }

    public List<String> getMultiSelectedSelectionParamNameList() {
        if (MODE_MULTI == selectionMode && multiAdapter != null) {
            return multiAdapter.getSelectedNames();
        }
        return null;
    }

    /**
     * A selected grid item wins over the custom option; the custom id is returned only when no
     * grid item is selected and customSelected is true, and null comes back in multi mode or when
     * nothing is chosen.
     */
    public String getSingleSelectionParamId() {
        if (MODE_SINGLE == selectionMode && singleAdapter != null) {
            if (-1 != singleAdapter.getSelectedPosition()) {
                return singleAdapter.getIdAt(singleAdapter.getSelectedPosition());
            } else if (customSelected) {
                // 自定义薪资选项的 id
                return "7";
            }
        }
        return null;
    }

    /**
     * Mirrors getSingleSelectionParamId, using the custom button's text as the name of the custom
     * choice.
     */
    public String getSingleSelectionParamName() {
        if (MODE_SINGLE == selectionMode && singleAdapter != null) {
            if (-1 != singleAdapter.getSelectedPosition()) {
                return singleAdapter.getNameAt(singleAdapter.getSelectedPosition());
            } else if (customSelected) {
                return buttonText;
            }
        }
        return null;
    }

    /**
     * The null checks let this run before initView has created the fields.
     */
    public void clearSalaryFocus() {
        if (minSalaryEdit != null) {
            KeyboardUtils.disableEditText(minSalaryEdit);
        }
        if (maxSalaryEdit != null) {
            KeyboardUtils.disableEditText(maxSalaryEdit);
        }
    }

    @Override
    protected void initAttr(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                RecruitResources.styleable.RecruitSelectionItemView);
        title = typedArray.getString(RecruitResources.styleable.RecruitSelectionItemView_title);
        // Without the attribute the view falls back to multi mode; the title may stay null.
        selectionMode = typedArray.getInteger(RecruitResources.styleable.RecruitSelectionItemView_selectionMode, MODE_MULTI);
        typedArray.recycle();
    }

    @Override
    public void initConfigBeforeView() {
        // Fills buttonText and hintText, which initView reads for the custom button label and the
        // minimum field hint, so this has to run before initView.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        View view = View.inflate(context, RecruitResources.layout.SELECTION_ITEM, this);
        titleView = getView(view, RecruitResources.id.TITLE);
        titleView.setText(title);

        RecyclerView recyclerView = getView(view, RecruitResources.id.RECYCLER_VIEW);
        // Three columns; itemWidth below sizes the custom button and the salary fields to match
        // one grid cell.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        VerticalDividerItemDecoration verticalDividerItemDecoration = new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.color.DIVIDER_COLOR, 9.0F))
                .W(PaintFactory.createColorResPaint(context, RecruitResources.color.DIVIDER_COLOR, 15.0F))
                .J(true)
                .U();
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.b_2(context)
                .m0(verticalDividerItemDecoration)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.color.DIVIDER_COLOR, 9.0F))
                .Y();
        recyclerView.addItemDecoration(verticalDividerItemDecoration);
        recyclerView.addItemDecoration(horizontalDividerItemDecoration);
        // Only the adapter matching selectionMode is created and the other stays null, which is
        // why the public accessors test for null.
        if (MODE_SINGLE == selectionMode) {
            singleAdapter = new RecruitSelectionContentSingleChoiceAdapter(context);
            recyclerView.setAdapter(singleAdapter);
            singleAdapter.setOnClickItemListener(this::onSingleItemClick);
        }
        if (MODE_MULTI == selectionMode) {
            multiAdapter = new RecruitSelectionContentMultiChoiceAdapter(context);
            recyclerView.setAdapter(multiAdapter);
            multiAdapter.setOnClickItemListener(this::onMultiItemClick);
        }

        salaryContainer = getView(view, RecruitResources.id.SALARY_CONTAINER);
        customPanel = getView(view, RecruitResources.id.CUSTOM_PANEL);
        customButton = getView(view, RecruitResources.id.CUSTOM_BUTTON);
        customButton.setText(buttonText);
        minSalaryEdit = getView(view, RecruitResources.id.MIN_SALARY_EDIT);
        minSalaryEdit.setHint(hintText);
        minSalaryEdit.setOnClickListener(this::onMinSalaryClick);
        // Normalises the minimum as it is typed and reports both fields to the single listener
        // after every change, whenever that listener is set.
        minSalaryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String minText = minSalaryEdit.getText().toString();
                if (TextUtils.isEmpty(minText)) {
                    if (singleListener != null) {
                        singleListener.onSalaryEntered(minSalaryEdit.getText().toString(), maxSalaryEdit.getText().toString());
                    }
                    return;
                }
                // A zero followed by a digit, such as "05", is cut back to "0"; setText re-enters
                // this watcher with "0", that nested pass does the reporting, and this pass
                // returns.
                if (minText.length() == 2) {
                    if (minText.charAt(0) == '0' && minText.charAt(1) != '.') {
                        minSalaryEdit.setText("0");
                        minSalaryEdit.setSelection(1);
                        return;
                    }
                }
                // Text starting with a dot, such as ".5", is wiped; the nested pass reports the
                // empty value, and this pass then reports it once more.
                if (minText.charAt(0) == '.') {
                    minSalaryEdit.setText("");
                }
                if (singleListener != null) {
                    singleListener.onSalaryEntered(minSalaryEdit.getText().toString(), maxSalaryEdit.getText().toString());
                }
            }
        });

        maxSalaryEdit = getView(view, RecruitResources.id.MAX_SALARY_EDIT);
        maxSalaryEdit.setOnClickListener(this::onMaxSalaryClick);
        // Same normalisation and reporting as the minimum field, applied to the maximum.
        maxSalaryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String maxText = maxSalaryEdit.getText().toString();
                if (TextUtils.isEmpty(maxText)) {
                    if (singleListener != null) {
                        singleListener.onSalaryEntered(minSalaryEdit.getText().toString(), maxSalaryEdit.getText().toString());
                    }
                    return;
                }
                if (maxText.length() == 2) {
                    if (maxText.charAt(0) == '0' && maxText.charAt(1) != '.') {
                        maxSalaryEdit.setText("0");
                        maxSalaryEdit.setSelection(1);
                        return;
                    }
                }
                if (maxText.charAt(0) == '.') {
                    maxSalaryEdit.setText("");
                }
                if (singleListener != null) {
                    singleListener.onSalaryEntered(minSalaryEdit.getText().toString(), maxSalaryEdit.getText().toString());
                }
            }
        });
        //保证与上面Item对齐
        int itemWidth = (BaseActivity.windowWidth - DensityUtil.dpToPx(context, 48.0F)) / 3;
        customButton.getLayoutParams().width = itemWidth;
        minSalaryEdit.getLayoutParams().width = itemWidth;
        maxSalaryEdit.getLayoutParams().width = itemWidth;
    }

    /**
     * Tapping a salary field makes the custom range the active choice and reports the current
     * values, leaving any list selection as it is; a rapid second tap is ignored.
     */
    private void onMinSalaryClick(View view) {
        if (CommonUtil.isFastDoubleClick(minSalaryEdit)) {
            return;
        }
        customSelected = true;
        KeyboardUtils.enable(minSalaryEdit);
        if (singleListener != null) {
            singleListener.onSalaryEntered(minSalaryEdit.getText().toString(), maxSalaryEdit.getText().toString());
        }
    }

    /**
     * Same as onMinSalaryClick, for the maximum field.
     */
    private void onMaxSalaryClick(View view) {
        if (CommonUtil.isFastDoubleClick(maxSalaryEdit)) {
            return;
        }
        customSelected = true;
        KeyboardUtils.enable(maxSalaryEdit);
        if (singleListener != null) {
            singleListener.onSalaryEntered(minSalaryEdit.getText().toString(), maxSalaryEdit.getText().toString());
        }
    }

    /**
     * 隐藏面板
     */
    public void hideSalaryPanel() {
        salaryContainer.setVisibility(GONE);
        // Hiding also drops the custom choice and blanks both fields, so the getters stop
        // returning the custom id.
        resetCustomSalary();
    }

    /**
     * 校验自定义选择：已选自定义但最低、最高薪资都未填写时清空选择
     */
    public void validateCustomSelection() {
        String min = minSalaryEdit.getText().toString();
        String max = maxSalaryEdit.getText().toString();
        // With both fields empty, applySelection takes its custom-id branch that clears the list
        // selection and resets the custom input; if either field holds text, the choice is kept
        // and only keyboard focus is dropped.
        if (customSelected && TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
            applySelection("7", null, null);
        } else {
            clearSalaryFocus();
        }
    }

    /**
     * A null or empty list hides the whole item. initView must have run first, because the adapter
     * for the mode is used without a null check.
     */
    public void refreshList(List<RecruitSelectionParamResp> list) {
        if (null == list || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (MODE_SINGLE == selectionMode) {
            singleAdapter.refresh(list);
        }
        if (MODE_MULTI == selectionMode) {
            multiAdapter.refresh(list);
        }
    }

    /**
     * 清空所有选择
     */
    public void clearSelection() {
        if (MODE_SINGLE == selectionMode && singleAdapter != null) {
            singleAdapter.clearSelection();
            // The stashed range survives this; only clearSavedSalary empties it.
            if (customSelected) {
                resetCustomSalary();
            }
        }
        if (MODE_MULTI == selectionMode && multiAdapter != null) {
            multiAdapter.clearSelection();
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // With no site config both texts fall back to string resources. Only the fields change, so
        // views already built in initView keep their earlier text.
        buttonText = (null == config) ? context.getString(RecruitResources.string.SELF_DEFINE_TEXT) : config.getTextSelfDefine();
        hintText = (null == config) ? context.getString(RecruitResources.string.PLEASE_FILL_IN) : config.getTextPleaseFillIn();
    }

    public void restoreSelection(List<String> valueList) {
        // Single mode uses only the first id of the list, and a null or empty list passes null to
        // the adapter; multi mode hands the list over unchanged.
        if (MODE_SINGLE == selectionMode && singleAdapter != null) {
            if (null == valueList || valueList.isEmpty()) {
                singleAdapter.selectById(null);
            } else {
                singleAdapter.selectById(valueList.get(0));
            }
        }
        if (MODE_MULTI == selectionMode && multiAdapter != null) {
            multiAdapter.selectByIds(valueList);
        }
    }

    /**
     * setText fires this field's text watcher, so the single listener is notified; the cursor
     * moves to the end unless the value is empty.
     */
    public void setMaxSalary(String maxSalary) {
        if (maxSalaryEdit != null) {
            maxSalaryEdit.setText(maxSalary);
            if (!TextUtils.isEmpty(maxSalary)) {
                maxSalaryEdit.setSelection(maxSalary.length());
            }
        }
    }

    public void setMinSalary(String minSalary) {
        if (minSalaryEdit != null) {
            minSalaryEdit.setText(minSalary);
            if (!TextUtils.isEmpty(minSalary)) {
                minSalaryEdit.setSelection(minSalary.length());
            }
        }
    }

    public interface MultiParamListener {
        void onMultiParamSelected(RecruitSelectionParamResp resp);
    }

    /**
     * onSalaryEntered receives the raw text of both fields after edits, salary field taps, custom
     * button taps and resets.
     */
    public interface SingleParamListener {
        void onParamSelected(RecruitSelectionParamResp data);

        void onSalaryEntered(String min, String max);

        void onParamCleared();
    }

    public void setOnClickMultiParamListener(MultiParamListener listener) {
        this.multiListener = listener;
    }

    public void setOnClickSingleParamListener(SingleParamListener listener) {
        this.singleListener = listener;
    }

    /**
     * Works before initView too, since initView shows the stored title when it inflates the
     * layout.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 清空保存的薪资数据
     */
    public void clearSavedSalary() {
        savedMinSalary = "";
        savedMaxSalary = "";
    }

    /**
     * 应用筛选项选择状态
     */
    public void applySelection(String paramId, String salaryMin, String salaryMax) {
        // Single mode only. Example: ("7", "5", null) clears the list choice and shows the custom
        // panel with minimum 5 and an empty maximum; ("7", null, null) or an empty id clears
        // everything; any other id selects that grid item and drops the custom input.
        if (singleAdapter == null) return;

        if (TextUtils.isEmpty(paramId)) {
            // 清空选择
            singleAdapter.clearSelection();
            resetCustomSalary();
            return;
        }

        if ("7".equals(paramId)) {
            if (TextUtils.isEmpty(salaryMin) && TextUtils.isEmpty(salaryMax)) {
                singleAdapter.clearSelection();
                resetCustomSalary();
                return;
            }
            // 回显自定义薪资
            singleAdapter.clearSelection();
            // The outer container is made visible as well as the panel, because hideSalaryPanel
            // may have hidden it.
            salaryContainer.setVisibility(VISIBLE);
            customSelected = true;
            customPanel.setVisibility(VISIBLE);
            minSalaryEdit.setText(salaryMin);
            minSalaryEdit.setSelection(minSalaryEdit.getText().length());
            maxSalaryEdit.setText(salaryMax);
            maxSalaryEdit.setSelection(maxSalaryEdit.getText().length());
        } else {
            singleAdapter.selectById(paramId);
            resetCustomSalary();
        }
    }

    /**
     * 重置自定义薪资输入 UI 状态
     */
    public void resetCustomSalary() {
        // customSelected is cleared first. Each setText call then fires its field's watcher, which
        // reports the current pair, ending with two empty strings.
        customSelected = false;
        customPanel.setVisibility(GONE);
        minSalaryEdit.setText("");
        maxSalaryEdit.setText("");
        clearSalaryFocus();
    }

    /**
     * 单选 Item 选中
     */
    public void selectSingleItem(int position) {
        if (MODE_SINGLE == selectionMode && singleAdapter != null) {
            singleAdapter.selectPosition(position);
        }
    }

    /**
     * 多选 Item 设置选中状态
     */
    public void setMultiItemSelected(RecruitSelectionParamResp resp, boolean selected) {
        if (MODE_MULTI == selectionMode && multiAdapter != null) {
            multiAdapter.setSelectedItem(resp, selected);
        }
    }

    /**
     * 根据 paramId 设置多选 Item 选中状态
     */
    public void setMultiItemSelectedById(String paramId, boolean selected) {
        if (MODE_MULTI == selectionMode && multiAdapter != null) {
            multiAdapter.setSelectedById(paramId, selected);
        }
    }

    /**
     * 显示自定义薪资输入区域（不触发监听器）
     */
    public void showCustomSection() {
        // The custom button gets its click handler only here, so until this is called, tapping it
        // does nothing.
        salaryContainer.setVisibility(VISIBLE);
        customButton.setOnClickListener(this::onCustomButtonClick);
    }

    /**
     * The listener hears the current field values first, then the list choice is cleared and the
     * panel shown. Refilling the stashed range through setMinSalary and setMaxSalary fires the
     * watchers, which report again with the restored values. singleAdapter is used without a null
     * check, so this needs single mode.
     */
    private void onCustomButtonClick(View v) {
        if (CommonUtil.isFastDoubleClick(customButton)) return;
        customSelected = true;
        if (singleListener != null) {
            singleListener.onSalaryEntered(minSalaryEdit.getText().toString(), maxSalaryEdit.getText().toString());
        }
        KeyboardUtils.enable(minSalaryEdit);
        singleAdapter.clearSelection();
        customPanel.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(savedMinSalary)) {
            setMinSalary(savedMinSalary);
        }
        if (!TextUtils.isEmpty(savedMaxSalary)) {
            setMaxSalary(savedMaxSalary);
        }
    }
}
