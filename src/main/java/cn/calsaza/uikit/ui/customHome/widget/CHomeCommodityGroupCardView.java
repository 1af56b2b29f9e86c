/*
 * Shows one commodity group card of the custom home page. It picks the inner view from the card's
 * type value and fills that view through asynchronous requests on a HomeApiClient. bindCard clears
 * the frame, creates one style view and starts its loads: types 1 to 4 load in parallel, while
 * type 5 walks the mixed list one entry at a time through loadMixedItem and onMixedGroupLoaded.
 * Every bind raises bindGeneration, and the callbacks for styles 2 to 5 compare their captured
 * copy with it, so answers for an earlier bind are dropped. pause, resume and refreshText forward
 * to whichever style field the last bind left non-null.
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
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessStyleResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle1Resp;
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
 * 商品分组卡片视图: the DIY home's "pros" card. It builds the view for the card's style type (1 to
 * 4 one group view each, 5 a horizontal row of mixed commodity and business groups) inside the
 * same single-frame layout the business group card uses, and fills it from the style's request.
 */
public class CHomeCommodityGroupCardView extends BaseBindingView<ViewCustomHomeBusinessGroupCardBinding> {

    /** Called when a mixed group holds a business group, which is sorted by distance. */
    public interface CheckLocateListener {
        /**
         * Called each time a mixed entry with a busisObj key is reached, just before LocationStore
         * is read for that entry's request.
         */
        void onCheckLocate();
    }

    /**
     * After a bind of type 1 to 5, exactly one of these five fields is set and the rest are null;
     * any other type leaves all five null, and pause, resume and refreshText test for that.
     */
    private CHomeCommodityGroupStyle1View style1View;
    private CHomeCommodityGroupStyle2View style2View;
    private CHomeCommodityGroupStyle3View style3View;
    private CHomeCommodityGroupStyle4View style4View;
    private CHomeCommodityBusinessMixedGroupView mixedGroupView;
    /**
     * Created in initConfigBeforeView and used for every request this card sends.
     */
    private HomeApiClient client;
    /**
     * Handed to each style view when bindCard creates it, so a later setPossessActivity only
     * reaches views made by later binds.
     */
    private BaseActivity activity;
    private CheckLocateListener checkLocateListener;

    /**
     * Cursor of the sequential mixed load: mixedItems is the type 5 list and mixedIndex is the
     * entry whose request is in flight. Each type 5 bind resets both.
     */
    private List<JsonObject> mixedItems;
    private int mixedIndex;
    /**
     * Counts binds; async callbacks capture it and ignore their result once a newer bind has
     * raised it.
     */
    private int bindGeneration;

    public CHomeCommodityGroupCardView(@NonNull Context context) {
        super(context);
    }

    public CHomeCommodityGroupCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initConfigBeforeView() {
        client = new HomeApiClient(context);
    }

    @Override
    protected ViewCustomHomeBusinessGroupCardBinding createBinding() {
        // Inflates with attachToParent true, so the layout becomes this view's child.
        return ViewCustomHomeBusinessGroupCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindCard(CustomHomeCommodityGroupCardResp resp) {
        // Raised before the null checks, so even a bind that shows nothing invalidates the loads
        // of the previous bind.
        bindGeneration++;
        if (getBinding() == null) {
            return;
        }
        if (resp == null) {
            // A null card hides the whole root; the next non-null bind makes it visible again.
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        getBinding().getRoot().setVisibility(VISIBLE);
        // Frame visibility is reset because a style 2 to 4 load of an earlier bind may have set it
        // to GONE.
        getBinding().fl.setVisibility(VISIBLE);
        // Old style views are removed and their fields cleared, so only the new style is driven by
        // pause, resume and refreshText. A type outside 1 to 5 leaves the frame empty but visible.
        getBinding().fl.removeAllViews();
        style1View = null;
        style2View = null;
        style3View = null;
        style4View = null;
        mixedGroupView = null;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (resp.getTypeValue()) {
            case 1:
                style1View = new CHomeCommodityGroupStyle1View(context);
                style1View.setPossessActivity(activity);
                getBinding().fl.addView(style1View, params);
                style1View.applyLayoutParams(resp);
                loadStyle1Sections(resp);
                break;
            case 2:
                style2View = new CHomeCommodityGroupStyle2View(context);
                style2View.setPossessActivity(activity);
                getBinding().fl.addView(style2View, params);
                style2View.setCard(resp);
                if (resp.getCommodityStyle2() != null) {
                    // Of types 2 to 4, only type 2 skips the request when the style is null. Each
                    // receiver reads the style field when the items arrive, and the generation
                    // check in loadStyle2Items makes that field the view of this bind.
                    loadStyle2Items(resp.getCommodityStyle2(), items -> style2View.setItems(items));
                }
                break;
            case 3:
                style3View = new CHomeCommodityGroupStyle3View(context);
                style3View.setPossessActivity(activity);
                getBinding().fl.addView(style3View, params);
                style3View.applyCardStyle(resp);
                loadStyle2Items(resp.getCommodityStyle2(), items -> style3View.showCommodities(items));
                break;
            case 4:
                style4View = new CHomeCommodityGroupStyle4View(context);
                style4View.setPossessActivity(activity);
                getBinding().fl.addView(style4View, params);
                style4View.bindCard(resp);
                loadStyle2Items(resp.getCommodityStyle2(), items -> style4View.bindCommodityList(items));
                break;
            case 5:
                mixedGroupView = new CHomeCommodityBusinessMixedGroupView(context);
                mixedGroupView.setPossessActivity(activity);
                getBinding().fl.addView(mixedGroupView, params);
                mixedGroupView.setGroupSpacing(resp.getBorderRadius(), resp.getHorizontalMargin(), resp.getMarginTop(), resp.getDividerWidth());
                // Entries are raw JSON; loadMixedItem decides per entry which response class to
                // parse each one into.
                mixedItems = resp.getCommodityStyle5MixedInfoList();
                mixedIndex = 0;
                // A null or empty list leaves the mixed view with no groups and starts no request.
                if (mixedItems != null && !mixedItems.isEmpty()) {
                    loadMixedItem();
                }
                break;
        }
    }

    /** Style 1 has up to three sections, each with its own request; a failed one shows empty. */
    private void loadStyle1Sections(CustomHomeCommodityGroupCardResp card) {
        // Sections past the third are ignored. A null section is skipped but keeps its index, so
        // with sections [A, null, C], A fills the first slot, C fills the third, and the second is
        // never bound.
        List<CustomHomeCommodityStyle1Resp> sections = card.getStyle1CommodityInfoList();
        if (sections == null) {
            return;
        }
        for (int i = 0; i < Math.min(3, sections.size()); i++) {
            final int index = i;
            final CustomHomeCommodityStyle1Resp section = sections.get(i);
            if (section == null) {
                continue;
            }
            // The up to three requests run at once; each callback carries its own index, so the
            // order in which answers arrive does not change which slot they fill.
            client.loadCommodityStyle1Items(section, new ResultCallback<List<CustomHomeCommodityGroupItemResp>, ApiError>() {
                @Override
                public void onSuccess(List<CustomHomeCommodityGroupItemResp> result) {
                    bindStyle1Section(card, index, section, result);
                }

                @Override
                public void onFail(ApiError error) {
                    bindStyle1Section(card, index, section, null);
                }
            });
        }
    }

    private void bindStyle1Section(CustomHomeCommodityGroupCardResp card, int index, CustomHomeCommodityStyle1Resp section, List<CustomHomeCommodityGroupItemResp> items) {
        // Drops the answer when the current bind created no style 1 view.
        if (style1View == null) {
            return;
        }
        // Index 0 goes to the first slot and index 1 to the second; any other index, which
        // loadStyle1Sections limits to 2, goes to the third.
        if (index == 0) {
            style1View.bindFirstSection(card, section, items);
        } else if (index == 1) {
            style1View.bindSecondSection(card, section, items);
        } else {
            style1View.bindThirdSection(card, section, items);
        }
    }

    /**
     * Lets the single loadStyle2Items path hand its items to whichever setter of the type 2, 3 or
     * 4 view needs them.
     */
    private interface ItemsReceiver {
        void onItems(List<CustomHomeCommodityGroupItemResp> items);
    }

    /** An empty or failed result hides the card instead of showing an empty group. */
    private void loadStyle2Items(CustomHomeCommodityStyle2Resp style, ItemsReceiver receiver) {
        // Captured before the request so the callbacks can tell whether bindCard ran again
        // meanwhile.
        final int generation = bindGeneration;
        client.loadCommodityStyle2Items(style, true, new ResultCallback<List<CustomHomeCommodityGroupItemResp>, ApiError>() {
            @Override
            public void onSuccess(List<CustomHomeCommodityGroupItemResp> result) {
                // An unbound or stale answer changes nothing, so an old empty result cannot hide
                // the frame of a newer card.
                if (getBinding() == null || generation != bindGeneration) {
                    return;
                }
                if (result == null || result.isEmpty()) {
                    getBinding().fl.setVisibility(GONE);
                    return;
                }
                getBinding().fl.setVisibility(VISIBLE);
                receiver.onItems(result);
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() != null && generation == bindGeneration) {
                    getBinding().fl.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Mixed groups load one at a time, so they are added in list order; a failed group is added
     * empty and the next one still loads.
     */
    private void loadMixedItem() {
        // Precondition: mixedIndex is below mixedItems.size(), which bindCard and
        // onMixedGroupLoaded check before each call.
        JsonObject groupJson = mixedItems.get(mixedIndex);
        // Computed now and captured, so the last group added is marked as last; with three
        // entries, only index 2 gets true.
        boolean isLast = mixedIndex == mixedItems.size() - 1;
        final int generation = bindGeneration;
        // An entry with both keys is loaded as a commodity group, because proObj is checked first.
        if (groupJson.has("proObj")) {
            CustomHomeCommodityStyle2Resp resp = new Gson().fromJson(groupJson, CustomHomeCommodityStyle2Resp.class);
            client.loadCommodityStyle2Items(resp, false, new ResultCallback<List<CustomHomeCommodityGroupItemResp>, ApiError>() {
                @Override
                public void onSuccess(List<CustomHomeCommodityGroupItemResp> result) {
                    // A stale answer neither adds a group nor advances the index, which ends the
                    // old chain here.
                    if (generation == bindGeneration) {
                        // mixedIndex is read when the lambda runs, which onMixedGroupLoaded does
                        // before incrementing, so it still equals this entry's index.
                        onMixedGroupLoaded(() -> mixedGroupView.addCommodityGroup(mixedIndex, isLast, resp, result));
                    }
                }

                @Override
                public void onFail(ApiError error) {
                    if (generation == bindGeneration) {
                        onMixedGroupLoaded(() -> mixedGroupView.addCommodityGroup(mixedIndex, isLast, resp, null));
                    }
                }
            });
        } else if (groupJson.has("busisObj")) {
            if (checkLocateListener != null) {
                checkLocateListener.onCheckLocate();
            }
            CustomHomeBusinessStyleResp resp = new Gson().fromJson(groupJson, CustomHomeBusinessStyleResp.class);
            // Coordinates are read when this entry is reached, after onCheckLocate has run.
            client.loadBusinessGroupItems(LocationStore.getLatitude(context), LocationStore.getLongitude(context), resp, false,
                    new ResultCallback<List<CustomHomeBusinessGroupItemResp>, ApiError>() {
                        @Override
                        public void onSuccess(List<CustomHomeBusinessGroupItemResp> result) {
                            if (generation == bindGeneration) {
                                onMixedGroupLoaded(() -> mixedGroupView.addBusinessGroup(mixedIndex, isLast, resp, result));
                            }
                        }

                        @Override
                        public void onFail(ApiError error) {
                            if (generation == bindGeneration) {
                                onMixedGroupLoaded(() -> mixedGroupView.addBusinessGroup(mixedIndex, isLast, resp, null));
                            }
                        }
                    });
        } else {
            // An entry with neither key is skipped without a request; the index still advances.
            onMixedGroupLoaded(null);
        }
    }

    private void onMixedGroupLoaded(Runnable addGroup) {
        // Returns without advancing when no mixed view exists, which stops the chain.
        if (mixedGroupView == null) {
            return;
        }
        if (addGroup != null) {
            addGroup.run();
        }
        // Advancing only after adding keeps mixedIndex equal to the added group's index inside
        // addGroup. With two entries the sequence is: load 0, add 0, index 1, load 1, add 1, index
        // 2, stop.
        mixedIndex++;
        if (mixedIndex < mixedItems.size()) {
            loadMixedItem();
        }
    }

    /**
     * Only the style view of the last bind is non-null, so at most one branch runs; a new style
     * view needs matching calls here and in resume.
     */
    public void pause() {
        if (style1View != null) {
            style1View.stopAllFlipping();
        }
        if (style2View != null) {
            style2View.stopSubtitles();
            style2View.stopAutoSlide();
        }
        if (style3View != null) {
            style3View.stopFlipping();
            style3View.stopAutoScroll();
        }
        if (style4View != null) {
            style4View.pauseFlipping();
        }
        if (mixedGroupView != null) {
            mixedGroupView.pauseAllItems();
        }
    }

    public void resume() {
        if (style1View != null) {
            style1View.startAllFlipping();
        }
        if (style2View != null) {
            style2View.resumeSubtitles();
            style2View.startAutoSlide();
        }
        if (style3View != null) {
            style3View.startFlipping();
            style3View.startAutoScroll();
        }
        if (style4View != null) {
            style4View.resumeFlipping();
        }
        if (mixedGroupView != null) {
            mixedGroupView.resumeAllItems();
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // Forwards the site text config to the one active style view, if there is one.
        if (style1View != null) {
            style1View.refreshText(config);
        }
        if (style2View != null) {
            style2View.refreshText(config);
        }
        if (style3View != null) {
            style3View.refreshText(config);
        }
        if (style4View != null) {
            style4View.refreshText(config);
        }
        if (mixedGroupView != null) {
            mixedGroupView.refreshText(config);
        }
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        activity = possessActivity;
    }

    /**
     * Read each time a business entry is reached, so setting or changing it during a mixed chain
     * affects the entries still to come.
     */
    public void setCheckLocateListener(CheckLocateListener listener) {
        checkLocateListener = listener;
    }
}
