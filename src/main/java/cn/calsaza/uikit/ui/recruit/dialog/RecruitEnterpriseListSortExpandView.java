/*
 * Shows a sort dropdown with two fixed options, sort codes 1 and 2, whose titles come from the
 * site config. The list slides down from the top over a fading overlay. Picking an option hides
 * the panel and reports its code and title. setSelectedSort rebuilds the two options and marks one
 * of them. It reports only a code other than 1, so the caller hears about a non-default restored
 * sort. initView must run before setSelectedSort, show or hide, since they use the adapter and
 * views it creates.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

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

public class RecruitEnterpriseListSortExpandView extends BaseView {

    /**
     * Receives the chosen sort code and the title shown for it.
     */
    @FunctionalInterface
    public interface SortListener {
        void onSortSelected(int requestSort, String title);
    }

    private RecyclerView sortList;
    private RecruitListSortAdapter adapter;
    private View overlay;
    private SortListener listener;
    /**
     * Titles for sort codes 1 and 2, set by refreshText before initView.
     */
    private String smartSortText;
    private String recentHotText;

    public RecruitEnterpriseListSortExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitEnterpriseListSortExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitEnterpriseListSortExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hides first, then reports. A null model only hides the panel.
     */
    private void onCategoryClick(int groupPosition, int childPosition, TakeoutSortCategory model) {
        hide();
        if (null != listener && null != model) {
            listener.onSortSelected(model.getSort(), model.getCategoryName());
        }
    }

    private void onOverlayClick(View view) {
        hide();
    }

    public void hide() {
        // The list leaves upward by its own height over 200 ms while the overlay fades out; GONE
        // is set when the 150 ms fade ends.
        final Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f
        );
        translateAnimation.setDuration(200);
        sortList.startAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(150);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        overlay.startAnimation(alphaAnimation);
    }

    public void show() {
        // Visibility is set first so the slide-in from one list height above can be drawn.
        setVisibility(VISIBLE);
        final Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        translateAnimation.setDuration(200);
        sortList.startAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(150);
        overlay.startAnimation(alphaAnimation);
    }


    public void setSelectedSort(int sort) {
        // Rebuilds the options on every call, so they always use the current titles.
        List<TakeoutSortCategory> categores = new ArrayList<>();
        categores.add(new TakeoutSortCategory(1, smartSortText));
        categores.add(new TakeoutSortCategory(2, recentHotText));
        adapter.refresh(categores);

        // Values below 1 are raised to 1. Example: sort 0 marks row 0 with no callback; sort 2
        // marks row 1 and reports 2 with the second title; sort 5 matches nothing, and nothing is
        // marked.
        int requestSort = Math.max(sort, 1);
        for (int i = 0; i < categores.size(); i++) {
            TakeoutSortCategory categoryResp = categores.get(i);
            if (null == categoryResp) {
                continue;
            }
            if (requestSort == categoryResp.getSort()) {
                adapter.setSelectedPosition(i);
                // Code 1 is marked without a callback; any other matching code is reported as if
                // it had been tapped.
                if (null != listener && 1 != requestSort) {
                    listener.onSortSelected(categoryResp.getSort(), categoryResp.getCategoryName());
                }
                break;
            }
        }
    }

    public void clearSelection() {
        // Safe to call before initView, since it only acts once the adapter exists.
        if (null != adapter) {
            adapter.resetSelection();
        }
    }


    public void toggle() {
        // Only GONE opens the list; any other state hides it.
        if (getVisibility() == GONE) {
            show();
        } else {
            hide();
        }
    }


    @Override
    public void initConfigBeforeView() {
        // Fills the two titles before initView builds the list.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        View view = View.inflate(context, RecruitResources.Layout2.Jf, this);


        sortList = getView(view, RecruitResources.Id.co);
        sortList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new RecruitListSortAdapter(context);
        sortList.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onCategoryClick);

        // Tapping the overlay closes the list without changing the sort.
        overlay = getView(view, RecruitResources.Id.AH);
        overlay.setOnClickListener(this::onOverlayClick);
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
        // A null config falls back to the string resources for both titles.
        this.smartSortText = null == textConfig ? context.getString(RecruitResources.StringRes2.dq) : textConfig.getTextSmartSort();
        this.recentHotText = null == textConfig ? context.getString(RecruitResources.StringRes2.Xl) : textConfig.getTextRecentHotInRecruit();
    }

    public void setOnClickPositionSortListener(@Nullable SortListener listener) {
        this.listener = listener;
    }

}
