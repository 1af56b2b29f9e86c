/*
 * A compact message action item that inflates an icon, a label and a count badge, then shows one
 * of three presets (up, comment or fans) picked by the mode attribute. Label texts come from the
 * cached site configuration when it exists, otherwise from string resources. The texts must be
 * resolved before the views are bound, which is why the constructor calls bindSiteConfig before
 * initViews.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import res.AppResources;

/**
 * 【消息选项】消息点赞、关注、评论选项
 */
public class MessageFuncView extends FrameLayout {

    /**
     * Values that the mode styleable attribute may take; each selects the icon and label used in
     * initViews.
     */
    public static final int MODE_UP = 0x00;
    public static final int MODE_COMMENT = 0x01;
    public static final int MODE_FANS = 0x02;

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface LibraryRestricted {
    }

    private final Context context;

    private int mode;
    private ImageView iconView;
    private TextView labelView;
    private TextView countView;

    private String upText;
    private String commentText;
    private String fansText;


    public MessageFuncView(@NonNull Context context) {
        this(context, null);
    }

    public MessageFuncView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageFuncView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.MessageFuncView);
        // A missing attribute falls back to MODE_UP.
        mode = ta.getInt(AppResources.StyleableIds.MessageFuncView_mode, MODE_UP);
        ta.recycle();

        // A null result is handled in bindSiteConfig by using the built-in string resources.
        TextSiteConfigResp configResp = LanguageConfigCache.getSiteConfig(context);
        bindSiteConfig(configResp);

        initViews();
    }

    private void initViews() {
        View view = inflate(context, AppResources.LayoutIds.view_message_func, this);
        iconView = view.findViewById(AppResources.ViewIds.iv_func_icon);
        labelView = view.findViewById(AppResources.ViewIds.tv_func_label);
        countView = view.findViewById(AppResources.ViewIds.tv_func_count);
        // A mode outside the three constants binds nothing, so the icon and label keep whatever
        // the inflated layout provides.
        switch (mode) {
            case MODE_UP:
                bindUp();
                break;
            case MODE_COMMENT:
                bindComment();
                break;
            case MODE_FANS:
                bindFans();
                break;
        }
    }

    private void bindComment() {
        iconView.setImageResource(AppResources.DrawableIds.ic_message_comment);
        labelView.setText(commentText);
    }

    private void bindFans() {
        iconView.setImageResource(AppResources.DrawableIds.ic_message_fans);
        labelView.setText(fansText);
    }

    private void bindUp() {
        iconView.setImageResource(AppResources.DrawableIds.ic_message_up);
        labelView.setText(upText);
    }

    /**
     * Only updates the stored texts. A label that is already on screen is not set again here, so a
     * later call changes nothing visible by itself.
     */
    public void bindSiteConfig(TextSiteConfigResp configResp) {
        upText = configResp == null ? context.getString(AppResources.StringIds.text_up) : configResp.getTextUp();
        commentText = configResp == null ? context.getString(AppResources.StringIds.text_comment) : configResp.getTextComment();
        fansText = configResp == null ? context.getString(AppResources.StringIds.text_fans) : configResp.getTextFans();
    }

    /**
     * Quietly ignored while the count view is not yet bound.
     */
    public void setUpCount(int count) {
        if (countView == null) {
            return;
        }
        // Zero or negative hides the badge. 1 to 99 is shown as the number, so 42 shows "42", and
        // anything above 99 is capped at "99+".
        if (count <= 0) {
            countView.setVisibility(GONE);
        } else {
            countView.setVisibility(VISIBLE);
            if (count <= 99)
                countView.setText(String.valueOf(count));
            else
                countView.setText(TextUtils.concat("99+"));
        }
    }


}
