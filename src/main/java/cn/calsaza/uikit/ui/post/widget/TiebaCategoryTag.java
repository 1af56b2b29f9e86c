/*
 * Builds a clickable, selectable category chip that shows a category's type name and reports taps
 * to a listener. The static factory wires the listener, binds the item, applies the minimum width
 * and selection style, and sets layout params for use in a LinearLayout. The selection flag is
 * stored on the view even before the binding exists, so bind can reapply the current style later.
 * The listener is looked up when a tap happens, so it can be replaced after binding.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.CategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.post.databinding.ViewFlowItemTiebaCategoryBinding;

import callback2.CodedResultListener;

public class TiebaCategoryTag extends BaseBindingView<ViewFlowItemTiebaCategoryBinding> {

    /**
     * Read at tap time rather than captured in bind, so a listener set after bind still receives
     * taps.
     */
    private CodedResultListener<CategoryResp> clickListener;
    /**
     * Kept even when the binding is null, so a later bind or setSelectStatus call can restore the
     * matching style.
     */
    private boolean selectStatus;

    public TiebaCategoryTag(@NonNull Context context) {
        super(context);
    }

    public TiebaCategoryTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TiebaCategoryTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The outer listener always receives the position as the code, 0 as the index, and the
     * original item. For example, position 3 reaches it as onResult(3, 0, item), whatever item the
     * inner callback passes.
     */
    public static TiebaCategoryTag create(
            @NonNull Context context, int position, CategoryResp item, int minWidth,
            boolean selectStatus,
            CodedResultListener<CategoryResp> listener) {

        TiebaCategoryTag view = new TiebaCategoryTag(context);
        // Forwards clicks with the item this tag was created for
        view.setOnClickCategoryListener((code, index, categoryResp) -> {
            if (listener != null) {
                listener.onResult(code, index, item);
            }
        });
        // bind runs before setSelectStatus, so the text first gets the default unselected style
        // and is then restyled with the requested state.
        view.bind(position, item);
        view.setMinWidth(minWidth);
        view.setSelectStatus(selectStatus);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only right and bottom margins are set, which spaces chips from their neighbours.
        // LinearLayout.LayoutParams copies these margins from the MarginLayoutParams it is built
        // from.
        params.setMargins(0, 0, DensityUtil.dpToPx(context, 8.0F), DensityUtil.dpToPx(context, 10.0F));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(params);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);

        return view;
    }

    public boolean isSelectStatus() {
        return selectStatus;
    }

    @Override
    public void refreshText(TextSiteConfigResp configResp) {

    }

    @Override
    protected ViewFlowItemTiebaCategoryBinding createBinding() {
        return ViewFlowItemTiebaCategoryBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {
    }

    public void bind(int position, CategoryResp item) {
        // A missing binding or a null item leaves the view unchanged, with no text and no click
        // handler.
        if (getBinding() == null || item == null) {
            return;
        }
        getBinding().text.setText(item.getTypeName());

        // Reapplies the stored selection state, because the binding may not have existed when the
        // flag was last set.
        setSelectStatus(selectStatus);

        getBinding().text.setOnClickListener(v -> {
            CodedResultListener<CategoryResp> listener = clickListener;
            if (listener != null) {
                listener.onResult(position, 0, item);
            }
        });
    }

    public void setMinWidth(int minW) {
        if (getBinding() != null) {
            getBinding().text.setMinWidth(minW);
        }
    }

    public void setOnClickCategoryListener(CodedResultListener<CategoryResp> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The flag is saved before the binding check, so isSelectStatus reflects the call even when no
     * styling can be applied yet.
     */
    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;

        if (getBinding() == null) {
            return;
        }

        if (selectStatus) {
            getBinding().text.setTextColor(Color.parseColor("#FF256CFA"));
            getBinding().text.setTypeface(Typeface.DEFAULT_BOLD);
            getBinding().text.setBackground(ImageUtils.createColorRoundRect(context, "#FFEDF3FF", 0.0F, null, 18.5F));
        } else {
            getBinding().text.setTextColor(Color.parseColor("#FF666666"));
            getBinding().text.setTypeface(Typeface.DEFAULT);
            getBinding().text.setBackground(ImageUtils.createColorRoundRect(context, "#FFF7F8FA", 0.0F, null, 18.5F));
        }
    }
}
