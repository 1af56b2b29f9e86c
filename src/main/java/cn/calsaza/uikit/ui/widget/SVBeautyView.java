/*
 * A labelled slider for the beauty level, starting at 0. Every progress change, whether from the
 * user or from setBeauty, posts an EventOnSelectBeauty on the default EventBus and rewrites the
 * label through a formatted string resource.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.common.event.EventOnSelectBeauty;

import org.greenrobot.eventbus.EventBus;

import res.AppResources;

public class SVBeautyView extends LinearLayout {

    private int beauty = 0;
    private TextView valueView;
    private final Context context;

    public SVBeautyView(Context context) {
        this(context, null);
    }

    public SVBeautyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVBeautyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        View rootView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.A0, this);
        valueView = rootView.findViewById(AppResources.ViewIds.Vn);
        valueView.setText(ImageUtils.getFormattedStringArgs(context, AppResources.StringRes2.Oh, beauty));
        SeekBar seekBar = rootView.findViewById(AppResources.ViewIds.Ck);
        // The initial value is set before the listener is attached, so construction posts no
        // event.
        seekBar.setProgress(beauty);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so changes made in code post the event too.
                EventBus.getDefault().post(new EventOnSelectBeauty(progress));
                valueView.setText(ImageUtils.getFormattedStringArgs(context, AppResources.StringRes2.Oh, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void setBeauty(int beauty){
        // Stores the value and moves the slider; the listener updates the label.
        this.beauty = beauty;
        SeekBar seekBar = findViewById(AppResources.ViewIds.Ck);
        seekBar.setProgress(beauty);
    }
}
