package cn.calsaza.uikit.ui.huodong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.HuoDongResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.huodong.HDCoverView;
import cn.calsaza.uikit.ui.huodong.R;

import java.util.List;

/**
 * The paged feed of the latest events, one cover card each. It keeps the page cursor (the next
 * page to ask for) and whether more pages exist; a tap on a cover opens the event.
 */
public class HDFeedListView extends LinearLayout {

    private final TextView emptyText;
    private BaseFragment possessFragment;
    private int currentPage = 1;
    private boolean loadMore = true;

    public HDFeedListView(@NonNull Context context) {
        this(context, null);
    }

    public HDFeedListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDFeedListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dpToPx(context, 20);
        emptyText.setPadding(0, padding, 0, padding);
        emptyText.setText(R.string.no_data);
        emptyText.setVisibility(GONE);
        addView(emptyText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Back to page 1 with more pages expected; the shown cards stay until the next first page. */
    public void reset() {
        currentPage = 1;
        loadMore = true;
    }

    public boolean hasMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * A first page replaces the cards, a later one appends. A first page without items shows the
     * empty text.
     */
    public void applyData(boolean firstPage, List<HuoDongResp> list) {
        if (firstPage) {
            removeViews(1, getChildCount() - 1);
        }
        if (list != null) {
            int margin = DensityUtil.dpToPx(getContext(), 10);
            for (HuoDongResp resp : list) {
                if (resp == null) continue;
                HDCoverView cover = new HDCoverView(getContext(), resp);
                cover.setListener(this::openUrl);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(margin * 2, margin, margin * 2, 0);
                addView(cover.getRootView(), params);
            }
        }
        emptyText.setVisibility(getChildCount() > 1 ? GONE : VISIBLE);
    }

    private void openUrl(String url) {
        if (possessFragment != null) possessFragment.openLoadPage(url);
    }

    /** A null config keeps the bundled text. */
    public void refreshText(TextSiteConfigResp config) {
        if (config != null && config.getTextNoData() != null) {
            emptyText.setText(config.getTextNoData());
        }
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.possessFragment = fragment;
    }
}
