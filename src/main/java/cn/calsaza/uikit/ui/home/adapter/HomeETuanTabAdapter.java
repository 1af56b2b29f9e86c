/*
 * Shows a row of text tabs, keeps one of them selected and tells a listener which tab was tapped.
 * selectedPosition and lastPosition are the shared state. A tap moves the old selection into
 * lastPosition, animates the tapped tab straight away and asks for the old tab to be rebound.
 * onBindViewHolder then plays the deselect animation for lastPosition and the select animation for
 * selectedPosition. The first tab starts selected, and refresh replaces the texts without
 * resetting either position.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import callback2.CodedResultListener;
import res.AppResources.AnimatorRes;
import res.AppResources.DrawableRes2;
import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeETuanTabAdapter extends RecyclerView.Adapter<HomeETuanTabAdapter.TabViewHolder>
        implements ListRefreshable<String> {

    private final Context context;
    private final List<String> items = new ArrayList<>();
    private CodedResultListener<String> onClickItemListener;
    /**
     * Starts at 0, so the first tab plays the select animation when it is first bound.
     */
    private int selectedPosition = 0;
    /**
     * -1 means no tab has been deselected yet, so no bound position matches it.
     */
    private int lastPosition = -1;

    public HomeETuanTabAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<String> items) {
        if (items == null || items.isEmpty())
            return;
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void refresh(List<String> listData) {
        // Clearing and re-adding leave selectedPosition and lastPosition as they were, so after a
        // refresh the same indexes still count as selected and deselected.
        int itemCount = getItemCount();
        if (!this.items.isEmpty())
            this.items.clear();
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addItems(listData);
    }

    @Override
    public void updateExposure(Map<String, Boolean> exposureMap) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        String itemBean = items.get(position);
        holder.bind(position, itemBean);
        // Every rebind of the selected or last tab replays its animation; lastPosition is never
        // cleared, so later rebinds of that tab play the deselect animation again.
        if (selectedPosition == position) {
            holder.playSelectAnimation(context);
        } else if (lastPosition == position) {
            holder.playDeselectAnimation(context);
        }
        holder.itemView.setOnClickListener(v -> onItemClick(holder, position, itemBean, v));
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_home_tuan_tab, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {

    }

    private void onItemClick(TabViewHolder holder, int index, String item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.itemView))
            return;
        // The holder's current adapter position is compared with the selection, while the listener
        // below still gets the index captured at bind time.
        int position = holder.getAdapterPosition();
        // Tapping the tab that is already selected does nothing and does not call the listener.
        if (position == selectedPosition)
            return;
        // lastPosition must be set before notifyItemChanged so the rebind of the old tab finds it
        // and plays the deselect animation.
        lastPosition = selectedPosition;
        selectedPosition = position;
        // The tapped tab is animated directly rather than rebound, so only the old tab goes
        // through onBindViewHolder.
        holder.playSelectAnimation(context);
        // rebinding the previous tab plays its deselect animation
        notifyItemChanged(lastPosition);
        if (onClickItemListener != null) {
            onClickItemListener.onResult(index, 0, item);
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        onClickItemListener = listener;
    }

    static class TabViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final TextView textView;

        TabViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            textView = itemView.findViewById(ViewIds.tv_tab);
        }

        void bind(int position, String item) {
            // Only positions 0 to 3 get their own background; later tabs keep whatever background
            // the view already has from its layout or an earlier binding.
            switch (position) {
                case 0:
                    textView.setBackgroundResource(DrawableRes2.bg_tuan_tab_first);
                    break;
                case 1:
                    textView.setBackgroundResource(DrawableRes2.bg_tuan_tab_second);
                    break;
                case 2:
                    textView.setBackgroundResource(DrawableRes2.bg_tuan_tab_third);
                    break;
                case 3:
                    textView.setBackgroundResource(DrawableRes2.bg_tuan_tab_fourth);
                    break;
            }
            textView.setText(item);
        }

        void playSelectAnimation(Context context) {
            // A new AnimatorSet is inflated from the select resource on each call and aimed at the
            // tab text, so each tap starts its own set.
            AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, AnimatorRes.tab_select);
            animatorSet.setTarget(textView);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    animatorSet.pause();
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });
            animatorSet.start();
        }

        void playDeselectAnimation(Context context) {
            // Same steps as playSelectAnimation, using the deselect animator resource.
            AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, AnimatorRes.tab_deselect);
            animatorSet.setTarget(textView);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    animatorSet.pause();
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });
            animatorSet.start();
        }
    }
}
