/*
 * Shows a bottom-sheet dialog summarizing job positions, with their names, their count and a
 * horizontal row of poster templates fetched for that count. The positions arrive through
 * TempDataCache. newInstance stores the list, onCreate takes it and keeps only RecruitPositionResp
 * elements, and onSaveInstanceState stores the kept list again. onCreateDialog styles the window,
 * inflates and binds the layout, and calls updateSelection, which derives ids and texts and asks
 * RecruitApiClient for templates. The generate button and template taps go to a
 * PosterSelectListener. loadTexts runs in onCreate because updateSelection formats the count with
 * its result.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PosterTemplateResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitEnterpriseMiniPosterTemplateAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.DialogFragmentRecruitEnterpriseGeneratePosterBinding;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

/**
 * 生成小程序码弹窗
 */
public class RecruitEnterpriseGeneratePosterDialogFragment
        extends BaseDialogBindingFragment<DialogFragmentRecruitEnterpriseGeneratePosterBinding> {

    private Context context;
    private static final String defaultPagePositionListKey = RecruitEnterpriseGeneratePosterDialogFragment.class.getSimpleName() + ".defaultPagePositionList";
    /**
     * Replaced in updateSelection by the ids of the current positions, or by null when there are
     * none; onTemplateClick passes it on unchanged.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Final and refilled in place: onCreate clears it before adding cached positions, so a
     * repeated onCreate does not duplicate entries.
     */
    private final List<RecruitPositionResp> positions = new ArrayList<>();

    private String countTextFormat;
    private String generateText;
    private String generateHintText;
    private String selectTemplatesText;

    private RecruitApiClient posterRepository;
    private RecruitEnterpriseMiniPosterTemplateAdapter templateAdapter;
    private PosterSelectListener listener;

    /**
     * Returns early while the binding is null, in which case neither the texts nor the template
     * request happen.
     */
    private void updateSelection() {
        if (getBinding() == null) return;

        //文字内容
        selectedIds = positions.isEmpty() ? null : positions.stream().filter(Objects::nonNull)
                .map(RecruitPositionResp::getId).collect(Collectors.toList());
        // Names are joined with a bare comma, e.g. "Cashier" and "Cook" give "Cashier,Cook"; with
        // no positions the text is empty.
        String selectedTexts = positions.isEmpty() ? "" : positions.stream().filter(Objects::nonNull)
                .map(RecruitPositionResp::getPositionName).collect(Collectors.joining(","));
        getBinding().tvSelectedPositions.setText(selectedTexts);

        //数量
        getBinding().tvSelectedCount.setText(String.format(countTextFormat, positions.size()));

        //小程序码模板列表
        loadTemplates();
    }

    /**
     * Ignores taps while the binding is null or CommonUtil reports a repeated tap on btnGenerate;
     * otherwise the listener, if set, is told to generate.
     */
    private void onGenerateClick(View v) {
        if (getBinding() == null) return;

        //ui没初始化好，或者快速点击
        if (CommonUtil.isFastDoubleClick(getBinding().btnGenerate)) return;

        //确认生成
        if (listener != null) listener.onGenerateClick();
    }

    private void onTemplateClick(int position, int r, PosterTemplateResp selected) {
        // Forwards the clicked template's id together with selectedIds as they stand at tap time;
        // nothing happens without a listener.
        if (listener != null) listener.onTemplateSelected(selectedIds, selected.getId());
    }

    private void addPosition(Object value) {
        // Elements of any other type are dropped without notice, as are nulls.
        if (Objects.nonNull(value) && value instanceof RecruitPositionResp) {
            positions.add((RecruitPositionResp) value);
        }
    }

    public static RecruitEnterpriseGeneratePosterDialogFragment newInstance(List<RecruitPositionResp> positions) {
        // Stored before the fragment exists, since the arguments Bundle carries nothing; a later
        // newInstance call overwrites this list under the same key.
        TempDataCache.getInstance().put(defaultPagePositionListKey, positions);
        Bundle args = new Bundle();
        RecruitEnterpriseGeneratePosterDialogFragment fragment = new RecruitEnterpriseGeneratePosterDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 小程序码模板列表
     */
    private void loadTemplates() {
        // Templates are requested for the number of positions. Success refreshes the adapter with
        // the returned list. Failure calls the adapter's updateExposure with null and does not
        // call refresh.
        posterRepository.getPosterTemplates(positions.size(), new ResultCallback<List<PosterTemplateResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                templateAdapter.updateExposure(null);
            }

            @Override
            public void onSuccess(List<PosterTemplateResp> result) {
                templateAdapter.refresh(result);
            }
        });
    }

    private void loadTexts() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        // Site-config texts when a config is cached, otherwise bundled string resources;
        // countTextFormat is later given one integer argument.
        countTextFormat = Objects.isNull(textSiteConfig) ? getString(RecruitResources.String2.text_count_of_selected_position) : textSiteConfig.getTextCountOfSelectedPosition();
        generateText = Objects.isNull(textSiteConfig) ? getString(RecruitResources.String2.text_generate_enterprise_mini_poster) : textSiteConfig.getTextGenerateEnterpriseMiniPoster();
        generateHintText = Objects.isNull(textSiteConfig) ? getString(RecruitResources.String2.text_generate_enterprise_mini_poster_hint) : textSiteConfig.getTextGenerateEnterpriseMiniPosterHint();
        selectTemplatesText = Objects.isNull(textSiteConfig) ? getString(RecruitResources.String2.text_select_templates) : textSiteConfig.getTextSelectTemplates();
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        getBinding().tvGenerateTitle.setText(generateText);
        getBinding().tvGenerateHint.setText(generateHintText);
        getBinding().tvSelectTemplates.setText(selectTemplatesText);

        //点击生成
        getBinding().btnGenerate.setOnClickListener(this::onGenerateClick);

        // Templates sit in a single horizontal row running left to right.
        getBinding().rvTemplates.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        //竖向分割线
        VerticalDividerItemDecoration verticalDivider = new VerticalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.recruit_divider, 10f))
                .W(PaintFactory.createColorResPaint(context, RecruitResources.Color2.recruit_divider, 20f))
                .J(true).U();
        getBinding().rvTemplates.addItemDecoration(verticalDivider);

        //适配器
        templateAdapter = new RecruitEnterpriseMiniPosterTemplateAdapter(context);
        getBinding().rvTemplates.setAdapter(templateAdapter);
        // Template taps go to onTemplateClick, which reads selectedIds at tap time.
        templateAdapter.setOnClickItemListener(this::onTemplateClick);
    }


    @Override
    protected DialogFragmentRecruitEnterpriseGeneratePosterBinding createBinding(ViewGroup container) {
        return DialogFragmentRecruitEnterpriseGeneratePosterBinding.inflate(LayoutInflater.from(context), container, false);
    }


    public void setListener(PosterSelectListener listener) {
        this.listener = listener;
    }


    public interface PosterSelectListener {

        void onGenerateClick();

        /** 选择小程序码模板 */
        void onTemplateSelected(List<String> positionIds, String templateId);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //上下文
        context = requireContext();

        //仓库
        posterRepository = new RecruitApiClient(context);

        //默认选中的职位
        positions.clear();
        // Anything but a List under the key, including nothing at all, leaves positions empty.
        Object value = TempDataCache.getInstance().takeValue(defaultPagePositionListKey, null);
        if (Objects.nonNull(value) && value instanceof List) {
            ((List<?>) value).forEach(this::addPosition);
        }

        //设置文案
        loadTexts();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored again so a recreated fragment can take it in onCreate.
        TempDataCache.getInstance().put(defaultPagePositionListKey, positions);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        //创建dialog对象并绑定
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), RecruitResources.StyleRes2.BottomDialogStyle);
        }
        // Stays null when the dialog has no window; it only supplies layout params for the
        // inflation below, which passes attachToRoot false.
        ViewGroup decorView = null;
        Window window = dialog.getWindow();
        if (window != null) {
            decorView = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = RecruitResources.StyleRes2.BottomDialogAnimation;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
            //设置状态栏透明
            StatusBarHelper.setTransparentStatusBar(window);
        }

        // The layout is inflated here with the activity's inflater, not through createBinding.
        View root = LayoutInflater.from(getActivity()).inflate(RecruitResources.Layout2.dialog_fragment_recruit_enterprise_generate_poster, decorView, false);
        // updateSelection writes into getBinding() views and returns early while getBinding() is
        // null, so it comes after this call.
        bindRootView(root);

        //更新选中项
        updateSelection();

        // The same inflated root becomes the dialog content; back press and outside taps dismiss
        // it.
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
