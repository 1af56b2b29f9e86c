/*
 * Shows a centered dialog that previews a friend card (avatar, name and user id) under a title
 * formatted with currentUserName, and offers Cancel and Send. newInstance stores the friend, name
 * and position in the arguments, and onCreate reads them back and resolves the texts.
 * onCreateDialog then builds the window and binds the views. Send passes the card fields and
 * currentRelativePosition to KumanMsgKit.sendFriendCard and then dismisses, while Cancel only
 * dismisses.
 */
package cn.calsaza.uikit.ui.chat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.kumanIM.KumanMsgKit;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.ChatFriendInfo;

import res.AppResources;

/**
 * 发送名片对话框
 */
public class SendFriendDialogFragment extends DialogFragment {

    /**
     * Argument keys; newInstance writes them and onCreate reads them, so the two must stay in
     * step.
     */
    private static final String KEY_CHAT_FRIEND = "SendFriendDialogFragment.chatFriend";
    private static final String KEY_CURRENT_USER_NAME = "SendFriendDialogFragment.currentUserName";
    private static final String KEY_CURRENT_RELATIVE_POSITION = "SendFriendDialogFragment.currentRelativePosition";
    private ChatFriendInfo chatFriend;
    private String currentUserName;
    private int currentRelativePosition;
    private Context activity;

    private String sendToSomeOneText;
    private String cancelText;
    private String sendText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity has to be assigned before loadTexts, because the site-config lookup in that
        // method uses it.
        activity = getActivity();
        Bundle args = getArguments();
        // Missing arguments leave the friend null, the name empty and the position 0; every later
        // use of chatFriend swaps in an empty string for null.
        chatFriend = (args == null) ? null : args.getParcelable(KEY_CHAT_FRIEND);
        currentUserName = (args != null) ? args.getString(KEY_CURRENT_USER_NAME, "") : "";
        currentRelativePosition = (args == null) ? 0 : args.getInt(KEY_CURRENT_RELATIVE_POSITION);
        loadTexts();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog mDialog;
        if (getActivity() == null) {
            mDialog = super.onCreateDialog(savedInstanceState);
        } else {
            // With an activity, the dialog gets dialog_theme; without one, it gets the framework's
            // default dialog.
            mDialog = new Dialog(getActivity(), AppResources.style.dialog_theme);
        }
        // Window features have to be requested before setContentView, so this call must stay ahead
        // of it.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = mDialog.getWindow();
        ViewGroup root = (window != null) ? (ViewGroup) window.getDecorView() : null;
        // The decor view is passed only so the layout's own parameters resolve; attachToRoot is
        // false because setContentView attaches the view.
        View view = LayoutInflater.from(getActivity()).inflate(AppResources.layout.dialog_send_friend, root, false);
        bindViews(view);
        mDialog.setContentView(view);

        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        applyWindowLayout(mDialog);
        return mDialog;
    }

    private void bindViews(View view) {
        //标题
        TextView sendToTv = view.findViewById(AppResources.id.tv_title);
        // The template comes from loadTexts, from the site config or the bundled string, and
        // currentUserName fills its placeholder; without arguments the name is empty.
        String sendToContent = String.format(sendToSomeOneText, currentUserName);
        sendToTv.setText(sendToContent);

        ImageView imgImv = view.findViewById(AppResources.id.iv_avatar);
        ImageLoader.loadCircleString(activity,
                chatFriend == null ? "" : chatFriend.getAvatar(),
                56.0F, 56.0F, 22, AppResources.drawable.default_avatar, imgImv);

        //名称
        TextView nameTv = view.findViewById(AppResources.id.tv_name);
        nameTv.setText(chatFriend == null ? "" : chatFriend.getName());
        //Uid
        TextView uidTv = view.findViewById(AppResources.id.tv_user_id);
        // The user id is inserted into the user_id_format resource, with an empty id when there is
        // no friend.
        uidTv.setText(getString(AppResources.string.user_id_format, chatFriend == null ? "" : chatFriend.getUserId()));

        TextView cancel = view.findViewById(AppResources.id.tv_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(this::onCancelClick);

        TextView send = view.findViewById(AppResources.id.tv_send);
        send.setText(sendText);
        send.setOnClickListener(this::onSendClick);
    }

    private void onCancelClick(View v) {
        // dismissAllowingStateLoss does not throw if the host state has already been saved.
        dismissAllowingStateLoss();
    }

    private void onSendClick(View v) {
        // A null friend still sends, with empty id, name and avatar; the dialog closes right after
        // the call.
        KumanMsgKit.sendFriendCard(chatFriend == null ? "" : chatFriend.getUserId(),
                chatFriend == null ? "" : chatFriend.getName(),
                chatFriend == null ? "" : chatFriend.getAvatar(),
                currentRelativePosition, false);
        dismissAllowingStateLoss();
    }

    /**
     * The values travel in the arguments bundle, which the fragment framework keeps when it
     * recreates the fragment; fields set through a constructor would be lost.
     */
    public static SendFriendDialogFragment newInstance(ChatFriendInfo chatFriend, String currentUserName, int currentRelativePosition) {
        SendFriendDialogFragment dialogFragment = new SendFriendDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_CHAT_FRIEND, chatFriend);
        bundle.putString(KEY_CURRENT_USER_NAME, currentUserName);
        bundle.putInt(KEY_CURRENT_RELATIVE_POSITION, currentRelativePosition);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    private void loadTexts() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(activity);
        // Each text prefers the site config and falls back to the bundled resource only when the
        // whole config is null.
        sendToSomeOneText = (siteConfig == null) ? getString(AppResources.string.send_to_someone) : siteConfig.getTextSendToSomeOne();
        cancelText = (siteConfig == null) ? getString(AppResources.string.cancel) : siteConfig.getTextCancel(); //取消
        sendText = (siteConfig == null) ? getString(AppResources.string.send) : siteConfig.getTextSend(); //发送
    }

    /**
     * Runs after setContentView and fixes the window at 250dp wide, with content height, centered
     * on screen.
     */
    private void applyWindowLayout(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = DensityUtil.dpToPx(activity, 250.0F);
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

}
