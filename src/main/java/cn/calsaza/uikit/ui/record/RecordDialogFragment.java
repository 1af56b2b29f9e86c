/*
 * Shows a bottom-anchored recording dialog whose layout holds a RecordView and a RecordHintView,
 * with the voice-intro flag passed in through newInstance arguments. The fragment subscribes to
 * the default EventBus from onCreate until onDestroy. A page-can-slide event switches both the
 * record view's pager sliding and whether outside taps cancel the dialog, and a record-finish
 * event dismisses it. The record view's lifecycle callbacks drive the hint view and dismiss on
 * stop or finish, and every dismissal releases the record view.
 */
package cn.calsaza.uikit.ui.record;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback2.LifecycleListener;
import cn.calsaza.nativeui.common.event.EventOnIsPageCanSlide;
import cn.calsaza.nativeui.common.event.EventOnRecordFinish;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.ui.widget.record.RecordHintView;
import cn.calsaza.uikit.ui.widget.record.RecordView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import res.R;

public class RecordDialogFragment extends BaseDialogFragment {
    /**
     * The class-name prefix keeps this argument key distinct from keys used by other classes in
     * the same bundle.
     */
    private static final String ARG_DATING_VOICE_INTRO = RecordDialogFragment.class.getName() + ".isDatingVoiceIntro";

    private Dialog dialog;
    private RecordHintView hintView;
    private RecordView recordView;
    /**
     * Stays false when the fragment is created without arguments.
     */
    private boolean datingVoiceIntro = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because registration happens here rather than when the dialog is shown, the subscriber
        // methods below are active for the fragment's whole life.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            datingVoiceIntro = bundle.getBoolean(ARG_DATING_VOICE_INTRO, false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an attached activity the base dialog is used, and otherwise a plain Dialog with
        // the recording style.
        dialog = getActivity() == null ? super.onCreateDialog(savedInstanceState) : new Dialog(getActivity(), R.style.RecordDialogStyle);
        // The no-title feature has to be requested before setContentView below, which is why it
        // comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup dialogContentView = null;
        final Window window = dialog.getWindow();
        if (window != null) {
            // The decor view serves only as the inflate parent so the root's layout params
            // resolve, and setContentView does the attaching.
            dialogContentView = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is the stored window height minus the status bar, for example 2340 - 90 =
            // 2250 px, so the sheet fills the screen under the status bar, and the host activity
            // has to be a BaseActivity.
            lp.height = BaseActivity.windowHeight - ((BaseActivity) getActivity()).getStatusBarHeight();
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.RecordDialogAnimation;
            window.setAttributes(lp);
        }
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_record, dialogContentView, false);
        // Views are looked up and wired before the content is set.
        bindRootView(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public static RecordDialogFragment newInstance(boolean isDatingVoiceIntro) {
        RecordDialogFragment fragment = new RecordDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_DATING_VOICE_INTRO, isDatingVoiceIntro);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        recordView.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoSlide(EventOnIsPageCanSlide event) {
        recordView.setPagerSlide(event.isPageCanSlide());
        // While the page cannot slide, outside taps no longer cancel the dialog.
        dialog.setCanceledOnTouchOutside(event.isPageCanSlide());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordStop(EventOnRecordFinish event) {
        dismissAllowingStateLoss();
    }

    @Override
    public void bindRootView(View rootView) {
        super.bindRootView(rootView);

        findViewOrThrow(rootView, R.id.record_close).setOnClickListener(this::onCloseClick);

        recordView = rootView.findViewById(R.id.record_view);
        // The hint view is read only when these callbacks fire, so it is fine that it is assigned
        // after the listener is set.
        recordView.setShowRecordHintListener(new LifecycleListener() {
            @Override
            public void onStart() {
                hintView.showSuccess();
            }

            @Override
            public void onStop() {
                hintView.hide();
                dismissAllowingStateLoss();
            }

            @Override
            public void onRefresh() {
                hintView.showFailure();
            }

            @Override
            public void onFinish() {
                hintView.showTimedHint();
                dismissAllowingStateLoss();
            }
        });
        recordView.setupRecorders(getActivity());
        recordView.setRecordDating(datingVoiceIntro);

        hintView = rootView.findViewById(R.id.record_hint_view);
        hintView.hide();
    }

    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }
}
