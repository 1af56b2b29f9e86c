/*
 * Shows a video-live entry with a title and a count of live sessions, and sends taps on the whole
 * entry to possessActivity's menu routing. initConfigBeforeView loads the cached site config from
 * LanguageConfigCache and applies it through refreshText. refreshText sets the title and stores
 * the count format that setLiveCount later fills.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;

public class HomeCLiveView extends BaseView {

    private View liveView;
    private TextView liveTitleView;
    private TextView liveCountView;
    /**
     * Format string with one slot for the live count. Only refreshText sets it, and setLiveCount
     * passes it to String.format.
     */
    private String countTextFormat;

    private BaseActivity possessActivity;

    public HomeCLiveView(@NonNull Context context) {
        super(context);
    }

    public HomeCLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        // Passing this view as root makes inflate return this view, so liveView's visibility and
        // click listener cover the whole entry.
        liveView = View.inflate(context, AppResources.LayoutIds.home_c_live_view, this);
        liveTitleView = liveView.findViewById(AppResources.ViewIds.tv_video_live_title);
        liveCountView = liveView.findViewById(AppResources.ViewIds.tv_live_count);
    }

    /**
     * A null response hides the entry, but the listener is still set; onMenuClick then passes an
     * empty code and url.
     */
    public void bindMenuClick(FuncResp getGuideLiveFuncResp) {
        liveView.setVisibility(getGuideLiveFuncResp == null ? View.GONE : View.VISIBLE);
        liveView.setOnClickListener(v -> onMenuClick(getGuideLiveFuncResp, v));
    }

    /**
     * Returns early when isFastDoubleClick reports true for liveView. A null item becomes empty
     * strings before routing.
     */
    private void onMenuClick(FuncResp item, View v) {
        if(CommonUtil.isFastDoubleClick(liveView)) {
            return;
        }
        if (possessActivity != null) {
            possessActivity.directMenuModule(item == null ? "": item.getCode(), item == null ? "" : item.getUrl());
        }
    }

    /**
     * The count fills the format's slot; for example, a format of "%d" with 3 shows "3".
     */
    public void setLiveCount(int liveCount) {
        if (liveCountView != null) {
            liveCountView.setText(String.format(countTextFormat, liveCount));
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        if (liveTitleView != null) {
            liveTitleView.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.video_live) : textSiteConfigResp.getTextVideoLive());
        }

        // Stored whether or not the views exist yet, so setLiveCount has a format once refreshText
        // has run.
        countTextFormat = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.count_of_in_live) : textSiteConfigResp.getTextCountOfInLive();
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }
}
