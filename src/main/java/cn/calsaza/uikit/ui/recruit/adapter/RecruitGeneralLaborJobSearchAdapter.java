/*
 * Shows general-labor job search results in a RecyclerView whose inherited `items` list mixes job
 * entries with status and header objects. `getItemViewType` maps each element to a status code or,
 * for a job, to its own position. `onCreateViewHolder` and `onBindViewHolder` then turn those
 * codes into the matching holder and fill it with localized labels. `refresh` and `loadData`
 * replace or extend the list, and an empty list still shows one placeholder row. Taps on a job row
 * or its phone button go to the registered `CodedResultListener`.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRecommendHolder;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.SearchNoDataHolder;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.ListRecommend;
import cn.calsaza.uikit.model.SearchNoData;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import callback2.CodedResultListener;

/**
 * 普工职位搜索列表适配器
 */
public class RecruitGeneralLaborJobSearchAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<RecruitGeneralLaborJobSearchResp> {
    public static final int TYPE_JOB = 1;

    /**
     * Used for layout inflation, string-resource fallbacks and avatar loading, so it must be set
     * before any text or view work.
     */
    private final Context context;
    /**
     * Localized labels filled by `refreshText`, each from the site config when one is given or
     * otherwise from string resources; the bind methods read them on every bind.
     */
    private String noRelatedText;
    private String expectLocationText;
    private String experienceText;
    private String phoneText;
    private String annumText;
    private String recommendJobText;

    /**
     * Optional receiver for clicks: code 0 for a tap on the whole row, code 1 for the phone
     * button, both with the row position and its job entry.
     */
    private CodedResultListener<RecruitGeneralLaborJobSearchResp> clickListener;

    /**
     * The context is assigned before `refreshText` runs because the string-resource fallbacks read
     * it; the cached site config may be null, which selects those fallbacks.
     */
    public RecruitGeneralLaborJobSearchAdapter(Context context) {
        this.context = context;
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        refreshText(config);
    }

    /**
     * 判断是否是职位信息实体类
     *
     * @param item 待检测的数据，可以为空
     * @return true-职位信息实体类，false-非职位信息实体类
     */
    private static boolean isJobResult(Object item) {
        // Used as the `joinIds` filter so that headers, placeholders and nulls are skipped before
        // `getRespId` casts.
        return Objects.nonNull(item) && item instanceof RecruitGeneralLaborJobSearchResp;
    }

    /**
     * 获取职位信息的ID
     * @param item 数据信息
     * @return 职位ID
     */
    private static String getRespId(Object item) {
        // The unchecked cast needs a job entry, so callers must filter with `isJobResult` first.
        RecruitGeneralLaborJobSearchResp jobResp = (RecruitGeneralLaborJobSearchResp) item;
        return jobResp.getId();
    }

    /**
     * 判断是否是职位信息类
     * @param item 待检测的数据信息
     * @return true-职位信息类，false-非职位信息类
     */
    private static boolean isJobItem(Object item) {
        // Used by `hasJobResults`; the check is the same as in `isJobResult`.
        return Objects.nonNull(item) && item instanceof RecruitGeneralLaborJobSearchResp;
    }

    /**
     * 电话按钮点击，回调类型为1
     * @param holder 职位信息子项所在的VH
     * @param pos 当前子项在列表的位置
     * @param jobSearch 职位信息内容
     * @param ignore 被点击的控件
     */
    private void onPhoneClick(JobViewHolder holder, int pos, RecruitGeneralLaborJobSearchResp jobSearch, View ignore) {
        // Rapid repeat taps on the phone view are dropped, so a double tap reports only once.
        if (CommonUtil.isFastDoubleClick(holder.phoneView)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onResult(pos, 1, jobSearch);
        }
    }

    /**
     * 子项点击，回调类型为0
     * @param holder 职位信息子项所在的VH
     * @param pos 当前子项在列表的位置
     * @param jobSearch 职位信息内容
     * @param ignore 被点击的控件
     */
    private void onItemClick(JobViewHolder holder, int pos, RecruitGeneralLaborJobSearchResp jobSearch, View ignore) {
        // Same repeat-tap guard as the phone button, but keyed on the row's root view.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onResult(pos, 0, jobSearch);
        }
    }

    /**
     * 拼接所有职位ID，以逗号分隔
     * @return 拼接的结果
     */
    public String joinIds() {
        // Only job entries contribute, in list order; entries with IDs "a" and "b" give "a,b", and
        // a list with no jobs gives "".
        return !items.isEmpty() ? items.stream()
                .filter(RecruitGeneralLaborJobSearchAdapter::isJobResult)
                .map(RecruitGeneralLaborJobSearchAdapter::getRespId)
                .collect(Collectors.joining(","))
                : "";
    }

    /**
     * 是否有职位信息
     *
     * @return true-列表中有，false-列表中没有
     */
    public boolean hasJobResults() {
        // True once at least one job entry is present; a list holding only header or "no more"
        // objects gives false.
        return !items.isEmpty() && items.stream().anyMatch(RecruitGeneralLaborJobSearchAdapter::isJobItem);
    }

    /**
     * 加载数据
     * @param isRefresh 是否是刷新
     * @param data 新的数据
     */
    public void loadData(boolean isRefresh, List<RecruitGeneralLaborJobSearchResp> data) {
        // A refresh replaces every row, and anything else appends to the current rows.
        if (isRefresh) {
            refresh(data);
        } else {
            appendData(data);
        }
    }

    public void appendData(List<RecruitGeneralLaborJobSearchResp> respList) {
        // Clearing `hasMore` makes an empty list report type -1 (no data) instead of -2 (loading)
        // in `getItemViewType`.
        hasMore = false;
        if (Objects.isNull(respList) || respList.isEmpty()) {
            // `getItemCount` reports 1 for an empty list, so the placeholder row must be announced
            // as inserted to keep RecyclerView's count in step.
            if (items.isEmpty()) { // 列表为空时插入状态占位项
                notifyItemInserted(0);
            }
            return;
        }
        items.addAll(respList);
        // The inserted range starts where the new rows begin; 3 existing rows plus 2 new ones give
        // size 5 and a range starting at 3 with length 2.
        notifyItemRangeInserted(items.size() - respList.size(), respList.size());
    }

    /**
     *  获取列表子项个数
     *  列表为空时返回1，用于显示加载中或无数据状态
     */
    @Override
    public int getItemCount() {
        return !items.isEmpty() ? items.size() : 1;
    }

    /**
     * 子项类型：-1 无数据，-2 加载中，-4 到底了，-8 搜索无结果，-9 推荐标题；职位信息以所在位置作为类型
     */
    @Override
    public int getItemViewType(int position) {
        // Elements are plain objects, so the type is chosen by runtime class.
        if (!items.isEmpty()) {
            Object data = items.get(position);
            if (data instanceof SearchNoData) {
                return -8;
            } else if (data instanceof ListRecommend) {
                return -9;
            } else if (data instanceof RecruitGeneralLaborJobSearchResp) {
                // A job row's type is its own position, which is always 0 or more, so it never
                // collides with the negative status codes. `onCreateViewHolder` sends every such
                // value to its default job layout.
                return position;
            } else {
                // Any other non-null class, or null, shows as the "no more" footer.
                return -4;
            }
        }

        // Only reached for the single placeholder row of an empty list.
        return hasMore ? -2 : -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int itemViewType = getItemViewType(position);
        // Status rows are bound by the base adapter, which receives the "no related results" text
        // for them.
        if (-2 == itemViewType || -1 == itemViewType || -4 == itemViewType || -8 == itemViewType) { // 状态类子项
            bindViewHolder(context, holder, position, itemViewType, noRelatedText);
            return;
        } else if (-9 == itemViewType) {
            ((ListRecommendHolder) holder).textView.setText(recommendJobText);
            return;
        }

        // Types 0 and above come only from job entries, so this cast holds for every row that
        // reaches here.
        RecruitGeneralLaborJobSearchResp jobSearch = (RecruitGeneralLaborJobSearchResp) items.get(position);
        if (jobSearch == null) {
            return;
        }

        JobViewHolder jvh = (JobViewHolder) holder; // 职位信息类型的VH
        jvh.titleView.setText(jobSearch.getTitle());
        // `expectLocationText` is used as a format pattern with the address name as its argument.
        jvh.addressView.setText(String.format(expectLocationText, jobSearch.getAddressName()));

        // Loads the avatar as a circle into the row, passing the default avatar drawable along
        // with the image address.
        ImageLoader.loadCircleString(context, jobSearch.getAvatar(), 20.0F, 20.0F, 22, RecruitResources.DrawableRes2.defaultAvatar, jvh.avatarView);
        // Produces "name(sex)", for example "Li(M)" when the username is "Li" and the sex name is
        // "M".
        jvh.userNameView.setText(TextUtils.concat(jobSearch.getUsername(), "(", jobSearch.getSexName(), ")"));

        // The age is followed directly by the annum label, with no separator.
        CharSequence descText = TextUtils.concat(jobSearch.getAge(), annumText);
        jvh.ageView.setText(descText);
        // Experience value "0" puts the label first and any other value puts it last; label "L"
        // with name "N" gives "LN" for "0" and "NL" otherwise.
        descText = jobSearch.getExperienceValue().equals("0") ? experienceText + jobSearch.getExperienceName()
                : jobSearch.getExperienceName() + experienceText;

        jvh.experienceView.setText(descText);
        jvh.phoneView.setText(phoneText);
        // Listeners are set again on every bind so that they capture this row's position and
        // entry.
        jvh.phoneView.setOnClickListener(view -> onPhoneClick(jvh, position, jobSearch, view));
        jvh.rootView.setOnClickListener(view -> onItemClick(jvh, position, jobSearch, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Each negative status code gets its own holder class.
        switch (viewType) {
            case -2: // 加载中
                view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.viewLoading, parent, false);
                return new LoadingHolder(view);
            case -1: // 没有数据
                view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.viewNoData, parent, false);
                return new NoDataHolder(view);
            case -4: // 到底了
                ViewNoMoreBinding vnmb = ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false);
                return new NoMoreHolder(vnmb);
            // Reuses the no-data layout but binds it through `SearchNoDataHolder`.
            case -8: // 搜索无结果
                view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.viewNoData, parent, false);
                return new SearchNoDataHolder(view);
            case -9: // 推荐标题
                view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.viewListRecommend, parent, false);
                return new ListRecommendHolder(view);
        }

        // Every non-negative type, meaning a job position, gets the job row layout.
        view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.itemGeneralLaborJobSearch, parent, false);
        return new JobViewHolder(view);
    }

    @Override
    public void refresh(List<RecruitGeneralLaborJobSearchResp> data) {
        // Cleared here as well so that an empty refresh shows the no-data placeholder.
        hasMore = false;
        // Taken before clearing and always at least 1; for an empty list this counts the
        // placeholder. Old size 3 with 2 new jobs removes range 0..3 and then inserts 2 rows,
        // while empty to empty removes 1 placeholder and inserts 1.
        int oldCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }

        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
        }
        appendData(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // Each label is chosen the same way: the config getter when `config` is non-null,
        // otherwise the matching string resource.
        noRelatedText = config == null ? context.getString(RecruitResources.StringRes2.noRelatedResultsAndLookAtOthers)
                : config.getTextNoRelatedResultsAndLookAtOthers();
        expectLocationText = config == null ? context.getString(RecruitResources.StringRes2.expectLocation)
                : config.getTextExpectLocation();
        phoneText = config == null ? context.getString(RecruitResources.StringRes2.phone)
                : config.getTextPhone();
        annumText = config == null ? context.getString(RecruitResources.StringRes2.annum)
                : config.getTextAnnum();
        experienceText = config == null ? context.getString(RecruitResources.StringRes2.experience)
                : config.getTextExperience();
        recommendJobText = config == null ? context.getString(RecruitResources.StringRes2.recommendJobSearch)
                : config.getTextRecommendJobSearch();
        // Rebinds every visible row, including the placeholder, so the new labels appear without
        // reloading data.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Replaces any previous listener; null turns click reporting off.
     */
    public void setOnClickItemListener(CodedResultListener<RecruitGeneralLaborJobSearchResp> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void updateExposure(Map<RecruitGeneralLaborJobSearchResp, Boolean> map) {
        // 暂无实现
    }

    /**
     * 职位信息子项VH类
     */
    static class JobViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per inflated row and reused on every bind.
         */
        private final View rootView;
        private final TextView titleView; // 标题
        private final TextView addressView; // 地址
        private final ImageView avatarView; // 头像
        private final TextView userNameView; // 用户名
        private final TextView ageView; // 年纪
        private final TextView experienceView; // 工作经验
        private final TextView phoneView; // 电话

        public JobViewHolder(@NonNull View item) {
            super(item);
            this.rootView = item;
            this.titleView = item.findViewById(RecruitResources.Id.tvTitle);
            this.addressView = item.findViewById(RecruitResources.Id.tvAddress);
            this.avatarView = item.findViewById(RecruitResources.Id.ivAvatar);
            this.userNameView = item.findViewById(RecruitResources.Id.tvUsername);
            this.ageView = item.findViewById(RecruitResources.Id.tvAge);
            this.experienceView = item.findViewById(RecruitResources.Id.tvExperience);
            this.phoneView = item.findViewById(RecruitResources.Id.tvPhone);
        }
    }
}
