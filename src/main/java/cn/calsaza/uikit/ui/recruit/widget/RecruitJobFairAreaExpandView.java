/*
 * A drop-down area picker: a panel slides down from its own top edge over a fading mask and lists
 * areas for the current site city. The list always begins with a whole-city entry built locally,
 * followed by the areas that ServerApiClient.loadAreaList returns. Tapping the mask or choosing an
 * item hides the panel; a choice is first sent to the AreaExpandListener. Visibility is GONE while
 * hidden and is what togglePanel checks.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import error.ApiError;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairAreaAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecruitJobFairAreaExpandView extends BaseView {

    private ServerApiClient apiClient;

    private View mask;
    private ViewGroup panel;
    private RecyclerView areaList;
    private RecruitJobFairAreaAdapter areaAdapter;

    /**
     * Shared between loadAreas and its network callback; the adapter is refreshed with this same
     * list.
     */
    private final List<AreaParamResp> areas = new ArrayList<>();

    /**
     * The prefix for the whole-city entry, set by refreshText.
     */
    private String wholeText;

    public RecruitJobFairAreaExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitJobFairAreaExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitJobFairAreaExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // loadAreas reads apiClient, wholeText and areaAdapter, which are set in
        // initConfigBeforeView and initView, so those must already have run when this line is
        // reached.
        loadAreas();
    }

    @Override
    public void initConfigBeforeView() {
        apiClient = new ServerApiClient(context);

        // Sets wholeText before loadAreas builds the whole-city label.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        View parent = View.inflate(context, RecruitResources.Layout2.view_recruit_job_fair_area_expand, this);
        mask = getView(parent, RecruitResources.Id.view_area_mask);
        mask.setOnClickListener(this::onMaskClicked);
        panel = getView(parent, RecruitResources.Id.layout_area_panel);

        areaList = getView(parent, RecruitResources.Id.rv_area);
        // A vertical, non-reversed list.
        areaList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        areaAdapter = new RecruitJobFairAreaAdapter(context);
        areaList.setAdapter(areaAdapter);
        // The adapter reports group and child positions, which onAreaSelected ignores.
        areaAdapter.setOnItemClickListener(this::onAreaSelected);
    }

    public void loadAreas() {
        // The whole-city entry uses the site city's id as its area id.
        String siteCityId = SiteCityUtils.getCityId(context);
        String siteCityName = SiteCityUtils.getCityName(context);
        // The prefix and the city name are joined with no separator.
        AreaParamResp siteAreaItem = new AreaParamResp(siteCityId, wholeText + siteCityName);
        // Clearing first stops a repeated call from adding a second whole-city entry or duplicate
        // fetched areas.
        areas.clear();
        areas.add(siteAreaItem);
        apiClient.loadAreaList(siteCityId, new NetworkCallbacks.ResultCallback<List<AreaParamResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                areaAdapter.refresh(areas);
                // Scrolls back to the top so the whole-city entry is visible after each refresh.
                areaList.scrollToPosition(0);
            }

            @Override
            public void onSuccess(List<AreaParamResp> dates) {
                // Fetched areas follow the whole-city item. On failure the adapter shows only the
                // whole-city item.
                areas.addAll(dates);
                areaAdapter.refresh(areas);
                areaList.scrollToPosition(0);
            }
        });
    }

    public void hidePanel() {
        // With RELATIVE_TO_SELF, a y value of -1 is one panel height, so the panel slides up by
        // its full height in 200 ms.
        Animation transPanelAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f);
        transPanelAnim.setDuration(200);
        panel.startAnimation(transPanelAnim);
        Animation alphaMaskAnim = new AlphaAnimation(1f, 0f);
        alphaMaskAnim.setDuration(150);
        alphaMaskAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding follows the 150 ms mask fade, not the 200 ms panel slide, so the view
                // goes GONE once the mask has faded out.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mask.startAnimation(alphaMaskAnim);
    }

    public void showPanel() {
        // Made visible first so that both animations are drawn.
        setVisibility(VISIBLE);
        // The reverse of hidePanel: the panel enters from one height above its resting place.
        Animation transPanelAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        transPanelAnim.setDuration(200);
        panel.startAnimation(transPanelAnim);
        Animation alphaMaskAnim = new AlphaAnimation(0f, 1f);
        alphaMaskAnim.setDuration(150);
        mask.startAnimation(alphaMaskAnim);
    }

    public void togglePanel() {
        // Only GONE counts as hidden; VISIBLE or INVISIBLE leads to hidePanel.
        if (this.getVisibility() == GONE) {
            showPanel();
        } else {
            hidePanel();
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // A change here does not relabel an entry already in the list; it takes effect the next
        // time loadAreas runs.
        wholeText = siteConfig == null ? context.getString(RecruitResources.StringRes2.recruit_whole) : siteConfig.getTextWhole();
    }

    //region 回调

    private AreaExpandListener listener;
    
    public void setOnClickAreaExpandListener(AreaExpandListener listener){
        this.listener = listener;
    }
    
    private void onMaskClicked(View view){
        hidePanel();
    }

    /**
     * The listener receives the item before the panel starts hiding.
     */
    private void onAreaSelected(int groupPosition, int childPosition, AreaParamResp item){
        if (listener != null){
            listener.onAreaChosen(item);
        }

        hidePanel();
    }

    public interface AreaExpandListener{
        void onAreaChosen(AreaParamResp item);
    }
    //endregion
}
