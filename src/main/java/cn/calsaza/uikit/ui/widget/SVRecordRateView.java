/*
 * Shows five recording-speed radio buttons, turns the checked one into a float rate and passes it
 * to an optional listener. initViews inflates the picker layout, looks up the buttons and gives
 * every one the same check listener. onRateChecked then recolors the previous and the new
 * selection, picks the rate by view id and reports it. The standard button starts as the tracked
 * selection, and the rate starts at its value, 1.25. Button labels come from setRateTexts.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;

import java.util.ArrayList;
import java.util.List;

import res.R;

/**
 * 短视频录制速度选择器
 */
public class SVRecordRateView extends LinearLayout {

    /* ===================== 变量 ===================== */

    private final Context context;

    /**
     * Matches the standard button's value, so the field is consistent before any check event; the
     * five values step by 0.375, from 0.5 to 2.0.
     */
    private float rate = 1.25f;

    /**
     * May stay null; then a selection only updates rate and colors.
     */
    private OnSelectRateListener rateListener;

    private RadioButton quiteSlowButton;
    private RadioButton slowButton;
    private RadioButton standardButton;
    private RadioButton fastButton;
    private RadioButton quiteFastButton;

    /**
     * Tracks the button currently painted as selected so onRateChecked can paint it back to grey.
     */
    private RadioButton selectedButton;

    /* ===================== 生命周期 ===================== */

    public SVRecordRateView(Context context) {
        this(context, null);
    }

    public SVRecordRateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVRecordRateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /* ===================== 自定义方法 ===================== */

    private void initViews() {
        View.inflate(context, R.layout.layout_sv_record_rate_picker, this);
        quiteSlowButton = findViewById(R.id.dialog_video_record_rate_quite_slow);
        slowButton = findViewById(R.id.dialog_video_record_rate_slow);
        standardButton = findViewById(R.id.dialog_video_record_rate_standard);
        fastButton = findViewById(R.id.dialog_video_record_rate_fast);
        quiteFastButton = findViewById(R.id.dialog_video_record_rate_quite_fast);

        // Local list used only to attach the same listener to all five buttons.
        List<RadioButton> buttonList = new ArrayList<>();
        buttonList.add(quiteSlowButton);
        buttonList.add(slowButton);
        buttonList.add(standardButton);
        buttonList.add(fastButton);
        buttonList.add(quiteFastButton);

        // Standard starts as the tracked selection, so the first checked button turns standard
        // grey.
        selectedButton = standardButton;

        for (RadioButton item : buttonList) {
            item.setOnCheckedChangeListener((buttonView, isChecked) -> onRateChecked(buttonView, isChecked));
        }
    }

    private void onRateChecked(CompoundButton buttonView, boolean isChecked) {
        // Only checking events act; a button being unchecked triggers nothing, so each selection
        // is reported once.
        if (isChecked) {
            int id = buttonView.getId();
            // Grey the old selection first, then color the new one; when the same button is
            // checked again, this order leaves it colored as selected.
            selectedButton.setTextColor(ImageUtils.getColorById(context, R.color.color_666666));
            buttonView.setTextColor(ImageUtils.getColorById(context, R.color.color_2abbff));
            // Ids map to evenly spaced rates: slow is 0.5 + 0.375 = 0.875 and fast is 1.25 + 0.375
            // = 1.625. An unmatched id keeps the previous rate but still updates the selection and
            // notifies.
            if (id == R.id.dialog_video_record_rate_quite_slow) {
                rate = 0.5f;
            } else if (id == R.id.dialog_video_record_rate_slow) {
                rate = 0.875f;
            } else if (id == R.id.dialog_video_record_rate_standard) {
                rate = 1.25f;
            } else if (id == R.id.dialog_video_record_rate_fast) {
                rate = 1.625f;
            } else if (id == R.id.dialog_video_record_rate_quite_fast) {
                rate = 2.0f;
            }
            // The cast holds because only the five RadioButtons get this listener.
            selectedButton = (RadioButton) buttonView;
            if (rateListener != null) {
                rateListener.onRateSelected(rate);
            }
        }
    }

    /**
     * Needs the buttons found by initViews, which the constructor always runs, so it works right
     * after construction.
     */
    public void setRateTexts(@NonNull TextSiteConfigResp texts) {
        fastButton.setText(texts.getTextFast());
        quiteFastButton.setText(texts.getTextQuiteFast());
        standardButton.setText(texts.getTextStandard());
        slowButton.setText(texts.getTextSlow());
        quiteSlowButton.setText(texts.getTextQuiteSlow());
    }

    public void setOnSelectRateListener(OnSelectRateListener listener) {
        this.rateListener = listener;
    }

    public interface OnSelectRateListener {

        void onRateSelected(float rate);
    }
}
