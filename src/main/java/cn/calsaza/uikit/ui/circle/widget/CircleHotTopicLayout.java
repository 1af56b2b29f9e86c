/*
 * Shows a hot-topic block. The first topic is drawn as a large cover with a title and a browse
 * count, and the remaining topics go to a two-column grid through CircleHomeHotTopicAdapter.
 * initView builds the list, wires item clicks and calls refreshText. refreshText loads the two
 * format strings that showHotTopics later feeds into String.format, so initView must run before
 * topics are shown. browseCount is kept so that a later text refresh can redraw the count line in
 * the new format. Cover taps and item taps are both forwarded as a link string to one
 * OnCommodityClickListener.
 */
package cn.calsaza.uikit.ui.circle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CircleTopicResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.circle.adapter.CircleHomeHotTopicAdapter;
import cn.calsaza.uikit.ui.circle.databinding.LayoutCircleHotTopicBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import callback2.OnCommodityClickListener;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CircleHotTopicLayout extends BaseScrollBindingView<LayoutCircleHotTopicBinding> {


    /**
     * Created in initView and null until then, which is why refreshText checks it before use.
     */
    private CircleHomeHotTopicAdapter adapter;
    /**
     * Browse count of the featured topic, kept so refreshText can redraw titleTwo without needing
     * the topic list again.
     */
    private int browseCount = 0;
    /**
     * Takes one argument, browseCount, for titleTwo, while topicNameFormat takes the topic title
     * for titleOne; only refreshText sets either of them.
     */
    private String textViewNumFormat;
    private String topicNameFormat;

    private OnCommodityClickListener hotTopicListener;

    public CircleHotTopicLayout(@NonNull Context context) {
        this(context, null);
    }

    public CircleHotTopicLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleHotTopicLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected LayoutCircleHotTopicBinding createBinding() {
        return LayoutCircleHotTopicBinding.inflate(LayoutInflater.from(context2), this, true);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        super.initView();
        // Both paints use the shared divider color, and the last row also gets a divider.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context2)
                .paint(PaintFactory.createColorResPaint(context2, CircleResources.ColorIds.dividerColor, 20.0F))
                .marginPaint(PaintFactory.createColorResPaint(context2, CircleResources.ColorIds.dividerColor, 18.0F))
                .showLastDivider(true)
                .build();
        getBinding().recyclerView.addItemDecoration(decoration);
        adapter = new CircleHomeHotTopicAdapter(context2);
        adapter.setListener((position, num, link) ->{
            onTopicItemClick(position, num, link);
        });
        getBinding().recyclerView.setAdapter(adapter);
        // Runs after the adapter exists so refreshText can pass the same config on to it; a null
        // config falls back to the bundled default strings.
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context2);
        refreshText(textSiteConfigResp);
    }

    /**
     * Position and num are dropped and only the link reaches the listener; taps do nothing while
     * no listener is set.
     */
    private void onTopicItemClick(int position, int num, String link) {
        if(hotTopicListener != null)
            hotTopicListener.onCommodityClick(link);
    }

    public void showHotTopics(List<CircleTopicResp> list) {
        if(getBinding() == null)
            return;

        // A null or empty list hides the whole layout and leaves the previous cover and grid as
        // they were.
        if(list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The first element is the featured topic; if it is null, only the cover section is hidden
        // and the rest of the list still fills the grid.
        CircleTopicResp merge = list.get(0);
        if(merge != null) {
            browseCount = merge.getBrowseCount();
            // The cover is sized to the window width minus 23dp by 90dp, with only the top corners
            // rounded.
            ImageLoader.loadStringSizedRaw(context2, merge.getCover(),
                    BaseActivity.windowWidth - cn.calsaza.function.util.DensityUtil.dpToPx(context2, 23.0F), cn.calsaza.function.util.DensityUtil.dpToPx(context2, 90.0F),
                    10.0F, RoundedCornersTransformation.CornerType.TOP, 22, -1, getBinding().imageView);
            // topicNameFormat must already be set by refreshText, which initView does before any
            // topics can arrive.
            getBinding().titleOne.setText(String.format(topicNameFormat, merge.getTitle()));
            getBinding().titleTwo.setText(String.format(textViewNumFormat, browseCount));
            getBinding().imageView.setOnClickListener(v -> {
                onCoverClick(merge, v);
            });
            getBinding().layout.setVisibility(VISIBLE);
        } else
            getBinding().layout.setVisibility(GONE);

        // For example, five topics put one in the cover and four in the grid, two per row; a
        // single topic leaves the list empty in one column and hides the overlay.
        if(list.size() > 1) {
            getBinding().overlayView.setVisibility(VISIBLE);
            getBinding().recyclerView.setLayoutManager(new GridLayoutManager(context2, 2));
            // subList is a view backed by the caller's list, holding items 1 to size-1.
            adapter.refresh(list.subList(1, list.size()));
        } else {
            getBinding().overlayView.setVisibility(GONE);
            getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(context2));
            adapter.refresh(null);
        }
    }

    private void onCoverClick(CircleTopicResp merge, View view) {
        // Repeated quick taps on the cover are dropped before the topic's url is forwarded.
        if(CommonUtil.isFastDoubleClick(getBinding().imageView))
            return;

        if(hotTopicListener != null)
            hotTopicListener.onCommodityClick(merge.getUrl());
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
        // With no config the default resource strings are used; otherwise the site config's texts
        // replace both formats.
        if(textConfig == null) {
            textViewNumFormat = context2.getString(CircleResources.StringIds.defaultTextViewNum);
            topicNameFormat = context2.getString(CircleResources.StringIds.defaultTopicName);
        } else {
            textViewNumFormat = textConfig.getTextViewNum();
            topicNameFormat = textConfig.getTextTopicName();
        }
        // Only the count line is redrawn here; titleOne keeps its old text until showHotTopics
        // runs again.
        if(getBinding() != null) {
            getBinding().titleTwo.setText(String.format(textViewNumFormat, browseCount));
        }
        if(adapter != null) {
            adapter.refreshText(textConfig);
        }
    }

    /**
     * The listener receives the link of every grid item and the url of the cover topic.
     */
    public void setOnClickHotTopicListener(OnCommodityClickListener listener) {
        this.hotTopicListener = listener;
    }
}
