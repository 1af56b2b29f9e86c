/*
 * Abstract source of a root view that subclasses must supply.
 */
package cn.calsaza.uikit.base;

import android.view.View;

public abstract class ViewProvider {

    public abstract View getRootView();

}
