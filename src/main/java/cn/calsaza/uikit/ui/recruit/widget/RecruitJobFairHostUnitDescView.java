/*
 * Shows the job fair's host units as a description that can be collapsed or expanded. refreshText,
 * called from initConfigBeforeView, loads the label, collapse and expand strings from the cached
 * site config, or from string resources when there is none. initView reads collapseUpText, so
 * those strings must already be loaded when it runs. initView also wires both click handlers and
 * builds the vertical host-unit list with its adapter, which bindHostUnits later needs.
 * bindHostUnits fills the label line, the list and a joined description, then trims that
 * description after layout and adds a colored expand suffix. Tapping the description expands the
 * view and tapping the collapse text collapses it again.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.RecruitJobFairDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairHostUnitExpandAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitJobFairHostUnitDescBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * RecruitJobFairHostUnitDescView - 招聘会举办单位介绍
 *
 * @Description: 招聘会举办单位介绍
 */
public class RecruitJobFairHostUnitDescView extends BaseScrollBindingView<ViewRecruitJobFairHostUnitDescBinding> {

    /**
     * Created in initView. bindHostUnits calls refresh on it without a null check, so it must be
     * bound after initView.
     */
    private RecruitJobFairHostUnitExpandAdapter adapter;
    private String hostUnitLabel;
    private String collapseUpText;
    private String expandText;

    public RecruitJobFairHostUnitDescView(@NonNull Context context) {
        super(context);
    }

    public RecruitJobFairHostUnitDescView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitJobFairHostUnitDescView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void getLineContent() {
        if (getBinding() == null) {
            return;
        }
        Layout layout = getBinding().tvDescription.getLayout();
        String text = getBinding().tvDescription.getText().toString();
        int len = 0;
        for (int i = 0; i < getBinding().tvDescription.getLineCount(); ++i) {
            int lineEnd = layout.getLineEnd(i);
            String line = text.substring(len, lineEnd);
            float width = layout.getLineWidth(i);
            len = lineEnd;
        }
    }

    /**
     * Expands the view: the collapsed block is hidden and the full host-unit list is shown with
     * the collapse text. The fast-double-click guard on tvDescription drops repeated taps.
     */
    private void onDescriptionClick(View v) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().tvDescription)) {
            return;
        }
        getBinding().layoutCollapsed.setVisibility(GONE);
        getBinding().tvCollapse.setVisibility(VISIBLE);
        getBinding().rvHostUnit.setVisibility(VISIBLE);
    }

    /**
     * Reverses onDescriptionClick so that only the collapsed description block is visible. It has
     * its own double-click guard keyed on tvCollapse.
     */
    private void onCollapseClick(View v) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().tvCollapse)) {
            return;
        }
        getBinding().rvHostUnit.setVisibility(GONE);
        getBinding().tvCollapse.setVisibility(GONE);
        getBinding().layoutCollapsed.setVisibility(VISIBLE);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().tvDescription.setOnClickListener(this::onDescriptionClick);
        getBinding().tvCollapse.setText(collapseUpText);
        getBinding().tvCollapse.setOnClickListener(this::onCollapseClick);

        // The list scrolls vertically and is not reversed. Each row gets a divider drawn with a
        // paint that PaintFactory builds from dividerColor and 32.0F.
        getBinding().rvHostUnit.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new RecruitJobFairHostUnitExpandAdapter(context);
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color.dividerColor, 32.0F))
                .Y();
        getBinding().rvHostUnit.addItemDecoration(itemDecoration);
        getBinding().rvHostUnit.setAdapter(adapter);
    }

    @Override
    protected ViewRecruitJobFairHostUnitDescBinding createBinding() {
        // Passing true attaches the inflated layout to this view, so the binding root becomes this
        // view's child.
        return ViewRecruitJobFairHostUnitDescBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 填充举办单位
     */
    public void bindHostUnits(RecruitJobFairDetailResp jobFairDetail) {
        if (getBinding() == null) {
            return;
        }
        if (jobFairDetail == null) {
            return;
        }
        // May be null. The adapter is refreshed with it as it stands.
        List<RecruitJobFairDetailResp.HostUnit> venue = jobFairDetail.getHostUnitList();
        getBinding().tvHostUnit.setText(TextUtils.concat(hostUnitLabel, jobFairDetail.getHostUnitNames()));
        // The adapter is refreshed before the empty check. An empty or null list clears the rows
        // and the tvDescription text.
        adapter.refresh(venue);
        if (venue == null || venue.isEmpty()) {
            getBinding().tvDescription.setText("");
            return;
        }
        // With one entry, only its description is added. With several, each entry becomes
        // "title：description" followed by a newline. The choice uses venue.size(), which counts
        // null entries, so a list like [null, A] still uses the multi-unit format. Html.fromHtml
        // output is added to a StringBuilder, which keeps the characters only, so HTML styling
        // spans are lost and only the text remains. A null description becomes an empty string.
        StringBuilder builder = new StringBuilder();
        for (RecruitJobFairDetailResp.HostUnit item : venue) {
            if (item == null) {
                continue;
            }
            if (venue.size() == 1) {
                builder.append(Html.fromHtml(item.getDescription() == null ? "" : item.getDescription(), Html.FROM_HTML_MODE_LEGACY, null, null));
                continue;
            }
            builder.append(item.getTitle());
            builder.append("：");
            builder.append(Html.fromHtml(item.getDescription() == null ? "" : item.getDescription(), Html.FROM_HTML_MODE_LEGACY, null, null));
            builder.append("\n");
        }

        getBinding().tvDescription.setText(builder);
        // The line layout is not ready right after setText, so the trimming waits for the next
        // global layout. The listener removes itself on its first call, so each bind trims once.
        getBinding().tvDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getBinding().tvDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 截断文字末尾，追加省略号与展开文字
                if (getBinding().tvDescription.getLineCount() > 4) {
                    Layout layout = getBinding().tvDescription.getLayout();
                    int lineEnd = layout.getLineEnd(3);
                    if (lineEnd > 5) {
                        // If expandText is null, concatenation adds the text "null".
                        // String.valueOf in the span call then also gives "null", so the span
                        // start still lines up with the suffix.
                        String text = getBinding().tvDescription.getText().subSequence(0, lineEnd - 5) + "..." + expandText;
                        SpannableString spannableString = new SpannableString(text);

                        // Colors the trailing expandText at the end of the final text.
                        spannableString.setSpan(
                                new ForegroundColorSpan(Color.parseColor("#FF256CFA")),
                                text.length() - String.valueOf(expandText).length(),
                                text.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                        getBinding().tvDescription.setText(spannableString);
                    }
                } else {
                    // Four lines or fewer: the end of the last line is trimmed by 5 characters in
                    // the same way, so the ellipsis and expand text appear even when the whole
                    // text fits. An empty text has zero lines and is left as it is.
                    int lineCount = getBinding().tvDescription.getLineCount();
                    if (lineCount < 1) {
                        return;
                    }
                    Layout layout = getBinding().tvDescription.getLayout();
                    int lineEnd = layout.getLineEnd(lineCount - 1);
                    // At 5 characters or fewer the text is left unchanged, because there is
                    // nothing to cut.
                    if (lineEnd > 5) {
                        String text = getBinding().tvDescription.getText().subSequence(0, lineEnd - 5) + "..." + expandText;
                        SpannableString spannableString = new SpannableString(text);

                        // With 130 total characters and a two-character expandText, the color
                        // covers offsets 128 to 130.
                        spannableString.setSpan(
                                new ForegroundColorSpan(Color.parseColor("#FF256CFA")),
                                text.length() - String.valueOf(expandText).length(),
                                text.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                        getBinding().tvDescription.setText(spannableString);
                    }
                }
            }
        });
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // Each field takes the config value when a config exists and the matching string resource
        // only when the config itself is null.
        hostUnitLabel = textSiteConfigResp == null ? context.getString(RecruitResources.String.hostUnitIs) : textSiteConfigResp.getTextHostUnitIs();
        collapseUpText = textSiteConfigResp == null ? context.getString(RecruitResources.String.collapseUp) : textSiteConfigResp.getTextCollapseUp();
        expandText = textSiteConfigResp == null ? context.getString(RecruitResources.String.expand) : textSiteConfigResp.getTextExpand();
    }
}
