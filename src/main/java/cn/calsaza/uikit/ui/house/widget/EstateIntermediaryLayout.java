/*
 * Builds an intermediary-store section as a LinearLayout. It holds a title, a "more" text, a "view
 * more" text, a vertical list of EstateIntermediary rows, and a "no data" text shown instead of
 * the list when it is empty. The constructors inflate and wire everything at once, so setters can
 * be called right after construction. Taps on rows, on "more" and on "view more" all end in the
 * one OnIntermediaryClickListener.onItemClick with a URL. setTextConfig fills every label either
 * from a TextSiteConfigResp or from string resources.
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
import cn.calsaza.uikit.model.EstateIntermediary;
import cn.calsaza.uikit.ui.house.HouseResource;
import cn.calsaza.uikit.ui.house.adapter.EstateIntermediaryAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.List;

public class EstateIntermediaryLayout extends LinearLayout {

    private final Context context;
    private RecyclerView recyclerView;
    private EstateIntermediaryAdapter adapter;
    private TextView titleView;
    private TextView moreView;
    private TextView emptyView;
    private TextView viewMoreView;
    private OnIntermediaryClickListener listener;

    public EstateIntermediaryLayout(Context context) {
        this(context,null);
    }

    public EstateIntermediaryLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here, so initViews runs exactly once on every construction
     * path.
     */
    public EstateIntermediaryLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        // Inflating with this as root attaches the layout to this view, so v is this and each
        // findViewById below searches the inflated children.
        View v = LayoutInflater.from(context).inflate(HouseResource.LayoutIds.layout_estate_intermediary,this);
        titleView = v.findViewById(HouseResource.IdRes.tv_intermediary_store);
        moreView = v.findViewById(HouseResource.IdRes.tv_more);
        emptyView = v.findViewById(HouseResource.IdRes.tv_no_data);
        viewMoreView = v.findViewById(HouseResource.IdRes.tv_view_more);
        recyclerView = v.findViewById(HouseResource.IdRes.rv_estate_intermediary);
        // Nested scrolling is off so the list does not take part in an enclosing parent's nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context, RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .drawable(HouseResource.DrawableIds.divider_horizontal).build();
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new EstateIntermediaryAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The adapter's type and position are dropped; only the URL reaches the listener.
     */
    private void onItemClick(int type,int position,String url){
        if (null != listener){
            listener.onItemClick(url);
        }
    }

    private void onMoreClick(String url,View v){
        // A tap that CommonUtil.isFastDoubleClick reports for moreView is dropped. Any other tap
        // goes to the listener exactly like a row tap.
        if (CommonUtil.isFastDoubleClick(moreView)){
            return;
        }
        if (null != listener){
            listener.onItemClick(url);
        }
    }

    private void onViewMoreClick(String url,View v){
        if (CommonUtil.isFastDoubleClick(viewMoreView)){
            return;
        }
        if (null != listener){
            listener.onItemClick(url);
        }
    }

    public void setIntermediaries(List<EstateIntermediary> intermediaries){
        // Null or empty input only hides the list and shows the empty text. The adapter keeps any
        // rows from an earlier call.
        if (null == intermediaries || intermediaries.isEmpty()){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.refresh(intermediaries);
            // The item listener is set again on each non-empty refresh and routes through
            // onItemClick.
            adapter.setOnClickItemListener((type, position, url) -> onItemClick(type,position,url));
        }
    }

    public void setMoreListeners(String moreUrl){
        // A null or empty URL returns early. Both views then keep whatever click listeners they
        // had before.
        if (TextUtils.isEmpty(moreUrl)){
            return;
        }
        // "more" and "view more" share one URL, so both send the same value to the listener.
        moreView.setOnClickListener(v -> onMoreClick(moreUrl,v));
        viewMoreView.setOnClickListener(v -> onViewMoreClick(moreUrl,v));
    }

    public void setTextConfig(@Nullable TextSiteConfigResp config){
        if (null == context){
            return;
        }
        // Each label is null-checked, then set from the config or, when config is null, from its
        // bundled string resource. The adapter receives the same config, null included.
        if (null != titleView){
            titleView.setText(null == config ? context.getString(HouseResource.StringIds.intermediary_store) : config.getTextIntermediaryStore());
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

    public void setOnClickEstateIntrmediaryListener(OnIntermediaryClickListener listener){
        this.listener = listener;
    }

    public interface OnIntermediaryClickListener{

        void onItemClick(String url);

    }
}
