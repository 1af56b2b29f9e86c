/*
 * Builds a horizontal strip of video filter choices for short-video shooting and announces the
 * chosen one over EventBus. The constructor fills the filter list from string and drawable
 * resources, inflates the RecyclerView and hands that list to a FilterAdapter. It then replaces
 * the names with texts from the cached site config when one exists. A tap posts an
 * EventOnSelectFilter that carries the item's alias, so code elsewhere reacts to the alias, not to
 * list positions. The alias fields are the shared keys that tie each entry, its localized name and
 * the posted event together.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.event.EventOnSelectFilter;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.VideoFilter;
import cn.calsaza.uikit.ui.dynamic.dialog.FilterAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import res.R;

/**
 * 短视频拍摄过滤器
 */
public class SVFilterView extends LinearLayout {

    /* ===================== 常量 ===================== */

    public static final String DEFAULT_ALIAS = "";

    /* ===================== 变量 ===================== */

    private final Context context;
    /**
     * Ordered list shared by the adapter and applyTextConfig; index 0 holds the DEFAULT_ALIAS
     * entry and the rest follow the order they are added in initFilters.
     */
    private final List<VideoFilter> filters = new ArrayList<>();
    private RecyclerView recyclerView;
    private FilterAdapter adapter;

    /**
     * Alias last given to setFilterName, starting as DEFAULT_ALIAS.
     */
    private String filterName = DEFAULT_ALIAS;

    /**
     * The aliases are distinct, so in applyTextConfig each filter matches exactly one branch; the
     * alias is also the value event subscribers receive when that entry is tapped.
     */
    private final String chihuangAlias = "chihuang";

    private final String fentaoAlias = "fentao";

    private final String hailanAlias = "hailan";

    private final String hongrunAlias = "hongrun";

    private final String huibaiAlias = "huibai";

    private final String jingdianAlias = "jingdian";

    private final String maichaAlias = "maicha";

    private final String nonglieAlias = "nonglie";

    /* ===================== 生命周期 ===================== */

    public SVFilterView(Context context) {
        this(context, null);
    }

    public SVFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Order matters: initFilters must fill the list before initRecyclerView hands it to the
        // adapter, and applyTextConfig needs the adapter that initRecyclerView creates.
        initFilters();
        initRecyclerView();
        applyTextConfig();
    }

    /* ===================== 公开方法 ===================== */

    public void setFilterName(String aFilterAlias) {
        this.filterName = aFilterAlias;
    }

    /**
     * Only the inner RecyclerView changes visibility; this layout itself keeps its own.
     */
    public void setVisible(int visibility) {
        recyclerView.setVisibility(visibility);
    }

    /* ===================== 自定义方法 ===================== */

    private void initFilters() {
        // The first entry is the only one built with true as its last argument; its name comes
        // from R.string.filter_name_normal until applyTextConfig replaces it.
        VideoFilter nullFilter = new VideoFilter(DEFAULT_ALIAS,
                context.getString(R.string.filter_name_normal),
                R.drawable.s_filter_default, true);
        VideoFilter chihuangFilter = new VideoFilter(chihuangAlias,
                context.getString(R.string.filter_name_chihuang),
                R.drawable.s_filter_chihuang, false);
        VideoFilter fentaoFilter = new VideoFilter(fentaoAlias,
                context.getString(R.string.filter_name_fentao),
                R.drawable.s_filter_fentao, false);
        VideoFilter hailanFilter = new VideoFilter(hailanAlias,
                context.getString(R.string.filter_name_hailan),
                R.drawable.s_filter_hailan, false);
        VideoFilter hongrunFilter = new VideoFilter(hongrunAlias,
                context.getString(R.string.filter_name_hongrun),
                R.drawable.s_filter_hongrun, false);
        VideoFilter huibaiFilter = new VideoFilter(huibaiAlias,
                context.getString(R.string.filter_name_huibai),
                R.drawable.s_filter_hongrun, false);
        VideoFilter jingdianFilter = new VideoFilter(jingdianAlias,
                context.getString(R.string.filter_name_jingdian),
                R.drawable.s_filter_hongrun, false);
        VideoFilter maichaFilter = new VideoFilter(maichaAlias,
                context.getString(R.string.filter_name_maicha),
                R.drawable.s_filter_hongrun, false);
        VideoFilter nongLieFilter = new VideoFilter(nonglieAlias,
                context.getString(R.string.filter_name_nonglie),
                R.drawable.s_filter_hongrun, false);
        // Insertion order is the display order in the strip, starting with the DEFAULT_ALIAS
        // entry.
        filters.add(nullFilter);
        filters.add(chihuangFilter);
        filters.add(fentaoFilter);
        filters.add(hailanFilter);
        filters.add(hongrunFilter);
        filters.add(huibaiFilter);
        filters.add(jingdianFilter);
        filters.add(maichaFilter);
        filters.add(nongLieFilter);
        for (int i = 0; i < filters.size(); i++) {
            VideoFilter filter = filters.get(i);
            if (filterName.equals(filter.getFilterAlias())) {
                break;
            }
        }
    }

    private void initRecyclerView() {
        // Because inflate attaches the layout to this view it returns this view, and findViewById
        // then searches the inflated children for the list.
        recyclerView = LayoutInflater.from(context)
                .inflate(R.layout.layout_recyclerview_filter, this)
                .findViewById(R.id.recyclerview);
        // Horizontal and not reversed, so the first filter sits at the start edge.
        recyclerView.setLayoutManager(new FixLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Both paints are transparent, so the decoration draws no visible line; only their stroke
        // widths matter, 20dp for the divider paint and 32dp for the edge paint, converted to
        // pixels by DensityUtil.
        Paint horizontalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        horizontalPaint.setStrokeWidth(DensityUtil.dip2px(context, 20.0F));
        horizontalPaint.setColor(ImageUtils.getColorById(context, R.color.color_transparent));

        Paint verticalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        verticalPaint.setStrokeWidth(DensityUtil.dip2px(context, 32.0F));
        verticalPaint.setColor(ImageUtils.getColorById(context, R.color.color_transparent));

        VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .dividerPaint(horizontalPaint)
                .edgePaint(verticalPaint)
                .showEdge(true)
                .build();
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new FilterAdapter(context);
        recyclerView.setAdapter(adapter);
        // The adapter first shows the resource-based names; applyTextConfig may refresh it again
        // with config texts.
        adapter.refresh(filters);
        // Each item click is forwarded to onFilterSelected with both positions and the tapped
        // VideoFilter.
        adapter.setOnItemClickListener((layoutPosition, adapterPosition, item) -> onFilterSelected(layoutPosition, adapterPosition, item));
    }

    /**
     * Static, so it reads no state of this view; it posts only the tapped item's alias on the
     * default EventBus, and the positions are not passed on.
     */
    private static void onFilterSelected(int layoutPosition, int adapterPosition, VideoFilter item) {
        EventBus.getDefault().post(new EventOnSelectFilter(item.getFilterAlias()));
    }

    private void applyTextConfig() {
        // With no cached site config the method returns early and the names from string resources
        // stay.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        if (config == null) {
            return;
        }

        // Each filter is matched by alias and takes the config text for that alias; for example,
        // the entry with fentaoAlias takes getTextFenTao().
        for (VideoFilter filter : filters) {
            if (DEFAULT_ALIAS.equals(filter.getFilterAlias())) {
                filter.setFilterName(config.getTextImgOriginal());
            }

            if (chihuangAlias.equals(filter.getFilterAlias())) {
                filter.setFilterName(config.getTextChiHuang());
            }

            if (fentaoAlias.equals(filter.getFilterAlias())) {
                filter.setFilterName(config.getTextFenTao());
            }

            if (hailanAlias.equals(filter.getFilterAlias())) {
                filter.setFilterName(config.getTextHaiLan());
            }

            if (hongrunAlias.equals(filter.getFilterAlias())) {
                filter.setFilterName(config.getTextHongRun());
            }

            if (huibaiAlias.equals(filter.getFilterAlias())) {
                filter.setFilterName(config.getTextHuiBai());
            }

            if (jingdianAlias.equals(filter.getFilterAlias())) {
                filter.setFilterName(config.getTextJingDian());
            }

            if (maichaAlias.equals(filter.getFilterAlias())) {
                filter.setFilterName(config.getTextMaiCha());
            }

            if (nonglieAlias.equals(filter.getFilterAlias())) {
                filter.setFilterName(config.getTextNongLie());
            }
        }

        // Refresh so the adapter redraws with the replaced names.
        adapter.refresh(filters);
    }
}
