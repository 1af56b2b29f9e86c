/*
 * Names the actions passed across the web bridge, one string constant per action; callers match
 * incoming action text against these values. The string value is what is matched, so renaming a
 * value breaks any code that still sends the old text, while the Java constant name can change.
 */
package app;

/**
 * @Description: web bridge action names
 */
public class WebBridgeActions {
    /**
     * Values are the constant name without its Action suffix; hnReportAction is the only
     * exception.
     */
    public static final String currentPageOpenAction = "currentPageOpen";
    /**
     * goToCity and changeCity are separate strings, so a match on one never catches the other.
     */
    public static final String goToCityAction = "goToCity"; // change city
    public static final String goToIndexAction = "goToIndex"; // index page

    public static final String pageCloseAction = "pageClose"; // close page
    /**
     * pageBack and goBack, like pageRefresh and pageReload, are distinct values and each needs its
     * own match.
     */
    public static final String pageBackAction = "pageBack"; // back
    public static final String pageRefreshAction = "pageRefresh"; // refresh
    public static final String changeLanguageAction = "changeLanguage"; // change language action
    public static final String saveImageAction = "saveImage";
    public static final String appShareImageAction = "appShareImage";
    public static final String redirectNativeAction = "redirectNative";
    public static final String toggleFabuCircleBtnAction = "toggleFabuCircleBtn";
    public static final String clickFabuCircleBtnAction = "clickFabuCircleBtn";
    public static final String invokeCircleDynamicAction = "invokeCircleDynamic";
    public static final String chooseAlbumAction = "chooseAlbum";
    public static final String circlePlayVideoAction = "circlePlayVideo";
    public static final String redirectToWxMiniProgramAction = "redirectToWxMiniProgram";
    public static final String systemPermissionsAction = "systemPermissions";
    public static final String initAppConfigAction = "initAppConfig";
    /**
     * Uppercase prefix and underscore, unlike every other value here.
     */
    public static final String hnReportAction = "HN_report";
    public static final String changeCityAction = "changeCity";
    public static final String redirectToAction = "redirectTo";
    public static final String cashierAction = "cashier";
    public static final String privacyCallAction = "privacyCall";
    public static final String showAppMenuAction = "showAppMenu";
    public static final String previewImageAction = "previewImage";
    public static final String playRewardAdAction = "playRewardAd";
    public static final String appLogoutAction = "appLogout";
    public static final String getVerifyResultAction = "getVerifyResult";
    public static final String appLoginFinishAction = "appLoginFinish";
    public static final String toOutCommodityDetailAction = "toOutCommodityDetail";
    public static final String appShareAction = "appShare";
    public static final String downloadFileAction = "downloadFile";
    public static final String getAppPushStatusAction = "getAppPushStatus";
    public static final String wxConfirmReceiptAction = "wxConfirmReceipt";
    public static final String setAppPushStatusAction = "setAppPushStatus";
    public static final String qqLoginAction = "qqLogin";
    public static final String updateCacheSizeAction = "updateCacheSize";

    /**
     * From here on, login, pay and UI actions alternate rather than being grouped; the order
     * carries no meaning.
     */
    public static final String wechatLoginAction = "wechatLogin";
    public static final String cleanCacheAction = "cleanCache";
    public static final String sinaLoginAction = "sinaLogin";
    public static final String showNavigationBarAction = "showNavigationBar";
    public static final String alipayLoginAction = "alipayLogin";
    public static final String hideNavigationBarAction = "hideNavigationBar";
    public static final String facebookLoginAction = "facebookLogin";
    public static final String toggleAppMenuAction = "toggleAppMenu";
    public static final String oneKeyLoginAction = "oneKeyLogin";
    public static final String hideAppMenuAction = "hideAppMenu";
    /**
     * Casing differs from alipayLogin at alipayLoginAction, so exact matching treats the two
     * spellings as written.
     */
    public static final String aliPayAction = "aliPay";
    public static final String createLiveAction = "createLive";
    public static final String wechatPayAction = "wechatPay";
    public static final String invokeRecordAction = "invokeRecord";
    /**
     * allInPayWx and allInPayAli are separate actions, distinct from wechatPay and aliPay.
     */
    public static final String allInPayWxAction = "allInPayWx";
    public static final String invokeVideoAction = "invokeVideo";
    public static final String allInPayAliAction = "allInPayAli";
    public static final String invokePostDateDynamicAction = "invokePostDateDynamic";
    public static final String appFullScreenAction = "appFullScreen";
    public static final String invokePrivateChatAction = "invokePrivateChat";
    public static final String appTitleAction = "appTitle";
    public static final String getAppInfoAction = "getAppInfo";
    public static final String updateAPPBadgeValueAction = "updateAPPBadgeValue";
    public static final String setDragRefreshAction = "setDragRefresh";
    /**
     * The value keeps the capitalised QRCode prefix, as updateAPPBadgeValue keeps APP.
     */
    public static final String QRCodeScanAction = "QRCodeScan";
    public static final String getGeocoderAction = "getGeocoder";
    public static final String postTiebaAction = "postTieba";
    public static final String checkAppUpdateAction = "checkAppUpdate";
    public static final String skipAppMapAction = "skipAppMap";
    public static final String goBackAction = "goBack";
    public static final String pageReloadAction = "pageReload";
}
