/*
 * Abstract LinearLayout base for home page modules; each subclass must give its module name
 * through getModuleName.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 首页模块组件的基类
 */
public abstract class HomeModuleLayout extends LinearLayout
{
    /**
     * The constructors only pass their arguments to LinearLayout; this class holds no state.
     */
    public HomeModuleLayout(Context context) {
        super(context);
    }

    public HomeModuleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeModuleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取当前组件的名称
     */
    public abstract String getModuleName();
}
