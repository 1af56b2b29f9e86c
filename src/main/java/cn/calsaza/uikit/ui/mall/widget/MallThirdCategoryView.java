/*
 * Shows a sliding panel of lower-level categories: a vertical list over a dimming mask.
 * showAnimated slides the list in from the right and fades the mask up to 0.6 alpha. hideAnimated
 * slides the list halfway back, fades the mask out and sets the view GONE only when that same hide
 * finishes. hideAnimator holds the running hide, so a show that starts during it cancels the hide
 * without the view ending up GONE. Tapping the mask hides the panel, and tapping an item reports
 * it to the listener and then hides.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.adapter.MallListCategoryAdapter;
import cn.calsaza.uikit.ui.mall.databinding.ViewMallThirdCategoryBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

public class MallThirdCategoryView extends BaseBindingView<ViewMallThirdCategoryBinding> {

    private MallListCategoryAdapter adapter;
    private OnSelectListener selectListener;
    /**
     * The hide animation currently running. It is cleared when that animation ends or when
     * showAnimated cancels it.
     */
    private AnimatorSet hideAnimator;

    public MallThirdCategoryView(@NonNull Context context) {
        super(context);
    }

    /**
     * The fast-double-click guard is keyed on the mask, so a quick second tap does not start
     * another hide.
     */
    private void onMaskClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().maskView)) {
            return;
        }
        hideAnimated();
    }

    /**
     * The listener is told only about a non-null item, but the panel hides in every case.
     */
    private void onItemClick(int groupPosition, int childPosition, MallLowerCategoryResp item) {
        if (selectListener != null && item != null) {
            selectListener.onSelect(item);
        }
        hideAnimated();
    }

    /**
     * There is no binding check here. It is only reached through the delayed post in
     * selectPosition, which checks the binding first.
     */
    private void scrollToIndex(int index) {
        getBinding().recyclerView.scrollToPosition(index);
    }

    public void hideAnimated() {
        if (getBinding() == null) {
            return;
        }
        // Nothing happens if the panel is already hidden. A second hide during a running one
        // replaces hideAnimator, so only the newest hide can set GONE.
        if (getVisibility() == GONE) {
            return;
        }
        AnimatorSet allAnimator = new AnimatorSet();
        // Moves the list right by half of (window width - 45dp). At width 1080 and density 3 that
        // is (1080 - 135) / 2 = 472.5 px.
        ObjectAnimator animator = ObjectAnimator.ofFloat(null, "translationX", 0, (BaseActivity.windowWidth - (float) DensityUtil.dpToPx(context, 45)) / 2f);
        animator.setDuration(150);
        animator.setTarget(getBinding().recyclerView);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(null, "alpha", 0.6f, 0f);
        animator2.setDuration(100);
        animator2.setTarget(getBinding().maskView);

        allAnimator.playTogether(animator, animator2);
        // AnimatorSet.setDuration applies 150 ms to every child, which overrides the 150 and 100
        // set above.
        allAnimator.setDuration(150);
        hideAnimator = allAnimator;
        allAnimator.start();
        // onAnimationEnd also fires when the set is cancelled. The identity check stops a
        // cancelled hide, or one replaced by a newer hide, from setting GONE.
        allAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                if (hideAnimator == animator) {
                    hideAnimator = null;
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });

    }

    public void showAnimated() {
        if (getBinding() == null) {
            return;
        }
        // The field is cleared before cancel(), because cancel() runs onAnimationEnd, and the
        // listener's identity check then fails and leaves the view visible.
        if (hideAnimator != null) {
            AnimatorSet pending = hideAnimator;
            hideAnimator = null;
            pending.cancel();
        }
        setVisibility(VISIBLE);
        AnimatorSet allAnimator = new AnimatorSet();
        // Starts from the full width - 45dp, which is 945 px in the example above and twice the
        // distance the hide moves, then slides to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(null, "translationX", BaseActivity.windowWidth - (float) DensityUtil.dpToPx(context, 45), 0);
        animator.setDuration(300);
        animator.setTarget(getBinding().recyclerView);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(null, "alpha", 0f, 0.6f);
        animator2.setDuration(200);
        animator2.setTarget(getBinding().maskView);

        allAnimator.playTogether(animator, animator2);
        // This 300 ms applies to both children, overriding their 300 and 200.
        allAnimator.setDuration(300);
        allAnimator.start();
    }

    @Override
    public void initView() {
        super.initView();
        // The binding's views are used without null checks, so the binding must exist by the time
        // super.initView returns.
        getBinding().maskView.setOnClickListener(this::onMaskClick);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.DIVIDER_COLOR, 10))
                .c0(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.DIVIDER_COLOR, 7))
                .J(true)
                .Y();

        getBinding().recyclerView.addItemDecoration(divider);
        adapter = new MallListCategoryAdapter(context, true);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onItemClick);
    }

    @Override
    protected ViewMallThirdCategoryBinding createBinding() {
        return ViewMallThirdCategoryBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * A null or empty list hides the panel at once, with no animation, and the adapter keeps its
     * old items. A non-empty list clears the selection and replaces the items, but does not change
     * visibility.
     */
    public void setCategories(List<MallLowerCategoryResp> categories) {
        if (categories == null || categories.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        if (adapter != null) {
            adapter.clearSelectionAndNotify();
            adapter.refresh(categories);
        }
    }

    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelectionAndNotify();
        }
    }

    /**
     * A missing binding or adapter, or a negative index, is ignored. The selection is set now, and
     * the scroll is posted on the list to run 100 ms later.
     */
    public void selectPosition(int index) {
        if (getBinding() == null || index < 0) {
            return;
        }
        if (adapter == null) {
            return;
        }
        adapter.setSelectedPosition(index);
        getBinding().recyclerView.postDelayed(() -> scrollToIndex(index), 100);

    }

    public void setOnSelectMallThirdCategoryListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public MallThirdCategoryView(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set);
    }

    public MallThirdCategoryView(@NonNull Context context, @Nullable AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {}

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {}

    /**
     * Receives the category the user tapped, which is always non-null.
     */
    public interface OnSelectListener {
        void onSelect(MallLowerCategoryResp category);
    }
}
