/*
 * Shows a password-protected red packet: the required password, the total price, an input field,
 * and a grab button. The field starts unfocusable with the keyboard hidden. Tapping it makes it
 * focusable again and opens the keyboard. Both the keyboard's done action and the grab button pass
 * the typed text to the optional listener, but only the button is guarded against rapid double
 * taps. refreshText sets every label without null checks, so it may only run after initView.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ResoldDetailInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.resold.R2;
import app.search.realm.CurrencyInfo;

import app.util.KeyboardUtils;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RedPasswordView extends BaseView {

    private TextView passwordTitleView;
    private TextView redPasswordView;
    private TextView totalRedLabelView;
    private TextView totalPriceView;
    private EditText passwordEdit;
    private TextView getItNowView;
    private TextView prizeLabelView;

    public RedPasswordView(@NonNull Context context) {
        super(context);
    }

    public RedPasswordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPasswordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * While the field is unfocusable a tap reaches this click listener instead of focusing the
     * field, so this is where focus and the keyboard are restored.
     */
    private void onPasswordFieldClicked(View view) {

        showSoftInput(passwordEdit);
    }

    /**
     * Only the done action triggers a grab, and the text is passed on even when empty. Returning
     * false leaves the event unconsumed, so the default handling of the action still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            // 点击软件盘实心完成按钮 继续领红包业务
            if (passwordListener != null) {
                passwordListener.onPasswordGrab(passwordEdit.getText().toString());
            }
        }
        return false;
    }

    /**
     * The typed text is read at tap time. An empty field still reaches the listener as an empty
     * string.
     */
    private void onGrabButtonClicked(View view) {
        if (CommonUtil.isFastDoubleClick(getItNowView)) {
            return;
        }
        if (passwordListener == null) {
            return;
        }
        passwordListener.onPasswordGrab(passwordEdit.getText().toString());
    }

    /**
     * 隐藏EditText的键盘
     */
    protected void hideSoftInput(EditText editText) {
        // Clearing focus and turning off both focusable flags keeps the field from taking focus
        // again on touch until showSoftInput turns them back on.
        if (editText != null) {
            editText.clearFocus();
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            KeyboardUtils.hideKeyboardView(editText);
        }
    }

    /**
     * A null item clears both texts, and the null checks make a call before initView a no-op.
     */
    public void bindDetail(ResoldDetailInfoResp itemBean) {
        if (redPasswordView != null) {
            redPasswordView.setText(itemBean == null ? "" : itemBean.getReadRedPassword());
        }
        if (totalPriceView != null) {
            totalPriceView.setText(itemBean == null ? "" : itemBean.getReadRedTotalPrice());
        }
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * Focusability has to be turned back on before requestFocus, because a view that is not
     * focusable cannot take focus; the keyboard opens last, once the field holds focus.
     */
    protected void showSoftInput(EditText editText) {
        if (editText != null) {
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.requestFocus();
            editText.findFocus();
            KeyboardUtils.showKeyboardView(editText);
        }
    }

    @Override
    public void initView() {
        View rootView = View.inflate(context, R2.LayoutIds.view_red_password, this);
        passwordTitleView = rootView.findViewById(R2.ViewIds.tv_current_password);
        redPasswordView = rootView.findViewById(R2.ViewIds.tv_red_password);
        totalRedLabelView = rootView.findViewById(R2.ViewIds.tv_total_red_label);

        TextView currencyView = rootView.findViewById(R2.ViewIds.tv_currency_symbol);
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        currencyView.setText(currency == null ? "¥" : currency.getSymbol());

        totalPriceView = rootView.findViewById(R2.ViewIds.tv_total_price);
        passwordEdit = rootView.findViewById(R2.ViewIds.et_password);
        passwordEdit.setOnClickListener(this::onPasswordFieldClicked);
        // The done action drives onEditorAction. The two flags keep the keyboard from switching to
        // full-screen extract mode, so the field itself stays visible while typing.
        passwordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        passwordEdit.setOnEditorActionListener(this::onEditorAction);
        // The field starts unfocusable with the keyboard hidden, so a tap goes to
        // onPasswordFieldClicked.
        hideSoftInput(passwordEdit);
        getItNowView = rootView.findViewById(R2.ViewIds.tv_get_it_now);
        getItNowView.setOnClickListener(this::onGrabButtonClicked);
        ImageView imgView = rootView.findViewById(R2.ViewIds.iv_password_red);
        ImageLoader.loadResourceId(context, R2.DrawableIds.red_packet_top, 23.0F, RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE, imgView);

        prizeLabelView = getView(rootView, R2.ViewIds.tv_red_prize_label);
        // refreshText is called last because it writes to views looked up above, including
        // prizeLabelView just before it.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * The listener is optional; with none set, the grab button returns early and the done action
     * does nothing.
     */
    private OnClickPasswordGrabListener passwordListener;

    public void setOnClickPasswordGrabListener(OnClickPasswordGrabListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    public interface OnClickPasswordGrabListener {
        void onPasswordGrab(String password);
    }

    /**
     * All five views are used without null checks, so calling this before initView throws a
     * NullPointerException. A null config switches every label and the input hint to the bundled
     * strings.
     */
    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        passwordTitleView.setText(siteConfigResp == null ? context.getString(R2.ResoldStrings.current_password) : siteConfigResp.getTextCurrentPassword());
        prizeLabelView.setText(siteConfigResp == null ? context.getString(R2.ResoldStrings.red_prize) : siteConfigResp.getTextRedPrize());
        totalRedLabelView.setText(siteConfigResp == null ? context.getString(R2.ResoldStrings.total_red) : siteConfigResp.getTextTotalRed());
        getItNowView.setText(siteConfigResp == null ? context.getString(R2.ResoldStrings.get_it_now) : siteConfigResp.getTextGetItNow());
        passwordEdit.setHint(siteConfigResp == null ? context.getString(R2.ResoldStrings.enter_password_at_here) : siteConfigResp.getTextEnterPasswordAtHere());
    }
}
