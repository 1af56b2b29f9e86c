/*
 * Pairs inflating a tab's view-binding layout with restyling an existing tab view for its selected
 * state.
 */
package cn.calsaza.uikit.ui.widget.tab;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class TabBinder<T extends ViewBinding> {

    public abstract void bind(@NonNull View view, boolean isSelected);

    public abstract T createBinding(@NonNull Context parent);
}
