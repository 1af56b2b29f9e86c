/*
 * Full-screen offline page that stays open until the network returns. It ignores back presses and
 * fills its OfflineView with localised text when a config is cached. It listens on the default
 * EventBus from onCreate until onDestroy. On a connect event while pageIsOffline is set, it clears
 * the flag, posts a refresh event and closes itself through the parent back handling.
 */
package cn.calsaza.uikit.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.common.event.EventOnConnectNetWork;
import cn.calsaza.uikit.common.event.EventOnRefreshAfterConnectNetwork;
import cn.calsaza.uikit.ui.widget.OfflineView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import res.AppResources;

public class OfflineActivity extends BaseActivity {
    private OfflineView offlineView;

    public static void open(Activity context) {
        // A null activity opens nothing.
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, OfflineActivity.class));
    }

    /**
     * Empty override, so back cannot leave the page.
     */
    @Override
    public void onBackPressed() {

    }

  private void refreshText() {
    TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(this);
    if (siteConfig == null) {
      return;
    }
    this.offlineView.bindConfig(siteConfig);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectNetwork(EventOnConnectNetWork event) {
        // Only the first connect event acts, because it clears the flag and later events return
        // here.
        if (!pageIsOffline) {
            return;
        }
        pageIsOffline = false;
        EventBus.getDefault().post(new EventOnRefreshAfterConnectNetwork());
        // Calls the parent handler directly, since this class's own onBackPressed does nothing.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        setContentView(AppResources.LayoutIds.activityOffline);
        offlineView = (OfflineView) getView(AppResources.ViewIds.offlineView);
        refreshText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
