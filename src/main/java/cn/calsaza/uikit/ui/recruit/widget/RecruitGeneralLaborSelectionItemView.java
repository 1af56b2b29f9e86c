/*
 * A filter row for a recruitment screen whose choiceMode attribute picks one of three forms: a
 * grid with single selection (0), a grid with multiple selection (1), or an age range panel with a
 * no-limit button and two numeric inputs (2). initAttr reads the attributes and refreshText fills
 * the display texts. initView then inflates the layout, builds the grid and wires up only the
 * adapter or range controls that match the mode. Most selection methods route to whichever adapter
 * exists and return null or do nothing when the mode does not match. Results leave through three
 * listener interfaces; age events carry the option code "-1" for no limit or "-2" for a range,
 * plus the current input texts.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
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
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborSelectionMultiChoiceAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborSelectionSingleChoiceAdapter;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

public class RecruitGeneralLaborSelectionItemView extends BaseScrollView {

    public final static int LABEL_STYLE_DEFAULT = 0;
    public final static int LABEL_STYLE_COMPACT = 1;
    public final static int LABEL_STYLE_WIDE = 2;
    public final static int LABEL_STYLE_FULL = 3;
    public final static int LABEL_STYLE_ALTERNATE = 4;

    private OnSingleParamSelectedListener singleParamListener;
    private ViewGroup rangeOptionButton;
    private ViewGroup rangeContainer;
    private RecruitGeneralLaborSelectionSingleChoiceAdapter singleAdapter;
    private TextView titleView,unlimitedButton;
    private EditText minInput,maxInput;
    /**
     * minAge and maxAge start as empty strings, receive a copy of the input texts when the
     * no-limit button is pressed, and are emptied by clearAgeValues.
     */
    private String title,minAge="",maxAge="";
    /**
     * choiceMode selects the form: 0 for a single choice grid, 1 for a multi choice grid, 2 for
     * the age range panel. columnCount is the grid's span count.
     */
    private int choiceMode,columnCount;
    private RecruitGeneralLaborSelectionMultiChoiceAdapter multiAdapter;
    private OnMultiParamSelectedListener multiParamListener;
    private OnAgeSelectedListener ageListener;
    private View dividerView;
    private String unlimitedText,hintText,annumText;
    /**
     * Set to true when the range option or either input is tapped and to false by the no-limit
     * button; resetAgeIfEmpty reads it.
     */
    private boolean rangeSelected=false;


    /**
     * 清除年龄输入框
     */
    public void clearAgeInputs() {
        minInput.setText("");
        maxInput.setText("");
        hideKeyboards();
    }

    /**
     * 清除下拉和输入
     */
    public void resetSelectionState() {
        resetSelection();
        if(1==choiceMode && null!=multiAdapter) {
            multiAdapter.toggleItem(0);
        }
    }

    /**
     * 重置年龄输入框
     */
    public void resetAgeIfEmpty() {
        String minInputText = minInput.getText().toString();
        String maxInputText = maxInput.getText().toString();
        // A null option matches neither code in restoreAgeState, so this branch ends up only
        // hiding the keyboards, just like the else branch.
        if(rangeSelected && TextUtils.isEmpty(minInputText) && TextUtils.isEmpty(maxInputText)) {
            restoreAgeState(null,null,null);
        }else{
            hideKeyboards();
        }
    }

    /**
     * 重置选择状态
     */
    public void selectFirstItem() {
        if( 1 == choiceMode && null != multiAdapter) {
            multiAdapter.resetSelection();
            return;
        }
        if(choiceMode == 0 && null != singleAdapter) {
            singleAdapter.selectPosition(0);
        }
    }

    public String getSingleSelectionParamName(){
        // A selected position of -1 means nothing is selected and yields null here, as does any
        // mode other than 0.
        if(choiceMode == 0 && null != singleAdapter && -1!=singleAdapter.getSelectedPosition()){
            return singleAdapter.getNameAt(singleAdapter.getSelectedPosition());
        }
        return null;
    }

    public String getSingleSelectionParamId(){
        // Same guard as the name lookup: null outside single-choice mode or when no position is
        // selected.
        if(choiceMode == 0 && null != singleAdapter &&
                -1!=singleAdapter.getSelectedPosition()){
            return singleAdapter.getIdAt(singleAdapter.getSelectedPosition());
        }
        return null;
    }

    public void clearMultiSelection(){
        if( 1 == choiceMode && null != multiAdapter) {
            multiAdapter.resetSelection();
        }
    }

    public void selectSingleItem(int selectionParamId){
        if(choiceMode == 0 && null != singleAdapter){
            // The argument is passed straight to selectPosition and is used there as a grid
            // position.
            singleAdapter.selectPosition(selectionParamId);
        }
    }

    public void resetSelection(){
        if(choiceMode == 0 && null != singleAdapter){
            singleAdapter.selectFirst();
        }
        if( 1 == choiceMode && null != multiAdapter) {
            multiAdapter.resetSelection();
        }
        // Age mode clears both input texts and the saved copies. performClick then runs
        // onUnlimitedClick, which restyles the buttons and reports "-1" to the age listener.
        if(2==choiceMode) {
            clearAgeInputs();
            clearAgeValues();
            unlimitedButton.performClick();
        }
    }

    public void setSelectedParamIds(List<String> paramIds){
        // Single-choice mode uses only the first id. A null or empty list passes null to
        // selectById.
        if(choiceMode == 0 && null != singleAdapter){
            if(null!=paramIds && !paramIds.isEmpty())
                singleAdapter.selectById(paramIds.get(0));
            else
                singleAdapter.selectById(null);
        }
        // Multi-choice mode hands the whole list, possibly null, to the adapter.
        if( 1 == choiceMode && null != multiAdapter) {
            multiAdapter.setSelectedIds(paramIds);
        }
    }

    /**
     * 设置最低年龄
     * @param minAge 年龄
     */
    public void setMinAge(String minAge) {
        if(null!= minInput){
            // setText fires the text watcher added in initView, so the age listener is told about
            // the new value. The cursor then moves to the end, so "35" leaves it at index 2.
            minInput.setText(minAge);
            if(!TextUtils.isEmpty(minAge)) {
                minInput.setSelection(minAge.length());
            }
        }
    }

    /**
     * 设置最高年龄
     * @param maxAge 年龄
     */
    public void setMaxAge(String maxAge) {
        if(null != maxInput){
            maxInput.setText(maxAge);
            if(!TextUtils.isEmpty(maxAge)){
                maxInput.setSelection((maxAge.length()));
            }
        }
    }

    public void setTitle(String title) {
        // The value is also kept in title, which initView applies; the view itself is updated only
        // once it exists.
        this.title = title;
        if(null!=titleView){
            titleView.setText(title);
        }
    }

    public void setMultiItemSelected(RecruitSelectionParamResp selectionParam, boolean isSelected){
        if( 1 == choiceMode && null != multiAdapter) {
            multiAdapter.updateSelection(selectionParam,isSelected);
        }
    }

    public void setOnClickSingleParamListener(OnSingleParamSelectedListener listener) {
        this.singleParamListener = listener;
    }

    public void setOnClickMultiParamListener(OnMultiParamSelectedListener listener) {
        this.multiParamListener = listener;
    }

    public void setOnClickAgeListener(OnAgeSelectedListener listener) {
        this.ageListener = listener;
    }

    @Override
    protected void initAttr(AttributeSet attrs) {
        super.initAttr(attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, RecruitResources.Styleable.ATTRS);
        title = typedArray.getString(RecruitResources.Styleable.title);
        // When an attribute is missing, choiceMode defaults to 1 (multi choice) and columnCount
        // defaults to 4.
        choiceMode = typedArray.getInteger(RecruitResources.Styleable.choiceMode,1);
        columnCount = typedArray.getInteger(RecruitResources.Styleable.columnCount,4);
        // recycle returns the TypedArray to the system, so it must not be read after this line.
        typedArray.recycle();
    }

    @Override
    public void initConfigBeforeView() {
        // initView reads unlimitedText, hintText and annumText, so they are filled here from the
        // cached site config, or from string resources when that config is null.
        TextSiteConfigResp siteConfigBean = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteConfigBean);
    }

    @Override
    public void initView() {
        // Passing this as the root attaches the inflated layout directly to this view.
        View itemView = View.inflate(context, RecruitResources.Layout2.generalLaborSelectionItem, this);
        titleView = (TextView)findChildView(itemView,RecruitResources.Id.titleId);
        titleView.setText(title);
        RecyclerView recyclerView = (RecyclerView)findChildView(itemView,RecruitResources.Id.recyclerId);
        recyclerView.setLayoutManager(new GridLayoutManager(context,columnCount));
        // Only 3 or 4 columns get divider decorations, and both cases build the same vertical and
        // horizontal pair; any other count gets none.
        switch (columnCount) {
            case 3:
                FlexibleDividerDecoration.Builder<VerticalDividerItemDecoration.Builder> verticalBuilder = new VerticalDividerItemDecoration.Builder(context);
                VerticalDividerItemDecoration verticalItemDecoration = verticalBuilder
                        .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider,8.0F))
                        .W(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider,15.0F))
                        .J(true)
                        .build();
                HorizontalDividerItemDecoration horizontalItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                        .m0(verticalItemDecoration)
                        .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider,10.0F))
                        .build();
                recyclerView.addItemDecoration(verticalItemDecoration);
                recyclerView.addItemDecoration(horizontalItemDecoration);
                break;
            case 4:
                FlexibleDividerDecoration.Builder<VerticalDividerItemDecoration.Builder> verticalBuilder2 = new VerticalDividerItemDecoration.Builder(context);
                VerticalDividerItemDecoration verticalItemDecoration2 = verticalBuilder2
                        .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider,8.0F))
                        .W(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider,15.0F))
                        .J(true)
                        .build();
                HorizontalDividerItemDecoration horizontalItemDecoration2 = new HorizontalDividerItemDecoration.Builder(context)
                        .m0(verticalItemDecoration2)
                        .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider,10.0F))
                        .build();
                recyclerView.addItemDecoration(verticalItemDecoration2);
                recyclerView.addItemDecoration(horizontalItemDecoration2);
                break;
        }
        rangeContainer = (ViewGroup)findChildView(itemView,RecruitResources.Id.rangeContainerId);
        unlimitedButton = (TextView)findChildView(itemView,RecruitResources.Id.unlimitedId);
        unlimitedButton.setText(unlimitedText);
        unlimitedButton.setOnClickListener(this::onUnlimitedClick);
        rangeOptionButton = (ViewGroup)findChildView(itemView,RecruitResources.Id.rangeOptionId);
        rangeOptionButton.setOnClickListener(this::onRangeOptionClick);
        minInput = (EditText)findChildView(itemView,RecruitResources.Id.minInputId);
        minInput.setHint(hintText);
        minInput.setOnClickListener(this::onMinInputClick);
        // Cleans up the minimum input and reports each resulting value with option "-2". A
        // two-character text made of '0' and then a non-dot, e.g. "07", becomes "0"; a text that
        // starts with '.', e.g. ".5", is cleared. Both setText calls re-enter this watcher, so the
        // corrected text is what gets reported, and the early return stops the raw text from being
        // reported.
        minInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String minAgeCurrent = minInput.getText().toString();
                // An empty field is still reported, so the listener sees a cleared minimum
                // together with the current maximum.
                if(TextUtils.isEmpty(minAgeCurrent)){
                    if(null!=ageListener)
                        ageListener.onAgeSelected("-2",minAgeCurrent,maxInput.getText().toString());
                    return;
                }
                if(minAgeCurrent.length()==2 && minAgeCurrent.charAt(0)=='0' && minAgeCurrent.charAt(1)!='.'){
                    minInput.setText("0");
                    minInput.setSelection(1);
                    return;
                }
                if(minAgeCurrent.charAt(0) == '.'){
                    minInput.setText("");
                    return;
                }
                if(null!=ageListener)
                    ageListener.onAgeSelected("-2",minAgeCurrent,maxInput.getText().toString());
            }
        });
        maxInput = (EditText)findChildView(itemView,RecruitResources.Id.maxInputId);
        maxInput.setHint(hintText);
        maxInput.setOnClickListener(this::onMaxInputClick);
        // Follows the same rules as the minimum watcher, applied to the maximum field; e.g. "09"
        // becomes "0", and the re-entered call reports ("-2", current minimum, "0").
        maxInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String maxAgeCurrent = maxInput.getText().toString();
                if(TextUtils.isEmpty(maxAgeCurrent)){
                    if(null!=ageListener)
                        ageListener.onAgeSelected("-2",minInput.getText().toString(),maxAgeCurrent);
                    return;
                }
                if(maxAgeCurrent.length()==2 && maxAgeCurrent.charAt(0)=='0' && maxAgeCurrent.charAt(1)!='.'){
                    maxInput.setText("0");
                    maxInput.setSelection(1);
                    return;
                }
                if(maxAgeCurrent.charAt(0) == '.'){
                    maxInput.setText("");
                    return;
                }
                if(null!=ageListener)
                    ageListener.onAgeSelected("-2",minInput.getText().toString(),maxAgeCurrent);

            }
        });
        dividerView = findChildView(itemView,RecruitResources.Id.dividerId);
        TextView annumTextView = (TextView)findChildView(itemView,RecruitResources.Id.annumId);
        annumTextView.setText(annumText);
        // The no-limit button takes a quarter of the window width minus 54dp, using integer
        // division: with a 1080 px window at density 3, (1080 - 162) / 4 = 229 px.
        unlimitedButton.getLayoutParams().width = (BaseActivity.windowWidth - DensityUtil.dpToPx(context,54.0F))/4;
        // Each mode hides the keyboards and shows only its own controls. Modes 0 and 1 each create
        // just their own adapter and mode 2 creates none, so any adapter not created stays null;
        // the null checks in the public methods cover this.
        switch (choiceMode) {
            default:
                break;
            case 0:
                hideKeyboards();
                rangeContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                singleAdapter = new RecruitGeneralLaborSelectionSingleChoiceAdapter(context);
                recyclerView.setAdapter(singleAdapter);
                singleAdapter.setOnClickItemListener((position, spanIndex,
                                                      selectionParam) -> onSingleItemClick(position, spanIndex, selectionParam));
                break;
            case 1:
                hideKeyboards();
                rangeContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                multiAdapter = new RecruitGeneralLaborSelectionMultiChoiceAdapter(context);
                recyclerView.setAdapter(multiAdapter);
                multiAdapter.setOnClickItemListener((position, spanIndex, selectionParam)
                        -> onMultiItemClick(position, spanIndex, selectionParam));
                break;
            case 2:
                hideKeyboards();
                recyclerView.setVisibility(View.GONE);
                // Age mode starts with the no-limit button highlighted and the range option
                // unselected, without calling the age listener.
                unlimitedButton.setBackgroundResource(RecruitResources.DrawableRes2.drawableSelected);
                unlimitedButton.setTextColor(Color.parseColor("#FF256CFA"));
                rangeOptionButton.setBackgroundResource(RecruitResources.DrawableRes2.drawableUnselected);
                dividerView.setBackgroundColor(Color.parseColor("#ff4d4d4d"));
                rangeContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void onSingleItemClick(int position, int spanIndex, RecruitSelectionParamResp selectionParam){
        if(singleParamListener != null) {
            // A selected position of 0 or more reports the previous and new ids. A position of -1
            // falls back to the first item before onParamUnselected; other negative values only
            // report the clear.
            int selectedPosition = singleAdapter.getSelectedPosition();
            if(selectedPosition>=0){
                // When the previous position gives an empty or null id, "-1" is reported in its
                // place.
                String preId = singleAdapter.getIdAt(singleAdapter.getPreviousPosition());
                if(TextUtils.isEmpty(preId)){
                    preId = "-1";
                }
                singleParamListener.onParamChanged(preId,selectionParam.getId());
            }else if(-1 == selectedPosition){
                singleAdapter.selectFirst();
                singleParamListener.onParamUnselected(selectionParam.getId());
            }else{
                singleParamListener.onParamUnselected(selectionParam.getId());
            }
        }
    }

    private void onMultiItemClick(int position, int spanIndex, RecruitSelectionParamResp selectionParam){
        if(multiParamListener !=null){
            String selectionParamId = selectionParam.getId();
            // Counted before the selection changes, so the listener receives the count from before
            // this click.
            int selectedCount = multiAdapter.getSelectedCount();
            // Keeps the item with id "-1" apart from the others. While the flag is set, tapping
            // any other id clears the selection and unsets the flag; while it is unset, tapping
            // "-1" clears the selection and sets the flag. For example, tapping "-1" and then id
            // "7" means the second toggle starts from an empty selection.
            if (multiAdapter.isMultiSelectEnabled()) {
                if(!"-1".equals(selectionParamId))
                    multiAdapter.clearSelection();
                multiAdapter.setMultiSelectEnabled(false);
            }else{
                boolean isEnable = "-1".equals(selectionParamId);
                if(isEnable) {
                    multiAdapter.clearSelection();
                }
                multiAdapter.setMultiSelectEnabled(isEnable);
            }
            multiAdapter.toggleItem(position);
            // If the toggle leaves nothing selected, the adapter's resetSelection runs.
            if(0==multiAdapter.getSelectedCount()) {
                multiAdapter.resetSelection();
            }
            boolean isFinish= false;
            // isFinish is true only when the flag is unset and the selection is exactly one short
            // of the item count, e.g. 4 selected out of 5 items.
            if(!multiAdapter.isMultiSelectEnabled()) {
                isFinish = multiAdapter.getSelectedCount() == multiAdapter.getItemCount()-1;
            }
            multiParamListener.onMultiParamSelected(multiAdapter,selectionParam,position,selectedCount,isFinish);
        }
    }

    private void onUnlimitedClick(View view) {
        // When CommonUtil.isFastDoubleClick flags the tap, the click is dropped with no state
        // change.
        if(CommonUtil.isFastDoubleClick(unlimitedButton)){
            return;
        }
        rangeSelected = false;
        hideKeyboards();
        // The inputs keep their text; it is only copied into minAge and maxAge, while the listener
        // is told "-1" with empty strings.
        minAge = minInput.getText().toString();
        maxAge = maxInput.getText().toString();
        rangeOptionButton.setBackgroundResource(RecruitResources.DrawableRes2.drawableUnselected);
        dividerView.setBackgroundColor(Color.parseColor("#FF4B4B4D"));
        unlimitedButton.setTextColor(Color.parseColor("#FF256CFA"));
        unlimitedButton.setBackgroundResource(RecruitResources.DrawableRes2.drawableSelected);
        if(null!=ageListener)
            ageListener.onAgeSelected("-1","","");
    }

    private void onRangeOptionClick(View view) {
        if(CommonUtil.isFastDoubleClick(rangeOptionButton)){
            return;
        }
        rangeSelected = true;
        // Choosing the range option opens the keyboard on the minimum field and reports the
        // current texts, which may both be empty.
        KeyboardUtils.enable(minInput);
        unlimitedButton.setBackgroundResource(RecruitResources.DrawableRes2.drawableUnselected);
        unlimitedButton.setTextColor(Color.parseColor("#FF4B4B4D"));
        rangeOptionButton.setBackgroundResource(RecruitResources.DrawableRes2.drawableSelected);
        dividerView.setBackgroundColor(Color.parseColor("#FF256CFA"));
        if(null!=ageListener)
            ageListener.onAgeSelected("-2",minInput.getText().toString(),maxInput.getText().toString());
    }

    /**
     * Same as onRangeOptionClick, including its double-tap guard; the minimum field receives the
     * keyboard.
     */
    private void onMinInputClick(View view) {
        if(CommonUtil.isFastDoubleClick(minInput)){
            return;
        }
        rangeSelected = true;
        KeyboardUtils.enable(minInput);
        unlimitedButton.setBackgroundResource(RecruitResources.DrawableRes2.drawableUnselected);
        unlimitedButton.setTextColor(Color.parseColor("#FF4B4B4D"));
        rangeOptionButton.setBackgroundResource(RecruitResources.DrawableRes2.drawableSelected);
        dividerView.setBackgroundColor(Color.parseColor("#FF256CFA"));
        if(null!=ageListener)
            ageListener.onAgeSelected("-2",minInput.getText().toString(),maxInput.getText().toString());
    }

    /**
     * Same as onMinInputClick, except that the maximum field receives the keyboard.
     */
    private void onMaxInputClick(View view) {
        if(CommonUtil.isFastDoubleClick(maxInput)){
            return;
        }
        rangeSelected = true;
        KeyboardUtils.enable(maxInput);
        unlimitedButton.setBackgroundResource(RecruitResources.DrawableRes2.drawableUnselected);
        unlimitedButton.setTextColor(Color.parseColor("#FF4B4B4D"));
        rangeOptionButton.setBackgroundResource(RecruitResources.DrawableRes2.drawableSelected);
        dividerView.setBackgroundColor(Color.parseColor("#FF256CFA"));
        if(null!=ageListener)
            ageListener.onAgeSelected("-2",minInput.getText().toString(),maxInput.getText().toString());
    }

    public void clearAgeValues() {
        // Only the saved copies are emptied; clearAgeInputs clears the fields themselves.
        minAge ="";
        maxAge="";
    }

    public void showKeyboardFor(EditText editText) {
        KeyboardUtils.enable(editText);
    }

    public void hideKeyboards() {
        KeyboardUtils.disableEditText(minInput);
        KeyboardUtils.disableEditText(maxInput);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigBean) {
        // A null config falls back to the bundled string resources for all three texts.
        unlimitedText = (siteConfigBean == null) ? context.getString(RecruitResources.StringRes2.textNoLimit):siteConfigBean.getTextNoLimit();
        hintText = (siteConfigBean == null) ? context.getString(RecruitResources.StringRes2.textPleaseFillIn):siteConfigBean.getTextPleaseFillIn();
        annumText = (siteConfigBean == null) ? context.getString(RecruitResources.StringRes2.textAnnum):siteConfigBean.getTextAnnum();
    }

    public void updateOptions(List<RecruitSelectionParamResp> selectionParamList) {
        // A null or empty list hides the whole row instead of showing an empty grid. In mode 2 a
        // non-empty list only makes the row visible.
        if (selectionParamList == null || selectionParamList.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            switch (choiceMode) {
                default:
                    break;
                case 0:
                    singleAdapter.refresh(selectionParamList);
                    break;
                case 1:
                    multiAdapter.refresh(selectionParamList);
                    break;
            }
        }
    }

    public List<String> getMultiSelectedSelectionParamIdList(){
        // Returns null outside multi-choice mode, as do the two list getters below.
        if( 1 == choiceMode && null != multiAdapter) {
            return multiAdapter.getSelectedIds();
        }
        return null;
    }

    public List<RecruitSelectionParamResp> getMultiSelectedSelectionParamList(){
        if( 1 == choiceMode && null != multiAdapter) {
            return multiAdapter.getSelectedItems();
        }
        return null;
    }

    public List<String> getMultiSelectedSelectionParamNameList(){
        if( 1 == choiceMode && null != multiAdapter) {
            return multiAdapter.getSelectedNames();
        }
        return null;
    }

    public void restoreAgeState(String option, String minAge, String maxAge) {
        // Option "-2" with both bounds empty falls back to the no-limit state. Otherwise the range
        // option is clicked first, which sets the styling and rangeSelected. The texts are then
        // written, which fires the watchers and reports each bound. An option that is neither code
        // goes straight to hiding the keyboards.
        if ("-2".equals(option)) {
            if (TextUtils.isEmpty(minAge) && TextUtils.isEmpty(maxAge)) {
                clearAgeInputs();
                unlimitedButton.performClick();
                return;
            }
            rangeContainer.setVisibility(View.VISIBLE);
            rangeOptionButton.performClick();
            minInput.setText(minAge);
            minInput.setSelection(minAge.length());
            maxInput.setText(maxAge);
            maxInput.setSelection(maxAge.length());
        } else if ("-1".equals(option)) {
            clearAgeInputs();
            clearAgeValues();
            unlimitedButton.performClick();
        }
        // Runs last, closing the keyboard that the range click opened.
        hideKeyboards();
    }

    public interface OnSingleParamSelectedListener {
        /**
         * previousId is "-1" when the previously selected position has no id.
         */
        void onParamChanged(String previousId, String newId);
        void onParamUnselected(String selectedId);
    }

    public interface OnMultiParamSelectedListener {
        void onMultiParamSelected(RecruitGeneralLaborSelectionMultiChoiceAdapter adapter, RecruitSelectionParamResp selected,
                                  int position, int selectedCount, boolean isFinish);
    }

    public interface OnAgeSelectedListener {
        /**
         * option is "-1" with empty bounds for no limit, or "-2" with the raw texts of the two
         * inputs for a range.
         */
        void onAgeSelected(String option, String minAge, String maxAge);
    }

    public RecruitGeneralLaborSelectionItemView(@NonNull Context context) {
        super(context);
    }

    public RecruitGeneralLaborSelectionItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitGeneralLaborSelectionItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
