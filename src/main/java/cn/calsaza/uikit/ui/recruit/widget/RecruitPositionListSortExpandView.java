/*
 * A drop-down list of three sort options in a RecyclerView over a tappable mask. In display order
 * they are smart (code 1), newest (code 3) and highest salary (code 2). Tapping a row hides the
 * panel and reports that row's sort code and label. Tapping the mask only hides it. selectSort
 * rebuilds the rows from the current texts, highlights the row matching a code, and reports it
 * unless it is the default code 1. Show and hide slide the list by its own height and fade the
 * mask; the view becomes GONE when the mask fade ends.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.TakeoutSortCategory;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitListSortAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘职位列表排序下拉选择窗口
 */
public class RecruitPositionListSortExpandView extends BaseView {

    //排序列表
    private RecyclerView sortList;
    //排序适配器
    private RecruitListSortAdapter sortAdapter;
    /**
     * Receives the sort code and label of a chosen row.
     */
    private OnSortPositionListener listener;
    //智能排序文字
    private String smartSortText;
    //最新排序文字
    private String newestText;
    //高薪排序文字
    private String salaryText;
    //遮罩
    private View mask;

    public RecruitPositionListSortExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitPositionListSortExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitPositionListSortExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hides first, then reports. A null entity only hides.
     */
    private void onSortCategorySelected(int position, int itemId, TakeoutSortCategory entity) {
        hidePanel();
        if (listener != null && entity != null) {
            listener.onSortSelected(entity.getSort(), entity.getCategoryName());
        }
    }

    private void onMaskClick(View v) {
        hidePanel();
    }

    /**
     * 隐藏该面板
     */
    public void hidePanel() {
        // Slides the list up by its full height over 200 ms.
        Animation slideUp = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        slideUp.setDuration(200L);
        sortList.startAnimation(slideUp);

        // After 150 ms the whole view goes GONE, which is what toggle() checks.
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(150L);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mask.startAnimation(fadeOut);
    }

    /**
     * 显示该面板
     */
    public void showPanel() {
        // Visible first so the slide and fade can be seen.
        setVisibility(View.VISIBLE);

        Animation slideDown = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        slideDown.setDuration(200L);
        sortList.startAnimation(slideDown);

        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(150L);
        mask.startAnimation(fadeIn);
    }

    /**
     * 选中对应的排序
     *
     * @param sort 排序id
     */
    public void selectSort(int sort) {
        // Rebuilt on every call, so labels follow the latest refreshText. Row position is not code
        // minus one: row 1 holds code 3 and row 2 holds code 2.
        List<TakeoutSortCategory> selectionList = new ArrayList<>();
        selectionList.add(new TakeoutSortCategory(1, smartSortText));
        selectionList.add(new TakeoutSortCategory(3, newestText));
        selectionList.add(new TakeoutSortCategory(2, salaryText));

        sortAdapter.refresh(selectionList);

        // Codes below 1, such as 0 or -5, become 1, the smart sort. A code like 4 matches no row,
        // so nothing is highlighted here and the listener is not called.
        sort = Math.max(sort, 1);

        final int count = selectionList.size();
        for (int i = 0; i < count; i++) {
            final TakeoutSortCategory entity = selectionList.get(i);
            if (entity != null && sort == entity.getSort()) {
                sortAdapter.setSelectedPosition(i);

                // The default code 1 is highlighted silently. For example, selectSort(2)
                // highlights row 2 and calls onSortSelected(2, salaryText).
                if (listener != null && sort != 1) {
                    listener.onSortSelected(entity.getSort(), entity.getCategoryName());
                }
                break;
            }
        }
    }

    /**
     * 清除当前选中状态
     */
    public void clearSelection() {
        // Guarded because the adapter exists only after initView.
        if (sortAdapter != null) {
            sortAdapter.resetSelection();
        }
    }

    /**
     * 切换展开和收缩的状态
     */
    public void toggle() {
        // Shows when GONE, otherwise hides, including in the middle of a hide animation.
        if (getVisibility() == View.GONE) {
            showPanel();
        } else {
            hidePanel();
        }
    }

    @Override
    public void initConfigBeforeView() {
        // Sets the three labels that selectSort uses to build its rows.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        final View view = inflate(context, RecruitResources.Layout2.view_recruit_position_list_sort_expand, this);

        sortList = getView(view, RecruitResources.Id.rv_sort);
        sortList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        sortAdapter = new RecruitListSortAdapter(context);

        sortList.setAdapter(sortAdapter);
        // Row clicks go through onSortCategorySelected, which hides the panel before reporting.
        sortAdapter.setOnClickItemListener(this::onSortCategorySelected);

        mask = getView(view, RecruitResources.Id.view_mask);
        mask.setOnClickListener(this::onMaskClick);
    }

    public void setOnClickPositionSortListener(OnSortPositionListener listener) {
        this.listener = listener;
    }

    @Override
    public void refreshText(TextSiteConfigResp entity) {
        // Bundled string resources are used when no site config is available.
        smartSortText = entity == null ? context.getString(RecruitResources.StringRes2.smart_sort) : entity.getTextSmartSort();
        newestText = entity == null ? context.getString(RecruitResources.StringRes2.newest_post) : entity.getTextNewestPost();
        salaryText = entity == null ? context.getString(RecruitResources.StringRes2.highest_salary) : entity.getTextHighestSalary();
    }

    /**
     * 职位排序监听回调
     * 排序值：1.智能排序 2.高薪排序 3.最新排序
     */
    public interface OnSortPositionListener {
        /**
         * pos is the sort code (1 smart, 2 highest salary, 3 newest), and entity is the row label.
         */
        void onSortSelected(int pos, String entity);
    }
}
