/*
 * Turns a ten-digit keypad and a backspace key, inflated from a layout, into callbacks. Each tap
 * can give a short vibration, then sends either a delete event or the tapped key's label to the
 * registered listener. The feedback mode comes from the XML "type" attribute in initAttr, and
 * setType can replace it later. Taps that arrive before a listener is set still vibrate, but are
 * otherwise dropped.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import res.AppResources;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class NumberKeyboardView extends BaseView {
    public static final int TYPE_VIBRATE = 0;
    public static final int TYPE_SILENT = 1;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyboardMode {}


    /**
     * Feedback mode, compared against TYPE_VIBRATE on every tap; any value other than 0 taps
     * silently, not only TYPE_SILENT.
     */
    private int type;

    private ImageView backspaceView;
    private List<TextView> numberViews;
    private OnClickNumberKeyboardListener listener;


    public NumberKeyboardView(@NonNull Context context) {
        super(context);
    }

    public NumberKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initAttr(AttributeSet attrs) {
        super.initAttr(attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.NumberKeyboardView);
        // A missing attribute falls back to 0, so a keyboard declared without "type" vibrates by
        // default.
        type = ta.getInt(AppResources.StyleableIds.NumberKeyboardView_type, 0);
        ta.recycle();
    }

    @Override
    public void initConfigBeforeView() {
    }

    @Override
    public void initView() {
        View view = View.inflate(context, AppResources.LayoutIds.view_number_keyboard, this);
        backspaceView = getView(view, AppResources.ViewIds.iv_delete);
        backspaceView.setOnClickListener(this::onDeleteClick);

        numberViews = new ArrayList<>();
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_1));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_2));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_3));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_4));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_5));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_6));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_7));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_8));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_9));
        numberViews.add(getView(view, AppResources.ViewIds.tv_number_0));
        // The enhanced-for variable is a fresh, effectively final local on each pass, so every
        // lambda reports its own key rather than the last one in the list.
        for (TextView numberView : numberViews) {
            numberView.setOnClickListener(v -> onNumberClick(numberView, v));
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
    }

    private void onDeleteClick(View view) {
        if (this.type == TYPE_VIBRATE) {
            vibrateShort();
        }
        if (this.listener != null) {
            this.listener.onDelete();
        }
    }

    /**
     * Sends the key's visible text, so the digit delivered is whatever the layout shows on that
     * key, not its position in numberViews.
     */
    private void onNumberClick(TextView numberView, View view) {
        if (this.type == TYPE_VIBRATE) {
            vibrateShort();
        }
        if (this.listener != null) {
            this.listener.onNumber(numberView.getText().toString());
        }
    }

    // 短震
    void vibrateShort() {
        // The pattern reads as 30 ms off, then 30 ms on; repeat index -1 plays it once.
        Vibrator vibrator = (Vibrator) this.context.getSystemService(this.context.VIBRATOR_SERVICE);
        vibrator.vibrate(new long[]{30, 30}, -1);
    }

    public void setOnClickNumberKeyboardListener(OnClickNumberKeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Overrides the value read from XML and takes effect from the next tap.
     */
    public void setType(int type) {
        this.type = type;
    }

    public interface OnClickNumberKeyboardListener {
        void onDelete();
        void onNumber(String number);
    }
}
