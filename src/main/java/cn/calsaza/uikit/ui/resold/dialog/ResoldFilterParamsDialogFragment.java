/*
 * Shows a bottom-sheet dialog where the user picks resold-listing filters by distance, area,
 * nature and type, editing the ResoldFilterParams passed in through the arguments. onCreate reads
 * the arguments, works out tag widths and fills the fixed distance and nature options with
 * localized texts. onCreateDialog then builds the window, binds the views and fills the tag
 * layouts; area and type options arrive later through NavFuncClient callbacks. Every tag callback
 * changes the shared filterParams in place and updates tag highlighting, with distance and area
 * clearing each other. Reset clears everything, and confirm hands the same object to the listener.
 */
package cn.calsaza.uikit.ui.resold.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.model.ResoldFilterParams;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.resold.R;
import cn.calsaza.uikit.ui.resold.widget.ResoldFilterParamTag;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

import error.ApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import callback2.CodedResultListener;
import NetworkCallbacks.ResultCallback;

public class ResoldFilterParamsDialogFragment extends BaseDialogFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_MODULE_ID = ResoldFilterParamsDialogFragment.class.getSimpleName() + ".moduleId";
    private static final String ARG_FILTER_PARAMS = ResoldFilterParamsDialogFragment.class.getSimpleName() + ".filterParams";

    private Context context;
    private String moduleId;
    private ResoldFilterParams filterParams;

    /**
     * tagWidth is a fixed 70dp for distance tags; itemWidth fits four tags per row for the area,
     * nature and type layouts.
     */
    private int tagWidth;
    private int itemWidth;

    public interface OnConfirmListener {
        void onConfirm(ResoldFilterParams filterParams);
    }

    private OnConfirmListener listener;
    private NavFuncClient client;

    /**
     * Resolved in loadTexts during onCreate, before any view exists, and applied to the views in
     * bindRootView.
     */
    private String locationText, guaranteeText, typeText, resetText, confirmText;

    private MultiLineFlowLayout distanceLayout, addressLayout, natureLayout, tagLayout;

    private TextView typeLabel;
    private CheckBox addressCheckBox;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = requireContext();
        client = new NavFuncClient(context);
        Bundle bundle = getArguments();
        // Without arguments, moduleId is empty and a fresh params object is used; the populate
        // calls still check filterParams for null before reading selections.
        moduleId = bundle == null ? "" : bundle.getString(ARG_MODULE_ID);
        filterParams = bundle == null ? new ResoldFilterParams() : bundle.getParcelable(ARG_FILTER_PARAMS);

        tagWidth = DensityUtil.dp2px(context, 70f);
        // Example: a 1080px window at density 3 subtracts 54dp = 162px, giving (1080 - 162) / 4 =
        // 229px per tag.
        itemWidth = (BaseActivity.windowWidth - DensityUtil.dp2px(context, 54f)) / 4;

        // Must run here because it fills natureOptions and distanceOptions, which
        // setupFilterOptions reads in onCreateDialog.
        loadTexts();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Uses the bottom-sheet theme when an activity is present and falls back to the base
        // dialog otherwise.
        if(getActivity() == null){
            dialog = super.onCreateDialog(savedInstanceState);
        }else{
            dialog = new Dialog(getActivity(), R.style.bottomDialogTheme);
        }

        // The title feature has to be requested before setContentView, which comes at the end of
        // this method.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ViewGroup rootParent = null;
        Window window = dialog.getWindow();
        if(window != null){
            // The decor view is given as parent only so the inflated root's layout params are
            // resolved; attachToRoot is false.
            rootParent = (ViewGroup) window.getDecorView();

            // Anchors the window at the bottom, full width, with its height following the content.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //设置窗口动画
            lp.windowAnimations = R.style.bottomDialogAnimation;
            //设置窗口背景透明度
            lp.dimAmount = 0.5f;

            window.setAttributes(lp);
        }

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_resold_filter_params, rootParent, false);

        // Must come before setupFilterOptions, which fills the layout fields assigned in
        // bindRootView.
        bindRootView(dialogView);

        setupFilterOptions();

        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);

        ((TextView) rootView.findViewById(R.id.tv_location)).setText(locationText);
        ((TextView) rootView.findViewById(R.id.tv_guarantee)).setText(guaranteeText);

        typeLabel = rootView.findViewById(R.id.tv_type);
        typeLabel.setText(typeText);

        TextView resetButton = rootView.findViewById(R.id.tv_reset);
        resetButton.setText(resetText);
        resetButton.setOnClickListener(this::onResetClick);

        TextView confirmButton = rootView.findViewById(R.id.tv_confirm);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(this::onConfirmClick);

        distanceLayout = rootView.findViewById(R.id.flow_distance);

        addressLayout = rootView.findViewById(R.id.flow_address);
        // The expand check box appears when the flow layout calls onLineBreak. The area callback
        // sets it GONE before adding tags, so it stays hidden unless this fires afterwards. The
        // field is read when the callback runs, so assigning it further down is fine.
        addressLayout.setOnFlowLineChangeListener(new MultiLineFlowLayout.FlowLineChangeListener() {
            @Override
            public void onLineCountChanged(int lineCount) {
            }

            @Override
            public void onLineBreak() {
                addressCheckBox.setVisibility(View.VISIBLE);
            }
        });

        natureLayout = rootView.findViewById(R.id.flow_nature);
        tagLayout = rootView.findViewById(R.id.flow_tag);

        addressCheckBox = rootView.findViewById(R.id.cb_expand_address);
        addressCheckBox.setOnCheckedChangeListener(this::onExpandToggled);
    }

    /**
     * layoutMeasured limits the right-edge check to the first expansion. overflowed records
     * whether that check added the bottom margin, so later expansions add it again.
     */
    private boolean layoutMeasured = false;
    private boolean overflowed = false;
    private void onExpandToggled(CompoundButton buttonView, boolean isChecked) {
        ViewGroup.LayoutParams layoutParams = addressLayout.getLayoutParams();
        // Checked expands the area layout to its full height; unchecked shrinks it back to a fixed
        // 45dp and removes the extra margin.
        if(isChecked) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            addressLayout.requestLayout();

            if(!layoutMeasured) {
                layoutMeasured = true;
                int childCount = addressLayout.getChildCount();
                if (childCount < 0) return;
                View child = addressLayout.getChildAt(childCount - 1);
                ResoldFilterParamTag tag = (ResoldFilterParamTag) child;
                int right = tag.getRight();
                // 最后一个标签靠近右边缘时增加底部边距
                if (BaseActivity.windowWidth - right - DensityUtil.dp2px(context, 99f) < 0) {
                    overflowed = true;
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) addressLayout.getLayoutParams();
                    marginLayoutParams.bottomMargin = DensityUtil.dp2px(context, 45f);
                    addressLayout.requestLayout();
                }
            } else if(overflowed) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) addressLayout.getLayoutParams();
                marginLayoutParams.bottomMargin = DensityUtil.dp2px(context, 45f);
                addressLayout.requestLayout();
            }
        } else {
            layoutParams.height = DensityUtil.dp2px(context, 45f);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) addressLayout.getLayoutParams();
            marginLayoutParams.bottomMargin = 0;
            addressLayout.requestLayout();
        }
    }



    /**
     * Distance and nature tags are built at once from the lists filled in loadTexts. Area tags
     * (requested inside setupDistanceTags) and type tags are added when their requests succeed.
     */
    private void setupFilterOptions() {
        setupDistanceTags();
        setupNatureTags();
        loadTagOptions(moduleId);
    }

    /**
     * Passes the same filterParams instance the tags have been editing; the dialog is not
     * dismissed here.
     */
    private void onConfirmClick(View view) {
        if(listener != null) {
            listener.onConfirm(filterParams);
        }
    }



    /**
     * The arguments set here are the only way onCreate receives the module id and the starting
     * params.
     */
    public static ResoldFilterParamsDialogFragment newInstance(String moduleId, ResoldFilterParams filterParams){
        ResoldFilterParamsDialogFragment fragment = new ResoldFilterParamsDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MODULE_ID, moduleId);
        args.putParcelable(ARG_FILTER_PARAMS, filterParams);
        fragment.setArguments(args);
        return fragment;
    }

    private final List<SelectionParam> distanceOptions = new ArrayList<>();
    private final List<SelectionParam> natureOptions = new ArrayList<>();

    private void setupDistanceTags() {
        // The single distance string is wrapped in a one-element list so the tag can compare it
        // like the list-based filters.
        populateTags(distanceLayout, distanceOptions, tagWidth, filterParams == null ? null : Collections.singletonList(filterParams.getDistance()), this::onDistanceSelected);
        // Requests area options for the current city. An empty result or a failure hides both the
        // area layout and its expand check box.
        client.getAreaParams(SiteCityUtils.getCityId(context), new ResultCallback<List<AreaParamResp>, ApiError>() {
            @Override
            public void onSuccess(List<AreaParamResp> result) {
                if(result == null || result.isEmpty()) {
                    addressLayout.setVisibility(View.GONE);
                    addressCheckBox.setVisibility(View.GONE);
                } else {
                    addressLayout.setVisibility(View.VISIBLE);
                    addressCheckBox.setVisibility(View.GONE);
                    List<SelectionParam> addressOptions = new ArrayList<>();
                    for (AreaParamResp areaParamResp : result) {
                        if(areaParamResp == null) continue;
                        addressOptions.add(new SelectionParam(areaParamResp.getId(), areaParamResp.getName()));
                    }
                    populateTags(addressLayout, addressOptions, itemWidth, filterParams == null ? null : filterParams.getAddressIdList(), this::onAddressSelected);
                }
            }

            @Override
            public void onFail(ApiError error) {
                addressLayout.setVisibility(View.GONE);
                addressCheckBox.setVisibility(View.GONE);
            }

            // Choosing an area keeps only that id, empties the distance and clears the distance
            // highlighting, so at most one of distance or area stays active. selectionCount is
            // ignored, so selection is single-choice.
            private void onAddressSelected(int position, int selectionCount, SelectionParam me) {
                filterParams.setAddressIdList(Collections.singletonList(me.getId()));
                filterParams.setDistance("");
                clearSelection(distanceLayout);
                selectTag(position, addressLayout);
            }
        });
    }

    private void setupNatureTags() {
        populateTags(natureLayout, natureOptions, itemWidth, filterParams == null ? null : filterParams.getNatureList(), this::onNatureSelected);
    }

    /**
     * Replaces the nature list with just the tapped id; single choice within the nature layout.
     */
    private void onNatureSelected(int position, int selectionCount, SelectionParam me) {
        filterParams.setNatureList(Collections.singletonList(me.getId()));
        selectTag(position, natureLayout);
    }

    /**
     * Mirror of area selection: the area list is set to null and the area tags are un-highlighted.
     */
    private void onDistanceSelected(int position, int selectionCount, SelectionParam me) {
        filterParams.setDistance(me.getId());
        filterParams.setAddressIdList(null);
        clearSelection(addressLayout);
        selectTag(position, distanceLayout);

    }

    /**
     * Used for every layout despite the parameter name. Each child is cast to
     * ResoldFilterParamTag, so only such tags may be added to these layouts.
     */
    private void clearSelection(MultiLineFlowLayout distanceLayout) {
        if(distanceLayout == null) {
            return;
        }
        for (int i = 0; i < distanceLayout.getChildCount(); i++) {
            ResoldFilterParamTag child = (ResoldFilterParamTag) distanceLayout.getChildAt(i);
            if(child == null) continue;
            child.setSelectStatus(false);
        }
    }

    /**
     * Highlights the child at the given index and un-highlights the rest; an index outside the
     * children leaves none selected.
     */
    private void selectTag(int position, MultiLineFlowLayout layout) {
        if(layout == null) {
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            ResoldFilterParamTag child = (ResoldFilterParamTag) layout.getChildAt(i);
            if(child == null) continue;
            child.setSelectStatus(i == position);
        }
    }

    /**
     * Clears the params and all four layouts' highlighting; the listener hears nothing until
     * confirm is pressed.
     */
    private void onResetClick(View view) {
        filterParams.clear();
        clearSelection(distanceLayout);
        clearSelection(addressLayout);
        clearSelection(natureLayout);
        clearSelection(tagLayout);
    }

    private void loadTagOptions(String moduleId) {
        // Type options for the module; an empty result or a failure hides both the type label and
        // its layout.
        client.getNavFuncList(moduleId, new ResultCallback<List<NavFuncResp>, ApiError>() {
            @Override
            public void onSuccess(List<NavFuncResp> result) {
                if (result == null || result.isEmpty()) {
                    typeLabel.setVisibility(View.GONE);
                    tagLayout.setVisibility(View.GONE);
                } else {
                    typeLabel.setVisibility(View.VISIBLE);
                    tagLayout.setVisibility(View.VISIBLE);
                    List<SelectionParam> tagOptions = new ArrayList<>();
                    for (NavFuncResp navFuncResp : result) {
                        if (navFuncResp == null) continue;
                        tagOptions.add(new SelectionParam(navFuncResp.getId(), navFuncResp.getTitle()));
                    }
                    populateTags(tagLayout, tagOptions, itemWidth, filterParams == null ? null : filterParams.getTagIdList(), this::onTagSelected);
                }
            }

            @Override
            public void onFail(ApiError error) {
                typeLabel.setVisibility(View.GONE);
                tagLayout.setVisibility(View.GONE);
            }

            // Keeps only the tapped type id, single choice like the other layouts.
            private void onTagSelected(int position, int selectionCount, SelectionParam me) {
                filterParams.setTagIdList(Collections.singletonList(me.getId()));
                selectTag(position, tagLayout);
            }
        });
    }

    /**
     * Each text comes from the cached site config when it exists and falls back to string
     * resources when it is null.
     */
    private void loadTexts() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // ---------- natures ----------
        natureOptions.add(new SelectionParam("2", siteConfig == null ? context.getString(R.string.certificate_business) : siteConfig.getTextCertificateBusiness()));
        // Nature options are given ids "2" then "1"; those ids go into the params through
        // onNatureSelected.
        natureOptions.add(new SelectionParam("1", siteConfig == null ? context.getString(R.string.real_certificate) : siteConfig.getTextRealCertificate()));

        // ---------- distances ----------
        distanceOptions.add(new SelectionParam("1", "   " + (siteConfig == null ? context.getString(R.string.nearby) : siteConfig.getTextNearby()) + "1km   "));
        distanceOptions.add(new SelectionParam("2", "2km"));
        distanceOptions.add(new SelectionParam("5", "5km"));
        distanceOptions.add(new SelectionParam("10", "10km"));

        // 地区
        locationText = siteConfig == null ? getString(R.string.location) : siteConfig.getTextLocation();

        // 平台保障
        guaranteeText = siteConfig == null ? getString(R.string.guarantee) : siteConfig.getTextGuarantee();

        // 类型
        typeText = siteConfig == null ? getString(R.string.type) : siteConfig.getTextType();

        // 重置
        resetText = siteConfig == null ? getString(R.string.reset) : siteConfig.getTextReset();

        // 确定
        confirmText = siteConfig == null ? getString(R.string.confirm) : siteConfig.getTextConfirm();
    }

    /**
     * Returns without clearing the layout when the value list is null or empty. Otherwise it
     * rebuilds all children, skips null values and passes each value's list index as its position.
     */
    public void populateTags(MultiLineFlowLayout layout, List<SelectionParam> values, int tagWidth, List<String> selections, CodedResultListener<SelectionParam> listener) {
        if(context == null || layout == null || values == null || values.isEmpty()) return;
        layout.removeAllViews();
        int size = values.size();
        for (int i = 0; i < size; i++) {
            SelectionParam value = values.get(i);
            if(value == null) continue;
            ResoldFilterParamTag tag = ResoldFilterParamTag.create(context, i, value, tagWidth, selections, listener);
            layout.addView(tag);
        }
    }

    /**
     * Without a listener, confirm does nothing. The listener is a plain field and is not stored in
     * the arguments, so it has to be set on every new instance.
     */
    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
