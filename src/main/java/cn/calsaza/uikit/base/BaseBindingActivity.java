/*
 * Activity base that builds its content view from a ViewBinding. initView first runs the parent's
 * setup, then asks the subclass for a binding, sets its root as the content view and calls
 * setPageAttrs. onDestroy clears the binding reference when its hash code still matches the one
 * recorded in initView.
 */
package cn.calsaza.uikit.base;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

/**
 * 提供支持ViewBinding的Activity基类
 *
 * @param <T> ViewBinding
 */
public abstract class BaseBindingActivity<T extends ViewBinding> extends BaseActivity {

    private T binding;

    public T getBinding() {
        return binding;
    }

    /**
     * Called with this Activity as the context. It must return a non-null binding, since its
     * hashCode and getRoot are read right away.
     */
    protected abstract T createBinding(Context context);

    private int bindingHashCode;

    @Override
    protected void initView() {
        super.initView();

        binding = createBinding(this);
        bindingHashCode = binding.hashCode();
        setContentView(binding.getRoot());

        // Called only once the binding's root is installed as the content view.
        setPageAttrs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Returns when initView never produced a binding.
        if (binding == null) return;
        // 仅在仍是同一个绑定对象时释放引用
        if (bindingHashCode == binding.hashCode()) {
            binding = null;
        }
    }

}
