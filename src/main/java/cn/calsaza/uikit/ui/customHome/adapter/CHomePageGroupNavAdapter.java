/*
 * Shows a row of navigation buttons, each a FuncResp drawn as an icon with a label, styled from
 * one CustomHomeNavCardResp card that is read once in the constructor. The constructor copies the
 * icon size, corner radius, text color, text size and an optional list of LabInfo tags, then calls
 * refreshText to set the fallback label. New data comes in through refresh, which clears the old
 * rows and reports their removal before addItems inserts the new ones. onBindViewHolder applies
 * the stored style to each row, and taps go through a double-click guard to the listener set by
 * setOnClickItemListener. getItemName and getLabInfo let callers look up a row's name or matching
 * tag by adapter position.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeNavCardResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomePageGroupNavBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义首页导航组适配器
 */
public class CHomePageGroupNavAdapter extends RecyclerView.Adapter<CHomePageGroupNavAdapter.NavItemViewHolder>
    implements ListRefreshable<FuncResp> {

    /**
     * Rows in adapter order. A null entry is allowed and is shown as an empty row that cannot be
     * clicked.
     */
    private final List<FuncResp> items = new ArrayList<>();
    /**
     * Tags are matched to rows by navigation id in getLabInfo. This list stays empty when the card
     * has no tags, and then getLabInfo returns null for every position.
     */
    private final List<CustomHomeNavCardResp.LabInfo> labInfos = new ArrayList<>();
    private final Context context;

    /**
     * Copied from the card once. A size or text size of 0, or an empty color, leaves the layout's
     * own value in place, because onBindViewHolder only applies values that are positive or
     * non-empty.
     */
    private final float btnSize;
    private final float btnRadius;
    private final String textColor;
    private final float textSize;
    private final boolean showBtnRadius;

    /**
     * Used as a prefix for rows whose name is empty, with the row's 1-based position added to it.
     * For example, a prefix of "Button" makes the third unnamed row read "Button3".
     */
    private String defaultText;
    /**
     * Receives taps as onResult(position, 0, item). When it is null, taps are dropped after the
     * double-click check.
     */
    private CodedResultListener<FuncResp> onItemClickListener;

    /**
     * 自定义首页导航组适配器
     * @param context 上下文
     * @param data 卡片信息数据
     */
    public CHomePageGroupNavAdapter(Context context, CustomHomeNavCardResp data) {
        this.context = context;

        // A null card gives neutral defaults, so rows are still drawn using the layout's own
        // styling.
        this.btnSize = data == null ? 0f : data.getBtnSize();
        this.btnRadius = data == null ? 0f : data.getBtnRadius();
        this.textColor = data == null ? null : data.getTextColor();
        this.textSize = data == null ? 0f : data.getTextSize();
        this.showBtnRadius = data != null && data.isShowBtnRadius();

        // labInfos is filled only from a non-empty tag list; otherwise it stays empty.
        if(data != null
                && data.getShowLabInfoList() != null
                && !data.getShowLabInfoList().isEmpty()) {
            this.labInfos.clear();
            this.labInfos.addAll(data.getShowLabInfoList());
        }

        // Runs here so defaultText is set before the first bind. There are no rows yet, so the
        // notify step inside refreshText is skipped.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * 导航项点击处理
     * @param holder 视图
     * @param item 导航项
     * @param view 点击的视图
     */
    private void onItemClicked(NavItemViewHolder holder, int position, FuncResp item, View view) {
        // Fast repeat taps on the same row view are dropped before they reach the listener.
        if(CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        // Copied to a local variable so the null check and the call use the same listener.
        CodedResultListener<FuncResp> listener = onItemClickListener;
        if(listener != null) {
            listener.onResult(position, 0, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 通过位置获取【功能BO】名称
     * @param position 位置
     * @return 位置是否合法 -> 返回名称，否则返回null
     */
    public String getItemName(int position) {

        // An out-of-range position gives null, while a null entry at a valid position gives an
        // empty string, so callers can tell the two cases apart.
        if(position < 0 || position >= items.size()) {
            return null;
        }

        FuncResp resp = items.get(position);

        return resp == null ? "" : resp.getName();
    }

    /**
     * 通过位置获取标签信息
     * @param position 位置
     * @return 根据BO的ID获取信息，如果没有相关的【标签信息】那么返回null
     */
    public CustomHomeNavCardResp.LabInfo getLabInfo(int position) {

        if(position < 0 || position >= items.size()) {
            return null;
        }

        // Returns early when the card supplied no tags.
        if(labInfos.isEmpty()) {
            return null;
        }

        FuncResp resp = items.get(position);

        if(resp == null) {
            return null;
        }

        String groupId = resp.getId(); //【组BO】的ID

        // Linear scan in which the first tag whose navId equals the row's id is returned. Later
        // tags with the same navId are never returned.
        for(CustomHomeNavCardResp.LabInfo info : labInfos) {
            if(info == null) { //忽略空数据
                continue;
            }

            if(groupId.equals(info.getNavId())) { //nav的id对比，找相关标签
                return info;
            }
        }

        return null;
    }

    /**
     * 添加数据项
     * @param blocks 可用数据项
     */
    public void addItems(List<FuncResp> blocks) {

        // Null or empty input changes nothing and sends no notification.
        if(blocks == null
                || blocks.isEmpty()) {
            return;
        }

        items.addAll(blocks);
        // The new rows start at the old size. For example, 3 existing rows plus 2 added gives an
        // insert of 2 rows starting at index 3.
        notifyItemRangeInserted(items.size() - blocks.size(), blocks.size());
    }

    //## RecyclerView.Adapter

    @Override
    public void onBindViewHolder(@NonNull NavItemViewHolder holder, int position) {
        FuncResp item = items.get(position);

        if(item == null) { // clear the row
            // Rows are recycled, so the previous item's icon, text and click handler must be
            // cleared here.
            holder.binding.icon.setImageDrawable(null);
            holder.binding.labelText.setText("");
            holder.binding.getRoot().setOnClickListener(null);
            return;
        }

        //更新按钮尺寸
        if(btnSize > 0) {
            // Makes the icon a square of btnSize dp, converted to pixels.
            ViewGroup.LayoutParams layoutParams = holder.binding.icon.getLayoutParams();
            layoutParams.height = DensityUtil.dpToPx(context, btnSize);
            layoutParams.width = DensityUtil.dpToPx(context, btnSize);
            holder.binding.icon.setLayoutParams(layoutParams);
        }

        //<editor-fold desc="更新图标">
        ImageLoader.loadStringSigned(context,
                item.getIconUrl(),
                showBtnRadius ? btnRadius : 0,
                RoundedCornersTransformation.CornerType.ALL,
                20,
                AppResources.DrawableRes2.PLACEHOLDER,
                holder.binding.icon);
        //</editor-fold>

        //更新文本颜色
        if(!TextUtils.isEmpty(textColor)) {
            // textColor must be in a form Color.parseColor accepts, such as #RRGGBB or #AARRGGBB.
            holder.binding.labelText.setTextColor(Color.parseColor(textColor));
        }

        //更新文本尺寸
        if(textSize > 0) {
            // textSize is read as sp, so it scales with the user's font setting.
            holder.binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        //更新文本内容
        holder.binding.labelText.setText(TextUtils.isEmpty(item.getName()) ? (defaultText + (position + 1)) : item.getName());

        // The lambda keeps this bind's position and item, and those are the values the listener
        // receives.
        holder.binding
                .getRoot()
                .setOnClickListener(v -> this.onItemClicked(holder, position, item, v));
    }

    @NonNull
    @Override
    public NavItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new NavItemViewHolder(RecyclerItemCustomHomePageGroupNavBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    //## ListRefreshable

    @Override
    public void refresh(List<FuncResp> items) {
        // The old count is taken before clearing, so the removal notice covers exactly the rows
        // that were shown.
        int size = getItemCount();

        if(!this.items.isEmpty()) {
            this.items.clear();
        }

        if(size > 0) {
            // RecyclerView is told about the removal first; addItems then reports the insert of
            // the new rows.
            notifyItemRangeRemoved(0, size);
        }

        addItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Without a site config, the app's default button text is used; otherwise the site's
        // button text is used.
        this.defaultText = siteConfig == null ? context.getString(AppResources.StringRes2.DEFAULT_BUTTON_TEXT) : siteConfig.getTextButton();

        int size = getItemCount();
        if(size > 0) {
            // Rebinds the existing rows so unnamed rows pick up the new prefix.
            notifyItemRangeChanged(0, size);
        }
    }

    @Override
    public void updateExposure(Map<FuncResp, Boolean> exposureStatus) {

    }

    /**
     * Replaces any earlier listener; passing null turns off click callbacks.
     */
    public void setOnClickItemListener(CodedResultListener<FuncResp> onClick) {
        this.onItemClickListener = onClick;
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the icon and labelText views
     * directly.
     */
    static class NavItemViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomePageGroupNavBinding binding;

        public NavItemViewHolder(@NonNull RecyclerItemCustomHomePageGroupNavBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
