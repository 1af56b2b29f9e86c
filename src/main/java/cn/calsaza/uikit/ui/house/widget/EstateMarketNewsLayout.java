/*
 * Builds an estate-market-news section. It holds a title, a "more" text, a "view more" text, a
 * vertical list of EstateMarketNews rows, and a "no data" text shown instead of the list when it
 * is empty. The constructors inflate and wire all views, so setters can follow construction
 * directly. Row taps and both "more" links end in OnMarketNewsClickListener.onItemClick with a
 * URL. The two links share the URL given to setMoreListeners. setTextConfig fills every label from
 * a TextSiteConfigResp or, when it is null, from string resources.
 */
package cn.calsaza.uikit.ui.house.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.EstateMarketNews;
import cn.calsaza.uikit.ui.house.HouseResource;
import cn.calsaza.uikit.ui.house.adapter.EstateMarketNewsAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.List;

public class EstateMarketNewsLayout extends LinearLayout {

    private final Context context;
    private RecyclerView recyclerView;
    private EstateMarketNewsAdapter adapter;
    private TextView titleView;
    private TextView moreView;
    private TextView emptyView;
    private TextView viewMoreView;
    private OnMarketNewsClickListener listener;

    public EstateMarketNewsLayout(Context context) {
        this(context,null);
    }

    public EstateMarketNewsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here, so initViews runs exactly once however the view is
     * created.
     */
    public EstateMarketNewsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        // Inflating with this as root attaches the layout to this LinearLayout, so v is this and
        // findViewById searches the inflated children.
        View v = LayoutInflater.from(context).inflate(HouseResource.LayoutIds.layout_estate_market_news,this);
        titleView = v.findViewById(HouseResource.IdRes.tv_estate_market_news);
        moreView = v.findViewById(HouseResource.IdRes.tv_more);
        emptyView = v.findViewById(HouseResource.IdRes.tv_no_data);
        viewMoreView = v.findViewById(HouseResource.IdRes.tv_view_more);
        recyclerView = v.findViewById(HouseResource.IdRes.rv_estate_market_news);
        // Nested scrolling is disabled so the list does not take part in a scrolling parent's
        // nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context, RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .drawable(HouseResource.DrawableIds.divider_horizontal).build();
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new EstateMarketNewsAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only the URL from the adapter is forwarded; type and position are ignored.
     */
    private void onItemClick(int type,int position,String url){
        if (null != listener){
            listener.onItemClick(url);
        }
    }

    private void onMoreClick(String url,View v){
        // A tap that CommonUtil.isFastDoubleClick reports for moreView is dropped. Other taps go
        // to the listener as a row tap would.
        if (CommonUtil.isFastDoubleClick(moreView)){
            return;
        }
        if (null != listener){
            listener.onItemClick(url);
        }
    }

    private void onViewMoreClick(String url,View v){
        // A tap that CommonUtil.isFastDoubleClick reports for viewMoreView is dropped, checked
        // separately from moreView.
        if (CommonUtil.isFastDoubleClick(viewMoreView)){
            return;
        }
        if (null != listener){
            listener.onItemClick(url);
        }
    }

    public void setNews(List<EstateMarketNews> newsList){
        // Null or empty input only hides the list and shows the empty text. Rows from an earlier
        // call stay in the adapter.
        if (null == newsList || newsList.isEmpty()){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.refresh(newsList);
            // The item listener is reassigned on each non-empty refresh.
            adapter.setOnClickItemListener((type, position, url) -> onItemClick(type,position,url));
        }
    }

    public void setMoreListeners(String moreUrl){
        // A null or empty URL returns early, leaving both links with any click listeners set
        // before.
        if (TextUtils.isEmpty(moreUrl)){
            return;
        }
        moreView.setOnClickListener(v -> onMoreClick(moreUrl,v));
        viewMoreView.setOnClickListener(v -> onViewMoreClick(moreUrl,v));
    }

    public void setTextConfig(@Nullable TextSiteConfigResp config){
        if (null == context){
            return;
        }
        // Each label is null-checked, then set from the config or, when config is null, from its
        // bundled string resource. The adapter receives the same config.
        if (null != titleView){
            titleView.setText(null == config ? context.getString(HouseResource.StringIds.estate_market_news) : config.getTextEstateMarketNews());
        }
        if (null != moreView){
            moreView.setText(null == config ? context.getString(HouseResource.StringIds.more) : config.getTextMore());
        }
        if (null != emptyView){
            emptyView.setText(null == config ? context.getString(HouseResource.StringIds.no_data) : config.getTextNoData());
        }
        if (null != viewMoreView){
            viewMoreView.setText(null == config ? context.getString(HouseResource.StringIds.view_more) : config.getTextViewMore());
        }
        if (null != adapter){
            adapter.refreshText(config);
        }
    }

    public void setOnClickEstateNewsListener(OnMarketNewsClickListener listener){
        this.listener = listener;
    }

    public interface OnMarketNewsClickListener{

        void onItemClick(String url);

    }
}
