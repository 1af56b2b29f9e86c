/*
 * A drop-down panel for picking one position nature, shown over a tappable overlay. showPanel
 * slides the panel down from above its own top and fades the overlay in. hidePanel reverses both
 * and sets the whole view GONE once the overlay fade ends. selectedCount records whether a choice
 * is pending and drives the confirm button. Confirm writes the chosen id into filterParams and
 * passes it and the chosen name to the listener. Tapping the overlay instead rolls the selection
 * back to the id already stored in filterParams. restoreSelection loads the options and can
 * preselect one.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitSelectionParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.RecruitFilterParams;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.Collections;
import java.util.List;

/**
 * 职位性质 展开布局
 */
public class RecruitPositionListPositionNatureExpandView extends BaseView {

    //职位性质
    private RecruitSelectionItemView natureView;
    //确定
    private TextView confirmView;
    //遮罩
    private View overlay;
    //面板
    private ViewGroup panel;
    //已选个数
    private int selectedCount = 0;
    //确定文字
    private String confirmText;
    //职位性质文字
    private String natureTitle;
    //筛选实体类
    private RecruitFilterParams filterParams;
    //回调
    private OnSelectPositionNatureListener listener;

    public RecruitPositionListPositionNatureExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitPositionListPositionNatureExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitPositionListPositionNatureExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tapping the overlay discards any pending choice, because dismiss restores the last stored
     * id, whereas confirm keeps the new one.
     */
    private void onOverlayClick(View v) {
        dismiss();
    }

    /**
     * Taps with nothing selected, and fast repeat taps as judged by CommonUtil on confirmView, are
     * ignored. The panel starts hiding before the listener runs. The listener always gets the same
     * filterParams instance, now holding the new id.
     */
    private void onConfirmClick(View v) {
        if (selectedCount <= 0) {
            return;
        }

        if (!CommonUtil.isFastDoubleClick(confirmView)) {
            hidePanel();

            filterParams.setPositionNatureId(natureView.getSingleSelectionParamId());
            if (listener != null) {
                listener.onPositionNatureSelected(filterParams, natureView.getSingleSelectionParamName());
            }
        }
    }

    /**
     * With nothing chosen the button shows plain text at 30% alpha and takes no clicks. Otherwise
     * the count is appended after a space, so a count of 1 gives the confirm text followed by "
     * 1".
     */
    private void updateConfirmButton() {
        if (selectedCount <= 0) {
            confirmView.setText(confirmText);
            confirmView.setAlpha(0.3f);
            confirmView.setClickable(false);
            confirmView.setEnabled(false);
        } else {
            confirmView.setText(TextUtils.concat(confirmText, " ", String.valueOf(selectedCount)));
            confirmView.setAlpha(1.0f);
            confirmView.setClickable(true);
            confirmView.setEnabled(true);
        }
    }

    /**
     * Puts the selection view back to the id stored in filterParams, the last confirmed or
     * restored value. The count comes from filterParams.getPositionSelectSelectionCount() rather
     * than from the view.
     */
    private void resetSelection() {
        natureView.restoreSelection(Collections.singletonList(filterParams.getPositionNatureId()));
        selectedCount = (filterParams == null) ? 0 : filterParams.getPositionSelectSelectionCount();

        updateConfirmButton();
    }

    /**
     * 隐藏面板
     */
    public void hidePanel() {
        // Moves the panel from its place up by 100% of its own height over 200 ms, taking it out
        // of sight above.
        Animation slideUp = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        slideUp.setDuration(200L);
        panel.startAnimation(slideUp);

        // The overlay fade is 150 ms, so the view goes GONE about 50 ms before the panel slide
        // would finish. Until then getVisibility() is not GONE, so toggle() hides again instead of
        // showing.
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(150L);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        overlay.startAnimation(fadeOut);
    }

    /**
     * 显示面板
     */
    public void showPanel() {
        // Made visible first so the panel and overlay can animate at all.
        setVisibility(View.VISIBLE);

        Animation slideDown = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        slideDown.setDuration(200L);
        panel.startAnimation(slideDown);

        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(150L);
        overlay.startAnimation(fadeIn);
    }

    /**
     * 设置已选中的职位性质
     *
     * @param dataList  职业性质数据
     * @param selection 已选选中id
     */
    public void restoreSelection(List<RecruitSelectionParamResp> dataList, String selection) {
        // Does nothing if natureView has not been set up by initView yet. An empty selection
        // refreshes the list but leaves selectedCount, filterParams and the button as they were.
        if (natureView != null) {
            natureView.refreshList(dataList);
            if (TextUtils.isEmpty(selection)) {
                return;
            }

            // A non-empty id counts as one chosen item and is stored in filterParams at once, so a
            // later dismiss rolls back to this id.
            natureView.restoreSelection(Collections.singletonList(selection));
            filterParams.setPositionNatureId(selection);
            selectedCount = 1;

            updateConfirmButton();
        }
    }

    @Override
    public void initConfigBeforeView() {
        // Each init creates a fresh filter object, which later reaches the listener on every
        // confirm.
        filterParams = new RecruitFilterParams();

        // Fills confirmText and natureTitle, which initView reads, so this has to run before
        // initView.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        final View view = inflate(context, RecruitResources.Layout2.view_recruit_position_list_position_nature_expand, this);

        panel = getView(view, RecruitResources.Id.position_nature_panel);
        overlay = getView(view, RecruitResources.Id.view_mask);
        overlay.setOnClickListener(this::onOverlayClick);

        natureView = getView(view, RecruitResources.Id.position_nature_selection);
        natureView.setTitle(natureTitle);
        // Selection changes only flip selectedCount between 0 and 1, and the button is redrawn
        // only when that value actually changes.
        natureView.setOnClickSingleParamListener(new RecruitSelectionItemView.SingleParamListener() {
            @Override
            public void onParamSelected(RecruitSelectionParamResp entity) {
                if (selectedCount == 0) {
                    selectedCount = 1;
                    updateConfirmButton();
                }
            }

            @Override
            public void onParamCleared() {
                if (selectedCount == 1) {
                    selectedCount = 0;
                    updateConfirmButton();
                }
            }


            @Override
            public void onSalaryEntered(String min, String max) {

            }
        });

        confirmView = getView(view, RecruitResources.Id.tv_confirm);
        confirmView.setText(confirmText);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void refreshText(TextSiteConfigResp entity) {
        // When there is no site config, bundled string resources are used for both labels.
        confirmText = entity == null ? context.getString(RecruitResources.StringRes2.confirm) : entity.getTextConfirm();
        natureTitle = entity == null ? context.getString(RecruitResources.StringRes2.position_nature) : entity.getTextPositionNature();

    }

    /**
     * 还原选择
     */
    public void dismiss() {
        // The selection is reset immediately while the hide animation is still running.
        hidePanel();

        resetSelection();
    }

    /**
     * 切换展开和收缩的状态
     */
    public void toggle() {
        // The choice depends only on visibility, which becomes GONE only at the end of the hide
        // fade.
        if (getVisibility() == View.GONE) {
            showPanel();
        } else {
            hidePanel();
        }
    }

    public void setOnSelectPositionNatureListener(OnSelectPositionNatureListener listener) {
        this.listener = listener;
    }

    /**
     * 点击职位性质确定事件回调
     */
    public interface OnSelectPositionNatureListener {
        /**
         * Called with the shared filter params, now holding the confirmed id, and the selected
         * name as pos.
         */
        void onPositionNatureSelected(RecruitFilterParams params, String pos);
    }

}
