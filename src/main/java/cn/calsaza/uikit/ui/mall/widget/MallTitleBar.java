/*
 * Provides a title bar made of a title text, a close button, a "more" check box and a message tag,
 * all taken from a layout that initView inflates into this view. Close clicks and check box
 * changes go to one optional MallTitleBarListener. The moreVisible flag ties the check box to the
 * tag, because the tag can only be shown while the check box is visible. Every setter uses views
 * that initView assigns, so the setters must run after initView.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.mall.MallResources;

public class MallTitleBar extends BaseView {

    private CheckBox moreCheckBox;
    private ImageView msgTag, closeButton;

    private MallTitleBarListener listener;

    private TextView titleView;

    /**
     * Read by setMsgTagVisible. It defaults to true, so the tag can be shown before setMoreVisible
     * is ever called.
     */
    private boolean moreVisible = true;

    public MallTitleBar(@NonNull Context context) {
        super(context);
    }

    public MallTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public MallTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    private void onCloseClick(View v){
        // A fast second tap on the close button is ignored, so onClose fires only once.
        if(CommonUtil.isFastDoubleClick(closeButton)){
            return;
        }
        if(listener != null){
            listener.onClose();
        }
    }

    public void hideCloseButton(){
        // INVISIBLE keeps the button's space, so the rest of the bar does not shift. Disabling it
        // also stops clicks.
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setEnabled(false);
        closeButton.setClickable(false);
    }

    public void setMoreVisible(boolean moreVisible){
        this.moreVisible = moreVisible;
        // This only stores the flag and changes the check box. A tag that is already showing stays
        // visible until setMsgTagVisible is called again.
        if(moreVisible){
            moreCheckBox.setEnabled(true);
            moreCheckBox.setVisibility(View.VISIBLE);
        } else {
            moreCheckBox.setEnabled(false);
            moreCheckBox.setVisibility(View.INVISIBLE);
        }
    }

    public void setMsgTagVisible(boolean visible){
        // For example, after setMoreVisible(false), the call setMsgTagVisible(true) still sets
        // GONE.
        if(moreVisible){
            msgTag.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            msgTag.setVisibility(View.GONE);
        }

    }

    private void onMoreCheckedChanged(CompoundButton v, boolean isChecked) {
        if(listener != null){
            listener.onMoreChecked(isChecked);
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void initView() {
        View v = View.inflate(this.context, MallResources.LayoutIds.Bc, this);
        closeButton = getView(v, MallResources.ViewIds.b7);
        closeButton.setOnClickListener(view -> onCloseClick(view));

        titleView = v.findViewById(MallResources.ViewIds.Mz);
        msgTag = v.findViewById(MallResources.ViewIds.e9);
        moreCheckBox =  v.findViewById(MallResources.ViewIds.j2);
        moreCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onMoreCheckedChanged(compoundButton, b));

    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp config) {

    }

    /**
     * CheckBox calls its change listener whenever the state really changes, so calling this can
     * also reach onMoreChecked.
     */
    public void setMoreChecked(boolean checked){
        if(checked){
            moreCheckBox.setChecked(true);
        } else {
            moreCheckBox.setChecked(false);
        }
    }

    public void setMsgTagAlpha(float alpha){
        msgTag.setAlpha(alpha);
    }

    public void setOnClickMallTitleBarListener(MallTitleBarListener v){
        this.listener = v;
    }


    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setTitleAlpha(float alpha){
        titleView.setAlpha(alpha);
        // At zero or below, the title is removed from layout. For example, 0.5 keeps it visible at
        // half opacity.
        if(alpha <= 0){
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public interface MallTitleBarListener{

        void onClose();

        void onMoreChecked(boolean isChecked);

    }
}
