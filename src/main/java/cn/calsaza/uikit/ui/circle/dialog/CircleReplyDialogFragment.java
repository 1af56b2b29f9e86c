/*
 * Shows a full-screen, bottom-anchored input dialog for posting a comment or a reply to one target
 * id, with an emoji panel that takes turns with the soft keyboard. onCreate reads the newInstance
 * arguments and resolves the labels, onCreateDialog builds the window, and bindRootView wires the
 * views. A send key or a send tap passes non-empty text to submit, which asks UserSessionStore for
 * the login state. It then either calls apiClient with a CommentCallback or ReplyCallback, or
 * opens sign-in. The callbacks read context, editText and replySuccessText back from this
 * fragment.
 */
package cn.calsaza.uikit.ui.circle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.KeyboardUtils;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.CommunityVideoClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.widget.FaceEditText;
import cn.calsaza.uikit.ui.widget.face.FaceItem;
import cn.calsaza.uikit.ui.widget.face.FaceView;

public class CircleReplyDialogFragment extends BaseDialogFragment {
    private static final String KEY_IS_COMMENT = "CircleReplyDialogFragment.isComment";
    private static final String KEY_ID = "CircleReplyDialogFragment.ID";

    /**
     * Package-private, like editText and replySuccessText, because CommentCallback and
     * ReplyCallback read these fields when a request finishes.
     */
    Context context;
    private CommunityVideoClient apiClient;
    private FaceView faceView;
    FaceEditText editText;

    private String sendText;
    String replySuccessText;

    /**
     * Reset in onCreate: with no arguments bundle it becomes false, so the reply path is used.
     */
    private boolean isComment = true;
    private String targetId;

    private TextView sendView;

    /**
     * Also drops focusability, so the field stops holding the cursor while the emoji panel is
     * open; showKeyboard and onEditClick restore it.
     */
    private void hideKeyboard() {
        editText.clearFocus();
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        KeyboardUtils.hideKeyboardView(editText);
    }

    /**
     * Taps on the root that no child consumes hide the keyboard and close the dialog without
     * needing saved state.
     */
    private void onOutsideClick(View root, View view) {
        KeyboardUtils.hideKeyboardView(root);
        super.dismissAllowingStateLoss();
    }

    /**
     * The CheckBox has already toggled when this runs, so checked means the panel is opening and
     * the keyboard goes away, while unchecked brings the keyboard back.
     */
    private void onFaceToggleClick(CheckBox box, View view) {
        boolean checked = box.isChecked();
        if (checked) {
            hideKeyboard();
        }else{
            showKeyboard();
        }
    }

    private void onFaceVisibilityChanged(CompoundButton view, boolean isChecked ){
        if(isChecked){
            faceView.setVisibility(View.VISIBLE);
        }else{
            faceView.setVisibility(View.GONE);
        }
    }

    /**
     * Unchecking the toggle hides faceView through onFaceVisibilityChanged without firing
     * onFaceToggleClick; focusability is then restored so requestFocus can take effect.
     */
    private void onEditClick(CheckBox box, View v) {
        box.setChecked(false);
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.requestFocus();
        editText.findFocus();
        showKeyboard();
    }

    /**
     * Only IME_ACTION_SEND with non-empty text submits and closes the dialog; empty text keeps the
     * dialog open, and false is returned in every case.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEND == actionId) {
            if (editText.getText() != null
                    && !TextUtils.isEmpty(editText.getText()
                        .toString())){
                submit(targetId, editText.getText().toString());
                hideKeyboard();
                dismissAllowingStateLoss();
            }
        }
        return false;
    }

    private void onSendClick(View v) {
        // Taps that CommonUtil.isFastDoubleClick flags are dropped, so one message is not
        // submitted twice.
        if( CommonUtil.isFastDoubleClick(sendView) ) return;
        if (editText.getText() != null && !TextUtils.isEmpty(editText.getText()
                .toString())){
            submit(targetId, editText.getText().toString());
            hideKeyboard();
            dismissAllowingStateLoss();
        }
    }

    /**
     * A true value posts through apiClient.getCommentDetail with a CommentCallback bound to this
     * fragment; false opens sign-in and sends nothing. sendReply does the same with getComment and
     * ReplyCallback.
     */
    private void sendCommentRequest(String videoId, String reply, Boolean loggedIn){
        if(loggedIn){
            apiClient.getCommentDetail(videoId, reply, new CommentCallback(this));
        }else{
            openSignIn();
        }
    }

    private void sendReply(String videoId, String reply, Boolean loggedIn){
        if(loggedIn){
            apiClient.getComment(videoId, reply, new ReplyCallback(this));
        }else{
            openSignIn();
        }
    }

    /**
     * The values go into the arguments bundle, so a recreated fragment reads the same mode and id
     * in onCreate.
     */
    public static CircleReplyDialogFragment newInstance(boolean isComment, String id){
        CircleReplyDialogFragment dialog = new CircleReplyDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_COMMENT, isComment);
        bundle.putString(KEY_ID, id);

        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * A null site config falls back to the bundled string resources for both labels.
     */
    private void applyReplyTexts(TextSiteConfigResp textResp){
        replySuccessText = textResp == null ? getString(CircleResources.StringIds.text_reply_success) :  textResp.getTextReplySuccess();
        sendText = textResp == null ? getString(CircleResources.StringIds.text_send) : textResp.getTextSend();
    }

    private void submitComment(String videoId, String reply){
        UserSessionStore.getInstance()
            .isLoggedIn(
                loggedIn -> sendCommentRequest(videoId, reply, loggedIn)
            );
    }

    /**
     * The input is cleared at once. The text was already captured by the login lambda, so clearing
     * does not change what is sent when the login check answers.
     */
    private void submit(String id, String reply){
        if(isComment){
            submitComment(id, reply);
        }else{
            submitReply(id, reply);
        }
        editText.setText("");
    }

    private void submitReply(String videoId, String reply){
        UserSessionStore.getInstance()
                .isLoggedIn(
                        loggedIn -> sendReply(videoId, reply, loggedIn)
                );
    }
    /**
     * Focusability must come back before requestFocus, which has no effect on a non-focusable
     * view.
     */
    private void showKeyboard(){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardUtils.showKeyboardView(editText);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done here because onCreate runs before onCreateDialog, where sendText labels the send
        // button.
        context = getActivity();
        TextSiteConfigResp textResp = LanguageConfigCache.getSiteConfig(context);
        applyReplyTexts(textResp);

        Bundle bundle = getArguments();
        // With a bundle but no flag, isComment defaults to true; targetId is an empty string when
        // the id is missing.
        isComment = bundle != null && bundle.getBoolean(KEY_IS_COMMENT, true);
        targetId = bundle == null ? "" : bundle.getString(KEY_ID,"");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = getActivity() == null ? super.onCreateDialog(savedInstanceState)
                : new Dialog(getActivity(),  CircleResources.StyleIds.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        ViewGroup root = null;
        if (window != null) {
            root = (ViewGroup) window.getDecorView();

            WindowManager.LayoutParams params = window.getAttributes();
            /*
             * 设置 弹出框自身在 "竖直方向" 的相对位置 该值为 TOP 时弹出框位于竖直方向上方
             * 该值为 Center_VERTICAL 时弹出框自身纵向居中 该值为 bottom 时 弹出框自身纵向居下
             */
            params.gravity = Gravity.BOTTOM;

            // 设置 宽度为 全屏
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置 高度为 全屏
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            params.windowAnimations = CircleResources.StyleIds.ReplyDialogAnimation;
            window.setAttributes(params);
        }
        // 在 根布局 设置 要展示的View
        View view = LayoutInflater.from(getActivity()).inflate(CircleResources.LayoutIds.dialog_video_reply,
                root, false);
        bindRootView(view);
        // 将要展示的View 与 Dialog 绑定
        dialog.setContentView(view);
        // 设置 点击事件可取消
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new client is made on each resume. It is null until the first onResume, and the send
        // paths use whichever instance is current.
        apiClient = new CommunityVideoClient(context);
    }


    @Override
    protected void bindRootView(View view){
        super.bindRootView(view);

        final View root = view;

        root.setOnClickListener(v -> onOutsideClick(root, v));

        CheckBox faceCheckBox = view.findViewById(CircleResources.ViewIds.face_toggle);
        faceCheckBox.setOnClickListener(v -> onFaceToggleClick(faceCheckBox, v));
        // The change listener only sets panel visibility, so setChecked(false) in onEditClick
        // hides the panel, while the click listener alone swaps keyboard and panel.
        faceCheckBox.setOnCheckedChangeListener((v, isChecked) -> onFaceVisibilityChanged(v, isChecked));

        faceView = view.findViewById(CircleResources.ViewIds.face_view);
        faceView.setFaceViewListener(new FaceView.FaceViewListener() {
            @Override
            public void onDelete() {
                // A key-down DEL lets the field delete through its normal key handling, as a
                // backspace would.
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }

            @Override
            public void onSend() {

            }

            @Override
            public void onFaceSelected(FaceItem item) {
                if(editText != null && item != null){
                    editText.insertFace(item);
                }
            }
        });

        editText = view.findViewById(CircleResources.ViewIds.edit_view);
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        editText.setHint(appConfigModel == null ? "" :appConfigModel.getDefaultCommentHint());
        editText.setOnClickListener(v -> onEditClick(faceCheckBox, v));
        // SEND shows a send key routed to onEditorAction; the two flags stop the keyboard from
        // replacing the dialog with a full-screen editor.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        sendView = view.findViewById(CircleResources.ViewIds.send_view);
        sendView.setText(sendText);
        sendView.setOnClickListener(v -> onSendClick(v));

    }
}
