/*
 * Slides a list of positions up from the bottom and back down, backed by
 * EnterpriseSelectPositionAdapter. selectedPositions holds a copied snapshot of IDs and selected
 * flags. setSelectPositionList fills the adapter and the snapshot, and the confirm button rebuilds
 * the snapshot from the adapter and hands the adapter's items to the listener. confirmSelection
 * and the divider tap reset the adapter to that snapshot and collapse, dropping unconfirmed
 * changes. The confirm label shows the current selected count, and the texts filled by refreshText
 * are read by initView and updateConfirmText.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.recruit.adapter.EnterpriseSelectPositionAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitEnterpriseSelectedPositionExpandBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘企业端已选职位展开视图
 */
public class RecruitEnterpriseSelectedPositionExpandView extends BaseBindingView<ViewRecruitEnterpriseSelectedPositionExpandBinding> {

    /**
     * Created in initView; syncSelection and setSelectPositionList call it without a null check,
     * so they need initView to have run.
     */
    private EnterpriseSelectPositionAdapter adapter;
    private OnConfirmSelectedPositionListener listener;
    /**
     * New objects holding only the ID and selected flag, so later changes in the adapter leave the
     * snapshot unchanged.
     */
    private final List<RecruitPositionResp> selectedPositions = new ArrayList<>();

    private String confirmText;
    private String subtitleText;
    private String titleText;
    private String emptyHintText;

    /**
     * Slides the container down by its own height over 200ms; the view is set to GONE only when
     * the animation ends, so it stays visible during the slide.
     */
    private void collapse() {
        if (getBinding() == null) {
            return;
        }

        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(200);
        getBinding().container.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RecruitEnterpriseSelectedPositionExpandView.this.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Made visible before the slide so the 1f to 0f translation, up from one height below, can be
     * seen.
     */
    private void expand() {
        if (getBinding() == null) {
            return;
        }

        setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(200);
        getBinding().container.startAnimation(animation);
    }

    /**
     * Goes through confirmSelection, which restores the last snapshot, so the divider acts as a
     * dismiss without confirming.
     */
    private void onDoneClick(View view) {
        confirmSelection();
    }

    /**
     * With nothing selected, a centered toast shifted up 50dp is shown and neither the snapshot
     * nor the listener is touched.
     */
    private void onConfirmClick(View view) {
        if (getBinding() == null) {
            return;
        }

        if (CommonUtil.isFastDoubleClick(getBinding().countText)) {
            return;
        }

        int selectedCount = adapter == null ? 0 : adapter.getSelectedCount();
        if (selectedCount <= 0) {
            CommonUtil.showToastWithGravity(context, emptyHintText, Gravity.CENTER, -DensityUtil.dpToPx(context, 50.0F), R.layout.layout_toast);
            return;
        }

        // Every non-null item is copied, unselected ones with a false flag, so
        // restoreSelectedItems can tell them apart.
        selectedPositions.clear();
        for (RecruitPositionResp position : adapter.getItems()) {
            if (position == null) {
                continue;
            }
            RecruitPositionResp resp = new RecruitPositionResp();
            resp.setId(position.getId());
            resp.setSelected(position.isSelected());
            selectedPositions.add(resp);
        }

        if (listener != null) {
            // Passes the adapter's own item list, not the snapshot copies; the panel stays open.
            listener.onConfirm(adapter.getItems());
        }
    }

    /**
     * Every selection change only refreshes the count label.
     */
    private void onItemSelected(int groupIndex, int position, RecruitPositionResp item) {
        updateConfirmText();
    }

    /**
     * Marks snapshot entries as selected by ID and skips unselected ones; it never clears, so
     * callers clear the adapter first when a full reset is wanted.
     */
    private void restoreSelectedItems() {
        if (selectedPositions == null || selectedPositions.isEmpty()) {
            return;
        }
        for (RecruitPositionResp position : selectedPositions) {
            if (position == null || !position.isSelected()) {
                continue;
            }
            if (adapter != null) {
                adapter.setItemSelectedById(position, true);
            }
        }
    }

    /**
     * Clearing, then restoring, returns the adapter to exactly the last confirmed or set
     * selection.
     */
    private void syncSelection() {
        adapter.clearSelection();
        restoreSelectedItems();
        updateConfirmText();
    }

    /**
     * With confirmText "Confirm", 3 selected gives "Confirm 3", and 0 selected or no adapter gives
     * just "Confirm".
     */
    private void updateConfirmText() {
        if (getBinding() == null) {
            return;
        }

        int selectedCount = adapter == null ? 0 : adapter.getSelectedCount();
        String text = selectedCount <= 0 ? confirmText : confirmText + " " + selectedCount;
        getBinding().countText.setText(text);
    }

    public RecruitEnterpriseSelectedPositionExpandView(@NonNull Context context) {
        super(context);
    }

    public RecruitEnterpriseSelectedPositionExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitEnterpriseSelectedPositionExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Runs updateConfirmText before the adapter exists, so the label starts as the bare confirm
     * text.
     */
    @Override
    public void initView() {
        super.initView();

        getBinding().confirmText.setText(titleText);
        getBinding().clearText.setText(subtitleText);

        updateConfirmText();
        getBinding().divider.setOnClickListener(view -> onDoneClick(view));
        getBinding().countText.setOnClickListener(view -> onConfirmClick(view));

        getBinding().list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new EnterpriseSelectPositionAdapter(context);
        getBinding().list.setAdapter(adapter);
        adapter.setListener((groupIndex, position, item) -> onItemSelected(groupIndex, position, item));
    }

    @Override
    protected ViewRecruitEnterpriseSelectedPositionExpandBinding createBinding() {
        return ViewRecruitEnterpriseSelectedPositionExpandBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void confirmSelection() {
        syncSelection();
        collapse();
    }

    /**
     * Any state other than GONE collapses, so an INVISIBLE view also takes the collapse path.
     */
    public void toggle() {
        if (getVisibility() == View.GONE) {
            expand();
        } else {
            collapse();
        }
    }

    /**
     * Only stores the strings; views pick them up in initView and updateConfirmText.
     */
    @Override
    public void refreshText(TextSiteConfigResp config) {
        confirmText = config == null ? context.getString(R.string.text_confirm) : config.getTextConfirm();
        emptyHintText = config == null ? context.getString(R.string.text_choose_at_least_one_position) : config.getTextChooseAtLeastOnePosition();
        titleText = config == null ? context.getString(R.string.text_select_show_position) : config.getTextSelectShowPosition();
        subtitleText = config == null ? context.getString(R.string.text_select_positions_to_generate_template_hint) : config.getTextSelectPositionsToGenerateTemplateHint();
    }

    /**
     * Sets the container height in pixels; does nothing before the binding exists.
     */
    public void setExpandHeightPx(int expandHeightPx) {
        if (getBinding() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = getBinding().container.getLayoutParams();
        lp.height = expandHeightPx;
    }

    public void setOnConfirmSelectedPositionListener(OnConfirmSelectedPositionListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list is ignored, so the adapter keeps its previous items. The adapter is
     * refreshed before restoring so the IDs match the new items.
     */
    public void setSelectPositionList(List<RecruitPositionResp> positionRespList) {
        if (positionRespList == null || positionRespList.isEmpty()) {
            return;
        }

        selectedPositions.clear();
        for (RecruitPositionResp position : positionRespList) {
            if (position == null) {
                continue;
            }
            RecruitPositionResp resp = new RecruitPositionResp();
            resp.setId(position.getId());
            resp.setSelected(position.isSelected());
            selectedPositions.add(resp);
        }

        adapter.refresh(positionRespList);
        restoreSelectedItems();
        updateConfirmText();
    }

    public interface OnConfirmSelectedPositionListener {

        void onConfirm(List<RecruitPositionResp> respList);

    }

}
