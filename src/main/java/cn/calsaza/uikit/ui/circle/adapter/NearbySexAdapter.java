/*
 * Offers three fixed filter choices, female only, male only and all, as a list of labels with one
 * label highlighted. refreshText builds the list from the site config or from string resources and
 * marks the entry at selectedIndex in checkedStates. onBindViewHolder colours each label from that
 * map. A tap moves the highlight through selectPosition and then reports the index and the chosen
 * NearbySex to the listener.
 */
package cn.calsaza.uikit.ui.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.NearbySexType;
import cn.calsaza.uikit.model.NearbySexType.NearbySex;
import cn.calsaza.uikit.ui.circle.CircleResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NearbySexAdapter extends RecyclerView.Adapter<NearbySexAdapter.SexHolder> {

    private final Context context;

    /**
     * Highlight flag for each option, keyed by the same NearbySexType objects held in sexTypes;
     * refreshText rebuilds both together, so after construction they hold the same three entries.
     */
    private final ArrayMap<NearbySexType, Boolean> checkedStates;

    private final List<NearbySexType> sexTypes;

    /**
     * Index into sexTypes of the highlighted option; a value outside 0 to 2 highlights nothing
     * until the first tap.
     */
    private int selectedIndex;

    private CodedResultListener<NearbySex> selectListener;

    public NearbySexAdapter(Context context, int selectedIndex) {
        this.sexTypes = new ArrayList<>();
        this.checkedStates = new ArrayMap<>();
        this.context = context;
        this.selectedIndex = selectedIndex;
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteConfig);
    }

    @Override
    public int getItemCount() {
        return sexTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SexHolder holder, int position) {
        NearbySexType sex = sexTypes.get(position);
        // Rows whose option has no name are left unbound. The flag is looked up with the same
        // object that refreshText stored, and requireNonNull fails fast if none is stored.
        if (Objects.isNull(sex) || TextUtils.isEmpty(sex.getName())) {
            return;
        }
        holder.label.setText(sex.getName());
        boolean checked = Objects.requireNonNull(checkedStates.valueAt(checkedStates.indexOfKey(sex)));
        if (checked) {
            holder.highlight();
        } else {
            holder.unhighlight();
        }
        holder.label.setOnClickListener((view) -> onSexClicked(position, sex, view));
    }

    /**
     * The listener is called even when the tapped option was already selected, and its code
     * argument is always 0.
     */
    private void onSexClicked(int index, NearbySexType sexType, View ignoredView) {
        selectPosition(index);
        if (Objects.nonNull(selectListener)) {
            selectListener.onResult(index, 0, sexType.getNearbySex());
        }
    }

    private void selectPosition(int index) {
        // Selecting the current index again changes nothing. For example, with index 2 selected,
        // tapping 0 clears and redraws row 2, then sets and redraws row 0, and stores 0.
        if (selectedIndex == index) {
            return;
        }
        // 重置上次选中项目的状态
        if (selectedIndex >= 0 && selectedIndex < sexTypes.size()) {
            NearbySexType lastSex = sexTypes.get(selectedIndex);
            checkedStates.put(lastSex, false);
            notifyItemChanged(selectedIndex);
        }
        // 更新选择项目的状态
        NearbySexType currentSex = sexTypes.get(index);
        checkedStates.put(currentSex, true);
        notifyItemChanged(index);
        selectedIndex = index;
    }

    @NonNull
    @Override
    public SexHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.recycler_item_nearby_sex, parent, false);
        return new SexHolder(view);
    }

    public void setSelectListener(CodedResultListener<NearbySex> selectListener) {
        this.selectListener = selectListener;
    }

    public void refreshText(TextSiteConfigResp siteConfig) {
        String onlyWatchFemale = Objects.isNull(siteConfig) ? context.getString(CircleResources.StringIds.only_watch_female) : siteConfig.getTextOnlyWatchFemale();
        String onlyWatchMale = Objects.isNull(siteConfig) ? context.getString(CircleResources.StringIds.only_watch_male) : siteConfig.getTextOnlyWatchMale();
        String viewAll = Objects.isNull(siteConfig) ? context.getString(CircleResources.StringIds.view_all) : siteConfig.getTextViewAll();
        // Rebuilding keeps the order female, male, all, which is the order selectedIndex refers
        // to, so the highlight survives a text change because it is recomputed from selectedIndex.
        sexTypes.clear();
        checkedStates.clear();
        sexTypes.add(new NearbySexType(onlyWatchFemale, NearbySex.FEMALE));
        sexTypes.add(new NearbySexType(onlyWatchMale, NearbySex.MALE));
        sexTypes.add(new NearbySexType(viewAll, NearbySex.ALL));
        for (int i = 0; i < sexTypes.size(); i++) {
            NearbySexType type = sexTypes.get(i);
            checkedStates.put(type, i == selectedIndex);
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    static class SexHolder extends RecyclerView.ViewHolder {

        private final TextView label;

        SexHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(CircleResources.ViewIds.text_sex_name);
        }

        /**
         * Sets the label to the highlight colour; unhighlight sets it back to black.
         */
        void highlight() {
            label.setTextColor(Color.parseColor("#FF3699FF"));
        }

        void unhighlight() {
            label.setTextColor(Color.parseColor("#FF000000"));
        }
    }
}
