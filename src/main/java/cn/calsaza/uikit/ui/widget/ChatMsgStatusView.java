/*
 * Chat message status widget: it inflates an icon and a text view into this frame and exposes
 * methods that switch the icon between the sending, sent and failed drawables, hide it, or show a
 * formatted count text. The icon and the text are handled separately. Each show method makes only
 * its own view visible and never hides the other one.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;

import cn.calsaza.function.util.ImageUtils;

/**
 * 聊天室消息的状态
 * 显示发送中、已发送或发送失败的图标，以及状态文本
 */
public class ChatMsgStatusView extends FrameLayout {
    private ImageView statusIcon;
    private TextView statusText;
    /**
     * Kept for formatting the count string in showCountText.
     */
    private final Context context;

    public ChatMsgStatusView(@NonNull Context context) {
        this(context,null);
    }

    public ChatMsgStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ChatMsgStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated directly into this frame, so root is this view and the id lookups search its
        // newly added children.
        View root = LayoutInflater.from(context).inflate(AppResources.LayoutRes2.view_chat_msg_status, this);
        statusIcon = root.findViewById(AppResources.IdRes.iv_status);
        statusText = root.findViewById(AppResources.IdRes.tv_status);
    }

    /**
     * 隐藏状态文本
     */
    public void hideStatusText(){
        // The null checks keep the methods from throwing if the layout lacks one of the ids.
        if (statusText != null)
            statusText.setVisibility(View.GONE);

    }

    /**
     * 显示消息正在发送的图标(状态)
     */
    public void showSendingIcon(){
        if (statusIcon != null){
            statusIcon.setImageResource(AppResources.DrawableRes2.ic_msg_sending);
            statusIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 已发送
     */
    public void showSentIcon() {
        if (statusIcon != null) {
            statusIcon.setImageResource(AppResources.DrawableRes2.ic_msg_sent);
            statusIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送失败
     */

    public void showFailedIcon() {
        if (statusIcon != null) {
            statusIcon.setImageResource(AppResources.DrawableRes2.ic_msg_failed);
            statusIcon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * GONE rather than INVISIBLE, so the hidden icon takes no layout space.
     */
    public void hideIcon(){
        if (statusIcon != null)
            statusIcon.setVisibility(View.GONE);
    }

    /**
     * Makes the text visible and fills it with the msg_count string resource, with count as its
     * format argument; for example, 3 is passed in unchanged.
     */
    public void showCountText(int count){
        if (statusText != null){
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(ImageUtils.getFormattedStringArgs(context, AppResources.StringRes2.msg_count, count));
        }
    }

}
