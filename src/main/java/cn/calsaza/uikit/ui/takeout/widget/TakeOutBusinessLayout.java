/*
 * A scroll container holding a vertical list of businesses, an empty-state image and a "no more"
 * text. Callers do the paging themselves: they read and write currentPage and loadMore, and pass
 * each page to setData. A refresh replaces the items and leaves the empty state, while other pages
 * are appended. onMeasure shortens the height it is given by adjustHeight. Item clicks are
 * forwarded to an optional listener as the business string.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.TakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.adapter.TakeOutBusinessAdapter;

import java.util.List;

public class TakeOutBusinessLayout extends NestedScrollView {

    /**
     * Page counter for callers. It starts at 1, and resetPaging puts it back to 1.
     */
    private int currentPage = 1;
    /**
     * Pixels taken off the incoming height in onMeasure. Zero or less leaves measuring unchanged.
     */
    private int adjustHeight;
    /**
     * Starts true. resetPaging sets it false, and only setLoadMore sets it true again.
     */
    private boolean loadMore = true;
    private final Context context;

    private RecyclerView list;
    private TakeOutBusinessAdapter adapter;
    private OnClickTakeOutBusinessListener listener;

    private ImageView emptyImage;
    private TextView noMoreText;


    public TakeOutBusinessLayout(Context context) {
        this(context, null);
    }

    public TakeOutBusinessLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeOutBusinessLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, TakeoutResources.LayoutIds.layoutTakeoutBusiness, this);
        emptyImage = view.findViewById(TakeoutResources.ViewIds.ivEmpty);
        noMoreText = view.findViewById(TakeoutResources.ViewIds.tvNoMore);
        noMoreText.setVisibility(GONE);

        list = view.findViewById(TakeoutResources.ViewIds.rvBusiness);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new TakeOutBusinessAdapter(context);

        list.setAdapter(adapter);
        // Forwarded through a method so a listener set after construction is still reached.
        adapter.setItemClickListener((business) -> dispatchBusinessClick(business));
    }

    private void dispatchBusinessClick(String business) {
        // The field is read into a local once, so the null check and the call use the same
        // listener.
        OnClickTakeOutBusinessListener dispatchBusinessListener = listener;
        if (dispatchBusinessListener != null) {
            dispatchBusinessListener.onBusinessClick(business);
        }
    }

    /**
     * Runs only while the empty image is visible or invisible. Then it hides the image and shows
     * the list. If the image is already GONE, the list visibility is left as it is.
     */
    private void showList() {
        if (emptyImage == null) {
            return;
        }
        if (View.GONE == emptyImage.getVisibility()) {
            return;
        }
        emptyImage.setVisibility(GONE);
        if (list != null) {
            list.setVisibility(VISIBLE);
        }
    }


    public boolean isLoadMore() {
        return loadMore;
    }

    /**
     * A refresh replaces all items and leaves any empty state. Other pages are appended and do not
     * change visibility, so showEmpty stays in effect until the next refresh.
     */
    public void setData(final boolean refresh, List<TakeOutBusinessResp> shops) {
        if (refresh) {
            adapter.refresh(shops);
            showList();
        } else {
            adapter.appendItems(shops);
        }
    }

    /**
     * Used before a fresh load. Callers must set loadMore again once more pages exist.
     */
    public void resetPaging() {
        currentPage = 1;
        loadMore = false;
    }

    /**
     * Hides both the list and the "no more" text so only the empty image shows.
     */
    public void showEmpty() {
        emptyImage.setVisibility(VISIBLE);
        list.setVisibility(GONE);
        noMoreText.setVisibility(GONE);
    }

    public int getAdjustHeight() {
        return adjustHeight;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height is reduced and the mode kept. For example, EXACTLY 1000px with
        // adjustHeight 200 becomes EXACTLY 800px.
        if (adjustHeight > 0) {
            int height = getDefaultSize(0, heightMeasureSpec);
            height -= adjustHeight;
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, mode);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Passes the site text config to the adapter and uses its no-more text for the footer.
     */
    public void refreshText(TextSiteConfigResp err) {
        adapter.refreshText(err);
        noMoreText.setText(err.getTextNoMore());
    }

    public void setAdjustHeight(int adjustHeight) {
        // The layout is requested again only when the value changes, so onMeasure applies the new
        // offset.
        if (this.adjustHeight != adjustHeight) {
            this.adjustHeight = adjustHeight;
            requestLayout();
        }
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * v is a View visibility constant such as VISIBLE or GONE.
     */
    public void setNoMoreDataVisible(int v) {
        if (noMoreText != null) {
            noMoreText.setVisibility(v);
        }
    }

    public void setOnClickTakeOutBusinessListener(OnClickTakeOutBusinessListener listener) {
        this.listener = listener;
    }

    public interface OnClickTakeOutBusinessListener {
        void onBusinessClick(String business);
    }
}
