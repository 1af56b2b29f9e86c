/*
 * Shows a titled horizontal list of recommended media with a more button, inflated into this
 * LinearLayout by the constructors. Item taps are routed by view type to the owning
 * TopNewsTabFragment. Type 101 calls openLoadPage with the media id. Type 102 fetches the current
 * user id through UserSessionStore, then either asks for sign-in or submits an action whose result
 * goes to followListener. The more button calls OnMoreClickListener, and refreshText relabels the
 * title, button and adapter from site config.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.TopNewsTabFragment;
import cn.calsaza.uikit.ui.news.adapter.RecommendMediaAdapter;
import cn.calsaza.uikit.ui.news.server.resp.NewsMediaResp;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import app.callback.ResultCallback;

import java.util.List;

public class RecommendMediasLayout extends LinearLayout {

    private final Context context;
    private TextView moreButton;

    private TextView concernTitle;

    private RecommendMediaAdapter mediaAdapter;

    private OnMoreClickListener mediaListener;

    /**
     * Set through setPossessFragment; while it is null, item taps do nothing.
     */
    private TopNewsTabFragment tabFragment;

    private ResultCallback<Integer> followListener;
    public RecommendMediasLayout(Context context) {
        this(context,null);
    }

    public RecommendMediasLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecommendMediasLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.layout_recommend_medias,this);
        concernTitle = view.findViewById(NewsResources.ViewIds.tv_concern_title);
        RecyclerView mediasRv = view.findViewById(NewsResources.ViewIds.rv_medias);
        mediasRv.setLayoutManager(new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL,false));

       mediasRv.addItemDecoration(
                new VerticalDividerItemDecoration.b_2(context)
                        .G(PaintFactory.createColorResPaint(context, NewsResources.ColorIds.media_divider,6f))
                        .W(PaintFactory.createColorResPaint(context, NewsResources.ColorIds.media_divider,12f))
                        .J(true)
                        .U());
        mediaAdapter = new RecommendMediaAdapter(context,this);
        mediasRv.setAdapter(mediaAdapter);
        mediaAdapter.setOnClickItemListener(this::onMediaItemClick);

        moreButton = view.findViewById(NewsResources.ViewIds.tv_more);
        moreButton.setOnClickListener(v -> onMoreClick(v));
    }

    /**
     * Taps are handled only after setMediaListener has set a listener. Type 101 calls
     * tabFragment.openLoadPage(id), type 102 starts the follow path, and any other type is
     * ignored.
     */
    private void onMediaItemClick(int position,int viewType,String id){
        if (mediaListener == null) return;
        if (101 == viewType) {
            if (tabFragment != null) {
                tabFragment.openLoadPage(id);
            }
        }else if (102 == viewType
                ){
            // The value the async call delivers, named url here, decides in requestFollow whether
            // sign-in or the action is started.
            UserSessionStore.getInstance().getCurrentUserIdAsync(url -> requestFollow(position,id,url));
        }
    }

    /**
     * An empty value starts sign-in; otherwise submitAction gets the position, that value, the
     * media id and followListener.
     */
    private void requestFollow(int position,String id,String url){
        if (TextUtils.isEmpty(url)){
            if (tabFragment != null) {
                tabFragment.startSignIn();
            }
        }else{
            if (tabFragment != null) {
                tabFragment.submitAction(position,url,id,followListener);
            }
        }
    }


    private void onMoreClick(View v) {
        if (CommonUtil.isFastDoubleClick(moreButton)) return;
        if (mediaListener != null) {
            mediaListener.onMoreClicked();
        }
    }

    public void bindMedias(List<NewsMediaResp> newsMediaRespList){
        mediaAdapter.refresh(newsMediaRespList);
    }

    /**
     * Each view falls back to its bundled string when the config is null, and the adapter gets the
     * same config for its own labels.
     */
    public void refreshText(TextSiteConfigResp textSiteConfig){
        if (moreButton != null) {
            moreButton.setText(textSiteConfig == null ? context.getString(NewsResources.StringIds.more) :
                    textSiteConfig.getTextMore());
        }
        if (concernTitle != null) {
            concernTitle.setText(textSiteConfig == null ? context.getString(NewsResources.StringIds.everyones_concern) :
                    textSiteConfig.getTextEveryonesConcern());
        }
        if (mediaAdapter != null) {
            mediaAdapter.refreshText(textSiteConfig);
        }
    }

    public void setMediaListener(OnMoreClickListener l){
        this.mediaListener = l;
    }

    /**
     * Passed on to tabFragment.submitAction for each request from a type 102 tap.
     */
    public void setFollowListener(ResultCallback<Integer> followListener) {
        this.followListener = followListener;
    }

    public void setPossessFragment(TopNewsTabFragment topNewsTabFragment) {
        this.tabFragment = topNewsTabFragment;
    }

    public interface OnMoreClickListener{
        void onMoreClicked();
    }
}
