/*
 * Shows the message for a red packet that has run out. initView inflates the layout into this
 * view, looks up the message and three label views, and fills the labels from the cached site
 * config. initConfigBeforeView has nothing to do, because the labels can only be set once the
 * views exist. setMessage sets the free-form message line.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.resold.R2;

public class RedOutView extends BaseView {
    private TextView messageView;
    private TextView tooLateView;
    private TextView hasOutView;
    private TextView fromView;

    public RedOutView(@NonNull Context context) {
        super(context);
    }

    public RedOutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedOutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * messageView is only assigned in initView, so this must be called after it.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        // With this view as the root, inflate attaches the layout's children here and returns this
        // view, so the lookups below search those children.
        View rootView = View.inflate(context, R2.LayoutIds.view_red_out, this);
        messageView = rootView.findViewById(R2.ViewIds.tv_red_out_message);
        tooLateView = getView(rootView, R2.ViewIds.tv_too_late);
        hasOutView = getView(rootView, R2.ViewIds.tv_red_has_out);
        fromView = getView(rootView, R2.ViewIds.tv_red_from);
        // The labels are filled last because refreshText writes into the views found just above.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // Each view is null-checked, so refreshText can be called before initView without failing;
        // it just has no effect then.
        if (tooLateView != null) {
            tooLateView.setText(siteConfigResp == null ? context.getString(R2.ResoldStrings.a_too_late) : siteConfigResp.getTextATooLate());
        }
        if (hasOutView != null) {
            hasOutView.setText(siteConfigResp == null ? context.getString(R2.ResoldStrings.red_has_out) : siteConfigResp.getTextRedHasOut());
        }
        if (fromView != null) {
            fromView.setText(siteConfigResp == null ? context.getString(R2.ResoldStrings.red_from) : siteConfigResp.getTextRedFrom());
        }
    }
}
