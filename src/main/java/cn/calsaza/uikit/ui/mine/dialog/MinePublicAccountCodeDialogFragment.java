/*
 * Shows a bottom-anchored, cancelable dialog with a QR code image, a title built from a stored
 * account name, and two lines of follow text. The follow texts are resolved in onCreate from the
 * cached site config, with string resources as the fallback. onCreateDialog then builds and styles
 * the window and calls initDialog to fill the bound views before the binding root becomes the
 * content view. The sequence depends on the DialogFragment lifecycle running onCreate before
 * onCreateDialog, because hostContext and the three text fields are set there.
 */
package cn.calsaza.uikit.ui.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.databinding.DialogFragmentMinePublicAccountCodeBinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MinePublicAccountCodeDialogFragment extends BaseDialogBindingFragment<DialogFragmentMinePublicAccountCodeBinding> {
    private String officialWechatText;
    private String followPublicAccountText;
    private String followPublicAccountHint;
    private Context hostContext;

    public static MinePublicAccountCodeDialogFragment newInstance() {
        MinePublicAccountCodeDialogFragment fragment = new MinePublicAccountCodeDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A string resource is used only when the whole config is null. A present config's getter
     * value is used as it is, even if that value is empty.
     */
    private void loadSiteTexts() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(hostContext);
        officialWechatText = siteConfig == null ? getString(AppResources.StringRes2.officialWechat) : siteConfig.getTextOfficialWechat();
        followPublicAccountText = siteConfig == null ? getString(AppResources.StringRes2.followPublicAccount) : siteConfig.getTextFollowPublicAccount();
        followPublicAccountHint = siteConfig == null ? getString(AppResources.StringRes2.followPublicAccountHint) : siteConfig.getTextFollowPublicAccountHint();
    }

    @Override
    protected DialogFragmentMinePublicAccountCodeBinding createBinding(ViewGroup parent) {
        return DialogFragmentMinePublicAccountCodeBinding.inflate(LayoutInflater.from(hostContext), parent, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createBinding, loadSiteTexts and initDialog all read this field, so it must be captured
        // before any of them run.
        hostContext = getContext();
        loadSiteTexts();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an attached activity the superclass dialog is used, and the custom dialog theme
        // is not applied.
        Dialog dialog = getActivity() == null ? super.onCreateDialog(savedInstanceState) : new Dialog(getActivity(), AppResources.StyleRes.DialogTheme);
        // Android requires window features to be requested before content is added, so this must
        // come before setContentView below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
            attr.gravity = Gravity.BOTTOM;
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attr.windowAnimations = AppResources.StyleRes.DialogAnimation;
            attr.dimAmount = 0.5f;
            window.setAttributes(attr);
        }
        // The views are filled while the root is still detached, and they are attached on the next
        // line.
        initDialog(dialog);
        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(hostContext);
        // A missing app config gives empty strings, so the title is only the follow suffix and the
        // loader receives an empty image string.
        String wechatQrImage = appConfig == null ? "" : appConfig.getWechatQrImage();
        String wechatName = appConfig == null ? "" : appConfig.getWechatName();
        // The two parts are joined with no separator, so name "X" and text "Y" give "XY".
        getBinding().titleText.setText(TextUtils.concat(wechatName, officialWechatText));
        getBinding().actionText.setText(followPublicAccountText);
        getBinding().descriptionText.setText(followPublicAccountHint);
        ImageLoader.loadStringSigned(hostContext, wechatQrImage, 0f, RoundedCornersTransformation.CornerType.ALL, 21, -0x1, getBinding().qrCodeImage);
        // Only two of the four corner radii are non-zero, so only part of the panel's corners are
        // rounded.
        getBinding().contentLayout.setBackground(ImageUtils.createCornerColorDrawable(hostContext, "#FFFFFFFF", 0f, null, 20f, 20f, 0f, 0f));
        getBinding().qrCodeImage.setBackground(ImageUtils.createColorRoundRect(hostContext, "#FFFFFFFF", 0.5f, "#FFE4E4E4", 10f));
    }
}
