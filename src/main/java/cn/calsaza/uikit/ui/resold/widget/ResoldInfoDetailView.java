/*
 * Shows the full detail of one resold listing in a scroll view: publisher, follow button,
 * validity, title, attribute rows, tags, media, address with distance, counters and a certificate
 * badge, all taken from a ResoldDetailInfoResp. refreshText fills the label strings, either from
 * the site config or from local string resources. initView inflates the layout and caches every
 * child. bindData then pushes one response into those children and wires their click handlers. The
 * handlers reach the outside through the host activity (setPossessActivity), the follow client
 * (setResoldClientFactory) and the image listener, and each of those is skipped or guarded when
 * unset except report. The follow checkbox changes state only after the follow request succeeds.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUrls;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.resp.ResoldDetailInfoResp;
import cn.calsaza.nativeui.server.resp.ResoldInfoItemResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.model.ReportInfo;
import cn.calsaza.uikit.ui.ConfirmCancelFollowDialogFragment;
import cn.calsaza.uikit.ui.ConfirmCancelFollowDialogFragment.ConfirmListener;
import cn.calsaza.uikit.ui.friendcircle.dialog.ReportDialogFragment;
import cn.calsaza.uikit.ui.map.MapDialogFragment;
import cn.calsaza.uikit.ui.map.model.NavMapInfo;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.ResoldBusinessActivity;
import cn.calsaza.uikit.ui.resold.adapter.ResoldCollectAvatarAdapter;
import cn.calsaza.uikit.ui.resold.adapter.ResoldInfoItemAdapter;
import cn.calsaza.uikit.ui.widget.DetailExpressAdView;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The view caches its children once in initView and rebinds them on every bindData call, so each
 * branch in bindData sets visibility both ways rather than relying on the layout's defaults.
 */
public class ResoldInfoDetailView extends BaseScrollView {

    private TextView reportView;
    private TextView disclaimerView;

    private RecyclerView collectAvatarView;
    private ResoldCollectAvatarAdapter collectAvatarAdapter;

    /**
     * These text views show counters that bindData writes as a number followed by a localized
     * label, for example a browse count of 120 and a label of " views" give "120 views".
     */
    private TextView browseCountView;
    private TextView shareCountView;
    private TextView cameHereView;
    private TextView infoCountView;
    private TextView fansLabelView;
    private TextView fansCountView;
    private TextView certificateView;

    private ViewGroup addressLayout;
    private TextView addressView;
    private TextView distanceView;
    private ViewGroup invalidLayout;

    private ViewGroup footerLayout;
    private TextView placeholderView;

    private DetailExpressAdView expressAdView;

    /**
     * Localized labels filled by refreshText and read later by initView and bindData; they are
     * null until refreshText has run.
     */
    private String reportLabel;
    private String disclaimerLabel;
    private String browseLabel;
    private String shareLabel;
    private String infoCountFormat;
    private String fansLabel;
    private String businessLabel;
    private String realCertificateLabel;
    private String notCertificateLabel;
    private String extendLabel;
    private String invalidLabel;
    private String followedLabel;
    private String followLabel;
    private String cameHereLabel;
    private String cancelledLabel;

    public ResoldInfoDetailView(@NonNull Context context) {
        super(context);
    }

    public ResoldInfoDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResoldInfoDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Publisher block: the avatar and nickname appear twice (normal and large or top variants),
     * and bindData writes the same value to both.
     */
    private ViewGroup memberInfoLayout;
    private ViewGroup memberAvatarLayout;
    private ImageView avatarView;
    private ImageView largeAvatarView;
    private TextView nicknameView;
    private TextView nicknameTopView;
    private CheckBox followCheckBox;
    private TextView publishDateView;
    private TextView validityView;
    private TextView extendView;
    private MultiLineFlowLayout tagsLayout;
    private TextView htmlTitleView;
    private RecyclerView infoListView;
    private ResoldInfoItemAdapter infoItemAdapter;

    /**
     * Media area that receives the video URL and image list and reports taps by index back to
     * dispatchImageClick.
     */
    private ResoldInfoImageContainer imageContainer;

    /**
     * Host activity, used to navigate, open sign-in and show dialogs; most handlers do nothing
     * when it is null.
     */
    private BaseActivity activity;
    /**
     * Client used by requestFollow; with no client set, follow taps never change state.
     */
    private NavFuncClient clientFactory;

    @Override
    public void initConfigBeforeView() {
        // Loads the labels before the view is built, because initView already uses invalidLabel.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        // Inflates with this view as the parent, so the layout's children attach directly to the
        // scroll view.
        View rootView = inflate(context, R2.LayoutIds.viewResoldInfoDetail, this);

        placeholderView = findChildView(rootView, R2.ViewIds.placeholderText);

        memberInfoLayout = findChildView(rootView, R2.ViewIds.layoutMemberInfo);
        memberAvatarLayout = findChildView(rootView, R2.ViewIds.layoutMemberAvatar);
        footerLayout = findChildView(rootView, R2.ViewIds.layoutFooter);
        avatarView = findChildView(rootView, R2.ViewIds.ivAvatar);
        largeAvatarView = findChildView(rootView, R2.ViewIds.ivLargeAvatar);
        nicknameView = findChildView(rootView, R2.ViewIds.tvNickname);
        nicknameTopView = findChildView(rootView, R2.ViewIds.tvNicknameTop);
        followCheckBox = findChildView(rootView, R2.ViewIds.cbFollow);
        publishDateView = findChildView(rootView, R2.ViewIds.tvPublishDate);
        validityView = findChildView(rootView, R2.ViewIds.tvValidity);
        extendView = findChildView(rootView, R2.ViewIds.tvExtend);
        tagsLayout = findChildView(rootView, R2.ViewIds.layoutTags);
        htmlTitleView = findChildView(rootView, R2.ViewIds.tvHtmlTitle);
        infoListView = findChildView(rootView, R2.ViewIds.rvInfoItems);
        // Attribute rows are laid out vertically, top to bottom, in the order bindData filters
        // them.
        infoListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        infoItemAdapter = new ResoldInfoItemAdapter(context);
        infoListView.setAdapter(infoItemAdapter);
        imageContainer = findChildView(rootView, R2.ViewIds.imageContainer);
        expressAdView = findChildView(rootView, R2.ViewIds.adExpress);
        reportView = findChildView(rootView, R2.ViewIds.tvReport);
        disclaimerView = findChildView(rootView, R2.ViewIds.tvDisclaimer);

        collectAvatarView = findChildView(rootView, R2.ViewIds.rvCollectAvatar);
        // reverseLayout is true, so the first collector avatar sits at the end edge and later ones
        // fill toward the start.
        collectAvatarView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        collectAvatarAdapter = new ResoldCollectAvatarAdapter(context);
        collectAvatarView.setAdapter(collectAvatarAdapter);

        browseCountView = findChildView(rootView, R2.ViewIds.tvBrowseCount);
        shareCountView = findChildView(rootView, R2.ViewIds.tvShareCount);
        cameHereView = findChildView(rootView, R2.ViewIds.tvCameHere);
        infoCountView = findChildView(rootView, R2.ViewIds.tvInfoCount);
        fansLabelView = findChildView(rootView, R2.ViewIds.tvFansLabel);
        fansCountView = findChildView(rootView, R2.ViewIds.tvFansCount);
        certificateView = findChildView(rootView, R2.ViewIds.tvCertificate);
        addressLayout = findChildView(rootView, R2.ViewIds.layoutAddress);
        addressView = findChildView(rootView, R2.ViewIds.tvAddress);
        distanceView = findChildView(rootView, R2.ViewIds.tvDistance);
        invalidLayout = findChildView(rootView, R2.ViewIds.layoutInvalid);

        TextView invalidView = findChildView(rootView, R2.ViewIds.tvInvalid);
        // Set once here rather than in bindData, so this label only updates if initView runs again
        // after refreshText.
        invalidView.setText(invalidLabel);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Each label comes from the site config when one is given, otherwise from the bundled
        // string; a non-null config is used field by field with no per-field fallback, so a null
        // getter result becomes a null label.
        reportLabel = siteConfig == null
                ? context.getString(R2.ResoldStrings.textReport)
                : siteConfig.getTextReport();
        disclaimerLabel = siteConfig == null
                ? context.getString(R2.ResoldStrings.textDisclaimer)
                : siteConfig.getTextDisclaimer();
        browseLabel = siteConfig == null
                ? context.getString(R2.ResoldStrings.textBrowse)
                : siteConfig.getTextBrowse();
        shareLabel = siteConfig == null
                ? context.getString(R2.ResoldStrings.textShare)
                : siteConfig.getTextShare();
        // Used as a format string in bindData, so the config text must hold a specifier that
        // accepts the info total count.
        infoCountFormat = siteConfig == null
                ? context.getString(R2.ResoldStrings.textPublishCountOfInfo)
                : siteConfig.getTextPublishCountOfInfo();
        fansLabel = siteConfig == null
                ? context.getString(R2.ResoldStrings.textFans)
                : siteConfig.getTextFans();
        businessLabel = siteConfig == null
                ? context.getString(R2.ResoldStrings.textCertificateBusiness)
                : siteConfig.getTextCertificateBusiness();
        realCertificateLabel = siteConfig == null
                ? context.getString(R2.ResoldStrings.textRealCertificate)
                : siteConfig.getTextRealCertificate();
        notCertificateLabel = siteConfig == null
                ? context.getString(R2.ResoldStrings.textNotCertificate)
                : siteConfig.getTextNotCertificate();
        extendLabel = siteConfig == null
                ? context.getString(R2.ResoldStrings.textExtensionAtOnce)
                : siteConfig.getTextExtensionAtOnce();
        invalidLabel = siteConfig == null
                ? context.getString(R2.ResoldStrings.textHasInvalid)
                : siteConfig.getTextHasInvalid();
        followedLabel = siteConfig == null
                ? context.getString(R2.ResoldStrings.textHasConcern)
                : siteConfig.getTextHasConcern();
        followLabel = siteConfig == null
                ? context.getString(R2.ResoldStrings.textConcern)
                : siteConfig.getTextConcern();
        cameHereLabel = siteConfig == null
                ? context.getString(R2.ResoldStrings.textCameHere)
                : siteConfig.getTextCameHere();
        cancelledLabel = siteConfig == null
                ? context.getString(R2.ResoldStrings.textUserHasCancel)
                : siteConfig.getTextUserHasCancel();
    }

    /**
     * Optional receiver for taps on the media area; taps are dropped while it is null.
     */
    private ImageClickListener clickListener;

    public void setOnClickDetailInfoListener(ImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setResoldClientFactory(NavFuncClient clientFactory) {
        this.clientFactory = clientFactory;
    }

    /**
     * Highlighted mode swaps the background drawable and hides the footer (report and disclaimer
     * area); the normal mode restores a white background and shows the footer.
     */
    public void setHighlighted(boolean highlighted) {
        if (highlighted) {
            setBackgroundResource(R2.DrawableIds.bgDetailHighlighted);
            footerLayout.setVisibility(GONE);
        } else {
            setBackgroundColor(Color.WHITE);
            footerLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Clears every express ad view from the ad slot; safe to call before initView because of the
     * null check.
     */
    public void releaseAd() {
        if (expressAdView != null) {
            expressAdView.clearViews();
        }
    }

    /** Shows a loaded express ad in the detail's ad slot. */
    public void addAdView(View adView) {
        if (expressAdView != null) {
            expressAdView.showExpressView(adView);
        }
    }

    /**
     * Removes one given ad view from the slot, the counterpart of addAdView.
     */
    public void removeAdView(View adView) {
        if (expressAdView != null) {
            expressAdView.removeExpressView(adView);
        }
    }

    /**
     * A zero delay still defers the scroll to a later turn of the UI thread's message queue, so it
     * runs after the current work returns rather than during it.
     */
    public void scrollToTopDelayed() {
        postDelayed(this::scrollToTop, 0);
    }

    private void scrollToTop() {
        scrollTo(0, 0);
    }

    /**
     * Binds one listing; itemClicked, when given, only supplies the date for the "came here" line.
     * A null item hides the whole view and leaves every child untouched.
     */
    public void bindData(ResoldDetailInfoResp item, ResoldInfoItemResp itemClicked) {
        if (item == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The publisher counts as present only when the member object exists and the nickname is
        // non-empty; otherwise the account is shown as cancelled.
        if (item.getMember() != null && !TextUtils.isEmpty(item.getMemberNickname())) {
            memberInfoLayout.setVisibility(VISIBLE);
            memberAvatarLayout.setVisibility(VISIBLE);
            memberInfoLayout.setOnClickListener(view -> onMemberLayoutClick(item, view));
            memberAvatarLayout.setOnClickListener(view -> onMemberAvatarClick(item, view));
            // Both avatars use the same URL and share the default drawable; only the requested
            // size differs.
            ImageLoader.loadCircleString(context, item.getMemberAvatar(), 49.0f, 49.0f, 22,
                    R2.DrawableIds.defaultAvatar, avatarView);
            ImageLoader.loadCircleString(context, item.getMemberAvatar(), 59.0f, 59.0f, 22,
                    R2.DrawableIds.defaultAvatar, largeAvatarView);
            nicknameView.setText(item.getMemberNickname());
            nicknameTopView.setText(item.getMemberNickname());
            // The invalid banner shows once the validity time has passed: with a valid time of
            // 1000 and a current time of 1500 the banner is visible, with a valid time of 2000 it
            // is hidden.
            invalidLayout.setVisibility(
                    item.getValidTimeMillis() > System.currentTimeMillis() ? GONE : VISIBLE);
            String userId = UserSessionStore.getCurrentUserId(context);
            // The follow button is offered to signed-out viewers (empty user id) and to anyone
            // other than the publisher, so a viewer never sees it on their own listing.
            if (TextUtils.isEmpty(userId) || !userId.equals(item.getUserid())) {
                followCheckBox.setVisibility(VISIBLE);
                updateFollowState(item.isFollow());
                followCheckBox.setOnClickListener(view -> onFollowClick(item, view));
            } else {
                followCheckBox.setVisibility(GONE);
            }
            // Exactly the complement of the follow condition above: only the publisher sees the
            // validity text and the extend button.
            if (!TextUtils.isEmpty(userId) && userId.equals(item.getUserid())) {
                validityView.setText(item.getValidFormat());
                extendView.setText(extendLabel);
                extendView.setOnClickListener(view -> onManageClick(item, view));
                validityView.setVisibility(VISIBLE);
                extendView.setVisibility(VISIBLE);
            } else {
                validityView.setVisibility(GONE);
                extendView.setVisibility(GONE);
            }
        } else {
            // Cancelled publisher: fixed label, no profile link, empty avatar URL so the loader
            // falls back to the default drawable, and the invalid banner always shown.
            nicknameView.setText(cancelledLabel);
            nicknameTopView.setText(cancelledLabel);
            memberInfoLayout.setOnClickListener(null);
            ImageLoader.loadCircleString(context, "", 49.0f, 49.0f, 22,
                    R2.DrawableIds.defaultAvatar, avatarView);
            followCheckBox.setVisibility(GONE);
            extendView.setVisibility(GONE);
            validityView.setVisibility(GONE);
            memberAvatarLayout.setVisibility(GONE);
            invalidLayout.setVisibility(VISIBLE);
        }

        reportView.setText(reportLabel);
        reportView.setOnClickListener(view -> onReportClick(item, view));

        publishDateView.setText(item.getPublishDate());
        // Concatenates the date with the label without a separator, for example "2 days ago" plus
        // " came here"; the label must carry any spacing itself.
        cameHereView.setText(
                (itemClicked == null
                        ? item.getPublishDate()
                        : itemClicked.getPublishDate())
                        + cameHereLabel);

        if (TextUtils.isEmpty(item.getHtmlTitle())) {
            htmlTitleView.setVisibility(View.GONE);
        } else {
            htmlTitleView.setVisibility(View.VISIBLE);
            // The title arrives as HTML and is turned into plain text before display.
            htmlTitleView.setText(CommonUtil.htmlToText(item.getHtmlTitle()));
        }

        // Rows with a null entry, an empty type or an empty value are dropped before the adapter
        // sees them; with three rows where one has an empty value, the adapter gets two.
        if (item.getInfoItemList() != null && !item.getInfoItemList().isEmpty()) {
            infoListView.setVisibility(VISIBLE);
            List<ResoldDetailInfoResp.InfoItem> infoItems = new ArrayList<>();
            for (ResoldDetailInfoResp.InfoItem infoItem : item.getInfoItemList()) {
                if (infoItem == null || TextUtils.isEmpty(infoItem.getType())
                        || TextUtils.isEmpty(infoItem.getValue())) {
                    continue;
                }
                infoItems.add(infoItem);
            }
            infoItemAdapter.refresh(infoItems);
        } else {
            infoListView.setVisibility(GONE);
        }

        // A null or empty tag list hides the tag area; bindTags itself also returns early in that
        // case and would leave old tags in place.
        List<String> tagList = item.getTags();
        if (tagList == null || tagList.isEmpty()) {
            tagsLayout.setVisibility(GONE);
        } else {
            tagsLayout.setVisibility(View.VISIBLE);
            bindTags(tagList);
        }

        String mediaUrl = item.getVideoUrl();
        List<String> imageUrls = item.getImageList();
        // The media area shows when there is a video, or at least one image, or both.
        if (TextUtils.isEmpty(mediaUrl) && (imageUrls == null || imageUrls.isEmpty())) {
            imageContainer.setVisibility(GONE);
        } else {
            imageContainer.setVisibility(VISIBLE);
            imageContainer.setVideo(mediaUrl);
            imageContainer.setImages(imageUrls);
            // The lambda captures this bind's image list, so a tap always reports the list that
            // was shown at bind time.
            imageContainer.setOnClickImageContainerListener(index ->
                    dispatchImageClick(imageUrls, index));
        }

        if (TextUtils.isEmpty(item.getAddress())) {
            addressLayout.setVisibility(GONE);
        } else {
            addressLayout.setVisibility(VISIBLE);
            addressView.setText(item.getAddress());
            // Distance is measured from the listing's coordinates to the stored device location.
            LatLng input = new LatLng(item.getLat(), item.getLng());
            // A missing stored latitude or longitude becomes 0.0, so without a saved location the
            // distance is measured to coordinates 0,0; a non-numeric stored value would make
            // parseDouble throw.
            LatLng center = new LatLng(
                    TextUtils.isEmpty(LocationStore.getLatitude(context)) ? 0.0
                            : Double.parseDouble(LocationStore.getLatitude(context)),
                    TextUtils.isEmpty(LocationStore.getLongitude(context)) ? 0.0
                            : Double.parseDouble(LocationStore.getLongitude(context)));
            // DistanceUtil returns metres.
            double distance = DistanceUtil.getDistance(input, center);
            // Pattern ".0" always prints one decimal place; for example 2345 m becomes 2.345 km
            // and prints as "2.3km", and 850.26 m prints as "850.3m".
            NumberFormat decimalFormat = new DecimalFormat("." + "0");
            if (distance > 1000) {
                distance = distance / 1000;
                distanceView.setText(TextUtils.concat(decimalFormat.format(distance), "km"));
            } else if (distance <= 0.0) {
                distanceView.setText(TextUtils.concat("0" + "m"));
            } else {
                distanceView.setText(TextUtils.concat(decimalFormat.format(distance), "m"));
            }
            addressLayout.setOnClickListener(view -> onAddressClick(item, view));
        }

        disclaimerView.setText(disclaimerLabel);
        fansLabelView.setText(fansLabel);

        // Collector avatars show only when the list is non-empty; the adapter also gets the total
        // count, which can exceed the number of avatars passed.
        if (item.getCollectAvatarList() != null && !item.getCollectAvatarList().isEmpty()) {
            collectAvatarAdapter.setTotalCount(item.getCollectCount());
            collectAvatarAdapter.refresh(item.getCollectAvatarList());
            collectAvatarView.setVisibility(VISIBLE);
        } else {
            collectAvatarView.setVisibility(GONE);
        }
        // Counts are concatenated in front of their labels as they come from the response.
        browseCountView.setText(TextUtils.concat(item.getBrowseCount(), browseLabel));
        shareCountView.setText(TextUtils.concat(item.getShareCount(), shareLabel));

        // The placeholder text is cleared and hidden once real data is bound.
        placeholderView.setText("");
        placeholderView.setVisibility(GONE);
        // With a format of "%s posts" and a total of 12 this shows "12 posts".
        infoCountView.setText(String.format(infoCountFormat, item.getInfoTotalCount()));
        fansCountView.setText(item.getFansCount());
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        // The badge is shown only when the stored app config exists and has verification turned
        // on; a missing config counts as off.
        boolean isTurnOnVerify = appConfig != null && appConfig.isTurnOnVerify();
        if (isTurnOnVerify) {
            // Operator precedence groups this as (business id present and greater than zero) or
            // business-certified. The business id must be empty or an integer string, because
            // Integer.parseInt throws otherwise.
            if (!TextUtils.isEmpty(item.getBusinessId()) &&
                    Integer.parseInt(item.getBusinessId()) > 0
                    || item.isBusinessCertificate()) {
                certificateView.setBackgroundResource(R2.DrawableIds.bgCertificateBusiness);
                certificateView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ImageUtils.getDrawableById(context, R2.DrawableIds.iconCertificateBusiness),
                        null, null, null);
                certificateView.setText(businessLabel);
                certificateView.setTextColor(Color.parseColor("#FFA1671E"));
            } else if (item.isRealCertificate()) {
                certificateView.setBackgroundResource(R2.DrawableIds.bgCertificatePersonal);
                certificateView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ImageUtils.getDrawableById(context, R2.DrawableIds.iconCertificatePersonal),
                        null, null, null);
                certificateView.setText(realCertificateLabel);
                certificateView.setTextColor(Color.parseColor("#FF4D6F80"));
            } else {
                certificateView.setBackgroundResource(R2.DrawableIds.bgCertificatePersonal);
                certificateView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ImageUtils.getDrawableById(context, R2.DrawableIds.iconCertificatePersonal),
                        null, null, null);
                certificateView.setText(notCertificateLabel);
                certificateView.setTextColor(Color.parseColor("#FF4D6F80"));
            }
            certificateView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so the surrounding
            // row does not shift.
            certificateView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Rebuilds the tag area from scratch: it clears the old children, then adds one tag view per
     * non-empty string in list order, so ["a", "", "b"] yields two tags.
     */
    public void bindTags(List<String> tags) {
        if (context == null || tags == null || tags.isEmpty()) {
            return;
        }
        tagsLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            View tagItem = ResoldDetailTag.createTag(context, tag);
            tagsLayout.addView(tagItem);
        }
    }

    /**
     * Receives the login check result. A signed-out viewer is sent to sign-in and nothing is
     * requested; a signed-in viewer either confirms an unfollow or follows directly.
     */
    private void onFollowChecked(ResoldDetailInfoResp item, Boolean state) {
        if (!state) {
            if (activity != null) {
                activity.openSignIn();
            }
            return;
        }
        // Unfollowing goes through a confirmation dialog, and the request runs only from the
        // dialog's confirm callback.
        if (item.isFollow()) {
            ConfirmCancelFollowDialogFragment dialog =
                    ConfirmCancelFollowDialogFragment.newInstance();
            dialog.setListener(new ConfirmListener() {
                @Override
                public void confirm() {
                    requestFollow(item, false);
                    dialog.dismissAllowingStateLoss();
                }

                @Override
                public void onCancel() {
                    dialog.dismissAllowingStateLoss();
                }
            });
            // Without a host activity the dialog is never shown, so the unfollow cannot be
            // confirmed.
            if (activity != null) {
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(dialog, "")
                        .commitAllowingStateLoss();
            }
        } else {
            // Here item.isFollow() is false, so this always requests follow = true.
            requestFollow(item, !item.isFollow());
        }
    }

    private void onFollowClick(ResoldDetailInfoResp item, View v) {
        // Undo the checkbox's own toggle; the state changes only after the request succeeds
        updateFollowState(!followCheckBox.isChecked());
        // The login check is asynchronous, so the follow decision runs in its callback with the
        // item captured at bind time.
        UserSessionStore.getInstance().isLoggedIn(state -> onFollowChecked(item, state));
    }

    private void onMemberLayoutClick(ResoldDetailInfoResp item, View view) {
        openPublisher(item);
    }

    private void onMemberAvatarClick(ResoldDetailInfoResp item, View view) {
        openPublisher(item);
    }

    /**
     * Business publishers open the business page by business id; all others open a profile web
     * page built from the base URL and the user id. Both paths need the host activity.
     */
    private void openPublisher(ResoldDetailInfoResp item) {
        if (item == null) {
            return;
        }
        if (item.isBusiness()) {
            if (activity != null) {
                ResoldBusinessActivity.open(activity, item.getBusinessId());
            }
        } else {
            if (activity != null) {
                activity.openDetailPage(
                        AppUrls.getInstance().getBaseUrl() + "/u/user-" + item.getUserid() + ".html");
            }
        }
    }

    private void dispatchImageClick(List<String> images, int index) {
        if (clickListener != null) {
            clickListener.onImageClick(index, images);
        }
    }

    /**
     * Guarded against rapid repeat taps on the extend button. The manage page URL uses the app
     * config's user index when a config is stored, otherwise the base URL with a "/u" prefix; both
     * pass the listing id.
     */
    private void onManageClick(ResoldDetailInfoResp item, View view) {
        if (CommonUtil.isFastDoubleClick(extendView)) {
            return;
        }
        if (activity != null) {
            AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
            String url = appConfig == null
                    ? AppUrls.getInstance().getBaseUrl() + "/u/manage-info.html?id=" + item.getId()
                    : appConfig.getUserIndex() + "/manage-info.html?id=" + item.getId();
            activity.openDetailPage(url);
        }
    }

    /**
     * Opens the report dialog with the listing id, publisher nickname and title, under the "info"
     * report type; unlike the other handlers this one calls activity without a null check.
     */
    private void onReportClick(ResoldDetailInfoResp item, View view) {
        ReportInfo info = new ReportInfo(item.getId(), item.getMemberNickname(), item.getTitleNew());
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(ReportDialogFragment.newInstance("info", info, true), "")
                .commitAllowingStateLoss();
    }

    private void onAddressClick(ResoldDetailInfoResp item, View view) {
        openMap(item);
    }

    /**
     * Renders the checkbox for both states. Followed is centred, plain text, with no icon or
     * padding; not followed has the follow icon, the themed colour and 9dp start and end padding
     * converted to pixels.
     */
    private void updateFollowState(boolean follow) {
        followCheckBox.setChecked(follow);
        if (follow) {
            followCheckBox.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
            followCheckBox.setTextColor(Color.parseColor("#FFADAEB3"));
            followCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            followCheckBox.setPaddingRelative(0, 0, 0, 0);
            followCheckBox.setText(followedLabel);
        } else {
            followCheckBox.setGravity(Gravity.CENTER_VERTICAL);
            followCheckBox.setTextColor(ImageUtils.getColorById(context, R2.ColorIds.followText));
            followCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ImageUtils.getDrawableById(context, R2.DrawableIds.iconFollow), null, null, null);
            followCheckBox.setPaddingRelative(DensityUtil.dpToPx(context, 9.0f), 0,
                    DensityUtil.dpToPx(context, 9.0f), 0);
            followCheckBox.setText(followLabel);
        }
    }

    /**
     * Passes the listing address and coordinates, plus whether each of four map apps is installed,
     * to the map chooser dialog; a null item gives an empty address at 0,0.
     */
    private void openMap(ResoldDetailInfoResp item) {
        NavMapInfo info = new NavMapInfo(
                item == null ? "" : item.getAddress(),
                item == null ? 0.0 : item.getLat(),
                item == null ? 0.0 : item.getLng(),
                CommonUtil.isPackageInstalled(context, "com.baidu.BaiduMap"),
                CommonUtil.isPackageInstalled(context, "com.autonavi.minimap"),
                CommonUtil.isPackageInstalled(context, "com.google.android.apps.maps"),
                CommonUtil.isPackageInstalled(context, "ru.yandex.yandexmaps")
        );
        MapDialogFragment dialog = MapDialogFragment.newInstance(info, null);
        if (activity != null) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(dialog, "")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The same followUser call is made for both follow and unfollow; the follow argument only
     * decides the state applied locally on success. A missing client or item makes this a no-op.
     */
    final void requestFollow(ResoldDetailInfoResp item, boolean follow) {
        if (clientFactory == null || item == null) {
            return;
        }
        clientFactory.followUser(item.getUserid(), new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // Failures leave the checkbox and item unchanged; a toast appears only when an
                // error object is supplied.
                if (error != null) {
                    CommonUtil.showToast(context, error.getMessage());
                }
            }

            @Override
            public void onSuccess(String result) {
                // The item is updated along with the checkbox so the next tap reads the new state
                // in onFollowChecked.
                item.setFollow(follow);
                updateFollowState(follow);
            }
        });
    }

    /**
     * Receives media taps as the tapped index together with the full image URL list bound with it.
     */
    public interface ImageClickListener {
        void onImageClick(int imageIndex, List<String> imageUrls);
    }

    /**
     * Does the same as addAdView: shows the given view in the express ad slot if the slot exists.
     */
    public void attachAdView(View adView) {
        if (expressAdView != null) {
            expressAdView.showExpressView(adView);
        }
    }
    public void detachAdView(View adView) {
        if (expressAdView != null) {
            expressAdView.removeExpressView(adView);
        }
    }
}
