/*
 * Shows a share sheet anchored to the bottom of the screen, with two horizontal lists. The first
 * list holds share targets built for a ShareInfoModel; the second holds function buttons built
 * from a ShareFuncConfig. newInstance passes both models as fragment arguments, and onCreate reads
 * them back and creates the share callback. onCreateDialog then loads the labels, binds the views
 * and adapters, and fills both lists, in that order. A tap on the target list either hands poster
 * generation to the ShareDialogListener or sends the content through the share SDK's ShareAction,
 * as a web link or as an image given by URL or base64. A tap on the function list copies the link
 * or forwards to the listener, and a static helper shares a web link from any Activity without
 * showing the dialog.
 */
package cn.calsaza.uikit.ui.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import cn.calsaza.AppConfig;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.event.EventOnShareSuccess;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareDialogFragment extends BaseDialogFragment {

    /**
     * Callbacks for actions the dialog does not carry out itself. The host sets them with
     * setListener, and every call site skips the call when no listener is set.
     */
    public interface ShareDialogListener {

        void onReportClicked();

        void onScanCodeClicked();

        void onGeneratePosterClicked();

        void onBrowseHistoryClicked();

        /**
         * Receives the dialog itself, on which setStarred can update the star item. Unlike the
         * other callbacks, the dialog stays open after this one.
         */
        void onStarClicked(ShareDialogFragment dialog);
    }

    /**
     * Argument keys for the two Parcelable extras that newInstance writes and onCreate reads back.
     */
    private static final String SHARE_INFO_KEY = "ShareDialogFragment.shareInfo";
    private static final String SHARE_FUNC_CONFIG_KEY = "ShareDialogFragment.shareFuncConfig";

    /**
     * Set from getContext() in onCreate. Label loading, both adapters, the toasts and the share
     * SDK image objects all use it.
     */
    private Context context;
    private ShareInfoModel shareInfo;
    private ShareFuncConfig funcConfig;
    /**
     * Callback for shares started by the dialog's own share methods. It is created in onCreate,
     * before either list exists to trigger a share.
     */
    private UMShareListener shareListener;
    private ShareDialogListener listener;
    /**
     * Both lists use the same adapter type. The adapters are created in bindRootView, so
     * buildPlatformItems and buildFuncItems only work after it has run.
     */
    private SharePlatformAdapter platformAdapter;
    private SharePlatformAdapter funcAdapter;
    /**
     * Labels that loadTexts fills in. They must be loaded before the lists are built, because each
     * ShareItem takes its label when it is constructed.
     */
    private String headerText;
    private String wechatText;
    private String wechatCircleText;
    private String copyLinkText;
    private String copySuccessText;
    private String scanCodeText;
    private String posterText;
    private String reportText;
    private String browseHistoryText;
    private String weiboText;
    private String qqShareText;
    private String qzoneShareText;


    /**
     * 复制到剪贴板
     *
     * @param text 文本
     */
    private void copyToClipboard(String text) {
        // A null text copies nothing and shows no toast.
        if (text == null) {
            return;
        }

        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is stored as a raw URI clip labelled "link", not as a plain-text clip.
        ClipData clipData = ClipData.newRawUri("link", Uri.parse(text));
        clipboardManager.setPrimaryClip(clipData);
        // The success toast appears only if the clipboard reports a primary clip after the write.
        if (clipboardManager.hasPrimaryClip()) {
            Toast.makeText(context, copySuccessText, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 刷新列表
     */
    private void refreshLists() {
        // Platform items are built first, then function items, and each call replaces its
        // adapter's contents.
        this.buildPlatformItems();
        this.buildFuncItems();
    }

    /**
     * 判断是不是中文版
     *
     * @param context 上下文
     * @return 是否是中文版
     */
    private boolean isChineseLocale(Context context) {
        // A missing context counts as Chinese, which keeps the Facebook item out of
        // buildPlatformItems.
        if (context == null) {
            return true;
        }

        String language = AppPreferenceUtils.getLanguage(context);
        // An unset language or exactly "zh-CN" counts as Chinese. Any other value, for example
        // "en", does not.
        return TextUtils.isEmpty(language) || "zh-CN".equals(language);
    }

    /**
     * 点击平台分享按钮
     *
     * @param adapterPosition 适配器位置
     * @param viewType        元素类型
     * @param item            元素信息
     */
    private void onPlatformClicked(int adapterPosition, int viewType, ShareItem item) {
        if (item == null) {
            return;
        }

        // The poster item is recognized by its icon resource, not by a media type. It is handed to
        // the listener instead of being shared, and the dialog closes either way.
        if (item.getIconRes() == AppResources.DrawableRes2.posterIcon) {
            if (listener != null) {
                listener.onGeneratePosterClicked();
            }

            this.dismissAllowingStateLoss();
            return;
        }

        ShareInfoModel shareInfo = this.shareInfo;
        if (shareInfo == null) {
            return;
        }

        // The ShareInfoModel flag alone decides whether an image or a web link goes out. The
        // tapped item only supplies the SHARE_MEDIA target. The dialog closes as soon as the share
        // starts, and results arrive later through shareListener.
        if (shareInfo.isShareImage()) {
            this.shareImageFromInfo(item.getMedia());
            this.dismissAllowingStateLoss();
        } else {
            this.shareWebLink(item.getMedia());
            this.dismissAllowingStateLoss();
        }
    }

    /**
     * 点击功能按钮
     *
     * @param adapterPosition 适配器位置
     * @param viewType        元素类型
     * @param item            元素信息
     */
    private void onFunctionClicked(int adapterPosition, int viewType, ShareItem item) {
        if (item == null) {
            return;
        }

        // The view type separates ordinary function buttons (10) from the star button (11). Any
        // other type is ignored.
        switch (viewType) {
            // 功能按钮
            case 10:
                int iconRes = item.getIconRes();
                // Function buttons are told apart by icon resource. An icon that matches none of
                // the four checks does nothing and leaves the dialog open.
                if (AppResources.DrawableRes2.copyLinkIcon == iconRes) {
                    // The copied text is the config's copy link, not shareInfo's URL.
                    this.copyToClipboard(this.funcConfig == null ? "" : this.funcConfig.getCopyLink());
                    this.dismissAllowingStateLoss();
                } else if (AppResources.DrawableRes2.reportIcon == iconRes) {
                    if (this.listener != null) {
                        this.listener.onReportClicked();
                    }

                    this.dismissAllowingStateLoss();
                } else if (AppResources.DrawableRes2.browseHistoryIcon == iconRes) {
                    if (this.listener != null) {
                        this.listener.onBrowseHistoryClicked();
                    }

                    this.dismissAllowingStateLoss();
                } else if (AppResources.DrawableRes2.scanCodeIcon == iconRes) {
                    if (this.listener != null) {
                        this.listener.onScanCodeClicked();
                    }

                    this.dismissAllowingStateLoss();
                }

                break;
            // 收藏按钮
            case 11:
                // Nothing is toggled here and the dialog stays open. The star item only changes
                // when setStarred is called.
                if (this.listener != null) {
                    this.listener.onStarClicked(this);
                }

                break;
        }

    }

    /**
     * Stores both models as Parcelable arguments so they come back with the fragment. Either one
     * may be null, and onCreate keeps it null.
     */
    public static ShareDialogFragment newInstance(ShareInfoModel shareInfo, ShareFuncConfig funcConfig) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(SHARE_INFO_KEY, shareInfo);
        args.putParcelable(SHARE_FUNC_CONFIG_KEY, funcConfig);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a config the function list is left unfilled. Otherwise copy link always comes first,
     * followed by the optional items in fixed order: scan code, star, browse history, report. For
     * example, with only isShowStar and isShowReport set, the list is copy link, star, report.
     */
    private void buildFuncItems() {
        if (funcConfig == null) {
            return;
        }

        List<ShareItem> items = new ArrayList<>();
        //复制链接
        items.add(new ShareItem(AppResources.DrawableRes2.copyLinkIcon, copyLinkText));
        //扫码
        if (this.funcConfig.isShowScanCodeInPerson()) {
            items.add(new ShareItem(AppResources.DrawableRes2.scanCodeIcon, scanCodeText));
        }
        //收藏
        if (this.funcConfig.isShowStar()) {
            // The star item is built from flags rather than an icon and label, and it carries the
            // config's current starred state.
            items.add(new ShareItem(true, this.funcConfig.isStar()));
        }
        //浏览历史
        if (this.funcConfig.isShowBrowseHistory()) {
            items.add(new ShareItem(AppResources.DrawableRes2.browseHistoryIcon, browseHistoryText));
        }
        //举报
        if (this.funcConfig.isShowReport()) {
            items.add(new ShareItem(AppResources.DrawableRes2.reportIcon, reportText));
        }

        this.funcAdapter.refresh(items);
    }

    /**
     * Builds the share targets: the optional poster item first, then the five SHARE_MEDIA targets
     * in fixed order. A Facebook item is added last when isChineseLocale is false. For example,
     * with the poster enabled and language "en", the list holds seven items.
     */
    private void buildPlatformItems() {
        List<ShareItem> items = new ArrayList<>();
        if(this.funcConfig != null && this.funcConfig.isShowGeneratePoster()) {
            //生成海报
            items.add(new ShareItem(AppResources.DrawableRes2.posterIcon, posterText));
        }

        //分享到微信
        items.add(new ShareItem(SHARE_MEDIA.WEIXIN, AppResources.DrawableRes2.wechatIcon, wechatText));
        //分享到朋友圈
        items.add(new ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, AppResources.DrawableRes2.wechatCircleIcon, wechatCircleText));
        //分享到微博
        items.add(new ShareItem(SHARE_MEDIA.SINA, AppResources.DrawableRes2.weiboIcon, weiboText));
        //分享到QQ
        items.add(new ShareItem(SHARE_MEDIA.QQ, AppResources.DrawableRes2.qqIcon, qqShareText));
        //分享到QQ空间
        items.add(new ShareItem(SHARE_MEDIA.QZONE, AppResources.DrawableRes2.qzoneIcon, qzoneShareText));

        if (!isChineseLocale(context)) {
            items.add(new ShareItem(AppResources.DrawableRes2.facebookIcon, "Facebook"));
        }

        this.platformAdapter.refresh(items);
    }

    /**
     * The copy-link, copy-success and report labels come from the cached site config when one
     * exists, and fall back to app strings otherwise. All other labels always come from app
     * strings. This needs the context set in onCreate and must run before either list is built.
     */
    private void loadTexts() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(this.context);
        this.copyLinkText = siteConfig == null ? this.getString(AppResources.StringRes2.copyLinkDefault) : siteConfig.getTextCopyLink();
        this.copySuccessText = siteConfig == null ? this.getString(AppResources.StringRes2.copySuccessDefault) : siteConfig.getTextCopySuccess();
        this.posterText = this.context.getString(AppResources.StringRes2.genericText);
        this.scanCodeText = this.context.getString(AppResources.StringRes2.scanCodeLabel);
        this.browseHistoryText = this.context.getString(AppResources.StringRes2.browseHistoryLabel);
        this.reportText = siteConfig == null ? this.context.getString(AppResources.StringRes2.genericText) : siteConfig.getTextReport();
        this.headerText = this.getString(AppResources.StringRes2.headerLabel);
        this.wechatText = this.getString(AppResources.StringRes2.wechatLabel);
        this.wechatCircleText = this.getString(AppResources.StringRes2.wechatCircleLabel);
        this.weiboText = this.getString(AppResources.StringRes2.weiboLabel);
        this.qqShareText = this.getString(AppResources.StringRes2.qqLabel);
        this.qzoneShareText = this.getString(AppResources.StringRes2.qzoneLabel);
    }

    /**
     * 分享网页链接
     *
     * @param shareMedia 分享媒体
     */
    private void shareWebLink(SHARE_MEDIA shareMedia) {
        if (this.shareInfo == null) {
            return;
        }

        ShareAction shareAction = new ShareAction(this.getActivity()).setPlatform(shareMedia);
        UMWeb umWeb = new UMWeb(shareInfo.getUrl());
        // For WEIXIN_CIRCLE the title is the title and summary joined by a space, so "News" and
        // "Today" give "News Today". Other targets get the title alone.
        if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            umWeb.setTitle(shareInfo.getTitle() + " " + shareInfo.getSummary());
        } else {
            // An empty title or summary is replaced by a single space rather than passed on empty.
            umWeb.setTitle(TextUtils.isEmpty(shareInfo.getTitle()) ? " " : shareInfo.getTitle());
        }

        umWeb.setDescription(TextUtils.isEmpty(shareInfo.getSummary()) ? " " : shareInfo.getSummary());

        // A thumbnail is attached only when an image URL is present, and it uses the SCALE
        // compress style.
        if (!TextUtils.isEmpty(shareInfo.getImageUrl())) {
            UMImage umImage = new UMImage(this.context, shareInfo.getImageUrl());
            umImage.compressStyle = UMImage.CompressStyle.SCALE;
            umWeb.setThumb(umImage);
        }

        shareAction.withMedia(umWeb);
        // The summary is also set as the share text, with the same single-space fallback.
        shareAction.withText(!TextUtils.isEmpty(shareInfo.getSummary())
                ? shareInfo.getSummary()
                : " ");
        shareAction.setCallback(this.shareListener).share();
    }

    /**
     * 分享网页连接
     *
     * @param shareMedia    分享渠道
     * @param shareInfoModel 分享信息
     * @param activity      上下文
     */
    public static void shareWebLinkFromActivity(SHARE_MEDIA shareMedia, ShareInfoModel shareInfoModel, Activity activity) {
        // Does nothing when either the model or the activity is null.
        if ((shareInfoModel == null || activity == null)) {
            return;
        }
        ShareAction shareAction = new ShareAction(activity).setPlatform(shareMedia);
        UMWeb umWeb = new UMWeb(shareInfoModel.getUrl());
        if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            umWeb.setTitle(shareInfoModel.getTitle() + " " + shareInfoModel.getSummary());
        } else {
            umWeb.setTitle(TextUtils.isEmpty(shareInfoModel.getTitle()) ? " " : shareInfoModel.getTitle());
        }

        umWeb.setDescription(TextUtils.isEmpty(shareInfoModel.getSummary()) ? " " : shareInfoModel.getSummary());

        if (!TextUtils.isEmpty(shareInfoModel.getImageUrl())) {
            UMImage umImage = new UMImage(activity.getApplicationContext(), shareInfoModel.getImageUrl());
            umImage.compressStyle = UMImage.CompressStyle.SCALE;
            umWeb.setThumb(umImage);
        }

        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
            }
        };
        shareAction.withMedia(umWeb);
        shareAction.withText(!TextUtils.isEmpty(shareInfoModel.getSummary()) ? shareInfoModel.getSummary() : " ");
        shareAction.setCallback(shareListener).share();
    }

    /**
     * 分享shareInfo中的图片（链接或base64）
     *
     * @param shareMedia 媒体
     */
    private void shareImageFromInfo(SHARE_MEDIA shareMedia) {
        if (this.shareInfo == null) {
            return;
        }

        String imageSrc = this.shareInfo.getImageUrl();
        if (URLUtil.isValidUrl(imageSrc)) {
            shareImageUrl(shareMedia, imageSrc);
        } else {
            // An empty or null value shares nothing.
            if (TextUtils.isEmpty(imageSrc)) {
                return;
            }

            String[] base64Arr = imageSrc.split(",");
            // Input without a comma splits into a single part and shares nothing.
            if (base64Arr.length < 2) {
                return;
            }
            String base64 = base64Arr[1];
            Logger.i(ShareDialogFragment.class.getSimpleName() + ", shareImage base64=" + base64);
            // Base64.decode throws IllegalArgumentException on malformed input, which shares
            // nothing.
            byte[] bytes;
            try {
                bytes = Base64.decode(base64, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                return;
            }
            this.shareImageBytes(shareMedia, bytes);
        }
    }

    /**
     * 分享图片二进制内容
     *
     * @param shareMedia 分享渠道
     * @param bytes      图片bytes
     */
    private void shareImageBytes(SHARE_MEDIA shareMedia, byte[] bytes) {
        if (bytes == null) {
            return;
        }

        ShareAction shareAction = new ShareAction(this.getActivity()).setPlatform(shareMedia);
        UMImage umImage = new UMImage(this.context, bytes);
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        shareAction.withText(" ").withMedia(umImage);
        shareAction.setCallback(this.shareListener).share();
    }

    /**
     * 分享图片链接
     *
     * @param shareMedia 分享渠道
     * @param url        链接
     */
    private void shareImageUrl(SHARE_MEDIA shareMedia, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ShareAction shareAction = new ShareAction(this.getActivity()).setPlatform(shareMedia);
        UMImage umImage = new UMImage(this.context, url);
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        shareAction.withMedia(umImage);
        shareAction.setCallback(this.shareListener).share();
    }

    /**
     * 设置收藏状态
     *
     * @param starred 收藏状态（ true 已收藏， false 未收藏 ）
     */
    public void setStarred(boolean starred) {
        funcConfig.setStar(starred);
        if (!this.funcConfig.isShowStar() || this.funcAdapter == null) {
            return;
        }

        this.funcAdapter.updateStarStatus(starred);
    }

    /**
     * The listener is held only in this field, not in the fragment arguments.
     */
    public void setListener(ShareDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Reads both models back from the arguments, leaving them null when there are no arguments. It
     * then builds the shared callback: a finished share posts EventOnShareSuccess on the default
     * EventBus, and an error with a non-empty message is shown as a toast. Start and cancel do
     * nothing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this.getContext();
        Bundle args = this.getArguments();
        this.shareInfo = args == null ? null : (ShareInfoModel) args.getParcelable(SHARE_INFO_KEY);
        this.funcConfig = args == null ? null : (ShareFuncConfig) args.getParcelable(SHARE_FUNC_CONFIG_KEY);
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                EventBus.getDefault().post(new EventOnShareSuccess());
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                    CommonUtil.showToast(context, throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
            }
        };
    }

    /**
     * Uses the themed Dialog when attached to an activity and the base dialog otherwise. The
     * window sits at the bottom, full width and wrapped in height, with a 0.5 dim and a custom
     * animation. Labels load before binding, and the lists fill after it, because items need
     * labels and the adapters only exist once bindRootView has run.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = this.getActivity() == null ? super.onCreateDialog(savedInstanceState) : new Dialog(this.getActivity(), AppResources.StyleRes.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup decorView = null;
        Window window = dialog.getWindow();
        if (window != null) {
            decorView = (ViewGroup) window.getDecorView();

            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = AppResources.StyleRes.WindowAnimation;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }

        // Inflated with the decor view as parent for layout params but not attached to it;
        // setContentView attaches it.
        View dialogView = LayoutInflater.from(this.getActivity())
                .inflate(AppResources.LayoutIds.shareDialogLayout, decorView, false);
        this.loadTexts();
        this.bindRootView(dialogView);
        this.refreshLists();
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Sets the header text and shows the privacy notice, prefixed with the app name, only when
     * AppConfig has logging enabled. Otherwise the notice is emptied and made INVISIBLE, so it
     * still takes up its space. Both lists are set up horizontally with the same divider
     * decoration and fresh adapters that route taps to onPlatformClicked and onFunctionClicked.
     */
    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        ((TextView) findViewOrThrow(rootView, AppResources.ViewIds.headerView)).setText(this.headerText);
        TextView privacyTextView = (TextView) findViewOrThrow(rootView, AppResources.ViewIds.privacyView);
        if (AppConfig.getInstance().getLogEnabled()) {
            privacyTextView.setText(TextUtils.concat(CommonUtil.getAppName(this.context), "会收集/传\u63c4/同步处理/存储唯一设备识别码（如IMEI/Mac/android ID/IDFA/OPENUDID/GUID、SIM卡 IMSI 信息）和您需要分享的社交账户公开信息，以便支持一键分享服务"));
            privacyTextView.setVisibility(View.VISIBLE);
        } else {
            privacyTextView.setText("");
            privacyTextView.setVisibility(View.INVISIBLE);
        }

        RecyclerView platformList = (RecyclerView) findViewOrThrow(rootView, AppResources.ViewIds.platformList);
        platformList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        VerticalDividerItemDecoration.VerticalDividerBuilder builder = new VerticalDividerItemDecoration.VerticalDividerBuilder(this.context);
        // The same paint is used between items and after the last item, since showLastDivider is
        // on.
        platformList.addItemDecoration(builder.paint(PaintFactory.createColorResPaint(this.context, AppResources.ColorIds.dividerColor, 20.0F)).lastPaint(PaintFactory.createColorResPaint(this.context, AppResources.ColorIds.dividerColor, 20.0F)).showLastDivider(true).build());
        // Assigning the field inline here is what gives buildPlatformItems a non-null adapter.
        platformList.setAdapter(this.platformAdapter = new SharePlatformAdapter(this.context));
        this.platformAdapter.setListener((adapterPosition, viewType, shareItem) -> {
            ShareDialogFragment.this.onPlatformClicked(adapterPosition, viewType, shareItem);
        });

        RecyclerView shareFuncList = (RecyclerView) findViewOrThrow(rootView, AppResources.ViewIds.funcList);
        shareFuncList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        shareFuncList.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(this.context).paint(PaintFactory.createColorResPaint(this.context, AppResources.ColorIds.dividerColor, 20.0F)).lastPaint(PaintFactory.createColorResPaint(this.context, AppResources.ColorIds.dividerColor, 20.0F)).showLastDivider(true).build());
        shareFuncList.setAdapter(this.funcAdapter = new SharePlatformAdapter(this.context));
        this.funcAdapter.setListener((adapterPosition, viewType, shareItem) -> {
            ShareDialogFragment.this.onFunctionClicked(adapterPosition, viewType, shareItem);
        });
    }
}
