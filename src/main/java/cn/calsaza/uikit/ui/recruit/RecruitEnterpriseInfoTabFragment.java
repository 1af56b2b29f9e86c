/*
 * Shows an enterprise's description, photo album and registration details in one tab, with a path
 * for saving an album photo to the device. onRefreshData loads every label from the cached site
 * config, or from local resources when none is cached. setEnterpriseDetail stores the detail, and
 * updateDetailViews renders it once both the binding and the adapters exist. Tapping a photo opens
 * a large-image viewer, then a save dialog, then a privacy check, then a storage permission
 * request on older Android versions. The fields pendingSaveUrl, isSharing and permissionHintView
 * carry state across those asynchronous steps until saveImage runs.
 */
package cn.calsaza.uikit.ui.recruit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import callback2.ConfirmListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.common.helper.ImageSaveHelper;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.ItemInfo;
import cn.calsaza.uikit.ui.album.SaveAlbumDialogFragment;
import cn.calsaza.uikit.ui.album.ViewLargeImagesDialogFragment;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitEnterpriseAlbumAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitEnterpriseRegisterInfoAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.FragmentRecruitEnterpriseInfoTabBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Makes the PermissionsDispatcher library create
 * RecruitEnterpriseInfoTabFragmentPermissionsDispatcher, which the permission code below calls to
 * check, request and route the storage permission.
 */
@RuntimePermissions
public class RecruitEnterpriseInfoTabFragment extends BaseTabBindingFragment<FragmentRecruitEnterpriseInfoTabBinding> {


    /**
     * Cached in onCreate and used for config lookups, adapters, dividers and image saving from
     * then on.
     */
    private Context context;

    /*
    权限请求提示view
     */
    private PermissionRequestHintView permissionHintView;

    /*
    已将图片保存到相册 文案
     */
    private String savedToAlbumHint;


    /*
    保存到本地相册的图片链接
     */
    private String pendingSaveUrl;

    /**
     * 是否分享图片
     */
    private boolean isSharing;

    //相册列表
    private RecruitEnterpriseAlbumAdapter albumAdapter;

    /*
    注册信息列表
     */
    private RecruitEnterpriseRegisterInfoAdapter registerInfoAdapter;


    //运行时存储权限被永久拒绝，提示文案
    private String permissionNeverAskHint;

    //存储权限请求对话框 内容描述
    private String permissionDesc;

    //存储权限请求对话框 标题
    private String permissionTitle;

    //展开文字
    private String expandText;

    //收起文字
    private String collapseText;

    /**
     * Row labels for the registration list, filled by onRefreshData and paired with detail values
     * in updateDetailViews.
     */
    private String fullNameLabel;
    private String enterpriseTypeLabel;
    private String legalPersonLabel;
    private String registerFundLabel;
    private String personScaleLabel;
    private String registerDateLabel;
    private String sourceLabel;

    /**
     * Set through setEnterpriseDetail, possibly before the view exists; while it is null nothing
     * is rendered.
     */
    private RecruitEnterpriseDetailResp detailResp;

    /**
     * 工商信息
     */
    public static RecruitEnterpriseInfoTabFragment newInstance() {
        // The arguments bundle stays empty, because all content arrives later through
        // setEnterpriseDetail.
        Bundle args = new Bundle();
        RecruitEnterpriseInfoTabFragment fragment = new RecruitEnterpriseInfoTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FragmentRecruitEnterpriseInfoTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRecruitEnterpriseInfoTabBinding.inflate(inflater, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called here, onRefreshData finds no binding yet, so it only loads the strings; this
        // makes permissionTitle, permissionDesc and the expand texts ready before initContentView
        // uses them.
        super.onCreate(savedInstanceState);


        this.context = getContext();

        onRefreshData();


    }

    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initContentView builds the adapters, onRefreshData runs again so the
        // section titles reach the now-existing binding, and updateDetailViews renders any detail
        // that arrived before the view.
        super.onViewCreated(view, savedInstanceState);
        this.initContentView(view);
        this.onNetworkConnected();
        onRefreshData();
        updateDetailViews();
    }

    @Override
    protected void onRefreshData() {

        // A null config makes every string below fall back to the matching local string resource.
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);

        permissionNeverAskHint = textSiteConfigResp == null ? getString(AppResources.StringRes2.storage_request_permission_never_ask_hint) : textSiteConfigResp.getTextStorageRequestPermissionNeverAskHint();

        savedToAlbumHint = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.has_save_image_to_album) : textSiteConfigResp.getTextHasSaveImageToAlbum();

        permissionTitle = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.storage_request_permission_title) : textSiteConfigResp.getTextStorageRequestPermissionTitle();

        permissionDesc = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.storage_request_permission_desc) : textSiteConfigResp.getTextStorageRequestPermissionDesc();

        expandText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.expand) : textSiteConfigResp.getTextExpand();

        collapseText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.collapse_up) : textSiteConfigResp.getTextCollapseUp();


        fullNameLabel = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.enterprise_full_name) : textSiteConfigResp.getTextEnterpriseFullName();

        enterpriseTypeLabel = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.enterprise_type) : textSiteConfigResp.getTextEnterpriseType();

        legalPersonLabel = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.enterprise_legal_person) : textSiteConfigResp.getTextEnterpriseLegalPerson();


        registerFundLabel = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.enterprise_register_fund) : textSiteConfigResp.getTextEnterpriseRegisterFund();


        personScaleLabel = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.enterprise_person_scale) : textSiteConfigResp.getTextEnterprisePersonScale();


        registerDateLabel = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.enterprise_register_date) : textSiteConfigResp.getTextEnterpriseRegisterDate();


        sourceLabel = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.enterprise_source) : textSiteConfigResp.getTextEnterpriseSource();

        // The binding is null when this runs from onCreate, so only the strings above are loaded
        // on that call.
        if (getBinding() == null) {
            return;
        }

        // Section titles take the same config-or-resource fallback as the labels.
        getBinding().tvAlbumTitle.setText(textSiteConfigResp == null ? getString(RecruitResources.StringRes2.enterprise_album) : textSiteConfigResp.getTextEnterpriseAlbum());

        getBinding().tvCommercialInfoTitle.setText(textSiteConfigResp == null ? getString(RecruitResources.StringRes2.industry_and_commercial_info) : textSiteConfigResp.getTextIndustryAndCommercialInfo());


    }


    @Override
    public void initContentView(View view) {

        //初始化存储权限提示view
        permissionHintView = PermissionHintHelper.createHintView((BaseActivity) getActivity(), permissionTitle, permissionDesc);


        // The expand and collapse suffixes share one style (size 13, bold, #FF212121) and differ
        // only in text.
        getBinding().tvDesc.setExpandSuffixSpan(getBinding().tvDesc.createSuffixSpan(expandText, 13, Typeface.DEFAULT_BOLD, Color.parseColor("#FF212121"),
                null, null, 0, 0, 0, 0, 0, 0));
        getBinding().tvDesc.setShrinkSuffixSpan(getBinding().tvDesc.createSuffixSpan(collapseText, 13, Typeface.DEFAULT_BOLD, Color.parseColor("#FF212121"),
                null, null, 0, 0, 0, 0, 0, 0));
        getBinding().tvDesc.setExpandLength(0);
        getBinding().tvDesc.setExpandViewWidth(DensityUtil.dpToPx(getContext(), 30.0F));


        //初始化相册列表
        getBinding().rvAlbum.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        VerticalDividerItemDecoration verticalDividerItemDecoration = new VerticalDividerItemDecoration.Builder(context).G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.list_divider, 8.0F)).W(PaintFactory.createColorResPaint(context, RecruitResources.Color2.list_divider, 18.0F)).J(true).U();
        getBinding().rvAlbum.addItemDecoration(verticalDividerItemDecoration);

        albumAdapter = new RecruitEnterpriseAlbumAdapter(context);
        getBinding().rvAlbum.setAdapter(albumAdapter);
        // Only the item position is forwarded as the viewer's start index; the viewer receives the
        // adapter's whole photo list.
        albumAdapter.setOnClickItemListener((itemPosition, clickPosition, data) -> showLargeImage(itemPosition, clickPosition, data));


        //注册信息列表
        getBinding().rvRegisterInfo.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.list_divider, 9.0F)).c0(PaintFactory.createColorResPaint(context, RecruitResources.Color2.list_divider, 22.0F)).J(true).Y();
        getBinding().rvRegisterInfo.addItemDecoration(horizontalDividerItemDecoration);

        registerInfoAdapter = new RecruitEnterpriseRegisterInfoAdapter(context);
        getBinding().rvRegisterInfo.setAdapter(registerInfoAdapter);

    }

    private void showLargeImage(int itemPosition, int clickPosition, String data) {

        // The viewer opens at itemPosition over all album photos; a photo URL picked inside it
        // leads to the save dialog.
        ViewLargeImagesDialogFragment viewLargeImagesDialogFragment =
                ViewLargeImagesDialogFragment.newInstance(itemPosition, albumAdapter.getPhotos());
        viewLargeImagesDialogFragment.setListener(photoUrl -> {
            showSaveAlbumDialog(photoUrl);
        });
        // commitAllowingStateLoss lets the dialog be added even after state has been saved, where
        // commit would throw.
        getChildFragmentManager().beginTransaction().add(viewLargeImagesDialogFragment, "").commitAllowingStateLoss();
    }

    private void showSaveAlbumDialog(String photoUrl) {
        SaveAlbumDialogFragment saveAlbumDialogFragment = SaveAlbumDialogFragment.newInstance(1, photoUrl);
        saveAlbumDialogFragment.setOnSaveListener(s -> {
            //点击了保存到相册
            saveAfterPrivacy(s);
        });
        getChildFragmentManager().beginTransaction().add(saveAlbumDialogFragment, "").commitAllowingStateLoss();
    }

    private void saveAfterPrivacy(String photoUrl) {
        // Resetting isSharing sends saveImage down the plain album path; pendingSaveUrl is kept
        // because the privacy and permission steps are asynchronous and saveImage reads it later.
        isSharing = false;

        pendingSaveUrl = photoUrl;

        //判断是否请求过隐私协议
        if (AppPreferenceUtils.isPrivacyShown(context)) {

            requestStoragePermission();
        } else {
            //先展示隐私政策
            ((BaseActivity) Objects.requireNonNull(getActivity())).showPrivacyPolicy(this::requestStoragePermission);
        }
    }


    private void updateDetailViews(){
        // Called from both onViewCreated and setEnterpriseDetail, so whichever of the two happens
        // last does the rendering.
        if(getBinding() == null||detailResp == null)
            return;

        String desc = detailResp.getDesc();
        // A null or empty description hides both the text and its divider; otherwise the HTML is
        // converted to plain text.
        getBinding().tvDesc.setText(TextUtils.isEmpty(desc) ? "" : CommonUtil.htmlToText(desc));
        getBinding().tvDesc.setVisibility(TextUtils.isEmpty(desc)?View.GONE:View.VISIBLE);
        getBinding().descDivider.setVisibility(TextUtils.isEmpty(desc)?View.GONE:View.VISIBLE);
        // A null or empty image list hides the whole album section; a list of three URLs, for
        // example, shows it and hands all three to the adapter.
        if(albumAdapter!=null){
            List<String> enterpriseImageList = detailResp.getEnterpriseImageList();
            if(enterpriseImageList==null||enterpriseImageList.isEmpty()){
                getBinding().layoutAlbum.setVisibility(View.GONE);
            }else{
                getBinding().layoutAlbum.setVisibility(View.VISIBLE);
                albumAdapter.refresh(enterpriseImageList);
            }
        }

        if(registerInfoAdapter!=null){

            // Always seven rows in fixed order, each pairing a label with its raw detail value,
            // which is passed as is even when null.
            List<ItemInfo> infoList  = new ArrayList<>();
            infoList.add(new ItemInfo(fullNameLabel,detailResp.getEnterpriseFullName()));
            infoList.add(new ItemInfo(enterpriseTypeLabel,detailResp.getRegisterEnterpriseType()));
            infoList.add(new ItemInfo(legalPersonLabel,detailResp.getRegisterEnterpriseLegalPerson()));
            infoList.add(new ItemInfo(registerFundLabel,detailResp.getRegisterEnterpriseFund()));
            infoList.add(new ItemInfo(personScaleLabel,detailResp.getEnterpriseScale()));
            infoList.add(new ItemInfo(registerDateLabel,detailResp.getFormatRegisterEnterpriseDate(context)));
            infoList.add(new ItemInfo(sourceLabel,detailResp.getRegisterInfoSource()));

            registerInfoAdapter.refresh(infoList);

        }

    }

    /**
     * 隐私权限政策处理完成后请求存储权限
     */
    private void requestStoragePermission() {

        // From API 30 the save needs no permission and runs at once; below that,
        // WRITE_EXTERNAL_STORAGE goes through checkPermissionResult first.
        if (Build.VERSION.SDK_INT >= 30) {
            //Android 11以后直接存储到对应的相册文件中，不需要权限
            saveImage();
        } else {
            //其他版本需要存储权限
            PermissionHintHelper.checkPermissionResult((BaseActivity) getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // On confirm the hint view is attached before the system request, and
                            // saveWithPermission or onStoragePermissionDenied later dismisses it.
                            PermissionHintHelper.attachHintView((BaseActivity) getActivity(), permissionHintView);
                            RecruitEnterpriseInfoTabFragmentPermissionsDispatcher.saveWithPermissionWithPermissionCheck(RecruitEnterpriseInfoTabFragment.this);
                        }

                        @Override
                        public void onCancel() {
                            // On cancel the same permission check runs, just without attaching the
                            // hint view.
                            RecruitEnterpriseInfoTabFragmentPermissionsDispatcher.saveWithPermissionWithPermissionCheck(RecruitEnterpriseInfoTabFragment.this);
                        }
                    });
        }
    }


    /**
     * 保存图片到系统相册
     */
    private void saveImage() {

        // Both branches save pendingSaveUrl and use savedToAlbumHint; saveAfterPrivacy sets
        // isSharing to false before each request, so the saveImageToAlbum branch is the one taken
        // from that path.
        if (isSharing) {
            ImageSaveHelper.saveImageWithCallback(context,
                    pendingSaveUrl, savedToAlbumHint, null);
        } else {
            ImageSaveHelper.saveImageToAlbum(context, pendingSaveUrl, savedToAlbumHint);
        }

    }


    /**
     * Run by the dispatcher once the permission is granted; the hint view is dismissed before the
     * save starts.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveWithPermission() {

        PermissionHintHelper.dismissHintView(permissionHintView);

        saveImage();

    }

    /**
     * Public entry for the detail data; if the view is not ready yet, onViewCreated renders the
     * stored value later.
     */
    public void setEnterpriseDetail(RecruitEnterpriseDetailResp resp) {

        detailResp = resp;
        updateDetailViews();

    }

    /**
     * On denial only the hint view is removed, and no image is saved.
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }


    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionNeverAskAgain() {
        // When the user chose never to ask again, a delayed dialog shows permissionNeverAskHint;
        // the hint view is passed along with it.
        PermissionHintHelper.showNeverAskDialogDelayed((BaseActivity) getActivity(), permissionNeverAskHint, permissionHintView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to the dispatcher, which calls saveWithPermission,
        // onStoragePermissionDenied or onStoragePermissionNeverAskAgain.
        RecruitEnterpriseInfoTabFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
