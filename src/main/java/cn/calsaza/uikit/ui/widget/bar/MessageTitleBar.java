/*
 * Builds the message page title bar with a title, an all-read label, a clean-messages area, a
 * search icon and a friends icon. A tap on the clean area calls OnCleanMessageListener. The search
 * and friends icons need the owning MessageFragment and check login asynchronously through
 * UserSessionStore. If the user is logged out, they ask the fragment to show its no-permission
 * hint; otherwise they open a page under the configured user index. Label texts come from
 * applyTextConfig, which falls back to local strings when no site text config is given.
 */
package cn.calsaza.uikit.ui.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.message.MessageFragment;
import res.AppResources;

public class MessageTitleBar extends FrameLayout {
    private final Context context;

    private TextView messageText;
    private TextView allReadText;
    private OnCleanMessageListener cleanListener;
    private ViewGroup backContainer;
    private ImageView searchIcon;
    /**
     * Public. While it is null, search and friends taps do nothing, not even the login check.
     */
    public MessageFragment fragment;
    private ImageView friendsIcon;

    private void initViews() {
        View rootView = View.inflate(context, AppResources.LayoutIds.view_message_title_bar, this);
        messageText = rootView.findViewById(AppResources.ViewIds.tv_message_title);
        allReadText = rootView.findViewById(AppResources.ViewIds.tv_all_read);

        MessageTitleBar self = this;
        // The layout_clean_message view is bound to onBackClick, which fires the clean-message
        // callback.
        backContainer = rootView.findViewById(AppResources.ViewIds.layout_clean_message);
        backContainer.setOnClickListener(v -> self.onBackClick(v));

        searchIcon = rootView.findViewById(AppResources.ViewIds.iv_message_search);
        searchIcon.setOnClickListener(v -> self.onSearchClick(v));

        friendsIcon = rootView.findViewById(AppResources.ViewIds.iv_message_friends);
        friendsIcon.setOnClickListener(v -> self.onFriendsClick(v));
    }

    private void onBackClick(View v) {
        // With no listener set, the tap is dropped after the fast-repeat check.
        if (CommonUtil.isFastDoubleClick(backContainer)) return;
        if (cleanListener != null) {
            cleanListener.onCleanMessage();
        }
    }

    private void onSearchClick(View v) {
        if (fragment != null) {
            // The fast-repeat check runs only when a fragment is set.
            if (CommonUtil.isFastDoubleClick(searchIcon)) return;
            // The login result arrives in a callback. The fragment field and the app config are
            // read when that callback runs, not when the icon is tapped.
            UserSessionStore.getInstance().isLoggedIn(loginRet -> {
                if (!loginRet) {
                    //未登录
                    fragment.showNoPermissionHint();
                    return;
                }

                AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
                // A missing app config skips navigation without any hint. Otherwise the path is
                // appended directly to getUserIndex(), with no separator added.
                if (appConfigModel != null) {
                    fragment.openLoadPage(appConfigModel.getUserIndex() + "/im/search_list.html");
                }
            });
        }
    }

    private void onFriendsClick(View v) {
        if (fragment != null) {
            if (CommonUtil.isFastDoubleClick(friendsIcon)) return;
            UserSessionStore.getInstance().isLoggedIn(loginRet -> {
                if (!loginRet) {
                    //未登录
                    fragment.showNoPermissionHint();
                    return;
                }

                AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
                if (appConfigModel != null) {
                    // Same flow as search, ending at the friends list path instead.
                    fragment.openLoadPage(appConfigModel.getUserIndex() + "/im/f_list.html");
                }
            });
        }
    }

    /**
     * Each label is set independently and skipped if it is unbound. A null config uses both local
     * strings, and a non-null config uses its own values even if they are empty.
     */
    public void applyTextConfig(TextSiteConfigResp textConfig) {
        if (messageText != null) {
            messageText.setText(textConfig == null ? context.getString(AppResources.StringRes2.text_message) : textConfig.getTextMessage());
        }
        if (allReadText != null) {
            allReadText.setText(textConfig == null ? context.getString(AppResources.StringRes2.text_all_read) : textConfig.getTextAllRead());
        }
    }

    public void setOnCleanMessageListener(OnCleanMessageListener listener) {
        cleanListener = listener;
    }

    public void setPossessFragment(MessageFragment fragment) {
        this.fragment = fragment;
    }

    public MessageTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public MessageTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Views are inflated during construction, so the listeners and labels exist as soon as the
        // bar is created.
        initViews();
    }

    public interface OnCleanMessageListener {
        void onCleanMessage();
    }
}
