/*
 * Shows a titled list of the user's takeout addresses with an expand/collapse toggle.
 * initConfigBeforeView resolves three label texts from the cached site config or from string
 * resources, and initView inflates the layout and wires the list, its divider and its adapter.
 * setUserAddresses decides whether the toggle row appears and posts the list refresh. The toggle
 * only reports its new state to the ExpandCollapseListener, while showExpanded and showCollapsed,
 * which this view never calls itself, switch the list between wrap-content and a fixed height.
 * Tapping an address forwards it to the SelectNearbyListener.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.takeout.R;
import cn.calsaza.uikit.ui.takeout.adapter.UserDeliveryAddressAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

public class TakeoutUserLocationView extends BaseView {

    private TextView                titleView;
    private RecyclerView            addressList;
    private UserDeliveryAddressAdapter addressAdapter;

    private CheckBox                expandCheckBox;
    private ViewGroup               moreContainer;

    /**
     * Filled once in initConfigBeforeView; refreshText is empty, so a later site config change
     * does not update these labels.
     */
    private String                  expandText, collapseText, myAddressText;

    private ExpandCollapseListener  expandCollapseListener;
    private SelectNearbyListener selectNearbyListener;

    /**
     * Only the address reaches the listener; the group and item positions from the adapter are
     * dropped, and nothing happens when no listener is set.
     */
    private void dispatchItemClick(int groupPos, int itemPos, UserTakeoutAddressResp addr) {
        if (selectNearbyListener != null) {
            selectNearbyListener.onSelectNearby(addr);
        }
    }

    /**
     * 关闭/展开更多
     */
    private void onExpandClick(View v) {
        // A tap anywhere on the container row is handed to the checkbox, so its checked state
        // toggles and onExpandCheckedChanged fires as if the box itself had been tapped.
        expandCheckBox.performClick();
    }

    private void onExpandCheckedChanged(CompoundButton b, boolean checked) {
        // The list height is not changed here; the listener only learns whether the box is now
        // checked.
        if (expandCollapseListener != null) {
            expandCollapseListener.onExpandCollapse(checked);
        }
    }

    private void showAddresses(List<UserTakeoutAddressResp> addrs) {
        // The view is made visible only here, when a non-empty list arrives; the empty path in
        // setUserAddresses leaves visibility as it was.
        setVisibility(VISIBLE);

        addressAdapter.refresh(addrs);
    }

    /************************** public start ************************/

    public void showCollapsed() {
        // The label shows the opposite action, so in the collapsed state it offers the expand
        // text.
        expandCheckBox.setText(expandText);
        // The collapsed list height is fixed at 242dp, converted to pixels for the current
        // density. The layout params are set again so that a new layout pass applies the height.
        int h = DensityUtil.dp2px(context, 242);
        ViewGroup.LayoutParams lp = addressList.getLayoutParams();
        lp.height = h;
        addressList.setLayoutParams(lp);
    }

    @Override
    public void initConfigBeforeView() {
        // Each label falls back to the bundled string resource when no site config is cached.
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(context);
        expandText = siteConfigResp == null ? context.getString(R.string.text_expand_more_address) : siteConfigResp.getTextExpandMoreAddress();
        collapseText = siteConfigResp == null ? context.getString(R.string.text_collapse_up) : siteConfigResp.getTextCollapseUp();
        myAddressText = siteConfigResp == null ? context.getString(R.string.text_my_address) : siteConfigResp.getTextMyAddress();
    }

    @Override
    public void initView() {
        View root = View.inflate(context, R.layout.view_takeout_user_location, this);

        titleView = getView(root, R.id.tv_my_address);
        // myAddressText must already be set, so this depends on initConfigBeforeView having run
        // before initView.
        titleView.setText(myAddressText);

        addressList = getView(root, R.id.rv_user_address);
        // Nested scrolling is turned off so the list does not take part in a scrolling parent's
        // nested scroll.
        addressList.setNestedScrollingEnabled(false);
        addressList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .drawable(R.drawable.divider_user_address)
                .drawableRes(R.drawable.divider_user_address)
                .showLastDivider(true).build();
        // showLastDivider(true) also draws a divider below the final row.
        addressList.addItemDecoration(divider);
        addressAdapter = new UserDeliveryAddressAdapter(context);
        addressList.setAdapter(addressAdapter);
        addressAdapter.setOnClickItemListener((groupPos, pos, addr) -> dispatchItemClick(groupPos, pos, addr));

        expandCheckBox = getView(root, R.id.cb_expand_collapse);
        moreContainer  = getView(root, R.id.layout_expand_collapse);
    }

    public void showExpanded() {
        // Expanded, the list wraps all its rows and the label switches to the collapse text.
        expandCheckBox.setText(collapseText);
        ViewGroup.LayoutParams lp = addressList.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        addressList.setLayoutParams(lp);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {

    }

    public void setUserAddresses(List<UserTakeoutAddressResp> addrs) {
        // For null or empty input the adapter is cleared, but the toggle row and the view's
        // visibility are not touched.
        if (addrs == null || addrs.isEmpty()) {
            addressAdapter.refresh(null);
        } else {
            // The toggle appears only above four addresses: five shows the row, four hides it.
            if (addrs.size() > 4) {
                moreContainer.setVisibility(VISIBLE);
                // The listeners are attached only in this branch, so with four or fewer addresses
                // the checkbox never reports a change.
                moreContainer.setOnClickListener(v -> onExpandClick(v));
                expandCheckBox.setOnCheckedChangeListener((b, checked) -> onExpandCheckedChanged(b, checked));
            } else {
                moreContainer.setVisibility(GONE);
                // The height is reset to wrap-content on the existing params object.
                ViewGroup.LayoutParams lp = addressList.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // A zero delay still defers the visibility change and adapter refresh to a later
            // main-thread message, after this call returns.
            postDelayed(() -> showAddresses(addrs), 0);
        }
    }

    public void setOnClickExpandCollapseListener(ExpandCollapseListener expandCollapseListener) {
        this.expandCollapseListener = expandCollapseListener;
    }

    public interface ExpandCollapseListener {
        void onExpandCollapse(boolean expand);
    }

    public void setOnSelectNearbyLocationListener(SelectNearbyListener selectNearbyListener) {
        this.selectNearbyListener = selectNearbyListener;
    }

    public interface SelectNearbyListener {
        void onSelectNearby(UserTakeoutAddressResp addr);
    }

    /***************************** public end ************************/

    public TakeoutUserLocationView(@NonNull Context context) {
        super(context);
    }

    public TakeoutUserLocationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TakeoutUserLocationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor disables nested scrolling on the view itself.
        setNestedScrollingEnabled(false);
    }
}
