/*
 * A BaseView section showing a title, a "see all" link and a horizontal list of city activities,
 * with a loading view covering the list until data first arrives. Activity taps open the item URL,
 * and the link opens a module, both through the BaseFragment given to setPossessFragment; without
 * it, taps do nothing. Titles start from string resources and can be replaced by server text
 * config through refreshText.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.CityActivityResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.home.adapter.HomeCActivityAdapter;

import java.util.List;

import res.R;

/**
 * 同城活动
 */
public class Home6ActivityView extends BaseView {

    private TextView titleText;
    private TextView moreText;
    private LoadingView loadingView;
    private RecyclerView activityList;
    private BaseFragment fragment;
    private HomeCActivityAdapter activityAdapter;
    private String titleString;
    private String moreString;

    public Home6ActivityView(@NonNull Context context) {
        super(context);
    }

    public Home6ActivityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Home6ActivityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hiding uses alpha, not visibility. The zero-alpha check makes repeat calls no-ops, so the
     * list is revealed only on the first call.
     */
    private void hideLoading() {
        if (null == loadingView) return;
        float alpha = loadingView.getAlpha();
        if (0f == alpha) return;
        loadingView.setAlpha(0f);
        if (null != activityList) {
            activityList.setVisibility(VISIBLE);
        }
    }

    /**
     * The two integers from the adapter are not used. Only the URL is passed on.
     */
    private void onActivityItemClick(int r, int g, String url) {
        if (null != fragment) {
            fragment.openLoadPage(url);
        }
    }

    private void onMoreClick(FuncResp moreFunc, View view) {
        // Rapid repeat taps, checked against moreText, are dropped before the module opens.
        if (CommonUtil.isFastDoubleClick(moreText)) {
            return;
        }

        if (null != fragment) {
            fragment.openModule(moreFunc, "");
        }
    }

    /**
     * Needs initView to have run so that activityAdapter exists. Every refresh also reveals the
     * list.
     */
    public void setActivities(List<CityActivityResp> activities) {
        activityAdapter.refresh(activities);
        hideLoading();
    }

    /**
     * A null entry hides the link. Each call replaces the click listener, so the latest entry
     * wins.
     */
    public void bindMoreClick(FuncResp moreFunc) {
        if (null == moreFunc) {
            moreText.setVisibility(GONE);
            return;
        }
        moreText.setVisibility(VISIBLE);
        moreText.setOnClickListener(view -> onMoreClick(moreFunc, view));
    }

    @Override
    public void initConfigBeforeView() {
        // Resource defaults, used until refreshText supplies server text.
        titleString = context.getString(R.string.title_city_activity);
        moreString = context.getString(R.string.see_all);
    }

    @Override
    public void initView() {
        View rootView = View.inflate(context, R.layout.view_home6_activity, this);
        titleText = getView(rootView, R.id.city_activity_title);
        moreText = getView(rootView, R.id.see_all_text_view);
        loadingView = getView(rootView, R.id.activity_loading_view);
        activityList = getView(rootView, R.id.city_activity_recycler_view);
        activityList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        activityAdapter = new HomeCActivityAdapter(context);
        activityList.setAdapter(activityAdapter);
        activityAdapter.setOnClickItemListener((width, height, url) -> onActivityItemClick(width, height, url));
    }

    /**
     * A null config keeps the current texts. Otherwise, the title, the link text and the adapter's
     * texts all take the server values.
     */
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        if (null == textSiteConfigResp) {
            return;
        }

        titleString = textSiteConfigResp.getTextCityAtivity();
        titleText.setText(titleString);

        moreString = textSiteConfigResp.getTextMore();
        moreText.setText(moreString);

        activityAdapter.refreshText(textSiteConfigResp);
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
