/*
 * Nested scroll view base that runs a fixed setup sequence from its constructor: store the
 * context, read attributes, apply config, then build views.
 */
package cn.calsaza.uikit.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;

public abstract class BaseScrollView extends HomeNestedScrollView implements ViewLifecycle {

    public Context context2;

    public BaseScrollView(@NonNull Context context) {
        this(context, null);
    }

    public BaseScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context2 = context;
        // initAttr and initConfigBeforeView must run before initView. All three run before any
        // subclass constructor body.
        initAttr(attrs);
        initConfigBeforeView();
        initView();
    }

    protected void initAttr(AttributeSet attrs) {
    }

    /**
     * Throws on a null parent instead of returning null. The cast to E is unchecked.
     */
    protected final <E extends View> E findChildView(View parent, int id) {
        if (parent == null) {
            throw new NullPointerException("自定义view 不可为空");
        }
        return parent.findViewById(id);
    }
}
