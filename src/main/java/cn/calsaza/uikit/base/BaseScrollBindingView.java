/*
 * Scroll view base that holds a view binding made by the subclass. getBinding returns whatever
 * createBinding produced when initView ran.
 */
package cn.calsaza.uikit.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public abstract class BaseScrollBindingView<T extends ViewBinding> extends BaseScrollView {
    private T binding;

    public BaseScrollBindingView(@NonNull Context context) {
        this(context, null);
    }

    public BaseScrollBindingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseScrollBindingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract T createBinding();

    public T getBinding() {
        return binding;
    }

    @Override
    public void initView() {
        // Runs from the base constructor, so subclass fields are not yet initialised when
        // createBinding is called.
        binding = createBinding();
    }
}
