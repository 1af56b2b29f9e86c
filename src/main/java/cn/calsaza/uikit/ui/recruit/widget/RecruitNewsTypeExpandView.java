/*
 * Dropdown panel that shows recruit news types in a four-column grid over a dimming mask and
 * reports dismissal or the chosen type to a TypeExpandListener. The type list is requested from
 * RecruitApiClient as soon as the view is constructed. Each successful response is shown after a
 * locally built newest entry, so position 0 is that entry. toggleExpand attaches the panel to the
 * host activity's content on the first call, and after that switches between showExpand and
 * hideExpand based on visibility. In both directions the content slides vertically by its own
 * height while the mask fades.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import error.ApiError;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.RecruitNewsTypeResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitNewsTypeAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitNewsTypeExpandBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecruitNewsTypeExpandView extends BaseBindingView<ViewRecruitNewsTypeExpandBinding> {

    /**
     * Created in initConfigBeforeView; loadTypes dereferences it with no null check, so it must be
     * set before the constructor calls loadTypes.
     */
    private RecruitApiClient newsApi;
    private TypeExpandListener expandListener;
    /**
     * Host used only by toggleExpand to attach this view; set through setPossessActivity.
     */
    private BaseActivity activity;
    private RecruitNewsTypeAdapter typeAdapter;
    /**
     * Reused across loads: cleared and refilled on each successful response, then handed to the
     * adapter.
     */
    private final List<RecruitNewsTypeResp> typeList = new ArrayList<>();
    private String newestText;
    /**
     * Becomes true on the first toggleExpand whether or not the view could be attached, so later
     * toggles only show or hide.
     */
    private boolean added = false;

    public RecruitNewsTypeExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitNewsTypeExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitNewsTypeExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts the network load right after the parent constructor; it needs newsApi and
        // newestText to be set by then, and typeAdapter to be ready when the response arrives.
        loadTypes();
    }

    private void onDismissClick(View v) {
        if (expandListener != null) {
            expandListener.onDismiss();
        }
    }

    /**
     * childPosition is not passed on; the listener receives the group position and the clicked
     * type.
     */
    private void onItemClick(int groupPosition, int childPosition, RecruitNewsTypeResp resp) {
        if (expandListener != null) {
            expandListener.onItemSelected(groupPosition, resp);
        }
    }

    /**
     * The content slides up out of view by its own height over 200 ms while the mask fades out
     * over 150 ms; the panel is set GONE only when the mask fade ends, and that GONE state makes
     * the next toggleExpand call showExpand.
     */
    public void hideExpand() {
        if (getBinding() == null) {
            return;
        }
        /* 进出场动画 */
        // 向上滑出
        TranslateAnimation slideLeftOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f
        );
        slideLeftOut.setDuration(200);
        // 移动的方向展示：以自身为标准
        getBinding().llTypeContent.startAnimation(slideLeftOut);

        // 透明度渐变
        AlphaAnimation fadeDismiss = new AlphaAnimation(1f, 0);
        // 设置时间
        fadeDismiss.setDuration(150);
        fadeDismiss.setAnimationListener(new Animation.AnimationListener() {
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
        getBinding().viewMask.startAnimation(fadeDismiss);
    }

    public void showExpand() {
        if (getBinding() == null) {
            return;
        }
        // Made visible first because hideExpand leaves the panel GONE, and animations on children
        // of a GONE view are not drawn; the content then slides down into place from one own
        // height above while the mask fades in.
        setVisibility(View.VISIBLE);
        TranslateAnimation slideLeftIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0
        );
        slideLeftIn.setDuration(200);
        getBinding().llTypeContent.startAnimation(slideLeftIn);

        AlphaAnimation fadeShow = new AlphaAnimation(0, 1f);
        fadeShow.setDuration(150);
        getBinding().viewMask.startAnimation(fadeShow);
    }

    @Override
    public void initConfigBeforeView() {
        // Creates the client and resolves the newest label from the site config; loadTypes needs
        // both.
        newsApi = new RecruitApiClient(context);
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().viewMask.setOnClickListener(this::onDismissClick);
        // Four columns per row; with the newest entry first, a response of 7 types fills two rows
        // of 4.
        getBinding().rvNewsType.setLayoutManager(new GridLayoutManager(context, 4));
        /* 分隔线 */
        VerticalDividerItemDecoration verticalDivider = new VerticalDividerItemDecoration
                .b_2(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.news_type_divider, 8f))
                .W(PaintFactory.createColorResPaint(context, RecruitResources.Color2.news_type_divider, 15f))
                .J(true)
                .U();
        HorizontalDividerItemDecoration horizontalDecoration = new HorizontalDividerItemDecoration
                .b_2(context)
                .m0(verticalDivider)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.news_type_divider, 10f))
                .c0(PaintFactory.createColorResPaint(context, RecruitResources.Color2.news_type_divider, 45f))
                .J(true)
                .Y();

        // Both decorations use the news type divider color; the vertical one is added first and is
        // also given to the horizontal builder.
        getBinding().rvNewsType.addItemDecoration(verticalDivider);
        getBinding().rvNewsType.addItemDecoration(horizontalDecoration);

        typeAdapter = new RecruitNewsTypeAdapter(context);
        getBinding().rvNewsType.setAdapter(typeAdapter);
        typeAdapter.setOnClickItemListener(this::onItemClick);
    }

    @Override
    protected ViewRecruitNewsTypeExpandBinding createBinding() {
        return ViewRecruitNewsTypeExpandBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * The newest entry is built before the request and uses newestText as both type name and
     * title, so a text change after this call does not reach it.
     */
    public void loadTypes() {
        RecruitNewsTypeResp newestResp = new RecruitNewsTypeResp();
        newestResp.setTypeName(newestText);
        newestResp.setTitle(newestText);

        newsApi.getNewsTypes(new NetworkCallbacks.ResultCallback<List<RecruitNewsTypeResp>, ApiError>() {

            @Override
            public void onSuccess(List<RecruitNewsTypeResp> respList) {
                // Clearing first stops repeated loads from stacking entries; the newest entry goes
                // first, so server item i ends up at adapter position i + 1, e.g. the third
                // returned type is at position 3.
                typeList.clear();
                typeList.add(newestResp);
                typeList.addAll(respList);
                typeAdapter.refresh(typeList);
                // The scroll back to the first item runs only while the binding exists.
                if (getBinding() != null) {
                    getBinding().rvNewsType.scrollToPosition(0);
                }
            }

            // A failed request leaves the list and the adapter as they were.
            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * Ignored before initView creates the adapter and for positions out of range; with 8 items, 7
     * selects the last one and 8 does nothing.
     */
    public void selectPosition(int position) {
        if (typeAdapter == null) {
            return;
        }
        if (position >= 0 && position < typeAdapter.getItemCount()) {
            typeAdapter.setSelectedPosition(position);
        }
    }

    public void setOnClickTypeExpandListener(TypeExpandListener listener) {
        this.expandListener = listener;
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The first call adds this view to the activity's content at full size, with a top margin of
     * the status bar height plus 44 dp, then shows it; with no activity set, it is shown without
     * being attached. Later calls show it when GONE and hide it otherwise.
     */
    public void toggleExpand() {
        if (!added) {
            added = true;
            if (activity != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = activity.getStatusBarHeight() + DensityUtil.dp2px(context, 44f);
                activity.addContentView(this, params);
            }
            showExpand();
            return;
        }
        if (getVisibility() == GONE) {
            showExpand();
        } else {
            hideExpand();
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // Only the newest label is localized here; a null config falls back to the bundled string.
        newestText = resp == null ? context.getString(RecruitResources.StringRes2.newest) : resp.getTextNewest();
    }

    /**
     * onItemSelected receives the grid position, where 0 is the newest entry.
     */
    public interface TypeExpandListener {
        /* 取消 */
        void onDismiss();
        /* 选中 */
        void onItemSelected(int position, RecruitNewsTypeResp resp);
    }
}
