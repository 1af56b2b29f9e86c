/*
 * Shows the general-labour recruitment section of the recruit home page as a horizontal card list,
 * with a title, a subtitle and a "more" label. The host hands over its fragment through
 * setPossessFragment and its data through refreshList. Clicking the title, the subtitle or "more"
 * opens the general-labour home screen, and clicking a card opens that item's detail screen by id.
 * Texts come from the cached site config and fall back to local string resources, and refreshText
 * re-applies them when the config changes.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.recruit.RecruitGeneralLaborHomeActivity;
import cn.calsaza.uikit.ui.recruit.RecruitGeneralLaborRecruitmentDetailActivity;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitGeneralLaborBinding;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

/**
 * 招聘-首页-普工
 */
public class RecruitGeneralLaborView extends BaseBindingView<ViewRecruitGeneralLaborBinding> {

    /**
     * Created in initView, so refreshList can only be called after initView has run.
     */
    private RecruitGeneralLaborAdapter adapter;
    /**
     * 所在fragment
     */
    private BaseFragment possessFragment;
    /**
     * 标题
     */
    private String titleText;
    /**
     * 副标题
     */
    private String descText;
    /**
     * 默认标题
     */
    private String defaultTitle;
    /**
     * 默认副标题
     */
    private String defaultDesc;

    public RecruitGeneralLaborView(@NonNull Context context) {
        super(context);
    }

    public RecruitGeneralLaborView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitGeneralLaborView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A loading placeholder is shown until the first non-empty data arrives, and this swaps it for
     * the list once. Once the placeholder is GONE, later calls change nothing.
     */
    private void showList(){
        if(null == getBinding()){
            return;
        }
        // 已经显示过列表了
        if(View.GONE == getBinding().loadingView.getVisibility()){
            return;
        }

        getBinding().loadingView.setVisibility(GONE);
        getBinding().list.setVisibility(VISIBLE);
    }

    private void onTitleClick(View view){
        if(null == getBinding()){
            return;
        }
        // The double-click guard is keyed on the clicked view itself (the title is shown in
        // countText), so each label is throttled on its own.
        if(CommonUtil.isFastDoubleClick(getBinding().countText)){
            return;
        }
        // 打开普工主页
        openHome();
    }

    private void onDescClick(View view){
        if(null == getBinding()){
            return;
        }
        if(CommonUtil.isFastDoubleClick(getBinding().titleText)){
            return;
        }
        // 打开普工主页
        openHome();
    }

    private void onMoreClick(View view){
        if(null == getBinding()){
            return;
        }
        if(CommonUtil.isFastDoubleClick(getBinding().subtitleText)){
            return;
        }
        // 打开普工主页
        openHome();
    }

    /**
     * Without a host fragment there is no activity to start from, so clicks before
     * setPossessFragment do nothing.
     */
    private void onItemClick(int position, int type, RecruitGeneralLaborResp item){
        // 打开普工招聘详情
        if(null == possessFragment){
            return;
        }
        // The detail screen is opened only by the clicked item's id, and position and type are not
        // used.
        RecruitGeneralLaborRecruitmentDetailActivity.open(possessFragment.getActivity(), item.getId());
    }

    private void openHome(){
        if(null == possessFragment){
            return;
        }
        RecruitGeneralLaborHomeActivity.open(possessFragment.getActivity(), true);
    }

    @Override
    public void initConfigBeforeView() {
        // The site config is read before the view is built, so the defaults are ready when texts
        // are first applied.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().countText.setOnClickListener(this::onTitleClick);
        getBinding().titleText.setOnClickListener(this::onDescClick);
        getBinding().subtitleText.setOnClickListener(this::onMoreClick);
        // Cards scroll sideways in a single row.
        getBinding().list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        FlexibleDividerDecoration itemDecoration = new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider, 5F))
                .W(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider, 10F))
                .J(true)
                .U();
        getBinding().list.addItemDecoration(itemDecoration);
        adapter = new RecruitGeneralLaborAdapter(context);
        getBinding().list.setAdapter(adapter);
        // The listener is set after the adapter is attached; any card click reaches onItemClick.
        adapter.setOnClickItemListener(this::onItemClick);
    }

    @Override
    protected ViewRecruitGeneralLaborBinding createBinding() {
        return ViewRecruitGeneralLaborBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 设置列表数据
     * @param data
     */
    public void refreshList(List<RecruitGeneralLaborResp> data){
        // Null or empty data hides the whole section, including its title, not just the list.
        if(null == data || data.isEmpty()){
            setVisibility(GONE);
            return;
        }

        // Visibility is restored here because an earlier empty refresh may have hidden the
        // section.
        setVisibility(VISIBLE);
        adapter.refresh(data);
        showList();
    }

    /**
     * Stores the caller's raw values, not the fallbacks, so a later refreshText can swap in new
     * defaults. For example, ("", "Jobs") shows defaultTitle in countText and "Jobs" in titleText.
     */
    public void setTitleAndDesc(String title, String desc){
        if(null == getBinding()){
            return;
        }
        this.titleText = title;
        this.descText = desc;
        getBinding().countText.setText(TextUtils.isEmpty(title) ? defaultTitle : title);
        getBinding().titleText.setText(TextUtils.isEmpty(desc) ? defaultDesc : desc);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // The defaults are set before the binding check, so a call made before the view exists
        // still records them for setTitleAndDesc.
        defaultTitle = null == textSiteConfig ? context.getString(RecruitResources.StringRes2.recruit_general_labor_title) : textSiteConfig.getTextRecruitGeneralLaborTitle();
        defaultDesc = null == textSiteConfig ? context.getString(RecruitResources.StringRes2.recruit_general_labor_desc) : textSiteConfig.getTextRecruitGeneralLaborDesc();
        if(null == getBinding()){
            return;
        }
        // Re-applies the last caller texts, so empty ones pick up the new defaults.
        setTitleAndDesc(this.titleText, this.descText);
        getBinding().subtitleText.setText(null == textSiteConfig ? context.getString(RecruitResources.StringRes2.more) : textSiteConfig.getTextMore());
        // The loading placeholder gets the same config so that its own texts match.
        getBinding().loadingView.refreshText(textSiteConfig);
    }

    /**
     * Null makes card and title clicks do nothing.
     */
    public void setPossessFragment(BaseFragment fragment){
        this.possessFragment = fragment;
    }
}
