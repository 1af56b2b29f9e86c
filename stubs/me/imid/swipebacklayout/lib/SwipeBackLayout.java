package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

// Stand-in for SwipeBackLayout (no registry serves it): a FrameLayout that wraps the activity's
// content. The edge-swipe gesture is not tracked here; the flags are kept and scrollToFinishActivity
// finishes the activity at once, telling the listeners.
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = 1;

    public static final int STATE_IDLE = 0;

    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean enableGesture = true;
    private int edgeFlags = EDGE_LEFT;
    private Activity activity;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void scrollToFinishActivity() {
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onScrollOverThreshold();
            listener.onScrollStateChange(STATE_IDLE, 1f);
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    // Moves the decor view's content into this layout and puts this layout in its place.
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0 || decor.getChildAt(0) == this) {
            return;
        }
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        decor.addView(this);
    }

    public interface SwipeListener {

        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }
}
