/*
 * Builds an estate-manager section. It holds three fixed caption texts, a horizontal list of
 * EstateManager cards separated by vertical dividers, a "view all" text, and a "no data" text
 * shown instead of the list when it is empty. Views are inflated and wired in the constructor, so
 * setters may be called at once. Card taps and "view all" taps both end in
 * OnManagerClickListener.onItemClick with a URL. setTextConfig fills each caption from a
 * TextSiteConfigResp or, when there is none, from string resources.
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
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.EstateManager;
import cn.calsaza.uikit.ui.house.HouseResource;
import cn.calsaza.uikit.ui.house.adapter.EstateManagerAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.List;

public class EstateManagerLayout extends LinearLayout {

    private final Context context;
    private RecyclerView recyclerView;
    private EstateManagerAdapter adapter;
    private TextView buyRentView;
    private TextView findManagerView;
    private TextView saveTimeView;
    private TextView viewAllView;
    private TextView emptyView;
    private OnManagerClickListener listener;

    public EstateManagerLayout(Context context) {
        this(context,null);
    }

    public EstateManagerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here, so initViews runs exactly once on each construction
     * path.
     */
    public EstateManagerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        // Inflating with this as root attaches the layout to this view, so every findViewById
        // below searches the inflated children.
        View v = LayoutInflater.from(context).inflate(HouseResource.LayoutIds.layout_estate_manager,this);
        recyclerView = v.findViewById(HouseResource.IdRes.rv_estate_manager);
        // Nested scrolling is off so the horizontal list does not take part in a parent's nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context, RecyclerView.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // Inner dividers and edge dividers use two separate paints. PaintFactory builds both from
        // the same divider colour resource but with different numeric arguments.
        // showEdgeDivider(true) is what turns the edge dividers on.
        VerticalDividerItemDecoration dividerItemDecoration = new VerticalDividerItemDecoration.Builder(context)
                .paint(PaintFactory.createColorResPaint(context, HouseResource.ColorIds.divider,10f))
                .edgePaint(PaintFactory.createColorResPaint(context, HouseResource.ColorIds.divider,12f))
                .showEdgeDivider(true).build();
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new EstateManagerAdapter(context);
        recyclerView.setAdapter(adapter);
        viewAllView = v.findViewById(HouseResource.IdRes.tv_view_more);
        emptyView = v.findViewById(HouseResource.IdRes.tv_no_data);
        buyRentView = v.findViewById(HouseResource.IdRes.tv_buy_sell_rent);
        findManagerView = v.findViewById(HouseResource.IdRes.tv_find_manager);
        saveTimeView = v.findViewById(HouseResource.IdRes.tv_save_time);
    }

    /**
     * Type and position from the adapter are dropped, and only the URL is passed on. Nothing
     * happens when no listener is set.
     */
    private void onItemClick(int type,int position,String url){
        if (null != listener){
            listener.onItemClick(url);
        }
    }

    private void onViewAllClick(String url,View v){
        // A tap that CommonUtil.isFastDoubleClick reports for viewAllView is dropped before
        // reaching the listener.
        if (CommonUtil.isFastDoubleClick(viewAllView)){
            return;
        }
        if (null != listener){
            listener.onItemClick(url);
        }
    }

    public void setManagers(List<EstateManager> managerList){
        // Null or empty input only swaps which view is visible. The adapter keeps the cards from
        // any earlier call.
        if (null == managerList || managerList.isEmpty()){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.refresh(managerList);
            // The item listener is reassigned on each non-empty refresh and routes through
            // onItemClick.
            adapter.setOnClickItemListener((type, position, url) -> onItemClick(type,position,url));
        }
    }

    public void setViewAllAction(String viewAllAction){
        // A null or empty action hides "view all". Otherwise the view is shown and its click
        // listener is replaced with one bound to this action, so a later call with a new action
        // takes effect.
        if (TextUtils.isEmpty(viewAllAction)){
            viewAllView.setVisibility(View.GONE);
        } else {
            viewAllView.setVisibility(View.VISIBLE);
            viewAllView.setOnClickListener(v -> onViewAllClick(viewAllAction,v));
        }
    }

    public void setTextConfig(@Nullable TextSiteConfigResp config){
        if (null == context){
            return;
        }
        // Each caption is null-checked, then set from the config or, when config is null, from its
        // string resource. The adapter gets the same config, null included, so row texts follow
        // the same rule.
        if (null != buyRentView){
            buyRentView.setText(null == config ? context.getString(HouseResource.StringIds.buy_sell_rent_rental) : config.getTextBuySellRentRental());
        }
        if (null != findManagerView){
            findManagerView.setText(null == config ? context.getString(HouseResource.StringIds.find_manager) : config.getTextFindManager());
        }
        if (null != saveTimeView){
            saveTimeView.setText(null == config ? context.getString(HouseResource.StringIds.save_time_and_convenient) : config.getTextSaveTimeAndConvenient());
        }
        if (null != viewAllView){
            viewAllView.setText(null == config ? context.getString(HouseResource.StringIds.view_all_manager) : config.getTextViewAllManager());
        }
        if (null != emptyView){
            emptyView.setText(null == config ? context.getString(HouseResource.StringIds.no_data) : config.getTextNoData());
        }
        if (null != adapter){
            adapter.refreshText(config);
        }
    }

    public void setOnClickManagerListener(OnManagerClickListener listener){
        this.listener = listener;
    }

    public interface OnManagerClickListener{

        void onItemClick(String url);

    }
}
