/*
 * Builds a home-page module that shows a titled vertical list of YellowBook entries, a no-data
 * message and an optional view-more link, and forwards taps to one YellowBookClickListener. The
 * constructor inflates the layout and wires the RecyclerView and adapter once. setTexts,
 * setViewMore and setData then fill it, in any order. Every tap path reads the clickListener field
 * at tap time, so the listener may be registered before or after data arrives, and taps are
 * dropped while it is null.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.YellowBook;
import cn.calsaza.uikit.ui.home.adapter.YellowBookAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.List;

public class YellowBookLayout extends HomeModuleLayout {

    /**
     * 黄页点击
     */
    public interface YellowBookClickListener {
        /**
         * Receives the FuncResp that was last passed to setViewMore, when the view-more text is
         * tapped.
         */
        void onViewMoreClick(@NonNull FuncResp funcResp);
        /**
         * Receives the link the adapter reports through its onUrlClick callback.
         */
        void onItemClick(String link);
        /**
         * Receives the phone value the adapter reports through its onPhoneClick callback.
         */
        void onSubItemClick(String phone);
    }

    private final Context context;
    private TextView titleView;
    private TextView noDataView;
    private RecyclerView recyclerView;
    private TextView viewMoreView;
    private YellowBookAdapter adapter;
    private YellowBookClickListener clickListener;

    public YellowBookLayout(Context context) {
        this(context, null);
    }

    public YellowBookLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YellowBookLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_yellow_book, this);
        recyclerView = view.findViewById(AppResources.ViewIds.rv_yellow_book);
        // Nested scrolling is off, so the list does not take part in nested scrolling with an
        // enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager lm = new FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(lm);

        // The divider decoration is added once here, so repeated setData calls do not stack
        // decorations.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .setDivider(1,
                        ImageUtils.getColorById(context, AppResources.ColorIds.color_divider),
                        new float[] { 10 , 8, 10, 8 })
                .build();
        recyclerView.addItemDecoration(itemDecoration);

        // One adapter lives as long as the view; setData only refreshes its contents.
        adapter = new YellowBookAdapter(context);
        recyclerView.setAdapter(adapter);

        viewMoreView = view.findViewById(AppResources.ViewIds.tv_view_more);
        noDataView = view.findViewById(AppResources.ViewIds.tv_no_data);
        titleView = view.findViewById(AppResources.ViewIds.tv_yellow_book_title);
    }

    private void onViewMoreClick(FuncResp funcResp, View view) {
        // Drops the tap when CommonUtil.isFastDoubleClick judges it a fast repeat on the view-more
        // text, so a quick double tap yields at most one callback.
        if (CommonUtil.isFastDoubleClick(viewMoreView)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onViewMoreClick(funcResp);
        }
    }

    @Override
    public String getModuleName() {
        return "huangye";  // 黄页频道
    }

    public void setViewMore(final FuncResp funcResp) {
        // A null FuncResp hides the link. A non-null one shows it and replaces any earlier click
        // listener, so the lambda always carries the latest FuncResp.
        if (funcResp == null) {
            viewMoreView.setVisibility(GONE);
            return;
        }
        viewMoreView.setVisibility(VISIBLE);
        viewMoreView.setOnClickListener(v -> onViewMoreClick(funcResp, v));
    }

    /**
     * Each of the three labels takes its text from the site config, or from a local string
     * resource when the config is null. For example, a null config sets the title to the
     * yellow_book_title resource.
     */
    public void setTexts(TextSiteConfigResp textSiteConfigResp) {
        if (titleView != null) {
            titleView.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.yellow_book_title) : textSiteConfigResp.getTextYellowBook());
        }
        if (noDataView != null) {
            noDataView.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.no_data) : textSiteConfigResp.getTextNoData());
        }
        if (viewMoreView != null) {
            viewMoreView.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.view_more) : textSiteConfigResp.getTextViewMore());
        }
    }
    public void setData(List<YellowBook> data) {
        // Null and empty lists are handled alike: the list is hidden and the no-data text shown.
        // The adapter keeps whatever it held before.
        if (data == null || data.isEmpty()) {
            recyclerView.setVisibility(GONE);
            noDataView.setVisibility(VISIBLE);
            return;
        }
        recyclerView.setVisibility(VISIBLE);
        noDataView.setVisibility(GONE);

        adapter.refresh(data);
        // The adapter listener is replaced on every non-empty setData. It only bridges to this
        // layout's clickListener, mapping phone taps to onSubItemClick and URL taps to
        // onItemClick.
        adapter.setOnClickListener(new YellowBookAdapter.YellowBookClickListener() {
            @Override
            public void onPhoneClick(String phone) {
                if (YellowBookLayout.this.clickListener != null) {
                    clickListener.onSubItemClick(phone);
                }
            }

            @Override
            public void onUrlClick(String link) {
                if (YellowBookLayout.this.clickListener != null) {
                    clickListener.onItemClick(link);
                }
            }
        });
    }

    /**
     * Passing null stops all callbacks, since every forwarding path checks the field first.
     */
    public void setOnClickYellowBookListener(YellowBookClickListener listener) {
        this.clickListener = listener;
    }
}
