/*
 * Shows a vertical ranked list of topics under a title that also links to the full chart page.
 * Topics are passed straight to CircleHotTopicRankAdapter, and taps on items and on the title are
 * both reported as a url through one OnCommodityClickListener. refreshText sets the title from the
 * site config, or from a default string, and hands the same config to the adapter.
 */
package cn.calsaza.uikit.ui.circle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CircleTopicResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.circle.adapter.CircleHotTopicRankAdapter;
import cn.calsaza.uikit.ui.circle.databinding.LayoutCircleHotTopicRankBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import callback2.OnCommodityClickListener;

import java.util.List;

public class CircleHotTopicRankLayout extends BaseBindingView<LayoutCircleHotTopicRankBinding> {

    private OnCommodityClickListener topicListener;
    /**
     * Created in initView; setTopics and refreshText skip it while it is null, so topics given
     * before then are not shown.
     */
    private CircleHotTopicRankAdapter adapter;

    public CircleHotTopicRankLayout(@NonNull Context context) {
        this(context, null);
    }

    public CircleHotTopicRankLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleHotTopicRankLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected LayoutCircleHotTopicRankBinding createBinding() {
        return LayoutCircleHotTopicRankBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        super.initView();
        // A fixed vertical, non-reversed list, set once here rather than on each data update.
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, CircleResources.ColorIds.dividerColor, 12.0F))
                .marginPaint(PaintFactory.createColorResPaint(context, CircleResources.ColorIds.dividerColor, 18.0F))
                .showLastDivider(true)
                .build();
        getBinding().recyclerView.addItemDecoration(decoration);
        adapter = new CircleHotTopicRankAdapter(context);
        adapter.setListener((position, num, link) ->{
            onRankItemClick(position, num, link);
        });
        getBinding().recyclerView.setAdapter(adapter);
    }

    /**
     * Only the link is forwarded; the position and rank number are not used.
     */
    private void onRankItemClick(int position, int num, String link) {
        if(topicListener != null)
            topicListener.onCommodityClick(link);
    }

    /**
     * The list is passed to the adapter as given, so what a null list shows depends on the
     * adapter.
     */
    public void setTopics(List<CircleTopicResp> list) {
        if(adapter != null)
            adapter.refresh(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
        if(getBinding() != null)
            getBinding().title.setText(textConfig == null ? context.getString(CircleResources.StringIds.defaultHotTopicRank) : textConfig.getTextHotTopicRank());
        if(adapter != null)
            adapter.refreshText(textConfig);
    }

    public void setOnClickTopicListener(OnCommodityClickListener listener) {
        this.topicListener = listener;
    }

    /**
     * Calling this again replaces the earlier title handler; before the binding exists, no handler
     * is set.
     */
    public void setMoreUrl(String url) {
        if(getBinding() != null)
            getBinding().title.setOnClickListener(v -> {
                onMoreClick(url, v);
            });
    }

    private void onMoreClick(String url, View view) {
        // Quick repeat taps on the title are ignored.
        if(CommonUtil.isFastDoubleClick(getBinding().title))
            return;
        if(topicListener != null)
            topicListener.onCommodityClick(url + "/charts.html?type=topic");
    }
}
