/*
 * Shows one home-page card of grouped merchants or products, choosing its child view from the
 * response type in bindCard: type 2 builds a style-1 view, type 4 a style-2 view, and type 5 a
 * mixed view. For types 2 and 4, one request fetches the default group's items, and the frame is
 * hidden when that list is empty or the request fails. For type 5, the groups are fetched one at a
 * time: each callback adds its group to the mixed view, advances currentIndex and starts the next
 * request, so groups arrive in list order. pause, resume and refreshText forward to whichever
 * child view exists. setPossessActivity has to come before bindCard, since the activity is handed
 * to each child only when it is built.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.LocationStore;
import cn.calsaza.nativeui.server.client.HomeApiClient;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessStyleResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle2Resp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewCustomHomeBusinessGroupCardBinding;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import NetworkCallbacks.ResultCallback;

import java.util.List;

import error.ApiError;

/**
 * 商家分组卡片视图
 */
public class CHomeBusinessGroupCardView extends BaseBindingView<ViewCustomHomeBusinessGroupCardBinding> {

    /**
     * After bindCard, at most one of these three is non-null, because all are cleared before the
     * switch sets one. For an unsupported type, all three stay null.
     */
    private CHomeBusinessGroupStyle1View style1View;
    private CHomeBusinessGroupStyle2View style2View;
    private CHomeCommodityBusinessMixedGroupView mixedGroupView;
    /**
     * Built in initConfigBeforeView. setItems replaces it with the client it is given, which from
     * bindCard is this same instance.
     */
    private HomeApiClient client;
    /**
     * Read only when bindCard creates a child, so a later setPossessActivity does not reach a
     * child that is already built.
     */
    private BaseActivity activity;

    public CHomeBusinessGroupCardView(@NonNull Context context) {
        super(context);
    }

    public CHomeBusinessGroupCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeBusinessGroupCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        client = new HomeApiClient(context);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Cursor of the sequential type-5 load: currentIndex is the group being fetched, groupCount is
     * the list size, and loading stops once currentIndex reaches groupCount. With three groups the
     * indices are 0, 1 and 2, and only index 2 is flagged as last.
     */
    private int currentIndex = 0;
    private int groupCount = 0;
    private List<JsonObject> items = null;
    /**
     * Reads the group at currentIndex, which callers keep below groupCount. A group holding proObj
     * is parsed as a commodity group even if it also holds busisObj; only a group with busisObj
     * and no proObj is parsed as a business group.
     */
    private void loadCurrentItem () {
        JsonObject groupJson = items.get(currentIndex);
        if(groupJson.has("proObj")) {
            CustomHomeCommodityStyle2Resp resp = new Gson().fromJson(groupJson, CustomHomeCommodityStyle2Resp.class);
            loadCommodityStyle(resp);
        } else {
            if(groupJson.has("busisObj")) {
                CustomHomeBusinessStyleResp resp = new Gson().fromJson(groupJson, CustomHomeBusinessStyleResp.class);
                loadBusinessStyle(resp);
            }
        }

    }

    private void loadBusinessStyle (CustomHomeBusinessStyleResp resp) {
        // Captures the view this request belongs to, so the callback can tell whether bindCard has
        // since swapped it out.
        final CHomeCommodityBusinessMixedGroupView target = mixedGroupView;
        // Passes false for the cache flag, unlike the single-group load, along with the latitude
        // and longitude LocationStore holds for this context.
        client.loadBusinessGroupItems(
                LocationStore.getLatitude(context),
                LocationStore.getLongitude(context),
                resp,
                false,
                new ResultCallback<List<CustomHomeBusinessGroupItemResp>, ApiError>() {
            @Override
            public void onSuccess(List<CustomHomeBusinessGroupItemResp> result) {
                // A callback for a view that bindCard has since replaced is dropped. The field can
                // still be null here; the index advances either way.
                if (target != mixedGroupView) { return; }
                if(mixedGroupView != null) {
                    mixedGroupView.addBusinessGroup(currentIndex, currentIndex == groupCount - 1, resp, result);
                }
                // The index advances only here, after the current group is added, which keeps one
                // request in flight at a time and the groups in list order.
                currentIndex ++;
                if(currentIndex < groupCount) {
                    loadCurrentItem();
                }
            }

            @Override
            public void onFail(ApiError error) {
                // A failed fetch still adds the group, with a null item list, so the chain moves
                // on instead of stalling at this index.
                if (target != mixedGroupView) { return; }
                if(mixedGroupView != null) {
                    mixedGroupView.addBusinessGroup(currentIndex, currentIndex == groupCount - 1, resp, null);
                }
                currentIndex ++;
                if(currentIndex < groupCount) {
                    loadCurrentItem();
                }
            }
        });
    }

    private void loadCommodityStyle (CustomHomeCommodityStyle2Resp resp) {
        // Mirrors loadBusinessStyle for product groups: the captured view, the index-based last
        // flag and the advance-then-recurse step work the same way.
        final CHomeCommodityBusinessMixedGroupView target = mixedGroupView;
        client.loadCommodityStyle2Items(resp, false, new ResultCallback<List<CustomHomeCommodityGroupItemResp>, ApiError>() {
            @Override
            public void onSuccess(List<CustomHomeCommodityGroupItemResp> result) {
                if (target != mixedGroupView) { return; }
                if(mixedGroupView != null) {
                    mixedGroupView.addCommodityGroup(currentIndex, currentIndex == groupCount - 1, resp, result);
                }
                currentIndex ++;
                if(currentIndex < groupCount) {
                    loadCurrentItem();
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (target != mixedGroupView) { return; }
                if(mixedGroupView != null) {
                    mixedGroupView.addCommodityGroup(currentIndex, currentIndex == groupCount - 1, resp, null);
                }
                currentIndex ++;
                if(currentIndex < groupCount) {
                    loadCurrentItem();
                }
            }
        });
    }

    @Override
    protected ViewCustomHomeBusinessGroupCardBinding createBinding() {
        // Inflates with attachToParent set to true, so the card's layout becomes a child of this
        // view.
        return ViewCustomHomeBusinessGroupCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Used for types 2 and 4 with checkCache set to true. The result goes to both style fields,
     * but after bindCard only one of them is set. Only fl is hidden, so the root made visible in
     * bindCard stays visible.
     */
    public void loadBusinessGroups(CustomHomeBusinessStyleResp resp, boolean checkCache) {
        client.loadBusinessGroupItems(
                LocationStore.getLatitude(context),
                LocationStore.getLongitude(context),
                resp,
                checkCache,
                new ResultCallback<List<CustomHomeBusinessGroupItemResp>, ApiError>() {
                    @Override
                    public void onSuccess(List<CustomHomeBusinessGroupItemResp> result) {
                        // A null or empty list is handled like a failure: fl is hidden and no
                        // style view is updated, so the view keeps whatever bindData or
                        // setGroupInfo gave it.
                        if (result == null || result.isEmpty()) {
                            if(getBinding() != null) {
                                getBinding().fl.setVisibility(GONE);
                            }
                            return;
                        }

                        if(getBinding() != null) {
                            getBinding().fl.setVisibility(VISIBLE);
                        }
                        if(style1View != null) {
                            style1View.setItems(result);
                        }
                        if(style2View != null) {
                            style2View.setItems(result);
                        }
                    }

                    @Override
                    public void onFail(ApiError error) {
                        if(getBinding() != null) {
                            getBinding().fl.setVisibility(GONE);
                        }
                    }
                });
    }

    /**
     * A null or empty list returns before touching any state, so the client, cursor and items stay
     * as they were. Otherwise the cursor restarts at 0 and the first fetch begins; the rest follow
     * from the callbacks.
     */
    public void setItems(HomeApiClient client, List<JsonObject> items) {
        if(items == null || items.isEmpty()) {
            return;
        }
        this.client = client;
        groupCount = items.size();
        currentIndex = 0;
        this.items = items;
        loadCurrentItem();
    }

    public void bindCard(CustomHomeBusinessGroupResp resp) {
        if (getBinding() == null) {
            return;
        }

        if (resp == null) {
            // A null response hides the whole card, not only the frame.
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        getBinding().getRoot().setVisibility(VISIBLE);

        //移除子视图
        getBinding().fl.removeAllViews();
        getBinding().fl.removeAllViewsInLayout();
        // Clearing the three references makes pending type-5 callbacks see a different view and
        // drop their result. It also keeps pause, resume and refreshText from reaching the removed
        // children.
        style1View = null;
        style2View = null;
        mixedGroupView = null;
        // Any type other than 2, 4 or 5 leaves the frame empty while the card stays visible.
        switch (resp.getType()) {
            case 2:
                style1View = new CHomeBusinessGroupStyle1View(context);
                style1View.setPossessActivity(activity);
                getBinding().fl.addView(style1View, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                style1View.bindData(resp);
                //加载数据
                loadBusinessGroups(resp.getDefaultBusinessGroupInfo(), true);
                break;
            case 4:
                style2View = new CHomeBusinessGroupStyle2View(context);
                style2View.setPossessActivity(activity);
                getBinding().fl.addView(style2View, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                style2View.setGroupInfo(resp);
                //加载数据
                loadBusinessGroups(resp.getDefaultBusinessGroupInfo(), true);
                break;
            case 5:
                mixedGroupView = new CHomeCommodityBusinessMixedGroupView(context);
                mixedGroupView.setPossessActivity(activity);
                getBinding().fl.addView(mixedGroupView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mixedGroupView.setGroupSpacing(resp.getBorderRadius(), resp.getHorizontalMargin(), resp.getMarginTop(), resp.getDividerWidth());
                // Passes this view's own client, so setItems keeps it, and the mixed list starts
                // loading from index 0.
                setItems(client, resp.getCommodityStyle3MixedInfoList());
                break;
        }
    }

    /**
     * Stops the animated parts of whichever child exists; resume restarts the same ones.
     */
    public void pause() {
        if(style1View != null) {
            style1View.stopSubtitleFlipping();
            style1View.stopAutoSlide();
        }
        if(style2View != null) {
            style2View.pauseFlipping();
        }
        if(mixedGroupView != null) {
            mixedGroupView.pauseAllItems();
        }
    }

    public void resume() {
        if(style1View != null) {
            style1View.startSubtitleFlipping();
            style1View.startAutoSlide();
        }
        if(style2View != null) {
            style2View.resumeFlipping();
        }
        if(mixedGroupView != null) {
            mixedGroupView.resumeAllItems();
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        if(style1View != null) {
            style1View.refreshText(config);
        }
        if(style2View != null) {
            style2View.refreshText(config);
        }
        if(mixedGroupView != null) {
            mixedGroupView.refreshText(config);
        }
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        activity = possessActivity;
    }
}
