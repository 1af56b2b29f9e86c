/*
 * A selectable tile for choosing a reward amount, shown either as a preset figure with the
 * currency symbol or as a free-entry field. initConfigBeforeView loads the strings and currency
 * symbol that initView then places in the inflated layout. selectAmount, selectOtherAmount and
 * deselectAmount each combine setSelectStatus with one of the two display modes. Typed text is
 * appended or trimmed only at its end. A TextWatcher rejects any edit that breaks the amount
 * format by deleting its last character, and reports each accepted value, parsed as a float, to
 * the OtherAmountListener.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;

import res.AppResources;
import app.search.realm.CurrencyInfo;

public class RewardAmountView extends BaseView {

    public static final String DECIMAL_POINT = ".";

    private TextView labelView, hintView, currencyView;
    private ViewGroup keypadContainer, inputContainer;
    private EditText amountInput;
    private String hintText, currencySymbol, promptText;
    /**
     * The last preset amount passed to updateAmountDisplay with isOtherInput false; null until
     * then.
     */
    private String amount;
    private boolean selected = false;
    private View rootView;
    private OtherAmountListener otherAmountListener;

    public interface OtherAmountListener {
        /**
         * Receives the parsed typed amount after each accepted edit, and 0 when the field is
         * empty.
         */
        void onAmountChanged(float amount);
    }

    public void setOnOtherAmountChangedListener(OtherAmountListener listener) {
        this.otherAmountListener = listener;
    }

    public RewardAmountView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initConfigBeforeView() {
        hintText = context.getString(AppResources.StringRes2.Zn);
        promptText = context.getString(AppResources.StringRes2.Bi);

        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        // initView writes this symbol into its view, so it must be set first. With no stored
        // currency it falls back to "¥".
        this.currencySymbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();
    }

    @Override
    public void initView() {
        rootView = View.inflate(context, AppResources.LayoutIds.dc, this);
        inputContainer = getView(rootView, AppResources.ViewIds.rk);
        labelView = getView(rootView, AppResources.ViewIds.Au);
        hintView = getView(rootView, AppResources.ViewIds.Hn);
        amountInput = getView(rootView, AppResources.ViewIds.T3);
        // The soft keyboard stays hidden on focus, and appendAmountText and deleteLastDigit edit
        // the text instead.
        amountInput.setShowSoftInputOnFocus(false);
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = amountInput.getText().toString();
                int len = text.length();
                // Text longer than four characters drops from 22sp to 14sp and gains 4dp of top
                // padding, so "12.3" keeps 22sp while "12.34" shrinks.
                amountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, len > 4 ? 14f : 22f);
                amountInput.setPaddingRelative(0, DensityUtil.dpToPx(context, len > 4 ? 4 : 0), 0, 0);
                // Each rejection calls deleteLastDigit, which edits the text again and re-enters
                // this method with the shorter value. The return keeps the rejected value from
                // reaching the listener, and the nested call reports the trimmed one.
                if(len == 1){
                    // A lone point is removed, so the text never starts with ".".
                    if(text.equals(DECIMAL_POINT)){
                        deleteLastDigit();
                        return;
                    }
                }
                else if(len >= 2){
                    int firstPointIndex = text.indexOf(DECIMAL_POINT);
                    int lastPointIndex = text.lastIndexOf(DECIMAL_POINT);
                    // Two points give different first and last indexes, so "1.2." is cut back to
                    // "1.2".
                    if(firstPointIndex != lastPointIndex){
                        deleteLastDigit();
                        return;
                    }

                    // A leading zero must be followed by the point: "05" becomes "0", while "0.5"
                    // stays.
                    if(text.startsWith("0") && text.charAt(1) !='.'){
                        deleteLastDigit();
                        return;
                    }

                    if(text.contains(DECIMAL_POINT)){
                        // split drops the trailing empty piece, so "1234." yields a single part of
                        // four digits and is kept.
                        String[] parts = text.split("\\.");
                        if(parts.length == 1){
                            if(parts[0].length() > 4) {
                                deleteLastDigit();
                                return;
                            }
                        }
                        else if(parts.length == 2){
                            // At most four integer digits and two decimals are allowed, so
                            // "12.345" becomes "12.34".
                            if(parts[0].length() > 4 || parts[1].length() > 2) {
                                deleteLastDigit();
                                return;
                            }
                        }
                    }
                    else{
                        if(len > 4) {
                            deleteLastDigit();
                            return;
                        }
                    }
                }

                // Float.parseFloat accepts a trailing point, so "12." reports 12.0.
                float changeAmount = TextUtils.isEmpty(text) ? 0 : Float.parseFloat(text);
                if(otherAmountListener != null){
                    otherAmountListener.onAmountChanged(changeAmount);
                }
            }
        });
        currencyView = getView(rootView, AppResources.ViewIds.dt);
        currencyView.setText(currencySymbol);
        keypadContainer = getView(rootView, AppResources.ViewIds.Vc);
        setSelectStatus(false);
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
    }

    public RewardAmountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardAmountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void selectAmount() {
        setSelectStatus(true);
        // Clearing the input fires the watcher with empty text, so the listener receives 0.
        showAmountDisplay();
    }

    public void selectOtherAmount() {
        setSelectStatus(true);
        showOtherAmountInput();
    }

    /**
     * Also restores the focusability that disableInput removes.
     */
    public void focusEditText() {
        amountInput.requestFocus();
        amountInput.findFocus();
        amountInput.setFocusable(true);
        amountInput.setFocusableInTouchMode(true);
    }

    public void showAmountDisplay() {
        hintView.setVisibility(View.VISIBLE);
        labelView.setVisibility(View.VISIBLE);
        keypadContainer.setVisibility(View.GONE);
        amountInput.clearFocus();
        amountInput.setText("");
    }

    public void showOtherAmountInput() {
        hintView.setVisibility(View.GONE);
        labelView.setVisibility(View.GONE);
        keypadContainer.setVisibility(View.VISIBLE);
        focusEditText();
    }

    public void disableInput() {
        amountInput.clearFocus();
        amountInput.setFocusable(false);
        amountInput.setFocusableInTouchMode(false);
    }

    /**
     * With isOtherInput the amount argument is ignored. The hint moves 48dp down and shows the
     * prompt, and a tap on the input clicks the whole view and focuses the field.
     */
    public void updateAmountDisplay(boolean isOtherInput, String amount) {
        if (isOtherInput) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) hintView.getLayoutParams();
            params.topMargin = DensityUtil.dpToPx(context, 48);
            hintView.setLayoutParams(params);
            hintView.setText(promptText);
            amountInput.setOnClickListener(v -> onInputClicked(v));
        } else {
            this.amount = amount;
            // Only the digits get the 1.7692× size span. For "¥" and "6" the text "¥6" is enlarged
            // from index 1 to 2, leaving the symbol at base size.
            String amountText = currencySymbol + amount;
            SpannableString spannableString = new SpannableString(amountText);
            spannableString.setSpan(new RelativeSizeSpan(1.7692f),
                    currencySymbol.length(), amountText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            hintView.setText(spannableString);
        }
    }

    private void onInputClicked(View v) {
        performClick();
        focusEditText();
    }

    public void deselectAmount() {
        setSelectStatus(false);
        showAmountDisplay();
    }

    public void setSelectStatus(boolean selected) {
        if (selected) {
            // The selected and unselected states differ only in background drawable and hint text
            // colour.
            rootView.setBackgroundResource(AppResources.DrawableRes2.Ma);
            hintView.setTextColor(Color.parseColor("#FFFC5039"));
        } else {
            rootView.setBackgroundResource(AppResources.DrawableRes2.Na);
            hintView.setTextColor(Color.parseColor("#FF303133"));
        }
        this.selected = selected;
    }

    public void appendAmountText(String chars) {
        if (TextUtils.isEmpty(chars)) {
            return;
        }
        // Inserting at the end and moving the cursor there lets deleteLastDigit, which removes
        // only the final character, exactly undo an appended character.
        amountInput.getEditableText().insert(amountInput.length(), chars);
        amountInput.setSelection(amountInput.length());
    }

    /**
     * 删除最后一个数字
     */
    public void deleteLastDigit() {
        if (TextUtils.isEmpty(amountInput.getText())) {
            return;
        }
        // Does nothing on empty text.
        amountInput.getEditableText().delete(amountInput.length() - 1, amountInput.length());
    }

    public String getAmount() {
        return amount;
    }

    public String getOtherAmount(){
        // Raw typed text, which may be empty or end with a point. Unlike the listener's value, it
        // is not parsed.
        return amountInput.getText().toString();
    }

}
