/*
 * Builds one selectable filter chip: a text label whose colour, background and font weight switch
 * between a selected and an unselected style. The static factory routes a label click through two
 * listener hops, so the caller receives the click type as the code, 0 as the state and the bound
 * SelectionParam as the value. Selection is only set from outside through setSelectStatus; a click
 * reports the tap but does not toggle the chip. The label exists only after initView has inflated
 * the layout, so bind and setSelectStatus need that to have happened first.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback2.CodedResultListener;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.resold.R2;

import java.util.List;

public class ResoldFilterParamTag extends BaseView {

    /**
     * Receives the type, 0 and null from dispatchClick; create installs a lambda here that
     * replaces the null with the SelectionParam.
     */
    private CodedResultListener<String> clickListener;
    private TextView label;
    /**
     * Last style applied; bind reapplies it, so rebinding a chip keeps its current look.
     */
    private boolean selected = false;

    public ResoldFilterParamTag(@NonNull Context context) {
        super(context);
    }

    public static ResoldFilterParamTag create(@NonNull Context context, int type, SelectionParam param, int minWidth, List<String> selected, CodedResultListener<SelectionParam> listener) {
        ResoldFilterParamTag tag = new ResoldFilterParamTag(context);
        // The inner listener ignores its own value argument and hands param to the outer listener
        // instead.
        tag.setOnClickParamListener((int code, int state, String value) -> {
            notifyParamClick(listener, param, code, state, value);
        });
        tag.bind(type, param.getName());
        tag.setMinWidth(minWidth);
        // 处理选中状态
        boolean isSelected = selected != null && !selected.isEmpty() && selected.contains(param.getId());
        // Runs after bind, because bind reapplies the old flag (false on a new tag) and would
        // otherwise overwrite this state.
        tag.setSelectStatus(isSelected);

        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives 8dp right and 13dp bottom spacing between chips; these margins are then copied
        // into LinearLayout params, so the chip expects a LinearLayout parent.
        marginParams.setMargins(0, 0, DensityUtil.dpToPx(context, 8.0F), DensityUtil.dpToPx(context, 13.0F));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tag.setLayoutParams(layoutParams);
        return tag;

    }

    public ResoldFilterParamTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResoldFilterParamTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static void notifyParamClick(CodedResultListener<SelectionParam> listener, SelectionParam param, int code, int state, String value) {
        if (listener != null) {
            listener.onResult(code, state, param);
        }
    }

    @Override
    public void initView() {
        View root = inflate(context, R2.LayoutIds.item_resold_filter_param_tag, this);
        label = getView(root, R2.ViewIds.tv_param_name);
    }

    public void setOnClickParamListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    public void bind(int type, String name) {
        label.setText(name);
        setSelectStatus(selected);
        // Each bind replaces the previous click listener, and the type captured here is the code
        // that dispatchClick reports.
        label.setOnClickListener((view) -> {
            dispatchClick(type, view);
        });
    }

    private void dispatchClick(int type, View view) {
        if (clickListener != null) {
            clickListener.onResult(type, 0, null);
        }
    }

    public void setSelectStatus(boolean status) {
        selected = status;
        if (status) {
            label.setTextColor(Color.parseColor("#FFF27B0C"));
            label.setBackgroundResource(R2.DrawableIds.bg_param_selected);
            label.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            label.setTextColor(Color.parseColor("#FF17171A"));
            label.setBackgroundResource(R2.DrawableIds.bg_param_unselected);
            label.getPaint().setTypeface(Typeface.DEFAULT);
        }
    }

    public void setMinWidth(int value) {
        // Unlike bind, this tolerates being called before the label exists; in that case the width
        // is simply not applied.
        if (label != null) {
            label.setMinWidth(value);
        }
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

    }
}
