/*
 * Bottom dialog with one text field that posts either a comment or a reply to the target id given
 * to newInstance. onCreate reads the arguments and loads the localized texts. onCreateDialog sizes
 * the window and calls initDialog to wire up the field. Pressing the keyboard's send action runs
 * send, which checks login asynchronously and then posts through NavFuncClient with one of the two
 * callback classes. Those callbacks read the package-private context and replySuccessText fields,
 * so both must be set before a request finishes.
 */
package cn.calsaza.uikit.ui.resold.dialog;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.KeyboardUtils;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.ui.resold.R;
import cn.calsaza.uikit.ui.resold.databinding.DialogFragmentReplySomeoneBinding;

public class ReplySomeoneDialogFragment extends BaseDialogBindingFragment<DialogFragmentReplySomeoneBinding> {

    private static final String ARG_IS_COMMENT = "ReplySomeoneDialogFragment.isComment";
    private static final String ARG_ID = "ReplySomeoneDialogFragment.id";
    private static final String ARG_NAME = "ReplySomeoneDialogFragment.name";
    //回复留言的字符限制
    private static final int MAX_LENGTH = 200;

    private NavFuncClient client;

    /**
     * true: 发表评论
     * false: 发表回复
     */
    private boolean isComment = true;

    /**
     * Id passed to addComment or addReply; it is an empty string when there are no arguments.
     */
    private String targetId;

    /**
     * Appended to replyHint to form the field's hint. A missing or null name becomes an empty
     * string, which skips that hint.
     */
    private String targetName;

    /**
     * Package-private so the callback classes can toast with it. It is set from requireContext in
     * onCreate.
     */
    Context context;

    private String replyHint;

    /**
     * Package-private because the reply callback shows it on success.
     */
    String replySuccessText;

    private String maxLengthText;

    /**
     * Tapping the backdrop hides the keyboard and dismisses the dialog, allowing state loss so the
     * dismissal still goes through after state is saved.
     */
    private void onRootClick(View v) {
        KeyboardUtils.hideKeyboardView(getBinding().getRoot());
        super.dismissAllowingStateLoss();
    }

    private void showKeyboard(View v) {
        KeyboardUtils.enable(getBinding().etReply);
    }

    /**
     * Called from onCreateDialog before the root view becomes the dialog's content, and it relies
     * on replyHint already loaded in onCreate.
     */
    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        getBinding().getRoot().setOnClickListener(this::onRootClick);
        getBinding().etReply.setOnClickListener(this::showKeyboard);
        // Hint choice: with a target name, replyHint followed by the name. Otherwise, for a
        // comment, the app config's default hint, or an empty hint when no config is stored. For a
        // reply with no name the layout's own hint stays.
        if (!TextUtils.isEmpty(targetName)) {
            getBinding().etReply.setHint(replyHint + targetName);
        } else if (isComment) {
            AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
            if (appConfig == null) {
                getBinding().etReply.setHint("");
            } else {
                getBinding().etReply.setHint(appConfig.getDefaultCommentHint());
            }
        }
        // Shows a send action on the keyboard without the full-screen extract editor;
        // onEditorAction reacts only to this action id.
        getBinding().etReply.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_SEND);
        // A plain text class without the multi-line flag keeps the send action on the keyboard,
        // and turning off horizontal scrolling still lets long text wrap.
        getBinding().etReply.setRawInputType(InputType.TYPE_CLASS_TEXT);
        getBinding().etReply.setHorizontallyScrolling(false);
        getBinding().etReply.setOnEditorActionListener(this::onEditorAction);
        getBinding().etReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enforces MAX_LENGTH: pasting 250 characters toasts maxLengthText, keeps the
                // first 200 and puts the cursor at the end. The setText call fires this watcher
                // again, but the text is then 200 long, so it returns at once.
                String str = getBinding().etReply.getText().toString();
                if (str.length() <= MAX_LENGTH)
                    return;

                CommonUtil.showToast(context, maxLengthText);
                getBinding().etReply.setText(str.substring(0, MAX_LENGTH));
                getBinding().etReply.setSelection(MAX_LENGTH);
            }
        });

        // Same call the field's click listener makes, done once all listeners are in place.
        KeyboardUtils.enable(getBinding().etReply);
    }

    @Override
    protected DialogFragmentReplySomeoneBinding createBinding(ViewGroup container) {
        return DialogFragmentReplySomeoneBinding.inflate(LayoutInflater.from(context), container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: the client, loadTextConfig and createBinding all use context.
        context = requireContext();
        this.client = new NavFuncClient(context);
        Bundle args = getArguments();
        // With no arguments this yields false, so the fragment posts replies even though the field
        // starts as true. With arguments but no flag, it defaults to true.
        isComment = args != null && args.getBoolean(ARG_IS_COMMENT, true);
        targetId = args == null ? "" : args.getString(ARG_ID, "");
        targetName = args == null ? "" : args.getString(ARG_NAME, "");
        // Runs here so replyHint exists before initDialog builds the hint.
        loadTextConfig();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            // The custom dialog style is used only when the fragment is attached to an activity.
            dialog = new Dialog(getActivity(), R.style.reply_someone_dialog);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;

            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            //窗口高度减去状态栏高度
            params.height = BaseActivity.windowHeight - ((BaseActivity) getActivity()).getStatusBarHeight();
            params.windowAnimations = R.style.bottom_dialog_animation;
            window.setAttributes(params);
        }
        // initDialog sets listeners on the binding before its root becomes the content view.
        initDialog(dialog);
        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * @param v        The view associated with this listener.
     * @param actionId One of {@link EditorInfo#IME_ACTION_UNSPECIFIED},
     *                 {@link EditorInfo#IME_ACTION_NONE},
     *                 {@link EditorInfo#IME_ACTION_GO},
     *                 {@link EditorInfo#IME_ACTION_SEARCH},
     *                 {@link EditorInfo#IME_ACTION_SEND},
     *                 {@link EditorInfo#IME_ACTION_NEXT},
     *                 {@link EditorInfo#IME_ACTION_DONE}, or
     *                 {@link EditorInfo#IME_ACTION_PREVIOUS}.
     * @param event    If triggered by an enter key, this is the event;
     *                 otherwise, this is null.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action posts, and only with non-empty text. Whitespace-only text still
        // counts as non-empty, because isEmpty does not trim. The method returns false in every
        // case, so the event is never consumed.
        if (EditorInfo.IME_ACTION_SEND == actionId) {
            if (getBinding().etReply.getText() != null && !TextUtils.isEmpty(getBinding().etReply.getText().toString())) {
                send(targetId, getBinding().etReply.getText().toString());
                // The field is disabled and the dialog dismissed at once, before the post's
                // asynchronous result arrives. The outcome is shown later as a toast by the
                // callbacks.
                KeyboardUtils.disableEditText(getBinding().etReply);
                dismissAllowingStateLoss();
            }
        }
        return false;
    }

    private void sendComment(String id, String comment) {
        // The login check is asynchronous. The comment was already copied to a String, so clearing
        // the field in send does not change what gets posted.
        UserSessionStore.getInstance().isLoggedIn(isLogin -> {
            submitComment(id, comment, isLogin);
        });
    }

    /**
     * Routes the post by isComment, then clears the field right after starting the login check,
     * not after the post succeeds. The null check on the binding guards that clear.
     */
    private void send(String targetId, String comment) {
        if (isComment) {
            sendComment(targetId, comment);
        } else {
            sendReply(targetId, comment);
        }
        if (getBinding() != null)
            getBinding().etReply.setText("");
    }

    /**
     * Same flow as sendComment, but it ends in submitReply.
     */
    private void sendReply(String id, String comment) {
        UserSessionStore.getInstance().isLoggedIn(isLogin -> {
            submitReply(id, comment, isLogin);
        });
    }

    /**
     * When not logged in, nothing is posted and only openSignIn runs.
     */
    private void submitComment(String id, String comment, Boolean isLogin) {
        if (!isLogin) {
            openSignIn();
            return;
        }
        // Success toasts the string the server returns.
        client.addComment(id, comment, new ReplySomeoneDialogFragment$CommentCallback(this));
    }

    private void submitReply(String id, String comment, Boolean isLogin) {
        if (!isLogin) {
            openSignIn();
            return;
        }
        // Success toasts replySuccessText instead of the server's string.
        this.client.addReply(id, comment, new ReplySomeoneDialogFragment$ReplyCallback(this));
    }

    /**
     * The values go into the arguments Bundle so onCreate can read them back, including after the
     * fragment is recreated. Passing false for isComment selects reply mode.
     */
    public static ReplySomeoneDialogFragment newInstance(boolean isComment, String id, String userName) {
        ReplySomeoneDialogFragment dialog = new ReplySomeoneDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_COMMENT, isComment);
        bundle.putString(ARG_ID, id);
        bundle.putString(ARG_NAME, userName);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Each text comes from the cached site config when one exists, otherwise from a string
     * resource. getString needs the fragment attached, as it is during onCreate.
     */
    private void loadTextConfig() {
        TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(context);
        replySuccessText = textConfig == null ? getString(R.string.reply_success_text) : textConfig.getTextReplySuccess();
        replyHint = textConfig == null ? getString(R.string.reply_hint) : textConfig.getTextReply();
        maxLengthText = textConfig == null ? getString(R.string.resold_pub_reply_max_length_hint) : textConfig.getTextMessageMaxOf200Words();
    }
}
