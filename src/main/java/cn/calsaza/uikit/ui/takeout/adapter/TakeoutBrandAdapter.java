/*
 * Shows up to six takeout brands as a single-choice set of circular logos and tracks which one is
 * selected. Two parallel lists, brands and checkedStates, share indices. refresh rebuilds both and
 * marks the remembered selectedPosition. A tap moves the checked flag from the old position to the
 * new one, then reports the brand to the listener set by setOnClickItemListener. The
 * ListRefreshable exposure and text hooks do nothing here.
 */
package cn.calsaza.uikit.ui.takeout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TakeoutSelectionBrandInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TakeoutBrandAdapter extends RecyclerView.Adapter<TakeoutBrandAdapter.BrandViewHolder> implements ListRefreshable<TakeoutSelectionBrandInfoResp> {
    /**
     * One flag per entry in brands at the same index; refresh keeps both lists the same length.
     */
    private final List<Boolean> checkedStates = new ArrayList<>();
    private final List<TakeoutSelectionBrandInfoResp> brands = new ArrayList<>();
    private final Context context;
    private CodedResultListener<TakeoutSelectionBrandInfoResp> onItemClickListener;
    /**
     * Index of the checked brand, changed by onItemClick and refresh and read through
     * getSelectedPosition.
     */
    private int selectedPosition = 0;

    public TakeoutBrandAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(BrandViewHolder holder, int position, boolean checkedState, TakeoutSelectionBrandInfoResp brand, View view) {
        // Quick repeat taps on a row are dropped.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (selectedPosition == position) {
            return;
        }
        // Swaps the checked flags; e.g. with brand 0 selected, a tap on brand 2 sets flag 0 to
        // false and flag 2 to true, rebinds row 0, and redraws the tapped holder directly.
        boolean preChecked = checkedStates.get(selectedPosition);
        checkedStates.set(selectedPosition, !preChecked);
        checkedStates.set(position, !checkedState);
        notifyItemChanged(selectedPosition);
        holder.showSelected();
        selectedPosition = holder.getAdapterPosition();
        if (onItemClickListener != null) {
            // The listener receives the tapped position, a code of 0 and the brand.
            onItemClickListener.onResult(position, 0, brand);
        }
    }


    // Shows at most six brands.
    @Override
    public int getItemCount() {
        // brands keeps every entry passed to refresh, e.g. 10, but only indices 0 to 5 are shown
        // and bound.
        return brands.isEmpty() ? 0 : Math.min(brands.size(), 6);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull BrandViewHolder holder, int position) {
        final TakeoutSelectionBrandInfoResp item = brands.get(position);
        if (item == null) {
            return;
        }
        // The flag is captured for the click handler, which flips it rather than setting it to
        // true.
        final boolean checkedState = checkedStates.get(position);
        if (checkedState) {
            holder.showSelected();
        } else {
            holder.showUnselected();
        }
        holder.itemView.setOnClickListener(view -> onItemClick(holder, position, checkedState, item, view));
        // The same cover is loaded as a circle into both the brand image and the logo view.
        ImageLoader.loadCircleString(context, item.getCover(), 33f, 33f, 22, TakeoutResources.DrawableResources.placeholderImage, holder.brandImage);
        ImageLoader.loadCircleString(context, item.getCover(), 33f, 33f, 22, TakeoutResources.DrawableResources.placeholderImage, holder.brandLogo);
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(TakeoutResources.LayoutIds.itemTakeoutBrand, parent, false);
        return new BrandViewHolder(itemView);
    }

    @Override
    public void refresh(List<TakeoutSelectionBrandInfoResp> takeoutSelectionBrandInfoResps) {
        // Removes exactly the rows that were shown before, at most six.
        int countBeforeRefresh = getItemCount();
        if (!brands.isEmpty()) {
            brands.clear();
        }
        checkedStates.clear();
        if (countBeforeRefresh > 0) {
            notifyItemRangeRemoved(0, countBeforeRefresh);
        }
        // With no new brands the adapter stays empty and selectedPosition keeps its old value.
        if (takeoutSelectionBrandInfoResps == null || takeoutSelectionBrandInfoResps.isEmpty()) {
            return;
        }
        for (TakeoutSelectionBrandInfoResp resp : takeoutSelectionBrandInfoResps) {
            brands.add(resp);
            checkedStates.add(false);
        }
        // Marks the remembered selection as checked. selectedPosition starts at 0, so the first
        // brand is selected after the first load; a selection beyond the new shown range falls
        // back to the first brand.
        if (selectedPosition >= getItemCount()) {
            selectedPosition = 0;
        }
        checkedStates.set(selectedPosition, true);
        // Announces only the rows that getItemCount shows, not every stored brand.
        notifyItemRangeInserted(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<TakeoutSelectionBrandInfoResp> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void updateExposure(Map<TakeoutSelectionBrandInfoResp, Boolean> selection) {
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {
    }

    static class BrandViewHolder extends RecyclerView.ViewHolder {
        private final ImageView brandLogo;
        private final ShadowLayout selectedShadow;
        private final ShadowLayout unselectedShadow;
        private final ImageView brandImage;
        private final ImageView selectedIcon;
        private final View itemView;

        BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            selectedIcon = itemView.findViewById(TakeoutResources.ViewIds.selectedIcon);
            unselectedShadow = itemView.findViewById(TakeoutResources.ViewIds.unselectedShadow);
            brandLogo = itemView.findViewById(TakeoutResources.ViewIds.brandLogo);
            selectedShadow = itemView.findViewById(TakeoutResources.ViewIds.selectedShadow);
            brandImage = itemView.findViewById(TakeoutResources.ViewIds.brandImage);
        }

        /**
         * showSelected and showUnselected set the two shadows and the check icon to opposite
         * visibilities.
         */
        void showSelected() {
            selectedShadow.setVisibility(View.VISIBLE);
            unselectedShadow.setVisibility(View.GONE);
            selectedIcon.setVisibility(View.VISIBLE);
        }

        void showUnselected() {
            unselectedShadow.setVisibility(View.VISIBLE);
            selectedShadow.setVisibility(View.GONE);
            selectedIcon.setVisibility(View.GONE);
        }
    }

}
