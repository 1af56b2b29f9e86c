/*
 * Shows a full-screen, untitled dialog with a single hint line that is hidden when the hint is
 * empty. newInstance puts the text in the fragment arguments, onCreate reads it back into
 * hintText, and onCreateDialog inflates the layout and binds it. Because the text travels through
 * the arguments, it is still there when the fragment is recreated.
 */
package cn.calsaza.nativeui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.calsaza.R;

public class HintDialogFragment extends DialogFragment {

    private static final String hintArgKey = HintDialogFragment.class.getSimpleName() + ".hint";
    private String hintText;

    private void bindHintText(View view) {
        TextView hintView = view.findViewById(R.id.tv_hint);
        hintView.setText(hintText);
        // An empty hint sets the TextView to GONE, so it takes no space in the layout.
        hintView.setVisibility(TextUtils.isEmpty(hintText) ? View.GONE : View.VISIBLE);
    }

    public static HintDialogFragment newInstance(String hintText) {

        HintDialogFragment fragment = new HintDialogFragment();

        Bundle args = new Bundle();
        // Kept in the arguments Bundle, which the framework restores when the fragment is
        // recreated.
        args.putString(hintArgKey, hintText);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Missing arguments, a missing key or a null value all give an empty hint.
        this.hintText = args == null ? "" : args.getString(hintArgKey, "");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Without an attached Activity the default dialog is used, without the HintDialog style.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), R.style.HintDialog);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigning replaces every existing window flag with FLAG_FULLSCREEN alone.
            lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            dialogWindow.setAttributes(lp);
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_hint, null, false);
        bindHintText(view);

        dialog.setContentView(view);
        // Touching outside the content does not dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
