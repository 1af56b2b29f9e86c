package com.scwang.smart.refresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

// Stand-in for SmartRefreshHorizontal (no registry serves it): the served kernel's SmartRefreshLayout
// under the horizontal name; the calls the code makes (setRefreshFooter, setFooterTriggerRate) are the
// kernel's own. It pulls vertically, not sideways.
public class SmartRefreshHorizontal extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    public SmartRefreshHorizontal(Context context) {
        super(context);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
