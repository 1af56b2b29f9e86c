/*
 * Frame layout base whose constructor stores the context, then runs initAttr, initConfigBeforeView
 * and initView in that order.
 */
package cn.calsaza.uikit.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseView extends FrameLayout implements ViewLifecycle {

    public Context context;

    public BaseView(@NonNull Context context) {
        this(context, null);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // These hooks run from the constructor, before subclass field initialisers, so overrides
        // must not rely on subclass fields.
        initAttr(attrs);
        initConfigBeforeView();
        initView();
    }

    protected void initAttr(AttributeSet attrs) {
    }

    /**
     * Looks up a child under the given parent. A null parent throws rather than returning null.
     */
    protected final <E extends View> E getView(View parent, int id) {
        if (parent == null) {
            throw new NullPointerException("自定义view 不可为空");
        }
        return parent.findViewById(id);
    }
}
