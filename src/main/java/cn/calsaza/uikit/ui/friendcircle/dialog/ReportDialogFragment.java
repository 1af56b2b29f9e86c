/*
 * Shows a centred dialog for reporting a piece of content. The user picks a category from a popup
 * list, may add a contact phone and a description of up to 100 characters, and then submits.
 * newInstance stores the report info, the dim flag and the module in the arguments; onCreate reads
 * them back, and onCreateDialog builds the dialog by binding views first, then filling labels,
 * hints and the category list from the cached site config, with string resources as fallbacks.
 * Both text fields start with the keyboard disabled and are enabled on tap. Submitting sends the
 * report through CommunityVideoClient, shows the server's message or error as a toast and
 * dismisses the dialog in both cases.
 */
package cn.calsaza.uikit.ui.friendcircle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.CommunityVideoClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.model.ReportInfo;
import cn.calsaza.uikit.ui.widget.popupWindow.StringListPopup;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

import java.util.Arrays;
import java.util.List;

import app.util.KeyboardUtils;

public class ReportDialogFragment extends BaseDialogFragment {

    /**
     * Argument keys for the bundle built by newInstance and read back in onCreate.
     */
    private static final String KEY_REPORT_INFO = "ReportDialogFragment.reportInfo";
    private static final String KEY_ALLOW_DIM = "ReportDialogFragment.allowDim";
    private static final String KEY_MODULE = "ReportDialogFragment.module";
    /**
     * Upper bound on the description length, kept by truncation in the text watcher.
     */
    private static final int MAX_LENGTH = 100;

    private Context activity;

    private ReportInfo reportInfo;
    private boolean allowDim = false;
    /**
     * Set once a category is picked. Until then, submit clicks are ignored.
     */
    private boolean categorySelected = false;
    private String defaultTitle;
    private String fallbackTitle;
    private String module;

    private TextView titleView;
    private TextView categoryView;
    private EditText phoneEdit;
    private EditText descEdit;
    private TextView submitButton;
    private StringListPopup reportTypePopup;
    private String descText;

    public static ReportDialogFragment newInstance(String module, ReportInfo info, boolean allowDim) {
        ReportDialogFragment fragment = new ReportDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_REPORT_INFO, info);
        bundle.putBoolean(KEY_ALLOW_DIM, allowDim);
        bundle.putString(KEY_MODULE, module);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        defaultTitle = getString(AppResources.StringRes.mn);
        fallbackTitle = getString(AppResources.StringRes.jn);

        // Missing arguments give no report info, no dimming and an empty module.
        Bundle args = getArguments();
        reportInfo = null == args ? null : args.getParcelable(KEY_REPORT_INFO);
        allowDim = null != args && args.getBoolean(KEY_ALLOW_DIM, false);
        module = null != args ? args.getString(KEY_MODULE, "") : "";
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            // The dialog style depends on allowDim. Without an activity, the base class dialog is
            // used instead.
            dialog = new Dialog(getActivity(), allowDim ?
                    AppResources.StyleRes.u4 : AppResources.StyleRes.t4);
        }
        Window window = dialog.getWindow();
        ViewGroup container = null;
        if (null != window) {
            // The decor view is passed only as the parent for layout params. The inflated root is
            // attached later, by setContentView.
            container = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = AppResources.StyleRes.Ad;
        }

        View rootView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.k1, container, false);

        // Order matters. bindRootView creates the views and the category popup, and bindTexts then
        // fills them, skipping any view that is still null.
        bindRootView(rootView);
        bindTexts();
        setupKeyboardHide(dialog, descEdit);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        configureWindow(dialog);

        return dialog;
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        ImageView closeBtn = rootView.findViewById(AppResources.ViewIds.c7);
        closeBtn.setOnClickListener(this::onCloseClick);

        titleView = rootView.findViewById(AppResources.ViewIds.uu);
        // A null report info or an empty username shows the fallback title; otherwise the name
        // fills the title format. bindTexts later sets the title again.
        String name = null == reportInfo ? "" : reportInfo.getUsername();
        if (TextUtils.isEmpty(name)) {
            titleView.setText(fallbackTitle);
        } else {
            titleView.setText(String.format(defaultTitle, name));
        }

        TextView contentView = rootView.findViewById(AppResources.ViewIds.Uw);
        contentView.setText(null == reportInfo ? "" : reportInfo.getContent());

        phoneEdit = rootView.findViewById(AppResources.ViewIds.Q3);
        KeyboardUtils.disableEditText(phoneEdit);
        phoneEdit.setOnClickListener(this::onPhoneClick);
        phoneEdit.setOnEditorActionListener(this::onPhoneEditorAction);

        TextView descLength = rootView.findViewById(AppResources.ViewIds.ep);
        // The length counter starts at 0 and is updated by the watcher below.
        descLength.setText(ImageUtils.getFormattedStringArgs(activity, AppResources.StringRes.ln, 0));
        descEdit = rootView.findViewById(AppResources.ViewIds.X3);
        KeyboardUtils.disableEditText(descEdit);
        descEdit.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        descEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting 120 characters first shows 120 on the counter. setText then
                // cuts the text to 100, which runs this method again and shows 100, and the cursor
                // is put at the end. Text of 100 characters or fewer is left as it is.
                descText = descEdit.getText().toString();
                int length = descText.length();
                descLength.setText(ImageUtils.getFormattedStringArgs(activity, AppResources.StringRes.ln, length));
                if (descText.length() > MAX_LENGTH) {
                    descEdit.setText(descText.substring(0, MAX_LENGTH));
                    descEdit.setSelection(MAX_LENGTH);
                }
            }
        });
        descEdit.setOnClickListener(this::onDescClick);
        descEdit.setOnEditorActionListener(this::onDescEditorAction);

        categoryView = rootView.findViewById(AppResources.ViewIds.gv);
        categoryView.setOnClickListener(this::onCategoryClick);

        reportTypePopup = new StringListPopup(activity);
        reportTypePopup.setSelectListener(this::onReportTypeSelected);

        submitButton = rootView.findViewById(AppResources.ViewIds.O1);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void configureWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (null == window) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window is centred, 300 dp wide and as tall as its content, and the negative y offset
        // moves it 30 dp up from the centre.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = DensityUtil.dpToPx(activity, 300F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.y = -DensityUtil.dpToPx(activity, 30F);
        layoutParams.dimAmount = 0.47F;

        window.setAttributes(layoutParams);
    }

    private void bindTexts() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(activity);
        // When no site config is cached, every text comes from a string resource, and the title
        // format is then the same resource as defaultTitle.
        String format = null == config ? getString(AppResources.StringRes.mn) : config.getTextReportSomeOneVideo();
        if (null != titleView) {
            // This uses the username even when it is empty, so the title shown is always the one
            // formatted here.
            titleView.setText(String.format(format, null == reportInfo ? "" : reportInfo.getUsername()));
        }

        if (null != categoryView) {
            categoryView.setHint(null == config ?
                    getString(AppResources.StringRes.in) : config.getTextSelectReportCategory());
        }

        if (null != phoneEdit) {
            phoneEdit.setHint(null == config ?
                    getString(AppResources.StringRes.nn) : config.getTextFillInContactPhone());
        }

        if (null != descEdit) {
            descEdit.setHint(null == config ?
                    getString(AppResources.StringRes.kn) : config.getTextFillInReportHint());
        }

        if (null != submitButton) {
            submitButton.setText(null == config ? getString(AppResources.StringRes.Vq) : config.getTextSubmit());
        }

        // Seven category labels in a fixed order, shown by the popup. The label the user picks is
        // the text that is submitted as the category.
        List<String> reportTypeList = Arrays.asList(
                null == config ? getString(AppResources.StringRes.on) :
                        config.getTextReportType1(),
                null == config ? getString(AppResources.StringRes.pn) :
                        config.getTextReportType2(),
                null == config ? getString(AppResources.StringRes.qn) :
                        config.getTextReportType3(),
                null == config ? getString(AppResources.StringRes.rn) :
                        config.getTextReportType4(),
                null == config ? getString(AppResources.StringRes.sn) :
                        config.getTextReportType5(),
                null == config ? getString(AppResources.StringRes.tn) :
                        config.getTextReportType6(),
                null == config ? getString(AppResources.StringRes.un) :
                        config.getTextReportType7());

        if (null != reportTypePopup) {
            reportTypePopup.setItems(reportTypeList);
        }
    }

    /**
     * Done disables the description field again. Returning false leaves the default editor action
     * handling in place.
     */
    private boolean onDescEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            KeyboardUtils.disableEditText(descEdit);
        }
        return false;
    }

    private void onDescClick(View v) {
        KeyboardUtils.enable(descEdit);
    }

    private void onCategoryClick(View v) {
        reportTypePopup.showAt(categoryView, 0, DensityUtil.dpToPx(activity, 2F));
    }

    private boolean onPhoneEditorAction(TextView v, int actionId, KeyEvent event) {
        // Next, pressed in the phone field, enables the description field so input can move on to
        // it.
        if (EditorInfo.IME_ACTION_NEXT == actionId) {
            KeyboardUtils.enable(descEdit);
        }
        return false;
    }

    private void onPhoneClick(View v) {
        KeyboardUtils.enable(phoneEdit);
    }

    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * The picked label becomes the category text, the popup closes and the submit button gets its
     * active background. Position and id are not used, and String.valueOf turns a null label into
     * "null".
     */
    private void onReportTypeSelected(int position, int id, String text) {
        categoryView.setText(String.valueOf(text));
        reportTypePopup.dismiss();
        categorySelected = true;
        submitButton.setBackground(ImageUtils.getDrawableById(activity, AppResources.DrawableRes.Bj));
    }

    private void onSubmitClick(View v) {
        // Does nothing until a category is picked, and nothing when no report info was passed.
        if (!categorySelected) {
            return;
        }
        String category = categoryView.getText().toString();
        String desc = descEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        if (null != reportInfo) {
            submitReport(reportInfo.getInfoId(), category, desc, phone);
        }
    }

    /**
     * The report info id is sent as videoId, together with the module from the arguments.
     */
    private void submitReport(String videoId, String category, String desc, String phone) {
        CommunityVideoClient videoClient = new CommunityVideoClient(activity);
        // Touch focus on submit is turned off while the request runs and turned back on in both
        // callbacks.
        submitButton.setFocusableInTouchMode(false);
        videoClient.publishComment(module, videoId, category, desc, phone, new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                submitButton.setFocusableInTouchMode(true);
                // A null error gives an empty toast text. The dialog closes on failure just as it
                // does on success.
                String errorMsg = null == apiError ? "" : apiError.getErrorMsg();
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                dismissAllowingStateLoss();
            }

            @Override
            public void onSuccess(String message) {
                submitButton.setFocusableInTouchMode(true);
                String msg = TextUtils.isEmpty(message) ? "" : message;
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void dismissAllowingStateLoss() {
        KeyboardUtils.disableEditText(phoneEdit);
        KeyboardUtils.disableEditText(descEdit);
        super.dismissAllowingStateLoss();
    }
}
