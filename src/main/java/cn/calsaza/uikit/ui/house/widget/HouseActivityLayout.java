/*
 * Builds a house-activity section. It holds a title, a "more" text, a horizontal list of
 * HouseActivity cards with vertical dividers, and a "no data" text shown when there are no cards.
 * The constructor inflates and wires every view, so setters can follow it directly. Card taps and
 * "more" taps both end in OnActivityClickListener.onItemClick with a URL. setTextConfig fills the
 * title, "more" and empty text from a TextSiteConfigResp or, when it is null, from string
 * resources.
 */
package cn.calsaza.uikit.ui.house.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.HouseActivity;
import cn.calsaza.uikit.ui.house.HouseResource;
import cn.calsaza.uikit.ui.house.adapter.HouseActivityAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.List;

public class HouseActivityLayout extends LinearLayout {

    private final Context context;
    private RecyclerView recyclerView;
    private HouseActivityAdapter adapter;
    private TextView titleView;
    private TextView moreView;
    private TextView emptyView;
    private OnActivityClickListener listener;

    public HouseActivityLayout(Context context) {
        this(context,null);
    }

    public HouseActivityLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here, so initViews runs exactly once on every construction
     * path.
     */
    public HouseActivityLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        // Inflating with this as root attaches the layout to this view, so every findViewById
        // below searches the inflated children.
        View v = LayoutInflater.from(context).inflate(HouseResource.LayoutIds.layout_house_activity,this);
        titleView = v.findViewById(HouseResource.IdRes.tv_house_activity);
        moreView = v.findViewById(HouseResource.IdRes.tv_more);
        emptyView = v.findViewById(HouseResource.IdRes.tv_no_data);
        recyclerView = v.findViewById(HouseResource.IdRes.rv_house_activity);
        // Nested scrolling is off so the horizontal list does not take part in a parent's nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context, RecyclerView.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // One anti-aliased paint is set up here. Its stroke width is 12 dp converted to pixels by
        // DensityUtil.dp2px, and its colour comes from the divider colour resource. It is passed
        // as both the inner and the edge paint, so any change to it affects both kinds of divider.
        Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStrokeWidth(DensityUtil.dp2px(context, 12f));
        dividerPaint.setColor(ImageUtils.getColorById(context,HouseResource.ColorIds.divider));
        VerticalDividerItemDecoration dividerItemDecoration = new VerticalDividerItemDecoration.Builder(context)
                .paint(dividerPaint).edgePaint(dividerPaint).showEdgeDivider(true).build();
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new HouseActivityAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Type and position from the adapter are dropped; only the URL reaches the listener, if one is
     * set.
     */
    private void onItemClick(int type,int position,String url){
        if (null != listener){
            listener.onItemClick(url);
        }
    }

    private void onMoreClick(String url,View v){
        // A tap that CommonUtil.isFastDoubleClick reports for moreView is dropped.
        if (CommonUtil.isFastDoubleClick(moreView)){
            return;
        }
        if (null != listener){
            listener.onItemClick(url);
        }
    }

    public void setActivities(List<HouseActivity> activities){
        // Null or empty input only swaps which view is visible. The adapter keeps cards from any
        // earlier call.
        if (null == activities || activities.isEmpty()){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.refresh(activities);
            // The item listener is reassigned on each non-empty refresh and routes through
            // onItemClick.
            adapter.setOnClickItemListener((type, position, url) -> onItemClick(type,position,url));
        }
    }

    public void setMoreAction(String moreAction){
        // A null or empty action hides "more". Otherwise the view is shown and its click listener
        // is replaced with one bound to this action.
        if (TextUtils.isEmpty(moreAction)){
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
            moreView.setOnClickListener(v -> onMoreClick(moreAction,v));
        }
    }

    public void setTextConfig(@Nullable TextSiteConfigResp config){
        if (null == context){
            return;
        }
        // Each label is null-checked, then set from the config or, when config is null, from its
        // string resource. The adapter receives the same config, null included.
        if (null != titleView){
            titleView.setText(null == config ? context.getString(HouseResource.StringIds.house_activity) : config.getTextHouseActivity());
        }
        if (null != moreView){
            moreView.setText(null == config ? context.getString(HouseResource.StringIds.more) : config.getTextMore());
        }
        if (null != emptyView){
            emptyView.setText(null == config ? context.getString(HouseResource.StringIds.no_data) : config.getTextNoData());
        }
        if (null != adapter){
            adapter.refreshText(config);
        }
    }

    public void setOnClickActivityListener(OnActivityClickListener listener){
        this.listener = listener;
    }

    public interface OnActivityClickListener{

        void onItemClick(String url);

    }
}
