/*
 * Runs a search title bar that switches between a normal mode, which shows a hint text and an
 * action text, and a search mode, which shows the search field and its clear button. initView
 * finds the child views and wires their clicks to private handlers, which drop fast repeated taps
 * and pass events on to the OnTitleBarListener. refreshText stores the two hint strings, and
 * setPositionHint and setEnterpriseHint later apply them to the field. setAreaStyle styles the
 * area text as enabled or disabled.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import app.util.KeyboardUtils;

public class RecruitSearchListTitleBar extends BaseView {
    private String searchPositionHint;
    private String searchEnterpriseHint;
    private ViewGroup searchContainer;
    private ImageView clearButton;
    private TextView hintContainer;
    private TextView actionTextView;
    private TextView areaTextView;
    private ImageView backButton;
    private EditText searchEditText;
    /**
     * May be null; each handler checks it before calling.
     */
    private OnTitleBarListener listener;

    private void onBackClick(View view) {
        if (CommonUtil.isFastDoubleClick(backButton)) {
            return;
        }
        if (listener != null) {
            listener.onBack();
        }
    }

    private void onAreaClick(View view) {
        if (CommonUtil.isFastDoubleClick(areaTextView)) {
            return;
        }
        if (listener != null) {
            listener.onAreaClick();
        }
    }

    /**
     * Reports a null keyword to the listener; the text in the field is not changed here.
     */
    private void onClearClick(View view) {
        if (CommonUtil.isFastDoubleClick(clearButton)) {
            return;
        }
        if (listener != null) {
            listener.onSearch(null);
        }
    }

    /**
     * Tapping the field reports its current text as the keyword, with no fast-click check.
     */
    private void onSearchEditClick(View view) {
        if (listener != null) {
            listener.onSearch(searchEditText.getText().toString());
        }
    }

    /**
     * Switches to search mode before telling the listener about the cancel, so the listener sees
     * the bar already changed.
     */
    private void onActionClick(View view) {
        if (CommonUtil.isFastDoubleClick(actionTextView)) {
            return;
        }
        showSearchMode();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public TextView getAreaTV() {
        return areaTextView;
    }

    /**
     * Returns null only before initView has set the field.
     */
    public String getSearchContent() {
        if (searchEditText == null) {
            return null;
        }
        return searchEditText.getText().toString();
    }

    /**
     * The clear button is shown only when the field holds text.
     */
    public void showSearchMode() {
        hintContainer.setVisibility(GONE);
        actionTextView.setVisibility(GONE);
        searchContainer.setVisibility(VISIBLE);
        clearButton.setVisibility(TextUtils.isEmpty(searchEditText.getText().toString())
                ? GONE : VISIBLE);
    }

    /**
     * 控件展示前，所需配置项初始化函数
     */
    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        View layout = View.inflate(context, RecruitResources.Layout2.view_recruit_search_list_title_bar, this);
        backButton = getView(layout, RecruitResources.Id.iv_back);
        backButton.setOnClickListener(this::onBackClick);
        areaTextView = getView(layout, RecruitResources.Id.tv_area);
        areaTextView.setOnClickListener(this::onAreaClick);
        clearButton = getView(layout, RecruitResources.Id.iv_clear);
        clearButton.setOnClickListener(this::onClearClick);
        searchEditText = getView(layout, RecruitResources.Id.et_search);
        // The field is passed to KeyboardUtils.disableEditText, and taps on it are handled by
        // onSearchEditClick.
        KeyboardUtils.disableEditText(searchEditText);
        searchEditText.setOnClickListener(this::onSearchEditClick);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Keeps the clear button in step with the field on every change, including text set by
            // setDefaultKeyword.
            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(TextUtils.isEmpty(searchEditText.getText().toString())
                        ? GONE : VISIBLE);
            }
        });
        searchContainer = getView(layout, RecruitResources.Id.layout_search);
        hintContainer = getView(layout, RecruitResources.Id.tv_hint);
        actionTextView = getView(layout, RecruitResources.Id.tv_action);
        actionTextView.setOnClickListener(this::onActionClick);
    }

    public void showKeyboard() {
        KeyboardUtils.disableEditText(searchEditText);
    }

    /**
     * The clear button is hidden whatever the field holds.
     */
    public void showNormalMode() {
        searchContainer.setVisibility(GONE);
        clearButton.setVisibility(GONE);
        hintContainer.setVisibility(VISIBLE);
        actionTextView.setVisibility(VISIBLE);
    }

    /**
     * Uses the hint stored by refreshText, so refreshText must have run first, as
     * initConfigBeforeView does.
     */
    public void setEnterpriseHint() {
        searchEditText.setHint(searchEnterpriseHint);
    }

    public void setPositionHint() {
        searchEditText.setHint(searchPositionHint);
    }

    /**
     * Only stores the hints; the field shows them after setPositionHint or setEnterpriseHint.
     */
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        searchPositionHint = textSiteConfig == null ? context.getString(RecruitResources.
                StringRes2.text_search_position) : textSiteConfig.getTextSearchPosition();
        searchEnterpriseHint = textSiteConfig == null ? context.getString(RecruitResources.
                StringRes2.text_search_enterprise) : textSiteConfig.getTextSearchEnterprise();
    }

    /**
     * true gives a bold 14 sp dark text, enabled and clickable, with the enabled arrow 5 dp away;
     * false gives a plain 13 sp grey text, disabled and not clickable, with the disabled arrow 12
     * dp away.
     */
    public void setAreaStyle(boolean allSelected) {
        if (allSelected) {
            areaTextView.setTextColor(Color.parseColor("#FF212121"));
            areaTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            areaTextView.setTypeface(Typeface.DEFAULT_BOLD);
            areaTextView.setEnabled(true);
            areaTextView.setClickable(true);
            areaTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null,
                    ImageUtils.getDrawableById(context, RecruitResources.DrawableRes2.ic_area_arrow_enabled), null);
            areaTextView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 5.0F));
        } else {
            areaTextView.setTextColor(Color.parseColor("#FF777777"));
            areaTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
            areaTextView.setTypeface(Typeface.DEFAULT);
            areaTextView.setEnabled(false);
            areaTextView.setClickable(false);
            areaTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null,
                    ImageUtils.getDrawableById(context, RecruitResources.DrawableRes2.ic_area_arrow_disabled), null);
            areaTextView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 12.0F));
        }
    }

    /**
     * Null or empty values leave the field unchanged; otherwise the cursor moves to the end of the
     * new text.
     */
    public void setDefaultKeyword(String value) {
        if (!TextUtils.isEmpty(value)) {
            searchEditText.setText(value);
            searchEditText.setSelection(value.length());
        }
    }

    public void setOnClickRecruitSearchListTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the bar: a tap on the area text, a search carrying the field's text or null
     * after a clear, a tap on the action text, and the back button.
     */
    public interface OnTitleBarListener {
        void onAreaClick();

        void onSearch(String keyword);

        void onCancel();

        void onBack();
    }

    public RecruitSearchListTitleBar(@NonNull Context context) {
        super(context);
    }

    public RecruitSearchListTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitSearchListTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
