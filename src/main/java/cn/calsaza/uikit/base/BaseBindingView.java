/*
 * Custom view base that lets subclasses build its ViewBinding. initView stores the result of
 * createBinding so getBinding can return it. Before initView runs, getBinding returns null, and
 * nothing here clears the binding.
 */
package cn.calsaza.uikit.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * 支持ViewBinding的自定义View
 *
 * @param <T> ViewBinding
 */
public abstract class BaseBindingView<T extends ViewBinding> extends BaseView {

    private T binding;

    public BaseBindingView(@NonNull Context context) {
        super(context);
    }

    public BaseBindingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBindingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public T getBinding() {
        return binding;
    }

    protected abstract T createBinding();

    /**
     * Overrides the parent's initView without calling super, so this override only creates the
     * binding.
     */
    @Override
    public void initView() {
        binding = createBinding();
    }

}
