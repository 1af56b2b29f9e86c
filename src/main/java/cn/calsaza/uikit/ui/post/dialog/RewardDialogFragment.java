/*
 * Shows a dialog built from the reward layout, where the only wired action is the cancel button,
 * which dismisses it. onCreateView requests no title, inflates the content using the decor view
 * for layout params, and lets a touch outside cancel the dialog.
 */
package cn.calsaza.uikit.ui.post.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.calsaza.uikit.ui.post.PostResources;

public class RewardDialogFragment extends DialogFragment {

    private void initViews(View v) {
        TextView cancelButton = v.findViewById(PostResources.ViewIds.cancelButtonId);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View v) {
        // dismissAllowingStateLoss lets the dismiss go ahead even after the host's state has been
        // saved.
        dismissAllowingStateLoss();
    }

    public static RewardDialogFragment newInstance() {
        return new RewardDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {


        if (getDialog() != null) {
            // The window feature must be requested before content is added, which is why it comes
            // before the view is inflated and returned.
            getDialog().requestWindowFeature(STYLE_NO_TITLE);
        }
        Window window = getDialog().getWindow();
        ViewGroup decorView = window == null ? null : (ViewGroup)window.getDecorView();

        View contentView = inflater.inflate(PostResources.LayoutIds.rewardDialog, decorView, false);

        initViews(contentView);

        getDialog().setCanceledOnTouchOutside(true);

        return contentView;
    }
}
