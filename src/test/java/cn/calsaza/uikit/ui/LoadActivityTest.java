package cn.calsaza.uikit.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uiplatform.webview.BridgeWebView;
import res.R;

/** Job 16: the H5 container opens a page, and its router sends special URLs elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    static final String SITE = "http://127.0.0.1:18080";

    @Rule
    public SiteRule site = new SiteRule("web");

    @Test
    public void openLoadsThePageInItsBridgeWebView() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoadActivity.open(host, SITE + "/news.html");
        Intent intent = shadowOf(host).getNextStartedActivity();
        LoadActivity page = Robolectric.buildActivity(LoadActivity.class, intent).setup().get();
        BridgeWebView webView = page.findViewById(R.id.webView);
        assertEquals(SITE + "/news.html", shadowOf(webView).getLastLoadedUrl());
    }
}
