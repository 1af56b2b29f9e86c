/*
 * Home-screen grid of ten shortcut tools, each with an icon, a label and a web address, that
 * passes the address of a tapped tool to one listener. The constructor inflates the layout, sets
 * up a five-column grid and fills the tools list once through loadTools. refreshText later renames
 * those entries in place without rebuilding them. The tools list is shared between the adapter
 * refreshes and the click handler, which looks entries up by adapter position.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUrls;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.ConvenienceTool;
import cn.calsaza.uikit.ui.home.adapter.ConvenienceToolsAdapter;

import java.util.ArrayList;
import java.util.List;

import res.R;

public class ConvenienceToolsLayout extends LinearLayout {

    private final Context context;
    private OnClickConvenienceToolListener clickListener;

    /**
     * Kept in grid order, so position i in the adapter maps to tools.get(i).
     */
    private final List<ConvenienceTool> tools = new ArrayList<>();
    private ConvenienceToolsAdapter toolsAdapter;
    /**
     * The title text is set only by refreshText, not during construction.
     */
    private TextView titleView;

    public ConvenienceToolsLayout(Context context) {
        this(context, null);
    }

    public ConvenienceToolsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenienceToolsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_convenience_tools, this);
        titleView = root.findViewById(R.id.tv_convenience_tools_title);
        RecyclerView recyclerView = root.findViewById(R.id.rv_convenience_tools);
        // Turned off so the grid does not take part in nested scrolling with an outer scroller.
        recyclerView.setNestedScrollingEnabled(false);
        // Five columns, so the ten tools form two rows of five.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(layoutManager);
        toolsAdapter = new ConvenienceToolsAdapter(context);
        recyclerView.setAdapter(toolsAdapter);
        // Taps arrive at onToolClicked, which uses only the position.
        toolsAdapter.setOnToolClickListener(this::onToolClicked);
        loadTools();
    }

    /**
     * The URL is read from tools by position rather than from data; with no listener set, the tap
     * is ignored.
     */
    private void onToolClicked(int position, int event, ConvenienceTool data) {
        if (clickListener != null) {
            clickListener.onUrlClick(tools.get(position).getUrl());
        }
    }

    private void loadTools() {
        // Parallel to the labels below: entry i of each array describes the same tool, so both
        // must keep the same length and order.
        int[] iconRids = {
                R.drawable.ic_con_tool_market,
                R.drawable.ic_con_tool_hospital,
                R.drawable.ic_con_tool_bus_station,
                R.drawable.ic_con_tool_book_store,
                R.drawable.ic_con_tool_gym,
                R.drawable.ic_con_tool_service_hall,
                R.drawable.ic_con_tool_gas_station,
                R.drawable.ic_con_tool_police_station,
                R.drawable.ic_con_tool_park,
                R.drawable.ic_con_tool_all
        };
        // Cleared first so a repeated call does not append a second set of ten.
        tools.clear();
        // Labels come from the cached site config when it exists, otherwise from bundled string
        // resources.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // 显示文本
        String[] texts = {
                siteConfig == null ? context.getString(R.string.con_tool_market) : siteConfig.getConToolMarket(),
                siteConfig == null ? context.getString(R.string.con_tool_hospital) : siteConfig.getConToolHospital(),
                siteConfig == null ? context.getString(R.string.con_tool_bus_station) : siteConfig.getConToolBusStation(),
                siteConfig == null ? context.getString(R.string.con_tool_book_store) : siteConfig.getConToolBookStore(),
                siteConfig == null ? context.getString(R.string.con_tool_gym) : siteConfig.getConToolGym(),
                siteConfig == null ? context.getString(R.string.con_tool_service_hall) : siteConfig.getConToolServiceHall(),
                siteConfig == null ? context.getString(R.string.con_tool_gas_station) : siteConfig.getConToolGasStation(),
                siteConfig == null ? context.getString(R.string.con_tool_police_station) : siteConfig.getConToolPoliceStation(),
                siteConfig == null ? context.getString(R.string.con_tool_park) : siteConfig.getConToolPark(),
                siteConfig == null ? context.getString(R.string.text_all) : siteConfig.getTextAll()
        };
        // Builds one tool per label and pairs it with the icon at the same index.
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            int icon = iconRids[i];
            // The last tool opens the homepage. Every other tool opens the list page with its
            // display text percent-encoded, e.g. "Park" gives base +
            // "/114_list.html?directory=Park".
            String subfix = i == texts.length - 1 ? "/114_homepage.html" : "/114_list.html?directory=" + Uri.encode(text);
            // The full URL is the app's base URL plus the suffix, and it is fixed at this point.
            ConvenienceTool data = new ConvenienceTool(
                    text, icon,
                    AppUrls.getInstance().getBaseUrl() + subfix
            );
            tools.add(data);
        }
        // The adapter receives the shared list itself.
        toolsAdapter.refresh(tools);
    }

    /*
    * 刷新文本
    * */

    public void refreshText(TextSiteConfigResp siteConfig) {
        if (titleView != null) {
            titleView.setText(siteConfig == null ? context.getString(R.string.text_con_tool) : siteConfig.getTextConTool());
        }
        // Same label order as loadTools. Only names change here, so each list URL keeps the label
        // that was encoded when loadTools ran, even after a language change.
        String[] texts = {
                siteConfig == null ? context.getString(R.string.con_tool_market) : siteConfig.getConToolMarket(),
                siteConfig == null ? context.getString(R.string.con_tool_hospital) : siteConfig.getConToolHospital(),
                siteConfig == null ? context.getString(R.string.con_tool_bus_station) : siteConfig.getConToolBusStation(),
                siteConfig == null ? context.getString(R.string.con_tool_book_store) : siteConfig.getConToolBookStore(),
                siteConfig == null ? context.getString(R.string.con_tool_gym) : siteConfig.getConToolGym(),
                siteConfig == null ? context.getString(R.string.con_tool_service_hall) : siteConfig.getConToolServiceHall(),
                siteConfig == null ? context.getString(R.string.con_tool_gas_station) : siteConfig.getConToolGasStation(),
                siteConfig == null ? context.getString(R.string.con_tool_police_station) : siteConfig.getConToolPoliceStation(),
                siteConfig == null ? context.getString(R.string.con_tool_park) : siteConfig.getConToolPark(),
                siteConfig == null ? context.getString(R.string.text_all) : siteConfig.getTextAll()
        };
        // Loops over tools rather than texts; with the ten tools from loadTools, each one gets the
        // label at its index.
        for (int i = 0; i < tools.size(); i++) {
            tools.get(i).setToolName(texts[i]);
        }
        if (toolsAdapter != null) {
            // Sends the same list again so the grid redraws with the new names.
            toolsAdapter.refresh(tools);
        }
    }

    /*
    * 定义便民工具点击事件
    * */

    public interface OnClickConvenienceToolListener {

        /**
         * Receives the full URL of the tapped tool.
         */
        void onUrlClick(String url);

    }

    /*
    * 设置便民工具点击事件监听器
    * */

    public void setOnClickConvenienceToolListener(OnClickConvenienceToolListener listener) {
        // Replaces any earlier listener; null makes taps do nothing.
        this.clickListener = listener;
    }

}
