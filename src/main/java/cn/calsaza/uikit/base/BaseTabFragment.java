/*
 * Fragment base that requires subclasses to implement initContentView taking a view.
 */
package cn.calsaza.uikit.base;

import android.view.View;

public abstract class BaseTabFragment extends BaseFragment {

    public abstract void initContentView(View view);

}
