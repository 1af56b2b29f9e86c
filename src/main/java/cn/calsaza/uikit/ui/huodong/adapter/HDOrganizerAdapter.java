/*
 * Adapter for a list of activity organizers, each shown with avatar, business badge, name,
 * activity count and a follow toggle. It extends NoMoreRecyclerAdapter, whose items list and
 * hasMore flag drive both the data rows and the single loading or no-data row shown while the list
 * is empty. Taps on a card report ITEM_CLICK_TYPE with the organizer URL, and taps on the toggle
 * report FOLLOW_CLICK_TYPE with the organizer itself. updateFollowStatus stores a follow state and
 * rebinds only the toggle through a Bundle payload, and refreshText loads the labels and rebinds
 * all rows.
 */
package cn.calsaza.uikit.ui.huodong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.HuoDongOrganizerResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.huodong.R;

import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class HDOrganizerAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<HuoDongOrganizerResp> {

    private final Context context;

    /**
     * Codes passed to the listener as the second argument so it can tell card taps from follow
     * taps.
     */
    public static final int ITEM_CLICK_TYPE = 101;
    public static final int FOLLOW_CLICK_TYPE = 103;

    /**
     * Receives a URL string for card taps and the organizer object for follow taps, hence the
     * Object type.
     */
    private CodedResultListener<Object> itemClickListener;

    private String concernText;
    private String hasConcernText;
    private String noDataText;
    private String huodongCountPrefix;

    /**
     * Bundle key that marks a follow-state payload; the payload overload of onBindViewHolder
     * reacts only to this key.
     */
    private final String followStatusKey = "refreshFollowStatus";

    public HDOrganizerAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onFollowClick(HDOrganizerHolder holder, HuoDongOrganizerResp resp, int position, View view) {
        // the checkbox follows the stored state until the caller updates it
        holder.followCheckBox.setChecked(resp.isFollow());
        // Unlike card taps, repeat taps here are not filtered, and the listener gets the organizer
        // object rather than a URL.
        if (itemClickListener != null) {
            itemClickListener.onResult(position, FOLLOW_CLICK_TYPE, resp);
        }
    }

    /**
     * Rapid repeat taps on the card are dropped; otherwise the listener receives the organizer URL
     * with ITEM_CLICK_TYPE.
     */
    private void onCardClick(HDOrganizerHolder holder, int position, HuoDongOrganizerResp resp, View view) {
        if (CommonUtil.isFastDoubleClick(holder.root)) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onResult(position, ITEM_CLICK_TYPE, resp.getUrl());
        }
    }

    public void addItems(List<HuoDongOrganizerResp> list) {
        // Clearing hasMore means an empty list now shows the no-data row instead of the loading
        // row.
        hasMore = false;
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        } else if (items.isEmpty()) {
            // No rows were added to an empty list, so the one no-data row that getItemCount
            // reports is inserted; refresh relies on this after it has removed every row.
            notifyItemInserted(0);
        }
    }

    public void updateFollowStatus(int position, boolean status) {
        // Out-of-range positions and null entries are ignored.
        if (position < 0 || position >= items.size() || items.get(position) == null) {
            return;
        }
        ((HuoDongOrganizerResp) items.get(position)).setFollow(status);

        Bundle bundle = new Bundle();
        bundle.putBoolean(followStatusKey, status);
        // The Bundle goes as a payload so only the toggle is redrawn, not the whole card.
        notifyItemChanged(position, bundle);
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -2 shows the loading row, -1 the empty row
        if (items.isEmpty()) {
            // hasMore picks between the loading and no-data rows while the list is empty; addItems
            // and refresh both set it to false.
            return hasMore ? -2 : -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Placeholder rows are drawn by the base class helper with the no-data text.
        if (-1 == type || -2 == type) {
            bindViewHolder(context, holder, position, type, noDataText);
            return;
        }

        HuoDongOrganizerResp resp = (HuoDongOrganizerResp) items.get(position);
        if (resp == null) {
            return;
        }

        HDOrganizerHolder orgHolder = (HDOrganizerHolder) holder;

        // Business organizers get a distinct avatar background and the badge; others hide the
        // badge so a recycled row doesn't keep it.
        if (resp.isBusiness()) {
            orgHolder.avatar.setBackgroundResource(R.drawable.bg_avatar_business);
            orgHolder.bizBadge.setVisibility(View.VISIBLE);
        } else {
            orgHolder.avatar.setBackgroundResource(R.drawable.bg_avatar_normal);
            orgHolder.bizBadge.setVisibility(View.GONE);
        }

        ImageLoader.loadCircleString(context, resp.getAvatar(), 84, 84, 22, R.drawable.default_placeholder, orgHolder.avatar);
        orgHolder.nameView.setText(resp.getName());
        if (resp.isFollow()) {
            orgHolder.showFollowed(hasConcernText);
        } else {
            orgHolder.showUnfollowed(context, concernText);
        }
        orgHolder.followCheckBox.setOnClickListener(view -> onFollowClick(orgHolder, resp, position, view));

        // Colors only the count after the prefix: with a prefix of length 3 and a count of 15, the
        // span covers characters 3 to 5.
        String dateText = huodongCountPrefix + resp.getHuodongCount();
        SpannableString spannableString = new SpannableString(dateText);
        ForegroundColorSpan dateSpan = new ForegroundColorSpan(Color.parseColor("#FF111321"));
        spannableString.setSpan(dateSpan, huodongCountPrefix.length(), dateText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        orgHolder.countView.setText(spannableString);

        orgHolder.root.setOnClickListener(view -> onCardClick(orgHolder, position, resp, view));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // -1 and -2 build the no-data and loading rows; any other type from the base class builds
        // an organizer card.
        switch (viewType) {
            case -1: {
                View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, parent, false);
                viewHolder = new NoDataHolder(emptyView);
                break;
            }
            case -2: {
                View progressView = LayoutInflater.from(context).inflate(R.layout.layout_loading, parent, false);
                viewHolder = new LoadingHolder(progressView);
                break;
            }
            default: {
                View rootView = LayoutInflater.from(context).inflate(R.layout.item_hd_organizer, parent, false);
                viewHolder = new HDOrganizerHolder(rootView);
                break;
            }
        }
        return viewHolder;
    }

    static class HDOrganizerHolder extends RecyclerView.ViewHolder {

        private final View root;
        private final ImageView avatar;
        private final ImageView bizBadge;
        private final TextView nameView;
        private final TextView countView;
        private final CheckBox followCheckBox;

        HDOrganizerHolder(View itemView) {
            super(itemView);
            root = itemView;
            avatar = itemView.findViewById(R.id.iv_avatar);
            bizBadge = itemView.findViewById(R.id.iv_business_badge);
            nameView = itemView.findViewById(R.id.tv_name);
            countView = itemView.findViewById(R.id.tv_huodong_count);
            followCheckBox = itemView.findViewById(R.id.cb_follow);
        }

        /**
         * Followed: checked, with the text centred and no leading icon or drawable padding.
         */
        void showFollowed(String text) {
            followCheckBox.setEnabled(true);
            followCheckBox.setVisibility(View.VISIBLE);
            followCheckBox.setChecked(true);
            followCheckBox.setGravity(Gravity.CENTER);
            followCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            followCheckBox.setCompoundDrawablePadding(0);
            followCheckBox.setText(text);
        }

        /**
         * Unfollowed: unchecked, with a leading add icon, a 0.5dp gap, 9dp horizontal padding and
         * the text centred vertically.
         */
        void showUnfollowed(Context context, String text) {
            followCheckBox.setEnabled(true);
            followCheckBox.setVisibility(View.VISIBLE);
            followCheckBox.setChecked(false);
            followCheckBox.setGravity(Gravity.CENTER_VERTICAL);
            followCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, R.drawable.ic_follow_add), null, null, null);
            followCheckBox.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 0.5f));
            int offset = DensityUtil.dpToPx(context, 9);
            followCheckBox.setPaddingRelative(offset, 0, offset, 0);
            followCheckBox.setText(text);
        }
    }

    @Override
    public void refresh(List<HuoDongOrganizerResp> list) {
        // The old count taken below includes the placeholder row when the list was empty, so every
        // shown row is removed before addItems inserts either the new items or a fresh no-data
        // row.
        hasMore = false;
        int size = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
        addItems(list);
    }

    /**
     * Falls back to string resources when no site config is given, then rebinds every current row,
     * the placeholder included, so the new labels show.
     */
    @Override
    public void refreshText(TextSiteConfigResp resp) {
        noDataText = resp == null ? context.getString(R.string.no_data) : resp.getTextNoData();
        concernText = resp == null ? context.getString(R.string.concern) : resp.getTextConcern();
        hasConcernText = resp == null ? context.getString(R.string.has_concern) : resp.getTextHasConcern();
        huodongCountPrefix = resp == null ? context.getString(R.string.huodong) : resp.getTextHuoDong();
        int size = getItemCount();
        if (size > 0) {
            notifyItemRangeChanged(0, size);
        }
    }

    public void setOnClickItemListener(CodedResultListener<Object> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // partial update: only the follow button is refreshed
            for (Object object : payloads) {
                if (object == null) {
                    continue;
                }
                // Each non-null payload is taken as a Bundle, and only the follow key triggers a
                // redraw. The redraw reads the stored organizer rather than the bundled value, so
                // the toggle matches what updateFollowStatus stored.
                Bundle bundle = (Bundle) object;
                for (String key : bundle.keySet()) {
                    if (key.equals(followStatusKey)) {
                        HDOrganizerHolder orgHolder = (HDOrganizerHolder) holder;
                        HuoDongOrganizerResp resp = (HuoDongOrganizerResp) items.get(position);
                        if (resp.isFollow()) {
                            orgHolder.showFollowed(hasConcernText);
                        } else {
                            orgHolder.showUnfollowed(context, concernText);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateExposure(Map<HuoDongOrganizerResp, Boolean> map) {

    }
}
