/*
 * Shows a host-unit panel for a live job fair that slides up over a dimmed mask inside the owning
 * activity. refreshText fills the three title strings, initView wires the close button, the mask
 * and a horizontal album list, and setJobFairDetailResp fills the venue, album, traffic and
 * address from a RecruitJobFairDetailResp. setPossessActivity has to be called before the first
 * toggle, because toggle attaches the view to that activity's content and onMapClick opens the map
 * dialog through its fragment manager; without it the panel animates but is never added. Closing
 * always goes through animateOut, which hides the view when the mask fade ends.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.RecruitJobFairDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.map.MapDialogFragment;
import cn.calsaza.uikit.ui.map.model.NavMapInfo;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairHostUnitAlbumAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitLiveJobFairHostUnitExpandBinding;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 招聘 - 直播招聘会：主办单位
 */
public class RecruitLiveJobFairHostUnitExpandView extends BaseBindingView<ViewRecruitLiveJobFairHostUnitExpandBinding> {

    /**
     * Host activity; toggle adds this view to its content and onMapClick uses its fragment
     * manager. When null, both steps are skipped.
     */
    private BaseActivity possessActivity;

    /**
     * Receives album taps; when null, album taps do nothing.
     */
    private OnClickHostUnitAlbumListener hostUnitAlbumListener;

    // title custom text
    private String hostVenueText; // 主办场地
    private String organizerText; // 主办单位
    private String trafficText;   // 交通路线

    private RecruitJobFairHostUnitAlbumAdapter albumAdapter;

    /**
     * Set on the first toggle so the view is attached to the activity only once; later toggles
     * only show or hide it.
     */
    private boolean contentAdded = false; // content view added to activity


    public RecruitLiveJobFairHostUnitExpandView(@NonNull Context context) {
        super(context);
    }

    public RecruitLiveJobFairHostUnitExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitLiveJobFairHostUnitExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Slides layoutContent up from one full height of itself below its place to its laid-out
     * position over 200 ms, while the mask fades from 0 to 1 in 150 ms. Visibility is set first so
     * both animations run on a shown view.
     */
    private void animateIn() {
        if (getBinding() == null) return;

        setVisibility(VISIBLE);
        Animation backGroundAnimationIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, +1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        backGroundAnimationIn.setDuration(200);
        getBinding().layoutContent.startAnimation(backGroundAnimationIn);
        Animation mBackAlphaIn = new AlphaAnimation(0.0f, 1.0f);
        mBackAlphaIn.setDuration(150);
        getBinding().viewMask.startAnimation(mBackAlphaIn);
    }


    /**
     * Reverses animateIn: the content slides down by its own height over 200 ms and the mask fades
     * out over 150 ms.
     */
    public void animateOut() {
        if (getBinding() == null) return;

        Animation backGroundAnimationOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, +1.0f);
        backGroundAnimationOut.setDuration(200);
        getBinding().layoutContent.startAnimation(backGroundAnimationOut);
        Animation backGroundAlphaOut = new AlphaAnimation(1.0f, 0.0f);
        backGroundAlphaOut.setDuration(150);
        backGroundAlphaOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Runs when the 150 ms mask fade ends, so the view becomes GONE before the 200 ms
            // slide finishes; toggle reads this GONE state to pick the next direction.
            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        getBinding().viewMask.startAnimation(backGroundAlphaOut);
    }


    /**
     * Close button and mask taps both end in animateOut; each returns early when
     * CommonUtil.isFastDoubleClick returns true for its own view.
     */
    private void onCloseButtonClick(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().ivClose)) return;
        animateOut();
    }


    private void onBackgroundClick(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().viewMask)) return;
        animateOut();
    }


    /**
     * Ignores the adapter's type and data arguments and hands the listener the tapped position p
     * together with the adapter's full image URL list.
     */
    private void onAlbumItemClick(int p, int type, String data) {
        if (hostUnitAlbumListener != null) {
            hostUnitAlbumListener.onAlbumItemClick(p, albumAdapter.getImageUrls());
        }
    }


    /**
     * Builds a NavMapInfo from the fair address, the coordinates and whether each of four map app
     * packages is installed, then shows MapDialogFragment. An empty latitude or longitude becomes
     * 0, so fairLat "" and fairLng "" are passed as 0, 0, while a value such as "31.2" goes
     * through Double.parseDouble.
     */
    private void onMapClick(RecruitJobFairDetailResp detail, View view) {
        if (CommonUtil.isFastDoubleClick(getBinding().layoutAddress)) return;

        if (possessActivity != null) {
            NavMapInfo navMapInfo = new NavMapInfo(detail.getFairAddress(),
                    TextUtils.isEmpty(detail.getFairLat()) ? 0 : Double.parseDouble(detail.getFairLat()),
                    TextUtils.isEmpty(detail.getFairLng()) ? 0 : Double.parseDouble(detail.getFairLng()),
                    CommonUtil.isPackageInstalled(context, "com.baidu.BaiduMap"),
                    CommonUtil.isPackageInstalled(context, "com.autonavi.minimap"),
                    CommonUtil.isPackageInstalled(context, "com.google.android.apps.maps"),
                    CommonUtil.isPackageInstalled(context, "ru.yandex.yandexmaps"));
            MapDialogFragment fragment = MapDialogFragment.newInstance(navMapInfo, null);
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, where commit would throw; the fragment tag is empty.
            possessActivity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, "").commitAllowingStateLoss();
        }
    }


    /**
     * Fills the title strings from the cached site config; initView reads organizerText and
     * trafficText, so they must be set before it runs.
     */
    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        // Only these two titles are set here; the venue label is joined with the fair's venue
        // title in setJobFairDetailResp.
        getBinding().tvOrganizerTitle.setText(organizerText);
        getBinding().tvTrafficTitle.setText(trafficText);

        getBinding().ivClose.setOnClickListener(this::onCloseButtonClick);
        getBinding().viewMask.setOnClickListener(this::onBackgroundClick);

        // Album images scroll horizontally; dividers are drawn between items and, since
        // showEdgeDivider is true, also at the ends with the separate edge paint.
        getBinding().rvAlbum.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        VerticalDividerItemDecoration vDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context,
                        RecruitResources.Color2.album_divider, 10f))
                .edgePaint(PaintFactory.createColorResPaint(context,
                        RecruitResources.Color2.album_divider, 20f))
                .showEdgeDivider(true)
                .build();
        getBinding().rvAlbum.addItemDecoration(vDecoration);
        // albumAdapter is created only here, so setJobFairDetailResp and onAlbumItemClick need
        // initView to have run.
        albumAdapter = new RecruitJobFairHostUnitAlbumAdapter(context);
        getBinding().rvAlbum.setAdapter(albumAdapter);
        albumAdapter.setOnClickItemListener(this::onAlbumItemClick);

        ImageLoader.loadResourceId(context,
                RecruitResources.DrawableRes2.bg_job_fair_host_unit, 5f,
                RoundedCornersTransformation.CornerType.ALL, 22,
                -1, getBinding().ivHeader);
    }

    @Override
    protected ViewRecruitLiveJobFairHostUnitExpandBinding createBinding() {
        return ViewRecruitLiveJobFairHostUnitExpandBinding
                .inflate(LayoutInflater.from(context), this, true);
    }


    public void setOnClickHostUnitAlbumListener(OnClickHostUnitAlbumListener hostUnitAlbumListener) {
        this.hostUnitAlbumListener = hostUnitAlbumListener;
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }

    /**
     * The first call attaches the root view to the activity content and slides in; later calls
     * slide in when the view is GONE and slide out otherwise.
     */
    public void toggle() {
        if (!contentAdded) {
            contentAdded = true;

            if (possessActivity != null) {
                // MATCH_PARENT in both directions makes the added view fill the activity's content
                // area.
                ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                possessActivity.addContentView(getBinding().getRoot().getRootView(), lp);
            }

            animateIn();
        } else {
            if (getVisibility() == GONE) {
                animateIn();
            } else {
                animateOut();
            }
        }
    }

    /**
     * Each string comes from textSiteConfig, or from the bundled string resource when the config
     * is null. Only the fields change here: the two titles take new values when initView runs, and
     * hostVenueText on the next setJobFairDetailResp.
     */
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        hostVenueText = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.host_venue_is)
                : textSiteConfig.getTextHostVenueIs();
        organizerText = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.organizer_or_host_unit)
                : textSiteConfig.getTextOrganizerOrHostUnit();
        trafficText = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.traffic_lines)
                : textSiteConfig.getTextTrafficLines();
    }


    /**
     * Returns without changes if the binding or detail is null. Each call replaces the address
     * click listener, so the map opens for the latest detail.
     */
    public void setJobFairDetailResp(RecruitJobFairDetailResp detail) {
        if (getBinding() == null) return;
        if (detail == null) return;

        getBinding().viewJobFairInfo.bindHostUnits(detail);

        // TextUtils.concat joins label and title with nothing between them, e.g. "Venue: " and
        // "Hall A" give "Venue: Hall A".
        getBinding().tvHostVenue.setText(TextUtils.concat(hostVenueText,
                detail.getHostVenueTitle()));
        albumAdapter.refresh(detail.getFairVenueImageList());
        getBinding().tvTraffic.setText(detail.getFairTraffic());
        getBinding().tvAddress.setText(detail.getFairAddress());
        getBinding().layoutAddress.setOnClickListener(v -> onMapClick(detail, v));
    }



    /**
     * Implemented by the host to receive album taps with the tapped position and the adapter's
     * image URLs.
     */
    public interface OnClickHostUnitAlbumListener {
        void onAlbumItemClick(int p, List<String> data);
    }

}
