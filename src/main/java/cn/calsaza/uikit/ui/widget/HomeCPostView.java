/*
 * Shows a community post section: a title, an optional more link and a sideways carousel of posts
 * that snaps one page at a time. initView inflates the layout and connects the adapter, and
 * setPosts supplies the data. refreshText updates the title, the more label and the adapter's
 * texts, while bindMenuClick controls the more link. Clicks go through possessActivity and do
 * nothing until setPossessActivity is called.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.PostResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.home.adapter.HomeCPostAdapter;

import java.util.List;

public class HomeCPostView extends BaseView {

    private TextView postTitleView;
    private TextView moreView;
    private HomeCPostAdapter postAdapter;

    private BaseActivity possessActivity;

    public HomeCPostView(@NonNull Context context) {
        super(context);
    }

    public HomeCPostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCPostView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        View postView = View.inflate(context, AppResources.LayoutIds.home_c_post_view, this);
        postTitleView = postView.findViewById(AppResources.ViewIds.tv_post_title);
        moreView = postView.findViewById(AppResources.ViewIds.tv_more);

        RecyclerView postRecyclerView = postView.findViewById(AppResources.ViewIds.rv_post);
        // Horizontal list; the PagerSnapHelper attached below makes a fling settle on one post
        // instead of stopping between items.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        postRecyclerView.setLayoutManager(layoutManager);
        postRecyclerView.setAdapter(postAdapter = new HomeCPostAdapter(context));
        postAdapter.setOnClickItemListener((groupPosition, childPosition, item) -> onPostItemClick(groupPosition, childPosition, item));

        // attachToRecyclerView installs the helper as the RecyclerView's fling listener. A
        // RecyclerView takes only one, so attaching a second snap helper to it throws.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(postRecyclerView);
    }

    /**
     * The clicked item is a string that opens as a detail page; the positions are ignored.
     */
    private void onPostItemClick(int groupPosition, int childPosition, String item) {
        if (possessActivity != null) {
            possessActivity.openDetailPage(item);
        }
    }

    /**
     * A null response hides the more link. Otherwise the link is shown, and a tap passes this
     * response's code and url to directMenuModule.
     */
    public void bindMenuClick(FuncResp getBuyFuncResp) {
        if (getBuyFuncResp == null) {
            moreView.setVisibility(View.GONE);
            return;
        }

        moreView.setVisibility(View.VISIBLE);
        moreView.setOnClickListener(v -> onMoreMenuClick(getBuyFuncResp, v));
    }

    /**
     * Returns early when CommonUtil.isFastDoubleClick reports true for moreView.
     */
    private void onMoreMenuClick(FuncResp item, View v) {
        if(CommonUtil.isFastDoubleClick(moreView)) {
            return;
        }

        if (possessActivity != null) {
            possessActivity.directMenuModule(item.getCode(), item.getUrl());
        }
    }

    /**
     * postAdapter is created in initView and used here without a check, so this must be called
     * after initView.
     */
    public void setPosts(List<PostResp> postRespList) {
        postAdapter.refresh(postRespList);
    }

    /**
     * A null config uses the packaged strings. The views and the adapter are null-checked, so a
     * call before initView changes nothing.
     */
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        if (postTitleView != null) {
            postTitleView.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.tieba_community) : textSiteConfigResp.getTextTiebaCommunity());
        }

        if (moreView != null) {
            moreView.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.more) : textSiteConfigResp.getTextMore());
        }

        if (postAdapter != null) {
            postAdapter.refreshText(textSiteConfigResp);
        }
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }
}
