/*
 * Fragment base whose view comes from a subclass-built ViewBinding. onCreateView creates the
 * binding, records its hash code and returns its root. onDestroyView clears the reference after
 * the parent's teardown when the hash still matches. getBinding is null before onCreateView.
 */
package cn.calsaza.uikit.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * 提供支持ViewBinding的Fragment基类
 *
 * @param <T> ViewBinding
 */
public abstract class BaseBindingFragment<T extends ViewBinding> extends BaseFragment {

    private T binding;

    public T getBinding() {
        return binding;
    }

    /**
     * container may be null, but the result must not be, because its hashCode and getRoot are
     * called immediately.
     */
    protected abstract T createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    private int bindingHashCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        bindingHashCode = binding.hashCode();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 仅在仍是同一个绑定对象时释放引用
        if (binding != null && bindingHashCode == binding.hashCode()) {
            binding = null;
        }
    }

}
