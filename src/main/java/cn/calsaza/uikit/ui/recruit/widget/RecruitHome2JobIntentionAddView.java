/*
 * Shows a horizontal strip of position categories that starts with a recommend entry, along with a
 * close button and an add-intention prompt, and reports taps to an OnJobIntentionAddListener. Its
 * texts come from the cached site language config, or from string resources when there is none,
 * through refreshText. refreshText also stores recommendText, which initView and setCategories use
 * to build the leading entry. setCategories rebuilds the whole list and shows the prompt only when
 * no categories are given. Tapping the prompt or the close button ends in listener.onClose through
 * the close button's double-click guard.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.PositionCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitHome2JobIntentionCategoryAdapter;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Color2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Id;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Layout2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.StringRes2;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.Collections;
import java.util.List;

public class RecruitHome2JobIntentionAddView extends BaseView {

    private View contentView;
    private RecyclerView recyclerView;
    private RecruitHome2JobIntentionCategoryAdapter categoryAdapter;
    private ImageView closeButton;
    private TextView addIntentionText;
    /**
     * Stays null until setOnClickJobIntentionAddListener is called, so each callback checks it
     * first.
     */
    private OnJobIntentionAddListener listener;
    /**
     * Set by refreshText and used to name the recommend entry; if it is read before refreshText
     * runs, that entry gets a null name and title.
     */
    private String recommendText;

    public RecruitHome2JobIntentionAddView(@NonNull Context context) {
        super(context);
    }

    public RecruitHome2JobIntentionAddView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitHome2JobIntentionAddView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //填充职位分类
    private void fillCategories(List<PositionCategoryResp> categoryResps) {
        // A null or empty list adds nothing, so the adapter keeps only the recommend entry.
        if(categoryResps != null && !categoryResps.isEmpty()){
            categoryAdapter.appendItems(categoryResps);
        }
    }

    //视图滚动到指定分类
    private void scrollToCategory(int position){
        // The first and last items are scrolled to directly, because the neighbour offsets below
        // would give -1 or a position past the end.
        if(position == 0 || position == categoryAdapter.getItemCount()-1){
            recyclerView.scrollToPosition(position);
        }else {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // With no layout manager, both bounds fall back to 0, so any position reaches the
            // position+1 branch.
            int firstVisiblePosition = layoutManager == null ? 0 : layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager == null ? 0 : layoutManager.findLastVisibleItemPosition();
            // Example: with items 2 to 5 visible, position 4 stays in place, position 5 scrolls to
            // 6 so the next item shows, and position 2 scrolls to 1.
            if (position < lastVisiblePosition && position > firstVisiblePosition) {
                //已在当前屏幕可视
                recyclerView.scrollToPosition(position);
            }else if(position >= lastVisiblePosition){
                //向左滚动
                recyclerView.scrollToPosition(position+1);
            }else {
                //向右滚动
                recyclerView.scrollToPosition(position - 1);
            }
        }
    }

    @Override
    public void initConfigBeforeView() {
        // Loads the config text first, so recommendText is set before initView builds the default
        // entry from it.
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        refreshText(textSiteConfigResp);
    }

    @Override
    public void initView() {
        View inflate = View.inflate(context, Layout2.view_recruit_home2_job_intention_add, this);
        contentView = getView(inflate,Id.view_bg);
        recyclerView = getView(inflate, Id.rv_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        RecyclerView.ItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, Color2.divider_color,26.0F))
                .W(PaintFactory.createColorResPaint(context, Color2.divider_color,16.0F))
                .J(true)
                .build();
        recyclerView.addItemDecoration(itemDecoration);

        categoryAdapter = new RecruitHome2JobIntentionCategoryAdapter(context);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnClickItemListener((position, extra, item) -> onCategoryItemClick(position, extra, item));
        // Until setCategories is called, the strip holds only this single recommend entry.
        PositionCategoryResp recommend = new PositionCategoryResp();
        recommend.setName(recommendText);
        recommend.setTitle(recommendText);
        List<PositionCategoryResp> defaultCategory = Collections.singletonList(recommend);
        categoryAdapter.refresh(defaultCategory);

        closeButton = getView(inflate, Id.iv_close);
        closeButton.setOnClickListener(v -> onCloseClick(v));

        addIntentionText = getView(inflate, Id.tv_add_intention);
        addIntentionText.setOnClickListener(v -> onAddIntentionClick(v));
    }

    /**
     * 分类点击回调
     */
    private void onCategoryItemClick(int position, int extra, PositionCategoryResp item) {
        // Scrolls before notifying, so the strip has already moved when the listener reacts.
        scrollToCategory(position);
        if(listener != null){
            listener.onCategorySelected(item);
        }
    }

    private void onCloseClick(View view) {
        // Repeated taps that CommonUtil counts as a fast double click are dropped, so onClose is
        // not fired twice.
        if(CommonUtil.isFastDoubleClick(closeButton)){
            return;
        }
        if(listener != null){
            listener.onClose();
        }
    }

    /**
     * 添加意向
     */
    private void onAddIntentionClick(View view) {
        // Forwards the tap through the close button, so it shares the double-click guard and ends
        // in listener.onClose.
        closeButton.performClick();
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // A null config falls back to the bundled string resources for both texts.
        recommendText = textSiteConfigResp == null ? context.getString(StringRes2.recommend) : textSiteConfigResp.getTextRecommend();
        String addPositionIntention = textSiteConfigResp == null ? context.getString(StringRes2.add_position_intention) : textSiteConfigResp.getTextAddPositionIntention();
        // The views may not exist yet when this runs during setup, so each one is null-checked.
        if(addIntentionText != null){
            addIntentionText.setText(addPositionIntention);
        }
        if(categoryAdapter != null){
            categoryAdapter.updateRecommendText(recommendText);
        }
    }

    /**
     * 设置背景的透明度
     */
    public void setBgAlpha(float alpha){
        // Does nothing until initView has found the background view.
        if(contentView == null){
            return;
        }
        contentView.setAlpha(alpha);
    }

    /**
     * 设置职位分类
     */
    public void setCategories(List<PositionCategoryResp> categoryResps){
        // Builds a fresh recommend entry from the current recommendText and replaces the adapter's
        // list with it, so earlier categories are dropped before new ones are appended.
        PositionCategoryResp recommend = new PositionCategoryResp();
        recommend.setName(recommendText);
        recommend.setTitle(recommendText);
        List<PositionCategoryResp> defaultCategory = Collections.singletonList(recommend);
        categoryAdapter.refresh(defaultCategory);
        if(categoryResps != null && !categoryResps.isEmpty()){
            // The add-intention prompt is hidden when categories exist and shown when the list is
            // null or empty.
            addIntentionText.setVisibility(GONE);
            fillCategories(categoryResps);
        }else {
            addIntentionText.setVisibility(VISIBLE);
        }
    }

    public void setOnClickJobIntentionAddListener(OnJobIntentionAddListener listener){
        this.listener = listener;
    }

    /****************************************************添加意向View 功能回调***************************************************/
    public interface OnJobIntentionAddListener {

        /**
         * Called for taps on both the close button and the add-intention text.
         */
        void onClose();

        /**
         * 选择职位分类
         */
        void onCategorySelected(PositionCategoryResp categoryResp);

    }

}
