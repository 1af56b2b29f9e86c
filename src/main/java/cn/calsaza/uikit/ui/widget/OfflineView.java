/*
 * Offline notice inflated from a layout, holding three text views (offline message, refresh hint
 * and refresh label). bindConfig can replace their strings from the site text configuration.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.AppResources;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;

/**
 * 没网提示
 */
public class OfflineView extends RelativeLayout {

	private Context context;

	private TextView offlineTextView;
	private TextView refreshHintView;
	private TextView refreshView;


	public OfflineView(Context context) {
		this(context, null);
    }

	public OfflineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
    }

	public OfflineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
    }


	private void initViews() {
		View view = View.inflate(context, AppResources.LayoutIds.view_offline, this);
		offlineTextView = view.findViewById(AppResources.ViewIds.tv_offline);
		refreshHintView = view.findViewById(AppResources.ViewIds.tv_refresh_hint);
		refreshView = view.findViewById(AppResources.ViewIds.tv_refresh);
	}

	public void bindConfig(TextSiteConfigResp siteConfig) {
		// A null config leaves in place whatever text the layout already shows.
		if (siteConfig == null) {
			return;
        }
		// Each label is replaced from its own getter on the config.
		offlineTextView.setText(siteConfig.getTextNetworkOffline());
		refreshHintView.setText(siteConfig.getTextNetworkRefreshHint());
		refreshView.setText(siteConfig.getTextRefresh());

	}

}
