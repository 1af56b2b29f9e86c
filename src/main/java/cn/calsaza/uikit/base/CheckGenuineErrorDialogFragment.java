/*
 * Non-cancelable dialog that shows an error message and ends the process when its confirm button
 * is pressed. newInstance stores the message in the arguments, and onCreate reads it back with an
 * empty fallback. onCreateDialog builds a centred, dimmed, untitled window, inflates the layout,
 * binds the views and then applies localised confirm text. Neither back nor an outside touch
 * dismisses it, so confirm is the only way out.
 */
package cn.calsaza.uikit.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;

import res.AppResources;

public class CheckGenuineErrorDialogFragment extends DialogFragment {

   private static final String ERROR_ARG_KEY = "CheckGenuineErrorDialogFragment.error";

   private Context context;
   private TextView confirmButton;
   private TextView messageView;

   private String errorMessage;

  private void bindViews(View view) {
    this.confirmButton = view.findViewById(AppResources.ViewIds.tvConfirm);
    // Both views must exist in the inflated layout. The message text comes from errorMessage, so
    // onCreate must have read it first.
    this.confirmButton.setOnClickListener(clickedView -> this.onConfirmClick(clickedView));
    this.messageView = view.findViewById(AppResources.ViewIds.tvErrorMessage);
    this.messageView.setText(errorMessage);
  }

  private void onConfirmClick(View view) {
    this.dismissAllowingStateLoss();
    // Dismisses first, then exits the whole process with status 0.
    Runtime.getRuntime().exit(0);
  }

  public static CheckGenuineErrorDialogFragment newInstance(String error) {
    CheckGenuineErrorDialogFragment dialogFragment = new CheckGenuineErrorDialogFragment();
    Bundle args = new Bundle();
    args.putString(ERROR_ARG_KEY, error);
    dialogFragment.setArguments(args);
    // Blocks back dismissal. Outside touches are blocked separately in onCreateDialog.
    dialogFragment.setCancelable(false);
    return dialogFragment;
  }

  /**
   * 设置多语言文字
   */
  private void applyConfigText() {
    TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
    // Without a cached config the button keeps the text from the layout.
    if (config == null) {
      return;
    }

    this.confirmButton.setText(config.getTextConfirm());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.context = this.getActivity();
    Bundle arguments = getArguments();
    // Missing arguments give an empty message, but a bundle without the key gives null.
    this.errorMessage = arguments == null ? "" : arguments.getString(ERROR_ARG_KEY);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog;
    // With no activity it falls back to the default dialog, otherwise it uses the error dialog
    // style.
    if (getActivity() == null) {
      dialog = super.onCreateDialog(savedInstanceState);
    } else {
      dialog = new Dialog(getActivity(), AppResources.StyleIds.errorDialog);
    }
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    ViewGroup root = null;
    Window window = dialog.getWindow();
    if (window != null) {
      root = (ViewGroup) window.getDecorView();
      WindowManager.LayoutParams wlp = window.getAttributes();

      wlp.gravity = Gravity.CENTER;
      wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      // Dims the content behind the dialog at 0.57 on the 0 to 1 scale.
      wlp.dimAmount = 0.57F;
      wlp.windowAnimations = AppResources.StyleIds.dialogAnimation;
      window.setAttributes(wlp);
    }
    // The decor view only supplies layout params because attachToRoot is false. setContentView
    // attaches the view later.
    View view = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.dialogCheckGenuineError, root, false);
    this.bindViews(view);
    // Must follow bindViews, since it writes into confirmButton.
    applyConfigText();
    dialog.setCanceledOnTouchOutside(false);
    dialog.setContentView(view);
    return dialog;
  }
}
