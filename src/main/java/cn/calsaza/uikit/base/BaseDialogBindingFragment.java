/*
 * DialogFragment base that builds a ViewBinding against the dialog window's decor view. It hands
 * the binding's root to bindRootView, which prepares keyboard-height tracking for that root.
 * onDestroy releases the binding when its recorded hash code still matches.
 */
package cn.calsaza.uikit.base;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * 支持ViewBinding的DialogFragment
 *
 * @param <T> ViewBinding
 */
public abstract class BaseDialogBindingFragment<T extends ViewBinding> extends BaseDialogFragment {

    private T binding;

    /**
     * Does nothing when the dialog or its window is null, which leaves getBinding null. It must
     * run before onResume and onPause, because both read the root view that bindRootView stores.
     */
    public void initDialog(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) return;
        // The decor view is cast to ViewGroup and passed as the binding's container.
        binding = createBinding((ViewGroup) dialog.getWindow().getDecorView());
        bindingHashCode = binding.hashCode();
        super.bindRootView(binding.getRoot());
    }

    protected abstract T createBinding(ViewGroup container);

    private int bindingHashCode;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 仅在仍是同一个绑定对象时释放引用
        if (binding != null && bindingHashCode == binding.hashCode()) {
            binding = null;
        }
    }

    public T getBinding() {
        return binding;
    }

}
