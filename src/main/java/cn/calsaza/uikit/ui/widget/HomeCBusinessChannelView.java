/*
 * Builds the home page's business section: a horizontal strip of channel tabs headed by a local
 * "selection" placeholder, and a horizontal business list below it. setChannels rebuilds the
 * channels list with the placeholder at index 0 before handing it to channelAdapter, and
 * refreshText later renames that same entry when site text changes. A channel tap scrolls the
 * strip so neighbouring tabs show and forwards the tab's string to
 * OnBusinessChannelSelectListener. Business taps and the more button reach the host BaseActivity
 * only after setPossessActivity has set one.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.BusinessChannelResp;
import cn.calsaza.nativeui.server.resp.BusinessResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.home.adapter.HomeCChannelAdapter;
import cn.calsaza.uikit.ui.home.adapter.HomeCChannelBusinessAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import res.AppResources;

/**
 * C端首页，全部业务&业务分类
 */
public class HomeCBusinessChannelView extends BaseView {

    private ImageView moreButton;
    private RecyclerView channelList;
    private HomeCChannelAdapter channelAdapter;
    private HomeCChannelBusinessAdapter businessAdapter;
    // 精选业务
    private String selectionBusinessText;

    private BaseActivity possessActivity;
    private OnBusinessChannelSelectListener onBusinessChannelSelectListener;
    /**
     * Owned by this view and passed to channelAdapter; after setChannels, index 0 always holds the
     * placeholder, and refreshText relies on that position.
     */
    private List<BusinessChannelResp> channels = new ArrayList<>();
    public HomeCBusinessChannelView(@NonNull Context context) {
        super(context);
    }

    public HomeCBusinessChannelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCBusinessChannelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // Default placeholder label; setChannels reads it, so without this step the placeholder
        // tab would be named null.
        selectionBusinessText = context.getString(AppResources.StringRes2.selection_business);
    }


    @Override
    public void initView() {
        View currentView = View.inflate(context, AppResources.LayoutIds.view_home_c_business_channel, this);
        this.moreButton = currentView.findViewById(AppResources.ViewIds.iv_business_more);
        this.channelList = currentView.findViewById(AppResources.ViewIds.rv_business_channel);
        this.channelList.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Divider decoration between the channel tabs, built from two paints of the
        // channel_divider colour, created with the float values 25 and 13.
        RecyclerView.ItemDecoration dividerDecoration = new VerticalDividerItemDecoration.b_2(context)
                        .G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.channel_divider, 25.0F))
                        .W(PaintFactory.createColorResPaint(context, AppResources.ColorIds.channel_divider, 13.0F))
                        .J(true)
                        .U();
        this.channelList.addItemDecoration(dividerDecoration);
        this.channelAdapter = new HomeCChannelAdapter(context);
        this.channelList.setAdapter(this.channelAdapter);
        // The third value the adapter reports is a string that onChannelClick passes on to the
        // listener.
        this.channelAdapter.setOnClickItemListener((pos, subPos, id) -> {
            onChannelClick(pos, subPos, id);
        });

        RecyclerView businessRecycler = currentView.findViewById(AppResources.ViewIds.rv_channel_business);
        businessRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        this.businessAdapter = new HomeCChannelBusinessAdapter(context);
        businessRecycler.setAdapter(businessAdapter);
        this.businessAdapter.setOnClickItemListener((pos, subPos, link) -> {
            onBusinessClick(pos, subPos, link);
        });
    }

    public void bindMoreButton(FuncResp func) {
        // Shown regardless of func; a null func still reaches onMoreClick, which then sends empty
        // module and URL strings.
        this.moreButton.setVisibility(View.VISIBLE);
        this.moreButton.setOnClickListener(v -> {
            onMoreClick(func, v);
        });
    }

    public void setChannels(List<BusinessChannelResp> channelData) {
        // Rebuilt on each call: a placeholder with type id "0" and the current
        // selectionBusinessText goes first, so null or empty input still yields one tab, and the
        // given channels start at index 1.
        this.channels.clear();
        BusinessChannelResp resp = new BusinessChannelResp();
        resp.setTypeId("0");
        resp.setTypeName(this.selectionBusinessText);
        this.channels.add(resp);
        if (channelData != null && !channelData.isEmpty()) {
            this.channels.addAll(channelData);
        }

        channelAdapter.refresh(this.channels);
    }

    public void setBusinesses(List<BusinessResp> businessData) {
        this.businessAdapter.refresh(businessData);
    }

    private void onChannelClick(int pos, int selectChannelId, String channelName) {
        // 默认是精选业务&start中添加一个为0的占位item
        scrollToChannel(pos);
        if (onBusinessChannelSelectListener != null)
            onBusinessChannelSelectListener.onChannelSelected(channelName);
    }

    /**
     * 滚动频道
     *
     * @param pos 滚动到的索引
     */
    private void scrollToChannel(int pos) {
        // The first and last tabs are scrolled to directly, which also keeps pos - 1 and pos + 1
        // below inside the list's index range.
        if (pos == 0 || pos == this.channelAdapter.getItemCount() - 1) {
            this.channelList.scrollToPosition(pos);
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) channelList.getLayoutManager();
        // With no layout manager both bounds become 0, so any pos reaching this point takes the
        // pos >= lastVisible branch.
        int firstVisible = layoutManager == null ? 0 : layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager == null ? 0 : layoutManager.findLastVisibleItemPosition();

        // With tabs 2 to 5 visible, pos 3 or 4 scrolls to itself, and pos 5 scrolls to 6 so the
        // next tab comes into view. Pos 2 fails the strict test and scrolls to 1 to reveal the
        // previous tab.
        if (pos < lastVisible && pos > firstVisible) {
            // 选中位置在可见区域内
            this.channelList.scrollToPosition(pos);
        } else if (pos >= lastVisible) {
            // 选中位置在可见区域右侧，向前滚动一个单位
            this.channelList.scrollToPosition(pos + 1);
        } else {
            // 选中位置在可见区域左侧，向后滚动一个单位
            this.channelList.scrollToPosition(pos - 1);
        }
    }

    private void onBusinessClick(int pos, int subPos, String link) {
        if (possessActivity != null) {
            possessActivity.openDetailPage(link);
        }
    }

    private void onMoreClick(FuncResp func, View btn) {
        // A rapid repeat tap, as reported by CommonUtil.isFastDoubleClick on moreButton, is
        // dropped.
        if (CommonUtil.isFastDoubleClick(moreButton)) return;
        if (possessActivity != null) {
            String module = func == null ? "" : func.getCode();
            String url = func == null ? "" : func.getUrl();
            possessActivity.directMenuModule(module, url);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // 精选业务
        this.selectionBusinessText = config == null ? context.getString(AppResources.StringRes2.selection_business): config.getTextSelectionBusiness();
        // Before any setChannels call the list is empty, so only the stored label changes, and the
        // next setChannels picks it up.
        if (this.channels != null && !this.channels.isEmpty()) {
            BusinessChannelResp channelResp = this.channels.get(0);
            if (channelResp != null) {
                channelResp.setTypeName(selectionBusinessText);
            }
            if (this.channelAdapter != null) {
                this.channelAdapter.refresh(channels);
            }
        }

        if (this.businessAdapter != null) {
            this.businessAdapter.refreshText(config);
        }
    }

    /**
     * 绑定频道点击回调
     */
    public void setOnBusinessChannelSelectListener(OnBusinessChannelSelectListener listener) {
        this.onBusinessChannelSelectListener = listener;
    }

    /**
     * 设置依赖的Activity
     */
    public void setPossessActivity(BaseActivity activity) {
        // Without a host, business taps and the more button do nothing.
        this.possessActivity = activity;
    }

    /**
     * Callback for a channel tab tap; it receives the string the channel adapter reports for that
     * tab.
     */
    public interface OnBusinessChannelSelectListener {
        void onChannelSelected(String channelId);
    }
}
