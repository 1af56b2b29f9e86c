/*
 * Lists hot courses in a RecyclerView built on NoMoreRecyclerAdapter, sharing its items list and
 * hasMore flag. An empty list shows one placeholder row, a loading row when hasMore is set and a
 * no-data row otherwise; entries that are not courses show as a no-more row. setCourses hands over
 * to refresh or appendCourses, and both clear hasMore. Labels come from the site config or fall
 * back to string resources, and the price suffix joins the currency short name with one of them.
 */
package cn.calsaza.uikit.ui.education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.search.realm.CurrencyInfo;
import callback2.CodedResultListener;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.EduHotCourseResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.ui.education.EducationResIds;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EduHotCourseAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<EduHotCourseResp> {

    /**
     * Read once in the constructor; a fixed fallback is used when no currency is stored.
     */
    private final String shortName;
    private final Context context;
    private CodedResultListener<String> itemClickListener;
    private String noDataText, qiText, personSignText; //人做过签到

    public EduHotCourseAdapter(Context context){
        this.context = context;
        // Runs before any item exists, so its change notice covers only the single placeholder
        // row.
        refreshText(LanguageConfigCache.getSiteConfig(context));
        final CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        shortName = currency == null ? "元" : currency.getShortName();
    }

    public void setCourses(boolean bRefresh, List<EduHotCourseResp> courses) {
        if(bRefresh)
            refresh(courses);
        else
            appendCourses(courses);
    }

    public void appendCourses(List<EduHotCourseResp> courses) {
        // With hasMore cleared, an empty list shows the no-data row rather than the loading row.
        hasMore = false;
        if(courses == null || courses.isEmpty()) {
            // getItemCount reports 1 for an empty list, so after refresh removed every row the
            // placeholder is announced again at position 0.
            if(items.isEmpty())
                notifyItemInserted(0);
            return;
        }
        items.addAll(courses);
        notifyItemRangeInserted(items.size() - courses.size(), courses.size());
    }

    @Override
    public int getItemCount() {
        // An empty list still counts one row for the placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(items.isEmpty())
            return hasMore ? -2 : -1;
        final Object obj = items.get(position);
        // Entries that are not courses map to -4, the no-more row; courses keep the parent's type.
        return obj instanceof EduHotCourseResp
                ? super.getItemViewType(position) : -4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int type = getItemViewType(position);
        // The parent's bindViewHolder fills placeholder and no-more rows, using the no-data label.
        if(-1 == type || -2 == type || -4 == type) {
            bindViewHolder(context, holder, position, type, noDataText);
            return;
        }

        final EduHotCourseResp course = (EduHotCourseResp) items.get(position);
        if(course == null)
            return;

        final CourseViewHolder courseHolder = (CourseViewHolder) holder;
        // Loads the cover as a sized image with rounded corners, using the default cover drawable
        // resource.
        ImageLoader.loadStringSizedScaled(context, course.getCover(), 130, 101, 8,
                RoundedCornersTransformation.CornerType.ALL, 22, EducationResIds.DrawableIds.default_cover,
                courseHolder.coverImage);
        courseHolder.titleText.setText(course.getTitle());
        courseHolder.recommendBadge.setVisibility(course.isRecommend() ? View.VISIBLE : View.GONE);

        courseHolder.flagText.setText(course.getFlag());
        courseHolder.priceText.setText(course.getPrice());
        // The suffix is appended, so a recycled row's old text must be cleared first.
        // getEditableText stays null until the first append makes the text editable.
        if(null != courseHolder.shortNameText.getEditableText())
            courseHolder.shortNameText.getEditableText().clear();
        courseHolder.shortNameText.append(shortName + qiText);

        // The sale line shows only for a count that is non-empty and not "0": "12" is formatted
        // into personSignText, while "0" hides the line.
        if(!TextUtils.isEmpty(course.getSale()) && !"0".equals(course.getSale())) {
            courseHolder.saleText.setVisibility(View.VISIBLE);
            courseHolder.saleText.setText(String.format(personSignText, course.getSale()));
        } else {
            courseHolder.saleText.setVisibility(View.GONE);
        }
        courseHolder.storeNameText.setText(course.getStoreName());
        courseHolder.addressText.setText(course.getUserAddress());

        // The position captured here, at bind time, is the one passed to the listener.
        courseHolder.rootView.setOnClickListener(v ->
                onCourseClick(courseHolder, position, course, v));
    }

    private void onCourseClick(CourseViewHolder holder, int position, EduHotCourseResp course, View v) {
        // Returns early when CommonUtil.isFastDoubleClick reports the row, so no callback fires.
        if(CommonUtil.isFastDoubleClick(holder.rootView))
            return;
        // Reports the position with code 0 and the course URL.
        if(itemClickListener != null)
            itemClickListener.onResult(position, 0, course.getUrl());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These cases match the types from getItemViewType; any other value builds a course row.
        switch (viewType){
            case -4: //没有更多数据了
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
            case -2: //正在加载更多
            {
                View loadingView = LayoutInflater.from(context).inflate(EducationResIds.LayoutIds.view_loading, parent, false);
                return new LoadingHolder(loadingView);
            }
            case -1: //无数据
            {
                View noDataView = LayoutInflater.from(context).inflate(EducationResIds.LayoutIds.view_no_data, parent, false);
                return new NoDataHolder(noDataView);
            }
            default:
                View itemView = LayoutInflater.from(context).inflate(EducationResIds.LayoutIds.item_edu_hot_course, parent, false);
                return new CourseViewHolder(itemView);
        }
    }

    @Override
    public void refresh(List<EduHotCourseResp> courses) {
        hasMore = false;
        // Taken before clearing, so an empty list still removes its one placeholder row.
        final int lastCount = getItemCount();
        if(!items.isEmpty())
            items.clear();
        if(lastCount > 0)
            notifyItemRangeRemoved(0, lastCount);
        // appendCourses then inserts the new rows, or announces the placeholder again when there
        // are none.
        appendCourses(courses);
    }

    @Override
    public void updateExposure(Map<EduHotCourseResp, Boolean> courses) {
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        //缺省值
        noDataText = null == siteConfig ? context.getString(EducationResIds.StringIds.no_data) : siteConfig.getTextNoData();
        qiText = null == siteConfig ? context.getString(EducationResIds.StringIds.text_qi) : siteConfig.getTextQi();
        personSignText = null == siteConfig ? context.getString(EducationResIds.StringIds.count_of_person_sign) : siteConfig.getTextCountOfPersonSign();

        // Rebinds every row so the new labels reach the sale line, the price suffix and the
        // placeholder.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up the views of one course row once for each inflated layout.
     */
    static class CourseViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverImage, recommendBadge;
        private final TextView titleText, flagText, priceText, shortNameText, saleText, storeNameText, addressText;
        private final View rootView;

        CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            coverImage = itemView.findViewById(EducationResIds.ViewIds.iv_cover);
            recommendBadge = itemView.findViewById(EducationResIds.ViewIds.iv_recommend);
            titleText = itemView.findViewById(EducationResIds.ViewIds.tv_title);
            flagText = itemView.findViewById(EducationResIds.ViewIds.tv_flag);
            priceText = itemView.findViewById(EducationResIds.ViewIds.tv_price);
            shortNameText = itemView.findViewById(EducationResIds.ViewIds.tv_short_name);
            saleText = itemView.findViewById(EducationResIds.ViewIds.tv_sale);
            storeNameText = itemView.findViewById(EducationResIds.ViewIds.tv_store_name);
            addressText = itemView.findViewById(EducationResIds.ViewIds.tv_address);
        }
    }
}
