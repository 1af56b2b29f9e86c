/*
 * ConsecutiveScrollerLayout that forwards window focus changes to one optional listener and drops
 * touch events whose dispatch throws ArrayIndexOutOfBoundsException.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public class ConsecutiveScrollView extends ConsecutiveScrollerLayout {

    private OnWindowFocusChangeListener windowFocusListener;
    private Context context;

    public ConsecutiveScrollView(@NonNull Context context) {
        this(context, null);
    }

    public ConsecutiveScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsecutiveScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If the parent's dispatch throws ArrayIndexOutOfBoundsException, the event is reported as
        // not handled instead of crashing the app; other exceptions still propagate.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    /*
     * 窗口焦点变化回调
     * */

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The parent's handling runs first, and then the listener sees the new focus state; with
        // no listener set, nothing more happens.
        super.onWindowFocusChanged(hasWindowFocus);
        if (windowFocusListener != null) {
            windowFocusListener.onFocusChanged(hasWindowFocus);
        }
    }

    /*
     * 设置焦点变更监听器
     * */

    public void setOnWindowFocusChangeListener(OnWindowFocusChangeListener listener) {
        // Replaces any earlier listener; null turns forwarding off.
        this.windowFocusListener = listener;
    }

    public interface OnWindowFocusChangeListener {

        void onFocusChanged(boolean hasFocus);

    }

}
