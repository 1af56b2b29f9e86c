/*
 * Tab fragment that inflates its layout through a binding made by the subclass and clears the
 * binding when the view is destroyed.
 */
package cn.calsaza.uikit.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public abstract class BaseTabBindingFragment<T extends ViewBinding> extends BaseTabFragment {
    private int bindingHash;

    public T getBinding() {
        return binding;
    }

    private T binding;

    protected abstract T createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createBinding must not return null, since the next lines dereference it.
        binding = createBinding(inflater, container);
        // Records the hash of the binding made here. onDestroyView clears the field only while it
        // still holds a binding with that hash.
        bindingHash = binding.hashCode();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null && bindingHash == binding.hashCode()) {
            binding = null;
        }
    }
}
