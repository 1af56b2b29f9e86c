/*
 * Builds one recruitment-info item showing a type label and a title. The two possible label texts
 * are resolved once in the constructor from the cached site config, falling back to string
 * resources when none is cached. getRootView picks one of them by the item's type.
 */
package cn.calsaza.uikit.ui.recruit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.ViewProvider;

/**
 * 招聘信息
 */
public class RecruitInfoHolder extends ViewProvider {

    private final Context context;

    private final RecruitInfoResp recruitInfo;

    private final String campaignText, newsText;

    public RecruitInfoHolder(@NonNull Context context,
                             RecruitInfoResp recruitInfo) {
        this.context = context;
        this.recruitInfo = recruitInfo;


        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Both texts are fixed here, so a site config cached after construction is not picked up
        // by this holder.
        this.campaignText = siteConfig == null ? context.getString(RecruitResources.StringRes2.recruitCampaign) : siteConfig.getTextRecruitCampaign();
        this.newsText = siteConfig == null ? context.getString(RecruitResources.StringRes2.news) : siteConfig.getTextNews();
    }

    @Override
    public View getRootView() {
        View view = View.inflate(context, RecruitResources.Layout2.itemRecruitInfo, null);

        TextView typeTv = view.findViewById(RecruitResources.Id.tvRecruitInfoType);
        TextView titleTv = view.findViewById(RecruitResources.Id.tvRecruitInfoTitle);

        // With a null item the inflated layout is returned as is.
        if (recruitInfo != null) {
            // 招聘信息类型名称
            typeTv.setText("zhaopinhui".equals(recruitInfo.getType()) ? campaignText : newsText);
            // A non-empty type other than "zhaopinhui" shows the news text; an empty or null type
            // hides the label altogether.
            typeTv.setVisibility(TextUtils.isEmpty(recruitInfo.getType()) ? View.GONE : View.VISIBLE);

            // 招聘信息标题
            titleTv.setText(recruitInfo.getTitle());
            titleTv.setVisibility(TextUtils.isEmpty(recruitInfo.getTitle()) ? View.GONE : View.VISIBLE);
        }

        return view;
    }
}
