/*
 * TextView that keeps a checked flag plus a background resource and a text colour for each state,
 * first read from the CheckView styleable attributes. setChecked stores the flag and applies the
 * matching background and colour. The other setters only store their value, so a changed resource
 * shows up on the next setChecked call.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import res.AppResources;

import cn.calsaza.function.util.ImageUtils;

/**
 * 按选中状态切换背景和文字颜色的TextView
 */

public class CheckView extends AppCompatTextView {
    //选中背景
    private int checkBgResId;
    //选中文本颜色
    private int checkTextColor;
    //未选中背景
    private int uncheckBgResId;
    //未选中文本颜色
    private int uncheckTextColor;
    //是否选中
    private boolean checked;

    public CheckView(Context context) {
        this(context,null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Unset background attributes default to 0, and setBackgroundResource(0) removes the
        // background; unset colours fall back to the site_color resource.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.CheckView);
        checkBgResId = ta.getResourceId(AppResources.StyleableIds.CheckView_checkBgResId,0);
        uncheckBgResId = ta.getResourceId(AppResources.StyleableIds.CheckView_uncheckBgResId,0);

        checkTextColor = ta.getColor(AppResources.StyleableIds.CheckView_checkTextColor,ImageUtils.getColorById(context, AppResources.DimenRes.site_color));
        uncheckTextColor = ta.getColor(AppResources.StyleableIds.CheckView_uncheckTextColor,ImageUtils.getColorById(context, AppResources.DimenRes.site_color));

        checked = ta.getBoolean(AppResources.StyleableIds.CheckView_checked,false);

        // Recycled once all values are read; the TypedArray must not be used after this.
        ta.recycle();

        // Applies the starting state, so a checked value given in XML shows without a call to
        // setChecked.
        setBackgroundResource(checked?checkBgResId:uncheckBgResId);
        setTextColor(checked?checkTextColor:uncheckTextColor);

    }

    public boolean isChecked() {
        return checked;
    }

    public int getCheckBgResId() {
        return checkBgResId;
    }

    public int getCheckTextColor() {
        return checkTextColor;
    }

    public int getUncheckBgResId() {
        return uncheckBgResId;
    }

    public int getUncheckTextColor() {
        return uncheckTextColor;
    }

    /**
     * Stores the value only; the view changes on the next setChecked call.
     */
    public void setCheckBgResId(int checkBgResId) {
        this.checkBgResId = checkBgResId;
    }

    public void setCheckTextColor(int checkTextColor) {
        this.checkTextColor = checkTextColor;

    }

    /**
     * Reapplies both background and colour on every call, even when the flag is unchanged, so
     * calling it again also shows values changed through the setters.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundResource(checked?checkBgResId:uncheckBgResId);
        setTextColor(this.checked?checkTextColor:uncheckTextColor);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setUncheckBgResId(int uncheckBgResId) {
        this.uncheckBgResId = uncheckBgResId;
    }

    public void setUncheckTextColor(int uncheckTextColor) {
        this.uncheckTextColor = uncheckTextColor;
    }
}
