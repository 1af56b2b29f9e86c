/*
 * Rotates mall announcements in a ViewFlipper and opens the shown announcement or the announcement
 * list through the owning fragment. showAnnounces replaces the stored announcements and the
 * flipper's children, attaches a click handler to each supplied view and starts flipping;
 * getCurrentAnnounce maps the displayed child back to an announcement by position. The more link
 * builds its URL from the module URL when one is set. Flipping starts only through showAnnounces
 * or startFlipping, since auto-start is turned off in initView.
 */
package cn.calsaza.uikit.ui.mall.widget;

import app.AppUrls;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.MallAnnounceInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.mall.databinding.ViewMallAnnounceBinding;

import java.util.ArrayList;
import java.util.List;

public class MallAnnounceView extends BaseBindingView<ViewMallAnnounceBinding> {
    /**
     * Indexed in step with the flipper's children, so a child index selects its announcement.
     */
    private final List<MallAnnounceInfoResp> announces = new ArrayList<>();
    private BaseFragment possessFragment;
    private String moduleUrl;

    public MallAnnounceView(@NonNull Context context) {
        super(context);
    }

    public MallAnnounceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallAnnounceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onMoreClick(View more) {
        if (CommonUtil.isFastDoubleClick(getBinding().more)) {
            return;
        }
        if (possessFragment != null) {
            String url;
            // Without a module URL the app base URL gives base + /shop/announcement; a module URL
            // m gives m/announcement.
            if (TextUtils.isEmpty(moduleUrl)) {
                url = AppUrls.getInstance().getBaseUrl() + "/shop/announcement";
            } else {
                url = moduleUrl + "/announcement";
            }
            possessFragment.openLoadPage(url);
        }
    }

    private void onAnnounceClick(View target, View view) {
        // Repeat taps are throttled per announcement view.
        if (CommonUtil.isFastDoubleClick(target)) {
            return;
        }
        // The link comes from the flipper's displayed child, not from the tapped view itself.
        MallAnnounceInfoResp curAnnounce = getCurrentAnnounce();
        if (curAnnounce != null && possessFragment != null) {
            possessFragment.openLoadPage(curAnnounce.getUrl());
        }
    }

    @Override
    protected ViewMallAnnounceBinding createBinding() {
        return ViewMallAnnounceBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public MallAnnounceInfoResp getCurrentAnnounce() {
        if (getBinding() == null) {
            return null;
        }
        View view = getBinding().announceFlipper.getCurrentView();
        if (view != null) {
            int index = getBinding().announceFlipper.indexOfChild(view);
            // An index past the stored announcements yields null instead of throwing.
            if (index >= 0 && announces.size() > index) {
                return announces.get(index);
            }
        }
        return null;
    }

    public void showAnnounces(Activity activity, List<MallAnnounceInfoResp> announces, List<View> views) {
        // Does nothing when the activity is gone or the binding has not been created.
        if (activity == null || activity.isDestroyed() || getBinding() == null) {
            return;
        }

        this.announces.clear();
        if (announces == null || announces.isEmpty()) {
            // An empty list hides, stops and empties the flipper so no stale announcement stays on
            // screen.
            getBinding().announceFlipper.setVisibility(GONE);
            getBinding().announceFlipper.stopFlipping();
            getBinding().announceFlipper.removeAllViews();
            getBinding().announceFlipper.removeAllViewsInLayout();
            return;
        }

        this.announces.addAll(announces);

        getBinding().announceFlipper.setVisibility(VISIBLE);
        // Flipping is stopped and old children removed before the new views are added.
        getBinding().announceFlipper.stopFlipping();
        getBinding().announceFlipper.removeAllViews();
        getBinding().announceFlipper.removeAllViewsInLayout();

        for (View v : views) {
            // Null views are skipped and never added to the flipper.
            if (v == null) {
                continue;
            }
            v.setOnClickListener(view -> onAnnounceClick(v, view));
            getBinding().announceFlipper.addView(v);
        }

        getBinding().announceFlipper.startFlipping();
    }

    public void startFlipping() {
        if (getBinding() != null) {
            getBinding().announceFlipper.startFlipping();
        }
    }

    @Override
    protected void initAttr(AttributeSet attrs) {
        super.initAttr(attrs);
    }

    @Override
    public void initView() {
        super.initView();
        // With auto-start off, flipping begins only when showAnnounces or startFlipping runs,
        // advancing every 3000 ms.
        getBinding().announceFlipper.setAutoStart(false);
        getBinding().announceFlipper.setFlipInterval(3000);
        getBinding().more.setOnClickListener(this::onMoreClick);
    }

    public void stopFlipping() {
        if (getBinding() != null) {
            getBinding().announceFlipper.stopFlipping();
        }
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {

    }

    @Override
    public void initConfigBeforeView() {

    }

    public void setPossessFragment(BaseFragment fragment) {
        this.possessFragment = fragment;
    }
}
