/*
 * Draws a back button, a share button and a title whose look follows an alpha from 0 to 1. At 0
 * the title is hidden and the buttons use their transparent icons over a visible background. At 1
 * the title is shown and the buttons switch to solid icons with no background. Taps on back and
 * share, wired in initView, go to the listener set by setOnClickTitleBarListener.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitJobFairDetailtTitleBarBinding;

public class RecruitJobFairDetailTitleBarView
        extends BaseBindingView<ViewRecruitJobFairDetailtTitleBarBinding> {

    public RecruitJobFairDetailTitleBarView(@NonNull Context context) {
        super(context);
    }

    public RecruitJobFairDetailTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitJobFairDetailTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Last alpha passed to setTitleBarAlpha. It starts at 0 and is used to skip repeated calls
     * with the same value.
     */
    private float alpha;

    /**
     * Both button handlers ignore the tap while the binding is absent, on a rapid second tap of
     * the same button, or when no listener is set.
     */
    private void onBackClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().ivBack)) {
            return;
        }
        if (listener != null) {
            listener.onBack();
        }
    }

    private void onShareClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().ivShare)) {
            return;
        }
        if (listener != null) {
            listener.onShare();
        }
    }

    @Override
    protected ViewRecruitJobFairDetailtTitleBarBinding createBinding() {
        return ViewRecruitJobFairDetailtTitleBarBinding.inflate(
                LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {
        // 无需配置
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().ivBack.setOnClickListener(this::onBackClick);
        getBinding().ivShare.setOnClickListener(this::onShareClick);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // 无需配置
    }

    /**
     * Callbacks for the back and share buttons.
     */
    public interface OnTitleBarClickListener {
        void onBack();

        void onShare();
    }

    private OnTitleBarClickListener listener;

    public void setOnClickTitleBarListener(OnTitleBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the title text, which shows only as far as the current alpha lets it.
     */
    public void setTitle(String title) {

        if (getBinding() == null) {
            return;
        }

        getBinding().tvTitle.setText(title);
    }

    public void setTitleBarAlpha(float alpha) {

        // Exact float comparison, so only an identical value is skipped.
        if (this.alpha == alpha) {
            return;
        }
        this.alpha = alpha;

        if (getBinding() == null) {
            return;
        }

        // Only exactly 1 and exactly 0 swap the icon images; values in between keep whichever
        // icons were set last.
        if (alpha == 1) {
            getBinding().ivBack.setAlpha(1f);
            getBinding().ivBack.setImageResource(RecruitResources.DrawableRes2.ic_title_bar_back_solid);
            getBinding().viewBackBg.setAlpha(0f);
            getBinding().tvTitle.setAlpha(1f);

            getBinding().ivShare.setAlpha(1f);
            getBinding().ivShare.setImageResource(RecruitResources.DrawableRes2.ic_title_bar_share_solid);
            getBinding().viewShareBg.setAlpha(0f);
        } else if (alpha == 0) {
            getBinding().ivBack.setAlpha(1f);
            getBinding().ivBack.setImageResource(RecruitResources.DrawableRes2.ic_title_bar_back_transparent);
            getBinding().viewBackBg.setAlpha(1f);
            getBinding().tvTitle.setAlpha(0f);

            getBinding().ivShare.setAlpha(1f);
            getBinding().ivShare.setImageResource(RecruitResources.DrawableRes2.ic_title_bar_share_transparent);
            getBinding().viewShareBg.setAlpha(1f);
        } else {
            // Buttons and title fade in with alpha while the button backgrounds fade out. For
            // example, 0.25 gives the buttons and title 0.25 and the backgrounds 0.75.
            getBinding().ivBack.setAlpha(alpha);
            getBinding().viewBackBg.setAlpha(1 - alpha);

            getBinding().ivShare.setAlpha(alpha);
            getBinding().viewShareBg.setAlpha(1 - alpha);

            getBinding().tvTitle.setAlpha(alpha);
        }
    }
}
