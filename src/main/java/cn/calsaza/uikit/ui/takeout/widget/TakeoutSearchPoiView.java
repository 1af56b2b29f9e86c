/*
 * Shows the results of a location search as a list with a hint line and an "add a custom location"
 * row, swapped with a placeholder. initConfigBeforeView caches the two hint texts from the site
 * config, or from local string resources when there is none. initView builds the list and wires
 * the clicks. showLocations picks a hint, hands the list to the adapter and reveals the results,
 * and hideResultList brings the placeholder back. A row tap passes its Location to the listener.
 * The add row needs an owning activity from setPossessActivity and checks login before opening a
 * page or sign-in.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.AppUrls;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.ui.adapter.NearbyAddressAdapter;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.databinding.ViewTakeoutSearchPoiBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

public class TakeoutSearchPoiView extends BaseScrollBindingView<ViewTakeoutSearchPoiBinding> {

    private TakeoutSearchPoiView.SearchPoiLocationListener selectListener;

    private String noneOfAboveText;
    private String noFoundRelatedAddressText;

    private NearbyAddressAdapter nearbyAddressAdapter;
    private BaseActivity possessActivity;

    public TakeoutSearchPoiView(@NonNull Context context) {
        super(context);
    }

    public TakeoutSearchPoiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TakeoutSearchPoiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        noneOfAboveText = siteConfig == null ? context.getString(TakeoutResources.StringRes.NONE_OF_ABOVE) : siteConfig.getTextNoneOfAbove();
        noFoundRelatedAddressText = siteConfig == null ? context.getString(TakeoutResources.StringRes.NO_FOUND_RELATED_ADDRESS) : siteConfig.getTextNoFoundRelatedAddress();
    }

    @Override
    public void initView() {
        super.initView();

        // Nested scrolling is turned off so the list does not scroll on its own inside this
        // scrolling container.
        getBinding().poiRecyclerView.setNestedScrollingEnabled(false);
        getBinding().poiRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // showLastDivider(true) also draws a divider under the final row, between it and the
        // add-location row.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .drawable(TakeoutResources.DrawableResources.DIVIDER)
                .size(TakeoutResources.DrawableResources.DIVIDER)
                .showLastDivider(true)
                .build();
        getBinding().poiRecyclerView.addItemDecoration(divider);

        nearbyAddressAdapter = new NearbyAddressAdapter(context);
        getBinding().poiRecyclerView.setAdapter(nearbyAddressAdapter);

        // The group and child positions are dropped; only the tapped Location is forwarded.
        nearbyAddressAdapter.setOnClickItemListener((groupPosition, childPosition, location) -> onItemSelected(groupPosition , childPosition , location));
        getBinding().addLocationLayout.setOnClickListener(view -> onAddLocationClick(view));
    }

    @Override
    protected ViewTakeoutSearchPoiBinding createBinding() {
        // Attaching to this view (the final true) adds the inflated layout as this view's content.
        return ViewTakeoutSearchPoiBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private void onItemSelected(int groupPosition , int childPosition, Location item) {
        if (selectListener != null) {
            selectListener.onLocationSelected(item);
        }
    }

    /**
     * Both outcomes of the login check use possessActivity, so the tap is ignored until one is
     * set. Rapid repeat taps are filtered, and the page opens later from the isLoggedIn callback,
     * not here.
     */
    private void onAddLocationClick(View view) {
        if (possessActivity == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().addLocationLayout)) {
            return;
        }
        UserSessionStore.getInstance().isLoggedIn(this::openNewAddressPage);
    }

    /**
     * isLogin is a boxed Boolean that is unboxed in the if, so the callback must pass a non-null
     * value.
     */
    private void openNewAddressPage(Boolean isLogin) {
        if (isLogin) {
            AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);

            // With no cached app config, the user index URL falls back to the base URL plus "/u".
            // The new-address page path and query are appended in both cases.
            String userIndexUrl = appConfig == null ? AppUrls.getInstance().getBaseUrl() + "/u" : appConfig.getUserIndex();
            String detailUrl = userIndexUrl + "/new_address_waimai.html?from=index&hideAppMenu";
            possessActivity.openDetailPage(detailUrl);
        } else {
            possessActivity.openSignIn();
        }
    }

    public void setOnSelectSearchPoiLocationListener(SearchPoiLocationListener listener) {
        this.selectListener = listener;
    }

    public void setPossessActivity(BaseActivity activity) {
        this.possessActivity = activity;
    }

    /**
     * Only the add-row label comes from the site config here, with a local string when siteConfig
     * is null. Nothing happens before the binding exists.
     */
    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        if (getBinding() == null) {
            return;
        }
        getBinding().addLocationText.setText(siteConfig == null ? context.getString(TakeoutResources.StringRes.CLICK_AND_ADD_A_CUSTOM_LOCATION) : siteConfig.getTextClickAndAddACustomLocation());
    }

    /**
     * A null or empty list shows the "not found" hint, and any other list shows the "none of the
     * above" hint under the rows. The list goes to the adapter unchanged either way.
     */
    public void showLocations(List<Location> locations) {
        if (getBinding() == null) {
            return;
        }
        if (locations == null ||  locations.isEmpty()) {
            getBinding().resultHintText.setText(noFoundRelatedAddressText);
        } else {
            getBinding().resultHintText.setText(noneOfAboveText);
        }
        nearbyAddressAdapter.refresh(locations);
        showResultList();
    }

    /**
     * The placeholder's alpha acts as the shown/hidden flag: 0 means the results are already
     * showing. The placeholder is faded out, not removed, so it keeps its place in the layout.
     */
    private void showResultList() {
        if (getBinding() == null) {
            return;
        }
        if (0.0f == getBinding().placeholderView.getAlpha()) {
            return;
        }
        getBinding().placeholderView.setAlpha(0.00f);
        getBinding().poiRecyclerView.setVisibility(VISIBLE);
        getBinding().addLocationLayout.setVisibility(VISIBLE);
    }

    /**
     * This mirrors showResultList, where alpha 1 means already hidden. The exact float checks work
     * because only 0 and 1 are written here.
     */
    public void hideResultList() {
        if (getBinding() == null) {
            return;
        }
        if (1.0f == getBinding().placeholderView.getAlpha()) {
            return;
        }
        getBinding().placeholderView.setAlpha(1.00f);
        getBinding().poiRecyclerView.setVisibility(GONE);
        getBinding().addLocationLayout.setVisibility(GONE);
    }

    /**
     * Implemented by the host to receive the Location of a tapped result row.
     */
    public interface SearchPoiLocationListener {

        void onLocationSelected(Location location);

    }
}
