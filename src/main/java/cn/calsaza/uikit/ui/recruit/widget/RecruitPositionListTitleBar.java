/*
 * The job-list title bar, holding a back button, a search field with a clear icon, a title, a
 * cancel label and a batch-delivery label. It has two display states. enterSearchMode shows the
 * field and title text and hides cancel and batch delivery, and showTitleMode does the reverse.
 * The field starts with keyboard input disabled. Tapping it enables input and collapses the field
 * to a 40 dp start margin with the title made transparent, and dismissSearchInput disables input
 * and restores the original margin. The IME search action saves the keyword to the "job" search
 * history and passes it to the listener. collapseSearchField and expandSearchField share
 * layoutParams, which is captured in initView.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.SearchHistoryManager;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitPositionListTitleBarBinding;

import app.util.KeyboardUtils;

/**
 * 招聘首页 职位列表标题栏
 */
public class RecruitPositionListTitleBar extends BaseBindingView<ViewRecruitPositionListTitleBarBinding> {

    //找工作文字
    private String lookForJobText;
    //搜索文字
    private String searchHint;
    //批量投递文字
    private String batchDeliveryText;
    //取消按钮文字
    private String cancelText;
    //回调
    private OnTitleBarActionListener listener;
    //搜索框布局参数
    private ViewGroup.MarginLayoutParams layoutParams;
    /**
     * Start margin of the search field as read from the layout in initView, restored by
     * expandSearchField.
     */
    private int defaultMarginStart;
    /**
     * 40 dp converted to pixels, used while the field is collapsed.
     */
    private int collapsedMarginStart;

    public RecruitPositionListTitleBar(@NonNull Context context) {
        super(context);
    }

    public RecruitPositionListTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitPositionListTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing before the binding exists, and fast repeat taps on the back icon are filtered
     * out.
     */
    private void onBackClick(View v) {
        if (getBinding() == null) {
            return;
        }
        if (!CommonUtil.isFastDoubleClick(getBinding().ivBack)) {
            if (listener != null) {
                listener.onBack();
            }
        }
    }

    /**
     * Clears the editable in place when there is one, otherwise sets empty text. The text watcher
     * then hides the clear icon, and input is enabled so typing can resume.
     */
    private void onClearClick(View v) {
        if (getBinding() == null) {
            return;
        }
        if (!CommonUtil.isFastDoubleClick(getBinding().ivClear)) {
            if (getBinding().etSearch.getEditableText() != null) {
                getBinding().etSearch.getEditableText().clear();
            } else {
                getBinding().etSearch.setText("");
            }
            KeyboardUtils.enable(getBinding().etSearch);
        }

    }

    /**
     * Only the search action is handled. Returning false leaves the event unconsumed, so the
     * editor's default handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (getBinding() == null) {
            return false;
        }

        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            final String keyword = getBinding().etSearch.getText().toString();
            // Stored under the "job" module key before input is disabled and the listener is told.
            SearchHistoryManager.getInstance().saveModuleKeyword("job", keyword);
            KeyboardUtils.disableEditText(getBinding().etSearch);
            if (listener != null) {
                listener.onSearch(keyword);
            }
        }
        return false;
    }

    /**
     * Enabling input first lets the tap bring up typing, and the field then moves to its collapsed
     * margin.
     */
    private void onSearchFieldClick(View v) {
        KeyboardUtils.enable(getBinding().etSearch);
        collapseSearchField();
    }

    /**
     * Switches to search mode before telling the listener, so the bar is already in that layout
     * when onCancel runs.
     */
    private void onCancelClick(View v) {
        if (getBinding() == null) {
            return;
        }

        if (!CommonUtil.isFastDoubleClick(getBinding().tvCancel)) {
            enterSearchMode();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    /**
     * 进入搜索模式
     */
    public void enterSearchMode() {
        if (getBinding() == null) {
            return;
        }

        getBinding().tvBatchDelivery.setVisibility(View.GONE);
        getBinding().tvCancel.setVisibility(View.GONE);
        getBinding().etSearch.setVisibility(VISIBLE);
        getBinding().tvTitle.setText(lookForJobText);
        // Shows the clear icon only if the field already holds text on entering this mode.
        getBinding().ivClear.setVisibility(!TextUtils.isEmpty(getBinding().etSearch.getText().toString()) ? VISIBLE : GONE);
    }

    /**
     * 切换到标题模式
     */
    public void showTitleMode() {
        if (getBinding() == null) {
            return;
        }
        getBinding().etSearch.setVisibility(View.GONE);
        // The title is cleared here and set again by enterSearchMode.
        getBinding().tvTitle.setText("");
        getBinding().ivClear.setVisibility(GONE);
        getBinding().tvBatchDelivery.setVisibility(View.VISIBLE);
        getBinding().tvCancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    protected ViewRecruitPositionListTitleBarBinding createBinding() {
        return ViewRecruitPositionListTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initView() {
        // The getBinding() calls below rely on the binding being in place after super.initView().
        super.initView();

        getBinding().tvBatchDelivery.setText(batchDeliveryText);

        getBinding().ivBack.setOnClickListener(this::onBackClick);
        getBinding().ivClear.setOnClickListener(this::onClearClick);
        getBinding().etSearch.setHint(searchHint);
        // The field starts non-editable, so the first tap reaches onSearchFieldClick, which
        // enables it.
        KeyboardUtils.disableEditText(getBinding().etSearch);

        // Stops the keyboard from going full-screen or extracting text, and shows a search action
        // key that onEditorAction handles.
        getBinding().etSearch.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
        getBinding().etSearch.setOnEditorActionListener(this::onEditorAction);
        getBinding().etSearch.setOnClickListener(this::onSearchFieldClick);
        getBinding().etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getBinding() == null) {
                    return;
                }

                // Keeps the clear icon in step with the text: hidden when empty, shown otherwise.
                getBinding().ivClear.setVisibility(TextUtils.isEmpty(getBinding().etSearch.getText().toString()) ? GONE : VISIBLE);
            }
        });

        getBinding().tvCancel.setText(cancelText);
        getBinding().tvCancel.setOnClickListener(this::onCancelClick);

        // The cast requires the field's parent to supply margin params. The same object is changed
        // by collapse and expand, and must be set again to take effect.
        layoutParams = (ViewGroup.MarginLayoutParams) getBinding().etSearch.getLayoutParams();
        defaultMarginStart = layoutParams.getMarginStart();
        collapsedMarginStart = DensityUtil.dpToPx(context, 40.0f);
    }

    /**
     * 收缩搜索框
     */
    public void collapseSearchField() {
        // The title is only made transparent, not removed, while the field's start margin shrinks.
        if (getBinding() == null) {
            return;
        }

        // 收起
        getBinding().tvTitle.setAlpha(0);
        layoutParams.setMarginStart(collapsedMarginStart);
        getBinding().etSearch.setLayoutParams(layoutParams);
    }

    /**
     * 收起键盘
     */
    public void dismissSearchInput() {
        // Turns off input before moving the field back to its default margin.
        if (getBinding() == null) {
            return;
        }

        KeyboardUtils.disableEditText(getBinding().etSearch);
        expandSearchField();
    }

    /**
     * 展开搜索框
     */
    public void expandSearchField() {
        // Brings back the title and the start margin captured in initView.
        if (getBinding() == null) {
            return;
        }

        getBinding().tvTitle.setAlpha(1);
        layoutParams.setMarginStart(defaultMarginStart);
        getBinding().etSearch.setLayoutParams(layoutParams);
    }

    @Override
    public void refreshText(TextSiteConfigResp entity) {
        // Each label falls back to a bundled string when there is no site config.
        lookForJobText = entity == null ? context.getString(RecruitResources.StringRes2.look_for_job) : entity.getTextLookForJob();
        searchHint = entity == null ? context.getString(RecruitResources.StringRes2.search_position) : entity.getTextSearchPosition();
        batchDeliveryText = entity == null ? context.getString(RecruitResources.StringRes2.batch_delivery_position) : entity.getTextBatchDeliveryPosition();
        cancelText = entity == null ? context.getString(RecruitResources.StringRes2.cancel) : entity.getTextCancel();
    }


    public void setOnClickRecruitPositionListTitleBarListener(OnTitleBarActionListener listener) {
        this.listener = listener;
    }

    /**
     * 标题栏点击事件回调
     */
    public interface OnTitleBarActionListener {
        /**
         * Receives the keyword as typed in the search field.
         */
        void onSearch(String param);

        void onCancel();

        void onBack();
    }
}
