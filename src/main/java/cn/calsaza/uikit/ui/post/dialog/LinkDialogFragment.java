/*
 * Shows a bottom-anchored, full-width dialog where the user types a video URL and submits it.
 * onCreateDialog builds the Dialog, inflates the content, wires click handlers with initViews, and
 * fills the texts with bindTexts. Upload hides the keyboard, dismisses the dialog, and posts an
 * EventOnUploadLinkVideo with the typed text on the default EventBus; cancel only dismisses. The
 * dialog field is set in onCreateDialog and read by both click handlers, so those handlers depend
 * on that method having run.
 */
package cn.calsaza.uikit.ui.post.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.ArrowKeyMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.util.KeyboardUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.event.EventOnUploadLinkVideo;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.post.PostResources;

import org.greenrobot.eventbus.EventBus;

public class LinkDialogFragment extends DialogFragment {

    private TextView onlineVideoLabel;
    private TextView urlInput;
    private TextView uploadButton;
    private TextView cancelButton;
    /**
     * Holds the Dialog built in onCreateDialog; cancel and submit dismiss through this reference,
     * not through the fragment.
     */
    private Dialog dialog;

    private void initViews(View v) {

        onlineVideoLabel = v.findViewById(PostResources.ViewIds.onlineVideoLabelId);
        urlInput = v.findViewById(PostResources.ViewIds.urlInputId);
        urlInput.setOnLongClickListener(this::onUrlLongClick);
        uploadButton = v.findViewById(PostResources.ViewIds.uploadButtonId);
        uploadButton.setOnClickListener(this::onUploadClick);
        cancelButton = v.findViewById(PostResources.ViewIds.cancelButtonId);
        cancelButton.setOnClickListener(this::onCancelClick);

    }

    /**
     * Returns false, so the long click is not consumed and the field's own long-click handling
     * still runs after setupUrlInput.
     */
    private boolean onUrlLongClick(View v) {
        setupUrlInput();
        return false;
    }

    private void onUploadClick(View v) {

        // Ignores a tap that CommonUtil.isFastDoubleClick flags for the upload button, so rapid
        // repeat taps do not submit again.
        if (CommonUtil.isFastDoubleClick(uploadButton)) {
            return;
        }

        submitUrl();
    }

    private void onCancelClick(View v) {
        dialog.dismiss();
    }

    /**
     * Turns the field focusable, clickable and long-clickable with arrow-key cursor movement. It
     * also replaces the content with empty spannable text, so every long click clears what was
     * typed.
     */
    private void setupUrlInput() {
        urlInput.setFocusableInTouchMode(true);
        urlInput.setFocusable(true);
        urlInput.setClickable(true);
        urlInput.setLongClickable(true);
        urlInput.setMovementMethod(ArrowKeyMovementMethod.getInstance());
        urlInput.setText("", TextView.BufferType.SPANNABLE);
    }

    public static LinkDialogFragment newInstance() {
        return new LinkDialogFragment();
    }

    private void bindTexts() {

        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(getContext());
        // Each text falls back to its string resource only when no site config is cached.
        // Otherwise the config getter's value is used exactly as returned.
        onlineVideoLabel.setText(textSiteConfig == null ? getString(PostResources.StringIds.onlineVideoLabelText) : textSiteConfig.getTextOnlineVideoAddress());
        urlInput.setHint(textSiteConfig == null ? getString(PostResources.StringIds.pasteVideoUrlHint) : textSiteConfig.getTextPasteVideoUrl());
        uploadButton.setText(textSiteConfig == null ? getString(PostResources.StringIds.uploadText) : textSiteConfig.getTextUpload());
        cancelButton.setText(textSiteConfig == null ? getString(PostResources.StringIds.cancelText) : textSiteConfig.getTextCancel());

    }

    /**
     * Pins the window to the bottom at full width and content height. It does nothing when the
     * dialog has no window.
     */
    private void configureWindow(Dialog dialog) {

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void submitUrl() {

        // The text is read before the dialog closes. An empty field still posts an event, with an
        // empty string.
        String url = urlInput.getText().toString();

        KeyboardUtils.hideKeyboardView(urlInput);

        dialog.dismiss();

        EventOnUploadLinkVideo eventOnUploadLinkVideo = new EventOnUploadLinkVideo(url);
        // The URL leaves the fragment only through this event; subscribers on the default bus
        // receive it after the dialog is already dismissed.
        EventBus.getDefault().post(eventOnUploadLinkVideo);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Without an activity, the base DialogFragment dialog is used, and the link dialog theme
        // is not applied.
        dialog = getActivity() == null ? super.onCreateDialog(savedInstanceState) : new Dialog(getActivity(), PostResources.StyleIds.dialogThemeLink);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        // The decor view serves only as the parent for layout params. With attachToRoot false in
        // the inflate call, the content stays detached until setContentView.
        ViewGroup decorView = window == null ? null : (ViewGroup)window.getDecorView();
        View contentView = LayoutInflater.from(getActivity()).inflate(PostResources.LayoutIds.linkDialog, decorView, false);
        initViews(contentView);
        bindTexts();

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        configureWindow(dialog);

        return dialog;
    }
}
