/*
 * Lists the user's past takeout addresses under a title and reports the tapped one to a registered
 * listener. initConfigBeforeView reads the cached site text config, and refreshText stores the
 * title that initView then writes into the title view, so that text depends on the config step
 * running first. setAddressList fills the list; a non-empty list also makes the whole view visible
 * on a later pass of the message queue.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitHistoryAddressAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 历史地址列表
 */
public class RecruitHome2HistoryLocationView extends BaseView {

    private RecyclerView recyclerView;
    private RecruitHistoryAddressAdapter adapter;
    private String historyAddressText;
    private OnSelectHistoryLocationListener listener;

    public RecruitHome2HistoryLocationView(@NonNull Context context) {
        super(context);
    }

    public RecruitHome2HistoryLocationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitHome2HistoryLocationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Only this constructor turns off nested scrolling; the one- and two-argument constructors
        // call super directly.
        super(context, attrs, defStyleAttr);
        // 禁用嵌套滚动
        setNestedScrollingEnabled(false);
    }

    @Override
    public void initConfigBeforeView() {
        // Passing the cached config, or null, to refreshText picks either the server text or the
        // bundled string resource.
        TextSiteConfigResp response = LanguageConfigCache.getSiteConfig(context);
        refreshText(response);
    }

    @Override
    public void initView() {
        View view = View.inflate(context, RecruitResources.Layout2.view_recruit_home2_history_location, this);
        TextView tvHistoryAddress = getView(view, RecruitResources.Id.tv_history_address);
        // The title is set once here; later refreshText calls change only the stored field, not
        // this view.
        tvHistoryAddress.setText(historyAddressText);

        recyclerView = getView(view, RecruitResources.Id.rv_history_address);
        // 禁用RV自身的嵌套滚动
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        HorizontalDividerItemDecoration rvItemDecor = new HorizontalDividerItemDecoration.b_2(context)
                .w(RecruitResources.DrawableRes2.divider_history_address)
                .Z(RecruitResources.DrawableRes2.divider_history_address)
                .J(true)
                .Y();
        recyclerView.addItemDecoration(rvItemDecor);

        adapter = new RecruitHistoryAddressAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onAddressClicked);
    }

    /**
     * Position and column are ignored; the tap is dropped when no listener has been set.
     */
    private void onAddressClicked(int position, int column, UserTakeoutAddressResp address) {
        if (listener != null) {
            listener.onSelect(address);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp response) {
        // A null config falls back to the local history_address string.
        historyAddressText = response == null ? context.getString(RecruitResources.StringRes2.history_address) : response.getTextHistoryAddress();
    }

    public void setAddressList(List<UserTakeoutAddressResp> addressList) {
        // Null or empty input only clears the adapter; the view's visibility and the list height
        // are left as they were.
        if (addressList == null || addressList.isEmpty()) {
            adapter.refresh(null);
            return;
        }
        // The height goes back to WRAP_CONTENT so the list measures itself to the new item count.
        recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 在下一次消息循环中显示列表
        postDelayed(() -> showAddressList(addressList), 0);
    }

    /**
     * Runs from the posted task with the list reference that setAddressList was given, showing the
     * whole view before loading the items.
     */
    private void showAddressList(List<UserTakeoutAddressResp> addressList) {
        setVisibility(VISIBLE);
        adapter.refresh(addressList);
    }

    public void setOnSelectHistoryLocationListener(OnSelectHistoryLocationListener listener) {
        this.listener = listener;
    }

    public interface OnSelectHistoryLocationListener {
        void onSelect(UserTakeoutAddressResp address);
    }
}
