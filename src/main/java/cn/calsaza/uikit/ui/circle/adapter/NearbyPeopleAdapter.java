/*
 * Shows nearby people as RecyclerView rows. When the list is empty it shows one placeholder row,
 * either loading or no data, and it shows a no-more row for any stored item that is not a person.
 * Pages arrive through setPeopleList, which either resets and refills the list or appends to it.
 * Both paths end in appendPeople, which clears hasMore so that an empty result turns the
 * placeholder into the no-data row. Follow and profile taps go to one CodedResultListener with an
 * action code, and a follow change sent back through updateFollowStatus redraws only the follow
 * button through a Bundle payload. Texts come from the site config, with string resources as the
 * fallback.
 */
package cn.calsaza.uikit.ui.circle.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUrls;
import callback2.CodedResultListener;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CircleNearbyPeopleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.circle.databinding.RecyclerItemCircleNearbyPeopleBinding;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class NearbyPeopleAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<CircleNearbyPeopleResp> {

    /**
     * Action code passed as the second argument of onResult when a person row is tapped; the third
     * argument is then the profile URL string.
     */
    public static final int ACTION_OPEN_PROFILE = 1001;

    /**
     * Action code for a follow-button tap; the third argument is then the tapped
     * CircleNearbyPeopleResp, whose follow flag has not been changed yet.
     */
    public static final int ACTION_FOLLOW = 1002;

    /**
     * Bundle key for the partial rebind posted by updateFollowStatus; the payload overload of
     * onBindViewHolder reacts only to this key.
     */
    private final String followStatusKey = "refreshFollowStatus";

    private final Context context;

    /**
     * Read once in the constructor and passed to getPublishDate for every row; it is empty when no
     * app config is stored.
     */
    private final String timeZoneName;

    private String noDataText;

    private String concernText;

    private String hasConcernText;

    /**
     * Format pattern that receives the fan count as a string; it is filled for each row in
     * onBindViewHolder.
     */
    private String fansCountText;

    private CodedResultListener<Object> itemClickListener;

    /**
     * refreshText is called here so all four texts are set before the first bind; the time zone is
     * fixed for the adapter's lifetime because the field is final.
     */
    public NearbyPeopleAdapter(Context context) {
        this.context = context;
        AppConfigModel configModel = AppPreferenceUtils.getAppConfig(context);
        timeZoneName = Objects.isNull(configModel) ? "" : configModel.getTimeZoneName();
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteConfig);
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the placeholder, whose type getItemViewType picks
        // from hasMore.
        return items.isEmpty() ? 1 : items.size();
    }

    private static boolean isPeopleResp(Object object) {
        return Objects.nonNull(object) && (object instanceof CircleNearbyPeopleResp);
    }

    public boolean hasNoPeople() {
        // Also true when the list holds only non-person entries, which are shown as no-more rows;
        // for example, a list holding one such entry returns true.
        return items.isEmpty() || items.stream().noneMatch(NearbyPeopleAdapter::isPeopleResp);
    }

    /**
     * When refresh is true all rows are replaced; when it is false the page is added after the
     * existing rows.
     */
    public void setPeopleList(boolean refresh, List<CircleNearbyPeopleResp> exposureList) {
        if (refresh) {
            refresh(exposureList);
        } else {
            appendPeople(exposureList);
        }
    }

    public void appendPeople(List<CircleNearbyPeopleResp> getExposureList) {
        // Any append ends paging, so after an empty page the placeholder is bound as no data (type
        // -1) instead of loading (type -2).
        hasMore = false;
        if (Objects.nonNull(getExposureList) && !getExposureList.isEmpty()) {
            if (items.isEmpty()) {
                // The first rows replace the placeholder row.
                notifyItemRemoved(0);
            }
            items.addAll(getExposureList);
            // The inserted range starts at the old size. For example, 5 rows plus a page of 3
            // gives size 8 and notifies positions 5 to 7.
            notifyItemRangeInserted(items.size() - getExposureList.size(), getExposureList.size());
        } else {
            if (items.isEmpty()) {
                // Nothing was added and the list is empty, so row 0 is rebound as the no-data
                // placeholder.
                notifyItemChanged(0);
            }
        }
    }

    /**
     * Positions outside the list or holding a non-person item are ignored. Otherwise the new
     * follow flag is stored on the item and a payload is posted, so only the follow button is
     * redrawn, not the whole row.
     */
    public void updateFollowStatus(int position, boolean isFollow) {
        if (position < items.size() && position >= 0 && items.get(position) instanceof CircleNearbyPeopleResp resp) {
            resp.setFollow(isFollow);
            Bundle bundle = new Bundle();
            bundle.putBoolean(followStatusKey, isFollow);
            notifyItemChanged(position, bundle);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no items the single row is the placeholder: -2 (loading) while more data is
        // expected, -1 (no data) otherwise; -4 marks any stored object that is not a person.
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }
        Object object = items.get(position);
        return object instanceof CircleNearbyPeopleResp ? super.getItemViewType(position) : -4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder and no-more rows are bound by the base class with the no-data text; every
        // other type is a person row.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case -1, -2, -4 -> {
                bindViewHolder(context, holder, position, viewType, noDataText);
            }
            default -> {
                final CircleNearbyPeopleResp peopleResp = (CircleNearbyPeopleResp) items.get(position);
                if (peopleResp == null) {
                    return;
                }
                NearbyPeopleHolder peopleHolder = (NearbyPeopleHolder) holder;
                peopleHolder.binding.textFive.setText(peopleResp.getUsername());
                ImageLoader.loadCircleString(context, peopleResp.getAvatar(), 54.0F, 54.0F, 22, CircleResources.DrawableIds.avatar_placeholder,
                        peopleHolder.binding.imageOne);
                String createTime = peopleResp.getPublishDate(timeZoneName);
                // An empty publish date hides both the date and textTwo.
                if (TextUtils.isEmpty(createTime)) {
                    peopleHolder.binding.textOne.setVisibility(View.GONE);
                    peopleHolder.binding.textTwo.setVisibility(View.GONE);
                } else {
                    peopleHolder.binding.textOne.setText(createTime);
                    peopleHolder.binding.textOne.setVisibility(View.VISIBLE);
                }
                String content = peopleResp.getContent();
                peopleHolder.binding.textThree.setText(content);
                // textTwo is shown only when both the date and the content are present.
                peopleHolder.binding.textTwo.setVisibility(TextUtils.isEmpty(createTime) || TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
                String distance = peopleResp.getDistance();
                String fansCount = String.valueOf(peopleResp.getFansCount());
                // The fan count and the distance are joined with " · ", and empty parts are
                // dropped. For example, an empty distance leaves only the fans text, with no
                // trailing dot.
                String text = Stream.of(String.format(fansCountText, fansCount), distance).filter(NearbyPeopleAdapter::hasText).collect(Collectors.joining(" · "));
                peopleHolder.binding.textFour.setText(text);
                if (peopleResp.isFollow()) {
                    peopleHolder.showFollowed(context, hasConcernText);
                } else {
                    peopleHolder.showUnfollowed(context, concernText);
                }
                // Both listeners capture the position and item of this bind, and they are set
                // again on every bind because holders are recycled.
                peopleHolder.binding.checkBox.setOnClickListener(v -> onFollowClicked(peopleHolder, peopleResp, position, v));
                peopleHolder.binding.getRoot().setOnClickListener(v -> onProfileClicked(peopleHolder, position, peopleResp, v));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return switch (viewType) {
            case -4 ->
                    new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
            case -2 -> {
                View view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.view_loading, parent, false);
                yield new LoadingHolder(view);
            }
            case -1 -> {
                View view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.view_no_data, parent, false);
                yield new NoDataHolder(view);
            }
            default ->
                    new NearbyPeopleHolder(RecyclerItemCircleNearbyPeopleBinding.inflate(LayoutInflater.from(context), parent, false));
        };
    }

    @Override
    public void refresh(List<CircleNearbyPeopleResp> exposureList) {
        // resetItems removes every row and shows the emptied list's placeholder row again;
        // appendPeople then replaces it with the new rows or rebinds it.
        resetItems();
        appendPeople(exposureList);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        noDataText = Objects.isNull(siteConfig) ? ImageUtils.getStringById(context, CircleResources.StringIds.no_data) : siteConfig.getTextNoData();
        concernText = Objects.isNull(siteConfig) ? context.getString(CircleResources.StringIds.concern) : siteConfig.getTextConcern();
        hasConcernText = Objects.isNull(siteConfig) ? context.getString(CircleResources.StringIds.has_concern) : siteConfig.getTextHasConcern();
        fansCountText = Objects.isNull(siteConfig) ? context.getString(CircleResources.StringIds.fans_count) : siteConfig.getTextFansCount();
        // A null config falls back to string resources for all four texts. Every row is then
        // rebound, the placeholder included, so visible rows show the new wording.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * A click toggles the CheckBox before this listener runs, so its checked state is first set
     * back to the item's follow flag. The button changes only when updateFollowStatus later
     * reports the new state.
     */
    private void onFollowClicked(NearbyPeopleHolder holder, CircleNearbyPeopleResp resp, int position, View view) {
        // 关注或者取消关注
        holder.binding.checkBox.setChecked(resp.isFollow());
        if (Objects.nonNull(itemClickListener)) {
            itemClickListener.onResult(position, ACTION_FOLLOW, resp);
        }
    }

    /**
     * Taps that isFastDoubleClick reports as repeated are dropped. The URL is the base URL plus
     * the user id; for example, id 42 gives the base followed by "/u/user-42.html".
     */
    private void onProfileClicked(NearbyPeopleHolder holder, int position, CircleNearbyPeopleResp resp, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        if (Objects.nonNull(itemClickListener)) {
            String profileUrl = AppUrls.getInstance().getBaseUrl() + "/u/user-" + resp.getUserId() + ".html";
            itemClickListener.onResult(position, ACTION_OPEN_PROFILE, profileUrl);
        }
    }

    public void setItemClickListener(CodedResultListener<Object> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full bind. Each non-null payload is cast to Bundle, and only the
        // follow key triggers a redraw. The state is read from the item, which updateFollowStatus
        // has already updated, not from the Bundle value.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload : payloads) {
                if (Objects.isNull(payload)) {
                    continue;
                }
                Bundle bundle = (Bundle) payload;
                Set<String> keySet = bundle.keySet();
                for (String key : keySet) {
                    if (followStatusKey.equals(key)) {
                        NearbyPeopleHolder peopleHolder = (NearbyPeopleHolder) holder;
                        final CircleNearbyPeopleResp resp = (CircleNearbyPeopleResp) items.get(position);
                        if (resp.isFollow()) {
                            peopleHolder.showFollowed(context, hasConcernText);
                        } else {
                            peopleHolder.showUnfollowed(context, concernText);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateExposure(Map<CircleNearbyPeopleResp, Boolean> exposureMap) {
        // 这里不需要此功能
    }

    /**
     * Holds the binding of one person row. The two show methods set the follow button's checked
     * state, background and text together, and make the button visible if it was gone.
     */
    static class NearbyPeopleHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCircleNearbyPeopleBinding binding;

        NearbyPeopleHolder(@NonNull RecyclerItemCircleNearbyPeopleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void showFollowed(Context context, String followedText) {
            if (Objects.isNull(binding)) {
                return;
            }
            if (View.GONE == binding.checkBox.getVisibility()) {
                binding.checkBox.setVisibility(View.VISIBLE);
            }
            binding.checkBox.setChecked(true);
            binding.checkBox.setBackground(ImageUtils.getDrawableById(context, CircleResources.DrawableIds.bg_followed));
            binding.checkBox.setText(followedText);
        }

        void showUnfollowed(Context context, String unfollowedText) {
            if (Objects.isNull(binding)) {
                return;
            }
            if (View.GONE == binding.checkBox.getVisibility()) {
                binding.checkBox.setVisibility(View.VISIBLE);
            }
            binding.checkBox.setChecked(false);
            binding.checkBox.setBackground(ImageUtils.getDrawableById(context, CircleResources.DrawableIds.bg_unfollowed));
            binding.checkBox.setText(unfollowedText);
        }
    }

    /**
     * Filter for the joined fans and distance line; null and empty strings are dropped.
     */
    private static boolean hasText(String value) {
        return !TextUtils.isEmpty(value);
    }
}
