/*
 * Title bar for the recruit news screen, with a back button, a rotating hot-search entry and an
 * all-channel label; it swaps the search bar and the label using paired slide and fade animations.
 * refreshText stores the label texts in fields, and initView then writes them into the bound views
 * and wires the two click handlers. Each click passes a fast-double-click guard and is then
 * forwarded to the single TitleBarListener. A search click sends the keyword of the hot search
 * item on screen at that moment. slideOutSearch and slideInSearch mirror each other: each hides
 * one of the two views and brings in the other.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.HotSearchHolder;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitNewsTitleBarBinding;

import java.util.ArrayList;
import java.util.List;

public class RecruitNewsTitleBarView extends BaseBindingView<ViewRecruitNewsTitleBarBinding> {

    /**
     * Receives back and search clicks; it may stay null, and then clicks are dropped after the
     * guards.
     */
    private TitleBarListener listener;

    /**
     * Label texts filled by refreshText, either from the site config or, when that is null, from
     * bundled string resources.
     */
    private String careerNewsText;
    private String allChannelText;

    public RecruitNewsTitleBarView(@NonNull Context context) {
        super(context);
    }

    public RecruitNewsTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitNewsTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns early when the binding does not exist yet or when the tap on the back icon comes too
     * soon after the previous one, so a double tap reports one back.
     */
    private void onBackClick(View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().ivBack)) {
            return;
        }
        if (listener != null) {
            listener.onBack();
        }
    }

    /**
     * The keyword comes from the hot search item showing at tap time; when the hot search view has
     * no current item, an empty string is sent.
     */
    private void onSearchClick(View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().layoutSearch)) {
            return;
        }
        HotSearchResp search = getBinding().hotSearchView.getCurrentHotSearch();
        String keyword = search == null ? "" : search.getKeyword();
        if (listener != null) {
            listener.onSearch(keyword);
        }
    }

    @Override
    protected ViewRecruitNewsTitleBarBinding createBinding() {
        // Inflates the layout and attaches it to this view, so the binding root becomes a child of
        // the title bar.
        return ViewRecruitNewsTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Builds one HotSearchHolder view per non-null entry and hands both the original list and
     * these views to the hot search view; null entries are skipped only in the view list, and a
     * null or empty list gives an empty view list.
     */
    public void setHotSearchList(Activity activity, List<HotSearchResp> hotSearchList) {
        if (getBinding() == null) {
            return;
        }
        List<View> hotSearchViewList = new ArrayList<>();
        if (hotSearchList != null && !hotSearchList.isEmpty()) {
            for (HotSearchResp resp : hotSearchList) {
                if (resp == null) {
                    continue;
                }
                HotSearchHolder holder = new HotSearchHolder(activity, resp);
                hotSearchViewList.add(holder.getRootView());
            }
        }
        getBinding().hotSearchView.updateItems(activity, hotSearchList, hotSearchViewList);
    }

    /**
     * Returns to the label state: the search bar slides down by its own height over 200 ms while
     * fading out over 150 ms, and the label slides in from one own height above.
     */
    public void slideInSearch() {
        if (getBinding() == null) {
            return;
        }
        TranslateAnimation slideCategory = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f
        );
        slideCategory.setDuration(200);
        // 移动的方向展示：以自身为标准
        AlphaAnimation fadeCategory = new AlphaAnimation(1f, 0);
        fadeCategory.setDuration(150);
        // When the fade reports its end, the search bar is set GONE so it no longer takes part in
        // layout or touch.
        fadeCategory.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getBinding().layoutSearchBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // With false, each child keeps its own interpolator; the slide and the fade run together
        // on the search bar.
        AnimationSet hideSearchBar = new AnimationSet(false);
        hideSearchBar.addAnimation(slideCategory);
        hideSearchBar.addAnimation(fadeCategory);
        getBinding().layoutSearchBar.startAnimation(hideSearchBar);

        // slideOutSearch leaves the label GONE, so it is made visible and fully opaque before its
        // entry slide starts; otherwise the slide would run on a view that is not drawn.
        getBinding().tvAllChannel.setVisibility(View.VISIBLE);
        getBinding().tvAllChannel.setAlpha(1f);
        TranslateAnimation slideTitle = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0
        );
        slideTitle.setDuration(200);
        getBinding().tvAllChannel.startAnimation(slideTitle);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Writes the texts prepared by refreshText, so refreshText must run before this for the labels
     * to show; the click handlers are registered here rather than in the constructors.
     */
    @Override
    public void initView() {
        super.initView();
        getBinding().tvCareerNews.setText(careerNewsText);
        getBinding().tvAllChannel.setText(allChannelText);
        getBinding().ivBack.setOnClickListener(this::onBackClick);
        getBinding().layoutSearch.setOnClickListener(this::onSearchClick);
    }

    /**
     * The label slides up by its own height and fades, and the fade's end listener sets it GONE;
     * meanwhile the search bar is made visible and slides up into place from one own height below.
     */
    public void slideOutSearch() {
        if (getBinding() == null) {
            return;
        }
        TranslateAnimation slideTitle = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f
        );
        slideTitle.setDuration(200);
        // 移动的方向展示：以自身为标准
        AlphaAnimation fadeTitle = new AlphaAnimation(1f, 0);
        fadeTitle.setDuration(150);
        fadeTitle.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getBinding().tvAllChannel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AnimationSet hideTitle = new AnimationSet(false);
        hideTitle.addAnimation(slideTitle);
        hideTitle.addAnimation(fadeTitle);
        getBinding().tvAllChannel.startAnimation(hideTitle);

        getBinding().layoutSearchBar.setVisibility(View.VISIBLE);
        TranslateAnimation slideCategory = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0
        );
        slideCategory.setDuration(200);
        getBinding().layoutSearchBar.startAnimation(slideCategory);
    }

    /**
     * Stops the hot search rotation; does nothing before the binding exists.
     */
    public void pauseHotSearch() {
        if (getBinding() == null) {
            return;
        }
        getBinding().hotSearchView.stopFlipping();
    }

    /**
     * Restarts the hot search rotation; does nothing before the binding exists.
     */
    public void resumeHotSearch() {
        if (getBinding() == null) {
            return;
        }
        getBinding().hotSearchView.startFlipping();
    }

    /**
     * A null config falls back to the bundled strings; only the fields change here, so views that
     * already show text keep it until it is written again.
     */
    @Override
    public void refreshText(TextSiteConfigResp resp) {
        careerNewsText = resp == null ? context.getString(RecruitResources.StringRes2.career_news) : resp.getTextCareerNews();
        allChannelText = resp == null ? context.getString(RecruitResources.StringRes2.all_channel) : resp.getTextAllChannel();
    }

    /**
     * Replaces any previous listener; passing null stops click reports.
     */
    public void setOnClickRecruitNewsDetailTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two title bar actions; onSearch receives the hot search keyword or an
     * empty string.
     */
    public interface TitleBarListener {

        void onSearch(String keyword);
        void onBack();
    }
}
