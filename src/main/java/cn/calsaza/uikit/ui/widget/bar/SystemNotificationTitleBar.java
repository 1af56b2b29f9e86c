/*
 * Title bar built as a FrameLayout with a back icon, a title and a clear-all text, each wired in
 * initView to a private handler. Taps that CommonUtil.isFastDoubleClick does not flag go on to an
 * optional NoticeListener. refreshText sets the title and the clear-all label from a
 * TextSiteConfigResp, or from string resources when the config is null. setTitle can replace the
 * title afterwards.
 */
package cn.calsaza.uikit.ui.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;

import res.R;

public class SystemNotificationTitleBar extends FrameLayout {
    private ImageView backIcon;
    private TextView clearAllText;
    private final Context context;
    /**
     * Set by setOnClickNoticeTitleBarListener; it may stay null, and both handlers check it before
     * calling.
     */
    private NoticeListener listener;
    private TextView titleView;

    public SystemNotificationTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public SystemNotificationTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the views and click wiring exist before refreshText or
     * setTitle is called.
     */
    public SystemNotificationTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = inflate(this.context, R.layout.view_system_notification_title_bar, this);
        ImageView imageViewFindViewById = view.findViewById(R.id.iv_back);
        this.backIcon = imageViewFindViewById;
        imageViewFindViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SystemNotificationTitleBar.this.onBackClick(v);
            }
        });
        this.titleView = view.findViewById(R.id.tv_title);
        TextView textViewFindViewById = view.findViewById(R.id.tv_clear_all);
        this.clearAllText = textViewFindViewById;
        textViewFindViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SystemNotificationTitleBar.this.onClearAllClick(v);
            }
        });
    }

    /**
     * A back tap flagged by CommonUtil.isFastDoubleClick for this icon is dropped; otherwise the
     * listener, if one is set, receives onClickBack.
     */
    private void onBackClick(View v) {
        if (CommonUtil.isFastDoubleClick(this.backIcon)) {
            return;
        }
        NoticeListener noticeListener = this.listener;
        if (noticeListener != null) {
            noticeListener.onClickBack();
        }
    }

    /**
     * The same debounce check applies, this time for the clear-all text, before onClickClearAll is
     * called.
     */
    private void onClearAllClick(View v) {
        if (CommonUtil.isFastDoubleClick(this.clearAllText)) {
            return;
        }
        NoticeListener noticeListener = this.listener;
        if (noticeListener != null) {
            noticeListener.onClickClearAll();
        }
    }

    /**
     * Each view is updated only if it is present. A null config gives the clear_all and
     * system_notification string resources; otherwise both texts are read from the config.
     */
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        TextView textView = this.clearAllText;
        if (textView != null) {
            textView.setText(textSiteConfig == null ? this.context.getString(R.string.clear_all) : textSiteConfig.getTextClearAll());
        }
        TextView textView2 = this.titleView;
        if (textView2 != null) {
            textView2.setText(textSiteConfig == null ? this.context.getString(R.string.system_notification) : textSiteConfig.getTextSystemNotification());
        }
    }

    public void setOnClickNoticeTitleBarListener(NoticeListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces whatever title refreshText set, until refreshText runs again.
     */
    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public interface NoticeListener {
        void onClickBack();

        void onClickClearAll();
    }
}
