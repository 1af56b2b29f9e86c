/*
 * Shows one status image (success, failure or a short timed hint) by swapping the drawable on a
 * single ImageView and toggling visibility. Success and failure stay visible until hide is called,
 * while the timed hint hides itself 500 ms later.
 */
package cn.calsaza.uikit.ui.widget.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;

public class RecordHintView extends FrameLayout {
    private final Context context;
    private ImageView imageView;

    public RecordHintView(@NonNull Context context) {
        this(context, null);
    }

    public RecordHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout as a child, so the image is found
        // inside this view.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_record_hint, this);
        imageView = view.findViewById(AppResources.ViewIds.iv_record_hint);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showSuccess() {
        imageView.setImageResource(AppResources.DrawableRes2.record_hint_success);
        setVisibility(VISIBLE);
    }

    public void showTimedHint() {
        imageView.setImageResource(AppResources.DrawableRes2.record_hint_timed);
        setVisibility(VISIBLE);
        // Later calls do not cancel the delayed hide, so a success or failure shown within 500 ms
        // of this call is hidden when it fires.
        postDelayed(this::hide, 500);
    }

    public void showFailure() {
        imageView.setImageResource(AppResources.DrawableRes2.record_hint_failure);
        setVisibility(VISIBLE);
    }
}
